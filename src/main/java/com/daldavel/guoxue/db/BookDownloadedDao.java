/*
 * Inserts, lists and deletes rows of the book_downloaded table through the writable database that
 * DBDao opens in its constructor. Rows are keyed by the autoincrement id, which getAllBooks copies
 * into each BookDownloaded and deleteBook takes back.
 */
package com.daldavel.guoxue.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class BookDownloadedDao extends DBDao {
    public BookDownloadedDao(Context context) {
        super(context);
    }

    //保存到数据库
    public void insertBook(String bookPath, String bookInfo) {
        ContentValues values = new ContentValues();
        values.put("book_path", bookPath);
        values.put("book_info", bookInfo);
        // id is left out so SQLite assigns the next autoincrement value. The row id (or -1 on
        // failure) returned by insert is discarded.
        database.insert("book_downloaded", null, values);
    }

    //从数据库中读取下载好了的书籍
    public List<BookDownloaded> getAllBooks() {
        List<BookDownloaded> list = new ArrayList<BookDownloaded>();
        // Reads every row; an empty table yields an empty list rather than null.
        Cursor cursor = database.rawQuery("select * from book_downloaded", null);
        while (cursor.moveToNext()) {
            int bookId = cursor.getInt(cursor.getColumnIndex("id"));
            String bookPath = cursor.getString(cursor
                    .getColumnIndex("book_path"));
            String bookInfo = cursor.getString(cursor
                    .getColumnIndex("book_info"));
            BookDownloaded bookDownloaded = new BookDownloaded();
            bookDownloaded.setBookId(bookId);
            bookDownloaded.setBookPath(bookPath);
            bookDownloaded.setBookInfo(bookInfo);
            list.add(bookDownloaded);
        }
        cursor.close();
        return list;
    }

    //删除一条记录
    public void deleteBook(int bookId){
        // An id that no longer exists deletes nothing and raises no error.
        database.delete("book_downloaded", "id = ?",new String[]{String.valueOf(bookId)});
    }
}
