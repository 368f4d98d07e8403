/*
 * Lets a user write a post with a title, a body and up to nine images, and sends it to a server
 * address that depends on the category. The opening Intent carries a Module.Category and an
 * interact category; initData turns them into postUrl and the label sent with the post. Picked
 * images arrive through onActivityResult into imagePaths, which refreshImages mirrors onto the
 * nine slots. On submit, publish checks the login and the input, CompressTask re-encodes each
 * image off the main thread into the cache folder, and postInteract uploads the copies, broadcasts
 * InteractMsg and closes the screen.
 */
package com.daldavel.guoxue.business.home.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.BitmapCompression;
import com.daldavel.guoxue.util.BitmapUtil;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.Module;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.InteractMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.DeleteDialog;
import com.daldavel.guoxue.widget.MImageView;
import com.daldavel.guoxue.widget.PicSelectedDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 首页-发帖
 */
public class PostActivity extends BaseActivity {
    TextView submitView;
    EditText titleEdit;
    EditText contentEdit;
    MImageView imageView0;
    MImageView imageView1;
    MImageView imageView2;
    MImageView imageView3;
    MImageView imageView4;
    MImageView imageView5;
    MImageView imageView6;
    MImageView imageView7;
    MImageView imageView8;

    /**
     * The nine bound image views in slot order, filled by initViews. Its length is the image limit
     * that refreshImages checks against.
     */
    MImageView[] imageViews;

    ImageButton addImageButton;

    TextView categoryView;

    /**
     * 分类
     */
    private Module.Category category;
    /**
     * 着春晓分类
     */
    private InteractListModule.InteractCategory interactCategory;

    /**
     * 发表地址因分类而异
     */
    private String postUrl;

    /**
     * 着春晓分类标签，默认使用category提供的分类，
     */
    private String categoryLabel;


    /**
     * 拍摄、相册选择对话框
     */
    private PicSelectedDialog picDialog;

    /**
     * 删除图片对话框
     */
    private DeleteDialog deleteDialog;


    /**
     * 选择图片路径
     */
    private Collection<String> imagePaths = new LinkedList<>();


    /**
     * Both extras are written as Serializable and read back by initData. category must not be
     * null, since initData calls getLabel on it and switches on it. interactCategory is read only
     * for CAMPUS.
     */
    public static Intent createIntent(Context context, Module.Category category, InteractListModule.InteractCategory interactCategory) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("interact_category",interactCategory);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initData must run before initViews, because initViews shows the categoryLabel that
        // initData sets.
        initData();
        initViews();

    }

    void onBackClick() {
        finish();
    }

    /**
     * Only the not-logged-in case is handled here. publish throws UnloginException from the
     * account lookup, and the user is then sent to the login screen instead of posting.
     */
    void submit() {
        //检查是否登录
        try {
            publish();
        } catch (UnloginException e) {
            showToast("您尚未登录，请登录后操作");
            navigator.toLogin();
        }

    }


    private void initData() {

        Intent intent = getIntent();
        category = (Module.Category) intent.getSerializableExtra("category");
        interactCategory=(InteractListModule.InteractCategory)intent.getSerializableExtra("interact_category");
        // The category's own label is the default. Only CAMPUS replaces it with the interact
        // category's label.
        categoryLabel = category.getLabel();

        // Each supported category gets its own publish address. Any other value throws, so the
        // screen cannot open for an unsupported category.
        switch (category) {
            case SERVANTS:
                postUrl = "http://www.app-server.example/app/servant/svInteractPublish";
                break;
            case ENTREPRENEUR:
                postUrl = "http://www.app-server.example/app/enterpriser/epInteractPublish";
                break;
            case CAMPUS:
                postUrl = "http://www.app-server.example/app/school/schoolInteractPublish";
                categoryLabel=interactCategory.getLabel();
                break;
            case SCIENCE:
                postUrl = "http://www.app-server.example/app/academic/adInteractPublish";
                break;
            case CITIZEN:
                postUrl = "http://www.app-server.example/app/publics/pbInteractPublish";
                break;
            default:
                throw new IllegalArgumentException("不支持的类型");
        }


    }

    private void initViews() {
        // The array order fixes the slot order: the iteration order of imagePaths maps onto slots
        // 0 to 8.
        imageViews = new MImageView[]{imageView0, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8};

        for (final MImageView imageView : imageViews) {
            imageView.setOnClickListener(imageClickListener);
        }

        // Runs before any image is chosen, so on first show all nine slots are gone and the add
        // button is visible.
        refreshImages();
        categoryView.setText(categoryLabel);

    }


    /**
     * Only slots holding an image react. refreshImages stores the file path in a slot's Ctag, and
     * the confirm action removes that path from imagePaths and redraws, so later images move one
     * slot left.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MImageView mImageView = (MImageView) v;
            if (mImageView.getCtag() != null) {
                if (deleteDialog == null) {
                    deleteDialog = new DeleteDialog(PostActivity.this);
                }

                // The path is captured per click, and each click replaces the shared dialog's
                // confirm listener, so confirming acts on the image tapped last.
                final String path = (String) mImageView.getCtag();
                deleteDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除该图片
                        imagePaths.remove(path);
                        //刷新图片
                        refreshImages();
                    }
                });
            }
        }
    };

    /**
     * 刷新图片列表
     */
    private void refreshImages() {
        // Example: with three paths, slots 0 to 2 show their images and carry their paths, slots 3
        // to 8 are hidden with Ctag cleared, and the add button stays visible. With nine paths,
        // the add button is hidden. Clearing Ctag matters because the click listener uses it to
        // decide whether a slot holds an image.
        int size = imagePaths.size();
        String[] paths = imagePaths.toArray(new String[size]);

        for (int i = 0; i < imageViews.length; i++) {
            if (i < size) {
                visible(imageViews[i]);
                imageViews[i].setCtag(paths[i]);
                // Images load from local file paths, not from URLs.
                Glide.with(this).load(new File(paths[i])).into(imageViews[i]);
            } else {
                imageViews[i].setCtag(null);
                gone(imageViews[i]);
            }
        }

        if (size >= imageViews.length) {
            gone(addImageButton);
        } else {
            visible(addImageButton);
        }
    }


    private void publish() throws UnloginException {

        // getUser is the only call here that can throw UnloginException, so a failed login check
        // stops publishing before any input is read.
        UserDto user = AccountManager.getInstance().getUser(this);

        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // The title is checked before the content, so only the first missing field is reported.
        // Images are optional: with zero images CompressTask gets an empty array and the post is
        // still sent.
        int imgNum = imagePaths.size();

        //判断标题、内容是否为空
        if (DataMatcher.isEmpty(title)) {
            showToast("标题不能为空");
        } else if (DataMatcher.isEmpty(content)) {
            showToast("内容不能为空");
        } else {
            //开始压缩图片
            new CompressTask(Integer.valueOf(user.getId()), title, content).execute(imagePaths.toArray(new String[imgNum]));
        }


    }

    /**
     * 发表帖子
     */
    private void postInteract(int userId, String title, String content, String[] imagePaths) {

        // postUrl and categoryLabel come from initData. The callback shows a loading dialog while
        // the request runs. On success it posts InteractMsg so that EventBus listeners can reload
        // their lists, then closes the screen.
        getAPIs().publishInteract(postUrl, userId, title, content, categoryLabel, imagePaths, new APICallback2<BlankDto>(this) {
            @Override
            public void onStart() {
                showLoading("提交中...");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> list) {
                showToast("发表成功");
                //通知刷新列表
                EventBus.getDefault().post(new InteractMsg());
                finish();
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });

    }


    void onAddImageClick() {
        //选择图片
        showPicSelectedDialog();
    }

    /**
     * 展示拍摄|从相册获取图片对话框
     */
    private void showPicSelectedDialog() {
        if (picDialog == null) {
            // The dialog is built once and reused. It gets REQ_CAMERA so that the camera result
            // returns to onActivityResult under that code, and it keeps the camera file that
            // onActivityResult reads later.
            picDialog = new PicSelectedDialog(this, REQ_CAMERA, 4961);
            //相册选择点击事件监听
            picDialog.setGalleryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the selector for no more than the free slots. With four images already
                    // chosen, 9 - 4 lets five more be picked, which keeps the total within the
                    // nine slots.
                    navigator.toImageSelectorForResult(9 - imagePaths.size(), REQ_MULTI_IMAGE);
                    picDialog.dismiss();
                }
            });
        }

        picDialog.show();
    }


    /**
     * These request codes keep results apart in onActivityResult. Codes not listed there go to the
     * base class.
     */
    private final int REQ_CAMERA = 4962;         //通过相机
    private final int REQ_GALLERY = 4963;        //通过图库
    private static final int REQ_MULTI_IMAGE = 911;              //通过多图选择器


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Selector results arrive as the "img" string array and are appended after the existing
        // paths in order. A camera result takes its path from picDialog.getCameraFile(), which
        // showPicSelectedDialog created; a screen made anew while the camera was in front has
        // lost it, and the result is dropped. Unknown codes go to super.
        switch (requestCode) {
            case REQ_MULTI_IMAGE:     //由多图选择器选择图片
                if (resultCode == Activity.RESULT_OK) {
                    String[] images = data.getStringArrayExtra("img");
                    Logger.logInfo(Arrays.toString(images));


                    // Paths are appended without a duplicate check. Picking the same image twice
                    // fills two slots, and a later remove drops only the first occurrence.
                    for (String path : images) {
                        imagePaths.add(path);
                    }

                    refreshImages();

                }
                break;
            case REQ_GALLERY:      //通过相册
                break;
            case REQ_CAMERA:        //由相机
                if (resultCode == Activity.RESULT_OK && picDialog != null) {
                    imagePaths.add(picDialog.getCameraFile().getAbsolutePath());
                    refreshImages();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }


    /**
     * 图片压缩，
     */
    private class CompressTask extends AsyncTask<String, Void, String[]> {

        /**
         * Holds the user id and the post text while the images compress, so postInteract receives
         * them after the background work.
         */
        private int userId;
        private String title;
        private String content;

        public CompressTask(int userId, String title, String content) {
            this.userId = userId;
            this.title = title;
            this.content = content;
        }

        @Override
        protected void onPreExecute() {
            showLoading("提交中...");
        }

        @Override
        protected String[] doInBackground(String... strings) {
            // The output keeps the input's length and order. Slot i always gets its new cache
            // path, even if decoding or saving that image throws, because the exception is only
            // printed.
            final String[] compressedList = new String[strings.length];


            for (int i = 0; i < strings.length; i++) {
                // A random UUID name keeps each compressed copy from overwriting another one, so
                // the exists check normally finds no file and creates an empty one.
                String dest = Configuration.cacheDir + File.separator + UUID.randomUUID().toString() + ".jpg";
                File file = new File(dest);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                String source = strings[i];
                try {
                    Bitmap bitmap = BitmapCompression.decodeFile(source);
                    // Rotation is read from the original source path, not from the new file, and
                    // is applied only when non-zero.
                    int angle = BitmapUtil.readExifRotation(source);
                    if (angle != 0)
                        bitmap = BitmapUtil.rotateBitmap(angle, bitmap);
                    BitmapCompression.saveBitmap(bitmap, file);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                compressedList[i] = dest;
            }

            return compressedList;
        }

        @Override
        protected void onPostExecute(String[] strings) {

            submitCompressed(strings);
        }


        /**
         * onPostExecute runs on the main thread, so UI calls are allowed here. The loading dialog
         * from onPreExecute is dismissed first, then postInteract shows its own dialog for the
         * upload.
         */
        protected void submitCompressed(String[] compressedImages) {
            dismissLoading();

            postInteract(userId, title, content, compressedImages);
        }
    }
}
