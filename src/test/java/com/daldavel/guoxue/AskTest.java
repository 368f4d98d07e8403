/*
 * Drives the Ask tab end to end against the seeded ask data on the local AppServer. It covers
 * listing, paging and filtering questions, asking with a photo, and reading, answering, accepting,
 * copying and deleting, along with the login and input checks around them. Each test starts the
 * app, switches to the tab and waits for the first page, then acts by clicking views, dispatching
 * touch events and answering recorded activity starts by hand. Robolectric only records the
 * screens the app opens; the tests fetch each Intent with started and build the activity
 * themselves. The tall window lays out a whole page at once, so row can reach any item by
 * position.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldavel.guoxue.api.dto.AnswerDto;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.ask.AnswerAdapter;
import com.daldavel.guoxue.business.ask.AskActivity;
import com.daldavel.guoxue.business.ask.AskFragment;
import com.daldavel.guoxue.business.ask.QuestionAdapter;
import com.daldavel.guoxue.business.ask.QuestionDetailActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.daldavel.guoxue.widget.MImageView;
import com.daldavel.guoxue.widget.PicSelectedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Ask tab against the stand-in's seed (data/ask.json): twelve questions, newest first, ten to
 * a page; the newest by 张明 with answers by 李华 and 王伟, the next by 李华 and the third by 王伟,
 * each answered by 张明.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class AskTest extends AppTestCase {

    @Test
    public void browseQuestions() {
        MainActivity main = openAskTab();
        ListView list = list(main, R.id.question_list);
        // The first page holds ten of the twelve seeded questions.
        assertEquals(10, list.getCount());
        assertEquals("全部问题", text(main, R.id.top_title));
        assertEquals("孩子诵读《三字经》时总是念错字，有什么好办法？", text(row(list, 0), R.id.content));
        assertEquals("2回答", text(row(list, 0), R.id.reply));

        // Pulling up loads the second page and brings the total to 12; pulling down refreshes and
        // resets the list to the first ten.
        pull(main, R.id.question_list, false);
        idleUntil(() -> list.getCount() == 12);
        pull(main, R.id.question_list, true);
        idleUntil(() -> list.getCount() == 10);

        main.findViewById(R.id.filter).performClick();
        // Only flushes the looper so the filter popup is attached before inWindows searches for
        // it.
        idleUntil(() -> true);
        // Choosing a category reloads the list; the wait ends when that load stops refreshing.
        inWindows(R.id.register_student_info_grade1).performClick();
        idleUntil(() -> !refreshing(main, R.id.question_list));
        assertEquals("干部", text(main, R.id.top_title));
        assertEquals(1, list.getCount());
        assertEquals("干部", text(row(list, 0), R.id.v_category));

        row(list, 0).performClick();
        // The detail screen receives the whole QuestionDto in its Intent. Its category field holds
        // a different string from the label the row shows, so the two are checked separately.
        assertEquals("公务员", ((QuestionDto) started(main, QuestionDetailActivity.class).getSerializableExtra("question")).getCategory());

        // the next start shows the cached first page of all questions before the tab is shown
        MainActivity again = startApp();
        assertEquals(10, list(again, R.id.question_list).getAdapter().getCount());
    }

    @Test
    public void askQuestionWithPhoto() throws IOException {
        logIn("13800000001", "guoxue01");
        MainActivity main = openAskTab();
        main.findViewById(R.id.ask).performClick();
        // A tap on the ask button first opens the picture chooser dialog; a long press opens
        // AskActivity directly, without it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PicSelectedDialog);
        dialog.findViewById(R.id.button_gallery).performClick();
        // Answers the gallery pick and then the crop, after which the main screen starts
        // AskActivity with the picture.
        answerPhotoRequests(main, false);
        AskActivity ask = Robolectric.buildActivity(AskActivity.class, started(main, AskActivity.class)).setup().get();
        assertTrue(ask.findViewById(R.id.img).isShown());

        ask.findViewById(R.id.category_container).performClick();
        inWindows(R.id.register_student_info_grade4).performClick();
        assertEquals("学术", text(ask, R.id.v_category));
        ((EditText) ask.findViewById(R.id.content)).setText("《孟子》里的“浩然之气”怎么养？");
        // Runs pending tasks after setText, before submit is tapped.
        idleUntil(() -> true);
        ask.findViewById(R.id.submit).performClick();
        // Submission goes through the server; the screen finishes only once the answer has come
        // back.
        idleUntil(ask::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the QuestionMsg reloads the list, headed by the new question with its photo
        ListView list = list(main, R.id.question_list);
        idleUntil(() -> !refreshing(main, R.id.question_list) && "《孟子》里的“浩然之气”怎么养？".equals(text(row(list, 0), R.id.content)));
        assertEquals("学术", text(row(list, 0), R.id.v_category));
        assertTrue(row(list, 0).findViewById(R.id.img).isShown());
        // The uploaded picture was stored under the server's files path, so the newest question of
        // that user holds a full address into it.
        assertTrue(server.ask.questionsBy(1).get(0).getString("imgPath").startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void readAndAnswer() throws IOException {
        logIn("13800000002", "guoxue02");
        QuestionDetailActivity detail = openQuestion(openAskTab(), "初中生读《史记》从哪几篇开始？");
        ListView answers = list(detail, R.id.answer_list);
        // Two rows: the header describing the question, and its one existing answer.
        idleUntil(() -> answers.getCount() == 2);
        View header = row(answers, 0);
        assertEquals("王伟", text(header, R.id.nickname));
        assertEquals("中学", text(header, R.id.category));
        assertEquals("可以从《项羽本纪》《廉颇蔺相如列传》读起。", text(row(answers, 1), R.id.content));

        detail.findViewById(R.id.add_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_camera).performClick();
        // The camera path writes the photo to the Uri the request named and returns no data; the
        // crop that follows is answered the same way.
        answerPhotoRequests(detail, true);
        assertTrue(detail.findViewById(R.id.answer_img).isShown());
        EditText input = detail.findViewById(R.id.answer_content);
        input.setText("先读《太史公自序》，了解写作缘起。");
        idleUntil(() -> true);
        detail.findViewById(R.id.send).performClick();
        // The new answer becomes the third row, placed at position 1 right under the header, as
        // the later checks show.
        idleUntil(() -> answers.getCount() == 3);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // After a successful send, both the input and the attached picture are reset.
        assertEquals("", input.getText().toString());
        assertFalse(detail.findViewById(R.id.answer_img).isShown());
        View mine = row(answers, 1);
        assertEquals("李华", text(mine, R.id.name));
        assertEquals("先读《太史公自序》，了解写作缘起。", text(mine, R.id.content));
        assertTrue(mine.findViewById(R.id.img).isShown());
    }

    @Test
    public void manageQuestionsAndAnswers() {
        logIn("13800000001", "guoxue01");
        MainActivity main = openAskTab();
        ListView list = list(main, R.id.question_list);

        // the asker accepts 李华's answer; long-press copies an answer
        QuestionDetailActivity detail = openQuestion(main, "孩子诵读《三字经》时总是念错字，有什么好办法？");
        ListView answers = list(detail, R.id.answer_list);
        // Three rows: the header plus the two seeded answers; the one at row 2 is accepted.
        idleUntil(() -> answers.getCount() == 3);
        View byLiHua = row(answers, 2);
        assertEquals("李华", text(byLiHua, R.id.name));
        byLiHua.findViewById(R.id.accepted).performClick();
        // Reads row(answers, 2) anew each round because the list rebinds its rows after the
        // accept.
        idleUntil(() -> row(answers, 2).findViewById(R.id.accepted_tag).isShown());
        // Once one answer is accepted, the accept control disappears from the other answers too.
        assertFalse(row(answers, 1).findViewById(R.id.accepted).isShown());
        // The server stores the accepted answer's id as a string.
        assertEquals("3", server.ask.questionsBy(1).get(0).getString("acceptAnswerId"));
        // The first option of the long-press dialog copies the answer's text to the clipboard.
        row(answers, 1).performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.option_container)).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("把容易错的字写在卡片上，读前先认一遍。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // an own answer to 李华's question is deleted
        detail = openQuestion(main, "“格物致知”在朱熹和王阳明那里分别怎么理解？");
        ListView answers2 = list(detail, R.id.answer_list);
        idleUntil(() -> answers2.getCount() == 2);
        // Deleting one's own answer asks for confirmation in a dialog first.
        row(answers2, 1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> answers2.getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With the only answer gone, the list keeps one row, and that row shows its none view.
        assertTrue(row(answers2, 0).findViewById(R.id.none).isShown());

        // the asker deletes a question: the screen closes and the list loses it
        detail = openQuestion(main, "儒家的义利观对经营企业有什么启发？");
        // The trash button is shown only to the asker, as
        // onlyTheAuthorDeletesAndOnlyTheAskerAcceptsOnce checks.
        detail.findViewById(R.id.trash).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idleUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Checks the shown texts rather than the count, since the list refills to ten from the
        // remaining eleven.
        idleUntil(() -> !refreshing(main, R.id.question_list) && !visibleTexts(list).contains("儒家的义利观对经营企业有什么启发？"));
        assertEquals(10, list.getCount());
    }

    @Test
    public void onlyTheAuthorDeletesAndOnlyTheAskerAcceptsOnce() {
        MainActivity main = openAskTab();
        row(list(main, R.id.question_list), 0).performClick();
        // The Intent for the newest question, reused to build several independent detail screens.
        Intent q12 = started(main, QuestionDetailActivity.class);

        // logged out, and 李华 on 张明's question: no trash, no accept, delete only on her own answer
        QuestionDetailActivity guest = openDetail(q12, 3);
        assertFalse(guest.findViewById(R.id.trash).isShown());
        // hasShown looks through every laid-out row, so neither control may appear anywhere.
        assertFalse(hasShown(list(guest, R.id.answer_list), R.id.delete) || hasShown(list(guest, R.id.answer_list), R.id.accepted));
        logIn("13800000002", "guoxue02");
        QuestionDetailActivity liHua = openDetail(q12, 3);
        ListView answers = list(liHua, R.id.answer_list);
        assertFalse(liHua.findViewById(R.id.trash).isShown());
        // Row 2 holds the logged-in user's own answer and row 1 someone else's; only the own one
        // offers delete.
        assertTrue(row(answers, 2).findViewById(R.id.delete).isShown());
        assertFalse(row(answers, 1).findViewById(R.id.delete).isShown());
        assertFalse(hasShown(answers, R.id.accepted));

        // 张明 accepts one answer; a second screen opened before that may not accept another
        logIn("13800000001", "guoxue01");
        // Both screens are built and loaded before any accept, so the second still shows its
        // accept controls after the first screen has used one.
        QuestionDetailActivity first = openDetail(q12, 3), second = openDetail(q12, 3);
        row(list(first, R.id.answer_list), 2).findViewById(R.id.accepted).performClick();
        idleUntil(() -> row(list(first, R.id.answer_list), 2).findViewById(R.id.accepted_tag).isShown());
        row(list(second, R.id.answer_list), 1).findViewById(R.id.accepted).performClick();
        // The server refuses the second accept and the app toasts its error with the code; the
        // wait matches the full toast text.
        idleUntil(() -> "服务器端报错啦，错误码为：52033".equals(ShadowToast.getTextOfLatestToast()));
        // The refused accept leaves no tag on the second screen, and the server keeps the first
        // accepted id.
        assertFalse(row(list(second, R.id.answer_list), 1).findViewById(R.id.accepted_tag).isShown());
        assertEquals("3", server.ask.questionsBy(1).get(0).getString("acceptAnswerId"));
    }

    @Test
    public void anEmptyAnswerIsRefusedAndALongPressedPictureIsNotSent() throws IOException {
        MainActivity main = openAskTab();
        QuestionDetailActivity detail = openQuestion(main, "初中生读《史记》从哪几篇开始？");
        // Sending while logged out toasts and opens LoginActivity without looking at the input.
        detail.findViewById(R.id.send).performClick();
        assertEquals("您尚未登录，请登录后评论", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(detail, LoginActivity.class).getComponent().getClassName());

        logIn("13800000002", "guoxue02");
        EditText input = detail.findViewById(R.id.answer_content);
        // Whitespace only is refused as empty, so the content is trimmed before the check.
        input.setText("   ");
        idleUntil(() -> true);
        detail.findViewById(R.id.send).performClick();
        assertEquals("答案内容不能为空", ShadowToast.getTextOfLatestToast());

        idleUntil(() -> true);
        detail.findViewById(R.id.add_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_gallery).performClick();
        answerPhotoRequests(detail, false);
        MImageView picture = detail.findViewById(R.id.answer_img);
        assertTrue(picture.isShown());
        // A long press on the attached picture hides it and clears its tag, and the answer sent
        // afterwards carries no picture, as row 1 then shows.
        picture.performLongClick();
        assertFalse(picture.isShown());
        assertNull(picture.getCtag());
        input.setText("《史记》先读列传，故事性强。");
        idleUntil(() -> true);
        detail.findViewById(R.id.send).performClick();
        ListView answers = list(detail, R.id.answer_list);
        idleUntil(() -> answers.getCount() == 3);
        assertFalse(row(answers, 1).findViewById(R.id.img).isShown());
    }

    @Test
    public void aQuestionNeedsALoginACategoryAndTextOrAnImage() {
        MainActivity main = openAskTab();
        // A long press on the ask button opens AskActivity without the picture dialog, so the
        // screen has no image.
        main.findViewById(R.id.ask).performLongClick();
        Intent textOnly = started(main, AskActivity.class);
        AskActivity ask = Robolectric.buildActivity(AskActivity.class, textOnly).setup().get();
        assertFalse(ask.findViewById(R.id.img).isShown());
        ask.findViewById(R.id.submit).performClick();
        assertEquals("您尚未登录，请登录后操作", ShadowToast.getTextOfLatestToast());
        // Only checks that LoginActivity was started; the test stays on the same AskActivity.
        started(ask, LoginActivity.class);

        logIn("13800000001", "guoxue01");
        // Each round adds one missing input and expects the next toast: nothing entered, then text
        // without a category, then text with a category, which succeeds.
        String[] toasts = {"输入为空", "请选择类别", "提交成功"};
        for (String toast : toasts) {
            if (toast.equals("请选择类别")) ((EditText) ask.findViewById(R.id.content)).setText("干部学国学从何入手？");
            if (toast.equals("提交成功")) {
                ask.findViewById(R.id.category_container).performClick();
                inWindows(R.id.register_student_info_grade1).performClick();
            }
            // Flushes pending work after the inputs change and before submit is tapped.
            idleUntil(() -> true);
            ask.findViewById(R.id.submit).performClick();
            idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        // The stored type of the new question is the same value that browseQuestions reads for the
        // first category from the detail Intent.
        assertEquals("公务员", server.ask.questionsBy(1).get(0).getString("type"));
    }

    @Test
    public void theEndOfAListIsEmpty() {
        MainActivity main = openAskTab();
        ListView list = list(main, R.id.question_list);
        pull(main, R.id.question_list, false);
        idleUntil(() -> list.getCount() == 12);
        // Reset so that the wait below sees only a toast raised by the next pull.
        ShadowToast.reset();
        pull(main, R.id.question_list, false);
        // A third page comes back empty: the app toasts and the count stays at 12.
        idleUntil(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()) && !refreshing(main, R.id.question_list));
        assertEquals(12, list.getCount());

        QuestionDetailActivity detail = openQuestion(main, "儒家的义利观对经营企业有什么启发？");
        idleUntil(() -> row(list(detail, R.id.answer_list), 0).findViewById(R.id.none).isShown());
        // A question with no answers shows only the empty row, and pulling on its answer list is
        // disabled.
        assertEquals(PullToRefreshBase.Mode.DISABLED, ((PullToRefreshListView) detail.findViewById(R.id.answer_list)).getMode());
    }

    @Test
    public void aFilterChosenWhileAPageLoadsGetsItsOwnPage() {
        MainActivity main = openAskTab();
        ListView list = list(main, R.id.question_list);
        main.findViewById(R.id.filter).performClick();
        View recital = inWindows(R.id.register_student_info_grade3), all = inWindows(R.id.fragment_ask_filter_all);
        // The second filter is tapped while the first one's page is still loading; only the page
        // for the last choice may be shown.
        recital.performClick();
        all.performClick();
        // Ten rows under the all-questions title prove that the earlier filter's page did not
        // replace it when it arrived later.
        idleUntil(() -> !refreshing(main, R.id.question_list) && list.getCount() > 0);
        assertEquals("全部问题", text(main, R.id.top_title));
        assertEquals(10, list.getCount());

        // nor is the 诵读 page cached as the first page of all questions
        assertEquals(10, list(startApp(), R.id.question_list).getCount());
    }

    @Test
    public void aRecycledRowShowsNoPortraitOfTheRowBefore() {
        MainActivity main = openAskTab();
        // Two bare DTOs: one given a portrait served by the server, one without.
        QuestionDto question = new QuestionDto(), noPortrait = new QuestionDto();
        question.setPortrait(photo());
        assertRecycledRowDropsPicture((QuestionAdapter) list(main, R.id.question_list).getAdapter(), question, noPortrait, R.id.portrait);
        AnswerDto answer = new AnswerDto(), bare = new AnswerDto();
        answer.setId("1");
        bare.setId("2");
        answer.setPortrait(photo());
        // AnswerAdapter is built directly with an empty question, since only row binding is
        // checked here.
        assertRecycledRowDropsPicture(new AnswerAdapter(main, new QuestionDto()), answer, bare, R.id.portrait);
    }

    @Test
    public void aPhotoThatComesBackToAQuestionMadeAnewIsDropped() {
        logIn("13800000002", "guoxue02");
        MainActivity main = openAskTab();
        row(list(main, R.id.question_list), 0).performClick();
        ActivityController<QuestionDetailActivity> detail =
                Robolectric.buildActivity(QuestionDetailActivity.class, started(main, QuestionDetailActivity.class)).setup();
        detail.get().findViewById(R.id.add_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_gallery).performClick();
        // The gallery button starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(detail.get()).getNextStartedActivityForResult().intent.getAction());
        // the system makes the screen anew while the gallery is in front; no crop follows
        detail.recreate();
        // Waits for the recreated screen to reload its answers before delivering the result.
        idleUntil(() -> list(detail.get(), R.id.answer_list).getCount() > 1);
        // Delivers an OK result with a content Uri to the new instance, which never made the
        // request.
        shadowOf(detail.get()).callOnActivityResult(4961, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertNoCrop(detail.get());
    }

    @Test
    public void aPhotoThatComesBackToTheAskTabMadeAnewIsDropped() {
        // Built without startApp, so this test holds the controller and can recreate it. It is
        // destroyed at the end because stopServer destroys only screens started by startApp.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.tab_ask)).setChecked(true);
        idleUntil(() -> !refreshing(main.get(), R.id.question_list) && list(main.get(), R.id.question_list).getCount() > 0);
        main.get().findViewById(R.id.ask).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_camera).performClick();
        // the system makes the main screen anew while the camera is in front, on the Ask tab
        main.recreate();
        idleUntil(() -> !refreshing(main.get(), R.id.question_list) && list(main.get(), R.id.question_list).getCount() > 0);
        // The fragment is looked up by its class-name tag and handed the OK result directly, with
        // no data.
        main.get().getFragmentManager().findFragmentByTag(AskFragment.class.getName()).onActivityResult(4962, Activity.RESULT_OK, null);
        assertNoCrop(main.get());
        main.destroy();
    }

    /** The screen has asked for no crop. */
    private static void assertNoCrop(Activity activity) {
        // Drains every recorded start-for-result; if any of them is a crop, the test fails.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("com.android.camera.action.CROP", next.intent.getAction());
        }
    }

    private static QuestionDetailActivity openDetail(Intent intent, int count) {
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // count includes the header row.
        idleUntil(() -> list(detail, R.id.answer_list).getCount() == count);
        return detail;
    }

    private static boolean hasShown(ListView list, int id) {
        // Flushes first, so that rows bound by the last change are laid out; only the rows laid
        // out now are checked.
        idleUntil(() -> true);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) return true;
        }
        return false;
    }

    /** Taps the question's row in the Ask tab and opens the screen it starts. */
    private static QuestionDetailActivity openQuestion(MainActivity main, String content) {
        ListView list = list(main, R.id.question_list);
        // Scans the rows by position until the content matches, then taps that row.
        for (int i = 0; ; i++) {
            if (content.equals(text(row(list, i), R.id.content))) {
                row(list, i).performClick();
                break;
            }
        }
        return Robolectric.buildActivity(QuestionDetailActivity.class, started(main, QuestionDetailActivity.class)).setup().get();
    }

    /** The latest Intent by which the screen started that one, waited for. */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Drains all recorded starts each round and keeps the last one for that screen; starts
            // of other screens are discarded.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the camera or gallery request, then the crop that follows, with a small photo. */
    private static void answerPhotoRequests(Activity activity, boolean camera) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        // The first start-for-result is the camera or gallery request made from the dialog.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        if (camera) {
            writePhoto(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadow.receiveResult(request, Activity.RESULT_OK, null);
        } else {
            // The gallery returns the picked file's Uri in the result data, so the photo is
            // written to external storage first.
            File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
            writePhoto(Uri.fromFile(photo));
            shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // Receiving the photo makes the screen start a crop, which writes its output to the Uri in
        // EXTRA_OUTPUT.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePhoto(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void writePhoto(Uri uri) throws IOException {
        // The Uri's path is used as a file path, so only file Uris work here.
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private MainActivity openAskTab() {
        MainActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.tab_ask)).setChecked(true);
        PullToRefreshListView ptr = main.findViewById(R.id.question_list);
        // Waits for the first page: not refreshing and at least one row.
        idleUntil(() -> !ptr.isRefreshing() && ptr.getRefreshableView().getCount() > 0);
        return main;
    }

    /** The view with that id in the topmost window that holds one (a popup, a dialog). */
    private static View inWindows(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are searched from the last added down, so a popup or dialog above the activity
        // wins over the same id in the activity itself.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) return view;
        }
        throw new AssertionError("not shown");
    }

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static boolean refreshing(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).isRefreshing();
    }

    /** The row shown at that position of the list (headers count). */
    private static View row(ListView list, int position) {
        idleUntil(() -> true);
        // getChildAt counts from the first visible row, so the position is turned into a child
        // index; a position that is not laid out gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger drawn down (refresh) or up (next page) over the list, ended at its end. */
    private static void pull(Activity activity, int id, boolean down) {
        PullToRefreshListView ptr = activity.findViewById(id);
        ListView list = ptr.getRefreshableView();
        // The list is first scrolled to the edge where the pull starts, since the pull takes over
        // only at that end.
        list.setSelection(down ? 0 : list.getCount() - 1);
        idleUntil(() -> true);
        // From mid-height the finger moves 300 px, down to refresh and up to load the next page;
        // for example, a 1000 px list goes from 500 to 800 or to 200.
        float from = ptr.getHeight() / 2f, to = from + (down ? 300 : -300);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up, 10 ms apart and all at x 50, make one gesture; the halfway move
        // lets the drag be detected before it ends.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
    }
}
