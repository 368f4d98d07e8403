/*
 * Shows one headline page in a WebView and lets the page's script ask to delete a comment or open
 * the comment box. onCreate first builds the detail and share URLs from the intent extras and the
 * signed-in user, then loads the detail URL, and the page title fills the title bar. Script calls
 * reach the main thread through handler, which opens either a confirm dialog or the input dialog.
 * After the server replies, the page is told the result by running its deletesucceed or comment
 * function with the affected id.
 */
package com.daldavel.guoxue.business.home.consultation;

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

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.HeadlineCommentDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.third.share.ShareDialog;
import com.daldavel.guoxue.third.share.ShareParams;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.IJavasriptInterface;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.SendDialog;

import java.util.List;

public class ConsultationDetailActivity extends BaseActivity {
    WebView webView;
    TextView titleView;
    private String shareUrl;
    private String detailUrl;
    private String activityId;
    private String content;
    private String imageUrl;
    private ShareDialog shareDialog;
    private SendDialog sendDialog;
    EditText commentInput;

    TextView sendButton;

    /**
     * The keys id, content and img are the ones loadParams reads back, so they must match on both
     * sides. The summary passed as content becomes the share description, and img becomes the
     * share image.
     */
    public static Intent newIntent(Context context, String id, String content, String img) {
        Intent intent = new Intent(context, ConsultationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("img", img);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupWebView loads detailUrl, which stays null until loadParams builds
        // it.
        loadParams();
        setupWebView();
    }

    void onBackClick() {
        finish();
    }

    /**
     * One ShareDialog is kept per activity. The title is whatever onReceivedTitle last wrote to
     * titleView. When content is empty, the description falls back to that title, so a headline
     * with no summary shares its title as both title and description.
     */
    void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.shareTo(new ShareParams()
                .setUrl(shareUrl)
                .setImageUrl(imageUrl)
                .setTitle(titleView.getText().toString().trim())
                .setDescription(DataMatcher.isEmpty(content) ? titleView.getText().toString().trim() : content));

    }

    private void loadParams() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        imageUrl = intent.getStringExtra("img");
        // Each lookup is caught separately, so with no signed-in user both defaults stay: an empty
        // username and uid 0.
        String username = "";
        try {
            username = AccountManager.getInstance().getUser(this).getUsername();
        } catch (UnloginException e) {
        }
        String uid = "0";
        try {
            uid = AccountManager.getInstance().getUser(this).getId();
        } catch (UnloginException e) {
        }
        // For example, id 12 and user 5 named li give ...?id=12&uid=5&username=li, and a guest
        // gives ...?id=12&uid=0&username=. The share URL uses the same three values.
        detailUrl = "http://www.daily-headlines.example/app/activity/appDailyHeadlines?id=" + activityId + "&uid=" + uid + "&username=" + username;
        shareUrl = "http://www.daily-headlines.example/app/activity/appDailyHeadlinesShare?id=" + activityId + "&uid=" + uid + "&username=" + username;

    }

    private void setupWebView() {
        // JavaScript must be on both for the page itself and for the deletesucceed(...) and
        // comment(...) calls run later through loadUrl. A plain WebViewClient keeps link
        // navigation inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // The interface is added before the first loadUrl, so the page's script finds it under the
        // name javascriptnew from its first load.
        webView.addJavascriptInterface(new HJavasriptInterface(), "javascriptnew");
        webView.loadUrl(detailUrl);
    }

    /**
     * These methods are called from the page's script off the main thread, so they only post a
     * Message. what 1 carries the comment id in arg1, and what 2 asks for the comment dialog.
     */
    private class HJavasriptInterface implements IJavasriptInterface {
        @JavascriptInterface
        public void deletenewadd(String id, String headlineId) {
            Message message = new Message();
            message.what = 1;
            // The id comes in as text and is parsed. For example, "37" becomes arg1 37, and later
            // the commentId passed to showDeleteDialog.
            message.arg1 = Integer.valueOf(id);
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void pinglengnew(String headlineId, String pinLun) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    // Moves calls from the page's script onto the main thread
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showDeleteDialog(msg.arg1);
                    break;
                case 2:
                    showCommentDialog();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The dialog closes whether or not deletion starts. When no user is signed in, deleteComment
     * throws before showing the loading state or sending any request, so only the toast appears.
     */
    private void showDeleteDialog(final int commentId) {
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
                })
                .show();
    }

    /**
     * The dialog, its input field and its send view are created once and reused, so reopening
     * keeps any unsent text and the send listener is attached only once.
     */
    private void showCommentDialog() {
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
     * Unlike deletion, a missing login here also opens the login screen through navigator.
     */
    private void submitComment() {
        try {
            addComment();
        } catch (UnloginException e) {
            showToast("您尚未登录，请登录后操作");
            navigator.toLogin();
        }
    }

    /**
     * The user id is stored as text and parsed for the request. onFinish closes the loading
     * indicator shown just above. On success the page removes the comment: commentId 37 runs
     * deletesucceed(37).
     */
    private void deleteComment(final int commentId) throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        showLoading("删除评论中...");
        getAPIs().deleteHeadlineComment(Integer.valueOf(user.getId()), commentId, new APICallback2<BlankDto>(this) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> blankDtos) {
                showToast("删除成功");
                webView.loadUrl("javascript:deletesucceed(" + commentId + ")");
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }

    /**
     * The local content hides the content field, which stays the share description. Input is
     * trimmed before the empty check, so whitespace alone never reaches the server. On success the
     * input is cleared, the dialog closes, and the page gets the id of the first returned comment:
     * id 88 runs comment(88).
     */
    private void addComment() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        String content = commentInput.getText().toString().trim();
        if (DataMatcher.isEmpty(content)) {
            showToast("评论内容不能为空");
            return;
        }
        showLoading("添加评论中...");
        getAPIs().postHeadlineComment(Integer.valueOf(user.getId()), Integer.valueOf(activityId), "", content, new APICallback2<HeadlineCommentDto>(this) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<HeadlineCommentDto> headlineCommentDtos) {
                showToast("添加成功");
                commentInput.setText("");
                sendDialog.dismiss();
                webView.loadUrl("javascript:comment(" + headlineCommentDtos.get(0).getId() + ")");
            }

            @Override
            protected Class<HeadlineCommentDto> getEntityClass() {
                return HeadlineCommentDto.class;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is torn down together with the activity, which releases its page and script
        // interface.
        webView.removeAllViews();
        webView.destroy();
    }
}
