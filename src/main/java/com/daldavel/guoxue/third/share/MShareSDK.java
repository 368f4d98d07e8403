/*
 * Holds the application context and a cache of share platforms keyed by name. init must run before
 * getPlatform, which otherwise throws IllegalAccessError.
 */
package com.daldavel.guoxue.third.share;

import android.content.Context;

import java.util.HashMap;

public class MShareSDK {
	private static Context context;
	private static HashMap<String, Platform> platforms=new HashMap<String, Platform>();
	public static final String WECHAT_NAME="we_chat";
	public static final String WECHAT_MOMENTS_NAME="we_chat_moments";
	
	/**
	 * SDK初始化
	 * @param context 全局context
	 */
	public static void init(Context context){
		MShareSDK.context=context;
	}
	
	private static void checkInit(){
		if(context==null){
			throw new IllegalAccessError("MShareSDK init未被调用");
		}
	}
	
	/**
	 * 根据名称得到一个第三方平台对象
	 * @param name 平台名称
	 */
	public static Platform getPlatform(String name){
		checkInit();
		// Each name is built once and then reused, so every later call returns the same Platform,
		// still holding the context it was given when created.
		Platform platform=platforms.get(name);
		if(platform==null){
			if(WECHAT_NAME.equals(name)){
				platform=new Wechat(context);
			}else if(WECHAT_MOMENTS_NAME.equals(name)){
				platform=new WechatMoments(context);
			}else{
				throw new IllegalArgumentException("未知的平台名称");
			}
			platforms.put(name, platform);
		}
		return platform;
	}
}
