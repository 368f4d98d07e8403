/*
 * Lists ImageFolder entries, and each row shows the folder's first image, its name and its image
 * count, with a mark on the one selected row. A row click moves the selection there, redraws the
 * list and then hands the folder to the optional listener.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.CBaseAdapter;

import java.io.File;
import java.util.List;

public class ImageDirAdapter extends CBaseAdapter<ImageFolder> {

    /**
     * Starts at 0, so the first folder is marked before any click.
     */
    private int selectedIndex = 0;

    private OnImageDirectorySeletedListener listener;

    public ImageDirAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateItems(List<ImageFolder> items, boolean incrementally) {
        throw new IllegalAccessError("不支持的操作");
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, so the old row hides its mark and the
     * new row shows it.
     */
    private void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setOnImageDirectorySeletedListener(OnImageDirectorySeletedListener listener) {
        this.listener = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_image_dir, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageFolder item = items.get(position);
        // Clicks cover the whole row, and position and item are captured per bind so a recycled
        // row reports the folder it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(position);
                if (listener != null) {
                    listener.onDirectorySelected(item);
                }
            }
        });
        Glide.with(context).load(new File(item.getFirstImagePath())).centerCrop().into(holder.imgDir);

        holder.dirName.setText(item.getName());
        holder.imgCount.setText(item.getCount() + "张");
        // Each bind decides the mark from selectedIndex alone, so a recycled row never keeps a
        // mark that belongs to another position.
        if (position == selectedIndex) {
            visible(holder.dirSelected);
        } else {
            invisible(holder.dirSelected);
        }
        return convertView;

    }

    public interface OnImageDirectorySeletedListener {
        void onDirectorySelected(ImageFolder folder);

    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView imgDir;
        TextView dirName;
        TextView imgCount;
        ImageView dirSelected;

        public ViewHolder(View root) {
            super(root);
        }
    }
}
