/*
 * Handles responses the same way as APICallback, but is itself the handler passed to the HTTP
 * client and decodes the data field as a JSON array. On success it parses the CodeDto envelope,
 * stores its session in the application config, then calls onSuccess with a List of the entity
 * class, or processError when res is not RES_SUCCESS. HTTP failures go to processErrorCode.
 */
package com.daldavel.guoxue.api.callback;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.TextHttpResponseHandler;
import com.daldavel.guoxue.GuoXueApplication;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.NetErrorProcessor;

import java.util.List;

import cz.msebera.android.httpclient.Header;

public abstract class APICallback2<T> extends TextHttpResponseHandler implements CodeCallback2<T>{
	private Context context ;
	
	public APICallback2(Context context){
		this.context = context ;
	}
	
	public void processError(CodeDto dto) {
		NetErrorProcessor.showErrorCode(this.context, dto);
	}
	public void processErrorCode(int errorCode){
		NetErrorProcessor.showNetError(context, errorCode);
	}
	
	
	/**
	 * Element type for parseArray; its simple name also tags the success log.
	 */
	protected abstract Class<T> getEntityClass();
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		processErrorCode(statusCode);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Logger.logErrorWithTag("APICallback2_onSuccess_" + getEntityClass().getSimpleName(), responseString);
		// A finishing Activity drops the reply before parsing, so the stored session stays
		// unchanged as well.
		if (this.context instanceof Activity) {
			Activity activity = (Activity) this.context ;
			if (activity.isFinishing()) {
				Logger.logError("隶属的" + this.context.getClass().getSimpleName() + "处于finishing状态，网络回调不会被调用。");
				return;
			}
		}
		try {
			CodeDto codeDto = JSON.parseObject(responseString, CodeDto.class);
			GuoXueApplication.config.session = codeDto.getSession();
			if(CodeDto.RES_SUCCESS == codeDto.getRes()){
				// Empty data yields null, not an empty list.
				List<T> data = DataMatcher.isEmpty(codeDto.getData()) ? null:JSON.parseArray(codeDto.getData(), getEntityClass());
				onSuccess(codeDto.getSession(), data);
			}else{
				processError(codeDto);
			}
		} catch (JSONException e) {
			// Malformed JSON only shows a toast; no callback method runs.
			Toast.makeText(this.context, "呀，服务器返回的 JSON 数据格式有误", Toast.LENGTH_SHORT).show();
		}
	}
	
}
