/*
 * Shows a category's e-book list in a pull-to-refresh grid, seeding it from a disk cache and then
 * paging through the server API. markInitialized wires the adapter and listener, shows cached
 * books and starts a refresh. Pull-down, pull-up and BookMsg events all go through requestBooks,
 * which a loading flag limits to one request at a time and which rewrites the cache only for
 * first-page loads. The nested adapter keeps one view per position and lets each row download its
 * book into the local e-book directory. After each full reset it reloads the set of already
 * downloaded files from the database in a background task.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BookDto;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.db.BookDownloaded;
import com.daldavel.guoxue.db.BookDownloadedDao;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.TimeUtil;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.BookMsg;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/*
 * this class provide refresh
 * and cache functionality
 */
public class BookListModule extends Module implements PullToRefreshBase.OnRefreshListener2<GridView> {

    /**
     * Filled by the view injector; it must already be bound when markInitialized runs, which uses
     * it at once.
     */
    PullToRefreshGridView list;
    private BookListAdapter adapter;
    /**
     * Count of pages loaded so far. The next request asks for pageIndex + 1, so a refresh, which
     * resets this to 0, asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * True while a request is in flight and cleared in the callback's onFinish, so pulls or events
     * that arrive meanwhile are dropped rather than queued.
     */
    private boolean loading = false;
    private String url;

    public BookListModule(Context context, Category category) {
        super(context, category);
        // Resolved once here; the same string is also the disk cache key.
        url = urlForCategory(category);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_booklist;
    }

    /**
     * Only two categories map to an endpoint. Any other category throws, so constructing the
     * module with it fails.
     */
    private String urlForCategory(Category category) {
        String url = "";
        switch (category) {
            case ENTREPRENEUR:
                url = "http://www.app.example/app/enterpriser/epEbookList";
                break;
            case SERVANTS:
                url = "http://www.app.example/app/servant/svEbookList";
                break;
            default:
                throw new IllegalArgumentException("不支持的Category");
        }
        return url;
    }

    @Override
    public void markInitialized() {
        super.markInitialized();
        // Registered for BookMsg here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new BookListAdapter(context);
        list.setAdapter(adapter);
        list.setOnRefreshListener(this);
        adapter.setItems(readCache(url));
        list.setRefreshing();
        requestBooks(true);
    }

    private void writeCache(String url, List<BookDto> books) {
        DiskLruCacheUtil.put(context, url, books);
    }

    private List<BookDto> readCache(String url) {
        return DiskLruCacheUtil.getList(context, url, BookDto.class);
    }

    /**
     * EventBus calls this by its onEvent name; any such message reloads from the first page.
     */
    public void onEvent(BookMsg msg) {
        requestBooks(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        requestBooks(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        requestBooks(false);
    }

    /**
     * With refresh true, the first page is reloaded and replaces the items; with false, the next
     * page is appended. Example: after two loaded pages pageIndex is 2, so a pull-up asks for page
     * 3.
     */
    private void requestBooks(final boolean refresh) {
        if (loading) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        loading = true;
        getAPIs().getBook(url, pageIndex + 1, new APICallback2<BookDto>(context) {
            @Override
            public void onFinish() {
                // Stops the spinner and releases the loading guard; if loading stayed true, every
                // later request would be ignored.
                list.onRefreshComplete();
                loading = false;
            }

            @Override
            public void onSuccess(String session, List<BookDto> bookDtos) {
                // A null or empty page means the end. The index stays as it is, so the next
                // pull-up asks for the same page again.
                if (bookDtos == null || bookDtos.size() == 0) {
                    showToast("已加载全部");
                } else {
                    pageIndex++;
                }
                // Called even for a null or empty page; how that list is applied is left to
                // CBaseAdapter.
                adapter.updateItems(bookDtos,refresh);
                // Only first-page results are written, so the cache holds the latest first page
                // and never appended pages.
                if(refresh){
                    writeCache(url,bookDtos);
                }
            }

            @Override
            protected Class<BookDto> getEntityClass() {
                return BookDto.class;
            }
        });
    }

    /**
     * Keeps one row view per position instead of recycling convertView, since each row carries its
     * own download state and callbacks.
     */
    public static class BookListAdapter extends CBaseAdapter<BookDto> {
        public BookListAdapter(Context context) {
            super(context);
        }

        //下载到本地的电子书文件。
        List<File> downloadedFiles = new ArrayList<File>();

        @Override
        public void setItems(List<BookDto> items) {
            // Dropping the cached views makes every row rebuild from the new items. BookTask then
            // reloads which files exist and triggers another rebuild.
            viewCache = new SparseArray<View>();
            super.setItems(items);
            //更新downloaded的信息。
            new BookTask().execute();
        }

        @Override
        public void updateItems(List<BookDto> items, boolean refresh) {
            // Appending keeps existing row views because loaded positions don't move. Only a
            // refresh clears them and rechecks downloads.
            if(refresh){
                viewCache = new SparseArray<View>();
            }
            super.updateItems(items,refresh);
            if(refresh) {
                //更新downloaded的信息。
                new BookTask().execute();
            }
        }

        //按位置缓存已创建的条目视图
        private SparseArray<View> viewCache = new SparseArray<View>();
        //下载中的电子书的条目视图，按下载地址；清空viewCache后仍显示其进度
        private Map<String, View> downloadingViews = new HashMap<String, View>();
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.logError("绘制");
            View view = viewCache.get(position);
            if (view == null && downloadingViews.containsKey(items.get(position).getEbookPath())) {
                view = downloadingViews.get(items.get(position).getEbookPath());
                viewCache.put(position, view);
            }
            if(view==null){
                view = LayoutInflater.from(context).inflate(R.layout.item_book, null);
                viewCache.put(position,view);
            }else{
                return view;
            }
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final BookDto book = items.get(position);

            // A tap opens the book only when the row's tag holds a File. That tag is set when the
            // file is found among downloadedFiles or after a download succeeds.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof File) {
                        new Navigator(context).openFile((File) holder.itemView.getTag());
                    }
                }
            });
            // Only the first image path is loaded; a row with none keeps the layout's default
            // cover.
            if (book.getImgPath()!=null&&book.getImgPath().size() >= 1) {
                Glide.with(context).load(book.getImgPath().get(0)).into(holder.cover);
            }
            holder.title.setText(book.getTitle());
            holder.time.setText(TimeUtil.toDatePart(book.getCreateTime()));
            //取下载地址中的文件名，放在本地电子书目录下
            String fileName = book.getEbookPath().substring(book.getEbookPath().lastIndexOf("/") + 1);
            final File file = new File(Configuration.ebookDir, fileName);
            // A match on absolute path marks the row as complete and switches the button to its
            // open label.
            for (File downloadedFile : downloadedFiles) {
                if (file.getAbsolutePath().equals(downloadedFile.getAbsolutePath())) {
                    holder.progressText.setText("100%");
                    holder.progressBar.setProgress(100);
                    holder.downloadButton.setText("打开");
                    holder.itemView.setTag(downloadedFile);
                }
            }

            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's label doubles as its state. Once it reads the open label, a tap
                    // opens the file through the row's click handler instead of downloading again.
                    if ("打开".equals(holder.downloadButton.getText().toString().trim())) {
                        holder.itemView.performClick();
                        return;
                    }
                    Logger.logError("下载到：" + file.getAbsolutePath());
                    getAPIs().downloadFile(book.getEbookPath(), new FileAsyncHttpResponseHandler(file) {

                        @Override
                        public void onStart() {
                            Logger.logError("电子书 URL : " + book.getEbookPath());
                            // Registered so that getView reuses this row while the download runs.
                            // Disabling the button blocks a second download of the same book.
                            downloadingViews.put(book.getEbookPath(), holder.itemView);
                            holder.downloadButton.setText("下载中");
                            holder.downloadButton.setEnabled(false);
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            Logger.logError("电子书下载进度：" + bytesWritten + "(" + totalSize + ")");
                            // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25%. Multiplying
                            // before dividing keeps the percentage whole instead of truncating to
                            // 0.
                            holder.progressText.setText((bytesWritten * 100 / totalSize) + "%");
                            holder.progressBar.setProgress((int) (bytesWritten * 100 / totalSize));
                        }

                        @Override
                        public void onFinish() {
                            // Drops the row from reuse and re-enables the button once the download
                            // has ended.
                            downloadingViews.remove(book.getEbookPath());
                            holder.downloadButton.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, File targetFile) {
                            for (int i = 0; i < headers.length; i++) {
                                Logger.print(headers[i].getName() + ": " + headers[i].getValue());
                            }
                            holder.downloadButton.setText("打开");
                            holder.itemView.setTag(file);
                            // Recording the path together with the book as JSON lets BookTask find
                            // this file on the next reload.
                            new BookDownloadedDao(context).insertBook(file.getAbsolutePath(), JSON.toJSONString(book));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, File targetFile) {
                            showToast("下载失败");
                            // Restores the download label so that the next tap retries the
                            // download.
                            holder.downloadButton.setText("点击下载");
                        }
                    });
                }

    });

            return view;
        }

        /*
     * 下载信息
     */
        class BookTask extends AsyncTask<Void, Void, List<File>> {
            /**
             * @param params The parameters of the task.
             * @return A result, defined by the subclass of this task.
             * @see #onPreExecute()
             * @see #onPostExecute
             * @see #publishProgress
             */
            @Override
            protected List<File> doInBackground(Void... params) {
                return loadDownloadedFiles(params);
            }

            @Override
            protected void onPostExecute(List<File> result) {
                setFiles(result);
            }

            protected List<File> loadDownloadedFiles(Void... params) {
                // Runs off the main thread. It reads every recorded download and keeps only the
                // paths whose file still exists, so deleted files show as not downloaded.
                List<BookDownloaded> books = new BookDownloadedDao(context).getAllBooks();
                List<File> files = new ArrayList<File>();
                for (BookDownloaded book : books) {
                    String path = book.getBookPath();
                    if (new File(path).exists()) {
                        files.add(new File(path));
                    }
                }
                return files;
            }

            /**
             * Runs on the main thread. It replaces the downloaded set and clears the view cache so
             * that every row is rebuilt and checked against the new list.
             */
            protected void setFiles(List<File> files) {
                downloadedFiles = files;
                viewCache = new SparseArray<View>();//重新更新
                notifyDataSetChanged();
            }
        }

        /**
         * These fields are filled by the matching view injector from the row layout.
         */
        public static class ViewHolder extends BaseViewHolder {
            ImageView cover;
            TextView title;
            TextView time;
            TextView downloadButton;
            TextView progressText;
            ProgressBar progressBar;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
