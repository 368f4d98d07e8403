/*
 * Drives the home dashboard of MainActivity against the test server. Taps on banner ads, cards,
 * "more" buttons and section menus are each checked by the class of the screen they start. The
 * cached dashboard is checked offline and again after a connectivity broadcast, and each section's
 * tabs are checked against its toolbar. The static helpers tap and next are shared with the other
 * test classes. next takes started screens one at a time in start order, so each tap that opens a
 * screen must be followed by exactly one next, in the same order.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.guoxue.api.dto.AdDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.home.campus.CampusActivity;
import com.daldavel.guoxue.business.home.citizen.CitizenActivity;
import com.daldavel.guoxue.business.home.consultation.ActDetailActivity;
import com.daldavel.guoxue.business.home.consultation.ActsActivity;
import com.daldavel.guoxue.business.home.consultation.ConsultationActivity;
import com.daldavel.guoxue.business.home.consultation.ConsultationDetailActivity;
import com.daldavel.guoxue.business.home.entrepreneur.EntrepreneurActivity;
import com.daldavel.guoxue.business.home.science.ScienceActivity;
import com.daldavel.guoxue.business.home.servants.ServantsActivity;
import com.daldavel.guoxue.widget.MImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @Test
    public void dashboardTapsOpenTheEventsHeadlinesAndSections() {
        MainActivity main = startApp();
        TextView headline = main.findViewById(R.id.today_headline_title);
        // Waits until the dashboard data has arrived, judged by the headline title gaining text,
        // before the banner's children are read.
        idleUntil(() -> headline.getText().length() > 0);
        ViewGroup banner = main.findViewById(R.id.banner);
        // the ads name event 1 (category "1") and headline 1 (category "0"), each shown twice
        for (int i = 0; i < banner.getChildCount(); i++) {
            MImageView ad = (MImageView) banner.getChildAt(i);
            ad.performClick();
            // Each ad view carries its AdDto as its tag. Category "1" sends the tap to an event's
            // detail and any other category to a headline's detail, and in both cases the id extra
            // is 1.
            boolean event = "1".equals(((AdDto) ad.getCtag()).getCategory());
            assertEquals("1", String.valueOf(next(main, event ? ActDetailActivity.class : ConsultationDetailActivity.class).getExtras().get("id")));
        }

        // taps and opened are parallel arrays: the i-th tap must start the i-th class. Adding a
        // button therefore means adding its screen at the same index. Both the headline "more"
        // button and the consultation menu open ConsultationActivity.
        int[] taps = {R.id.last_act_container, R.id.act_more, R.id.today_headline_container, R.id.headline_more,
                R.id.menu_servants, R.id.menu_entrepreneur, R.id.menu_campus, R.id.menu_science,
                R.id.menu_citizen, R.id.menu_consultation};
        Class<?>[] opened = {ActDetailActivity.class, ActsActivity.class, ConsultationDetailActivity.class,
                ConsultationActivity.class, ServantsActivity.class, EntrepreneurActivity.class,
                CampusActivity.class, ScienceActivity.class, CitizenActivity.class, ConsultationActivity.class};
        for (int i = 0; i < taps.length; i++) {
            tap(main.findViewById(taps[i]));
            Intent intent = next(main, opened[i]);
            // Only index 0 (the last-event card) and index 2 (today's headline card) open a single
            // item and carry an id extra. The list and section screens are not checked for one.
            if (i == 0 || i == 2) assertEquals("1", String.valueOf(intent.getExtras().get("id")));
        }
    }

    @Test
    public void theCachedDashboardShowsFirstAndAReconnectReloadsIt() throws Exception {
        TextView headline = startApp().findViewById(R.id.today_headline_title);
        idleUntil(() -> headline.getText().length() > 0);
        // With the server stopped, the next start can only show what the app kept from the first
        // load.
        server.stop();

        // As on a device, the connectivity broadcast is sticky and reaches the receiver when it
        // registers; the dashboard skips that one.
        getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Cleared so that the toast awaited below comes from the offline start and not from the
        // first start.
        ShadowToast.reset();
        MainActivity offline = startApp();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        TextView cached = offline.findViewById(R.id.today_headline_title);
        assertEquals("国学进校园活动启动", cached.getText().toString());

        server = AppServer.start();
        // Emptied so that new text appearing proves the reconnect reloaded the dashboard, rather
        // than the cached text simply staying in place.
        cached.setText("");
        getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> cached.getText().length() > 0);
        assertEquals("网络已连接，刷新页面中...", ShadowToast.getTextOfLatestToast());
        assertEquals("国学进校园活动启动", cached.getText().toString());
    }

    @Test
    public void eachSectionOpensWithItsTabsAndTheToolbarButtonOfEachTab() {
        MainActivity main = startApp();
        int[] menus = {R.id.menu_servants, R.id.menu_entrepreneur, R.id.menu_campus, R.id.menu_science, R.id.menu_citizen};
        String[] tabs = {"会员互动 精选文章 书籍 名师讲坛", "会员互动 精选文章 书籍 名师讲坛", "会员互动 精选文章 名师讲坛",
                "会员互动 学术精选 学术视频", "会员互动 精选文章 名师讲坛"};
        // the title, then the toolbar button that each tab shows
        String[][] bars = {{"公务员", "发帖", "", "我的书籍", "答题历史"}, {"企业家", "发帖", "搜索", "我的书籍", ""},
                {"校园", "", "", ""}, {"学术", "发帖", "搜索", ""}, {"诵读", "发帖", "搜索", ""}};
        for (int s = 0; s < menus.length; s++) {
            tap(main.findViewById(menus[s]));
            Activity section = BoardTest.open(main, null);
            ViewGroup strip = (ViewGroup) ((ViewGroup) section.findViewById(R.id.pager_indicator)).getChildAt(0);
            // Joining the visible texts with spaces can leave runs of spaces, which are collapsed
            // to one before comparing with the expected tab names.
            assertEquals(tabs[s], String.join(" ", visibleTexts(strip)).replaceAll(" +", " "));
            for (int i = 0; i < strip.getChildCount(); i++) {
                tap(strip.getChildAt(i));
                assertEquals(i, ((ViewPager) section.findViewById(R.id.pager_container)).getCurrentItem());
                // bars[s][i + 1] is the toolbar button of tab i. Where it is empty, trim drops the
                // trailing space: the campus section's first tab, for example, expects only the
                // back label and the title.
                assertEquals(("返回 " + bars[s][0] + " " + bars[s][i + 1]).trim(),
                        String.join(" ", visibleTexts((View) section.findViewById(R.id.back).getParent())));
            }
        }
    }

    static void tap(View view) {
        view.performClick();
        // idleUntil is given a condition that already holds, so tap does not wait on any
        // particular result after the click.
        idleUntil(() -> true);
    }

    /** The screen that activity started last, checked to be of that class. */
    static Intent next(Activity activity, Class<?> expected) {
        // Robolectric hands out each started intent once, so repeated calls walk through the
        // starts in order. If none is pending, the intent is null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
