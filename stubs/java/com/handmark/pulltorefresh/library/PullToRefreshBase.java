/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): only the members this app
 * calls; written for this project.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a text line at the top (header), the refreshable view T and a
 * text line at the bottom (footer). The header and footer are hidden except while a pull is under
 * way or a refresh is running.
 * <p>
 * How a pull is recognised (touch handling on this wrapper):
 * <ul>
 * <li>pull from start: a touch that goes down, moves downward by more than the touch slop while the
 * refreshable view shows its first item at the top (or is empty), and is lifted at least 48dp
 * (density-scaled) below where it went down. The listener gets onRefresh (OnRefreshListener) or
 * onPullDownToRefresh (OnRefreshListener2).</li>
 * <li>pull from end: the same upward, while the refreshable view shows its last item at the
 * bottom (or is empty). The listener gets onRefresh or onPullUpToRefresh.</li>
 * </ul>
 * A touch sequence of ACTION_DOWN, at least one ACTION_MOVE and ACTION_UP given to
 * dispatchTouchEvent therefore triggers a refresh. The mode decides which ends are allowed; the
 * layout may set it with app:ptrMode (pullFromStart, pullFromEnd, both, disabled; default
 * pullFromStart). While refreshing no new pull starts; onRefreshComplete ends the refresh.
 * setRefreshing only shows the refreshing state and does not call the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends of the refreshable view accept a pull.
     */
    public enum Mode {
        /**
         * The library also has MANUAL_REFRESH_ONLY, which allows refreshes only from code; this
         * stub has no such mode.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    /**
     * The library triggers a refresh when the pull, halved by a friction of 2, reaches the
     * header's size; here the raw finger movement must reach 48dp.
     */
    private static final float PULL_THRESHOLD_DP = 48f;

    private static final int PULL_NONE = 0;
    private static final int PULL_START = 1;
    private static final int PULL_END = 2;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final float pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;

    private float downY;
    private int pulling = PULL_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PULL_THRESHOLD_DP,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            mode = parseMode(readModeAttribute(attrs));
        }

        // The library's header and footer are loading layouts scrolled into view with arrow and
        // spinner; here they are text lines switched between GONE and VISIBLE.
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        // The inner view is built from the same attributes (list and grid settings); the id,
        // padding, background and visibility stay with this wrapper only.
        refreshableView.setId(View.NO_ID);
        refreshableView.setPadding(0, 0, 0, 0);
        refreshableView.setBackground(null);
        refreshableView.setVisibility(View.VISIBLE);

        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the wrapped view; called once from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the refreshing state at the top without calling any listener.
     */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Shows the refreshing state at the top without calling any listener. doScroll is accepted
     * for the callers' sake; the header is simply shown.
     */
    public final void setRefreshing(boolean doScroll) {
        // In the library, setRefreshing also ends in a call to the refresh listener; this stub
        // never calls it.
        refreshing = true;
        pulling = PULL_NONE;
        showIndicator(headerView, "正在刷新…");
        footerView.setVisibility(View.GONE);
    }

    /**
     * Ends the refresh (or a pull in progress) and hides the header and footer.
     */
    public final void onRefreshComplete() {
        // The library ignores this call when no refresh is running; here it always resets and
        // hides both indicators.
        refreshing = false;
        pulling = PULL_NONE;
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = PULL_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfReady(ev.getY() - downY);
            default:
                return pulling != PULL_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mode == Mode.DISABLED || refreshing) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty or hidden list).
                downY = ev.getY();
                pulling = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == PULL_NONE) {
                    startPullIfReady(dy);
                }
                updatePullIndicator(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling == PULL_START && dy >= pullThreshold) {
                    startRefresh(PULL_START);
                } else if (pulling == PULL_END && -dy >= pullThreshold) {
                    startRefresh(PULL_END);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private boolean startPullIfReady(float dy) {
        if (dy > touchSlop && allowsStart() && isReadyForPullStart()) {
            pulling = PULL_START;
        } else if (dy < -touchSlop && allowsEnd() && isReadyForPullEnd()) {
            pulling = PULL_END;
        }
        return pulling != PULL_NONE;
    }

    private void updatePullIndicator(float dy) {
        if (pulling == PULL_START) {
            showIndicator(headerView, dy >= pullThreshold ? "松开刷新" : "下拉刷新");
        } else if (pulling == PULL_END) {
            showIndicator(footerView, -dy >= pullThreshold ? "松开加载" : "上拉加载更多");
        }
    }

    private void startRefresh(int side) {
        refreshing = true;
        pulling = PULL_NONE;
        if (side == PULL_START) {
            showIndicator(headerView, "正在刷新…");
            footerView.setVisibility(View.GONE);
        } else {
            showIndicator(footerView, "正在加载…");
            headerView.setVisibility(View.GONE);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (side == PULL_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean allowsStart() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean allowsEnd() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    /**
     * True when the first item is fully in view at the top (or there is nothing to scroll).
     */
    private boolean isReadyForPullStart() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            if (list.getAdapter() == null || list.getCount() == 0 || list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getListPaddingTop();
        }
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * True when the last item is fully in view at the bottom (or there is nothing to scroll).
     */
    private boolean isReadyForPullEnd() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            if (list.getAdapter() == null || list.getCount() == 0 || list.getChildCount() == 0) {
                return true;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getListPaddingBottom();
        }
        return !refreshableView.canScrollVertically(1);
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(View.GONE);
        return view;
    }

    private static void showIndicator(TextView view, String text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The ptrMode value in the res-auto namespace, or else any attribute named ptrMode (aapt may
     * have bound res-auto to the app's own namespace).
     */
    private static String readModeAttribute(AttributeSet attrs) {
        String value = attrs.getAttributeValue(RES_AUTO, "ptrMode");
        for (int i = 0; value == null && i < attrs.getAttributeCount(); i++) {
            if ("ptrMode".equals(attrs.getAttributeName(i))) {
                value = attrs.getAttributeValue(i);
            }
        }
        return value;
    }

    /**
     * Reads ptrMode by name: pullFromStart, pullFromEnd, both or disabled; a numeric value is
     * taken as flags (1 start, 2 end). Anything else gives pullFromStart.
     */
    private static Mode parseMode(String value) {
        if (value == null) {
            return Mode.PULL_FROM_START;
        }
        switch (value) {
            case "disabled":
                return Mode.DISABLED;
            case "pullFromStart":
                return Mode.PULL_FROM_START;
            case "pullFromEnd":
                return Mode.PULL_FROM_END;
            case "both":
                return Mode.BOTH;
            default:
                break;
        }
        try {
            // The library's ptrMode value manualOnly is 4, which masks to 0 here and gives
            // DISABLED instead of a manual-only mode.
            switch (Integer.decode(value.trim()) & 3) {
                case 0:
                    return Mode.DISABLED;
                case 2:
                    return Mode.PULL_FROM_END;
                case 3:
                    return Mode.BOTH;
                default:
                    return Mode.PULL_FROM_START;
            }
        } catch (NumberFormatException e) {
            return Mode.PULL_FROM_START;
        }
    }
}
