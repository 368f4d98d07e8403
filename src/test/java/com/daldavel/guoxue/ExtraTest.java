/*
 * Drives Robolectric activities for WeChat sharing, the WeChat entry screen, the demo screens in
 * the test package and screens that no app code opens. Each test checks its screen through views,
 * toasts, started intents and the requests recorded in WXAPIFactory.SENT. Fixtures come from the
 * inherited server, and a test edits its JSON data before building the screen that fetches it. The
 * share helper walks from a list row to the detail page, then to the share dialog. It returns the
 * request the click appends to SENT, indexed from the size seen before the click, so two shares in
 * one test each get their own request.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.daldavel.guoxue.business.find.FindModelActivity;
import com.daldavel.guoxue.business.find.PartnerActivity;
import com.daldavel.guoxue.business.find.PartnerDetailActivity;
import com.daldavel.guoxue.business.home.campus.CampusExchangeListActivity;
import com.daldavel.guoxue.business.home.campus.CampusVideoListActivity;
import com.daldavel.guoxue.business.home.common.ExchangeDetailActivity;
import com.daldavel.guoxue.business.home.common.ModelActivity;
import com.daldavel.guoxue.business.me.MessageActivity;
import com.daldavel.guoxue.business.me.MyAnswerActivity;
import com.daldavel.guoxue.business.me.MyBookActivity;
import com.daldavel.guoxue.business.me.ResetPwdActivity;
import com.daldavel.guoxue.test.DemoActivity;
import com.daldavel.guoxue.test.EventBusActivity;
import com.daldavel.guoxue.test.Message;
import com.daldavel.guoxue.test.VideoActivity;
import com.daldavel.guoxue.test.ViewPagerActivity;
import com.daldavel.guoxue.test.WebJSActivity;
import com.daldavel.guoxue.third.share.WXEntryActivity;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing to WeChat, the WeChat entry screen, the demo screens of the test package and the
 * screens that nothing in the app opens.
 */
public class ExtraTest extends AppTestCase {

    @Test
    public void aPartnerIsSharedToFriendsWithItsImageAndToMomentsWithTheLogoWhenTheImageFails() {
        // A solid 120-pixel bitmap in one known colour lets the thumbnail be checked later by its
        // width and by one pixel.
        Bitmap red = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFC62828);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Partner 0 points at a PNG the server serves. Partner 1 points at a /files/ address that
        // was never put, so loading its image fails.
        server.find.data.getJSONArray("partners").getJSONObject(0).put("imgPath", server.putFile("partner.png", png.toByteArray()));
        server.find.data.getJSONArray("partners").getJSONObject(1).put("imgPath", server.baseUrl() + "/files/gone.png");
        // Cleared so that the two requests from this test are the only ones recorded.
        WXAPIFactory.SENT.clear();

        Activity list = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        SendMessageToWX.Req friends = share(list, 0, R.id.share_to_wechat);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        assertEquals("http://www.studyapp.example/app/discover/discoverDetail?id=1&type=合作伙伴",
                ((WXWebpageObject) friends.message.mediaObject).webpageUrl);
        assertEquals("国学经典出版社", friends.message.title);
        assertEquals("出版国学经典读本与少儿启蒙教材。", friends.message.description);
        Bitmap thumb = BitmapFactory.decodeByteArray(friends.message.thumbData, 0, friends.message.thumbData.length);
        // The 120-pixel source comes back 60 wide, so the thumbnail is scaled down. Pixel (30,30)
        // is the centre of that 60-pixel thumb, which shows the colour survived the scaling.
        assertEquals(60, thumb.getWidth());
        assertEquals(0xFFC62828, thumb.getPixel(30, 30));

        SendMessageToWX.Req moments = share(list, 1, R.id.share_to_moments);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("明德书院", moments.message.title);
        // When the image cannot be loaded, the thumbnail must equal the bundled weixin_logo
        // drawable as encoded by Util.bitmapToBytes with true, compared byte for byte.
        byte[] logo = Util.bitmapToBytes(BitmapFactory.decodeResource(list.getResources(), R.drawable.weixin_logo), true);
        assertArrayEquals(logo, moments.message.thumbData);
    }

    /** Opens the partner at that row, names it as its page would, and shares it with that button. */
    private static SendMessageToWX.Req share(Activity list, int position, int button) {
        PullToRefreshListView pull = list.findViewById(R.id.list);
        // Rows appear only after the list has loaded, so the click waits until a child exists at
        // that position.
        idleUntil(() -> pull.getRefreshableView().getChildCount() > position);
        pull.getRefreshableView().getChildAt(position).performClick();
        // The row click only records an intent. Building PartnerDetailActivity from that intent is
        // what opens the detail.
        Activity detail = Robolectric.buildActivity(PartnerDetailActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        WebView web = detail.findViewById(R.id.web_view);
        String name = position == 0 ? "国学经典出版社" : "明德书院";
        // The shadow WebView loads no real page, so the title a page would report is passed to the
        // chrome client by hand. The shared title comes from it, which is why the moments share
        // carries the second partner's name.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, name);
        // Counted before the click, so the request returned below is the first one this share adds
        // and not an earlier one.
        int before = WXAPIFactory.SENT.size();
        idleUntil(() -> true);
        detail.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The request may be recorded after the click returns, because the thumbnail image has to
        // be fetched first. Waiting for SENT to grow past before covers that.
        idleUntil(() -> WXAPIFactory.SENT.size() > before);
        return (SendMessageToWX.Req) WXAPIFactory.SENT.get(before);
    }

    @Test
    public void theWeChatEntryScreenAsksTheStandInAndShowsEachResponse() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Register comes first. The launch and support clicks below report their results through
        // toasts.
        entry.findViewById(R.id.register_button).performClick();
        entry.findViewById(R.id.launch_button).performClick();
        // The API object from WXAPIFactory reports a false launch and SDK version 0 here, and both
        // toasts echo that.
        assertEquals("launch result = false", ShadowToast.getTextOfLatestToast());
        entry.findViewById(R.id.support_button).performClick();
        assertEquals("wxSdkVersion = 0\ntimeline not supported", ShadowToast.getTextOfLatestToast());

        // WXEntryActivity also implements the SDK's IWXAPIEventHandler, so onResp is called
        // directly, with no round trip through WeChat.
        IWXAPIEventHandler handler = entry;
        // -1 differs from the three named codes, so the last pass checks the toast shown for any
        // other code.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -1};
        List<String> shown = new ArrayList<>();
        for (int code : codes) {
            // BaseResp is abstract, so an empty anonymous subclass is enough to carry the code.
            BaseResp resp = new BaseResp() {
            };
            resp.errCode = code;
            handler.onResp(resp);
            shown.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Arrays.asList("分享成功", "分享已取消", "分享被拒绝", "分享返回"), shown);
        entry.findViewById(R.id.finish_button).performClick();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theDemoScreenOffersTheLevelsAndParsesItsSampleEnvelope() {
        // DemoActivity prints its sample JSON before and after parsing while setup runs. Stdout is
        // swapped for a buffer and restored in finally, so a failing setup cannot leave it
        // redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        DemoActivity demo;
        try {
            demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        } finally {
            System.setOut(out);
        }
        NumberPicker picker = demo.findViewById(R.id.np);
        // A max value of 8 means nine levels, at indexes 0 to 8. The last one is checked.
        assertEquals(8, picker.getMaxValue());
        assertEquals("幼儿园", picker.getDisplayedValues()[8]);
        String log = printed.toString();
        // Cutting at the pre-parse marker skips earlier output. Both the raw sample and the
        // post-parse marker must come after it.
        String data = log.substring(log.indexOf("========解析前========"));
        assertTrue(data.contains("[{\"img\":[{\"id\":\"1\""));
        assertTrue(data.contains("========解析后========"));
    }

    @Test
    public void theEventBusScreenReceivesItsTwoMessagesWhileOpen() {
        ActivityController<EventBusActivity> screen = Robolectric.buildActivity(EventBusActivity.class).setup();
        // Setup posts two messages, and each one shows a toast, so post_2 is the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("post_2", ShadowToast.getTextOfLatestToast());
        // After destroy the screen no longer receives events, so post_3 adds no toast and the
        // count stays at 2.
        screen.destroy();
        EventBus.getDefault().post(new Message("post_3"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theWebScreensLoadTheirPagesAndThePageAndTheAppCallEachOther() throws Exception {
        WebView video = Robolectric.buildActivity(VideoActivity.class).setup().get().findViewById(R.id.vWebView);
        assertEquals("file:///android_asset/yk.html", shadowOf(video).getLastLoadedUrl());
        // The asset is read directly because the shadow WebView runs no HTML. The check only
        // confirms that it embeds a player address.
        assertTrue(asset(video, "yk.html").contains("player.youku.com/embed/"));

        WebJSActivity screen = Robolectric.buildActivity(WebJSActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/sample.html", shadowOf(web).getLastLoadedUrl());
        screen.findViewById(R.id.button).performClick();
        // The button calls into the page by loading a javascript: URL rather than running script
        // itself.
        assertEquals("javascript:myFunction()", shadowOf(web).getLastLoadedUrl());
        // What myFunction in the page does: call the app's interface with its text.
        String page = asset(web, "sample.html");
        String call = page.substring(page.indexOf("function myFunction()"));
        // 27 is the length of myInterfaceName.showToast( plus its opening quote, so call now
        // starts at the first character of the argument.
        call = call.substring(call.indexOf("myInterfaceName.showToast(\"") + 27);
        WebJSActivity.WebAppInterface app = (WebJSActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("myInterfaceName");
        // The argument runs up to the next quote. Passing it to the registered interface does what
        // the page's own call would do.
        app.showToast(call.substring(0, call.indexOf('"')));
        assertEquals("网页调用了应用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a whole asset as UTF-8. The \A delimiter matches only at the start of the input, so
     * next() returns everything. An empty asset would make next() throw NoSuchElementException.
     */
    private static String asset(View view, String name) throws Exception {
        try (Scanner in = new Scanner(view.getContext().getAssets().open(name), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theViewPagerScreenPagesThroughItsViewsUnderTheIndicator() {
        ViewPagerActivity screen = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.mPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(visibleTexts(pager).contains("view1"));
        // false turns off smooth scrolling, so the page changes at once. The idle that follows
        // lets the pager lay out the new page before its texts are read.
        pager.setCurrentItem(1, false);
        idleUntil(() -> true);
        assertTrue(visibleTexts(pager).contains("view2"));
        pager.setCurrentItem(2, false);
        idleUntil(() -> true);
        assertTrue(visibleTexts(pager).contains("view3"));
        assertTrue(screen.findViewById(R.id.mIndicator).isShown());
    }

    @Test
    public void theScreensThatNothingOpensOpenAndShowWhatTheyFill() {
        // The three rows are already laid out when setup returns, without any waiting.
        ListView rows = Robolectric.buildActivity(FindModelActivity.class).setup().get().findViewById(R.id.list);
        assertEquals(3, rows.getChildCount());

        ModelActivity model = Robolectric.buildActivity(ModelActivity.class).setup().get();
        // The member panel shows first. Each tab click shows its own panel and hides the others,
        // which isShown reflects through parent visibility.
        assertTrue(model.findViewById(R.id.model_member).isShown());
        model.findViewById(R.id.tab_article).performClick();
        assertTrue(model.findViewById(R.id.model_article).isShown());
        assertFalse(model.findViewById(R.id.model_member).isShown());
        model.findViewById(R.id.tab_teacher).performClick();
        assertTrue(model.findViewById(R.id.model_teacher).isShown());
        assertFalse(model.findViewById(R.id.model_article_container).isShown());

        // createIntent needs a context, and a bare Activity supplies one without starting any app
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity exchange = Robolectric.buildActivity(CampusExchangeListActivity.class,
                CampusExchangeListActivity.createIntent(host, "小学")).setup().get();
        ListView posts = ((PullToRefreshListView) exchange.findViewById(R.id.exchange_list)).getRefreshableView();
        idleUntil(() -> posts.getChildCount() > 0);
        // Row texts in layout order: author with time, title, summary, then the view, comment and
        // like labels, each followed by its count.
        assertEquals(Arrays.asList("张明 2016-03-06 15:00", "我们班的国学角", "书架、字帖和孩子们的书法作品。", "浏览", "26", "评论", "0", "赞", "0"),
                visibleTexts(posts.getChildAt(0)));
        posts.getChildAt(0).performClick();
        Intent detail = shadowOf(exchange).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is shared between modules, so the category extra tells it which one it
        // serves. Campus posts must pass Module.Category.CAMPUS.
        assertEquals(Module.Category.CAMPUS, detail.getSerializableExtra("category"));

        Activity videos = Robolectric.buildActivity(CampusVideoListActivity.class,
                CampusVideoListActivity.createIntent(host, "小学")).setup().get();
        ListView videoList = ((PullToRefreshListView) videos.findViewById(R.id.list_video)).getRefreshableView();
        // Exactly two video rows are expected, so the wait is on equality rather than on any row
        // appearing.
        idleUntil(() -> videoList.getChildCount() == 2);
        assertTrue(visibleTexts(videoList).containsAll(Arrays.asList("古诗里的春天", "写好毛笔字")));

        assertTrue(visibleTexts(Robolectric.buildActivity(MyBookActivity.class).setup().get().getWindow().getDecorView())
                .contains("我的书籍"));
        Activity[] backs = {Robolectric.buildActivity(ResetPwdActivity.class).setup().get(),
                Robolectric.buildActivity(MyAnswerActivity.class).setup().get(), Robolectric.buildActivity(MessageActivity.class).setup().get()};
        // ResetPwdActivity's back control is R.id.back, and the other two use R.id.setting_back.
        // backIds pairs each screen with its own id by index.
        int[] backIds = {R.id.back, R.id.setting_back, R.id.setting_back};
        for (int i = 0; i < backs.length; i++) {
            assertTrue(backs[i].findViewById(backIds[i]).isShown());
            backs[i].findViewById(backIds[i]).performClick();
            idleUntil(() -> true);
            // Pressing the back control must finish the screen rather than start another one.
            assertTrue(backs[i].isFinishing());
        }
    }
}
