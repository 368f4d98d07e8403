/*
 * Shows the find screen's layout and turns each tap on it into a move to another screen. Each move
 * goes through the navigator inherited from BaseFragment, and the taps reach these methods through
 * FindFragment$$ViewInjector.
 */
package com.daldavel.guoxue.business.find;

import android.os.Bundle;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseFragment;

public class FindFragment extends BaseFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    void onSignUpClick() {
        navigator.toSignup();
    }

    void onSearchClick() {
        navigator.toCertificateSearch();
    }

    void onExpertClick() {
        navigator.toExpert();
    }

    void onBaseClick() {
        navigator.toTeachingBase();
    }

    void onBusinessClick() {
        navigator.toBusiness();
    }

    void onPartnerClick() {
        navigator.toPartner();
    }
}
