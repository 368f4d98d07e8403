/*
 * Attaches a phone number to the logged-in account after SMS verification. The screen takes the
 * phone from its intent and starts a one-minute resend countdown; resend restarts it and requests
 * a code through register. Next sends the typed code to checkSecurityCode, and only on success
 * does bindMobile submit the user id, phone and code. A successful bind updates and saves the
 * stored user, notifies account listeners and closes the screen.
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
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.RegisterDto;
import com.daldavel.guoxue.api.dto.SecurityCodeDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;

public class BindMobileActivity extends BaseActivity {

  // Set by BindMobileActivity$$ViewInjector
  EditText mVSecurityCode;
  TextView mVRecall;
  Button mVNext;

  private String phone;
  private int countdown = 60;

  private Handler handler = new Handler();

  /**
   * Ticks once per second and reposts itself while countdown is 0 or more. From 60, the run
   * reaching 0 shows 0S and reposts, and the next run drops to -1, shows the resend text and
   * enables the view, about 61 seconds after start.
   */
  private Runnable countdownTask = new Runnable() {
    @Override public void run() {
      countdown--;
      if (countdown < 0) {
        BindMobileActivity.this.mVRecall.setText("重发验证码");
        BindMobileActivity.this.mVRecall.setEnabled(true);
      } else {
        BindMobileActivity.this.mVRecall.setText(countdown + "S");
        BindMobileActivity.this.mVRecall.setEnabled(false);
        handler.postDelayed(countdownTask, 1000);
      }
    }
  };

  public static Intent newIntent(Context context, String phone) {
    Intent intent = new Intent(context, BindMobileActivity.class);
    intent.putExtra("phone", phone);
    return intent;
  }

  @Override protected int getLayoutId() {
    // Shares the auth-code layout, so every id the injector requires must stay in that layout.
    return R.layout.activity_auth_code;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    setupViews();
  }

  void onBackClick() {
    finish();
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    phone = intent.getStringExtra("phone");
  }

  private void setupViews() {
    mVSecurityCode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        String code = mVSecurityCode.getText().toString().trim();
        if (DataMatcher.isInvalidCode(code)) {
          mVNext.setEnabled(false);
        } else {
          mVNext.setEnabled(true);
        }
      }
    });
    mVNext.setEnabled(false);
    mVRecall.setEnabled(false);
    mVRecall.setText("60S");
    handler.postDelayed(countdownTask, 1000);
  }

  void onRecallClick() {
    mVRecall.setText("60S");
    mVRecall.setEnabled(false);
    countdown = 60;
    // Removing any pending tick before reposting keeps one countdown chain; without it each resend
    // would add a chain and the count would drop faster.
    handler.removeCallbacks(countdownTask);
    handler.postDelayed(countdownTask, 1000);
    requestSmsCode();
  }

  private void requestSmsCode() {
    // Resend calls register with the phone alone; only success is overridden here, showing a
    // toast.
    getAPIs().register(phone, new APICallback2<RegisterDto>(this) {
      @Override public void onSuccess(String session, List<RegisterDto> results) {
        BindMobileActivity.this.showToast("已发送验证码");
      }

      @Override protected Class<RegisterDto> getEntityClass() {
        return RegisterDto.class;
      }
    });
  }

  void onNextClick() {
    verifyCode();
  }

  private void verifyCode() {

    showLoading("验证中...");

    String code = mVSecurityCode.getText().toString().trim();

    // The two server steps run in order: this check must succeed before bindMobile starts, and
    // each step shows its own loading dialog and dismisses it in onFinish.
    getAPIs().checkSecurityCode(phone, Integer.valueOf(code), new APICallback2<SecurityCodeDto>(this) {
      @Override public void onFinish() {
        BindMobileActivity.this.dismissLoading();
      }

      @Override public void onSuccess(String session, List<SecurityCodeDto> results) {
        BindMobileActivity.this.bindMobile();
      }

      @Override protected Class<SecurityCodeDto> getEntityClass() {
        return SecurityCodeDto.class;
      }
    });
  }


  private void bindMobile(){
    UserDto user;
    // With no logged-in user there is no id to bind to, so the method returns before any dialog or
    // request.
    try {
      user = AccountManager.getInstance().getUser(this);
    } catch (UnloginException e) {
      e.printStackTrace();
      return;
    }
    showLoading("绑定中...");

    // The code is read again from the input, so whatever it holds now is what the bind request
    // sends.
    String code = mVSecurityCode.getText().toString().trim();

    getAPIs().bindMobile(user.getId(),phone,code, new APICallback2<BlankDto>(this) {
      @Override public void onFinish() {
        BindMobileActivity.this.dismissLoading();
      }

      @Override public void onSuccess(String session, List<BlankDto> results) {
        BindMobileActivity.this.showToast("绑定成功");
        // The phone is set on the user and saved before notifyAccountChanged runs, so the stored
        // account already holds the new number when listeners are told; finish then ends the flow.
        user.setPhoneNumber(phone);
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.saveUser(BindMobileActivity.this, user);
        accountManager.notifyAccountChanged();
        BindMobileActivity.this.finish();
      }

      @Override protected Class<BlankDto> getEntityClass() {
        return BlankDto.class;
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops the self-reposting tick so it never updates a destroyed screen's views.
    handler.removeCallbacks(countdownTask);
  }
}
