/*
 * Process-wide singleton that keeps the logged-in user in memory, backed by a JSON string in
 * private SharedPreferences. getUser loads that string lazily on first use and throws
 * UnloginException when no user is stored. saveUser writes memory and preferences together.
 * Listeners hear of changes only when notifyAccountChanged is called, and saveUser does not call
 * it.
 */
package com.daldavel.guoxue.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.LinkedList;

public class AccountManager {
	private UserDto user=null;
	private LinkedList<OnAccountChangedListener> listeners=new LinkedList<OnAccountChangedListener>();
	
	public static interface OnAccountChangedListener{
		public void  onAccountChanged();
	}
	
	private static class LazyHolder{
		private static final AccountManager instance=new AccountManager();
	}
	
	public static AccountManager getInstance(){
		return LazyHolder.instance;
	}
	
	private AccountManager(){}
	
	public UserDto getUser(Context context) throws UnloginException{
		if(user==null){
			// The sentinel "account_none" marks that no user is stored. saveUser(null) writes it
			// again, so getUser throws until a real user is saved.
			String userStr = context.getSharedPreferences("preference_name_account", Context.MODE_PRIVATE).getString("account_user", "account_none");
			if(!"account_none".equals(userStr)){
				this.user=JSON.parseObject(userStr, UserDto.class);
			}
		}
		if(user==null){
			throw new UnloginException();
		}else{
			return user;
		}
	}
	
	public void saveUser(Context context, UserDto user){
		this.user=user;
		String userStr = this.user==null?"account_none":JSON.toJSONString(user);
		SharedPreferences.Editor editor = context.getSharedPreferences("preference_name_account", Context.MODE_PRIVATE).edit();
		editor.putString("account_user", userStr);
		editor.commit();
	}
	
	public void notifyAccountChanged(){
		// Listeners must not add or remove themselves inside onAccountChanged, because changing
		// the list during this loop throws ConcurrentModificationException.
		for(OnAccountChangedListener listener:listeners){
			listener.onAccountChanged();
		}
	}
	
	public void addListener(OnAccountChangedListener listener){
		listeners.add(listener);
	}
	
	public void removeListener(OnAccountChangedListener listener){
		listeners.remove(listener);
	}
}
