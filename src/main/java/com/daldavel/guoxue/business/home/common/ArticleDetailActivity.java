/*
 * Shows one article in a WebView and turns calls from the page into comment, delete and praise
 * requests. parseIntent reads the extras written by newIntent and picks the detail, comment,
 * delete and praise endpoints for the category, then initWebView loads the detail page. The page
 * calls AJavasriptInterface, which only posts numbered Messages to handler; handler runs on the
 * main thread and opens the comment dialog, asks to confirm a delete, or sends a praise. Each
 * successful request calls back into the page through a javascript: URL so the page can update
 * itself without a reload.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.InteractCommentDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.third.share.ShareDialog;
import com.daldavel.guoxue.third.share.ShareParams;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.IJavasriptInterface;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.SendDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 文章详情
 */
public class ArticleDetailActivity extends BaseActivity {
    /**
     * Bound by the view injector; onReceivedTitle sets it to each page title, and share reads it
     * back as the share title.
     */
    TextView titleView;
    WebView webView;

    // 弹出评论对话框
    private SendDialog sendDialog;
    /**
     * commentInput and sendButton are taken from sendDialog the first time showCommentDialog runs
     * and stay null until then.
     */
    TextView sendButton;
    EditText commentInput;

    /**
     * Both come from the intent: category picks the endpoint set, and articleCategory's label is
     * sent as the type with every request.
     */
    private Category category;
    private ArticleListModule.ArticleCategory articleCategory;
    private String articleId;
    private ArticleDto article;
    /**
     * Holds only the base endpoint during the switch in parseIntent and the full query URL after
     * it.
     */
    private String detailUrl;
    private String shareUrl;
    private String commentUrl;
    private String deleteCommentUrl;
    private String praiseUrl;
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * The extra keys here must match the ones parseIntent reads; article is where share takes its
     * image and description from.
     */
    public static Intent newIntent(Context context, Category category,
                                   ArticleListModule.ArticleCategory articleCategory,
                                   String articleId, ArticleDto article) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("article_category", articleCategory);
        intent.putExtra("article_id", articleId);
        intent.putExtra("article", article);
        return intent;
    }

    void onBackClick() {
        finish();
    }

    /**
     * The share dialog is created once and reused. imgPath may hold a JSON array or a single URL:
     * if it contains a bracketed span it is parsed as a string array and the first entry is used,
     * so ["a.jpg","b.jpg"] gives a.jpg; a parse failure or an empty array leaves the image empty,
     * and a path without brackets is used whole.
     */
    void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        String imgUrl = "";
        if (!DataMatcher.isEmpty(article.getImgPath())) {
            Matcher m = Pattern.compile("\\[.*\\]").matcher(article.getImgPath());
            if (m.find()) {
                try {
                    List<String> urls = JSON.parseArray(article.getImgPath(),
                            String.class);
                    if (urls != null && urls.size() > 0) {
                        imgUrl = urls.get(0);
                    }
                } catch (JSONException e) {
                    imgUrl = "";
                }
            } else {
                imgUrl = article.getImgPath();
            }
        }
        // The title is whatever titleView shows at this moment, normally the title the page last
        // reported.
        shareDialog.shareTo(new ShareParams()
                .setUrl(shareUrl)
                        .setImageUrl(imgUrl)
                        .setTitle(titleView.getText().toString().trim())
                        .setDescription(article.getContent())
        );
    }

    private void parseIntent() {
        Intent intent = getIntent();
        category = (Category) intent.getSerializableExtra("category");
        articleCategory = (ArticleListModule.ArticleCategory) intent
                .getSerializableExtra("article_category");
        articleId = intent.getStringExtra("article_id");
        article = (ArticleDto) intent.getSerializableExtra("article");
        // When no user is logged in, getUser throws UnloginException and these defaults stay, so
        // username is empty and userId is "0".
        String username = "";
        try {
            username = AccountManager.getInstance().getUser(this).getUsername();
        } catch (UnloginException e) {
        }
        String userId="0";
        try {
            userId = AccountManager.getInstance().getUser(this).getId();
        } catch (UnloginException e) {
        }
        // A null category makes the switch throw NullPointerException, and any category outside
        // these five throws IllegalArgumentException, so the activity cannot start without a
        // supported one.
        switch (category) {

            case CAMPUS:
                detailUrl = "http://www.app-host.example/app/school/appArticleDetail";
                commentUrl = "http://www.app-host.example/app/school/schoolArticleComment";
                deleteCommentUrl = "http://www.app-host.example/app/school/schoolArticleDelComment";
                praiseUrl = "http://www.app-host.example/app/school/schoolArticleZan";
                break;
            case SERVANTS:
                detailUrl = "http://www.app-host.example/app/servant/appArticleDetail";
                commentUrl = "http://www.app-host.example/app/servant/svArticleComment";
                deleteCommentUrl = "http://www.app-host.example/app/servant/svDeleteArticleComment";
                praiseUrl = "http://www.app-host.example/app/servant/svArticleZan";
                break;

            case ENTREPRENEUR:
                detailUrl = "http://www.app-host.example/app/enterpriser/appArticleDetail";
                commentUrl = "http://www.app-host.example/app/enterpriser/epArticleComment";
                deleteCommentUrl = "http://www.app-host.example/app/enterpriser/epArticleDelComment";
                praiseUrl = "http://www.app-host.example/app/enterpriser/epArticleZan";
                break;

            case SCIENCE:
                detailUrl = "http://www.app-host.example/app/academic/appArticleDetail";
                commentUrl = "http://www.app-host.example/app/academic/adArticleComment";
                deleteCommentUrl = "http://www.app-host.example/app/academic/adArticleDelComment";
                praiseUrl = "http://www.app-host.example/app/academic/adArticleZan";
                break;

            case CITIZEN:
                detailUrl = "http://www.app-host.example/app/publics/appArticleDetail";
                commentUrl = "http://www.app-host.example/app/publics/pbArticleComment";
                deleteCommentUrl = "http://www.app-host.example/app/publics/pbArticleDelComment";
                praiseUrl = "http://www.app-host.example/app/publics/pbArticleZan";
                break;
            default:
                throw new IllegalArgumentException("不支持的Category");
        }
        // shareUrl appends Share to the base path before the query, so appArticleDetail becomes
        // appArticleDetailShare. For article 12 with no login, both URLs end in
        // ?id=12&uid=0&username=&type= followed by articleCategory's label, so articleCategory
        // must be non-null here.
        shareUrl=detailUrl+"Share?id=" + articleId
                + "&uid=" + userId
                + "&username=" + username//当前登录用户名
                + "&type=" + articleCategory.getLabel();
        // From here on, detailUrl holds base plus query and the bare base path is no longer kept.
        detailUrl = detailUrl + "?id=" + articleId
                + "&uid=" + userId
                + "&username=" + username//当前登录用户名
                + "&type=" + articleCategory.getLabel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWebView loads detailUrl, so parseIntent must come first, and webView must already be
        // bound.
        parseIntent();
        initWebView();
    }

    private void initWebView() {
        // JavaScript is needed both for the page's own scripts and for the javascript: URLs loaded
        // after each successful request.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Copies each page title into the header.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // The page reaches the interface below under the name javascriptnew.
        webView.addJavascriptInterface(new AJavasriptInterface(), "javascriptnew");
        webView.loadUrl(detailUrl);
    }

    /**
     * The page calls these methods on a WebView background thread, not the UI thread, so each one
     * only packs its arguments into a Message for handler instead of touching views.
     */
    private class AJavasriptInterface implements IJavasriptInterface {

        @Override
        @JavascriptInterface
        public void pinglengnew(String arg0, String arg1) {
            Message msg = new Message();
            // Code 2 opens the comment dialog; both arguments are ignored.
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        @JavascriptInterface
        public void zanysenew(String arg0, String arg1, String arg2) {
            Message msg = new Message();
            msg.what = 3;
            // arg2 is the comment id. Integer.valueOf throws NumberFormatException on anything but
            // a decimal int, and this happens on the calling thread before any Message is sent.
            msg.arg1 = Integer.valueOf(arg2);
            handler.sendMessage(msg);
        }

        @Override
        @JavascriptInterface
        public void deletenewadd(String arg0, String arg1) {
            Message msg = new Message();
            msg.what = 1;
            // arg0 is the id of the comment to delete, parsed the same way.
            msg.arg1 = Integer.valueOf(arg0);
            handler.sendMessage(msg);
        }
    }

    /*
        JS回调接口
     */
    private Handler handler = new Handler() {

        // The handler is created while the activity is constructed, so it is bound to the main
        // looper, and handleMessage runs where dialogs and the WebView may be used. Codes: 1
        // confirms a delete of arg1, 2 shows the comment dialog, 3 praises arg1; other codes are
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    confirmDeleteComment(msg.arg1);
                    break;
                case 2:
                    showCommentDialog();
                    break;
                case 3:
                    try {
                        // praiseComment throws before sending anything when nobody is logged in;
                        // here that only shows a toast, while submitComment also opens the login
                        // screen.
                        praiseComment(String.valueOf(msg.arg1));
                    } catch (UnloginException e) {
                        showToast("未登录");
                    }
                    break;
            }
        }
    };

    /**
     * @param commentId
     * @desc 二次确认
     */
    private void confirmDeleteComment(final int commentId) {
        // Nothing is deleted until the first button is pressed. The dialog closes right after
        // deleteComment starts its request, and it also closes when the user is not logged in.
        final MAlertDialog dialog = new MAlertDialog(this);
        dialog.setTitle("确认删除这条评论吗")
                .setSecondButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setFirstButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            deleteComment(commentId);
                        } catch (UnloginException e) {
                            showToast("未登录");
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * @desc 弹出评论对话框
     */
    private void showCommentDialog() {
        // The dialog and its views are built once and later calls reuse them, so the send listener
        // is attached only once.
        if (sendDialog == null) {
            sendDialog = new SendDialog(this);
            commentInput = sendDialog.getInputField();
            sendButton = sendDialog.getMessageView();
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitComment();
                }
            });
        }
        sendDialog.show();
    }

    /**
     * Reached only from sendButton, so commentInput has already been set by showCommentDialog. A
     * missing login shows a toast and sends the user to the login screen.
     */
    void submitComment() {
        //添加评论
        try {
            addComment();
        } catch (UnloginException e) {
            showToast("您尚未登录，请登录后操作");
            navigator.toLogin();
        }
    }

    /**
     * @param commentId
     * @desc 删除评论
     */
    private void deleteComment(final int commentId) throws UnloginException {
        // getUser runs first, so a missing login throws before the loading indicator appears. The
        // user id string is parsed with Integer.valueOf.
        UserDto userDto = AccountManager.getInstance().getUser(this);
        showLoading("删除评论中...");
        getAPIs().deleteArticleComment(deleteCommentUrl, Integer.valueOf(userDto.getId()),
                articleCategory.getLabel(), commentId,
                new APICallback2<BlankDto>(ArticleDetailActivity.this) {
                    @Override
                    protected Class<BlankDto> getEntityClass() {
                        return BlankDto.class;
                    }

                    @Override
                    public void onFinish() {
                        // Hides the indicator shown before the request.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session, List<BlankDto> list) {
                        showToast("删除成功");
                        // Tells the page which comment is gone, e.g. javascript:deletesucceed(57),
                        // so the page can update without a reload.
                        webView.loadUrl("javascript:deletesucceed(" + commentId + ")");
                    }
                });
    }

    /**
     * @desc 添加评论
     */
    private void addComment() throws UnloginException {
        // Login is checked before the content, so a logged-out user is sent to the login screen
        // even when the input is empty.
        UserDto userDto = AccountManager.getInstance().getUser(this);
        final String content = commentInput.getText().toString().trim();
        if (DataMatcher.isEmpty(content)) {
            showToast("评论内容不能为空");
            return;
        }
        showLoading("添加评论中...");
        // articleId is parsed with Integer.valueOf, so it must be a decimal int string.
        getAPIs().postArticleComment(commentUrl, Integer.valueOf(userDto.getId()),
                articleCategory.getLabel(), Integer.valueOf(articleId), "",
                content,
                new APICallback2<InteractCommentDto>(ArticleDetailActivity.this) {
                    @Override
                    protected Class<InteractCommentDto> getEntityClass() {
                        return InteractCommentDto.class;
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session,
                                          List<InteractCommentDto> list) {
                        showToast("添加成功");
                        // Clearing the field leaves the reused dialog empty for the next comment.
                        commentInput.setText("");
                        sendDialog.dismiss();
                        // Falls back to the category's label when the article category has none.
                        // The new comment's id is read from the first list item, so the response
                        // must hold at least one, giving e.g. javascript:comment(57,"label").
                        String label = articleCategory.getLabel() == null ? category.getLabel()
                                : articleCategory.getLabel();
                        webView.loadUrl("javascript:comment(" + list.get(0).getId() + ",\"" + label + "\")");
                    }
                });
    }

    /**
     * @param commentId
     * @desc 点赞评论
     */
    private void praiseComment(final String commentId) throws UnloginException {
        // No loading indicator is shown for a praise, which is why onFinish is empty. The request
        // sends articleId; the id that came from the page is only handed back to ceng on success.
        UserDto userDto = AccountManager.getInstance().getUser(this);
        getAPIs().praiseArticle(praiseUrl, Integer.valueOf(userDto.getId()),
                articleCategory.getLabel(), Integer.valueOf(articleId),
                new APICallback2<BlankDto>(ArticleDetailActivity.this) {

                    @Override
                    protected Class<BlankDto> getEntityClass() {
                        return BlankDto.class;
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(String session, List<BlankDto> list) {
                        webView.loadUrl("javascript:ceng(" + commentId + ")");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the child views first, then destroys the WebView, so its resources are released
        // when the activity goes away.
        webView.removeAllViews();
        webView.destroy();
    }
}
