/*
 * Stand-in for the android-wheel library (kankan.wheel.widget): only the members this app calls;
 * written for this project.
 */
package kankan.wheel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A vertical picker: the current item of its adapter in the middle row, between two lines, with
 * its neighbours above and below (visibleItems rows in all). Tapping a row above or below the
 * middle moves that many items back or forward; dragging moves one item per row height dragged.
 * Every change of the current item is reported to the changing listeners as onChanged(wheel, old,
 * new).
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners =
            new ArrayList<OnWheelChangedListener>();
    private final int touchSlop;

    private ArrayWheelAdapter<?> viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;

    private float downY;
    private float lastStepY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setFakeBoldText(true);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the items of the given adapter. The current index is kept as it is; callers reset it
     * with setCurrentItem.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        // Only ArrayWheelAdapter is accepted here, where the library's setViewAdapter takes any
        // WheelViewAdapter.
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (clamped to the adapter's items) and tells the changing listeners when the
     * current item actually changes. Does nothing without items.
     */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is clamped to the first or last item, where the library's
        // non-cyclic wheel ignores it and keeps its current item; for example, setCurrentItem(9)
        // with 5 items moves here to index 4.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(
                changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Height of one row: twice the text size.
     */
    private float rowHeight() {
        return textPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(visibleItems * rowHeight())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float contentTop = getPaddingTop();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centreTop = contentTop + (contentHeight - row) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        canvas.drawLine(getPaddingLeft(), centreTop, getWidth() - getPaddingRight(), centreTop,
                linePaint);
        canvas.drawLine(getPaddingLeft(), centreTop + row, getWidth() - getPaddingRight(),
                centreTop + row, linePaint);

        int count = itemCount();
        int half = visibleItems / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= count) {
                continue;
            }
            float top = centreTop + offset * row;
            if (top + row < contentTop || top > contentTop + contentHeight) {
                continue;
            }
            TextPaint paint = offset == 0 ? currentPaint : textPaint;
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            text = TextUtils.ellipsize(text, paint, availableWidth, TextUtils.TruncateAt.END);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = top + (row - (fm.descent - fm.ascent)) / 2f - fm.ascent;
            canvas.drawText(text, 0, text.length(), cx, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastStepY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                // Dragging moves in whole rows, without the library's smooth scrolling, fling or
                // settling, and the wheel is never cyclic, so a long drag stops at the first or
                // last item through the clamping in setCurrentItem.
                if (dragging) {
                    // Dragging down brings earlier items into the middle.
                    int steps = (int) ((event.getY() - lastStepY) / row);
                    if (steps != 0) {
                        lastStepY += steps * row;
                        setCurrentItem(currentItem - steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                    float centreTop = getPaddingTop() + (contentHeight - row) / 2f;
                    int offset = (int) Math.floor((event.getY() - centreTop) / row);
                    if (offset != 0) {
                        setCurrentItem(currentItem + offset);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
