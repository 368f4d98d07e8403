/*
 * Lists the books recorded as downloaded whose files still exist on disk. onCreate binds
 * BookDownloadedAdapter to the list together with an empty view, then starts BookTask. The task
 * shows a loading message, reads every record from BookDownloadedDao off the main thread, turns
 * each stored JSON description into a BookDto, and on the main thread hides the message and sets
 * the items.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.BookDto;
import com.daldavel.guoxue.db.BookDownloaded;
import com.daldavel.guoxue.db.BookDownloadedDao;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的图书馆界面
 */
public class MyBookActivity extends BaseActivity {
    View emptyView;
    ListView bookList;

    private BookDownloadedAdapter adapter;


    /**
     * Builds the explicit intent that opens this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyBookActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book;
    }

    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new BookDownloadedAdapter(this);
        // Gives the adapter both views so it can switch between the empty view and the list
        // depending on its item count.
        adapter.setEmptyAndContentViews(emptyView, bookList);
        bookList.setAdapter(adapter);
        new BookTask().execute();
    }

    /**
     * Inner class, so it reaches the activity's adapter and loading dialog; it holds the activity
     * until it finishes.
     */
    class BookTask extends AsyncTask<Void, Void, List<BookDto>> {

        @Override
        protected void onPreExecute() {
            showLoading("正在加载书籍信息...");
        }

        @Override
        protected List<BookDto> doInBackground(Void... params) {
            return loadBooks(params);
        }

        @Override
        protected void onPostExecute(List<BookDto> bookDtos) {
            showBooks(bookDtos);
        }

        /**
         * Runs on a background thread. Example: three records, one whose file was deleted, give
         * two books. A record is skipped, not removed, when its path does not exist.
         */
        protected List<BookDto> loadBooks(Void... params) {
            BookDownloadedDao bookDownloadedDao = new BookDownloadedDao(MyBookActivity.this);
            List<BookDownloaded> downloadeds = bookDownloadedDao.getAllBooks();
            List<BookDto> books = new ArrayList<>();
            for (BookDownloaded downloaded : downloadeds) {
                String path = downloaded.getBookPath();
                if (new File(path).exists()) {
                    // The stored book info is parsed as JSON; the record's id and file path are
                    // then written into the DTO so the list can open the local copy.
                    BookDto bookDto = JSON.parseObject(downloaded.getBookInfo(), BookDto.class);
                    bookDto.cacheId = downloaded.getBookId();
                    bookDto.cacheBookPath = path;
                    books.add(bookDto);
                }
            }
            return books;
        }

        /**
         * Runs on the main thread after loadBooks, so it can touch the adapter and dismiss the
         * loading message.
         */
        protected void showBooks(List<BookDto> bookDtos) {
            dismissLoading();
            adapter.setItems(bookDtos);
        }
    }


}
