/*
 * Backs a list of local photo paths from which the user can pick up to maxSelect. getView binds
 * each row, loads the thumbnail from its file, and opens a one-image gallery when the thumbnail is
 * tapped. A tap on the button toggles selection and darkens selected thumbnails. The chosen paths
 * live in one set shared by all rows and are read back through getSelectedPaths, while an optional
 * listener hears the count after each toggle.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ImageAdapter extends CBaseAdapter<String> {


    /**
     * A LinkedHashSet keeps paths in the order they were picked, so getSelectedPaths returns them
     * in selection order and no path is counted twice.
     */
    private HashSet<String> selectedPaths = new LinkedHashSet<>();
    private int maxSelect;
    private OnImgSelectedListener listener;


    public ImageAdapter(Context context, int maxSelect) {
        super(context);
        this.maxSelect = maxSelect;
    }

    public String[] getSelectedPaths() {
        return selectedPaths.toArray(new String[selectedPaths.size()]);
    }

    public void setOnImgSelectedListener(OnImgSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateItems(List<String> items, boolean incrementally) {
        // Any call to updateItems, incremental or not, fails with this error.
        throw new IllegalAccessError("不支持的操作");
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String path = items.get(position);
        final ImageView img = holder.img;
        final ImageButton imgSelected = holder.imgSelected;

        // Listeners are set again on every bind because a recycled row view may now show a
        // different path.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(context).toGallery2(new String[]{path}, 0);
            }
        });

        holder.imgSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedPaths.contains(path)) {
                    // With maxSelect 3 and three paths chosen, tapping a fourth only shows the
                    // limit toast; the set stays unchanged, yet the listener below still reports 3
                    // of 3.
                    if (selectedPaths.size() < maxSelect) {
                        imgSelected.setImageResource(R.drawable.ic_photo_selected);
                        // The color 70000000 is black at alpha 0x70, 112 of 255, laid over the
                        // thumbnail as the selected look.
                        img.setColorFilter(Color.parseColor("#70000000"));
                        selectedPaths.add(path);
                    } else {
                        showToast("你最多只能选" + maxSelect + "张照片");
                    }
                } else {
                    imgSelected.setImageResource(R.drawable.ic_photo_unselected);
                    img.setColorFilter(null);
                    selectedPaths.remove(path);
                }
                if (listener != null) {
                    listener.onSelectionChanged(selectedPaths.size(), maxSelect);

                }
            }
        });
        Glide.with(context).load(new File(path)).centerCrop().into(holder.img);
        // The selection look is reapplied from the set on each bind, since a recycled view may
        // still carry the previous row's overlay and icon.
        if (selectedPaths.contains(path)) {
            imgSelected.setImageResource(R.drawable.ic_photo_selected);
            img.setColorFilter(Color.parseColor("#70000000"));
        } else {
            imgSelected.setImageResource(R.drawable.ic_photo_unselected);
            img.setColorFilter(null);
        }
        return convertView;
    }

    public interface OnImgSelectedListener {
        void onSelectionChanged(int numSelected, int maxSelect);
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView img;
        ImageButton imgSelected;

        public ViewHolder(View root) {
            super(root);
        }
    }
}
