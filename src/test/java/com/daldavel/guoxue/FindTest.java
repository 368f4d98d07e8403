/*
 * Exercises the discover section: the tiles on the main screen, certificate search with its paged
 * lists, and the four paged directory lists with their web detail pages and sharing. It also
 * covers picture clearing on recycled rows in three adapters, and volunteer sign-up with its
 * address wheels. Each step clicks, reads the intent the screen started, and builds the next
 * screen from that intent. The helpers work together: row scrolls a position into view, pull drags
 * a list past its edge to ask for more, and nextStarted waits for and takes a started intent. The
 * inherited server serves first pages of five rows and lets tests edit fixtures or refuse routes.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellara.cascade.activity.CityActivity;
import com.daldavel.guoxue.api.dto.BusinessDto;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.api.dto.ExpertDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.find.AddressActivity;
import com.daldavel.guoxue.business.find.BusinessActivity;
import com.daldavel.guoxue.business.find.BusinessAdapter;
import com.daldavel.guoxue.business.find.BusinessDetailActivity;
import com.daldavel.guoxue.business.find.CertificateDetailActivity;
import com.daldavel.guoxue.business.find.CertificateListActivity;
import com.daldavel.guoxue.business.find.CertificateListAdapter;
import com.daldavel.guoxue.business.find.CertificateSearchActivity;
import com.daldavel.guoxue.business.find.ExpertActivity;
import com.daldavel.guoxue.business.find.ExpertAdapter;
import com.daldavel.guoxue.business.find.ExpertDetailActivity;
import com.daldavel.guoxue.business.find.PartnerActivity;
import com.daldavel.guoxue.business.find.PartnerDetailActivity;
import com.daldavel.guoxue.business.find.SignupActivity;
import com.daldavel.guoxue.business.find.TeachingBaseActivity;
import com.daldavel.guoxue.business.find.TeachingBaseDetailActivity;
import com.daldavel.guoxue.business.find.VolunteerInfoActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import kankan.wheel.widget.WheelView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindTest extends AppTestCase {

    @Test
    public void eachFindTileOpensItsScreen() {
        MainActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.tab_find)).setChecked(true);
        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.sign_up_layout, R.id.certificate_layout, R.id.authority_04, R.id.authority_01,
                R.id.authority_02, R.id.authority_03};
        Class<?>[] screens = {SignupActivity.class, CertificateSearchActivity.class, ExpertActivity.class,
                TeachingBaseActivity.class, BusinessActivity.class, PartnerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Lets the previous pass settle before the next tile is clicked.
            idleUntil(() -> true);
            main.findViewById(tiles[i]).performClick();
            // nextStarted removes the intent it returns, so each pass reads only the intent its
            // own click started.
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void aNameFindsItsOwnersPagedAndAnOwnersCertificatesPaged() {
        CertificateSearchActivity search = Robolectric.buildActivity(CertificateSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.num_name)).setText("张");
        search.findViewById(R.id.submit).performClick();
        CertificateListActivity owners = open(CertificateListActivity.class, nextStarted(search));
        PullToRefreshListView ownerList = owners.findViewById(R.id.list);
        // The first page of five owners is already shown when setup returns, so no wait is needed
        // here.
        assertEquals(5, ownerList.getRefreshableView().getCount());
        // A pull up loads a second page that holds one more owner, six in all. A further pull
        // finds nothing and reports it with a toast.
        pull(ownerList, true);
        idleUntil(() -> ownerList.getRefreshableView().getCount() == 6);
        pull(ownerList, true);
        idleUntil(() -> "没有了".equals(ShadowToast.getTextOfLatestToast()));

        row(ownerList, 0).performClick();
        CertificateDetailActivity detail = open(CertificateDetailActivity.class, nextStarted(owners));
        PullToRefreshListView certificates = detail.findViewById(R.id.list);
        // 1 + 5 is one header row for the owner plus a first page of five certificates. The pull
        // then adds a sixth.
        idleUntil(() -> certificates.getRefreshableView().getCount() == 1 + 5);
        pull(certificates, true);
        idleUntil(() -> certificates.getRefreshableView().getCount() == 1 + 6);
        // Position 0 is the header, whose first text is the owner's name. Position 1 is the first
        // certificate row.
        assertEquals("张明", visibleTexts(row(certificates, 0)).get(0));
        assertEquals(Arrays.asList("国学经典诵读等级证书（一级）", "证书编号：GX2015001", "发证日期：2015-06-01"),
                visibleTexts(row(certificates, 1)));
    }

    @Test
    public void aBlankOrUnknownNameOpensNoList() {
        CertificateSearchActivity search = Robolectric.buildActivity(CertificateSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.num_name);
        Button submit = search.findViewById(R.id.submit);
        // Submit stays disabled for empty or whitespace-only input and becomes enabled once a
        // non-blank name is typed.
        assertFalse(submit.isEnabled());
        input.setText("   ");
        assertFalse(submit.isEnabled());
        input.setText("李四");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // An unknown name only shows a toast, and no activity is started.
        idleUntil(() -> "无此证书".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void theFourListsPageOpenTheirDetailAndKeepTheirFirstPageCached() {
        // Experts have seven entries and the other lists six, so each list needs exactly one extra
        // page after its first five. Each list also opens its detail page on its own host and
        // type.
        browse(ExpertActivity.class, 7, ExpertDetailActivity.class,
                "http://www.studyapp.example/app/discover/discoverDetail?id=1&type=国学专家", false);
        browse(PartnerActivity.class, 6, PartnerDetailActivity.class,
                "http://www.studyapp.example/app/discover/discoverDetail?id=1&type=合作伙伴", true);
        browse(BusinessActivity.class, 6, BusinessDetailActivity.class,
                "http://www.service.example/app/discover/discoverDetail?id=1&type=士商认证", false);
        browse(TeachingBaseActivity.class, 6, TeachingBaseDetailActivity.class,
                "http://www.sample-host.example/app/discover/discoverDetail?id=1&type=传习基地", true);

        String[] paths = {"expertList", "cooperateList", "attestationList", "teachList"};
        for (String path : paths) {
            // Every list route now fails with code 50000, so a reopened list can only show what it
            // kept from an earlier load.
            server.route("/app/discover/" + path, req -> { throw new AppServer.Refusal(50000); });
        }
        for (Class<? extends Activity> screen : Arrays.asList(ExpertActivity.class, PartnerActivity.class,
                BusinessActivity.class, TeachingBaseActivity.class)) {
            PullToRefreshListView cached = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.list);
            idleUntil(() -> !cached.isRefreshing());
            // Five rows after the failed refresh shows that only the first page was cached, not
            // the six or seven paged in earlier.
            assertEquals(screen.getName(), 5, cached.getRefreshableView().getCount());
        }
    }

    /**
     * Opens the list, pages it to the end, then opens the first row's detail, whose page title
     * becomes the bar title and, where it shares, the shared title.
     */
    private void browse(Class<? extends Activity> listScreen, int total, Class<? extends Activity> detailScreen,
                        String url, boolean shares) {
        Activity screen = Robolectric.buildActivity(listScreen).setup().get();
        PullToRefreshListView list = screen.findViewById(R.id.list);
        // The first page of five must be in place before paging, or the pull below would not be at
        // the list's end.
        idleUntil(() -> list.getRefreshableView().getCount() == 5);
        pull(list, true);
        idleUntil(() -> list.getRefreshableView().getCount() == total);
        // Reset so the wait below matches only the toast from this pull, not an older toast with
        // the same text.
        ShadowToast.reset();
        pull(list, true);
        idleUntil(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        // The pull past the end adds no rows.
        assertEquals(total, list.getRefreshableView().getCount());

        row(list, 0).performClick();
        Activity detail = open(detailScreen, nextStarted(screen));
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView reports no title, so one is fed in. Both the bar title and the shared
        // title must take it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", text(detail, R.id.top_title));
        if (shares) {
            // Cleared so that index 0 is this share's request.
            WXAPIFactory.SENT.clear();
            detail.findViewById(R.id.share).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat).performClick();
            // Read right after the click with no wait, so on this path the request must be
            // recorded during the click.
            SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
            assertEquals(url, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
            assertEquals("页面标题", sent.message.title);
        }
    }

    @Test
    public void aRecycledRowShowsNoPictureOfTheRowBefore() {
        // Each adapter gets an entry with a picture and one without, in the order a recycled row
        // would see them, plus the id of the image view to check.
        String photo = photo();
        BusinessDto business = new BusinessDto(), bare = new BusinessDto();
        business.setImgPath(photo);
        assertRecycledRowDropsPicture(new BusinessAdapter(RuntimeEnvironment.getApplication()), business, bare, R.id.img);
        CertificateOwnerDto owner = new CertificateOwnerDto(), noPortrait = new CertificateOwnerDto();
        owner.setPortraitPath(photo);
        assertRecycledRowDropsPicture(new CertificateListAdapter(RuntimeEnvironment.getApplication()), owner, noPortrait, R.id.img);
        ExpertDto expert = new ExpertDto(), noPicture = new ExpertDto();
        expert.setPortraitPath(photo);
        assertRecycledRowDropsPicture(new ExpertAdapter(RuntimeEnvironment.getApplication()), expert, noPicture, R.id.img);
    }

    @Test
    public void anEmptyFirstPageShowsTheNoneView() {
        Class<?>[] screens = {ExpertActivity.class, PartnerActivity.class, BusinessActivity.class, TeachingBaseActivity.class};
        // keys matches screens by index: clearing that fixture array before the screen is built
        // makes its first page empty.
        String[] keys = {"experts", "partners", "businesses", "teachingBases"};
        for (int i = 0; i < screens.length; i++) {
            server.find.data.getJSONArray(keys[i]).clear();
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
            // An empty first page must show the none view and hide the list.
            idleUntil(() -> screen.findViewById(R.id.none).isShown());
            assertFalse(screen.findViewById(R.id.list).isShown());
        }
    }

    @Test
    public void aUserSignsUpAsVolunteerWithAnAddressPickedOnTheWheels() {
        logIn("13800000001", "guoxue01");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        Button button = signup.findViewById(R.id.volunteer);
        // The label comes from a status fetch. Waiting for the enabled sign-up label confirms this
        // user has not applied yet.
        idleUntil(() -> "国学考试报名".equals(button.getText().toString()) && button.isEnabled());
        button.performClick();
        VolunteerInfoActivity form = open(VolunteerInfoActivity.class, nextStarted(signup));
        // The form opens prefilled with the logged-in user's real name and phone number.
        assertEquals("张明", text(form, R.id.volunteer_real_name));
        assertEquals("13800000001", text(form, R.id.phone));

        form.findViewById(R.id.address).performClick();
        // The address screen is started for a result. The IntentForResult keeps the intent that
        // must be passed back with the result.
        ShadowActivity.IntentForResult toAddress = shadowOf(form).getNextStartedActivityForResult();
        AddressActivity address = open(AddressActivity.class, toAddress.intent);
        address.findViewById(R.id.district).performClick();
        ShadowActivity.IntentForResult toCity = shadowOf(address).getNextStartedActivityForResult();
        CityActivity city = open(CityActivity.class, toCity.intent);
        ((WheelView) city.findViewById(R.id.province)).setCurrentItem(1);
        ((WheelView) city.findViewById(R.id.city)).setCurrentItem(1);
        city.findViewById(R.id.ok).performClick();
        // Activities built separately are not linked, so the city result is handed to the address
        // screen by hand. The form gets the address result the same way below.
        shadowOf(address).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("浙江省宁波市海曙区", text(address, R.id.district));
        ((EditText) address.findViewById(R.id.detail_address)).setText("中山西路1号");
        address.findViewById(R.id.confirm).performClick();
        shadowOf(form).receiveResult(toAddress.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The form joins the picked district line with the street, and separately fills the city
        // field from the picked city.
        assertEquals("浙江省宁波市海曙区中山西路1号", text(form, R.id.address));
        assertEquals("宁波市", text(form, R.id.city));

        ((EditText) form.findViewById(R.id.age)).setText("30");
        ((EditText) form.findViewById(R.id.volunteer_time)).setText("每周日下午");
        ((EditText) form.findViewById(R.id.qq)).setText("3012345678");
        idleUntil(() -> true);
        form.findViewById(R.id.submit).performClick();
        // The form finishes only after the server accepts the submission, so the wait is on
        // isFinishing.
        idleUntil(form::isFinishing);
        assertEquals("已申请，请等待审核通过", ShadowToast.getTextOfLatestToast());
        // The sign-up screen built earlier is still alive and updates its button to the
        // under-review label, disabled.
        assertEquals("审核中", button.getText().toString());
        assertFalse(button.isEnabled());
        // The server's record at 1 holds the joined address and the QQ number exactly as typed.
        assertEquals("浙江省宁波市海曙区中山西路1号", server.find.volunteers.get(1).getString("addr"));
        assertEquals("3012345678", server.find.volunteers.get(1).getString("QQ"));

        // A fresh screen fetches the status again and shows the same state, so the state is not
        // just a change on the old button.
        Button reopened = Robolectric.buildActivity(SignupActivity.class).setup().get().findViewById(R.id.volunteer);
        idleUntil(() -> "审核中".equals(reopened.getText().toString()));
        assertFalse(reopened.isEnabled());
    }

    @Test
    public void theButtonFollowsTheVolunteerStatusAndLoggedOutGoesToLogin() {
        // Logged out, the screen starts the login screen as soon as it opens, and a click on the
        // button starts it again.
        SignupActivity loggedOut = Robolectric.buildActivity(SignupActivity.class).setup().get();
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());
        loggedOut.findViewById(R.id.volunteer).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

        // Each row holds a phone number, the expected label, and whether the button should be
        // enabled.
        String[][] users = {{"13800000001", "国学考试报名", "true"}, {"13800000002", "报名成功", "false"}};
        for (String[] user : users) {
            logIn(user[0], "");
            Button button = Robolectric.buildActivity(SignupActivity.class).setup().get().findViewById(R.id.volunteer);
            idleUntil(() -> user[1].equals(button.getText().toString()));
            assertEquals(Boolean.parseBoolean(user[2]), button.isEnabled());
        }
        // Status 2 on the server's record at 2 must produce the rejected label checked below, with
        // the button disabled.
        server.find.volunteers.get(2).put("status", 2);
        Button rejected = Robolectric.buildActivity(SignupActivity.class).setup().get().findViewById(R.id.volunteer);
        idleUntil(() -> "审核未通过".equals(rejected.getText().toString()));
        assertFalse(rejected.isEnabled());
    }

    @Test
    public void theFormChecksNameAddressPhoneMailAndTimeBeforeSending() {
        logIn("13800000001", "guoxue01");
        VolunteerInfoActivity form = Robolectric.buildActivity(VolunteerInfoActivity.class).setup().get();
        // fields, values and toasts are parallel arrays. Each pass types one value, submits, and
        // expects the first check that still fails. The order this shows is name, address, time,
        // mail, then an empty phone. The final value, 1380000000, has only ten digits.
        int[] fields = {R.id.volunteer_real_name, R.id.volunteer_real_name, R.id.address, R.id.email, R.id.phone, R.id.phone};
        String[] values = {"", "张明", "北京市东城区", "zhang@", "", "1380000000"};
        String[] toasts = {"真实姓名不能为空", "地址不能为空", "义工时间不能为空", "邮箱格式不正确", "手机号码不能为空", "手机号码格式不正确"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
            idleUntil(() -> true);
            form.findViewById(R.id.submit).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        idleUntil(() -> true);
        // None of the submits reached the server, and the form stays open.
        assertNull(server.find.volunteers.get(1));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theDistrictFollowsAProvinceOrCityChange() {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        WheelView provinces = city.findViewById(R.id.province);
        WheelView cities = city.findViewById(R.id.city);
        WheelView districts = city.findViewById(R.id.district);
        // The first province, city and district show at start. After district index 2 is chosen, a
        // city change resets the district, and a province change resets both the city and the
        // district wheels to index 0.
        assertEquals("广东省广州市天河区", picked(city));
        districts.setCurrentItem(2);
        assertEquals("广东省广州市海珠区", picked(city));
        cities.setCurrentItem(1);
        assertEquals("广东省深圳市福田区", picked(city));
        provinces.setCurrentItem(3);
        assertEquals("四川省成都市锦江区", picked(city));
        assertEquals(0, cities.getCurrentItem());
        assertEquals(0, districts.getCurrentItem());
    }

    /** The names that OK returns now (this presses OK on a fresh copy of the result). */
    private static String picked(CityActivity city) {
        city.findViewById(R.id.ok).performClick();
        Intent result = shadowOf(city).getResultIntent();
        return result.getStringExtra("province") + result.getStringExtra("city") + result.getStringExtra("district");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it found. getNextStartedActivity removes
        // whatever it returns, so the value has to be saved from the call that succeeded.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The laid-out view of the list's row at that position (headers count). */
    private static View row(PullToRefreshListView pullList, int position) {
        ListView list = pullList.getRefreshableView();
        // setSelection scrolls the row into layout. getChildAt counts only visible children, so
        // the position is offset by the first visible one: position 7 with first visible 3 gives
        // child 4.
        list.setSelection(position);
        idleUntil(() -> true);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger drag on the list after scrolling to its end (up) or start (down). */
    private static void pull(PullToRefreshListView pullList, boolean up) {
        ListView list = pullList.getRefreshableView();
        // Going to the last row (up) or the first row (down) puts the list at the edge where a
        // drag asks for more.
        list.setSelection(up ? list.getCount() - 1 : 0);
        idleUntil(() -> true);
        // The drag starts at the centre and moves 300 pixels up or down in two steps, 150 then
        // 300, ten milliseconds apart, then lifts at the end point.
        float x = pullList.getWidth() / 2f, y = pullList.getHeight() / 2f, dy = up ? -300 : 300;
        long t = SystemClock.uptimeMillis();
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
