/*
 * Callers check res against RES_SUCCESS first. Only then do they parse data, a JSON string, into
 * the expected entity type; otherwise they read code.
 */
package com.daldavel.guoxue.api.dto;

/**
 * Response envelope {"res":1,"session":"...","code":52001,"data":...}. Whatever JSON array or
 * object comes under "data" is kept as its JSON text, parsed later into the entity type.
 */
public class CodeDto {
    /** res 为 1 表示成功 */
    public static final int RES_SUCCESS = 1 ;
    private int res ;
    private String session ;
    /** 错误码，res 不为 1 时有效 */
    private int code ;
    /** 原始 JSON 文本 */
    private String data ;

    public int getRes() {
        return res;
    }
    public void setRes(int res) {
        this.res = res;
    }
    public String getSession() {
        return session;
    }
    public void setSession(String session) {
        this.session = session;
    }
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
}
