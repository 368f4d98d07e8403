/*
 * Tests the exam papers under the Me tab and the user's own lists. A paper is answered one
 * question at a time, then scored, reviewed and found in the answer history. Also covered are team
 * papers, empty lists with their notes, the user's posts, replies, questions and answers with
 * their offline first page, lists refreshed by EventBus messages, row recycling, and signed-up
 * events. Screens are reached through MainActivity's Me tab via fromMe or built directly with
 * Robolectric. A paper screen is built from the intent its list row started. The helpers answer,
 * result and options drive and read the paper and review screens.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daldavel.guoxue.api.APIClient;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.ask.QuestionDetailActivity;
import com.daldavel.guoxue.business.home.common.AnswerHistoryActivity;
import com.daldavel.guoxue.business.home.common.ExchangeDetailActivity;
import com.daldavel.guoxue.business.home.common.PaperAnswerActivity;
import com.daldavel.guoxue.business.home.common.PaperDetailActivity;
import com.daldavel.guoxue.business.home.consultation.ActDetailActivity;
import com.daldavel.guoxue.business.home.servants.ServantsActivity;
import com.daldavel.guoxue.business.me.MyActivityActivity;
import com.daldavel.guoxue.business.me.MyAskActivity;
import com.daldavel.guoxue.business.me.InteractListModule;
import com.daldavel.guoxue.business.me.MyPostActivity;
import com.daldavel.guoxue.business.me.OnlineActivity;
import com.daldavel.guoxue.business.me.QuestionListModule;
import com.daldavel.guoxue.util.event.InteractMsg;
import com.daldavel.guoxue.util.event.QuestionMsg;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import static com.daldavel.guoxue.BoardTest.open;
import static com.daldavel.guoxue.BoardTest.row;
import static com.daldavel.guoxue.HomeTest.next;
import static com.daldavel.guoxue.HomeTest.tap;
import static com.daldavel.guoxue.InfoTest.list;
import static com.daldavel.guoxue.InfoTest.text;
import static com.daldavel.guoxue.InfoTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam papers and the lists under the Me tab. */
public class MeListsTest extends AppTestCase {

    @Test
    public void aPaperIsAnsweredOneQuestionAtATimeScoredReviewedAndFoundInTheHistory() {
        logIn("13800000001", "guoxue01");
        MainActivity main = startApp();
        Activity online = fromMe(main, R.id.btn_use_vpn, OnlineActivity.class);
        PullToRefreshBase<ListView> papers = list(online, R.id.id_listview);
        // Each count shows answered over total questions. The two papers have 3 and 2 questions,
        // and none are answered yet.
        idleUntil(() -> texts(papers, R.id.count).equals(List.of("（0/3）", "（0/2）")));
        // The controller is kept so the answering screen can be destroyed once the review has
        // opened.
        ActivityController<PaperDetailActivity> answering = paper(online, "《论语》基础知识");
        Activity paper = answering.get();
        assertEquals(List.of("返回", "《论语》基础知识", "1/3", "“学而时习之”出自《论语》哪一篇？（单选题）", "A、学而", "B、为政", "C、里仁", "下一题"),
                texts(paper));
        // Tapping next with no option checked is refused with a toast, and the paper stays on
        // question 1.
        tap(paper.findViewById(R.id.next));
        assertEquals("你还未选择任何答案", ShadowToast.getTextOfLatestToast());
        answer(paper, "A", R.id.next);
        answer(paper, "B", R.id.next);
        assertEquals(List.of("3/3", "下列属于“四书”的有哪些？（多选题）"), texts(paper).subList(2, 4));
        // On the last question the previous button shows and next is hidden, leaving finish as the
        // way on.
        assertTrue(paper.findViewById(R.id.previous).isShown());
        assertFalse(paper.findViewById(R.id.next).isShown());

        // Question 3's right options are A, C and D, so checking only A and C makes it wrong. Two
        // of three right gives 67, which is 2/3 of 100 rounded.
        answer(paper, "AC", R.id.finish);
        Dialog result = result("共3题，答对2题，得67分");
        // The server stores the submitted score as a string under key 1.
        assertEquals("67", server.info.submitted.get(1).getString("score"));
        // Confirming the result dialog opens PaperAnswerActivity to review the answers.
        tap(result.findViewById(R.id.confirm_button));
        Activity review = open(paper, PaperAnswerActivity.class);
        answering.destroy();
        idleUntil(() -> ((ListView) review.findViewById(R.id.list)).getAdapter().getCount() == 3);
        assertEquals("《论语》基础知识", text(review, R.id.title));
        // the chosen options, then the right ones, checked
        assertEquals(List.of("A、《大学》", "C、《中庸》", "A、《大学》 ✓", "C、《中庸》 ✓", "D、《孟子》 ✓"), options(review, 2));

        // The answer history lists the paper with its score and its count of right answers.
        Activity history = fromMe(main, R.id.btn_myanswer, AnswerHistoryActivity.class);
        PullToRefreshBase<ListView> answered = list(history, R.id.list);
        idleUntil(() -> texts(answered, R.id.score).equals(List.of("67分")));
        assertEquals("我的答题", text(history, R.id.title));
        assertEquals(List.of("共3题，答对：2题"), texts(answered, R.id.right_word));
        // The row's v_container, not the row itself, takes the tap. It opens the same review,
        // whose third question shows the same options and marks.
        row(answered, R.id.title, "《论语》基础知识").findViewById(R.id.v_container).performClick();
        assertEquals(options(review, 2), options(open(history, PaperAnswerActivity.class), 2));

        // the answers kept for the paper are counted in the list
        PullToRefreshBase<ListView> again = list(fromMe(main, R.id.btn_use_vpn, OnlineActivity.class), R.id.id_listview);
        // After all three answers were submitted, the first paper counts 3/3 while the second is
        // unchanged.
        idleUntil(() -> texts(again, R.id.count).equals(List.of("（3/3）", "（0/2）")));
    }

    @Test
    public void aTeamPaperAsksForTheTeamAndAllRightScoresFull() {
        logIn("13800000002", "guoxue02");
        Activity online = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        idleUntil(() -> texts(list(online, R.id.id_listview), R.id.title).size() == 2);
        // The team paper has two questions, and both are answered right here.
        Activity paper = paper(online, "传统节日知识竞赛").get();
        answer(paper, "A", R.id.next);
        // Finish with nothing checked on the last question is refused, just as next is.
        tap(paper.findViewById(R.id.finish));
        assertEquals("你还未选择任何答案", ShadowToast.getTextOfLatestToast());
        answer(paper, "B", R.id.finish);
        // After the last answer a dialog asks for the team name. The submission carries that name
        // and a full 100 for 2 of 2 right.
        Dialog team = ShadowDialog.getLatestDialog();
        ((EditText) team.findViewById(R.id.input_field)).setText("一组");
        tap(team.findViewById(R.id.button_confirm));
        result("共2题，答对2题，得100分");
        JSONObject submitted = server.info.submitted.get(1);
        assertEquals(List.of("一组", "100"), List.of(submitted.getString("team"), submitted.getString("score")));
    }

    @Test
    public void anEmptyHistoryShowsItsNoteInPlaceOfTheList() {
        logIn("13800000002", "guoxue02");
        MainActivity main = startApp();
        tap(main.findViewById(R.id.menu_servants));
        Activity servants = open(main, ServantsActivity.class);
        // The first child of the pager indicator is the strip holding one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) servants.findViewById(R.id.pager_indicator)).getChildAt(0);
        // the book tab offers the downloaded books, the last tab the answer history
        tap(tabs.getChildAt(2));
        assertTrue(servants.findViewById(R.id.my_book).isShown());
        assertFalse(servants.findViewById(R.id.history).isShown());
        tap(tabs.getChildAt(3));
        assertFalse(servants.findViewById(R.id.my_book).isShown());
        tap(servants.findViewById(R.id.history));
        Activity history = open(servants, AnswerHistoryActivity.class);
        // After the refresh ends with nothing, the screen shows only the back button, the title
        // and the empty note.
        idleUntil(() -> !list(history, R.id.list).isRefreshing());
        assertEquals(List.of("返回", "答题历史", "还没有答过试卷"), texts(history));
    }

    @Test
    public void myPostsRepliesQuestionsAndAnswersListWhatTheUserWroteAndOpenIt() {
        logIn("13800000001", "guoxue01");
        MainActivity main = startApp();
        Activity posts = fromMe(main, R.id.btn_mypost, MyPostActivity.class);
        // Page 0 of the pager holds the user's own posts: five rows, and a pull then reports that
        // all have loaded.
        PullToRefreshBase<ListView> mine = page(posts, 0, R.id.interact_list);
        idleUntil(() -> texts(mine, R.id.title).size() == 5);
        assertEquals(List.of("我们班的国学角", "儒商之道", "幼儿园的古诗游戏", "抄写《道德经》打卡", "推荐一本《资治通鉴》读本"), texts(mine, R.id.title));
        BoardTest.pull(mine);
        idleUntil(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the reply tab moves the pager to page 1, whose list holds the posts the user
        // replied to. A row there opens ExchangeDetailActivity.
        tap(posts.findViewById(R.id.MyQuestion_mTabReply));
        assertEquals(1, ((ViewPager) posts.findViewById(R.id.LXH_View_Content)).getCurrentItem());
        PullToRefreshBase<ListView> replied = page(posts, 1, R.id.interact_list);
        assertEquals(List.of("课间诵读《弟子规》", "孩子背《三字经》的小窍门"), texts(replied, R.id.title));
        row(replied, R.id.title, "课间诵读《弟子规》").performClick();
        next(posts, ExchangeDetailActivity.class);

        Activity asks = fromMe(main, R.id.btn_mymyask, MyAskActivity.class);
        PullToRefreshBase<ListView> asked = page(asks, 0, R.id.question_list);
        idleUntil(() -> texts(asked, R.id.content).size() == 4);
        assertEquals("孩子诵读《三字经》时总是念错字，有什么好办法？", texts(asked, R.id.content).get(0));
        ((ViewPager) asks.findViewById(R.id.LXH_View_Content)).setCurrentItem(1);
        assertTrue(((RadioButton) asks.findViewById(R.id.MyQuestion_mTabReply)).isChecked());
        PullToRefreshBase<ListView> answered = page(asks, 1, R.id.question_list);
        assertEquals(List.of("“格物致知”在朱熹和王阳明那里分别怎么理解？", "初中生读《史记》从哪几篇开始？"), texts(answered, R.id.content));
        row(answered, R.id.content, "初中生读《史记》从哪几篇开始？").performClick();
        // The answered question's row passes its QuestionDto, here id 10, to
        // QuestionDetailActivity.
        assertEquals("10", ((com.daldavel.guoxue.api.dto.QuestionDto) next(asks, QuestionDetailActivity.class)
                .getSerializableExtra("question")).getId());

        // offline, each list shows the first page kept from the last refresh
        server.stop();
        // Read straight after setup with no wait, the offline screen already lists the five posts
        // of the first page.
        Activity offline = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        assertEquals(5, texts(page(offline, 0, R.id.interact_list), R.id.title).size());
    }

    @Test
    public void listsFirstEmptyShowWhatTheUserPostsOrAsksNext() {
        // 赵停 has neither posted nor asked
        logIn("13800000004", "guoxue04");
        PullToRefreshBase<ListView> posted = page(Robolectric.buildActivity(MyPostActivity.class).setup().get(), 0, R.id.interact_list);
        PullToRefreshBase<ListView> asked = page(Robolectric.buildActivity(MyAskActivity.class).setup().get(), 0, R.id.question_list);
        // With nothing to list, both lists are hidden.
        idleUntil(() -> !posted.isShown() && !asked.isShown());

        // a post of theirs and a question, which PostActivity and AskActivity announce
        server.board.posts.get(1).put("uid", 4);
        // InteractMsg makes the posts list reload and find post 1, now owned by user 4. The
        // question is published through APIClient, and its success callback posts QuestionMsg,
        // which reloads the question list.
        EventBus.getDefault().post(new InteractMsg());
        APIClient.getInstance().publishQuestion(4, "诵读", "《弟子规》先读哪几章？", null, new APICallback2<BlankDto>(posted.getContext()) {
            @Override public void onSuccess(String message, List<BlankDto> data) {
                EventBus.getDefault().post(new QuestionMsg());
            }

            @Override protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
        // Each list shows again once it has an entry.
        idleUntil(() -> posted.isShown() && asked.isShown());
        assertEquals(List.of("如何在工作中践行“修身”"), texts(posted, R.id.title));
        assertEquals(List.of("《弟子规》先读哪几章？"), texts(asked, R.id.content));
    }

    @Test
    public void aRecycledRowShowsNoPortraitOfTheRowBefore() {
        // For each adapter, an item with a portrait and one without are handed to
        // assertRecycledRowDropsPicture together with the portrait view's id.
        InteractDto post = new InteractDto(), bare = new InteractDto();
        post.setPortrait(photo());
        assertRecycledRowDropsPicture(new InteractListModule.InteractListAdapter(RuntimeEnvironment.getApplication()), post, bare, R.id.portrait);
        QuestionDto question = new QuestionDto(), noPortrait = new QuestionDto();
        question.setPortrait(photo());
        assertRecycledRowDropsPicture(new QuestionListModule.QuestionAdapter(RuntimeEnvironment.getApplication()), question, noPortrait, R.id.portrait);
    }

    @Test
    public void aPaperSentWithoutItsAnswersOpensItsQuestionsUnlabelled() {
        logIn("13800000001", "guoxue01");
        Activity online = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        idleUntil(() -> texts(list(online, R.id.id_listview), R.id.title).size() == 2);
        // The paper is taken from the intent the row started and stripped of its correct answers
        // before the screen is built from it.
        row(list(online, R.id.id_listview), R.id.title, "《论语》基础知识").findViewById(R.id.second_level_container).performClick();
        Intent intent = shadowOf(online).getNextStartedActivity();
        PaperDto paper = (PaperDto) intent.getSerializableExtra("paper");
        paper.setCorrectAnswers(null);
        Activity answering = Robolectric.buildActivity(PaperDetailActivity.class, intent.putExtra("paper", paper)).setup().get();
        idleUntil(() -> text(answering, R.id.indicator).length() > 0);
        // Without the answers, the question appears with no type label, unlike the （单选题） label the
        // full paper shows.
        assertEquals("“学而时习之”出自《论语》哪一篇？", text(answering, R.id.question));
    }

    @Test
    public void myEventsListTheSignedUpEventsWithTheirStatusAndOpenOne() {
        logIn("13800000001", "guoxue01");
        Activity events = fromMe(startApp(), R.id.btn_myactivity, MyActivityActivity.class);
        PullToRefreshBase<ListView> mine = list(events, R.id.ActMy_mList);
        // The two rows are events the user signed up for, one ongoing and one ended. A row passes
        // its event id as an int extra.
        idleUntil(() -> texts(mine, R.id.v_title).size() == 2);
        assertEquals(List.of("书法体验课", "冬至祭孔典礼"), texts(mine, R.id.v_title));
        assertEquals(List.of("正在进行", "已经结束"), texts(mine, R.id.v_status));
        row(mine, R.id.v_title, "冬至祭孔典礼").performClick();
        assertEquals(3, next(events, ActDetailActivity.class).getIntExtra("id", -1));
    }

    /** Taps that button of the Me tab and builds the screen it opens. */
    private static Activity fromMe(MainActivity main, int button, Class<? extends Activity> screen) {
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        // Checking the Me tab's radio button switches MainActivity to that tab before its button
        // is tapped.
        idleUntil(() -> true);
        tap(main.findViewById(button));
        return open(main, screen);
    }

    /** Opens the paper of that title from the list, once its questions have come. */
    private static ActivityController<PaperDetailActivity> paper(Activity online, String title) {
        // The row's second_level_container takes the tap. The started intent is used to build
        // PaperDetailActivity, and the indicator text filling in shows the questions have loaded.
        row(list(online, R.id.id_listview), R.id.title, title).findViewById(R.id.second_level_container).performClick();
        ActivityController<PaperDetailActivity> paper = Robolectric.buildActivity(PaperDetailActivity.class,
                shadowOf(online).getNextStartedActivity()).setup();
        idleUntil(() -> text(paper.get(), R.id.indicator).length() > 0);
        return paper;
    }

    /** The dialog that shows the score, once it shows that. */
    private static Dialog result(String score) {
        // The latest dialog may not be the result dialog yet, so the view is checked for null
        // before its text is compared.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_button) != null
                && score.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_button)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Checks the options of those letters (only those) and taps the button. */
    private static void answer(Activity paper, String lines, int button) {
        ViewGroup options = paper.findViewById(R.id.options_container);
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox option = (CheckBox) options.getChildAt(i);
            // Each option's text starts with its letter, and that first character is looked up in
            // lines. "AC" checks A and C and unchecks every other option.
            option.setChecked(lines.contains(option.getText().subSequence(0, 1)));
        }
        tap(paper.findViewById(button));
    }

    /** The options a review row shows, the checked ones marked. */
    private static List<String> options(Activity review, int position) {
        ListView list = review.findViewById(R.id.list);
        // The row at that position is built fresh with no convert view. Each option child holds
        // its CheckBox under content_box.
        ViewGroup options = list.getAdapter().getView(position, null, list).findViewById(R.id.options_container);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox box = options.getChildAt(i).findViewById(R.id.content_box);
            shown.add(box.getText() + (box.isChecked() ? " ✓" : ""));
        }
        return shown;
    }

    /** The list of a tab page (0 or 1) of MyPost or MyAsk. */
    @SuppressWarnings("unchecked")
    private static PullToRefreshBase<ListView> page(Activity tabs, int index, int id) {
        // The pager child at that index is taken as the tab page, and the list is found inside it.
        View page = ((ViewPager) tabs.findViewById(R.id.LXH_View_Content)).getChildAt(index);
        return (PullToRefreshBase<ListView>) page.findViewById(id);
    }
}
