/*
 * Shows one question, pages its answers into a pull-to-refresh list, and lets the user post an
 * answer with an optional picture or delete a question they wrote. onCreate reads the question
 * from the intent, shows the trash button only to its creator, builds the header (which also
 * supplies the empty view) and loads the first page. loadAnswers is guarded by a loading flag that
 * its callback clears, and it advances page only when a page returns rows. A picked picture
 * travels from PicSelectedDialog through onActivityResult into mVImg's ctag, where submitAnswer
 * and the long-press handler read or clear it.
 */
package com.daldavel.guoxue.business.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.AnswerDto;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.config.MAppCompat;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.QuestionMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.MImageView;
import com.daldavel.guoxue.widget.PicSelectedDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class QuestionDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {


    /**
     * Extra key shared by newIntent and onCreate; the question goes in as a Serializable.
     */
    private static final String K_QUESTION = "question";

    /**
     * These four views are set by the generated injector, so they stay non-private.
     */
    TextView mVTrash;

    PullToRefreshListView mList;

    MImageView mVImg;
    EditText mVAnswerContent;

    private QuestionDto mQuestion;


    private PicSelectedDialog picDialog;
    /**
     * Assigned inside createHeaderView, so it is null until the header is built; because it sits
     * in the header, the empty notice shows under the question.
     */
    private View emptyView;
    private MAlertDialog alertDialog;

    public static Intent newIntent(Context context, QuestionDto question) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(K_QUESTION, question);
        return intent;
    }

    /**
     * Count of answer pages loaded so far; a request asks for page + 1. After a reset it is 0, the
     * first request asks for page 1, and a non-empty reply moves it to 1.
     */
    private int page = 0;
    private AnswerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The question must have been put here by newIntent; the lines below read it without a
        // null check.
        mQuestion = (QuestionDto) getIntent().getSerializableExtra(K_QUESTION);
        Logger.print("mQuestion.getAcceptAnswerId(): "+mQuestion.getAcceptAnswerId());


        // getUser throws UnloginException when nobody is logged in, and the catch below then hides
        // the trash button while keeping its space.
        try {
            UserDto userDto = AccountManager.getInstance().getUser(this);
            Logger.print(userDto);
            //判断是不是用户自己发的，自己可以删除
            if (mQuestion.getCreaterId().equals(userDto.getId())) {
                visible(mVTrash);
            } else {
                invisible(mVTrash);
            }
        } catch (UnloginException e) {
            invisible(mVTrash);
        }


        adapter = new AnswerAdapter(this, mQuestion);
        mList.setAdapter(adapter);
        mList.setOnRefreshListener(this);

        // The header must be added before setEmptyView below, because building it is what assigns
        // emptyView.
        mList.getRefreshableView().addHeaderView(createHeaderView());

        adapter.setEmptyView(emptyView);
        adapter.setListView(mList);
        // true resets page to 0, so the first request fetches page 1.
        loadAnswers(true);





    }




    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_question_detail, null);

        ImageView portrait = (ImageView) headerView.findViewById(R.id.portrait);
        TextView nickname = (TextView) headerView.findViewById(R.id.nickname);
        TextView time = (TextView) headerView.findViewById(R.id.date);
        TextView category = (TextView) headerView.findViewById(R.id.category);
        TextView content = (TextView) headerView.findViewById(R.id.content);
        ImageView img = (ImageView) headerView.findViewById(R.id.img);
        emptyView = headerView.findViewById(R.id.none);


        //加载头像
        if (!DataMatcher.isEmpty(mQuestion.getPortrait())) {
            Glide.with(this).load(mQuestion.getPortrait())
                    .error(R.drawable.avatar_default)
                    .placeholder(R.drawable.avatar_default).centerCrop().into(portrait);
        }
        nickname.setText(mQuestion.getCreaterName());
        time.setText(mQuestion.getCreateTime());
        category.setText(MAppCompat.normalizeTitle(mQuestion.getCategory()));
        if(!DataMatcher.isEmpty(mQuestion.getContent())){
            content.setText(mQuestion.getContent());
            visible(content);
        }else{
            gone(content);
        }
        // Tapping the question image opens the gallery with that single image at index 0.
        if (!DataMatcher.isEmpty(mQuestion.getImgPath())) {
            Glide.with(this).load(mQuestion.getImgPath()).centerCrop().into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.toGallery(new String[]{mQuestion.getImgPath()}, 0);
                }
            });
            visible(img);
        } else {
            gone(img);
        }
        return headerView;
    }

    private void refresh() {
        loadAnswers(true);
    }

    /**
     * Set before a request and cleared in onFinish; any loadAnswers call made in between returns
     * at once and is not queued.
     */
    private boolean loading = false;


    private void loadAnswers(final boolean isClear) {
        if (loading)
            return;
        loading = true;
        if (isClear) {
            page = 0;
        }
        // Integer.valueOf throws NumberFormatException if the id string is not a number.
        getAPIs().getAnswer(Integer.valueOf(mQuestion.getId()), page + 1, new APICallback2<AnswerDto>(this) {

            @Override
            public void onFinish() {
                // Ends the pull animation and frees the loading flag so the next pull can request.
                mList.onRefreshComplete();
                loading = false;
            }

            @Override
            public void onSuccess(String session, List<AnswerDto> data) {
                // Only an empty first page counts as no answers; pulling is then turned off
                // entirely.
                if (page == 0 && (data == null || data.size() == 0)) {
                    //没有数据 显示空
                    visible(emptyView);
                    mList.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    gone(emptyView);
                    //有数据
                    mList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

                    // A later empty page leaves page as it is, so the next pull asks for the same
                    // number again. With page at 2, an empty reply keeps it at 2 and the next pull
                    // requests page 3 again.
                    if (data == null || data.size() == 0) {
                        showToast("已加载全部");
                    } else {
                        page++;
                    }


                    adapter.updateItems(data,isClear);
                }
            }

            @Override
            protected Class<AnswerDto> getEntityClass() {
                return AnswerDto.class;
            }
        });


    }

    void onBackClick() {
        finish();
    }


    /**
     * The confirmation dialog is built on the first tap and reused afterwards.
     */
    void onTrashClick() {
        if (alertDialog == null) {
            alertDialog = new MAlertDialog(this);
            alertDialog.setTitle("确定删除这个问题吗").setSecondButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            }).setFirstButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The login may have lapsed since onCreate showed the trash button, so
                        // deleteQuestion looks the user up again.
                        deleteQuestion();
                    } catch (UnloginException e) {
                        showToast("未登录");
                    }
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Created on first use and kept, because onActivityResult needs its camera uri and files after
     * the picker returns.
     */
    void onAddPicClick() {
        // camera request code, gallery request code
        if (picDialog == null)
            picDialog = new PicSelectedDialog(this, 4962, 4961);
        picDialog.show();

    }

    /**
     * Removes the attached picture: hides the preview, clears the ctag so submitAnswer sends no
     * file, and deletes the temp files. Returning true consumes the long press.
     */
    boolean onImgLongClick() {
        gone(mVImg);
        mVImg.setCtag(null);
        if (picDialog != null)
            picDialog.deleteTempFiles();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera, crop and compressed files are temporary and are removed when the screen is
        // destroyed.
        if (picDialog != null) {
            picDialog.deleteTempFiles();
        }
    }


    /**
     * A logged-out user gets a notice and is sent to login instead of posting.
     */
    void onSendClick() {
        try {
            submitAnswer();
        } catch (UnloginException e) {
            showToast("您尚未登录，请登录后评论");
            navigator.toLogin();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadAnswers(false);
    }


    /**
     * Deletes the question on the server as the current user. On success it posts a QuestionMsg on
     * the default EventBus so subscribers can update, then closes this screen.
     */
    private void deleteQuestion() throws UnloginException {
        UserDto userDto = AccountManager.getInstance().getUser(this);
        showLoading("删除中...");
        getAPIs().deleteMyQuestion(Integer.valueOf(userDto.getId()), Integer.valueOf(mQuestion.getId()), new APICallback2<BlankDto>(this) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> data) {
                showToast("删除成功");
                EventBus.getDefault().post(new QuestionMsg());
                finish();
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });

    }


    /**
     * The user is read first, so a logged-out user is sent to login even with empty text. The text
     * is then trimmed and rejected if empty: "   " becomes "" and shows the notice without any
     * request.
     */
    private void submitAnswer() throws UnloginException {
        UserDto userDto = AccountManager.getInstance().getUser(this);
        int userId = Integer.valueOf(userDto.getId());
        int questionId = Integer.valueOf(mQuestion.getId());
        String answerContent = mVAnswerContent.getText().toString().trim();

        Logger.logError("mVAnswerContent.getText().toString(): "+mVAnswerContent.getText().toString());
        Logger.logError("mVAnswerContent.getText().toString().trim(): "+answerContent);
        // The ctag holds the compressed picture set in onActivityResult, or null when none is
        // attached; null means the answer goes out without a file.
        File file = (File) mVImg.getCtag();
        if (DataMatcher.isEmpty(answerContent)) {
            showToast("答案内容不能为空");
            return;
        }
        showLoading("提交中...");
        getAPIs().publishAnswer(userId, questionId, answerContent, file, "", new APICallback2<BlankDto>(this) {
            @Override
            public void onFinish() {
                dismissLoading();
            }


            @Override
            public void onSuccess(String session, List<BlankDto> data) {
                showToast("发表成功");
                // After a successful post, the composer is reset the same way onImgLongClick does
                // it, and refresh reloads the answers from page 1 so the new one appears.
                mVAnswerContent.setText("");
                gone(mVImg);
                mVImg.setCtag(null);
                if (picDialog != null)
                    picDialog.deleteTempFiles();
                refresh();
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }


    /**
     * Flow: camera or gallery, then crop (4963), then compress, then preview. picDialog was
     * created by onAddPicClick before either request; a screen made anew while the camera,
     * gallery or crop was in front has lost it and its files, so the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (picDialog == null) return;
        switch (requestCode) {
            // camera
            case 4962:
                if (resultCode == Activity.RESULT_OK) {
                    picDialog.cropPhotoWithSize(picDialog.getCameraUri(), 4963, -1, -1);
                } else {
                    picDialog.deleteTempFiles();
                }
                break;
            // gallery
            case 4961:
                // The gallery result is used whenever it carries data; resultCode is not checked.
                if (data != null) {
                    picDialog.cropPhotoWithSize(data.getData(), 4963, -1, -1);
                }
                break;
            // crop
            case 4963:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file is compressed, and the compressed copy becomes both the
                    // preview and the file to upload.
                    String originalPath = picDialog.getCropFile().getAbsolutePath();
                    picDialog.compressPhoto(originalPath);
                    File picFile = picDialog.getCompressedFile();
                    mVImg.setCtag(picFile);
                    Glide.with(this).load(picFile).into(mVImg);
                    visible(mVImg);
                } else {
                    picDialog.deleteTempFiles();
                }
                break;
            default:
                // Other request codes go to the superclass, but only when picDialog exists,
                // because of the early return above.
                super.onActivityResult(requestCode, resultCode, data);
        }

    }


}
