/*
 * Shows one event's details. The event id comes from the launching intent, and the detail for that
 * id is fetched with the current user's id, or 0 when nobody is logged in. The result fills the
 * header image, status, time, address, description, participant count and up to seven participant
 * portraits. The sign-up button either shows the registered state or, on click, allows sign-up
 * only before the start time; a successful sign-up reloads the detail. The loaded detail is kept
 * in actDetail, which share and the button listener read, so both depend on showDetail having run.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ActDetailDto;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.ParticipantDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.business.me.ResetInfoActivity;
import com.daldavel.guoxue.third.share.ShareDialog;
import com.daldavel.guoxue.third.share.ShareParams;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.TimeUtil;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.flowlayout.FlowLayout;

import java.util.List;

public class ActDetailActivity extends BaseActivity {

    /**
     * These view fields are bound by ActDetailActivity$$ViewInjector; onCreate reads img0 to img6
     * right after super.onCreate, so binding must be done by then.
     */
    ImageView pic;
    TextView status;
    TextView title;
    TextView time;
    TextView address;
    TextView detail;
    TextView number;
    FlowLayout portraits;
    ImageView img0;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img6;
    Button signUpButton;

    /**
     * The event id from the intent extra "id", or -1 when the extra is absent; it is passed
     * unchanged to the detail, sign-up and web-detail calls.
     */
    private int actId;

    void onBackClick() {
        finish();
    }

    /**
     * Seven fixed portrait slots; participants past the seventh get no portrait, although the
     * count label still includes them.
     */
    ImageView[] imgViews;

    void openMore() {
        navigator.toActDetailWeb(actId);
    }

    /**
     * The dialog and link are created only on the first share after the detail loads, and later
     * shares reuse them. The link carries the event id and the user id, or "0" when not logged in.
     * Image, title and description are read from the current actDetail on every call.
     */
    void share() {
        if (actDetail != null) {

            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
                String userId = "0";
                try {
                    userId = AccountManager.getInstance().getUser(this).getId();
                } catch (UnloginException e) {
                    // user did not login
                }
                shareUrl = "http://www.portal.example/app/activity/appActivity?id=" + actDetail.getId() + "&uid=" + userId;
            }
            shareDialog.shareTo(new ShareParams().
                    setUrl(shareUrl)
                    .setImageUrl(actDetail.getImg())
                    .setTitle(actDetail.getTitle())
                    .setDescription(actDetail.getContent()));
        }

    }

    /**
     * Puts the event id under the "id" key, which onCreate reads back.
     */
    public static Intent createIntent(Context context, int id) {
        Intent i = new Intent(context, ActDetailActivity.class);
        i.putExtra("id", id);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is built here, after the views are bound, so it holds the actual ImageViews
        // and not nulls.
        imgViews = new ImageView[]{img0, img1, img2, img3, img4, img5, img6};
        actId = getIntent().getIntExtra("id", -1);
        loadDetail();
    }

    /**
     * The account id is parsed as an integer. UnloginException leaves it at 0, while a non-numeric
     * id throws NumberFormatException from Integer.valueOf, which is not caught here.
     */
    private void loadDetail() {
        int userId = 0;
        try {
            userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        } catch (UnloginException e){}
        getAPIs().getActDetail(userId,actId, new APICallback2<ActDetailDto>(this) {
            @Override
            protected Class<ActDetailDto> getEntityClass() {
                return ActDetailDto.class;
            }

            @Override
            public void onSuccess(String session, List<ActDetailDto> data) {
                // The response arrives as a list; only its first element is treated as the detail.
                showDetail(data.get(0));

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * The last detail shown; it stays null until the first successful load, which makes share do
     * nothing.
     */
    private ActDetailDto actDetail;


    private ShareDialog shareDialog;
    private String shareUrl;

    private void showDetail(final ActDetailDto actDetail) {
        this.actDetail = actDetail;

        // With an empty image URL no load is started, so pic keeps whatever it showed before.
        if (!DataMatcher.isEmpty(actDetail.getImg())) {
            Glide.with(this)
                    .load(actDetail.getImg())
                    .into(pic);
        }

        // The branches read the result as negative before the start time, zero between start and
        // end, and positive after the end. Each case gets its own status label.
        int nowInRange = TimeUtil.isNowInRange(actDetail.getStartTime(), actDetail.getEndTime());
        if (nowInRange < 0) {
            status.setText("即将开始");
        } else if (nowInRange == 0) {
            status.setText("正在进行");
        } else {
            status.setText("已经结束");
        }
        title.setText(actDetail.getTitle());
        // Both ends go through TimeUtil.trimSeconds before being joined into one range line.
        time.setText("时间：" + TimeUtil.trimSeconds(actDetail.getStartTime()) + " 至 " + TimeUtil.trimSeconds(actDetail.getEndTime()));
        address.setText("地址：" + actDetail.getAddress());
        detail.setText(actDetail.getContent());
        // A null participant list counts as zero here and in the portrait loop below.
        number.setText("报名人数  " + (actDetail.getParticipants() == null ? 0 : actDetail.getParticipants().size()) + "人");
        //portraits
        List<ParticipantDto> data = actDetail.getParticipants();
        int len = data == null ? 0 : data.size();
        ParticipantDto item;
        // Example: with 3 participants, slots 0 to 2 become visible and load portraits while slots
        // 3 to 6 are hidden. With 9 participants all 7 slots show and the last two participants
        // are left out.
        for (int i = 0; i < imgViews.length; i++) {
            if (i < len) {
                visible(imgViews[i]);
                item = data.get(i);
                if (!DataMatcher.isEmpty(item.getPortraitUrl())) {
                    Glide.with(this)
                            .load(item.getPortraitUrl())
                            .placeholder(R.drawable.avatar_default)
                          .error(R.drawable.avatar_default)
                            .centerCrop()
                            .into(imgViews[i]);
                } else {
                    // Clearing cancels any earlier Glide load into this slot, so a reload with an
                    // empty portrait URL does not leave the previous participant's image.
                    Glide.clear(imgViews[i]);
                }
            } else {
                gone(imgViews[i]);
            }
        }

        //sign up
        if ("1".equals(actDetail.getIsSignUp())) {
            // Only the string "1" marks the user as registered; any other value, including null,
            // leaves the button clickable.
            signUpButton.setText("已报名");
            signUpButton.setEnabled(false);
        } else {
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The time check runs again at click time, so a screen left open past the
                    // start time refuses sign-up.
                    int nowInRange = TimeUtil.isNowInRange(actDetail.getStartTime(), actDetail.getEndTime());
                    if (nowInRange < 0) {

                        try {
                            signUp();
                        } catch (UnloginException e) {
                            // When no user is logged in, signUp throws before sending any request,
                            // and the login screen opens.
                            navigator.toLogin();
                        }
                    } else if (nowInRange == 0) {
                        showToast("活动正在进行，不能报名");
                    } else {
                        showToast("活动已经结束，不能报名");
                    }

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * getUser is called before showLoading, so a user who is not logged in never sees the loading
     * indicator. onFinish hides the indicator once the request ends.
     */
    private void signUp() throws UnloginException {

        UserDto userDto = AccountManager.getInstance().getUser(this);
        showLoading("正在报名...");
        getAPIs().signUpActivity(Integer.valueOf(userDto.getId()), actId, new APICallback2<BlankDto>(this) {
            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }

            @Override
            public void onFinish() {
               dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> data) {
                showToast("报名成功");
                // The button is disabled at once, then loadDetail fetches the updated participant
                // count and portraits.
                signUpButton.setText("已报名");
                signUpButton.setEnabled(false);
                loadDetail();
            }

            @Override
            public void processError(CodeDto codeDto) {
                switch (codeDto.getCode()){

                    // Error code 52070 shows a prompt about binding a phone number and opens the
                    // reset-info screen in phone mode. Every other code falls back to the base
                    // handling.
                    case 52070:{
                        showToast("请先绑定手机号");
                        navigator.toResetInfo(ResetInfoActivity.Modify_.PHONE);
                        break;
                    }

                    default:{
                        super.processError(codeDto);
                        break;
                    }
                }
            }
        });

    }
}
