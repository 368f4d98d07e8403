/*
 * A full-screen dialog that searches one Category's articles by keyword and pages the results into
 * a pull-to-refresh list through the shared ArticleListAdapter. Typing a non-blank keyword
 * restarts at page 1, pulls reload or add pages, and one loading flag keeps a single request in
 * flight. When a request ends, a keyword that changed meanwhile starts a fresh search. The adapter
 * shows the header view while there are no results. Showing the dialog opens the search field and
 * raises the keyboard after a delay.
 */
package com.daldavel.guoxue.business.home.common;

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
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.widget.SearchView;

import java.util.List;

public class ArticleSearchDialog extends Dialog{
    Module.Category category;
    private int pageIndex=0;
    private boolean loading=false;
    private SearchView searchView;
    private View headerView;
    private PullToRefreshListView listView;
    private ArticleListModule.ArticleListAdapter adapter;
    private String searchUrl;
    ArticleListModule.ArticleCategory articleCategory;
    /**
     * The window is set up before setContentView and the view lookups. The adapter receives the
     * header view so it can hide it once results arrive.
     */
    public ArticleSearchDialog(final Context context,final Module.Category category,ArticleListModule.ArticleCategory articleCategory) {
        super(context, R.style.theme_searchDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The dialog fills the screen's width and height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.Theme_dialog_fall_down);
        this.category = category;
        this.articleCategory=articleCategory;
        setContentView(R.layout.dialog_article_search);
        searchView = (SearchView) findViewById(R.id.search_article);
        headerView = findViewById(R.id.head_area);
        listView = (PullToRefreshListView) findViewById(R.id.article_search_list);
        adapter=new ArticleListModule.ArticleListAdapter(context,category,articleCategory);
        adapter.setHeaderView(headerView);
        listView.setAdapter(adapter);
        // An unlisted category throws here, so the dialog cannot be built for it.
        searchUrl=buildSearchUrl(category);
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
            public void onKeywordChanged(String text) {
                // Blank keywords are ignored. Any other change restarts from page 1; a change
                // typed while a request is running is searched when that request finishes.
                if(!DataMatcher.isBlank(text))
                    loadData(true);
            }

            // Clears the results before dismissing, so showing this dialog again starts from an
            // empty list.
            @Override
            public void onCancel() {
                adapter.setItems(null);
                ArticleSearchDialog.this.dismiss();
            }
        });

    }

    /**
     * Covers the same five categories as the list endpoints, each with its search endpoint. Any
     * other value throws IllegalArgumentException.
     */
    private String buildSearchUrl(Module.Category category) {
        String searchUrl;
        switch (category){
            case CITIZEN:
                searchUrl="http://www.classics-app.example/app/publics/pbSearchArticle";
                break;
            case SCIENCE:
                searchUrl="http://www.classics-app.example/app/academic/adSearchArticle";
                break;
            case CAMPUS:
                searchUrl="http://www.classics-app.example/app/school/schoolSearchArticle";
                break;
            case ENTREPRENEUR:
                searchUrl="http://www.classics-app.example/app/enterpriser/epSearchArticle";
                break;
            case SERVANTS:
                searchUrl="http://www.classics-app.example/app/servant/svSearchArticle";
                break;
            default:
                throw new IllegalArgumentException("不合法的Category");
        }
        return searchUrl;
    }

    /**
     * showKeyboard runs 1000 ms later on the looper of the thread that called show, after the
     * search field has been opened and its button hidden.
     */
    @Override
    public void show() {
        super.show();
        searchView.clickSearchButton();
        searchView.hideSearchButton();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.showKeyboard();
            }
        },1000);

    }

    /**
     * Paging works as in the article list: page pageIndex + 1 is requested, a non-empty result
     * advances pageIndex, and a refresh resets it to 0. The keyword is read once and captured, so
     * onFinish can compare it with the field's current text.
     */
    private void loadData(final boolean refresh) {
        if(loading)return;
        if (refresh)
            pageIndex = 0;
        loading=true;
        final String keyword = searchView.getKeyword();
        APIClient.getInstance().searchArticles(searchUrl, keyword, pageIndex + 1, articleCategory.getLabel(), new APICallback2<ArticleDto>(getContext()) {
            @Override
            protected Class<ArticleDto> getEntityClass() {
                return ArticleDto.class;
            }

            @Override
            public void onFinish() {
                listView.onRefreshComplete();
                loading=false;
                // a keyword typed while this page loaded gets its own first page now
                if (!keyword.equals(searchView.getKeyword()) && !DataMatcher.isBlank(searchView.getKeyword()))
                    loadData(true);
            }

            @Override
            public void processError(CodeDto codeDto) {
                // Every other code goes to the default handling of APICallback2.
                switch (codeDto.getCode()){
                    // code 52050 is not reported to the user
                    case 52050:
                        break;
                    default:
                        super.processError(codeDto);
                }
            }

            @Override
            public void onSuccess(String session, List<ArticleDto> articleDtos) {
                // pageIndex is still 0 only when the first page came back empty, so a search with
                // no hits shows no toast. An empty later page shows the all-loaded toast.
                if(articleDtos==null||articleDtos.size()==0){
                    if (pageIndex>0)
                    Toast.makeText(ArticleSearchDialog.this.getContext(),"已加载全部",Toast.LENGTH_SHORT).show();
                }else{
                    pageIndex++;
                }
                adapter.updateItems(articleDtos, refresh);

            }
        });
    }

}
