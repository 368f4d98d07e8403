/*
 * Edits one profile field (nickname, real name, phone or e-mail), chosen by the Modify_ value the
 * caller puts in the launch intent. onCreate reads that value and prefills the input from the
 * stored user. onSaveClick dispatches on the same value to a save method that validates the text,
 * skips unchanged values and calls the matching API. On success, the name and mail paths update
 * the cached UserDto, store it, notify account listeners and close the screen. The phone path
 * instead sends a request and hands off to the bind-mobile screen.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.RegisterDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;

public class ResetInfoActivity extends BaseActivity {
    View bindPhoneTag;
    View icon;
    View line;
    EditText inputEdit;
    Button saveButton;
    /**
     * Read once in onCreate and used by both loadUserInfo and onSaveClick. It must be non-null,
     * since a switch on a null enum throws NullPointerException.
     */
    private Modify_ modifyType;
    /**
     * Enum constants are Serializable, which lets newIntent store the choice with putExtra and
     * onCreate read it back with getSerializableExtra.
     */
    public static enum Modify_{
        NICKNAME,//昵称
        REALNAME,//真实姓名
        PHONE,//手机号
        MAIL
    }
    public static Intent newIntent(Context context,Modify_ modifyType){
        Intent intent = new Intent(context,ResetInfoActivity.class);
        // The "modify" key must match the one read in onCreate.
        intent.putExtra("modify",modifyType);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modifyType = (Modify_)getIntent().getSerializableExtra("modify");
        try {
            loadUserInfo();
        } catch (UnloginException e) {
            // An UnloginException here is only printed, and the screen stays open with an empty
            // input.
            e.printStackTrace();
        }
    }

    private void loadUserInfo() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        // The prefill and input type follow the mode. PHONE also passes the bind-phone tag, icon
        // and line to visible() and switches to the phone keypad. MAIL switches to the e-mail
        // keyboard.
        switch (modifyType){
            case NICKNAME:
                inputEdit.setText(user.getUsername());
                break;
            case REALNAME:
                inputEdit.setText(user.getRealName());
                break;
            case PHONE:
                visible(bindPhoneTag);
                visible(icon);
                visible(line);
                inputEdit.setText(user.getPhoneNumber());
                inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case MAIL:
                //显示默认的邮箱
                inputEdit.setText(user.getMail());
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            // Unreachable with the four current constants. A new constant needs a case here and
            // another in onSaveClick.
            default:throw new IllegalArgumentException("不支持的更改类型");
        }
    }

    void onBackClick(){
        finish();
    }
    void onSaveClick() {
        try {
            // The dispatch mirrors loadUserInfo. Each save method may return early on invalid
            // input without sending any request.
            switch (modifyType){
                case NICKNAME:
                    saveNickname();
                    break;
                case REALNAME:
                    saveRealName();
                    break;
                case PHONE:
                    savePhone();
                    break;
                case MAIL:
                    saveMail();
                    break;
                default:throw new IllegalArgumentException("不支持的更改类型");
            }
        } catch (UnloginException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存邮箱
     */
    private void saveMail() throws UnloginException {
        final String mail = inputEdit.getText().toString().trim();
        if (DataMatcher.isEmpty(mail)) {
            showToast("不能为空");
            return;
        }
        if(!DataMatcher.isEmail(mail)){
            showToast("请输入合法的邮箱地址");
            return;
        }
        // Validation runs before this lookup, so invalid input never reaches the account store.
        // The variable is final because the success callback updates and saves this same object.
        final UserDto user = AccountManager.getInstance().getUser(this);
        // An unchanged address only shows a toast, and no request is sent.
        if(mail.equals(user.getMail())){
            showToast("邮箱相同");
        }else {
            showLoading("正在更改...");
            getAPIs().updateEmail(user.getId(),mail,new APICallback2<BlankDto>(this) {
                @Override
                public void onFinish() {
                    ResetInfoActivity.this.dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<BlankDto> response) {
                    ResetInfoActivity.this.showToast("更改成功");
                    // The local copy changes only after the server accepts the update. It is then
                    // persisted and announced before the screen closes.
                    user.setMail(mail);
                    AccountManager manager = AccountManager.getInstance();
                    manager.saveUser(ResetInfoActivity.this,user);
                    manager.notifyAccountChanged();
                    ResetInfoActivity.this.finish();
                }

                @Override
                protected Class<BlankDto> getEntityClass() {
                    return BlankDto.class;
                }
            });
        }
    }

    private void savePhone() throws UnloginException {
        final String phone = inputEdit.getText().toString().trim();
        if (DataMatcher.isEmpty(phone)) {
            showToast("不能为空");
            return;
        }
        if(!DataMatcher.isPhoneNumber(phone)){
            showToast("请输入合法的手机号");
            return;
        }
        UserDto user = AccountManager.getInstance().getUser(this);
        // An unchanged number only shows a toast. Otherwise the register endpoint is called with
        // the new number, and on success the bind-mobile screen takes over while this one closes.
        if(phone.equals(user.getPhoneNumber())){
            showToast("手机号相同");
        }else {
            //发送修改请求
            showLoading("正在发送验证码...");
            getAPIs().register(phone,new APICallback2<RegisterDto>(this) {
                @Override
                public void onFinish() {
                    ResetInfoActivity.this.dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<RegisterDto> response) {
                    ResetInfoActivity.this.navigator.toBindMobile(phone);
                    ResetInfoActivity.this.finish();
                }

                @Override
                protected Class<RegisterDto> getEntityClass() {
                    return RegisterDto.class;
                }
            });
        }
    }

    private void saveRealName() throws UnloginException {
        final String name = inputEdit.getText().toString().trim();
        if (DataMatcher.isEmpty(name)) {
            showToast("不能为空");
            return;
        }
        // Together with the empty check above, this limits the trimmed name to the range passed
        // here. The toast reports a 15-character maximum.
        if (!DataMatcher.isLengthBetween(name, 1, 15)) {
            showToast("最长15个字符");
            return;
        }
        final UserDto user = AccountManager.getInstance().getUser(this);
        // The input is trimmed before this comparison, so a name differing from the stored one
        // only by surrounding spaces counts as unchanged.
        if (name.equals(user.getRealName())) {
            showToast("姓名相同");
        } else {
            showLoading("正在更改...");
            // Sends the user's id plus the trimmed name. The final locals name and user are
            // captured by the success callback.
            getAPIs().updateRealName(user.getId(), name, new APICallback2<BlankDto>(this) {
                @Override
                public void onFinish() {
                    ResetInfoActivity.this.dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<BlankDto> response) {
                    ResetInfoActivity.this.showToast("更改成功");
                    user.setRealName(name);
                    AccountManager manager = AccountManager.getInstance();
                    manager.saveUser(ResetInfoActivity.this, user);
                    manager.notifyAccountChanged();
                    ResetInfoActivity.this.finish();
                }

                @Override
                protected Class<BlankDto> getEntityClass() {
                    return BlankDto.class;
                }
            });
        }
    }

    private void saveNickname() throws UnloginException {
        //校验长度
        final String name = inputEdit.getText().toString().trim();
        if (DataMatcher.isEmpty(name)) {
            showToast("不能为空");
            return;
        }
        if (!DataMatcher.isLengthBetween(name, 1, 15)) {
            showToast("最长15个字符");
            return;
        }
        //获取
        final UserDto user = AccountManager.getInstance().getUser(this);
        // Compares against the stored username. Equality means no request is sent.
        if (name.equals(user.getUsername())) {
            showToast("账号名相同");
        } else {
            //发送更改请求
            showLoading("正在更改...");
            getAPIs().updateUsername(user.getId(), name, new APICallback2<BlankDto>(this) {
                @Override
                public void onFinish() {
                    ResetInfoActivity.this.dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<BlankDto> response) {
                    ResetInfoActivity.this.showToast("更改成功");
                    user.setUsername(name);
                    AccountManager manager = AccountManager.getInstance();
                    manager.saveUser(ResetInfoActivity.this, user);
                    manager.notifyAccountChanged();
                    ResetInfoActivity.this.finish();
                }

                @Override
                protected Class<BlankDto> getEntityClass() {
                    return BlankDto.class;
                }
            });
        }

    }

}
