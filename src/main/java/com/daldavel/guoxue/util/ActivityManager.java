/*
 * Process-wide singleton holding a list of Activity instances that callers add and remove. Order
 * is insertion order, add does not check for duplicates, and remove drops only the first match.
 */
package com.daldavel.guoxue.util;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityManager {
	private LinkedList<Activity> activities=new LinkedList<Activity>();
	
	private static class LazyHolder{
		private static final ActivityManager instance=new ActivityManager();
	}
	
	private ActivityManager(){}
	
	public static ActivityManager getInstance(){
		return LazyHolder.instance;
	}
	
	public void addActivity(Activity activity){
		this.activities.add(activity);
	}
	
	public void removeActivity(Activity activity){
		this.activities.remove(activity);
	}
}
