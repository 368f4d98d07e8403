/*
 * Fills a list screen from an EBBFAdapter given three bare Object items, so the list holds three
 * rows, and closes the screen on a back tap.
 */
package com.daldavel.guoxue.business.find;

import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.Arrays;

public class FindModelActivity extends BaseActivity {

    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EBBFAdapter adapter = new EBBFAdapter(this);
        // Arrays.asList returns a fixed-size list, so if the adapter keeps this same list it
        // cannot add items to it or remove them.
        adapter.setItems(Arrays.asList(new Object(),new Object(),new Object()));
        listView.setAdapter(adapter);
    }
    //click event ##################################################################################
    void onBackClick() {
        finish();
    }
}
