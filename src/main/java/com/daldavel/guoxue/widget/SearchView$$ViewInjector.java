/*
 * Binds SearchView's package-private view fields from a source found through a ButterKnife.Finder
 * and attaches its click handlers; reset clears the same fields. Each lookup is required, so the
 * matching id has to be present in the source, and the description string names the field and
 * method involved.
 */
package com.daldavel.guoxue.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldavel.guoxue.R;

// Generated code from Butter Knife. Do not modify!
public class SearchView$$ViewInjector {
  /**
   * Binds the four views and their clicks: clear calls clearKeyword, cancel calls cancelSearch,
   * and search calls onSearchClick. The debouncing listeners drop rapid repeat taps.
   */
  public static void inject(ButterKnife.Finder finder, final SearchView target, Object source) {
    View view;
    target.searchInput = (EditText) finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.search_clean, "field 'clearButton' and method 'clearKeyword'");
    target.clearButton = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clearKeyword();
        }
      });
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'cancelButton' and method 'cancelSearch'");
    target.cancelButton = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.cancelSearch();
        }
      });
    // The search button is kept as a plain View, so the layout may use any view type for it.
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchButton' and method 'onSearchClick'");
    target.searchButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onSearchClick();
        }
      });
  }

  /**
   * After reset, SearchView methods that touch these fields, such as getKeyword, would hit null
   * until inject runs again.
   */
  public static void reset(SearchView target) {
    target.searchInput = null;
    target.clearButton = null;
    target.cancelButton = null;
    target.searchButton = null;
  }
}
