/*
 * Hosts an InteractListModule for the category and level passed as intent extras. createIntent
 * writes both serializable extras and onCreate reads them under the same keys, builds the module,
 * adds its view to the container and then initializes it; onDestroy forwards to the module.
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

/**
 * 文章列表容器
 */
public class InteractListActivity extends BaseActivity {
  FrameLayout mVContainer;

  private Category category;
  private InteractListModule.InteractCategory interactCategory;
  private Module module;

  public static Intent createIntent(Context context, Category category,
      InteractListModule.InteractCategory interactCategory) {
    Intent intent = new Intent(context, InteractListActivity.class);
    intent.putExtra("category", category);
    // This key must match the one read in onCreate, spelling included.
    intent.putExtra("aritcle_category", interactCategory);
    return intent;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_interact_list;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    category = (Category) intent.getSerializableExtra("category");
    interactCategory =
        (InteractListModule.InteractCategory) intent.getSerializableExtra("aritcle_category");

    module = new InteractListModule(this, category, interactCategory);
    mVContainer.addView(module.createView());

    // Initialization comes after the module's view is created and attached to the container.
    module.markInitialized();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    module.onDestroy();
  }

  void onBackClick() {
    finish();
  }

  void onPostClick() {
    // Opens the post screen for the same category and level this list shows.
    navigator.toPost(category, interactCategory);
  }
}
