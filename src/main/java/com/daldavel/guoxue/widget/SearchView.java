/*
 * A search bar that reports keyword edits, search taps and cancels to one onSearchListener. The
 * four view fields are filled in by SearchView$$ViewInjector, and init then hooks the input box so
 * that both typing and the keyboard's search action push the trimmed keyword to the listener. The
 * search button hides itself on tap and reappears on cancel, while the clear button shows only
 * while the trimmed text is non-empty.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseView;

public class SearchView extends BaseView {

    /**
     * Callbacks may be left unset; every call site checks searchListener for null first.
     */
    public interface onSearchListener {
        void onSearch();

        void onKeywordChanged(String keyword);

        void onCancel();
    }

    /**
     * Package-private rather than private so the injector class can assign them.
     */
    EditText searchInput;

    ImageButton clearButton;

    TextView cancelButton;

    View searchButton;

    private onSearchListener searchListener;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both listeners below read searchInput, so it must already be set when this runs.
     */
    @Override
    protected void init() {
        super.init();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId) {
                    // The keyboard's search key reports the current keyword through
                    // onKeywordChanged, not onSearch, and returns true to consume the action; any
                    // other action returns false.
                    case EditorInfo.IME_ACTION_SEARCH:
                        handled = true;
                        if (searchListener != null) {
                            searchListener.onKeywordChanged(searchInput.getText().toString().trim());
                        }
                }
                return handled;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming first means input of only spaces reaches the check as an empty string.
                String keyword = searchInput.getText().toString().trim();
                if (!DataMatcher.isEmpty(keyword)) {
                    visible(clearButton);
                } else {
                    invisible(clearButton);
                }
                if (searchListener != null) {
                    searchListener.onKeywordChanged(keyword);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search;
    }

    void onSearchClick() {
        gone(searchButton);
        if (searchListener != null) {
            searchListener.onSearch();
        }
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear button and reports an empty
     * keyword.
     */
    void clearKeyword() {
        searchInput.setText("");
    }

    public void hideSearchButton() {
        gone(searchButton);
    }

    /**
     * Focus is requested first because the soft keyboard is shown for the focused view.
     */
    public void showKeyboard() {
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
    }

    /**
     * Runs whatever listener is set. After setOnSearchClick, onSearchClick no longer runs.
     */
    public void clickSearchButton() {
        searchButton.performClick();
    }

    public void setOnSearchClick(View.OnClickListener listener) {
        searchButton.setOnClickListener(listener);
    }

    /**
     * Order seen by the listener: clearing the text first fires onKeywordChanged with an empty
     * string, then the search button comes back, then onCancel runs.
     */
    void cancelSearch() {
        searchInput.setText("");
        visible(searchButton);
        if (searchListener != null) {
            searchListener.onCancel();
        }
    }

    public String getKeyword() {
        return searchInput.getText().toString().trim();
    }

    public void setOnSearchListener(onSearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
