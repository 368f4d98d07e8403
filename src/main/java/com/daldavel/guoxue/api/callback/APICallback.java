/*
 * Bridges the async HTTP client's text responses to callbacks that receive one typed object. The
 * nested wrapper is what the client is given: it forwards start, finish and HTTP failures to the
 * wrapped callback. On success it parses the body as a CodeDto envelope and stores the session in
 * the application config. It then either decodes the data field into the callback's entity class
 * and calls onSuccess, or hands the envelope to processError.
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

import cz.msebera.android.httpclient.Header;

public abstract class APICallback<T> implements CodeCallback<T> {
	private Context context ;
	public APICallback(Context context){
		this.context = context ;
	}
	public Context getContext(){
		return this.context ;
	}
	public void onStart(){}
	public void onFinish(){}
	/**
	 * Runs when the envelope's res differs from CodeDto.RES_SUCCESS; subclasses may override it to
	 * handle server error codes themselves.
	 */
	public void processError(CodeDto dto) {
		NetErrorProcessor.showErrorCode(this.context, dto);
	}
	/**
	 * Gets the HTTP status of a failed request and shows it through NetErrorProcessor with the
	 * stored context.
	 */
	public void processErrorCode(int errorCode){
		NetErrorProcessor.showNetError(context, errorCode);
	}
	
	/**
	 * Target type for decoding the envelope's data field; its simple name also tags the success
	 * log.
	 */
	protected abstract Class<T> getEntityClass();
	
	/**
	 * Adapts an {@link APICallback} to the HTTP client's text response handler.
	 */
	public static class TextHttpRespinseHandlerWrapper extends TextHttpResponseHandler{
		/**
		 * Raw type, so decoded data reaches onSuccess as Object; a null callback turns start,
		 * finish and failure into no-ops.
		 */
		private APICallback callback ;
		public TextHttpRespinseHandlerWrapper(APICallback callback){
			this.callback = callback ;
		}
		
		@Override
		public void onStart() {
			if (this.callback != null) {
				this.callback.onStart();
			}
		}

		@Override
		public void onFinish() {
			if (this.callback != null) {
				this.callback.onFinish();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
			if (this.callback != null) {
				this.callback.processErrorCode(statusCode);
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			Logger.logErrorWithTag("APICallback_onSuccess_" + this.callback.getEntityClass().getSimpleName(), responseString);
			if(this.callback != null){
				// A finishing Activity makes the wrapper return before parsing, so neither the
				// callbacks nor the session update run; non-Activity contexts always proceed.
				if(this.callback.getContext() instanceof Activity){
					Activity activity = (Activity)this.callback.getContext();
					if(activity.isFinishing()){
						Logger.logError("隶属的" + this.callback.getContext().getClass().getSimpleName() + "处于finishing状态，网络回调不会被调用。");
						return  ;
					}
				}
				try {
					CodeDto codeDto = JSON.parseObject(responseString, CodeDto.class);
					// The session is stored before res is checked, so error replies update it too.
					GuoXueApplication.config.session = codeDto.getSession();
					
					if (CodeDto.RES_SUCCESS == codeDto.getRes()) {
						// An empty data field gives null instead of a parse, so onSuccess must
						// accept null data.
						Object data = DataMatcher.isEmpty(codeDto.getData()) ? null
								: JSON.parseObject(codeDto.getData(),
										this.callback.getEntityClass());
						this.callback.onSuccess(codeDto.getSession(), data);
					} else {
						this.callback.processError(codeDto);
					}
				} catch (JSONException e) {
					// Bad envelope or data JSON ends here with only a toast; neither onSuccess nor
					// processError is called.
					Toast.makeText(this.callback.getContext(), "呀，服务器返回的 JSON 数据格式有误", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
	}
	
}
