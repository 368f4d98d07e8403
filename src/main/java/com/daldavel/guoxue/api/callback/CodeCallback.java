/*
 * Success callback taking the reply session and data decoded as one object.
 */
package com.daldavel.guoxue.api.callback;

public interface CodeCallback<T> {
	/**
	 * 网络访问成功时回调的方法
	 */
	public void onSuccess(String session, T data);
}
