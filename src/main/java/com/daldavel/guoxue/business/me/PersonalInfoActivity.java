/*
 * Shows the logged-in user's profile and lets each row change one field, either on this screen
 * (gender, portrait) or by opening another screen. Profile data always comes from AccountManager,
 * and showUserInfo renders the stored UserDto. The activity listens for account changes from
 * onCreate until onDestroy, so any saveUser followed by notifyAccountChanged re-renders it. A
 * gender change goes through GenderDialog to updateSex and then saves the edited user locally. A
 * portrait change goes camera or gallery, then crop, background compression, upload and a full
 * refetch of the user. Both dialogs are built on first use and kept for the activity's lifetime.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.GenderDialog;
import com.daldavel.guoxue.widget.PicSelectedDialog;

import java.io.File;
import java.util.List;

/**
 * 展示和修改个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements AccountManager.OnAccountChangedListener {
    /**
     * Package-visible so the view injector in the same package can assign them. They are null
     * until injection and again after reset.
     */
    TextView username;
    ImageView portrait;
    TextView realName;
    TextView gender;
    TextView phone;
    TextView mail;
    TextView status;

    /**
     * Built on the first portrait tap and reused. onActivityResult and onDestroy reach the camera,
     * crop and compressed files through it.
     */
    private PicSelectedDialog picDialog;
    private GenderDialog genderDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, PersonalInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first render so any later account change triggers
        // onAccountChanged. The matching removeListener call is in onDestroy.
        AccountManager.getInstance().addListener(this);
        try {
            // With no logged-in user the rows are left unfilled and only the stack trace is
            // printed.
            showUserInfo();
        } catch (UnloginException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every row from the stored user. The same path serves the first display and every
     * account change notification.
     */
    private void showUserInfo() throws UnloginException {
        UserDto userDto = AccountManager.getInstance().getUser(this);
        username.setText(userDto.getUsername());
        // Glide is started only when a portrait path exists; with none, the image view is left as
        // it is.
        if (!DataMatcher.isEmpty(userDto.getPortrait()))
            Glide.with(this).load(userDto.getPortrait()).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(portrait);
        realName.setText(userDto.getRealName());
        // Only the string "0" maps to the first label. Any other value, null included, shows the
        // second.
        gender.setText("0".equals(userDto.getGender()) ? "男" : "女");
        // An empty phone number switches the row to a prompt text in a second color.
        // onPhoneContainerClick compares against that exact text to decide whether to navigate, so
        // the two strings must stay identical.
        if (!DataMatcher.isEmpty(userDto.getPhoneNumber())) {
            phone.setTextColor(Color.parseColor("#959595"));
            phone.setText(userDto.getPhoneNumber());
        } else {
            phone.setTextColor(Color.parseColor("#d72330"));
            phone.setText("去绑定手机号码");
        }
        mail.setText(userDto.getMail());
        // Only "1" from getServant selects the first status label. Anything else, null included,
        // shows the second.
        status.setText("1".equals(userDto.getServant()) ? "公务员" : "普通会员");
    }

    void onBackClick() {
        finish();
    }

    void onPortraitContainerClick() {
    }

    void onUserNameContainerClick() {
        navigator.toResetInfo(ResetInfoActivity.Modify_.NICKNAME);
    }

    void onPortraitClick() {
        // The dialog is given 4962 and 4961 as request codes. onActivityResult dispatches on those
        // same numbers plus 4963 for the crop, so all three must match.
        if (picDialog == null) picDialog = new PicSelectedDialog(this, 4962, 4961);
        picDialog.show();
    }

    void onRealNameContainerClick() {
        navigator.toResetInfo(ResetInfoActivity.Modify_.REALNAME);
    }

    void onGenderContainerClick() {
        // The selection listener is attached only when the dialog is built, so repeated taps reuse
        // it without stacking listeners.
        if (genderDialog == null) {
            genderDialog = new GenderDialog(this);
            genderDialog.setOnGenderSelectedListener(new GenderDialog.OnGenderSelectedListener() {
                @Override
                public void onGenderSelected(int selectedGender) {
                    try {
                        // The chosen int becomes its string form, e.g. 1 gives "1", which is the
                        // form updateGender compares against the stored gender.
                        updateGender("" + selectedGender);
                    } catch (UnloginException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        try {
            UserDto userDto = AccountManager.getInstance().getUser(this);
            // Preselects the stored gender every time the dialog opens, so it reflects changes
            // saved since it was last shown.
            genderDialog.checkGender(Integer.valueOf(userDto.getGender()));
            genderDialog.show();
        } catch (UnloginException e) {
            e.printStackTrace();
        }
    }

    void onPhoneContainerClick() {
        // Navigates only while the row shows the bind prompt. Once a number is displayed, tapping
        // the row does nothing.
        if ("去绑定手机号码".equals(phone.getText().toString().trim()))
            navigator.toResetInfo(ResetInfoActivity.Modify_.PHONE);
    }

    void onMailContainerClick() {
        navigator.toResetInfo(ResetInfoActivity.Modify_.MAIL);
    }

    void onPwdSecurityClick() {
        navigator.toPwdSecurity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Temp files are deleted only if the portrait dialog was ever built.
        if (picDialog != null)
            picDialog.deleteTempFiles();
        AccountManager.getInstance().removeListener(this);
    }

    @Override
    public void onAccountChanged() {
        try {
            showUserInfo();
        } catch (UnloginException e) {
            // Losing the login while this screen is open closes it instead of leaving stale data
            // on screen.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // a screen made anew while the camera, gallery or crop was in front has lost the dialog
        // and its files, so the result is dropped
        if (picDialog == null) return;
        switch (requestCode) {
            case 4961: // 选择头像
                // A null intent is ignored. A returned image URI goes straight to cropping under
                // request code 4963.
                if (intent != null) {
                    picDialog.cropPhoto(intent.getData(), 4963); // 裁剪图片
                }
                break;
            case 4962: // 调用相机
                // A camera success crops the photo at the dialog's camera URI. Any other result
                // deletes the temp files.
                if (resultCode == RESULT_OK) {
                    picDialog.cropPhoto(picDialog.getCameraUri(), 4963); // 裁剪图片
                } else {
                    picDialog.deleteTempFiles();
                }
                break;
            case 4963: // 直接上传剪切的头像
                if (resultCode != RESULT_OK) {
                    picDialog.deleteTempFiles();
                } else {
                    // Compression runs on a background thread and the upload starts from
                    // onPostExecute on the main thread. This guarantees the compressed file is
                    // written before uploadPortrait reads it.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            return compressInBackground(params);
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            uploadCompressed(aVoid);
                        }

                        protected Void compressInBackground(Void... params) {
                            picDialog.compressPhoto(picDialog.getCropFile().getAbsolutePath());
                            return null;
                        }

                        protected void uploadCompressed(Void aVoid) {
                            try {
                                uploadPortrait(picDialog.getCompressedFile());
                            } catch (UnloginException e) {
                            }
                        }
                    }.execute();

                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Uploads the file for the current user, and on success refetches the whole user so the new
     * portrait reaches AccountManager and this screen. The loading dialog shown here is dismissed
     * in onFinish.
     */
    private void uploadPortrait(File file) throws UnloginException {
        UserDto userDto = AccountManager.getInstance().getUser(this);

        showLoading("正在更改...");
        // Logs the path and the length in bytes, which File.length reports as 0 for a missing
        // file.
        Logger.logError(file.getAbsolutePath() + ": " + file.length());
        getAPIs().uploadFile(userDto.getId(), file, new APICallback2<BlankDto>(this){
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> data) {
                showToast("更改成功");
                try {
                    refreshUserInfo();
                } catch (UnloginException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }

    /**
     * Sends nothing when the choice equals the stored value; e.g. picking 0 while "0" is stored
     * makes no request.
     */
    private void updateGender(final String newGender) throws UnloginException {
        final UserDto userDto = AccountManager.getInstance().getUser(this);

        if (!userDto.getGender().equals(newGender)) {
            showLoading("正在更改...");
            getAPIs().updateSex(userDto.getId(), newGender, new APICallback2<BlankDto>(this){

                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<BlankDto> data) {
                    showToast("更改成功");

                    // The local copy changes only after the server accepts. Saving and then
                    // notifying re-renders this screen through onAccountChanged.
                    userDto.setGender(newGender);
                    AccountManager.getInstance().saveUser(PersonalInfoActivity.this, userDto);
                    AccountManager.getInstance().notifyAccountChanged();
                }

                @Override
                protected Class<BlankDto> getEntityClass() {
                    return BlankDto.class;
                }
            });


        }
    }

    /**
     * Fetches the user by id and replaces the stored copy with the first item of the response.
     */
    private void refreshUserInfo() throws UnloginException {
        final UserDto userDto = AccountManager.getInstance().getUser(this);

        getAPIs().getUser(userDto.getId(), new APICallback2<UserDto>(PersonalInfoActivity.this){
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<UserDto> data) {
                UserDto newUserInfo = data.get(0);
                AccountManager manager = AccountManager.getInstance();
                // The fetched user is given the stored login account and password before saving,
                // so the saved copy keeps the locally held credentials.
                newUserInfo.setLoginAccount(userDto.getLoginAccount());
                newUserInfo.setLoginPwd(userDto.getLoginPwd());
                manager.saveUser(PersonalInfoActivity.this, newUserInfo);
                manager.notifyAccountChanged();
            }

            @Override
            protected Class<UserDto> getEntityClass() {
                return UserDto.class;
            }
        });
    }
}
