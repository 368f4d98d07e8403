/*
 * A horizontal row of dot images, one ImageView per item, that marks the current position. The
 * item count comes from a styled attribute (default 0) or from setItemCount. Each change rebuilds
 * all dots through createItems, which also highlights position 0. setItemHighlight then moves the
 * highlighted drawable to the given index.
 */
package com.daldavel.guoxue.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class Indicator extends LinearLayout {
    /**
     * Number of dots, kept equal to the size of itemViews by createItems.
     */
    private int itemCount = 0;

    private int itemPadding;
    private Drawable normalDrawable; // 普通的显示效果
    private Drawable highlightDrawable; // 高亮的显示效果

    private List<ImageView> itemViews;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        this.itemCount = a.getInteger(R.styleable.Indicator_itemCount, 0);
        a.recycle();

        loadResources();
        createItems();
    }

    private void loadResources() {
        // 6dp converted to pixels, used as the right and bottom padding of each dot to space them
        // apart.
        itemPadding = DensityUtil.dpToPx(getContext(), 6.0f);
        normalDrawable = getResources().getDrawable(R.drawable.xd_point_sel);
        highlightDrawable = getResources().getDrawable(R.drawable.xd_point_p);
    }

    private void createItems() {
        // A fresh list together with removeAllViews drops the previous dots, so repeated calls do
        // not pile up views.
        itemViews = new ArrayList<ImageView>();

        this.removeAllViews();
        ImageView itemView;
        for (int i = 0; i < itemCount; i++) {
            itemView = createItemView();
            itemViews.add(itemView);
            this.addView(itemView);
        }
        // With zero items this touches nothing, leaving an empty indicator.
        setItemHighlight(0);
    }

    private ImageView createItemView() {
        ImageView itemView = new ImageView(getContext(), null,
            R.style.indicator_item);
        itemView.setPadding(0, 0, itemPadding, itemPadding);
        itemView.setImageDrawable(normalDrawable);
        return itemView;
    }

    /**
     * Every dot is given a drawable on each call, which clears any earlier highlight. A position
     * outside 0 to itemCount-1, such as -1 or 5 with five dots, leaves all dots normal.
     */
    public void setItemHighlight(int position) {
        for (int i = 0; i < itemCount; i++) {
            if (i == position) {
                itemViews.get(i).setImageDrawable(highlightDrawable);
            } else {
                itemViews.get(i).setImageDrawable(normalDrawable);
            }
        }
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        createItems();
    }

    public int getItemCount() {
        return itemCount;
    }
}
