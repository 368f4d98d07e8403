/*
 * Covers the sections' article lists and their search, an article's comments, likes and sharing
 * through the page's JavaScript bridge, e-book downloads with the My Books screen, and the video
 * lists. section taps a Home tile, opens whatever screen it started and picks a tab. row waits
 * until a row showing a text appears, and pull drags a PullToRefresh list by touch. The test
 * server is shared, so what a test sends shows up in server.content.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.api.dto.BookDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.home.common.ArticleDetailActivity;
import com.daldavel.guoxue.business.home.common.ArticleListActivity;
import com.daldavel.guoxue.business.home.common.MyBookActivity;
import com.daldavel.guoxue.business.home.common.VideoDetailActivity;
import com.daldavel.guoxue.business.home.common.VideoListActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.db.BookDownloaded;
import com.daldavel.guoxue.db.BookDownloadedDao;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.IJavasriptInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.daldavel.guoxue.BoardTest.open;
import static com.daldavel.guoxue.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sections' articles, e-books and videos, each reached from its section's tab as the Home tab
 * opens the section; the screen is tall enough to show a whole first page.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class ContentTest extends AppTestCase {

    @Test
    public void articlesListByTopicWithMoreAndSearch() {
        MainActivity main = startApp();
        // Tab 1 is the article tab.
        Activity servants = section(main, R.id.menu_servants, 1);
        // row waits for the answer, so the texts below are read only after the list has loaded.
        View office = row(servants, "《论语》中的为政以德");
        assertTrue(texts(servants).containsAll(List.of("治大国若烹小鲜", "与学者谈《大学》", "书法里的中国")));

        // A topic's more link opens its full article list.
        tap(office.findViewById(R.id.v_more));
        Activity list = open(servants, ArticleListActivity.class);
        row(list, "清廉自守的古训");
        // List rows carry the topic and the publishing time in one text.
        assertTrue(texts(list).contains("为官之道 2016-03-01 09:00:00"));

        tap(list.findViewById(R.id.magnifier_container));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_input)).setText("清廉");
        // Typing alone runs the search; row waits for its results.
        View found = row(search.getWindow().getDecorView(), "清廉自守的古训");
        // Only matches show, so the topic's other article is absent from the dialog.
        assertFalse(visibleTexts(search.getWindow().getDecorView()).contains("《论语》中的为政以德"));
        tap(found);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The result opens the detail screen for article "2".
        assertEquals("2", detail.getStringExtra("article_id"));

        Activity entrepreneur = section(main, R.id.menu_entrepreneur, 1);
        row(entrepreneur, "儒商精神");
        // The first pull up loads page two, which brings the next title in.
        pull(entrepreneur.findViewById(R.id.article_list), true);
        row(entrepreneur, "胡雪岩的戒欺匾");
        // Clearing toasts makes the wait below see a toast from the second pull only.
        ShadowToast.reset();
        pull(entrepreneur.findViewById(R.id.article_list), true);
        idleUntil(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));

        tap(entrepreneur.findViewById(R.id.magnifier));
        search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_input)).setText("之道");
        row(search.getWindow().getDecorView(), "晋商的家训");
        // Only entries with the keyword in title or summary show: the first matches in its title,
        // the second only in its summary, each with time and view, comment and like counts.
        assertEquals(List.of("之道", "取消", "晋商的家训", "乔家大院里的治家之道。", "2016-03-03 09:00:00", "浏览", "52", "评论", "0", "赞", "0",
                "企业文化中的和", "和而不同，团队之道。", "2016-03-02 09:00:00", "浏览", "44", "评论", "0", "赞", "0"),
                visibleTexts(search.getWindow().getDecorView()));
    }

    @Test
    public void theSearchKeepsToTheTopicAndABlankKeywordFindsNothingQuietly() {
        Activity servants = section(startApp(), R.id.menu_servants, 1);
        tap(row(servants, "《论语》中的为政以德").findViewById(R.id.v_more));
        Activity list = open(servants, ArticleListActivity.class);
        tap(list.findViewById(R.id.magnifier_container));
        Dialog search = ShadowDialog.getLatestDialog();
        View root = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.search_input);
        ShadowToast.reset();
        // A keyword of spaces counts as none.
        input.setText("   ");
        // Pulling the search list down with it neither searches nor shows a toast, and the
        // placeholder area stays.
        pull(search.findViewById(R.id.article_search_list), false);
        assertTrue(search.findViewById(R.id.head_area).isShown());
        assertNull(ShadowToast.getLatestToast());
        input.setText("为政");
        row(root, "《论语》中的为政以德");
        // Results hide the placeholder.
        assertFalse(search.findViewById(R.id.head_area).isShown());
        input.setText("国");
        // The search covers only this topic, so this keyword finds nothing and the placeholder
        // returns with its hint.
        idleUntil(() -> search.findViewById(R.id.head_area).isShown());
        assertEquals(List.of("国", "取消", "暂无文章，请输入关键词搜索"), visibleTexts(root));
        // a keyword typed while a search runs gets its own results
        input.setText("为政");
        // The second keyword is typed before the first search returns; only its results show.
        input.setText("清廉");
        row(root, "清廉自守的古训");
        assertFalse(visibleTexts(root).contains("《论语》中的为政以德"));
    }

    @Test
    public void aLoggedInReaderCommentsDeletesTheCommentLikesAndShares() {
        logIn("13800000001", "guoxue01");
        // Cleared so that index 0 below is this test's share.
        WXAPIFactory.SENT.clear();
        Activity servants = section(startApp(), R.id.menu_servants, 1);
        tap(row(servants, "《论语》中的为政以德").findViewById(R.id.v_container));
        Activity article = open(servants, ArticleDetailActivity.class);
        WebView web = article.findViewById(R.id.webview);
        // The detail page URL carries the article id, the logged-in user's id and name, and the
        // topic.
        assertEquals("http://www.app-host.example/app/servant/appArticleDetail?id=1&uid=1&username=张明&type=为官之道",
                shadowOf(web).getLastLoadedUrl());
        // The screen registers this object with the WebView under "javascriptnew"; the test calls
        // its methods as the page would.
        IJavasriptInterface page = (IJavasriptInterface) shadowOf(web).getJavascriptInterface("javascriptnew");

        // Opens the comment dialog for article "1".
        page.pinglengnew("1", "");
        idleUntil(() -> true);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.input_comment)).setText("学而不思则罔");
        tap(send.findViewById(R.id.input_message));
        // After the success toast the page is told through a javascript: URL holding the new
        // comment's id 2 and the topic, and the dialog closes.
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:comment(2,\"为官之道\")", shadowOf(web).getLastLoadedUrl());
        assertFalse(send.isShowing());
        assertEquals("学而不思则罔", server.content.comments.get("2").getString("content"));

        // Deleting comment "2" needs a confirm and ends with a javascript: callback naming the id;
        // the server no longer has the comment.
        page.deletenewadd("2", "");
        idleUntil(() -> true);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:deletesucceed(2)", shadowOf(web).getLastLoadedUrl());
        assertNull(server.content.comments.get("2"));

        // A like on article "1" records user 1 in the server's likes and calls back with the third
        // argument, 7, unchanged.
        page.zanysenew("1", "", "7");
        idleUntil(() -> "javascript:ceng(7)".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(List.of(1), server.content.likes.get("1"));

        tap(article.findViewById(R.id.share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat));
        // The share request is the first one recorded; its link is the share variant of the detail
        // URL.
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals("http://www.app-host.example/app/servant/appArticleDetailShare?id=1&uid=1&username=张明&type=为官之道",
                ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
    }

    @Test
    public void withoutLoginOrWithoutTextTheReaderSendsNothing() {
        Activity servants = section(startApp(), R.id.menu_servants, 1);
        tap(row(servants, "《论语》中的为政以德").findViewById(R.id.v_container));
        Activity article = open(servants, ArticleDetailActivity.class);
        WebView web = article.findViewById(R.id.webview);
        // Without a login the URL carries uid 0 and an empty name.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/appArticleDetail?id=1&uid=0&username=&type=为官之道"));
        IJavasriptInterface page = (IJavasriptInterface) shadowOf(web).getJavascriptInterface("javascriptnew");

        page.zanysenew("1", "", "7");
        // A like without a login only shows a toast.
        idleUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        page.pinglengnew("1", "");
        idleUntil(() -> true);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.input_comment)).setText("好文");
        // Sending a comment while logged out shows a toast and starts the login screen; the dialog
        // stays open.
        tap(send.findViewById(R.id.input_message));
        assertEquals("您尚未登录，请登录后操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        // Logging in now lets the same open dialog reach its blank check.
        logIn("13800000002", "guoxue02");
        ((EditText) send.findViewById(R.id.input_comment)).setText("  ");
        tap(send.findViewById(R.id.input_message));
        // Whitespace-only text is refused before any request.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The server still has only its one earlier comment and no likes.
        assertEquals(1, server.content.comments.size());
        assertTrue(server.content.likes.isEmpty());
    }

    @Test
    public void booksDownloadOpenInAReaderAndAreDeletedInMyBooks() throws Exception {
        // Tab 2 is the e-book tab.
        Activity entrepreneur = section(startApp(), R.id.menu_entrepreneur, 2);
        for (String title : new String[]{"孙子兵法", "商君书"}) {
            tap(row(entrepreneur, title).findViewById(R.id.download));
            // The button reads the open label once the file is down; the row is looked up afresh
            // on each check, so a rebuilt row is still found.
            idleUntil(() -> "打开".equals(((TextView) row(entrepreneur, title).findViewById(R.id.download)).getText().toString()));
        }
        View sunzi = row(entrepreneur, "孙子兵法");
        // The progress text ends at 100%.
        assertEquals("100%", ((TextView) sunzi.findViewById(R.id.progress)).getText().toString());
        File file = new File(Configuration.ebookDir, "sunzi.txt");
        // The .txt book is saved under Configuration.ebookDir with its text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("兵者，国之大事"));

        // On a downloaded book the same button opens the file: ACTION_VIEW on its path, typed
        // text/plain for this .txt file.
        tap(sunzi.findViewById(R.id.download));
        Intent open = shadowOf(entrepreneur).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file.getAbsolutePath(), open.getData().getPath());
        assertEquals("text/plain", open.getType());

        tap(entrepreneur.findViewById(R.id.my_book));
        MyBookActivity myBooks = open(entrepreneur, MyBookActivity.class);
        // Deleting in My Books removes the row, the file and the database entry.
        tap(row(myBooks, "商君书").findViewById(R.id.delete));
        assertFalse(texts(myBooks).contains("商君书"));
        assertTrue(texts(myBooks).contains("孙子兵法"));
        assertFalse(new File(Configuration.ebookDir, "shangjun.pdf").exists());
        // One database row is left, holding the file path and the book as JSON.
        List<BookDownloaded> rows = new BookDownloadedDao(myBooks).getAllBooks();
        assertEquals(1, rows.size());
        assertEquals(file.getAbsolutePath(), rows.get(0).getBookPath());
        assertEquals("孙子兵法", JSON.parseObject(rows.get(0).getBookInfo(), BookDto.class).getTitle());
        // The section's list learns of the deletion later, so the wait ends when its button reads
        // "点击下载" again.
        idleUntil(() -> "点击下载".equals(((TextView) row(entrepreneur, "商君书").findViewById(R.id.download)).getText().toString()));
    }

    @Test
    public void aBookCountsAsDownloadedWhileItsRowAndFileAreBothThere() {
        MainActivity main = startApp();
        Activity servants = section(main, R.id.menu_servants, 2);
        tap(row(servants, "孟子").findViewById(R.id.download));
        idleUntil(() -> "打开".equals(((TextView) row(servants, "孟子").findViewById(R.id.download)).getText().toString()));
        File file = new File(Configuration.ebookDir, "mengzi.pdf");
        // The database keeps the file's absolute path.
        assertEquals(file.getAbsolutePath(), new BookDownloadedDao(servants).getAllBooks().get(0).getBookPath());

        // Opening the section again finds both row and file, so it shows the book as downloaded.
        Activity again = section(main, R.id.menu_servants, 2);
        idleUntil(() -> "打开".equals(((TextView) row(again, "孟子").findViewById(R.id.download)).getText().toString()));
        tap(row(again, "孟子"));
        // Tapping the row itself also opens the downloaded file, typed application/pdf for this
        // one.
        assertEquals("application/pdf", shadowOf(again).getNextStartedActivity().getType());

        // With the file gone but its row kept, the book counts as not downloaded.
        assertTrue(file.delete());
        Activity gone = section(main, R.id.menu_servants, 2);
        row(gone, "孟子");
        assertEquals("点击下载", ((TextView) row(gone, "孟子").findViewById(R.id.download)).getText().toString());
        // The My Books button is reached after switching to tab 3.
        selectTab(gone, 3);
        tap(gone.findViewById(R.id.my_book));
        MyBookActivity myBooks = open(gone, MyBookActivity.class);
        // My Books then lists nothing and shows its empty text.
        idleUntil(() -> texts(myBooks).contains("还没有下载的书籍"));
    }

    @Test
    public void videosOpenInThePlayerWithTheIdFromTheirPath() {
        MainActivity main = startApp();
        // Tab 2 of the campus section holds the video levels.
        Activity campus = section(main, R.id.menu_campus, 2);
        View university = row(campus, "《诗经》导读");
        // A level with no videos shows a placeholder.
        assertTrue(texts(campus).contains("暂无视频"));
        // of its four videos, a level shows the first three
        assertTrue(visibleTexts(university).containsAll(List.of("《楚辞》导读", "先秦诸子")));
        // The fourth video is left to the level's own list, reached through its more link.
        assertFalse(visibleTexts(university).contains("两汉经学"));
        tap(university.findViewById(R.id.v_more));
        Activity list = open(campus, VideoListActivity.class);
        tap(row(list, "两汉经学"));
        VideoDetailActivity player = open(list, VideoDetailActivity.class);
        // The player shows the title and the id taken from the video's path.
        assertTrue(texts(player).containsAll(List.of("两汉经学", "视频: XMTAwMDAwMDQ0")));

        Activity servants = section(main, R.id.menu_servants, 3);
        tap(row(servants, "王阳明的知行合一"));
        // The servants section's video tab is 3.
        assertTrue(texts(open(servants, VideoDetailActivity.class)).contains("视频: XMjAwMDAwMDAy"));
    }

    @Test
    public void videoListsShowTheirCachedPageWhileTheServerIsDown() {
        MainActivity main = startApp();
        // Visiting both video tabs once leaves their pages cached.
        row(section(main, R.id.menu_campus, 2), "《诗经》导读");
        row(section(main, R.id.menu_servants, 3), "王阳明的知行合一");

        // After the server stops, only cached pages can show.
        server.stop();
        // Cleared so that the count below holds only failures from the repeat visits.
        ShadowToast.reset();
        Activity campusAgain = section(main, R.id.menu_campus, 2);
        Activity servantsAgain = section(main, R.id.menu_servants, 3);
        tap(row(campusAgain, "《诗经》导读").findViewById(R.id.v_video1));
        // A cached video still opens the player with its id.
        assertTrue(texts(open(campusAgain, VideoDetailActivity.class)).contains("视频: XMTAwMDAwMDQx"));
        row(servantsAgain, "王阳明的知行合一");
        // each of the two sections' seven tabs (Campus 3, Servants 4) tells of its failed request once
        idleUntil(() -> ShadowToast.shownToastCount() == 7);
    }

    @Test
    public void theVideoIdIsTakenFromAYoukuPathOrIsThePathItself() {
        // The id is the text between "id_" and ".html", so an "=" inside it stays.
        assertEquals("XMTIz=", DataMatcher.extractVideoId("http://v.youku.com/v_show/id_XMTIz=.html"));
        // A query or fragment after the id is dropped.
        assertEquals("XMTIz", DataMatcher.extractVideoId("http://v.youku.com/v_show/id_XMTIz?from=y1#top"));
        // A value that is not such a path comes back trimmed.
        assertEquals("XMTIz", DataMatcher.extractVideoId(" XMTIz "));
        // null gives null.
        assertNull(DataMatcher.extractVideoId(null));
    }

    /** The section that the Home tab's tile opens, on one of its tabs. */
    private static Activity section(MainActivity main, int tile, int tab) {
        // Each tile opens a different section screen, so open accepts any class.
        tap(main.findViewById(tile));
        Activity section = open(main, null);
        selectTab(section, tab);
        return section;
    }

    private static void selectTab(Activity section, int tab) {
        // The indicator's first child holds one child per tab, indexed from 0.
        tap(((ViewGroup) ((ViewGroup) section.findViewById(R.id.pager_indicator)).getChildAt(0)).getChildAt(tab));
    }

    private static List<String> texts(Activity activity) {
        // Reads the activity's own window, so dialogs, which have their own windows, are left out.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The list row (or grid cell) that shows text, once the answers have arrived. */
    private static View row(View root, String text) {
        // A one-slot array lets the lambda hand out the row it found.
        View[] found = new View[1];
        // Retries until the answers have arrived and the row is shown.
        idleUntil(() -> (found[0] = findRow(root, text)) != null);
        return found[0];
    }

    private static View findRow(View view, String text) {
        // Lists are searched through their current children only, the rows on screen, and no
        // deeper than the row.
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup && view.isShown()) {
            // Other groups are searched only while shown, so views hidden by visibility, such as
            // an unselected tab's content, are skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Pulls the list from its end (up) or its start, by touch, once it has come to rest. */
    private static void pull(View ptr, boolean up) {
        // ptr has to be a PullToRefreshBase wrapping an AbsListView.
        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) ptr).getRefreshableView();
        // Waits for any running refresh to end before dragging.
        idleUntil(() -> !((PullToRefreshBase<?>) ptr).isRefreshing());
        // Pulling up needs the list at its end.
        if (up) list.setSelection(list.getCount() - 1);
        idleUntil(() -> true);
        // Up drags from y 300 to 50 and down from 50 to 300; the move through the midpoint, 175,
        // splits the drag into two steps.
        float from = up ? 300 : 50;
        float to = up ? 50 : 300;
        long t = SystemClock.uptimeMillis();
        // Events are 10 ms apart, all at x 10.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
        // Returns once the load the drag set off has ended.
        idleUntil(() -> !((PullToRefreshBase<?>) ptr).isRefreshing());
    }
}
