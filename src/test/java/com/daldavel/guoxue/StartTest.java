/*
 * Starts the app under Robolectric: one test waits for the home headline, checks two titles and
 * that each bottom tab shows only its own fragment; the other stops server first and expects a
 * toast while the activity stays open on the home fragment.
 */
package com.daldavel.guoxue;

import android.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.ask.AskFragment;
import com.daldavel.guoxue.business.find.FindFragment;
import com.daldavel.guoxue.business.home.HomeFragment;
import com.daldavel.guoxue.business.me.MeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void launcherOpensMainWithHomeAndEachTabShowsItsFragment() {
        MainActivity main = startApp();
        TextView headline = main.findViewById(R.id.today_headline_title);
        // Waits for the headline to be filled, since reading it at once after start could give
        // empty text.
        idleUntil(() -> headline.getText().length() > 0);
        assertEquals("国学进校园活动启动", headline.getText().toString());
        assertEquals("春季国学经典诵读会", ((TextView) main.findViewById(R.id.last_act_title)).getText().toString());
        assertShown(main, HomeFragment.class);

        Class<?>[] fragments = {AskFragment.class, FindFragment.class, MeFragment.class, HomeFragment.class};
        int[] tabs = {R.id.tab_ask, R.id.tab_find, R.id.tab_me, R.id.tab_home};
        // The order ends on the home tab, so switching back from another tab is checked too.
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            idleUntil(() -> true);
            assertShown(main, fragments[i]);
        }
    }

    @Test
    public void withTheServerStoppedTheAppStartsAndShowsTheNetworkError() {
        server.stop();
        // So that only a toast shown during this start ends the wait below.
        org.robolectric.shadows.ShadowToast.reset();
        MainActivity main = startApp();
        idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertFalse(main.isFinishing());
        assertShown(main, HomeFragment.class);
    }

    private static void assertShown(MainActivity main, Class<?> shown) {
        for (String tag : new String[]{HomeFragment.class.getName(), AskFragment.class.getName(),
                FindFragment.class.getName(), MeFragment.class.getName()}) {
            Fragment fragment = main.getFragmentManager().findFragmentByTag(tag);
            // A missing fragment fails here with a null error; otherwise exactly the expected one
            // must not be hidden.
            assertEquals(tag, tag.equals(shown.getName()), !fragment.isHidden());
        }
        assertTrue(main.getFragmentManager().findFragmentByTag(shown.getName()).isVisible());
    }
}
