/*
 * Runs the first step of phone registration. The screen fetches an image captcha and keeps the
 * next button disabled while the phone field is blank. On next it checks the phone format and the
 * captcha locally, calls the register API, and moves on to the code-entry step. authImageData is
 * the shared state: loadImageAuth writes it when a code arrives, and onNextClick compares the
 * typed code with it and passes it forward.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.RegisterDto;
import com.daldavel.guoxue.api.dto.RegisterImgCodeDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.ImageAuthUtil;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

public class RegisterActivity extends BaseActivity {
    EditText phoneInput;
    Button nextButton;
    EditText authInput;
    ImageView authImage;
    private ImageAuthUtil imageAuth;
    /**
     * Text of the current captcha as returned by the server. It stays null until the first load
     * succeeds, and until then every tap on next fails the captcha check.
     */
    private String authImageData;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields must be non-null once super.onCreate returns, because everything
        // below dereferences them.
        super.onCreate(savedInstanceState);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //按钮是否可用
                String phone = phoneInput.getText().toString().trim();
                // Enables next as soon as the trimmed phone is non-empty. The full format check
                // waits until onNextClick.
                if (DataMatcher.isEmpty(phone)) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }

            }
        });
        //初始化按钮
        nextButton.setEnabled(false);
        //初始化验证码
        loadImageAuth();
    }

    void onBackClick() {
        finish();
    }

    void onNextClick() {
        // Checks run in order: phone format, captcha present, captcha match. Each failure shows a
        // toast and stops at the first one that fails.
        String phone = phoneInput.getText().toString().trim();
        String auth = authInput.getText().toString().trim();
        if (!DataMatcher.isPhoneNumber(phone)) {
            showToast("无效的手机号码");
            return;
        }
        if (TextUtils.isEmpty(auth)) {
            showToast("请输入图形验证码");
            return;
        }
        // The match is case-insensitive, so typing "ab3k" matches a code "AB3K".
        // equalsIgnoreCase(null) returns false, so a missing code always fails here.
        if (!auth.equalsIgnoreCase(authImageData)) {
            showToast("请输入正确的图形验证码");
            return;
        }
        //发送注册请求
        register(phone);
    }

    private void register(final String phone) {
        showLoading("正在注册...");
        getAPIs().register(phone, new APICallback2<RegisterDto>(this) {
            @Override
            public void onFinish() {
                RegisterActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<RegisterDto> response) {
                // Hands both the phone and the captcha text to the next step. onFinish dismisses
                // the loading dialog opened just above.
                RegisterActivity.this.navigator.toAuthCode(phone,RegisterActivity.this.authImageData);
            }

            @Override
            protected Class<RegisterDto> getEntityClass() {
                return RegisterDto.class;
            }
        });
    }

    void onChangeImage() {
        loadImageAuth();
    }

    /**
     * 联网获得图片验证码
     */
    private void loadImageAuth() {
        getAPIs().getRegisterImgCode(new APICallback<RegisterImgCodeDto>(this) {
            @Override
            protected Class<RegisterImgCodeDto> getEntityClass() {
                return RegisterImgCodeDto.class;
            }

            @Override
            public void onSuccess(String session, RegisterImgCodeDto response) {
                authImageData = response.getImage();
                // An empty or null code leaves the previous image on screen, while authImageData
                // still takes the new value.
                if (!TextUtils.isEmpty(authImageData)) {
                    //显示
                    imageAuth = ImageAuthUtil.getInstance();
                    imageAuth.setCode(authImageData);
                    Bitmap b = imageAuth.createBitmap();
                    authImage.setImageBitmap(b);
                }
            }
        });
    }

}
