/*
 * Turns failed network calls into short toasts. showNetError separates a missing connection, shown
 * with the NoNetWorking string resource, from other failures, which are shown with the raw error
 * code. showErrorCode maps a server CodeDto to a fixed message per known code and falls back to a
 * message that includes the code. Code 52060 additionally opens the login screen through Navigator
 * after its toast. Both methods show a Toast, so they belong on a thread where Android allows
 * that, normally the main thread.
 */
package com.daldavel.guoxue.util;

import android.content.Context;
import android.widget.Toast;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.CodeDto;

public class NetErrorProcessor {

    /**
     * Connectivity is checked when this is called, not when the request failed. A connection that
     * has come back in between is therefore reported with the error code instead.
     */
    public static void showNetError(Context context, int errorCode) {
        if (NetworkUtil.isNetworkAvailable(context) == false) {
            showToast(context, context.getString(R.string.NoNetWorking));
        } else {
            showToast(context, "网络连接错误, 错误码为: " + errorCode);
        }
    }

    public static void showErrorCode(Context context, CodeDto codeDto) {

        // codeDto must not be null, because getCode() is switched on directly. Some codes share a
        // message: 52004 and 52006, 52009 and 52020, and 52010 and 52021 each show the same text.
        switch (codeDto.getCode()) {
            case 52001: {
                showToast(context, "未输入手机号码");
                break;
            }
            case 52002: {
                showToast(context, "手机号码格式不正确");
                break;
            }
            case 52003: {
                showToast(context, "该号码已被注册");
                break;
            }
            case 52004: {
                showToast(context, "验证码发送失败");
                break;
            }
            case 52005: {
                showToast(context, "手机号码错误");
                break;
            }
            case 52006: {
                showToast(context, "验证码发送失败");
                break;
            }
            case 52007: {
                showToast(context, "验证码为空");
                break;
            }
            case 52008: {
                showToast(context, "验证码有误");
                break;
            }
            case 52009: {
                showToast(context, "输入的密码不在6-20之内");
                break;
            }
            case 52010: {
                showToast(context, "两次输入的密码不一致");
                break;
            }
            case 52011: {
                showToast(context, "网络问题，注册失败");
                break;
            }
            case 52012: {
                showToast(context, "手机或密码为空");
                break;
            }
            case 52013: {
                showToast(context, "手机或密码错误");
                break;
            }
            case 52014: {
                showToast(context, "未输入用户名或手机或邮箱");
                break;
            }
            case 52015: {
                showToast(context, "手机号码或用户不存在");
                break;
            }
            case 52016: {
                showToast(context, "网络问题，发送验证码失败");
                break;
            }
            case 52017: {
                showToast(context, "手机或验证码有误");
                break;
            }
            case 52018: {
                showToast(context, "网络问题，修改失败");
                break;
            }
            case 52019: {
                showToast(context, "未绑定手机号码");
                break;
            }
            case 52020: {
                showToast(context, "输入的密码不在6-20之内");
                break;
            }
            case 52021: {
                showToast(context, "两次输入的密码不一致");
                break;
            }
            case 52022: {
                showToast(context, "用户被禁用");
                break;
            }
            // The toast is shown first, then the login screen is started from the same Context.
            // The calling screen is not finished here, so it stays beneath the login screen.
            case 52060:
                showToast(context, "登录超时，请重新登录");
                // Go to Login Activity.
                Navigator navigator = new Navigator(context);
                navigator.toLogin();
                break;
            case 52075: {
                showToast(context, "账号名已存在");
                break;
            }
            case 52252: {
                showToast(context, "没有此证书");
                break;
            }
            // Any code not listed falls through to this message, which shows the number; for
            // example, 52099 yields the text ending in 52099.
            default: {
                showToast(context, "服务器端报错啦，错误码为：" + codeDto.getCode());
                break;
            }
        }
    }

    /**
     * Every message uses LENGTH_SHORT.
     */
    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
