/*
 * Drives the habit-assessment screens through Robolectric against the server data that AppTestCase
 * provides. Each test logs in, opens My tests from the main screen's me tab, then clicks,
 * long-clicks or swipes rows and checks the lists, dialogs and toasts that follow. A click records
 * the Intent of the next screen, next() builds that activity from it, and idleUntil is given the
 * condition the following lines rely on. Tests that depend on the weekday set server.habit's today
 * before opening My tests, because the list and the stage are fetched when the screen opens. Rows
 * are found by their visible text, so assertions compare display strings that include the stage
 * counter.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.me.AssessmentDescriptionActivity;
import com.daldavel.guoxue.business.me.TestHistoryActivity;
import com.daldavel.guoxue.business.me.TestItemSelectActivity;
import com.daldavel.guoxue.business.me.TestRecordActivity;
import com.daldavel.guoxue.business.me.TestedActivity;
import com.daldavel.guoxue.business.me.TestingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的测评: the habit tests, against the stand-in's HabitApi (data/habit.json). */
public class HabitTest extends AppTestCase {
    /**
     * SUNDAY is six days after MONDAY, so both fall in one week; tests add multiples of seven to
     * move by whole weeks.
     */
    private static final LocalDate MONDAY = LocalDate.of(2024, 4, 8);
    private static final LocalDate SUNDAY = LocalDate.of(2024, 4, 14);

    @Test
    public void myTestsListsTheItemsWithTheirKindAndStage() {
        // This account already holds three items; the list shows a kind label and then the name
        // with its stage for each item, so six texts stand for three items.
        logIn("13800000002", "guoxue02");
        TestingActivity testing = openMyTests();
        assertEquals(Arrays.asList("习惯", "每日诵读（4/4阶段）", "人格", "孝敬父母（2/4阶段）", "人格", "诚实守信（4/4阶段）"),
                visibleTexts(testing.findViewById(R.id.list)));
        assertFalse(testing.findViewById(R.id.none).isShown());
    }

    @Test
    public void addedItemsOfBothTabsShowUnderMyTests() {
        // This account starts with no items, so the empty view shows instead of rows.
        logIn("13800000001", "guoxue01");
        TestingActivity testing = openMyTests();
        assertTrue(testing.findViewById(R.id.none).isShown());
        testing.findViewById(R.id.add).performClick();
        TestItemSelectActivity select = next(testing, TestItemSelectActivity.class);
        ViewPager pager = select.findViewById(R.id.pager_container);
        // Both pager pages must have loaded rows before adding; rowWith searches every page, so
        // either tab's rows can be found without switching first.
        idleUntil(() -> rowWith(pager, "孝敬父母") != null && rowWith(pager, "早睡早起") != null);
        add(pager, "早睡早起");
        add(pager, "勤俭节约");
        ((RadioButton) select.findViewById(R.id.tab_personality)).setChecked(true);
        // Checking the personality tab must move the pager to its second page, index 1.
        assertEquals(1, pager.getCurrentItem());
        add(pager, "孝敬父母");
        add(pager, "礼貌待人");
        // An added row's button turns into a disabled label so the same item cannot be added
        // twice, while a row not yet added keeps its add text.
        TextView added = rowWith(pager, "礼貌待人").findViewById(R.id.added);
        assertEquals("已添加", added.getText().toString());
        assertFalse(added.isEnabled());
        assertEquals("添加", ((TextView) rowWith(pager, "诚实守信").findViewById(R.id.added)).getText().toString());

        // Eight texts are four kind-and-name pairs, and every newly added item begins at stage
        // 1/4.
        idleUntil(() -> visibleTexts(testing.findViewById(R.id.list)).size() == 8);
        assertEquals(Arrays.asList("习惯", "早睡早起（1/4阶段）", "习惯", "勤俭节约（1/4阶段）", "人格", "孝敬父母（1/4阶段）",
                "人格", "礼貌待人（1/4阶段）"), visibleTexts(testing.findViewById(R.id.list)));
        assertFalse(testing.findViewById(R.id.none).isShown());
    }

    @Test
    public void thisWeeksTestKeepsTheCheckedOptionsAndBackSubmits() {
        // Set before opening, so the stage line ends with the Sunday label.
        server.habit.setToday(SUNDAY);
        logIn("13800000002", "guoxue02");
        TestingActivity testing = openMyTests();
        TestedActivity tested = openTested(testing, "孝敬父母（2/4阶段）");
        assertEquals("孝敬父母", text(tested, R.id.title));
        assertEquals("第二阶段（2/4）星期日", text(tested, R.id.stage));
        ListView list = tested.findViewById(R.id.list);
        assertEquals(Arrays.asList("1、主动问候父母", "2、帮父母做一件家务", "3、听父母说话不顶嘴"), visibleTexts(list));
        check(list, 0);
        check(list, 1);
        assertEquals(Arrays.asList(true, true, false), checked(list));
        // A checked option can't be unchecked by a tap because it is disabled and not clickable;
        // only the long click on its row unchecks it.
        assertFalse(option(list, 1).isEnabled() || option(list, 1).isClickable());
        list.getChildAt(1).performLongClick();
        idleUntil(() -> !option(list, 1).isChecked());
        assertEquals(Arrays.asList(true, false, false), checked(list));

        // The back button submits the changed choice; the toast and the move to stage 3/4 show
        // that a Sunday submit closed stage two.
        tested.findViewById(R.id.back).performClick();
        idleUntil(tested::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> visibleTexts(testing.findViewById(R.id.list)).contains("孝敬父母（3/4阶段）"));
    }

    @Test
    public void recordShowsPerOptionTheDaysOfEachStage() {
        logIn("13800000002", "guoxue02");
        TestingActivity testing = openMyTests();
        // Clicking a finished item (4/4) opens its record instead of this week's test.
        rowWith(testing.findViewById(R.id.list), "每日诵读（4/4阶段）").findViewById(R.id.item).performClick();
        TestRecordActivity record = next(testing, TestRecordActivity.class);
        ExpandableListView list = record.findViewById(R.id.list);
        // Three group rows, one per option; expanding a group adds its four stage rows, so the
        // count becomes seven.
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("每日诵读", text(record, R.id.title));
        assertEquals(Arrays.asList("1、诵读《论语》一章", "2、背诵一首古诗", "3、抄写经典一段"), visibleTexts(list));
        list.expandGroup(0);
        idleUntil(() -> list.getChildCount() == 7);
        // The first option was marked on two days in stage one, one day in stage two, none in
        // stage three and one in stage four.
        assertEquals(Arrays.asList("一", "日"), marked(list.getChildAt(1), "第一阶段"));
        assertEquals(Arrays.asList("日"), marked(list.getChildAt(2), "第二阶段"));
        assertEquals(Arrays.asList(), marked(list.getChildAt(3), "第三阶段"));
        assertEquals(Arrays.asList("三"), marked(list.getChildAt(4), "第四阶段"));

        // from this week's test, its 记录
        TestedActivity tested = openTested(testing, "孝敬父母（2/4阶段）");
        tested.findViewById(R.id.tested_history).performClick();
        TestRecordActivity second = next(tested, TestRecordActivity.class);
        ExpandableListView secondList = second.findViewById(R.id.list);
        idleUntil(() -> secondList.getChildCount() == 3);
        // Expanding the second group puts its stage rows right after it, so child 2 is that
        // option's first stage.
        secondList.expandGroup(1);
        idleUntil(() -> secondList.getChildCount() == 7);
        assertEquals(Arrays.asList("日"), marked(secondList.getChildAt(2), "第一阶段"));
    }

    @Test
    public void historyRowsSwipeToRestartOrDeleteAndMyTestsFollows() {
        logIn("13800000002", "guoxue02");
        TestingActivity testing = openMyTests();
        TestHistoryActivity history = openHistory(testing);
        ListView list = history.findViewById(R.id.list);
        // Only finished items (4/4) stand in the history.
        assertEquals(Arrays.asList("每日诵读（4/4阶段）", "诚实守信（4/4阶段）"), names(list));

        // Swiping right and confirming restarts the item: it leaves the history and comes back to
        // My tests at 1/4, while the later left swipe deletes the other item from both lists.
        swipeAndConfirm(list, 0, true, "确定重新开始该测试吗");
        idleUntil(() -> names(list).equals(Arrays.asList("诚实守信（4/4阶段）")));
        swipeAndConfirm(list, 0, false, "确定删除该测试吗");
        idleUntil(() -> history.findViewById(R.id.none).isShown());
        idleUntil(() -> visibleTexts(testing.findViewById(R.id.list)).equals(
                Arrays.asList("习惯", "每日诵读（1/4阶段）", "人格", "孝敬父母（2/4阶段）")));
    }

    @Test
    public void explanationOpensItsPageWithAProgressBar() {
        logIn("13800000002", "guoxue02");
        TestingActivity testing = openMyTests();
        testing.findViewById(R.id.explanation).performClick();
        AssessmentDescriptionActivity page = next(testing, AssessmentDescriptionActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The explanation page loads that fixed address into its WebView.
        assertEquals("http://www.studyapp.example/app/habit/explain", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = page.findViewById(R.id.progress);
        // Progress reaches the bar through the WebChromeClient the activity set: the bar follows
        // the value and hides at 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertTrue(progress.isShown());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(progress.isShown());
    }

    /**
     * A stage is a week that a Sunday check-in closes (once the stage has begun); the fourth one
     * finishes the item, which then opens its record and stands in the history.
     */
    @Test
    public void theStageShownMovesOnWithEachSundayCheckIn() {
        logIn("13800000002", "guoxue02");
        // Wednesday of the MONDAY week; a mid-week check-in keeps stage two, and the saved option
        // comes back checked and disabled.
        TestingActivity testing = onDay(MONDAY.plusDays(2));
        checkIn(testing, "孝敬父母（2/4阶段）", "第二阶段（2/4）星期三", "提交成功");
        TestedActivity again = openTested(testing, "孝敬父母（2/4阶段）");
        ListView list = again.findViewById(R.id.list);
        assertEquals("checked earlier today", Arrays.asList(true, false, false), checked(list));
        assertFalse(option(list, 0).isEnabled());

        // The Sunday check-in closes stage two, so the row reads 3/4 from then on.
        checkIn(onDay(SUNDAY), "孝敬父母（2/4阶段）", "第二阶段（2/4）星期日", "提交成功");
        // the next stage begins on Monday: the same Sunday does not close it
        checkIn(onDay(SUNDAY), "孝敬父母（3/4阶段）", "第三阶段（3/4）星期日", "提交成功");
        // One week later the Sunday check-in closes stage three.
        checkIn(onDay(SUNDAY.plusDays(7)), "孝敬父母（3/4阶段）", "第三阶段（3/4）星期日", "提交成功");
        testing = onDay(SUNDAY.plusDays(14));
        // The fourth Sunday finishes the item, so the toast differs from the usual one.
        checkIn(testing, "孝敬父母（4/4阶段）", "第四阶段（4/4）星期日", "此考核已完成，可到 已完成的考核 下查看详情");

        // The finished item stands in the history, My tests keeps it at 4/4, and its row now opens
        // the record.
        TestHistoryActivity history = openHistory(testing);
        assertTrue(names(history.findViewById(R.id.list)).contains("孝敬父母（4/4阶段）"));
        ListView myTests = testing.findViewById(R.id.list);
        idleUntil(() -> visibleTexts(myTests).equals(
                Arrays.asList("习惯", "每日诵读（4/4阶段）", "人格", "孝敬父母（4/4阶段）", "人格", "诚实守信（4/4阶段）")));
        rowWith(myTests, "孝敬父母（4/4阶段）").findViewById(R.id.item).performClick();
        next(testing, TestRecordActivity.class);
    }

    /** Back with nothing changed sends nothing; unchecking what was saved sends the empty choice. */
    @Test
    public void backWithNothingChangedSendsNothing() {
        logIn("13800000002", "guoxue02");
        server.habit.setToday(MONDAY);
        TestingActivity testing = openMyTests();
        // Resetting here makes the count checked below cover only the toasts of this test.
        ShadowToast.reset();
        TestedActivity tested = openTested(testing, "孝敬父母（2/4阶段）");
        // Back with nothing changed finishes at once without a submit.
        tested.onBackPressed();
        assertTrue(tested.isFinishing());
        tested = openTested(testing, "孝敬父母（2/4阶段）");
        ListView list = tested.findViewById(R.id.list);
        check(list, 2);
        // Checking and then unchecking returns to the saved state, so back sends nothing and no
        // toast appears.
        list.getChildAt(2).performLongClick();
        tested.onBackPressed();
        assertTrue(tested.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());

        checkIn(testing, "孝敬父母（2/4阶段）", "第二阶段（2/4）星期一", "提交成功");
        TestedActivity saved = openTested(testing, "孝敬父母（2/4阶段）");
        ListView savedList = saved.findViewById(R.id.list);
        assertEquals(Arrays.asList(true, false, false), checked(savedList));
        // Unchecking the saved option differs from what was stored, so back submits the empty
        // choice and a reopened test shows all three options unchecked.
        savedList.getChildAt(0).performLongClick();
        saved.onBackPressed();
        idleUntil(saved::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(false, false, false), checked(openTested(testing, "孝敬父母（2/4阶段）").findViewById(R.id.list)));
    }

    /** A restarted item starts with an empty record; a deleted habit can be added again. */
    @Test
    public void restartClearsTheRecordAndDeleteFreesTheHabit() {
        logIn("13800000002", "guoxue02");
        TestingActivity testing = openMyTests();
        TestHistoryActivity history = openHistory(testing);
        ListView list = history.findViewById(R.id.list);
        // Deleting the second history row first leaves one row, which the restart then takes from
        // the history.
        swipeAndConfirm(list, 1, false, "确定删除该测试吗");
        idleUntil(() -> list.getChildCount() == 1);
        swipeAndConfirm(list, 0, true, "确定重新开始该测试吗");
        idleUntil(() -> rowWith(testing.findViewById(R.id.list), "每日诵读（1/4阶段）") != null);

        TestedActivity tested = openTested(testing, "每日诵读（1/4阶段）");
        assertEquals(Arrays.asList(false, false, false), checked(tested.findViewById(R.id.list)));
        tested.findViewById(R.id.tested_history).performClick();
        TestRecordActivity record = next(tested, TestRecordActivity.class);
        // Waits for the latest dialog to close before expecting no groups in the restarted item's
        // record.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ExpandableListView) record.findViewById(R.id.list)).getCount());

        testing.findViewById(R.id.add).performClick();
        ViewPager pager = next(testing, TestItemSelectActivity.class).findViewById(R.id.pager_container);
        idleUntil(() -> rowWith(pager, "诚实守信") != null);
        // The deleted habit can be added again, while an item still held stays disabled.
        assertTrue(rowWith(pager, "诚实守信").findViewById(R.id.added).isEnabled());
        assertFalse(rowWith(pager, "孝敬父母").findViewById(R.id.added).isEnabled());
    }

    /** Me → 我的测评, as the user opens it, once the list has come. */
    private TestingActivity openMyTests() {
        MainActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        idleUntil(() -> true);
        main.findViewById(R.id.btn_mytesting).performClick();
        TestingActivity testing = next(main, TestingActivity.class);
        ListView list = testing.findViewById(R.id.list);
        // Either rows or the empty view ends the wait, since an account without items never fills
        // the list.
        idleUntil(() -> list.getChildCount() > 0 || testing.findViewById(R.id.none).isShown());
        return testing;
    }

    /** My tests opened afresh on that day of the stand-in. */
    private TestingActivity onDay(LocalDate day) {
        // Setting the day before opening makes the list and stages load for that day; every call
        // starts a fresh MainActivity.
        server.habit.setToday(day);
        return openMyTests();
    }

    private TestedActivity openTested(TestingActivity testing, String row) {
        // The click goes to the row's item view, not the row itself.
        rowWith(testing.findViewById(R.id.list), row).findViewById(R.id.item).performClick();
        TestedActivity tested = next(testing, TestedActivity.class);
        ListView list = tested.findViewById(R.id.list);
        idleUntil(() -> list.getChildCount() > 0);
        return tested;
    }

    private TestHistoryActivity openHistory(TestingActivity testing) {
        testing.findViewById(R.id.history).performClick();
        TestHistoryActivity history = next(testing, TestHistoryActivity.class);
        ListView list = history.findViewById(R.id.list);
        idleUntil(() -> list.getChildCount() > 0 || history.findViewById(R.id.none).isShown());
        return history;
    }

    /** Opens the row's test, checks that it shows stage, checks the first option and goes back. */
    private void checkIn(TestingActivity testing, String row, String stage, String toast) {
        // The toast argument lets the last stage expect its finishing message instead of the usual
        // one.
        TestedActivity tested = openTested(testing, row);
        assertEquals(stage, text(tested, R.id.stage));
        check(tested.findViewById(R.id.list), 0);
        tested.onBackPressed();
        idleUntil(tested::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps 添加 on the named row of the pager and confirms. */
    private static void add(ViewGroup pager, String name) {
        TextView added = rowWith(pager, name).findViewById(R.id.added);
        added.performClick();
        // Adding needs the confirm dialog; the label only changes after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> "已添加".equals(added.getText().toString()));
    }

    /** Swipes the row right (restart) or left (delete), taps the action shown and confirms. */
    private static void swipeAndConfirm(ListView list, int position, boolean right, String question) {
        // The swipe runs along the row's vertical middle, starting from its horizontal centre.
        View row = list.getChildAt(position);
        int y = row.getTop() + row.getHeight() / 2;
        int from = row.getWidth() / 2;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves of width/20 each cover half the row width, for example 20, 40 … 200 pixels on
        // a 400-pixel row, ending at the right edge or at zero.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    from + (right ? 1 : -1) * step * row.getWidth() / 20f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP,
                from + (right ? 1 : -1) * row.getWidth() / 2f, y, 0));
        // After the swipe the row shows the action; the tap lands at its horizontal centre, at the
        // same height, 500 ms after the first touch and so after the 110 ms swipe.
        View action = row.findViewById(right ? R.id.restart : R.id.delete);
        int x = action.getLeft() + action.getWidth() / 2;
        long tap = down + 500;
        list.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The dialog's title tells restart from delete before it is confirmed.
        assertEquals(question, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_button)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    private static void check(ListView list, int position) {
        option(list, position).performClick();
        // The screen disables an option once it is checked, so both states are awaited.
        idleUntil(() -> option(list, position).isChecked() && !option(list, position).isEnabled());
    }

    private static CheckBox option(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.item);
    }

    /**
     * Covers only the option rows currently laid out as children.
     */
    private static List<Boolean> checked(ListView list) {
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) checked.add(option(list, i).isChecked());
        return checked;
    }

    /** The week days marked in a stage row of the record, after checking the row's stage. */
    private static List<String> marked(View row, String stage) {
        assertEquals(stage, ((TextView) row.findViewById(R.id.stage)).getText().toString());
        List<String> days = new ArrayList<>();
        for (int id : new int[]{R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday}) {
            TextView day = row.findViewById(id);
            // A day counts only when its background is a ColorDrawable of exactly that colour; any
            // other drawable type fails the cast.
            if (((ColorDrawable) day.getBackground()).getColor() == 0xFFF39800) days.add(day.getText().toString());
        }
        return days;
    }

    /** The row that shows the text, of root if it is a list or of a list under root; or null. */
    private static View rowWith(ViewGroup root, String text) {
        // Inside a ListView the direct children are rows matched by their texts; anywhere else the
        // search goes depth-first into child groups and returns the first match, as in pager,
        // page, list, row.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (root instanceof ListView) {
                if (visibleTexts(child).contains(text)) return child;
            } else if (child instanceof ViewGroup) {
                View row = rowWith((ViewGroup) child, text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The item names of the history rows (under each, its swipe actions). */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.item)).getText().toString());
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that from started, built from its Intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the recorded Intent off the queue, so each started screen
        // can be built only once; the class check fails at once if a click opened another screen,
        // and setup runs the lifecycle through resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
