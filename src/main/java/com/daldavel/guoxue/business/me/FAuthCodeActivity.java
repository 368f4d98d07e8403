/*
 * Second step of password recovery: shows a code input and a resend countdown for the phone number
 * passed in the intent. onCreate reads the phone, then initViews keeps the next button disabled
 * until the code field has text and starts a once-per-second countdown that keeps the resend label
 * disabled. resendCode restarts that countdown and requests a new code; onNextClick hands the
 * phone and the typed code to navigator.toFPassword. onDestroy removes the pending tick.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.RegisterDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.List;

public class FAuthCodeActivity extends BaseActivity {

    EditText securityCodeInput;
    TextView recallText;
    Button nextButton;

    /* 电话 */
    private String phone;

    /* 重发验证码倒计时 */
    private int countdown = 60;
    /**
     * Created by the no-argument constructor while the activity is built, so ticks run on the main
     * thread and may update views.
     */
    private Handler handler = new Handler();
    private Runnable countdownRunnable = new Runnable() {
        public void run() {
            // The countdown is decremented before it is shown, so the label runs from 59S down to
            // 0S. The resend text appears on the tick after that, about 61 seconds after the
            // start. Only that final branch stops reposting.
            --countdown;
            if (countdown < 0) {
                recallText.setText("重发验证码");
                recallText.setEnabled(true);
            } else {
                recallText.setText(countdown + "S");
                recallText.setEnabled(false);
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * 构建启动本页面的 Intent
     */
    public static Intent newIntent(Context context, String phone) {
        Intent intent = new Intent(context, FAuthCodeActivity.class);
        // The key must match the one readPhone reads. A missing extra leaves phone null, and
        // sendAuthCode would pass null to the API.
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readPhone();
        initViews();
    }

    void onBackClick() {
        finish();
    }

    private void readPhone() {
        phone = getIntent().getStringExtra("phone");
    }

    private void initViews() {
        securityCodeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs after every edit. The button is enabled exactly when the trimmed code is
                // not empty by DataMatcher.isEmpty.
                if (DataMatcher.isEmpty(securityCodeInput.getText().toString().trim())) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });
        // afterTextChanged fires only on edits, so the starting disabled states and the 60S label
        // are set here directly.
        nextButton.setEnabled(false);
        recallText.setEnabled(false);
        recallText.setText("60S");
        // Opening the page starts the countdown without sending anything. A code is requested from
        // this page only through resendCode.
        handler.postDelayed(countdownRunnable, 1000);
    }

    void resendCode() {
        recallText.setText("60S");
        recallText.setEnabled(false);
        countdown = 60;
        // Removing the pending tick before posting keeps a single chain. Without it, two runnables
        // would each decrement countdown every second, roughly halving the wait.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);

        sendAuthCode();
    }

    private void sendAuthCode() {
        showLoading("发送验证码...");
        getAPIs().sendForgetPasswordCode(phone,
                new APICallback2<RegisterDto>(this) {

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session, List<RegisterDto> datas) {
                        showToast("已发送验证码");
                    }

                    @Override
                    protected Class<RegisterDto> getEntityClass() {
                        return RegisterDto.class;
                    }
                });
    }

    void onNextClick() {
        String authCode = securityCodeInput.getText().toString().trim();
        navigator.toFPassword(phone, authCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the pending tick would keep firing after the activity is destroyed and
        // write to its views.
        handler.removeCallbacks(countdownRunnable);
    }
}
