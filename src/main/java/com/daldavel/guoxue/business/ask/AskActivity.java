/*
 * Screen for writing and sending a question, either text only or with a photo whose path arrives
 * in the starting intent. onCreate reads the type and path, then initViews sets the category
 * placeholder and shows or hides the photo. The category comes from a popup of radio buttons whose
 * choice is written into categoryText, and submit later reads that text back, checks the input and
 * sends it with the user's id. A successful send posts a QuestionMsg and closes the screen.
 */
package com.daldavel.guoxue.business.ask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.config.MAppCompat;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.event.QuestionMsg;
import com.daldavel.guoxue.util.exception.UnloginException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class AskActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    TextView       submitView;
    EditText       contentEdit;
    ImageView      imageView;
    View           categoryContainer;
    TextView       categoryText;
    private AskType    askType;
    private String     imgPath;
    private PopupWindow categoryPopup;
    private RadioGroup  categoryGroup;

    /**
     * The extra keys must match those read in onCreate; imgPath is null for a text question.
     */
    public static Intent createIntent(Context context,AskType askType,String imgPath){
        Intent intent=new Intent(context, AskActivity.class);
        intent.putExtra("ask_type", askType);
        intent.putExtra("img_path", imgPath);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields must be set before initViews, which switches on askType.
        askType= (AskType) getIntent().getSerializableExtra("ask_type");
        imgPath =getIntent().getStringExtra("img_path");
        initViews();
    }

    void onBackClick(){
        this.finish();
    }
    private void initViews(){
        // This placeholder doubles as the marker for no choice: submit compares categoryText with
        // the same string, so the two must change together.
        categoryText.setText("请选择类别");
        switch (askType){
            case IMG:
                visible(imageView);
                // For IMG the preview is loaded from the local file at imgPath.
                Glide.with(this).load(new File(imgPath)).into(imageView);
                break;
            case TEXT:
                gone(imageView);
                break;
        }
    }
    /**
     * A missing login surfaces as UnloginException from submit, and the user is sent to the login
     * screen instead of the question being sent.
     */
    void onSubmitClick() {
        try {
            submit();
        } catch (UnloginException e) {
            showToast("您尚未登录，请登录后操作");
            navigator.toLogin();
        }
    }

    void onCategoryClick() {
        showCategoryPopup();
    }
    private void showCategoryPopup(){
        // The popup and its RadioGroup are built once and reused, so later taps only toggle it.
        // Because the group keeps its checked button, choosing the same category again fires no
        // change.
        if(categoryPopup==null){
            View popupView= LayoutInflater.from(this).inflate(R.layout.com_question_category,null);
            categoryGroup= (RadioGroup) popupView.findViewById(R.id.register_student_info_group);
            categoryPopup=new PopupWindow(popupView,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            categoryPopup.setFocusable(true);
            categoryPopup.setOutsideTouchable(true);
            categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            categoryGroup.setOnCheckedChangeListener(this);
        }
        if(categoryPopup.isShowing()){
            categoryPopup.dismiss();
        }else{
            // showAsDropDown places the popup below the anchor, and the negative height lifts it
            // back up so it covers the container from its top edge. With a 120 px container the
            // offset is -120 and the popup's top meets the container's top.
            categoryPopup.showAsDropDown(categoryContainer,0,-categoryContainer.getHeight());
        }
    }
    private void submit() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        String category = categoryText.getText().toString().trim();
        String text = contentEdit.getText().toString().trim();
        // A text question has no image path, so imgFile stays null; the check below refuses the
        // input only when there is neither text nor an image, and the category check comes second.
        File imgFile = imgPath == null ? null : new File(imgPath);
        //检验输入项
        if (DataMatcher.isEmpty(text) && imgPath == null) {
            showToast("输入为空");
        } else if("请选择类别".equals(category)){
            showToast("请选择类别");
        }else{
            showLoading("正在提交...");
            // The displayed category goes through denormalizeTitle before sending. The progress
            // dialog is closed in onFinish.
            getAPIs().publishQuestion(Integer.valueOf(user.getId()),MAppCompat.denormalizeTitle(category),text,imgFile,new APICallback2<BlankDto>(this) {
                @Override
                public void onFinish() {
                    AskActivity.this.dismissLoading();
                }

                @Override
                public void onSuccess(String session, List<BlankDto> data) {
                    AskActivity.this.showToast("提交成功");
                    // AskFragment handles QuestionMsg by reloading its first page, so the new
                    // question shows up in the list.
                    EventBus.getDefault().post(new QuestionMsg());
                    AskActivity.this.finish();
                }

                @Override
                protected Class<BlankDto> getEntityClass() {
                    return BlankDto.class;
                }
            });
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The eight radio ids map to CATEGORIES in order, grade1 to index 0 through grade8 to
        // index 7; the label is shown and the popup closed. Any other id changes nothing.
        switch (checkedId){
            case R.id.register_student_info_grade1:
                categoryText.setText(CATEGORIES[0]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade2:
                categoryText.setText(CATEGORIES[1]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade3:
                categoryText.setText(CATEGORIES[2]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade4:
                categoryText.setText(CATEGORIES[3]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade5:
                categoryText.setText(CATEGORIES[4]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade6:
                categoryText.setText(CATEGORIES[5]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade7:
                categoryText.setText(CATEGORIES[6]);
                categoryPopup.dismiss();
                break;
            case R.id.register_student_info_grade8:
                categoryText.setText(CATEGORIES[7]);
                categoryPopup.dismiss();
                break;
        }
    }

    public enum AskType{TEXT,IMG}
    /**
     * Labels shown in categoryText and passed through denormalizeTitle on submit; their order must
     * follow the radio ids in onCheckedChanged.
     */
    private static final String[] CATEGORIES={
            "干部","士商","诵读","学术","幼儿园","小学","中学","大学"
    };
}
