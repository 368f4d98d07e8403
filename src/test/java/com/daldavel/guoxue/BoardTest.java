/*
 * Runs the community board screens end to end under Robolectric against the test server that
 * AppTestCase provides as server. Each test reaches a screen as a user would. The next screen is
 * built from the intent the previous one started (open), and idleUntil waits out the asynchronous
 * loads before rows are read through row and titles. Media writes image files to external storage
 * and answers MediaStore queries, so the image selector has something to list. Some tests log in
 * or change server.board.posts, so screens opened after that see the changed state.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.api.dto.InteractCommentDto;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.home.campus.CampusActivity;
import com.daldavel.guoxue.business.home.common.ExchangeDetailActivity;
import com.daldavel.guoxue.business.home.common.GalleryActivity;
import com.daldavel.guoxue.business.home.common.GalleryActivity2;
import com.daldavel.guoxue.business.home.common.ImageSelectorActivity;
import com.daldavel.guoxue.business.home.common.InteractCommentAdapter;
import com.daldavel.guoxue.business.home.common.InteractListActivity;
import com.daldavel.guoxue.business.home.common.InteractListModule;
import com.daldavel.guoxue.business.home.common.PostActivity;
import com.daldavel.guoxue.business.home.servants.ServantsActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.event.InteractMsg;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.daldavel.guoxue.HomeTest.next;
import static com.daldavel.guoxue.HomeTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * The open helper here is also imported by ContentTest.
 */
public class BoardTest extends AppTestCase {
    // 小学's posts (王伟's with two comments, 张明's with three photos) and those comments
    static final String READING = "课间诵读《弟子规》", CORNER = "我们班的国学角";
    static final String MINE = "“入则孝，出则悌”，孩子们读得很认真。", HIS = "@张明 谢谢，下周读“谨而信”。";

    @Test
    public void aSectionBoardListsPostsPagedAndReloadsOnAnInteractMsg() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.menu_servants));
        Activity servants = open(main, ServantsActivity.class);
        PullToRefreshBase<ListView> board = board(servants);
        // The first page arrives asynchronously; reading titles before the refresh ends would see
        // an empty adapter.
        idleUntil(() -> !board.isRefreshing());
        // These five titles make up the first page; the pulls below add the rest.
        assertEquals(Arrays.asList("廉政与国学", "抄写《道德经》打卡", "单位读书会招募", "《论语》里的为政之道", "推荐一本《资治通鉴》读本"), titles(board));
        // row scrolls position by position until the title matches, so the row returned is a
        // laid-out child whose views can be read and clicked.
        View row = row(board, R.id.title, "推荐一本《资治通鉴》读本");
        List<String> texts = visibleTexts(row);
        // The row leads with author, time and title, and ends with three label and count pairs:
        // views 21, comments 1, likes 0.
        assertEquals(Arrays.asList("张明", "2016-03-02 12:10", "推荐一本《资治通鉴》读本"), texts.subList(0, 3));
        assertEquals(Arrays.asList("浏览", "21", "评论", "1", "赞", "0"), texts.subList(texts.size() - 6, texts.size()));
        // Clicking img2 below passes index 2, so photo slots count from 0; this post has three
        // photos, so the fourth slot img3 stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.img3).getVisibility());
        row.findViewById(R.id.img2).performClick();
        // next checks that the gallery was started; its intent carries all three photo paths and
        // the tapped index.
        Intent gallery = next(servants, GalleryActivity.class);
        assertEquals(3, gallery.getStringArrayExtra("img_path").length);
        assertEquals(2, gallery.getIntExtra("cur_img", -1));

        // A pull up from the end loads the next page, which adds one post as the sixth title.
        pull(board);
        idleUntil(() -> !board.isRefreshing());
        assertEquals("如何在工作中践行“修身”", titles(board).get(5));
        // At the end of the data a further pull only shows the all-loaded toast, so the count
        // stays at 6.
        pull(board);
        idleUntil(() -> !board.isRefreshing());
        assertEquals("已加载全部", getTextOfLatestToast());
        assertEquals(6, titles(board).size());

        // a post leaves the board elsewhere; an InteractMsg reloads the first page
        server.board.posts.remove(6);
        // After the server drops a post, nothing changes on screen until this event arrives.
        EventBus.getDefault().post(new InteractMsg());
        // The wait keys on the first title because the reload replaces the six loaded rows with
        // page one alone, so the count falls to 5 instead of growing.
        idleUntil(() -> titles(board).get(0).equals("抄写《道德经》打卡"));
        assertEquals(5, titles(board).size());

    }

    @Test
    public void campusListsTheNewestPostOfEachLevelAndMoreListsTheLevel() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.menu_campus));
        Activity campus = open(main, CampusActivity.class);
        // The pager container's first child is the list of school levels, each row showing that
        // level's newest post.
        @SuppressWarnings("unchecked")
        PullToRefreshBase<ListView> levels = (PullToRefreshBase<ListView>) ((ViewGroup) campus.findViewById(R.id.pager_container)).getChildAt(0);
        idleUntil(() -> !levels.isRefreshing());
        View primary = row(levels, R.id.title, CORNER);
        // A level row starts with its more link, then the newest post's title, summary and time,
        // then the view, comment and like counts.
        assertEquals(Arrays.asList("更多", CORNER, "书架、字帖和孩子们的书法作品。", "2016-03-06 15:00",
                "浏览", "26", "评论", "0", "赞", "0"), visibleTexts(primary));
        // CORNER has photos, so its second photo slot is visible.
        assertEquals(View.VISIBLE, primary.findViewById(R.id.img2).getVisibility());
        ListView list = levels.getRefreshableView();
        // Selecting position 3 and laying out makes the fourth level a child; child indexes count
        // from the first visible position, hence the subtraction below.
        list.setSelection(3);
        layout(list);
        // A level without posts shows only the more link and the empty placeholder.
        assertEquals(Arrays.asList("更多", "暂无帖子"), visibleTexts(list.getChildAt(3 - list.getFirstVisiblePosition())));

        primary.findViewById(R.id.v_container).performClick();
        // Tapping the post area passes the whole InteractDto to the detail screen; CORNER's id is
        // "14".
        assertEquals("14", ((InteractDto) next(campus, ExchangeDetailActivity.class).getSerializableExtra("interact")).getId());
        primary.findViewById(R.id.v_more).performClick();
        Activity level = open(campus, InteractListActivity.class);
        idleUntil(() -> !board(level).isRefreshing());
        // The more link opens the level's own board with all three of its posts, newest first.
        assertEquals(Arrays.asList(CORNER, READING, "孩子背《三字经》的小窍门"), titles(board(level)));
        tap(level.findViewById(R.id.post));
        // A post started from a level board arrives with that level already chosen as its
        // category.
        assertEquals("小学", ((TextView) open(level, PostActivity.class).findViewById(R.id.v_category)).getText().toString());
    }

    @Test
    public void aPostShowsItsCommentsAndTheReaderLikesRepliesCopiesAndDeletesOwnThings() {
        // This account wrote MINE and CORNER, as the delete controls below show.
        logIn("13800000001", "guoxue01");
        Activity level = primarySchool();
        Activity post = detail(level, READING);
        PullToRefreshBase<ListView> comments = post.findViewById(R.id.comment_list);
        // The list holds the post itself as its first row plus READING's two comments, so 3 rows;
        // each reply below adds one and a delete takes one away.
        idleUntil(() -> comments.getRefreshableView().getCount() == 3);
        assertEquals(Arrays.asList("王伟", "2016-03-05 10:00", READING, "每天课间十分钟，全班一起读一段。", "1"),
                visibleTexts(comments.getRefreshableView().getChildAt(0)));
        // The trash icon is invisible, not gone, because the reader did not write READING.
        assertEquals(View.INVISIBLE, post.findViewById(R.id.trash).getVisibility());
        assertEquals(Arrays.asList("王伟", "2016-03-05 11:20", HIS), visibleTexts(row(comments, R.id.content, HIS)));
        // Only the reader's own comment shows the delete label.
        assertEquals(Arrays.asList("张明", "2016-03-05 10:30", "删除", MINE), visibleTexts(row(comments, R.id.content, MINE)));

        // like, and like again to take it back
        TextView likes = post.findViewById(R.id.like_count);
        ImageView icon = post.findViewById(R.id.like_icon);
        tap(post.findViewById(R.id.like));
        // A like raises the count from 1 to 2 and swaps the icon; the second tap takes it back to
        // 1 and the plain icon.
        idleUntil(() -> likes.getText().toString().equals("2"));
        assertEquals(R.drawable.talk_like_2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(post.findViewById(R.id.like));
        idleUntil(() -> likes.getText().toString().equals("1"));
        assertEquals(R.drawable.talk_like, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // a reply to the post, then one @ a commenter
        EditText input = post.findViewById(R.id.comment_content);
        input.setText("我们班也在读。");
        tap(post.findViewById(R.id.send));
        // A sent reply turns 3 rows into 4 and is followed by the success toast.
        idleUntil(() -> comments.getRefreshableView().getCount() == 4);
        assertEquals("发表成功", getTextOfLatestToast());
        row(comments, R.id.content, "我们班也在读。");
        // Tapping a comment makes the next reply a mention: the hint names that comment's writer,
        // and the sent text gets the mention and a space in front, as the row found below shows.
        row(comments, R.id.content, HIS).findViewById(R.id.v_container).performClick();
        assertEquals("@王伟", input.getHint().toString());
        input.setText("好的");
        tap(post.findViewById(R.id.send));
        idleUntil(() -> comments.getRefreshableView().getCount() == 5);
        View reply = row(comments, R.id.content, "@王伟 好的");

        // long-press copies a comment; the commenter deletes an own one
        reply.findViewById(R.id.v_container).performLongClick();
        ((ViewGroup) getLatestDialog().findViewById(R.id.option_container)).getChildAt(0).performClick();
        // The first option of the long-press dialog copied the comment; the clipboard holds the
        // typed text without the mention.
        ClipboardManager clipboard = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好的", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Deleting needs a confirm in a dialog; the list then falls from 5 to 4 rows.
        tap(reply.findViewById(R.id.delete));
        inDialog(R.id.confirm_button);
        idleUntil(() -> comments.getRefreshableView().getCount() == 4);
        assertEquals("删除成功", getTextOfLatestToast());

        // the author deletes a post: it leaves the board
        Activity own = detail(level, CORNER);
        // Here the reader wrote the post, so the trash icon shows.
        assertEquals(View.VISIBLE, own.findViewById(R.id.trash).getVisibility());
        tap(own.findViewById(R.id.trash));
        inDialog(R.id.confirm_button);
        // A deleted post closes its detail screen, and the board reloads without it, leaving two
        // titles.
        idleUntil(own::isFinishing);
        idleUntil(() -> titles(board(level)).equals(Arrays.asList(READING, "孩子背《三字经》的小窍门")));
    }

    @Test
    public void aNewPostWithPhotosFromTheDeviceAndTheCameraHeadsTheBoard() {
        // Four images: three under the Camera folder and one under Pictures, which the folder list
        // below counts as 4, 3 and 1.
        Media.seed("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.jpg", "Pictures/d.jpg");
        Activity level = primarySchool();
        Activity post = write(level);
        // The post screen opened from a level board comes with that level as its category.
        assertEquals("小学", text(post, R.id.v_category));
        type(post, R.id.v_title, "读《孟子》有感");
        type(post, R.id.v_content, "孩子们最喜欢“揠苗助长”的故事。");
        tap(post.findViewById(R.id.v_submit));
        // Submitting while logged out starts the login screen instead of sending; after logIn the
        // same screen goes on.
        next(post, LoginActivity.class);
        logIn("13800000002", "guoxue02");

        // three photos of the Camera folder, one of them previewed
        tap(post.findViewById(R.id.v_img_add));
        inDialog(R.id.button_gallery);
        // The gallery choice starts the selector for a result; Robolectric does not run it, so the
        // test builds it from the recorded intent and later hands its result intent back with
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick.intent).setup().get();
        tap(selector.findViewById(R.id.selector_folder));
        ListView dirs = selector.findViewById(R.id.selector_dir_list);
        layout(dirs);
        assertEquals(Arrays.asList("所有图片", "4张", "Camera", "3张", "Pictures", "1张"), visibleTexts(dirs));
        // Row 0 is the all-images entry, so row 1 is the Camera folder.
        tap(dirs.getChildAt(1));
        GridView grid = selector.findViewById(R.id.selector_grid);
        layout(grid);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) tap(grid.getChildAt(i).findViewById(R.id.img_selected));
        // The confirm label counts picks against the cap: 3 of 9.
        assertEquals("完成(3/9)", text(selector, R.id.selector_confirm));
        // Tapping the picture itself, not its check mark, previews only that one image, so the
        // pager holds one page.
        tap(grid.getChildAt(0).findViewById(R.id.img));
        assertEquals(1, ((ViewPager) open(selector, GalleryActivity2.class).findViewById(R.id.hacky_view_pager)).getAdapter().getCount());
        tap(selector.findViewById(R.id.selector_confirm));
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        // one from the camera, then one removed
        tap(post.findViewById(R.id.v_img_add));
        inDialog(R.id.button_camera);
        ShadowActivity.IntentForResult camera = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns RESULT_OK with no data; slot v_img3 then shows, so three picked plus
        // one taken make four photos in slots 0 to 3.
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, post.findViewById(R.id.v_img3).getVisibility());
        // Tapping a shown photo offers deletion; removing one leaves three, so v_img3 hides again.
        tap(post.findViewById(R.id.v_img1));
        inDialog(R.id.delete_button);
        assertEquals(View.GONE, post.findViewById(R.id.v_img3).getVisibility());

        // The cache directory is created before the submit.
        new File(Configuration.cacheDir).mkdirs();
        tap(post.findViewById(R.id.v_submit));
        // A successful submit closes the screen and shows the success toast.
        idleUntil(post::isFinishing);
        assertEquals("发表成功", getTextOfLatestToast());
        // The new post heads the board once the board has reloaded.
        idleUntil(() -> titles(board(level)).get(0).equals("读《孟子》有感"));
        View row = row(board(level), R.id.title, "读《孟子》有感");
        // The row names the second logged-in account as author and fills three photo slots, img0
        // to img2, not img3.
        assertEquals("李华", visibleTexts(row).get(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img3).getVisibility());
    }

    @Test
    public void theGalleryPagesAPostsPhotosAndALongPressSavesOne() throws Exception {
        Activity level = primarySchool();
        // img1 is the second photo, so the gallery opens at index 1 of three.
        row(board(level), R.id.title, CORNER).findViewById(R.id.img1).performClick();
        Intent intent = next(level, GalleryActivity.class);
        // The gallery intent is taken with next and the activity is built from it directly.
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.hacky_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // With more than one photo the position indicator shows.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.indicator).getVisibility());

        // The save goes under Configuration.baseDir, which has to exist first.
        new File(Configuration.baseDir).mkdirs();
        layout(pager);
        // ViewPager keeps neighbouring pages as children too; the current one is the child whose
        // left edge equals the pager's scroll offset, and only it gets the long press.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performLongClick();
        }
        ((ViewGroup) getLatestDialog().findViewById(R.id.option_container)).getChildAt(0).performClick();
        // String.valueOf turns a missing toast into "null" instead of throwing while the save is
        // still running.
        idleUntil(() -> String.valueOf(getTextOfLatestToast()).startsWith("已保存到"));
        // The toast reads the prefix and then the saved path, so cutting the prefix off gives the
        // file.
        File saved = new File(getTextOfLatestToast().substring("已保存到".length()));
        assertEquals(Configuration.baseDir, saved.getParent());
        // The saved file must hold the same bytes as the photo's URL, index 1 being the photo on
        // screen.
        try (InputStream photo = new URL(intent.getStringArrayExtra("img_path")[1]).openStream()) {
            assertArrayEquals(photo.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // The save ends with a media-scanner broadcast for that file, the first broadcast the
        // application sent.
        Intent scan = shadowOf(getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void aReaderMustLogInToLikeOrReplyAndOnlyTheWriterMayDelete() throws Exception {
        Activity post = detail(primarySchool(), READING);
        PullToRefreshBase<ListView> comments = post.findViewById(R.id.comment_list);
        idleUntil(() -> comments.getRefreshableView().getCount() == 3);
        // Without a login neither the post's trash nor any comment's delete control shows.
        assertEquals(View.INVISIBLE, post.findViewById(R.id.trash).getVisibility());
        assertEquals(View.INVISIBLE, row(comments, R.id.content, MINE).findViewById(R.id.delete).getVisibility());
        // Liking without a login shows a toast and starts the login screen; the count stays at 1.
        tap(post.findViewById(R.id.like));
        assertEquals("您尚未登录，请登录后操作", getTextOfLatestToast());
        next(post, LoginActivity.class);
        type(post, R.id.comment_content, "好");
        // Sending a reply without a login shows its own toast and also starts the login screen.
        tap(post.findViewById(R.id.send));
        assertEquals("未登录，请登录后再评论", getTextOfLatestToast());
        next(post, LoginActivity.class);
        assertEquals("1", text(post, R.id.like_count));

        // 王伟 has no phone; he is stored as a login would store him
        AccountManager.getInstance().saveUser(getApplication(), JSON.parseObject(server.account.user(3).toJSONString(), UserDto.class));
        // The server's user is round-tripped through JSON into a UserDto and saved. A fresh detail
        // screen built from the same intent reads that account; the screen already open is not
        // reused.
        Activity writer = Robolectric.buildActivity(ExchangeDetailActivity.class, post.getIntent()).setup().get();
        PullToRefreshBase<ListView> list = writer.findViewById(R.id.comment_list);
        idleUntil(() -> list.getRefreshableView().getCount() == 3);
        // This account wrote READING and HIS, so the trash and HIS's delete show, while MINE's
        // stays invisible.
        assertEquals(View.VISIBLE, writer.findViewById(R.id.trash).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.content, HIS).findViewById(R.id.delete).getVisibility());
        assertEquals(View.INVISIBLE, row(list, R.id.content, MINE).findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void aPostHoldsAtMostNinePhotos() {
        // Ten images, one more than a post may hold.
        String[] paths = new String[10];
        for (int i = 0; i < 10; i++) paths[i] = "DCIM/Camera/" + i + ".jpg";
        Media.seed(paths);
        logIn("13800000001", "guoxue01");
        Activity post = write(primarySchool());
        // eight photos, then the selector allows one more
        for (int[] pick : new int[][]{{9, 8}, {1, 2}}) {
            // Each pair is the selector size the post screen requests and the images then ticked:
            // first 9 free and 8 ticked, then 1 free and 2 tried.
            tap(post.findViewById(R.id.v_img_add));
            inDialog(R.id.button_gallery);
            ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
            // The size extra is how many more photos the selector may return: 9 with none chosen,
            // then 9 - 8 = 1.
            assertEquals(pick[0], request.intent.getIntExtra("size", -1));
            Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
            GridView grid = selector.findViewById(R.id.selector_grid);
            layout(grid);
            // Ticking a second image when one is allowed shows the limit toast checked below.
            for (int i = 0; i < pick[1]; i++) tap(grid.getChildAt(i).findViewById(R.id.img_selected));
            tap(selector.findViewById(R.id.selector_confirm));
            shadowOf(post).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        }
        assertEquals("你最多只能选1张照片", getTextOfLatestToast());
        // Nine photos fill slots v_img0 to v_img8, so the add button hides.
        assertEquals(View.VISIBLE, post.findViewById(R.id.v_img8).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.v_img_add).getVisibility());
    }

    @Test
    public void anEmptyPostIsNotSent() {
        logIn("13800000001", "guoxue01");
        Activity post = write(primarySchool());
        int before = server.board.posts.size();
        // An empty title is refused first, with its own toast.
        tap(post.findViewById(R.id.v_submit));
        assertEquals("标题不能为空", getTextOfLatestToast());
        type(post, R.id.v_title, "标题");
        // Content made of spaces counts as empty.
        type(post, R.id.v_content, "   ");
        tap(post.findViewById(R.id.v_submit));
        assertEquals("内容不能为空", getTextOfLatestToast());
        // Letting queued work run gives any request time to reach the server before the count is
        // compared.
        idleUntil(() -> true);
        assertEquals(before, server.board.posts.size());
        // A refused post keeps its screen open.
        assertFalse(post.isFinishing());
    }

    @Test
    public void aBoardShowsItsOwnLevelsCachedFirstPageBeforeTheAnswer() {
        // Loading the board once leaves its first page in the cache.
        primarySchool();
        // The server then loses a post.
        server.board.posts.remove(14);
        assertEquals(Arrays.asList(CORNER, READING, "孩子背《三字经》的小窍门"),
                titles(board(level(InteractListModule.InteractCategory.PRIMARY_SCHOOL).create().get())));
        // The high-school board was never loaded, so it has nothing cached and starts empty.
        assertEquals(0, titles(board(level(InteractListModule.InteractCategory.HIGH_SCHOOL).create().get())).size());
    }

    @Test
    public void aRecycledRowShowsNoPortraitOfTheRowBefore() {
        InteractDto post = new InteractDto(), bare = new InteractDto();
        // The first item has a portrait and the second none; the helper gets the adapter, both
        // items and the portrait view's id.
        post.setPortrait(photo());
        assertRecycledRowDropsPicture(new InteractListModule.InteractListAdapter(getApplication(), Module.Category.CAMPUS), post, bare, R.id.portrait);
        InteractCommentDto comment = new InteractCommentDto(), plain = new InteractCommentDto();
        comment.setContent(MINE);
        plain.setContent(HIS);
        comment.setPortrait(photo());
        // The same check for the comment adapter; the two comments differ in content as well as
        // portrait.
        assertRecycledRowDropsPicture(new InteractCommentAdapter(getApplication(), Module.Category.CAMPUS), comment, plain, R.id.portrait);
    }

    @Test
    public void aPhotoThatComesBackToAPostMadeAnewIsDropped() {
        logIn("13800000002", "guoxue02");
        Activity level = primarySchool();
        tap(level.findViewById(R.id.post));
        // The post screen is kept as an ActivityController so that it can be recreated.
        ActivityController<PostActivity> post = Robolectric.buildActivity(PostActivity.class, shadowOf(level).getNextStartedActivity()).setup();
        tap(post.get().findViewById(R.id.v_img_add));
        inDialog(R.id.button_camera);
        // the system makes the screen anew while the camera is in front
        post.recreate();
        // The camera result, RESULT_OK with no data, reaches the recreated screen; v_img0 staying
        // hidden shows that no photo was added.
        shadowOf(post.get()).callOnActivityResult(4962, Activity.RESULT_OK, null);
        assertEquals(View.GONE, post.get().findViewById(R.id.v_img0).getVisibility());
    }

    /**
     * Builds the level board without creating it, so callers choose create() or setup(); the
     * module is CAMPUS in every case.
     */
    static ActivityController<InteractListActivity> level(InteractListModule.InteractCategory category) {
        return Robolectric.buildActivity(InteractListActivity.class,
                InteractListActivity.createIntent(getApplication(), Module.Category.CAMPUS, category));
    }

    /** The 小学 board, as Campus's "更多" opens it. */
    static Activity primarySchool() {
        // setup() creates, starts and resumes the screen, so its first load begins here.
        Activity level = level(InteractListModule.InteractCategory.PRIMARY_SCHOOL).setup().get();
        idleUntil(() -> !board(level).isRefreshing());
        return level;
    }

    /** Opens the post with that title from the board. */
    static Activity detail(Activity level, String title) {
        row(board(level), R.id.title, title).performClick();
        return open(level, ExchangeDetailActivity.class);
    }

    /** Opens PostActivity from the board's post button. */
    static Activity write(Activity level) {
        tap(level.findViewById(R.id.post));
        return open(level, PostActivity.class);
    }

    /** Builds the screen that from started last, as the user reaches it (any class when expected is null). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen is opened
        // once; a second call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null expected skips the check, for callers that take whatever screen the tap opened.
        if (expected != null) assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity;
        try {
            // The class comes from the intent's component, so a null expected still builds the
            // right screen.
            activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Lets the new screen's queued work run before the caller reads it.
        idleUntil(() -> true);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static PullToRefreshBase<ListView> board(Activity activity) {
        // The post list of any screen that has one, such as the servants section or a level board.
        return (PullToRefreshBase<ListView>) activity.findViewById(R.id.interact_list_view);
    }

    /** A pull up from the end of a PullToRefresh list. */
    static void pull(PullToRefreshBase<ListView> view) {
        ListView list = view.getRefreshableView();
        // Selecting the last row and laying out puts the list at its end, where a pull up means
        // load more.
        list.setSelection(list.getCount() - 1);
        layout(list);
        // All three events share one time t.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // y starts at 400 and ends at 400 - 300 = 100: a 300-pixel drag upward at x 100.
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 100, 400 - step[1] * 300, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the load the pull started.
        idleUntil(() -> true);
    }

    /** The titles of the posts a board shows. */
    static List<String> titles(PullToRefreshBase<ListView> board) {
        ListView list = board.getRefreshableView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for a fresh view per position, null meaning no view to reuse, so
            // every item is read, not only the rows on screen.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The row whose view of that id shows that text, as the list shows it (scrolled into view). */
    static View row(PullToRefreshBase<ListView> board, int id, String text) {
        ListView list = board.getRefreshableView();
        // Starts after the header views, which are not post rows.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Each position is selected and laid out so that its row exists as a child before it
            // is read.
            list.setSelection(i);
            layout(list);
            // Children count from the first visible position.
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) return row;
        }
        // Fails the test when no row matches.
        throw new AssertionError("no row " + text);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void inDialog(int id) {
        getLatestDialog().findViewById(id).performClick();
    }

    static void layout(View view) {
        // Exact 480 by 800 measure specs give the view a size without a window, so a list creates
        // its child rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The device's images as MediaStore lists them, written under external storage. */
    public static class Media extends ContentProvider {
        /**
         * Static, so seed and the provider instance Robolectric creates share one list; seed
         * clears it before each fill.
         */
        static final List<String> images = new ArrayList<>();

        static void seed(String... paths) {
            images.clear();
            for (String path : paths) {
                // Each file is made under external storage with its folders and holds its own path
                // as content, so the selector can group images by folder.
                File file = new File(Environment.getExternalStorageDirectory(), path);
                file.getParentFile().mkdirs();
                try {
                    Files.write(file.toPath(), path.getBytes());
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                // Keeps the full paths, which query returns.
                images.add(file.getPath());
            }
            // Registers the provider under MediaStore.AUTHORITY, after the list is filled, so the
            // app's MediaStore queries reach it.
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores uri, projection, selection and order, and returns every seeded path in seed
            // order as one DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String image : images) cursor.addRow(new Object[]{image});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The other operations do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
