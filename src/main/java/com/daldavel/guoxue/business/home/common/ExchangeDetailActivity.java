/*
 * Shows one interaction post, with its author, text, up to nine photos and like count in a list
 * header, and a paged comment list below. onCreate needs initUrls to run before setupList, because
 * the list setup reads the category and post from the intent and starts the first detail request
 * against the chosen URLs. Each detail response returns the post and one page of comments. The
 * first response also refreshes the header. Liking, deleting and commenting each call their own
 * endpoint. Afterwards the screen either fetches page 1 again, closes, or reloads the comments
 * from the start. A loading flag and a page counter are shared by the initial load, pull refresh
 * and reload.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.InteractCommentDto;
import com.daldavel.guoxue.api.dto.InteractDetailDto;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.InteractMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExchangeDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Non-private because ExchangeDetailActivity$$ViewInjector assigns it directly, as it does
     * commentList and commentInput.
     */
    TextView trashView;
    PullToRefreshListView commentList;
    EditText commentInput;
    /**
     * Lives inside the list header, not the activity layout, so it is only set once
     * createHeaderView has run.
     */
    View emptyView;
    private ImageView likeIconView;
    private InteractDto interact;
    private String detailUrl;
    private String replyUrl;
    private String deleteUrl;
    private String likeUrl;
    private String removeUrl;
    /**
     * Number of comment pages loaded so far; the next request asks for page pageIndex + 1, so the
     * server pages are 1-based.
     */
    private int pageIndex = 0;
    /**
     * Blocks overlapping detail loads; cleared only in the request's onFinish.
     */
    private boolean loading = false;
    /**
     * Makes the header refresh from the server only on the first successful detail response, not
     * on later pages.
     */
    private boolean firstLoad = true;
    private MAlertDialog deleteDialog;
    private InteractCommentAdapter commentAdapter;

    private TextView nameView;
    private TextView contentView;
    TextView likeCountView;

    private Category category;
    private ImageView portraitView ;

    /**
     * Callers must supply both extras, since initUrls switches on the category and most methods
     * read the post's id.
     */
    public static Intent createIntent(Context context, Category category, InteractDto interactDto) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("interact", interactDto);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUrls();
        setupList();
    }

    /**
     * Picks the five endpoint URLs for the post's category; any category without a case here
     * throws, so the screen can't open for it.
     */
    private void initUrls() {
        Intent intent = getIntent();
        category = (Category) intent.getSerializableExtra("category");
        interact = (InteractDto) intent.getSerializableExtra("interact");
        switch (category) {
            case CAMPUS:
                detailUrl = "http://www.app.example/app/school/schoolInteractDetail";
                replyUrl = "http://www.app.example/app/school/schoolInteractReply";
                deleteUrl = "http://www.app.example/app/school/shoolInteractDelete";
                likeUrl = "http://www.app.example/app/school/schoolInteractZan";
                removeUrl = "http://www.app.example/app/school/deleteInteract";
                break;
            case SERVANTS:
                detailUrl = "http://www.app.example/app/servant/svInteractDetail";
                replyUrl = "http://www.app.example/app/servant/svInteractReply";
                deleteUrl = "http://www.app.example/app/servant/svInteractDelete";
                likeUrl = "http://www.app.example/app/servant/svInteractZan";
                removeUrl = "http://www.app.example/app/servant/deleteInteract";
                break;
            case ENTREPRENEUR:
                detailUrl = "http://www.app.example/app/enterpriser/epInteractDetail";
                replyUrl = "http://www.app.example/app/enterpriser/epInteractReply";
                deleteUrl = "http://www.app.example/app/enterpriser/epInteractDelete";
                likeUrl = "http://www.app.example/app/enterpriser/epInteractZan";
                removeUrl = "http://www.app.example/app/enterpriser/deleteInteract";
                break;
            case SCIENCE:
                detailUrl = "http://www.app.example/app/academic/adInteractDetail";
                replyUrl = "http://www.app.example/app/academic/adInteractReply";
                deleteUrl = "http://www.app.example/app/academic/adInteractDelete";
                likeUrl = "http://www.app.example/app/academic/adInteractZan";
                removeUrl = "http://www.app.example/app/academic/deleteInteract";
                break;
            case CITIZEN:
                detailUrl = "http://www.app.example/app/publics/pbInteractDetail";
                replyUrl = "http://www.app.example/app/publics/pbInteractReply";
                deleteUrl = "http://www.app.example/app/publics/pbInteractDelete";
                likeUrl = "http://www.app.example/app/publics/pbInteractZan";
                removeUrl = "http://www.app.example/app/publics/deleteInteract";
                break;
            default:
                throw new IllegalArgumentException("不支持的Category");
        }
    }

    /**
     * The trash icon shows only when the signed-in user created the post; a logged-out user gets
     * it hidden through UnloginException.
     */
    private void setupList() {
        try {
            UserDto user = AccountManager.getInstance().getUser(this);
            if (interact.getCreaterId().equals(user.getId()))
                visible(trashView);
            else
                invisible(trashView);
        } catch (UnloginException e) {
            invisible(trashView);
        }
        commentAdapter = new InteractCommentAdapter(this, category);
        commentList.setAdapter(commentAdapter);
        commentList.setOnRefreshListener(this);
        // Replying to a comment puts "@name" in the hint and stores the target uid in the input's
        // tag, where postComment reads it.
        commentAdapter.setAtSomeoneListener(new InteractCommentAdapter.AtSomeoneListener() {
            @Override
            public void onAtSomeone(String targetUid, String targetUname) {
                commentInput.setHint("@" + targetUname);
                commentInput.setTag(targetUid);
            }
        });

        // createHeaderView must run before setEmptyView on the next line, because it is what
        // assigns emptyView.
        commentList.getRefreshableView().addHeaderView(createHeaderView());
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.setListView(commentList);
        loadDetail(true);
    }

    /**
     * Fills the header from the post passed in the intent, so something shows before the network
     * answers; loadDetail later overwrites part of it.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_exchange_detail, null);

        portraitView = (ImageView) view.findViewById(R.id.portrait);
        nameView = (TextView) view.findViewById(R.id.name);
        TextView dateView = (TextView) view.findViewById(R.id.date);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        ViewGroup imagesView = (ViewGroup) view.findViewById(R.id.images);
        ImageView[] photoViews = new ImageView[]{
                (ImageView) view.findViewById(R.id.photo0),
                (ImageView) view.findViewById(R.id.photo1),
                (ImageView) view.findViewById(R.id.photo2),
                (ImageView) view.findViewById(R.id.photo3),
                (ImageView) view.findViewById(R.id.photo4),
                (ImageView) view.findViewById(R.id.photo5),
                (ImageView) view.findViewById(R.id.photo6),
                (ImageView) view.findViewById(R.id.photo7),
                (ImageView) view.findViewById(R.id.photo8),
        };
        View likeIconGroup = view.findViewById(R.id.like);
        likeIconView = (ImageView) view.findViewById(R.id.like_icon);
        likeCountView = (TextView) view.findViewById(R.id.like_count);

        emptyView = view.findViewById(R.id.empty);
        if (!DataMatcher.isEmpty(interact.getPortrait()))          //显示头像
            Glide.with(this).load(interact.getPortrait()).error( R.drawable.portrait_rect_loading).placeholder( R.drawable.portrait_rect_loading).centerCrop().into(portraitView);
        nameView.setText(interact.getCreaterName());
        dateView.setText(interact.getCreateTime());
        titleView.setText(interact.getTitle());
        contentView.setText(interact.getContent());

        // With 3 image paths, photo views 0–2 are shown and bound, while 3–8 are hidden and their
        // listeners cleared; paths beyond the ninth are never shown.
        if (interact.getImgPath() == null || interact.getImgPath().size() == 0)
            gone(imagesView);
        else {
            visible(imagesView);
            imagesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swallow clicks on the space between the photos.
                }
            });
            int photoCount = interact.getImgPath().size();
            for (int i = 0; i < photoViews.length; i++) {
                if (i < photoCount) {
                    visible(photoViews[i]);
                    Glide.with(this).load(interact.getImgPath().get(i)).centerCrop().into(photoViews[i]);
                    // A final copy of the loop index lets each listener open the gallery at its
                    // own photo, with the full path list.
                    final int index = i;
                    photoViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] photos = interact.getImgPath().toArray(new String[interact.getImgPath().size()]);
                            navigator.toGallery(photos, index);
                        }
                    });
                } else {
                    gone(photoViews[i]);
                    photoViews[i].setOnClickListener(null);
                }
            }
        }

        likeCountView.setText(interact.getLikeNum());
        // The shake plays before toggleLike runs, so it also plays when the user is logged out and
        // is sent to login.
        likeIconGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Animation shakeAnim = AnimationUtils.loadAnimation(ExchangeDetailActivity.this, R.anim.portrait_shake);
                    likeIconView.startAnimation(shakeAnim);
                    shakeAnim.start();
                    toggleLike();
                } catch (UnloginException e) {
                    showToast("您尚未登录，请登录后操作");
                    navigator.toLogin();
                }
            }
        });
        return view;
    }

    /**
     * Passing true restarts from the first page, as after posting a comment; passing false
     * continues with the next page, as on pull to refresh. A call made while a load is running is
     * dropped.
     */
    private void loadDetail(final boolean resetPageIndex) {
        if (loading)
            return;
        if (resetPageIndex)
            pageIndex = 0;
        loading = true;
        // A logged-out user is sent as user id 0, so the detail can still load without a login.
        int userId = 0;
        try {
            userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        } catch (UnloginException ignored) {
        }
        getAPIs().getInteractDetail(detailUrl, userId, Integer.valueOf(interact.getId()), pageIndex + 1, new APICallback2<InteractDetailDto>(this) {
            @Override
            protected Class<InteractDetailDto> getEntityClass() {
                return InteractDetailDto.class;
            }

            @Override
            public void onFinish() {
                // Runs whether the request succeeds or fails, so the refresh spinner stops and
                // loading is cleared for the next call.
                commentList.onRefreshComplete();
                loading = false;
            }

            @Override
            public void onSuccess(String session, List<InteractDetailDto> items) {
                if (firstLoad) {
                    firstLoad = false;
                    InteractDto dto = items.get(0).getInteract();
                    if (!DataMatcher.isEmpty(dto.getPortrait()))          //显示头像
                        Glide.with(ExchangeDetailActivity.this).load(dto.getPortrait()).error( R.drawable.portrait_rect_loading).placeholder( R.drawable.portrait_rect_loading).centerCrop().into(portraitView);
                    nameView.setText(dto.getCreater());
                    contentView.setText(dto.getContent());
                    if (dto.getIsLiked() == 0)
                        likeIconView.setImageResource(R.drawable.talk_like);
                    else
                        likeIconView.setImageResource(R.drawable.talk_like_2);
                    likeCountView.setText(dto.getLikeNum());
                }
                // The counter only advances on a non-empty page. For example, after one page
                // pageIndex is 1; a pull asks for page 2, and if that is empty the counter stays 1
                // and "all loaded" is shown.
                try {
                    List<InteractCommentDto> comments = items.get(0).getComments();
                    if (comments != null && comments.size() != 0)
                        pageIndex++;
                    else if (pageIndex > 0)
                        showToast("已加载全部");
                    // Passes the reset flag with the page, so the adapter can tell a fresh first
                    // page from an added one.
                    commentAdapter.updateItems(comments, resetPageIndex);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the resulting state from the server rather than flipping the icon and count locally;
     * throws UnloginException before any request when logged out.
     */
    private void toggleLike() throws UnloginException {
        int userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        getAPIs().likeInteract(likeUrl, userId, Integer.valueOf(interact.getId()), new APICallback2<BlankDto>(this) {
            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }

            @Override
            public void onSuccess(String session, List<BlankDto> items) {
                refreshLikeState();
            }
        });
    }

    /**
     * Fetches page 1 only to read isLiked and likeNum. It does not touch loading, pageIndex or the
     * comment list, so paging is unaffected.
     */
    private void refreshLikeState() {
        int userId = 0;
        try {
            userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        } catch (UnloginException ignored) {
        }
        getAPIs().getInteractDetail(detailUrl, userId, Integer.valueOf(interact.getId()), 1, new APICallback2<InteractDetailDto>(this) {
            @Override
            protected Class<InteractDetailDto> getEntityClass() {
                return InteractDetailDto.class;
            }

            @Override
            public void onSuccess(String session, List<InteractDetailDto> items) {
                if (items.get(0).getInteract().getIsLiked() == 0)
                    likeIconView.setImageResource(R.drawable.talk_like);
                else
                    likeIconView.setImageResource(R.drawable.talk_like_2);
                likeCountView.setText(items.get(0).getInteract().getLikeNum());
            }
        });
    }

    void onBackClick() {
        finish();
    }

    /**
     * The dialog is built on first use and then reused; confirming starts the delete and closes
     * the dialog even when the user is sent to login.
     */
    void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new MAlertDialog(this);
            deleteDialog.setTitle("确定删除这个帖子吗")
                    .setSecondButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    })
                    .setFirstButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                deleteInteract();
                            } catch (UnloginException e) {
                                showToast("您尚未登录，请登录后操作");
                                navigator.toLogin();
                            }
                            deleteDialog.dismiss();
                        }

                    });
        }
        deleteDialog.show();
    }

    void sendComment() {
        try {
            postComment();
        } catch (UnloginException e) {
            showToast("未登录，请登录后再评论");
            navigator.toLogin();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadDetail(false);
    }

    /**
     * dialog删除的时候调用
     *
     * @throws UnloginException 未登录
     */
    private void deleteInteract() throws UnloginException {
        int userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        int interactId = Integer.valueOf(interact.getId());
        getAPIs().deleteInteract(removeUrl, interactId, userId, new APICallback2<BlankDto>(this) {
            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }

            @Override
            public void onSuccess(String session, List<BlankDto> items) {
                showToast("删除成功");
                finish();
                EventBus.getDefault().post(new InteractMsg());
            }
        });
    }


    /**
     * Empty or whitespace-only content is rejected with a toast before any request. The reply
     * target is the uid set by the @ listener, or an empty string when no reply was chosen.
     */
    private void postComment() throws UnloginException {
        int userId = Integer.valueOf(AccountManager.getInstance().getUser(this).getId());
        int interactId = Integer.valueOf(interact.getId());
        String content = commentInput.getText().toString().trim();
        String to_uid = commentInput.getTag() == null ? "" : (String) commentInput.getTag();
        if (DataMatcher.isEmpty(content))
            showToast("评论内容不能为空");
        else {
            showLoading("提交中...");
            getAPIs().replyInteract(replyUrl, userId, interactId, to_uid, content, new APICallback2<BlankDto>(this) {
                @Override
                protected Class<BlankDto> getEntityClass() {
                    return BlankDto.class;
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<BlankDto> items) {
                    showToast("发表成功");
                    // Clearing the text, hint and tag keeps the next comment from being addressed
                    // to the same user.
                    commentInput.setText("");
                    commentInput.setHint("");
                    commentInput.setTag(null);
                    reloadComments();
                }
            });
        }
    }

    /**
     * Reloads from the first page; it is skipped if a detail load is still running, because
     * loadDetail checks the loading flag.
     */
    private void reloadComments() {
        loadDetail(true);
    }


}
