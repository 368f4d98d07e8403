/*
 * An adapter for downloaded books. Each row shows the first image path, the title and the creation
 * date. It opens the cached file on click and deletes the book from its delete button.
 * notifyDataSetChanged switches between an optional empty view and an optional content view
 * depending on whether there are items. Deleting removes the item from the list and refreshes,
 * deletes the database record and the file, then posts a BookMsg on the default EventBus.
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
import com.daldavel.guoxue.api.dto.BookDto;
import com.daldavel.guoxue.db.BookDownloadedDao;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.TimeUtil;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.event.BookMsg;

import de.greenrobot.event.EventBus;

import java.io.File;

public class BookDownloadedAdapter extends CBaseAdapter<BookDto> {
    private View emptyView,contentView;

    public BookDownloadedAdapter(Context context) {
        super(context);
    }

    /**
     * Either view may be null. notifyDataSetChanged only switches the ones that are set.
     */
    public void setEmptyAndContentViews(View emptyView,View contentView){
        this.emptyView=emptyView;
        this.contentView=contentView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Visibility is updated after the base notification and follows items at that moment. Null
        // items count as empty, so the empty view shows.
        super.notifyDataSetChanged();
        if(items==null||items.size()==0){
            if(emptyView!=null)
                visible(emptyView);
            if(contentView!=null)
                gone(contentView);
        }else{
            if(emptyView!=null)
                gone(emptyView);
            if(contentView!=null)
                visible(contentView);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView deleteView;
        public ViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_book_downloaded,null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh= (ViewHolder) convertView.getTag();
        }
        final BookDto book = items.get(position);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(context).openFile(new File(book.cacheBookPath));
            }
        });
        // Only the first image path is used. A book with no paths clears an earlier book's cover.
        if(book.getImgPath()!=null&&book.getImgPath().size()>=1){
            Glide.with(context)
                    .load(book.getImgPath().get(0))
                        .into(vh.imageView);
        }else{
            Glide.clear(vh.imageView);
        }
        vh.titleView.setText(book.getTitle());
        vh.timeView.setText(TimeUtil.toDatePart(book.getCreateTime()));
        vh.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) matches by equals, so the captured book leaves the list
                // before the refresh. The database and file deletions follow.
                items.remove(book);
                notifyDataSetChanged();
                deleteCachedBook(book.cacheId,book.cacheBookPath);
                // tell other screens that the downloaded books changed
                EventBus.getDefault().post(new BookMsg());
            }
        });

        return convertView;
    }

    /**
     * Removes the database record by id, then deletes the file at path if it exists. This does not
     * change the adapter's items.
     */
    public void deleteCachedBook(int id,String path){
        new BookDownloadedDao(context).deleteBook(id);
        File file = new File(path);if(file.exists())file.delete();

    }
}
