/*
 * Collects a volunteer application and submits it for the signed-in user. initViews prefills name
 * and phone from the stored account and makes the address and city fields open an address picker,
 * whose result fills both fields. On submit, the form is read into a VolunteerDto, checked field
 * by field, and sent with the user's id. Success shows a pending-review toast, posts a
 * VolunteerMsg that SignupActivity uses to disable its button, and closes the screen.
 */
package com.daldavel.guoxue.business.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.api.dto.VolunteerDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.VolunteerMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VolunteerInfoActivity extends BaseActivity {

    EditText mVRealName;

    EditText mVAddress;

    EditText mVCity;

    EditText mVAge;

    EditText mVOccupation;

    EditText mVPhone;

    EditText mVEmail;

    EditText mVWechat;

    EditText mVQQ;

    EditText mVVolunteerTime;

    EditText mVInterest;

    EditText mVRemark;


    Button mVSubmit;

    public static Intent createIntent(Context context) {
        return new Intent(context, VolunteerInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volunteer_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Address and city share request code 1, and onActivityResult fills both from a single
        // picker result.
        mVAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.toAddressForResult(1);
            }
        });
        mVCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.toAddressForResult(1);
            }
        });
        // When no user is signed in, getUser throws and the two fields stay blank.
        try {
            UserDto user = AccountManager.getInstance().getUser(this);

            String realName = user.getRealName();
            String phone = user.getPhoneNumber();
            // Values that DataMatcher reports as empty are shown as blank text.
            mVRealName.setText(DataMatcher.isEmpty(realName) ? "" : realName);
            mVPhone.setText(DataMatcher.isEmpty(phone) ? "" : phone);

        } catch (UnloginException e) {
        }

    }


    void onBackClick() {
        finish();
    }

    /**
     * submitVolunteer lets UnloginException propagate. A missing login therefore shows up here as
     * a toast.
     */
    void onSubmitClick() {
        try {
            submitVolunteer();
        } catch (UnloginException e) {
            showToast("未登录");
        }
    }


    //构建义工信息
    private VolunteerDto buildVolunteerDto() {
        VolunteerDto volunteerDto = new VolunteerDto();
        volunteerDto.setName(mVRealName.getText().toString().trim());
        volunteerDto.setCity(mVCity.getText().toString().trim());
        volunteerDto.setAddress(mVAddress.getText().toString().trim());
        volunteerDto.setAge(mVAge.getText().toString().trim());
        volunteerDto.setOccupation(mVOccupation.getText().toString().trim());
        volunteerDto.setPhone(mVPhone.getText().toString().trim());
        volunteerDto.setEmail(mVEmail.getText().toString().trim());
        volunteerDto.setWechat(mVWechat.getText().toString().trim());
        volunteerDto.setQq(mVQQ.getText().toString().trim());
        volunteerDto.setVolunteerTime(mVVolunteerTime.getText().toString().trim());
        volunteerDto.setInterest(mVInterest.getText().toString().trim());
        volunteerDto.setRemark(mVRemark.getText().toString().trim());
        return volunteerDto;
    }

    //验证必填的信息
    private boolean validateForm(VolunteerDto volunteerDto) {
        if (DataMatcher.isEmpty(volunteerDto.getName())) {
            showToast("真实姓名不能为空");
        } else if (DataMatcher.isEmpty(volunteerDto.getAddress())) {
            showToast("地址不能为空");
        } else if (DataMatcher.isEmpty(volunteerDto.getPhone())) {
            showToast("手机号码不能为空");
        } else if (!DataMatcher.isPhoneNumber(volunteerDto.getPhone())) {
            showToast("手机号码格式不正确");
        } else if (!DataMatcher.isEmpty(volunteerDto.getEmail()) && !DataMatcher.isEmail(volunteerDto.getEmail())) {
            showToast("邮箱格式不正确");
        } else if (DataMatcher.isEmpty(volunteerDto.getVolunteerTime())) {
            showToast("义工时间不能为空");
        } else {
            return true;
        }
        return false;
    }


    private void submitVolunteer() throws UnloginException {

        // Throws before any network call if nobody is signed in; onSubmitClick catches it.
        UserDto user = AccountManager.getInstance().getUser(this);
        final VolunteerDto volunteerDto = buildVolunteerDto();
        if (validateForm(volunteerDto)) {
            // The stored string id is parsed to an int for the request. The reply list is not
            // read.
            getAPIs().saveVolunteer(Integer.valueOf(user.getId()), volunteerDto, new APICallback2<VolunteerDto>(this) {
                @Override
                protected Class<VolunteerDto> getEntityClass() {
                    return VolunteerDto.class;
                }

                @Override
                public void onSuccess(String session, List<VolunteerDto> data) {
                    showToast("已申请，请等待审核通过");
                    // SignupActivity registers for VolunteerMsg, so this switches its button to
                    // the pending state.
                    EventBus.getDefault().post(new VolunteerMsg());
                    finish();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the address picker, is handled. An OK result supplies the address
        // and city extras.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    mVAddress.setText(data.getStringExtra("address"));
                    mVCity.setText(data.getStringExtra("city"));
                }
                break;
        }
        // Every result is still forwarded to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
