/*
 * Holds one row of the book_downloaded table as BookDownloadedDao reads it: the row id, the stored
 * book path and the book info text.
 */
package com.daldavel.guoxue.db;

public class BookDownloaded {
    private int bookId;
    private String bookPath;
    private String bookInfo;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }
}
