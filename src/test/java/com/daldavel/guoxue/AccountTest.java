/*
 * Drives the account screens through Robolectric the way a user would: typing into EditTexts,
 * clicking, idling the main looper, reading the toast each click produces, then building the next
 * Activity from the Intent the current one started. Each job first makes one mistake and checks
 * the screen's refusal toast, then does the step correctly and checks the result on screen and in
 * the account records held by server. The helpers at the end make up the chain every test uses.
 * click idles the looper, clickFor clears old toasts before it clicks, next consumes the started
 * Intent and builds its target, and logInOn waits for the login screen to finish before checking
 * the stored account.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daldavel.guoxue.business.AppUpgradeService;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.me.AboutActivity;
import com.daldavel.guoxue.business.me.AuthCodeActivity;
import com.daldavel.guoxue.business.me.BindMobileActivity;
import com.daldavel.guoxue.business.me.FAuthCodeActivity;
import com.daldavel.guoxue.business.me.FPasswordActivity;
import com.daldavel.guoxue.business.me.FeedbackActivity;
import com.daldavel.guoxue.business.me.ForgetPwdActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.daldavel.guoxue.business.me.MessageActivity;
import com.daldavel.guoxue.business.me.PasswordActivity;
import com.daldavel.guoxue.business.me.PersonalInfoActivity;
import com.daldavel.guoxue.business.me.PwdSecurityActivity;
import com.daldavel.guoxue.business.me.RegisterActivity;
import com.daldavel.guoxue.business.me.ResetInfoActivity;
import com.daldavel.guoxue.business.me.SettingActivity;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.GenderDialog;
import com.daldavel.guoxue.widget.MAlertDialog2;
import com.daldavel.guoxue.widget.PicSelectedDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs of the Me tab, run as a user runs them against the stand-in, each with one
 * harmless mistake that the screen catches; then the checks and refusals they rest on.
 */
public class AccountTest extends AppTestCase {

    @Test
    public void registerFromTheLoginScreen() {
        MainActivity main = meTab();
        Activity login = next(click(main, R.id.FragmentUser_mVUserBar), LoginActivity.class);
        Activity register = next(click(login, R.id.register), RegisterActivity.class);
        // Waiting for the captcha drawable means the screen has its captcha before any code is
        // typed.
        idleUntil(() -> ((ImageView) register.findViewById(R.id.img_auth)).getDrawable() != null);
        assertFalse(register.findViewById(R.id.next).isEnabled());
        type(register, R.id.phone, "13900000001");
        type(register, R.id.image_code, "0000");
        // A wrong image code is refused first; the captcha is then typed in lower case and must
        // pass, so any upper-case letters in it must not matter.
        clickFor(register, R.id.next, "请输入正确的图形验证码");
        type(register, R.id.image_code, server.account.captcha().toLowerCase());
        Activity code = next(click(register, R.id.next), AuthCodeActivity.class);

        // The countdown starts at 60 seconds: after 30.5 s it shows 30S, and after 62 s in total
        // it has passed zero and shows the resend label; the extra half seconds keep each check
        // off a tick boundary.
        assertEquals("60S", text(code, R.id.recall));
        assertFalse(code.findViewById(R.id.recall).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        assertEquals("30S", text(code, R.id.recall));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31500));
        assertEquals("重发验证码", text(code, R.id.recall));
        // The first SMS code is kept so that it can be entered after the resend, where it must be
        // refused because the resend issued a new code.
        String first = server.account.smsCode("13900000001");
        clickFor(code, R.id.recall, "已发送验证码");
        // the countdown starts again at once, one tick a second, and takes no tap while it runs
        assertFalse(code.findViewById(R.id.recall).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("59S", text(code, R.id.recall));
        assertNotEquals(first, server.account.smsCode("13900000001"));
        type(code, R.id.security_code, first);
        clickFor(code, R.id.next, "验证码有误");
        type(code, R.id.security_code, server.account.smsCode("13900000001"));
        Activity password = next(click(code, R.id.next), PasswordActivity.class);

        type(password, R.id.et_password, "guoxue09");
        type(password, R.id.et_password_confirm, "guoxue9");
        clickFor(password, R.id.tv_fin, "两次输入的密码不一致");
        type(password, R.id.et_password_confirm, "guoxue09");
        clickFor(password, R.id.tv_fin, "注册成功，请登录");
        // Registering does not log in; it returns to LoginActivity, where the new account then
        // logs in.
        logInOn(next(password, LoginActivity.class), "13900000001", "guoxue09");
        assertEquals("用户0001", text(main, R.id.FragmentUser_mVName));
    }

    @Test
    public void logInFromTheMeTab() {
        MainActivity main = meTab();
        Activity login = next(click(main, R.id.FragmentUser_mVUserBar), LoginActivity.class);
        // Login stays disabled while both fields are empty.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        type(login, R.id.account, "13800000001");
        type(login, R.id.password, "guoxue0");
        clickFor(login, R.id.login, "手机或密码错误");
        logInOn(login, "13800000001", "guoxue01");
        assertEquals("张明", text(main, R.id.FragmentUser_mVName));
        assertEquals("(公务员)", text(main, R.id.FragmentUser_mVVPN));
        assertEquals("张明", user().getUsername());
    }

    @Test
    public void resetAForgottenPassword() {
        MainActivity main = meTab();
        Activity login = next(click(main, R.id.FragmentUser_mVUserBar), LoginActivity.class);
        Activity forget = next(click(login, R.id.forget_pwd), ForgetPwdActivity.class);
        type(forget, R.id.account, "13900000009");
        clickFor(forget, R.id.next, "手机号码或用户不存在");
        type(forget, R.id.account, "13800000002");
        Activity code = next(click(forget, R.id.next), FAuthCodeActivity.class);
        // The code screen takes any code and moves on; the code is checked only when the new
        // password is submitted, which is why the refusal toast appears on FPasswordActivity.
        type(code, R.id.security_code, "099999");
        Activity password = next(click(code, R.id.next), FPasswordActivity.class);
        type(password, R.id.pwd, "lihua2024");
        type(password, R.id.confirm_pwd_input, "lihua2024");
        clickFor(password, R.id.finish, "验证码有误");
        // Backing out finishes the password screen, and the code screen, still open, gets the real
        // code.
        click(password, R.id.back);
        assertTrue(password.isFinishing());

        type(code, R.id.security_code, server.account.smsCode("13800000002"));
        password = next(click(code, R.id.next), FPasswordActivity.class);
        type(password, R.id.pwd, "lihua2024");
        type(password, R.id.confirm_pwd_input, "lihua2024");
        clickFor(password, R.id.finish, "重置密码成功");
        logInOn(next(password, LoginActivity.class), "13800000002", "lihua2024");
        assertEquals("李华", text(main, R.id.FragmentUser_mVName));
    }

    @Test
    public void editTheProfile() {
        logIn("13800000002", "guoxue02");
        MainActivity main = meTab();
        Activity info = next(click(main, R.id.FragmentUser_mVUserBar), PersonalInfoActivity.class);
        // subList(1, 16) skips the first visible text and keeps fifteen labels and values in
        // screen order, compared through the list's toString.
        assertEquals("[个人信息, 头像, 昵称, 李华, 真实姓名, 李华, 性别, 女, 手机, 13800000002, 邮箱, lihua@example.com, 身份, 普通会员, 修改密码]",
                visibleTexts(info.findViewById(android.R.id.content)).subList(1, 16).toString());

        Activity nickname = next(click(info, R.id.username_row), ResetInfoActivity.class);
        // An empty nickname is refused before anything is sent.
        type(nickname, R.id.reset_input, "");
        clickFor(nickname, R.id.next, "不能为空");
        save(nickname, "华仔");
        Activity realName = next(click(info, R.id.real_name_row), ResetInfoActivity.class);
        save(realName, "李小华");
        Activity mail = next(click(info, R.id.mail_row), ResetInfoActivity.class);
        // TYPE_MASK_CLASS keeps only the input class, so the mail field must be plain text
        // whatever variation flags it carries.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) mail.findViewById(R.id.reset_input)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(mail, R.id.reset_input, "lihua@");
        clickFor(mail, R.id.next, "请输入合法的邮箱地址");
        save(mail, "lihua@example.org");
        click(info, R.id.gender_row);
        GenderDialog gender = (GenderDialog) ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.male_button).performClick();
        // The gender row changes only after the choice is saved, so the check waits for the new
        // text.
        idleUntil(() -> "男".equals(text(info, R.id.gender)));

        JSONObject stored = server.account.byMobile("13800000002");
        // All four edited fields are joined into one string, so a single failure shows every
        // stored value at once.
        assertEquals("华仔 李小华 lihua@example.org 0", stored.getString("username") + " " + stored.getString("realname")
                + " " + stored.getString("email") + " " + stored.getString("sex"));
        assertEquals("华仔", text(info, R.id.username));
        assertEquals("李小华", text(info, R.id.real_name));
        assertEquals("lihua@example.org", text(info, R.id.mail));
        assertEquals("华仔", text(main, R.id.FragmentUser_mVName));
    }

    @Test
    public void changeThePortraitFromTheGallery() throws IOException {
        logIn("13800000001", "guoxue01");
        MainActivity main = meTab();
        Activity info = next(click(main, R.id.FragmentUser_mVUserBar), PersonalInfoActivity.class);
        ImageView shown = info.findViewById(R.id.portrait);
        ImageView me = main.findViewById(R.id.FragmentUser_mVPortrait);
        // Both images start as placeholders; the shadow records the resource id each drawable was
        // made from.
        assertEquals(R.drawable.avatar_default, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.def_portrait, shadowOf(me.getDrawable()).getCreatedFromResId());
        click(info, R.id.portrait);
        PicSelectedDialog dialog = (PicSelectedDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_gallery).performClick();
        // The gallery choice starts ACTION_PICK for a result, and the test answers it itself with
        // a file Uri because Robolectric opens no real gallery.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        writeImage(photo, 600);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // A successful pick must be followed by a crop request whose EXTRA_OUTPUT Uri says where
        // the cropped file goes; the test writes the file there before returning RESULT_OK.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(out.getPath()), 300);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload has finished once the record's portrait field changes; the URL must lie under
        // the server's /files/ path, and the logged-in user must then carry the same URL.
        idleUntil(() -> !"".equals(server.account.byMobile("13800000001").getString("portrait")));
        String portrait = server.account.byMobile("13800000001").getString("portrait");
        assertTrue(portrait.startsWith(server.baseUrl() + "/files/"));
        idleUntil(() -> portrait.equals(user().getPortrait()));
        // Glide has loaded the served portrait over the placeholders, on the profile and the Me tab.
        idleUntil(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.avatar_default);
        idleUntil(() -> shadowOf(me.getDrawable()).getCreatedFromResId() != R.drawable.def_portrait);
    }

    @Test
    public void aPhotoThatComesBackToTheProfileMadeAnewIsDropped() {
        logIn("13800000002", "guoxue02");
        // Built directly rather than through the Me tab, so that its controller is at hand for
        // recreate().
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        click(info.get(), R.id.portrait);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info.get()).getNextStartedActivityForResult().intent.getAction());
        // the system makes the screen anew while the camera is in front; no crop follows
        info.recreate();
        // The camera result reaches only the recreated instance, with no data Intent, and no crop
        // may start from it.
        shadowOf(info.get()).callOnActivityResult(4962, Activity.RESULT_OK, null);
        assertNull(shadowOf(info.get()).getNextStartedActivityForResult());
    }

    @Test
    public void bindAPhone() {
        logIn("", "guoxue03"); // the stand-in's user 3, who has no phone
        MainActivity main = meTab();
        Activity info = next(click(main, R.id.FragmentUser_mVUserBar), PersonalInfoActivity.class);
        assertEquals("去绑定手机号码", text(info, R.id.phone));
        Activity phone = next(click(info, R.id.phone_row), ResetInfoActivity.class);
        assertTrue(phone.findViewById(R.id.bind_phone_tag).isShown());
        type(phone, R.id.reset_input, "13800000001");
        clickFor(phone, R.id.next, "该号码已被注册");
        type(phone, R.id.reset_input, "13900000003");
        Activity code = next(click(phone, R.id.next), BindMobileActivity.class);
        // Going on to the code screen closes the phone entry screen, so the bound number shows on
        // the profile afterwards.
        assertTrue(phone.isFinishing());
        type(code, R.id.security_code, "099999");
        clickFor(code, R.id.next, "验证码有误");
        type(code, R.id.security_code, server.account.smsCode("13900000003"));
        clickFor(code, R.id.next, "绑定成功");
        assertEquals("13900000003", text(info, R.id.phone));
        // The record is now found by the new number and keeps the user's own name.
        assertEquals("王伟", server.account.byMobile("13900000003").getString("username"));
    }

    @Test
    public void changeThePassword() {
        logIn("13800000001", "guoxue01");
        MainActivity main = meTab();
        Activity info = next(click(main, R.id.FragmentUser_mVUserBar), PersonalInfoActivity.class);
        Activity security = next(click(info, R.id.password_row), PwdSecurityActivity.class);
        type(security, R.id.old_pwd, "guoxue00");
        type(security, R.id.new_pwd, "zhangming1");
        type(security, R.id.confirm_pwd, "zhangming1");
        clickFor(security, R.id.finish, "原密码错误");
        type(security, R.id.old_pwd, "guoxue01");
        clickFor(security, R.id.finish, "密码重置成功");
        assertTrue(security.isFinishing());
        // The stored user keeps the new password locally too.
        assertEquals("zhangming1", user().getLoginPwd());

        // A fresh login screen shows that the old password no longer works before the new one logs
        // in.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account, "13800000001");
        type(login, R.id.password, "guoxue01");
        clickFor(login, R.id.login, "手机或密码错误");
        logInOn(login, "13800000001", "zhangming1");
    }

    @Test
    public void settingsShowTheVersionOfferTheUpgradeAndLogOut() {
        logIn("13800000001", "guoxue01");
        MainActivity main = meTab();
        SettingActivity setting = next(click(main, R.id.btn_settings), SettingActivity.class);
        assertEquals("1.0", text(setting, R.id.version));
        // With no newer release the tap only shows a toast; after server.home.release publishes
        // 1.1, the same tap must open the upgrade dialog.
        clickFor(setting, R.id.version_row, "已是最新版本");

        server.home.release(2, "1.1");
        click(setting, R.id.version_row);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MAlertDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本更新提示", ((TextView) offer.findViewById(R.id.title_view)).getText().toString());
        offer.findViewById(R.id.confirm_button).performClick();
        Intent upgrade = shadowOf(setting).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(upgrade.getStringExtra("download_url").startsWith("https://"));
        ShadowToast.reset();
        // The service is started by hand because Robolectric starts no services; the download must
        // fail here, showing the failure toast and leaving no apk in Configuration.versionDir.
        Robolectric.buildService(AppUpgradeService.class, upgrade).create().startCommand(0, 1);
        idleUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Configuration.versionDir, "国学_1.1.apk").exists());

        // Logging out returns to MainActivity and clears the user, so getUser throws
        // UnloginException.
        click(setting, R.id.exit_row);
        assertStarted(setting, MainActivity.class);
        assertEquals("立即登录", text(main, R.id.FragmentUser_mVName));
        assertLoggedOut();

        // the Me tab offers it too, when it opens
        MainActivity again = meTab();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MAlertDialog2 && ShadowDialog.getLatestDialog().isShowing());
        // The dialog the Me tab opens names the version in its title, while the settings dialog
        // did not.
        assertEquals("新版本（1.1）更新提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_view)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(shadowOf(again).getNextStartedService().getStringExtra("download_url").startsWith("https://"));
    }

    @Test
    public void aboutFeedbackAndMessages() {
        MainActivity main = meTab();
        AboutActivity about = next(click(main, R.id.btn_about), AboutActivity.class);
        // About shows a WebView, and only the end of the loaded URL's path is checked.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/app/myhome/briefIntroduction"));

        Activity feedback = next(click(main, R.id.btn_feedback), FeedbackActivity.class);
        clickFor(feedback, R.id.send, "反馈意见不能为空");
        type(feedback, R.id.feed, "希望增加更多诵读音频");
        // Sending while logged out shows a toast and opens LoginActivity; once logIn has run, the
        // same feedback screen sends without being rebuilt.
        clickFor(feedback, R.id.send, "尚未登录，请登录后再反馈");
        assertStarted(feedback, LoginActivity.class);
        logIn("13800000001", "guoxue01");
        clickFor(feedback, R.id.send, "反馈成功，感觉您对示例网站的支持");
        assertTrue(feedback.isFinishing());
        assertEquals(Collections.singletonList("希望增加更多诵读音频"), server.account.feedback(1));

        Activity messages = next(click(main, R.id.FragmentUser_btn_Msg), MessageActivity.class);
        // With no messages the screen shows its empty-state text.
        assertTrue(visibleTexts(messages.findViewById(android.R.id.content)).contains("暂无消息"));
        click(messages, R.id.setting_back);
        assertTrue(messages.isFinishing());
    }

    // --- the rules these jobs rest on ---

    @Test
    public void reLoginRefreshesTheUserAndADisabledAccountIsLoggedOut() {
        logIn("13800000002", "guoxue02");
        server.account.byMobile("13800000002").put("username", "李华华");
        MainActivity main = meTab();
        // The Me tab reloads the user when it opens, so a name changed in the record after login
        // shows there.
        idleUntil(() -> "李华华".equals(text(main, R.id.FragmentUser_mVName)));

        logIn("13800000004", "guoxue04");
        Activity security = Robolectric.buildActivity(PwdSecurityActivity.class).setup().get();
        type(security, R.id.old_pwd, "guoxue04");
        type(security, R.id.new_pwd, "guoxue44");
        type(security, R.id.confirm_pwd, "guoxue44");
        // This account is disabled in the record: the password change fails with a general toast,
        // and the next Me tab load logs the user out with a toast of its own.
        clickFor(security, R.id.finish, "修改失败");
        ShadowToast.reset();
        MainActivity other = meTab();
        idleUntil(() -> "用户被禁用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即登录", text(other, R.id.FragmentUser_mVName));
        assertStarted(other, MainActivity.class);
        assertLoggedOut();

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account, "13800000004");
        type(login, R.id.password, "guoxue04");
        clickFor(login, R.id.login, "用户被禁用");
        // A refused login keeps the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneCodeLengthAndMailChecksOfTheScreens() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        idleUntil(() -> server.account.captcha() != null);
        type(register, R.id.image_code, server.account.captcha());
        // Each number fails one rule: ten digits, twelve digits, eleven digits that start with 2,
        // and a letter in place of the last digit.
        for (String phone : new String[]{"1380000000", "138000000011", "23800000000", "1380000000a"}) {
            type(register, R.id.phone, phone);
            clickFor(register, R.id.next, "无效的手机号码");
        }

        Activity code = Robolectric.buildActivity(AuthCodeActivity.class,
                AuthCodeActivity.newIntent(register, "13900000001", "ABCD")).setup().get();
        String[] codes = {"123", "1234", "123456", "1234567", "12a4", " 1234 "};
        // Read with the codes: 4 and 6 digits pass, 3 and 7 do not, a letter fails, and
        // surrounding spaces are ignored, since " 1234 " enables Next.
        boolean[] accepted = {false, true, true, false, false, true};
        for (int i = 0; i < codes.length; i++) {
            type(code, R.id.security_code, codes[i]);
            assertEquals(codes[i], accepted[i], code.findViewById(R.id.next).isEnabled());
        }

        Activity password = Robolectric.buildActivity(PasswordActivity.class,
                PasswordActivity.newIntent(register, "13900000001")).setup().get();
        String[] passwords = {"12345", "123456", "12345678901234567890", "123456789012345678901"};
        // Lengths 5 and 21 are refused by the screen itself; 6 and 20 pass that check and get the
        // server's phone-or-code refusal instead.
        String[] answers = {"密码长度应在6到20位之间", "手机或验证码有误", "手机或验证码有误", "密码长度应在6到20位之间"};
        for (int i = 0; i < passwords.length; i++) {
            type(password, R.id.et_password, passwords[i]);
            type(password, R.id.et_password_confirm, passwords[i]);
            clickFor(password, R.id.tv_fin, answers[i]);
        }

        logIn("13800000001", "guoxue01");
        Activity name = Robolectric.buildActivity(ResetInfoActivity.class,
                ResetInfoActivity.newIntent(register, ResetInfoActivity.Modify_.NICKNAME)).setup().get();
        // Sixteen characters are refused and fifteen accepted; a name another account already uses
        // is refused as well.
        type(name, R.id.reset_input, "一二三四五六七八九十一二三四五六");
        clickFor(name, R.id.next, "最长15个字符");
        type(name, R.id.reset_input, "李华");
        clickFor(name, R.id.next, "账号名已存在");
        save(name, "一二三四五六七八九十一二三四五");

        Activity mail = Robolectric.buildActivity(ResetInfoActivity.class,
                ResetInfoActivity.newIntent(register, ResetInfoActivity.Modify_.MAIL)).setup().get();
        for (String bad : new String[]{"zhangming", "zhangming@", "zhangming@example", "@example.com"}) {
            type(mail, R.id.reset_input, bad);
            clickFor(mail, R.id.next, "请输入合法的邮箱地址");
        }
        // A plus sign, dots and a subdomain must all pass the mail check, and the value must be
        // stored exactly as typed.
        save(mail, "zhang.ming+1@mail.example.cn");
        assertEquals("zhang.ming+1@mail.example.cn", server.account.byMobile("13800000001").getString("email"));
    }

    // --- how a user moves through the screens ---

    /** The app from its launcher, on the Me tab. */
    private MainActivity meTab() {
        MainActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        idleUntil(() -> true);
        return main;
    }

    /** The screen that activity starts (now or once an answer arrives), built from its Intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // setup() creates, starts, resumes and shows the activity, so its views can be clicked at
        // once.
        return Robolectric.buildActivity(screen, assertStarted(from, screen)).setup().get();
    }

    private static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        // peek waits without consuming; getNextStartedActivity then removes the Intent, so a later
        // call sees the next one.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so a tap on an unwired
        // view fails the test here.
        assertTrue(activity.findViewById(id).performClick());
        // Idling runs posted work, so the click's effects can be seen before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks and waits for the toast that answers it. */
    private static void clickFor(Activity activity, int id, String toast) {
        // Clearing first means a toast from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        click(activity, id);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Saves a value on ResetInfoActivity, which closes once the stand-in has it. */
    private static void save(Activity resetInfo, String value) {
        type(resetInfo, R.id.reset_input, value);
        clickFor(resetInfo, R.id.next, "更改成功");
        assertTrue(resetInfo.isFinishing());
    }

    private static void logInOn(Activity login, String mobile, String password) {
        type(login, R.id.account, mobile);
        type(login, R.id.password, password);
        click(login, R.id.login);
        // The login screen finishes on success; waiting for that keeps the user from being read
        // before it is stored.
        idleUntil(login::isFinishing);
        assertEquals(mobile, user().getLoginAccount());
    }

    /**
     * setText fires the screen's text watchers, which is how the tests see buttons turn enabled or
     * disabled after typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static com.daldavel.guoxue.api.dto.UserDto user() {
        try {
            return AccountManager.getInstance().getUser(RuntimeEnvironment.getApplication());
        } catch (UnloginException e) {
            // Turns the checked exception into a test failure, so tests can call user() inline.
            throw new AssertionError("nobody is logged in");
        }
    }

    private static void assertLoggedOut() {
        try {
            AccountManager.getInstance().getUser(RuntimeEnvironment.getApplication());
            // Reaching this line means getUser returned a user instead of throwing.
            fail("still logged in");
        } catch (UnloginException expected) {
        }
    }

    /** A photo, as the gallery or the crop screen leaves it. */
    private static void writeImage(File file, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(142, 27, 27));
        // The bitmap is saved as a JPEG at quality 90, so the activity finds a real image file at
        // the path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
