/*
 * Tests the daily headlines and events reached from the home dashboard. It covers paged lists with
 * their end-of-list toast, search dialogs that keep only the last keyword's results, and the first
 * page shown offline. It also covers the headline page's comment and delete calls through its
 * JavaScript bridge, sharing, event status colours and the sign-up rules. Each test reaches a
 * screen either by tapping through MainActivity or by building the activity directly, then waits
 * on list contents or toasts before asserting. The static list, texts and text helpers read
 * PullToRefreshBase lists and visible texts, and MeListsTest reuses them.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.home.consultation.ActDetailActivity;
import com.daldavel.guoxue.business.home.consultation.ActDetailWebActivity;
import com.daldavel.guoxue.business.home.consultation.ActsActivity;
import com.daldavel.guoxue.business.home.consultation.ConsultationActivity;
import com.daldavel.guoxue.business.home.consultation.ConsultationDetailActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.daldavel.guoxue.business.me.MyActivityActivity;
import com.daldavel.guoxue.business.me.ResetInfoActivity;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.IJavasriptInterface;
import com.daldavel.guoxue.util.TimeUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.InfoApi;

import static com.daldavel.guoxue.BoardTest.open;
import static com.daldavel.guoxue.BoardTest.row;
import static com.daldavel.guoxue.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily headlines and events, from the home dashboard. */
public class InfoTest extends AppTestCase {

    @Test
    public void headlinesListByPageCachedSearchedAndOpened() {
        Activity list = fromHome(R.id.headline_more, ConsultationActivity.class, R.id.v_consultation_list);
        // The first page holds five headlines.
        PullToRefreshBase<ListView> headlines = list(list, R.id.v_consultation_list);
        assertEquals(List.of("国学进校园活动启动", "全市诵读大赛报名开始", "《论语》新注本出版", "书院讲坛本周开讲", "传统节日文化展开幕"),
                texts(headlines, R.id.title));
        // The first pull loads a second page with one more headline, six in all. A second pull
        // finds nothing more, and the list reports by toast that everything has loaded.
        BoardTest.pull(headlines);
        idleUntil(() -> texts(headlines, R.id.title).size() == 6);
        BoardTest.pull(headlines);
        idleUntil(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));

        tap(list.findViewById(R.id.v_magnifier));
        // The magnifier opens the search dialog, which is read as the latest dialog shown.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_input)).setText("诵读");
        PullToRefreshBase<ListView> found = list(search, R.id.list);
        idleUntil(() -> texts(found, R.id.title).equals(List.of("全市诵读大赛报名开始")));
        // The empty note stays hidden while the search has a result.
        assertFalse(search.findViewById(R.id.empty).isShown());
        row(found, R.id.title, "全市诵读大赛报名开始").performClick();
        // A search result opens the headline's detail, with the headline id passed as a string
        // extra.
        assertEquals("2", HomeTest.next(list, ConsultationDetailActivity.class).getStringExtra("id"));
        ((EditText) search.findViewById(R.id.search_input)).setText("没有的词");
        // A keyword with no match shows the dialog's empty note.
        idleUntil(() -> search.findViewById(R.id.empty).isShown());
        // a keyword typed while a search runs gets its own results
        ((EditText) search.findViewById(R.id.search_input)).setText("论语");
        ((EditText) search.findViewById(R.id.search_input)).setText("节日");
        idleUntil(() -> texts(found, R.id.title).equals(List.of("传统节日文化展开幕")));

        // offline, the list shows the first page kept from the last refresh
        server.stop();
        // With the server stopped, a fresh ConsultationActivity shows five rows, the first page
        // only, not the six that paging reached. The awaited toast is whichever one the failed
        // refresh shows.
        ShadowToast.reset();
        Activity again = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(5, texts(list(again, R.id.v_consultation_list), R.id.title).size());
    }

    @Test
    public void aLoggedInReaderCommentsOnAHeadlineDeletesOnlyTheOwnCommentAndShares() {
        logIn("13800000001", "guoxue01");
        // Cleared so that index 0 of SENT is this test's share request.
        WXAPIFactory.SENT.clear();
        Activity list = fromHome(R.id.headline_more, ConsultationActivity.class, R.id.v_consultation_list);
        row(list(list, R.id.v_consultation_list), R.id.title, "全市诵读大赛报名开始").performClick();
        Activity detail = open(list, ConsultationDetailActivity.class);
        WebView web = detail.findViewById(R.id.h5_web);
        // The detail page's address carries the headline id plus the logged-in user's id and name
        // as query parameters.
        assertEquals("http://www.daily-headlines.example/app/activity/appDailyHeadlines?id=2&uid=1&username=张明",
                shadowOf(web).getLastLoadedUrl());
        // The bridge object the activity registered under this name is called directly, as the
        // page's script would call it.
        IJavasriptInterface page = (IJavasriptInterface) shadowOf(web).getJavascriptInterface("javascriptnew");

        // pinglengnew with headline id 2 opens the comment dialog. After sending, the activity
        // tells the page the new comment's id, 1, through a comment(1) script call, and the server
        // keeps the content under key 1.
        page.pinglengnew("2", "");
        idleUntil(() -> true);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.input_comment)).setText("期待国学课");
        tap(send.findViewById(R.id.input_message));
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:comment(1)", shadowOf(web).getLastLoadedUrl());
        assertEquals("期待国学课", server.info.comments.get(1).getString("content"));

        // another reader's comment stays
        JSONObject other = new JSONObject();
        // Comment 7 belongs to uid 2, another user. Deleting it is refused by the server, whose
        // error code 52033 appears in a toast. The reader's own comment 1 is removed and the page
        // is told through deletesucceed(1).
        other.put("uid", 2);
        server.info.comments.put(7, other);
        deleteOnPage(page, "7");
        idleUntil(() -> "服务器端报错啦，错误码为：52033".equals(ShadowToast.getTextOfLatestToast()));
        deleteOnPage(page, "1");
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:deletesucceed(1)", shadowOf(web).getLastLoadedUrl());
        assertEquals(List.of(7), new ArrayList<>(server.info.comments.keySet()));

        // Sharing to WeChat sends a web page whose address is the share variant of the detail
        // page, with the same id, uid and name.
        tap(detail.findViewById(R.id.ib_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat));
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals("http://www.daily-headlines.example/app/activity/appDailyHeadlinesShare?id=2&uid=1&username=张明",
                ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
    }

    @Test
    public void eventsShowTheirStatusColourSearchAndADetailWithPortraitsMoreAndShare() {
        WXAPIFactory.SENT.clear();
        Activity acts = fromHome(R.id.act_more, ActsActivity.class, R.id.v_act_list);
        PullToRefreshBase<ListView> events = list(acts, R.id.v_act_list);
        assertEquals(List.of("春季国学经典诵读会", "书法体验课", "冬至祭孔典礼", "亲子《三字经》故事会"), texts(events, R.id.v_title));
        // The fourth event is upcoming again, like the first.
        assertEquals(List.of("即将开始", "正在进行", "已经结束", "即将开始"), texts(events, R.id.v_status));
        // The first three rows cover one status each, in the order upcoming, ongoing, ended, so
        // colours[i] is the colour expected for row i.
        int[] colours = {R.color.act_upcoming, R.color.act_ongoing, R.color.act_ended};
        for (int i = 0; i < 3; i++) {
            // A fresh row view is built for each position, so its text colour is the one the
            // adapter sets for that row.
            TextView status = events.getRefreshableView().getAdapter().getView(i, null, events).findViewById(R.id.v_status);
            assertEquals(acts.getColor(colours[i]), status.getCurrentTextColor());
        }

        tap(acts.findViewById(R.id.v_magnifier));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_input)).setText("孔庙");
        PullToRefreshBase<ListView> found = list(search, R.id.list);
        idleUntil(() -> texts(found, R.id.v_title).equals(List.of("冬至祭孔典礼")));
        // a keyword typed while a search runs gets its own results
        ((EditText) search.findViewById(R.id.search_input)).setText("书法");
        ((EditText) search.findViewById(R.id.search_input)).setText("故事");
        idleUntil(() -> texts(found, R.id.v_title).equals(List.of("亲子《三字经》故事会")));

        row(events, R.id.v_title, "春季国学经典诵读会").performClick();
        Activity detail = open(acts, ActDetailActivity.class);
        // The detail fills in after loading. One participant so far means the first portrait is
        // shown and the second hidden.
        idleUntil(() -> texts(detail).contains("春季国学经典诵读会"));
        assertTrue(texts(detail).containsAll(List.of("即将开始", "地址：市图书馆报告厅", "报名人数  1人", "我要报名")));
        assertTrue(detail.findViewById(R.id.v_img0).isShown());
        assertFalse(detail.findViewById(R.id.v_img1).isShown());

        // "More" opens the full event page in ActDetailWebActivity with the event id. Sharing
        // while nobody is logged in sends uid 0.
        tap(detail.findViewById(R.id.v_detail_more));
        WebView more = open(detail, ActDetailWebActivity.class).findViewById(R.id.v_web_view);
        assertEquals("http://www.portal.example/app/activity/appActivityDetail?id=1", shadowOf(more).getLastLoadedUrl());
        tap(detail.findViewById(R.id.v_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat));
        assertEquals("http://www.portal.example/app/activity/appActivity?id=1&uid=0",
                ((WXWebpageObject) ((SendMessageToWX.Req) WXAPIFactory.SENT.get(0)).message.mediaObject).webpageUrl);
    }

    @Test
    public void signUpAsksForABoundPhoneFirstThenShowsTheUserAmongTheParticipantsAndInMyEvents() throws Exception {
        // 王伟 (user 3) has no phone
        UserDto wang = JSON.parseObject(server.account.user(3).toJSONString(), UserDto.class);
        // The server's record of user 3, who has no mobile, is saved locally as the app's current
        // user.
        AccountManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), wang);
        Activity detail = event("1");
        // Without a phone, sign-up is refused with a toast, and ResetInfoActivity is started in
        // the PHONE mode.
        tap(detail.findViewById(R.id.v_sign_up));
        idleUntil(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ResetInfoActivity.Modify_.PHONE,
                HomeTest.next(detail, ResetInfoActivity.class).getSerializableExtra("modify"));

        server.account.user(3).put("mobile", "13800000003"); // bound as BindMobileActivity binds it
        // Once the server record has a mobile, the same tap signs up. The count goes from 1 to 2,
        // the button reads as signed up and is disabled, and a second portrait appears.
        tap(detail.findViewById(R.id.v_sign_up));
        idleUntil(() -> texts(detail).contains("报名人数  2人"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已报名", text(detail, R.id.v_sign_up));
        assertFalse(detail.findViewById(R.id.v_sign_up).isEnabled());
        assertTrue(detail.findViewById(R.id.v_img1).isShown());

        // MyActivityActivity then lists this event among the user's own.
        Activity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        PullToRefreshBase<ListView> myEvents = list(mine, R.id.ActMy_mList);
        idleUntil(() -> texts(myEvents, R.id.v_title).equals(List.of("春季国学经典诵读会")));
    }

    @Test
    public void anEventsStatusFollowsItsTimesAndOnlyAnUpcomingOneTakesSignUps() {
        // isNowInRange returns -1 before the start, 0 within the range and 1 after the end. Start
        // now+60s with end now+120s gives -1; start now-60s with end now+120s gives 0; start
        // now-120s with end now-60s gives 1.
        long now = System.currentTimeMillis();
        String[] times = new String[2];
        JSONObject event = new JSONObject();
        int[] expected = {-1, 0, 1};
        long[] starts = {now + 60_000, now - 60_000, now - 120_000};
        for (int i = 0; i < 3; i++) {
            InfoApi.setTimes(event, starts[i], now + (i == 2 ? -60_000 : 120_000));
            assertEquals(expected[i], TimeUtil.isNowInRange(event.getString("startTime"), event.getString("endTime")));
        }

        // Event 4 is upcoming. With nobody logged in, signing up starts LoginActivity instead.
        Activity upcoming = event("4");
        tap(upcoming.findViewById(R.id.v_sign_up));
        assertEquals(LoginActivity.class.getName(), shadowOf(upcoming).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, event 2 (ongoing) and event 3 (ended) each refuse sign-up with a toast
        // naming the status. Their server sign-up lists still hold only user 1.
        logIn("13800000002", "guoxue02");
        String[] refusals = {"活动正在进行，不能报名", "活动已经结束，不能报名"};
        for (int i = 0; i < 2; i++) {
            Activity detail = event(String.valueOf(i + 2));
            tap(detail.findViewById(R.id.v_sign_up));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("[1]", server.info.signUps.get("2").toString());
        assertEquals("[1]", server.info.signUps.get("3").toString());
    }

    /** Taps the home card's button and builds the screen it opens, once its list has come. */
    private static Activity fromHome(int button, Class<? extends Activity> screen, int list) {
        MainActivity main = startApp();
        tap(main.findViewById(button));
        Activity opened = open(main, screen);
        // Waits for the adapter to have at least one row, so callers can read the first page at
        // once.
        idleUntil(() -> list(opened, list).getRefreshableView().getAdapter().getCount() > 0);
        return opened;
    }

    /** The event's detail as the events list opens it, once loaded. */
    private static Activity event(String id) {
        // Built directly from createIntent with the numeric id. The participant count text filling
        // in marks the load as finished.
        Activity detail = Robolectric.buildActivity(ActDetailActivity.class,
                ActDetailActivity.createIntent(RuntimeEnvironment.getApplication(), Integer.parseInt(id))).setup().get();
        idleUntil(() -> text(detail, R.id.v_number).length() > 0);
        return detail;
    }

    private static void deleteOnPage(IJavasriptInterface page, String commentId) {
        // deletenewadd takes the comment id and headline id 2 and shows a confirmation dialog. Its
        // confirm button sends the delete.
        page.deletenewadd(commentId, "2");
        idleUntil(() -> true);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    }

    @SuppressWarnings("unchecked")
    static PullToRefreshBase<ListView> list(Activity activity, int id) {
        // The cast is unchecked: the view with this id is taken to be a PullToRefreshBase over a
        // ListView.
        return (PullToRefreshBase<ListView>) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static PullToRefreshBase<ListView> list(Dialog dialog, int id) {
        return (PullToRefreshBase<ListView>) dialog.findViewById(id);
    }

    /** The texts of the view of that id in each row of the list. */
    static List<String> texts(PullToRefreshBase<ListView> list, int id) {
        ListView view = list.getRefreshableView();
        List<String> texts = new ArrayList<>();
        // Rows are built with a null convert view, so each is inflated anew and every adapter row
        // is read, not only those on screen.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
