/*
 * Shows the signed-in user's name, portrait and status on the Me screen, and switches to a
 * logged-out look when AccountManager has no user. Taps are routed to other screens through
 * navigator; login-only destinations probe accountManager.getUser and send the user to login on
 * UnloginException. While the fragment lives, a Timer posts to a Handler every five minutes to log
 * in again with the stored credentials. Each saved result notifies account listeners, which
 * redraws this screen through onAccountChanged. A version check runs once at start, and the
 * listener and timer set up in onActivityCreated are torn down in onDestroy.
 */
package com.daldavel.guoxue.business.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.GuoXueApplication;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.api.dto.VersionDto;
import com.daldavel.guoxue.business.AppUpgradeService;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.VersionUtil;
import com.daldavel.guoxue.util.base.BaseFragment;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeFragment extends BaseFragment implements AccountManager.OnAccountChangedListener {
    /**
     * The four "my" buttons are bound without handlers and share clickListener, which requires a
     * logged-in user.
     */
    Button myPostButton;
    Button myAnswerButton;
    Button myAskButton;
    Button myActivityButton;

    Button onlineButton;

    TextView volunteerLabel;
    ImageView portraitView;
    TextView nameView;
    TextView statusView;

    private AccountManager accountManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // accountManager must be set before setupViews, since showUserInfo reads it; reversing
        // these calls throws a NullPointerException.
        initAccount();
        setupViews();

        // Registered here and removed in onDestroy, so account changes from anywhere, including
        // autoLogin, redraw this screen.
        accountManager.addListener(this);

        // 定时自动登录
        timer.schedule(new TimerTask() {
            // TimerTask runs on the Timer's own thread, so it only posts message 2 to handler,
            // which runs autoLogin on the thread that created the fragment. Delay 0 and period
            // 300000 ms mean a first run at once, then one every five minutes.
            @Override public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        }, 0, 300000);

        checkUpdate();
    }

    private void initAccount() {
        accountManager = AccountManager.getInstance();
    }

    private void setupViews() {
        // showUserInfo throws UnloginException when no user is stored, and the catch falls back to
        // the logged-out look.
        try {
            showUserInfo();
        } catch (UnloginException e) {
            showLoggedOut();
        }

        myPostButton.setOnClickListener(clickListener);
        myAnswerButton.setOnClickListener(clickListener);
        myAskButton.setOnClickListener(clickListener);
        myActivityButton.setOnClickListener(clickListener);
    }

    private void showLoggedOut() {
        invisible(volunteerLabel);
        portraitView.setImageResource(R.drawable.def_portrait);
        statusView.setText("");
        nameView.setText("立即登录");
    }

    /**
     * A portrait is loaded only when it is non-empty; otherwise the image view keeps whatever it
     * showed before. The volunteer and servant flags count as set only when they equal "1", so
     * null or any other value hides the label and shows the ordinary-member text.
     */
    private void showUserInfo() throws UnloginException {
        UserDto user = accountManager.getUser(getActivity());
        if ("1".equals(user.getVolunteer())) {
            visible(volunteerLabel);
        } else {
            invisible(volunteerLabel);
        }
        if (!DataMatcher.isEmpty(user.getPortrait())) {
            Glide.with(this).load(user.getPortrait())
                    .placeholder(R.drawable.def_portrait)
                    .error(R.drawable.def_portrait)
                    .centerCrop()
                    .into(portraitView);
        }
        nameView.setText(user.getUsername());
        if ("1".equals(user.getServant())) {
            statusView.setText("(公务员)");
        } else {
            statusView.setText("(普通会员)");
        }
    }

    /**
     * Cancelled in onDestroy; after that, no further autoLogin messages are posted.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 2, sent only by the timer task, is the only code acted on; any other
            // code falls through.
            switch (msg.what){
                case 2:
                    autoLogin();
                    break;
            }
        }
    };

    /**
     * Does nothing when no user is stored. Otherwise it logs in again with the saved account and
     * password. On success the returned user gets those credentials copied back before saving, so
     * the next timed run still finds them.
     */
    private void autoLogin() {
        final UserDto user;
        try {
            user = accountManager.getUser(getActivity());
        } catch (UnloginException e) {
            e.printStackTrace();
            return;
        }
        Logger.logError("自动登录");
        final String loginAccount = user.getLoginAccount();
        final String loginPwd = user.getLoginPwd();
        getAPIs().login(loginAccount, loginPwd, new APICallback2<UserDto>(getActivity()) {
            @Override public void onSuccess(String session, List<UserDto> data) {
                Logger.logError("自动登录成功");
                // Only the first element is used; an empty list here throws
                // IndexOutOfBoundsException.
                UserDto login = data.get(0);
                login.setLoginAccount(loginAccount);
                login.setLoginPwd(loginPwd);

                // The session is stored in the shared config and persisted. Then the user is saved
                // and listeners are notified, which makes onAccountChanged redraw this screen.
                GuoXueApplication.config.session = session;
                GuoXueApplication.config.saveSession(MeFragment.this.getActivity());

                AccountManager accountManager = AccountManager.getInstance();
                accountManager.saveUser(MeFragment.this.getActivity(), login);
                accountManager.notifyAccountChanged();
            }

            @Override public void processError(CodeDto codeDto) {
                switch (codeDto.getCode()) {
                    // This code is treated as a disabled account. The stored user is cleared with
                    // null, listeners are notified so this screen shows the logged-out look, and
                    // navigator runs its after-logout step. Every other code goes to the default
                    // handling.
                    case 52022:
                        MeFragment.this.showToast("用户被禁用");
                        AccountManager.getInstance().saveUser(MeFragment.this.getActivity(), null);
                        AccountManager.getInstance().notifyAccountChanged();

                        navigator.afterLogout();
                        break;
                    default:
                        super.processError(codeDto);
                }
            }

            @Override protected Class<UserDto> getEntityClass() {
                return UserDto.class;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            try {
                // The returned user is discarded; the call only serves as a login check, and the
                // catch opens the login screen when it throws.
                accountManager.getUser(getActivity());
                switch (v.getId()) {
                    case R.id.btn_mypost:
                        navigator.toMyPost();
                        break;

                    case R.id.btn_myanswer:
                        navigator.toAnswerHistory("我的答题");
                        break;

                    case R.id.btn_mymyask:
                        navigator.toMyAsk();
                        break;

                    case R.id.btn_myactivity:
                        navigator.toMyActivity();
                        break;
                    default:
                        break;
                }
            } catch (UnloginException e) {
                navigator.toLogin();
            }
        }
    };

    /**
     * Messages, online, about, feedback and settings open without a login check, unlike
     * openTesting and openUser.
     */
    void openMessages() {
        navigator.toMessage();
    }

    void openTesting() {
        try {
            accountManager.getUser(getActivity());
            navigator.toTesting();
        } catch (UnloginException e) {
            navigator.toLogin();
        }
    }

    void openOnline() {
        navigator.toOnline();
    }

    void openAbout() {
        navigator.toAbout();
    }

    void openFeedback() {
        navigator.toFeedback();
    }

    void openSettings() {
        navigator.toSetting();
    }

    void openUser() {
        try {
            accountManager.getUser(getActivity());
            navigator.toPersonalInfo();
        } catch (UnloginException e) {
            navigator.toLogin();
        }
    }

    /**
     * Runs on every notifyAccountChanged, including those from autoLogin and from the
     * disabled-account branch.
     */
    @Override public void onAccountChanged() {
        try {
            showUserInfo();
        } catch (UnloginException e) {
            showLoggedOut();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the listener registration and the timer started in onActivityCreated.
        accountManager.removeListener(this);

        timer.cancel();
    }

    /**
     * Asks the server for the latest version and shows a dialog when its code is higher than the
     * installed one. The dialog's confirm button starts AppUpgradeService with the full APK
     * address and the version name. For example, local 12 with server "13" shows the dialog, while
     * equal codes show nothing.
     */
    private void checkUpdate() {
        getAPIs().getVersion(new APICallback<VersionDto>(getActivity()) {
            @Override protected Class<VersionDto> getEntityClass() {
                return VersionDto.class;
            }
            @Override public void onSuccess(String session, VersionDto data) {
                // Integer.valueOf throws NumberFormatException if the version code is not a plain
                // integer.
                int newVersionCode = Integer.valueOf(data.getVersionCode());
                int localVersionCode = VersionUtil.getVersionCode(getActivity());

                if (localVersionCode < newVersionCode) {
                    final MAlertDialog2 dialog = new MAlertDialog2(getActivity());
                    // The APK path from the server is appended to a fixed base address.
                    final String apkUrl = "https://www.learning.example/" + data.getApkUrl();
                    final String versionName = data.getVersionName();
                    dialog.setTitle("新版本（" + data.getVersionName() + "）更新提示")
                            .setMessage(data.getUpdate())
                            .setFirstButton("确定", new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    getActivity().startService(AppUpgradeService.newIntent(
                                            getActivity(), apkUrl, versionName));
                                    dialog.dismiss();
                                }
                            })
                            .setSecondButton("取消", new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }
}
