/*
 * Shows a full-screen search over activities that loads ActDetailDto results page by page into a
 * pull-to-refresh list backed by ActListAdapter. A non-empty keyword or a pull-down loads page 1,
 * and a pull-up loads the next page. Every path goes through loadData, which allows one request at
 * a time. Cancelling empties the adapter and dismisses the dialog.
 */
package com.daldavel.guoxue.business.home.consultation;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.APIClient;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ActDetailDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.widget.SearchView;

import java.util.List;

public class PartySearchDialog extends Dialog {
    private SearchView searchView;
    private View emptyView;
    private PullToRefreshListView listView;
    private ActListAdapter adapter;
    /**
     * Holds how many non-empty pages the current keyword has loaded. Requests always ask for
     * pageIndex + 1, so the first request is page 1.
     */
    private int pageIndex = 0;
    /**
     * Guards loadData so that a second call made during a request is dropped, not queued.
     */
    private boolean loading = false;

    public PartySearchDialog(Context context) {
        super(context, R.style.m_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Matching the parent on both sides with top gravity and no decor padding stretches the
        // dialog over the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.alpha_dialog);
        setContentView(R.layout.dialog_search_container2);
        searchView = (SearchView) findViewById(R.id.v_search);
        emptyView = findViewById(R.id.empty);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        adapter = new ActListAdapter(context);
        adapter.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });
        searchView.setOnSearchListener(new SearchView.onSearchListener() {
            @Override
            public void onSearch() {

            }

            @Override
            public void onKeywordChanged(String keyword) {
                // Clearing the field triggers no request, so the list keeps what it last showed.
                if (!DataMatcher.isEmpty(keyword))
                    loadData(true);
            }

            @Override
            public void onCancel() {
                // The adapter is emptied before dismissal, so the old results are not kept in it
                // after the dialog closes.
                adapter.setItems(null);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The search field is opened and its button hidden right after showing, and the keyboard
        // is asked for after a one-second delay.
        searchView.clickSearchButton();
        searchView.hideSearchButton();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.showKeyboard();
            }
        }, 1000);
    }

    /**
     * For example, with pageIndex 3 a pull-up requests page 4. Results raise pageIndex to 4, while
     * an empty reply leaves it at 3 and shows the all-loaded toast. A refresh sets pageIndex to 0
     * first, and an empty first page shows no toast.
     */
    private void loadData(final boolean refresh) {
        if (loading) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        loading = true;
        // This value is kept so onFinish can tell whether the user typed a different keyword
        // during the request.
        final String keyword = searchView.getKeyword();
        APIClient.getInstance().searchActivity(keyword, pageIndex + 1, new APICallback2<ActDetailDto>(getContext()) {
            @Override
            public void onFinish() {
                listView.onRefreshComplete();
                loading = false;
                // a keyword typed while this page loaded gets its own first page now
                if (!keyword.equals(searchView.getKeyword()) && !DataMatcher.isEmpty(searchView.getKeyword()))
                    loadData(true);
            }

            @Override
            public void onSuccess(String session, List<ActDetailDto> actDetailDtos) {
                if (actDetailDtos == null || actDetailDtos.size() == 0) {
                    if (pageIndex > 0) {
                        Toast.makeText(PartySearchDialog.this.getContext(), "已加载全部", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pageIndex++;
                }
                // updateItems is called even for an empty or null reply, and receives refresh
                // unchanged.
                adapter.updateItems(actDetailDtos, refresh);
            }

            @Override
            public void processError(CodeDto code) {
                // Error code 52050 is dropped without any message, and all other codes go to the
                // inherited handling.
                switch (code.getCode()) {
                    case 52050:
                        break;
                    default:
                        super.processError(code);
                }
            }

            @Override
            protected Class<ActDetailDto> getEntityClass() {
                return ActDetailDto.class;
            }
        });
    }
}
