/*
 * Hosts an ArticleListModule for one category pair inside a container view, with a back button and
 * an article search dialog for the same pair. newIntent writes the two extras, and onCreate reads
 * them back before it builds the module.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.base.BaseActivity;

public class ArticleListActivity extends BaseActivity {
    FrameLayout containerView;
    private Category category;
    private ArticleListModule.ArticleCategory articleCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    public static Intent newIntent(Context context, Category category,
                                   ArticleListModule.ArticleCategory articleCategory) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("category", category);
        // This key must match the one onCreate reads. It is not the key ArticleDetailActivity uses
        // for the same value.
        intent.putExtra("aritcle_category", articleCategory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        category = (Category) intent.getSerializableExtra("category");
        articleCategory = (ArticleListModule.ArticleCategory) intent
                .getSerializableExtra("aritcle_category");
        // The module's view is added to the container before markInitialized is called, so the
        // module is marked only once its view exists.
        final Module articleListModule = new ArticleListModule(this, category,
                articleCategory);
        containerView.addView(articleListModule.createView());
        articleListModule.markInitialized();
    }

    void onBackClick() {
        finish();
    }

    void showSearchDialog() {
        // The dialog searches within the same category pair that the list shows.
        ArticleSearchDialog dialog = new ArticleSearchDialog(this, category,
                articleCategory);
        dialog.show();
    }
}
