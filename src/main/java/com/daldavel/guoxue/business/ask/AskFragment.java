/*
 * Lists questions page by page with pull to refresh, filtered by one category chosen from a popup,
 * and starts new questions. The disk cache fills the list first; lazyLoad, pull-down and a
 * QuestionMsg from the event bus load the first page, pull-up the next. category, page and loading
 * are shared between the filter handler and loadQuestions, whose callback re-checks them when a
 * reply arrives. A tap on the ask view runs the photo dialog, whose camera, gallery and crop
 * results return through onActivityResult and end in AskActivity with the compressed photo; a long
 * press starts a text-only question.
 */
package com.daldavel.guoxue.business.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.config.MAppCompat;
import com.daldavel.guoxue.util.base.BaseFragment;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.QuestionMsg;
import com.daldavel.guoxue.widget.PicSelectedDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AskFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    View                           titleBar;
    TextView                       topTitle;
    TextView                       filterView;
    TextView                       askView;
    PullToRefreshListView          questionList;
    private PopupWindow            filterPopup;
    private RadioGroup             filterGroup;
    private QuestionAdapter        adapter;
    private PicSelectedDialog      picDialog;
    /**
     * Value sent as the filter; "全部" means no filter and is the only value whose first page is
     * cached.
     */
    private String                 category = "全部";
    /**
     * Number of the last page shown; the next request asks for page+1, and 0 means nothing has
     * loaded yet.
     */
    private int                    page=0;
    /**
     * Set while a request is in flight; loadQuestions returns early while it is true, so at most
     * one request runs at a time.
     */
    private boolean                loading=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy; onEvent is the method the bus calls for
        // QuestionMsg.
        EventBus.getDefault().register(this);
        adapter=new QuestionAdapter(this);
        questionList.setAdapter(adapter);
        questionList.setOnRefreshListener(this);
        //加载缓存
        adapter.setItems(loadCachedQuestions());
    }
@Override
protected void lazyLoad() {
    // Shows the refresh indicator before loading the first page; the onFinish of the last request
    // hides it through onRefreshComplete.
    questionList.setRefreshing(true);
    loadQuestions(true);

}
    private void cacheQuestions(List<QuestionDto> questions){
        // The same key is used by put and getList, so the two must change together.
        DiskLruCacheUtil.put(getActivity(), "http://www.26guoxue.com/app/questions/questionList",questions);
    }
    /**
     * Returns the cached first page of the unfiltered list, written by cacheQuestions, so the list
     * has rows before any network reply.
     */
    private List<QuestionDto> loadCachedQuestions(){
        return DiskLruCacheUtil.getList(getActivity(), "http://www.26guoxue.com/app/questions/questionList",QuestionDto.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(QuestionMsg event){
        loadQuestions(true);
    }
    void showFilterPopup(){
        if(filterPopup ==null){
            // The inflated root itself is the RadioGroup; like the category popup, it is built
            // once and later taps only toggle it.
            filterGroup= (RadioGroup) LayoutInflater.from(getActivity()).inflate(R.layout.com_question_filter,null);
            filterPopup =new PopupWindow(filterGroup,FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(true);
            filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterGroup.setOnCheckedChangeListener(this);
        }
        if(filterPopup.isShowing()){
            filterPopup.dismiss();
        }else{
            // Dropping from titleBar places the filter list just below the title bar.
            filterPopup.showAsDropDown(titleBar);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    void showPicDialog(){
        if(picDialog==null){
            // The same request codes are matched in onActivityResult: 4962 continues from the
            // camera URI and 4961 from the returned data.
            picDialog=new PicSelectedDialog(this,4962,4961);
        }
        picDialog.show();
    }
    boolean onAskLongClick() {
        // Opens a text-only question with no image path.
        navigator.toAsk(AskActivity.AskType.TEXT,null);
        return true;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestions(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestions(false);
    }
    /**
     * A refresh restarts from page 0, so the request asks for page 1; a pull-up asks for page+1.
     * The category and page asked for are captured so the callback can tell whether the filter
     * changed meanwhile. Example: with page 2 on 全部, a pull-up asks for page 3. Picking 诵读 then
     * sets page to 0, and its own loadQuestions call returns early because loading is true. The
     * page 3 reply fails current() and is dropped, and onFinish starts page 1 of 诵读.
     */
    private void loadQuestions(final boolean refresh){
        if(loading){
            return;
        }
        if(refresh){
            page=0;
        }
        loading=true;
        final String requestedCategory=category;
        final int requestedPage=page+1;
        getAPIs().getQuestionByType(category,page+1,new APICallback2<QuestionDto>(getActivity()) {
            // Set once a reply is accepted, so onFinish reloads only when nothing from this
            // request was shown.
            private boolean shown=false;
            /**
             * False once the filter has changed since this request: a new filter resets page.
             */
            private boolean current(){
                return requestedCategory.equals(category)&&requestedPage==page+1;
            }
            @Override
            public void onFinish() {
                // Cleared before the possible reload below, which would otherwise return early.
                loading=false;
                // The filter chosen while this page loaded gets its own first page now.
                if(!shown&&!current()){
                    loadQuestions(true);
                    return;
                }
                questionList.onRefreshComplete();
            }

            @Override
            public void onSuccess(String session, List<QuestionDto> data) {
                // A page of a filter left while it loaded is dropped.
                if(!current()){
                    return;
                }
                shown=true;
                // An empty page leaves page unchanged, so the next pull-up asks for the same page
                // again; otherwise page moves to the page just shown, for example from 0 to 1
                // after a refresh.
                if(data!=null&&data.size()==0){
                    AskFragment.this.showToast("已加载全部");
                }else{
                    page++;
                }
                adapter.updateItems(data, refresh);
                // Only a first page of the unfiltered list replaces the cache, matching what
                // loadCachedQuestions returns.
                if(refresh&&"全部".equals(category)){
                    cacheQuestions(data);
                }
            }

            @Override
            protected Class<QuestionDto> getEntityClass() {
                return QuestionDto.class;
            }
        });
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each choice resets page, clears the list and starts a first-page load for the new value.
        // If a request is already running, that call returns early and the running request's
        // onFinish starts the load instead.
        switch (checkedId){
            case R.id.register_student_info_grade1:
                // Only the first two values go through normalizeTitle for the title; the others
                // are shown exactly as sent.
                category="公务员";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(MAppCompat.normalizeTitle(category));
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade2:
                category="企业家";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(MAppCompat.normalizeTitle(category));
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade3:
                category="诵读";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category);
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade4:
                category="学术";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category);
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade5:
                category="幼儿园";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category);
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade6:
                category="小学";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category);
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade7:
                category="中学";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category);
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.register_student_info_grade8:
                category="大学";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category);
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
            case R.id.fragment_ask_filter_all:
                category="全部";
                page=0;
                filterPopup.dismiss();
                topTitle.setText(category+"问题");
                adapter.setItems(null);
                questionList.setRefreshing();
                loadQuestions(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent picData) {
        // a screen made anew while the camera, gallery or crop was in front has lost the dialog
        // and its files, so the result is dropped
        if (picDialog == null) return;
        // 4962 follows the camera: on success its picture is cropped under request 4963, otherwise
        // the dialog's temporary files are deleted. 4961 follows a picked image, which is cropped
        // the same way when data comes back.
        switch (requestCode){
            case 4962:
                if (resultCode == Activity.RESULT_OK) {
                    picDialog.cropPhotoWithSize(picDialog.getCameraUri(), 4963, -1, -1);
                } else {
                    picDialog.deleteTempFiles();
                }
                break;
            case 4961:
                if (picData != null) {
                   picDialog.cropPhotoWithSize(picData.getData(), 4963, -1, -1);
                }
                break;
            case 4963:
                if (resultCode == Activity.RESULT_OK) {
                    // Compression runs off the main thread in doInBackground. onPostExecute opens
                    // AskActivity only after that, so the compressed file's path is never read
                    // before compression has finished.
                    new AsyncTask<Void,Void,Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            compressCroppedPhoto(params);
                            return null;
                        }
                        @Override
                        protected void onPostExecute(Void aVoid) {
                            openAskWithPhoto(aVoid);
                        }
                        protected Void compressCroppedPhoto(Void...params){
                            picDialog.compressPhoto(picDialog.getCropFile().getAbsolutePath());
                            return null;
                        }
                        protected void openAskWithPhoto(Void aVoid){
                            String imgPath=picDialog.getCompressedFile().getAbsolutePath();
                            navigator.toAsk(AskActivity.AskType.IMG,imgPath);
                        }
                    }.execute();
                } else {
                    picDialog.deleteTempFiles();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, picData);
                break;
        }
    }
}
