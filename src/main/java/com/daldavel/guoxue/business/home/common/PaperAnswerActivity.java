/*
 * Shows a user's past answers for one paper. The paper arrives as a serializable intent extra, its
 * title fills the header, and an adapter-backed list is filled once the answer request succeeds.
 * Loading the paper comes first because both the header and the request read it. Without a
 * logged-in user, the screen sends the user to login and closes.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.PaperAnswerDto;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

import java.util.List;

public class PaperAnswerActivity extends BaseActivity {
    TextView titleView;
    ListView listView;

    private PaperDto paper;
    private PaperAnswerAdapter adapter;

    /**
     * The extra key "paper" must match the key read in loadPaperFromIntent.
     */
    public static final Intent newIntent(Context context, PaperDto paper) {
        Intent intent = new Intent(context, PaperAnswerActivity.class);
        intent.putExtra("paper", paper);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_answer;
    }

    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPaperFromIntent();
        initViews();
        try {
            // An UnloginException from loadAnswers leads to a toast, the login screen, and
            // finishing this activity, so no empty list is left open.
            loadAnswers();
        } catch (UnloginException e) {
            showToast("未登录，请登录后再操作");
            navigator.toLogin();
            finish();
        }
    }

    private void loadPaperFromIntent() {
        Intent intent = getIntent();
        paper = (PaperDto) intent.getSerializableExtra("paper");
    }

    private void initViews() {
        titleView.setText(paper.getTitle());
        adapter = new PaperAnswerAdapter(this);
        listView.setAdapter(adapter);
    }

    private void loadAnswers() throws UnloginException{
        UserDto user = AccountManager.getInstance().getUser(this);
        // The request carries the current user's id and the id of the paper passed in. When the
        // paper comes from PaperDetailActivity's result dialog, that id is the user-paper id set
        // there.
        getAPIs().getPaperAnswer("http://www.quiz.example/app/servant/svUserHistorySinglePaperAnswer",
                Integer.valueOf(user.getId()), Integer.valueOf(paper.getId()), new APICallback2<PaperAnswerDto>(this) {

            @Override
            public void onStart() {
                showLoading("加载试卷详情");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<PaperAnswerDto> data) {
                // Only the first element of the response is used. Its question list is handed to
                // setItems, the adapter's only supported way to load data, because updateItems
                // throws.
                PaperAnswerDto paperAnswerDto = data.get(0);
                adapter.setItems(paperAnswerDto.getpQuestion());
            }

            @Override
            protected Class<PaperAnswerDto> getEntityClass() {
                return PaperAnswerDto.class;
            }
        });


    }

}
