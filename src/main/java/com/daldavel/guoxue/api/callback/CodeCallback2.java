/*
 * Success callback taking the reply session and data decoded as a list.
 */
package com.daldavel.guoxue.api.callback;

import java.util.List;

public interface CodeCallback2<T> {
	/**
	 * 网络访问成功时回调的方法
	 */
	public void onSuccess(String session, List<T> data);
}
