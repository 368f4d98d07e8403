/*
 * Hosts four tab fragments in one container and switches among them with a radio group. onCreate
 * creates the fragments, adds all of them hidden in one transaction, installs the checked-change
 * listener and then selects the home tab. switchFragment hides the fragment held in
 * currentFragment and shows the target, so one fragment is visible at a time. Back must be pressed
 * twice within 2.5 seconds to leave, which also clears Configuration's cache.
 */
package com.daldavel.guoxue.business;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.business.ask.AskFragment;
import com.daldavel.guoxue.business.find.FindFragment;
import com.daldavel.guoxue.business.home.HomeFragment;
import com.daldavel.guoxue.business.me.MeFragment;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.base.BaseActivity;

public class MainActivity extends BaseActivity {

    RadioGroup tabGroup;
    RadioButton homeTab;

    //最后一次按下返回键的时间
    private static long lastBackPressTime = 0;
    private HomeFragment homeFragment;
    private AskFragment askFragment;
    private FindFragment findFragment;
    private MeFragment meFragment;
    /**
     * The fragment now shown; it is null until the first switchFragment call.
     */
    private Fragment currentFragment = null;

    /**
     * Uses the checked id from the group; ids other than the four tabs are ignored.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.tab_home:
                    switchFragment(homeFragment);
                    break;
                case R.id.tab_ask:
                    switchFragment(askFragment);
                    break;
                case R.id.tab_find:
                    switchFragment(findFragment);
                    break;
                case R.id.tab_me:
                    switchFragment(meFragment);
                    break;
            }
        }
    };


    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError("+++++++++++++++++++density" + getResources().getDisplayMetrics().density);
        Logger.logError("+++++++++++++++++++scaledDensity" + getResources().getDisplayMetrics().scaledDensity);
        // The fragments must exist before addFragments runs and before the listener can fire.
        createFragments();

        addFragments();
        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
        homeTab.setChecked(true); //默认选择首页
        // Setting the home tab checked above already fires the listener, which shows homeFragment.
        // This call then finds homeFragment current and does nothing.
        switchFragment(homeFragment);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void createFragments() {
        // The null checks keep each tab to a single fragment instance if this method runs again.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (askFragment == null) {
            askFragment = new AskFragment();
        }
        if (findFragment == null) {
            findFragment = new FindFragment();
        }
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
    }

    private void addFragments() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // All four fragments stay added to main_container under their class-name tags; afterwards
        // they are only hidden or shown.
        ft.add(R.id.main_container, homeFragment, HomeFragment.class.getName());
        ft.add(R.id.main_container, askFragment, AskFragment.class.getName());
        ft.add(R.id.main_container, findFragment, FindFragment.class.getName());
        ft.add(R.id.main_container, meFragment, MeFragment.class.getName());

        ft.hide(homeFragment);
        ft.hide(askFragment);
        ft.hide(findFragment);
        ft.hide(meFragment);
        ft.commit();
    }

    private void switchFragment(Fragment targetFragment) {

        // Reselecting the tab already shown commits no transaction.
        if (targetFragment != currentFragment) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(targetFragment);
            currentFragment = targetFragment;
            ft.commit();
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super must run first because it writes the fragments entry that is removed next. Without
        // that removal, a recreated activity would restore the old fragments alongside the four
        // new ones that onCreate adds.
        super.onSaveInstanceState(outState);
        //不保存Fragment的状态
        outState.remove("android:fragments");
        //让Fragment保存自己当前的状态
        getFragmentManager().saveFragmentInstanceState(homeFragment);
        getFragmentManager().saveFragmentInstanceState(askFragment);
        getFragmentManager().saveFragmentInstanceState(findFragment);
        getFragmentManager().saveFragmentInstanceState(meFragment);
    }


    @Override
    public void onBackPressed() {

        // Presses at t and t+1000 ms exit; presses at t and t+3000 ms only show the toast again.
        if (lastBackPressTime + 2500 > System.currentTimeMillis()) {
            super.onBackPressed();
            Configuration.clearCache();
        } else {
            showToast("再按一次退出程序");
        }

        // The time is updated on every press, so each toast press starts a new window. The static
        // field is shared by all instances in the process.
        lastBackPressTime = System.currentTimeMillis();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
