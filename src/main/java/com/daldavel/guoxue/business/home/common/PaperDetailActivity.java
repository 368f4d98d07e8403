/*
 * Runs a quiz paper one question at a time. It loads the questions, keeps the user's choice for
 * each in an array indexed like the question list, and steps through them with previous, next and
 * finish controls. Answers are restored from and written back to a disk cache keyed by paper id,
 * so reopening the paper resumes at the first unanswered question. Finishing submits the joined
 * answers, optionally with a team name, scores them locally against the paper's correct answers,
 * and can open the answer review screen. currentIndex, questionCount and answers are shared by all
 * navigation methods and are meaningful only after setQuestions has run.
 */
package com.daldavel.guoxue.business.home.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.PaperDetailDto;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.StringUtil;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.util.event.PaperMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.OptionsContainer;
import com.daldavel.guoxue.widget.TextInputDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PaperDetailActivity extends BaseActivity {
    TextView titleView;
    TextView indicatorView;
    TextView questionView;
    OptionsContainer optionsContainer;
    TextView previousButton;
    TextView nextButton;
    TextView finishButton;

    /**
     * Comes from the intent. Its correctAnswerArray is filled in loadPaperFromIntent and read by
     * showQuestion, while its correctAnswers string is split again for scoring.
     */
    private PaperDto paper;
    private List<PaperDetailDto.PaperQuestionDto> questions;
    /**
     * Holds one slot per question. It stays null until setQuestions sees at least one question,
     * and onDestroy uses that null to skip caching.
     */
    private String[] answers;
    private int currentIndex;
    private int questionCount;
    /**
     * Set from the paper intro's isAddTeam flag. When true, finishing asks for a team name before
     * submitting.
     */
    private boolean requireTeam = false;
    /**
     * Stays null unless the team dialog is confirmed, and is sent as is with the submission.
     */
    private String teamName = null;

    public static final Intent newIntent(Context context, PaperDto paper) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("paper", paper);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_detail;
    }

    void onBackClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPaperFromIntent();
        showTitle();
        loadQuestions();
    }

    /**
     * The answer is saved even when empty, so going back never blocks, and goToQuestion clamps the
     * index at 0.
     */
    void goPrevious() {
        saveCurrentAnswer();
        goToQuestion(currentIndex - 1);
    }

    /**
     * Moving forward requires a non-empty choice, though the choice is stored in answers either
     * way.
     */
    void goNext() {
        boolean answered = saveCurrentAnswer();
        if (answered) {
            goToQuestion(currentIndex + 1);
        } else {
            showToast("你还未选择任何答案");
        }
    }

    /**
     * saveCurrentAnswer does not throw UnloginException; the catch covers submitPaper when no user
     * is logged in.
     */
    void finishPaper() {
        try {
            boolean answered = saveCurrentAnswer();
            if (answered) {
                if(!requireTeam){
                    //无需填写组别，直接提交
                    submitPaper();
                }else{
                    //提示用户填写组别
                    showTeamInputDialog();
                }
            } else {
                showToast("你还未选择任何答案");
            }
        } catch (UnloginException e) {
            showToast("未登录，请先登录再提交");
            navigator.toLogin();
        }
    }

    /**
     * Both buttons dismiss and submit. Only confirm records the typed team name, so cancel submits
     * with teamName unchanged.
     */
    private void showTeamInputDialog() {
        final TextInputDialog dialog = new TextInputDialog(this);
        dialog.setTitle("请输入所属组别");
        dialog.setInputText("");
        dialog.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teamName = dialog.getInputText();
                showToast(teamName);
                dialog.dismiss();
                try {
                    submitPaper();
                } catch (UnloginException e) {
                    showToast("未登录，请先登录再提交");
                    navigator.toLogin();
                }
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    submitPaper();
                } catch (UnloginException e) {
                    showToast("未登录，请先登录再提交");
                    navigator.toLogin();
                }
            }
        });
        dialog.show();
    }

    /**
     * Copies the container's current selection into the slot for currentIndex, overwriting any
     * earlier value. It returns whether that selection is non-empty.
     */
    private boolean saveCurrentAnswer() {
        String answer = optionsContainer.getAnswer();
        answers[currentIndex] = answer;
        return !DataMatcher.isEmpty(answer);
    }

    private void loadPaperFromIntent() {
        Intent intent = getIntent();
        paper = (PaperDto) intent.getSerializableExtra("paper");
        // Without correct answers, correctAnswerArray is left as it came, and showQuestion adds a
        // label only when that array is non-null and long enough.
        if (!DataMatcher.isEmpty(paper.getCorrectAnswers()))
            paper.correctAnswerArray = paper.getCorrectAnswers().split(",");
    }

    private void showTitle() {
        titleView.setText(paper.getTitle());
    }

    private void showQuestion() {
        PaperDetailDto.PaperQuestionDto paperQuestionDto = questions.get(currentIndex);
        // The indicator is one-based, so the third of eight questions shows "3/8".
        indicatorView.setText((currentIndex + 1) + "/" + questionCount);
        questionView.setText(paperQuestionDto.getQuestion().getQuestion());

        // The length of the correct answer picks the label. A length of 1 marks single choice, a
        // length of 2 or more marks multiple choice, and an empty or missing entry adds nothing.
        if (paper.correctAnswerArray != null && paper.correctAnswerArray.length > currentIndex) {
            String answerString = paper.correctAnswerArray[currentIndex];
            if (answerString != null) {
                int length = answerString.length();
                if (length == 1) {
                    questionView.append("（单选题）");
                } else if (length > 1) {
                    questionView.append("（多选题）");
                }
            }
        }

        // The stored answer for this index is passed in, so a revisited or restored question shows
        // its earlier choice.
        optionsContainer.setOptions(paperQuestionDto.getOptions(), answers[currentIndex]);
        // Previous is hidden on the first question, and on the last question next is swapped for
        // finish, so a one-question paper shows only finish.
        if (currentIndex == 0) {
            gone(previousButton);
        } else {
            visible(previousButton);
        }
        if (currentIndex == questionCount - 1) {
            gone(nextButton);
            visible(finishButton);
        } else {
            visible(nextButton);
            gone(finishButton);
        }
    }

    private void setQuestions(List<PaperDetailDto.PaperQuestionDto> questions) {
        this.questions = questions;
        // questionCount is assigned inside the condition. With a null or empty list the method
        // returns before answers is created, so nothing is shown and onDestroy skips caching.
        if (questions == null || (questionCount = questions.size()) < 1) {
            //试卷为空
            return;
        }
        currentIndex = 0;
        answers = new String[questionCount];

        //尝试读取缓存的答案
        String cachedAnswers = DiskLruCacheUtil.get(this, getCacheKey());
        if (!DataMatcher.isEmpty(cachedAnswers)) {
            String[] cachedAnswersArray = cachedAnswers.split(",");
            int i = 0;
            // Cached answers are restored in order, stopping at the shorter of the two lengths.
            for (; i < questionCount && i < cachedAnswersArray.length; i++) {
                answers[i] = cachedAnswersArray[i];
            }
            // i ends as the number of restored answers, so the first unanswered question opens.
            // For example, 3 cached answers on a 5-question paper open index 3, the fourth
            // question, while 5 or more are clamped to the last question.
            goToQuestion(i);
        } else {
            //显示第一题
            goToQuestion(0);
        }
    }

    /**
     * Clamps index into 0 to questionCount-1 before showing the question, so previous and next can
     * pass out-of-range values.
     */
    private void goToQuestion(int index) {
        if (index < 0) {
            index = 0;
        } else if (index >= questionCount) {
            index = questionCount - 1;
        }
        currentIndex = index;
        showQuestion();
    }

    private void loadQuestions() {
        getAPIs().getPaperDetail("http://www.quiz.example/app/servant/svPaperContent", Integer.valueOf(paper.getId()),
                new APICallback2<PaperDetailDto>(this) {
                    @Override
                    public void onStart() {
                        showLoading("正在加载试题...");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String session, List<PaperDetailDto> data) {
                        // Only the first element of the response is used. isAddTeam must equal the
                        // string "1" for a team name to be requested.
                        PaperDetailDto paperDetailDto = data.get(0);
                        if("1".equals(paperDetailDto.getPaperIntro().getIsAddTeam())){
                            requireTeam = true;
                        }
                        setQuestions(paperDetailDto.getQuestions());
                    }

                    @Override
                    protected Class<PaperDetailDto> getEntityClass() {
                        return PaperDetailDto.class;
                    }
                });
    }

    private void submitPaper() throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(this);
        // joinAnswers re-saves the visible selection first, so the submission includes the current
        // question.
        getAPIs().submitPaper("http://www.quiz.example/app/servant/svUserSubmitPaper",
                Integer.valueOf(user.getId()), Integer.valueOf(paper.getId()), joinAnswers(), teamName, new APICallback<PaperDto>(this) {
                    @Override
                    public void onStart() {
                        showLoading("提交中");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    // The returned paper shadows the field, so the intent's paper is reached
                    // through PaperDetailActivity.this.paper. The returned paper takes userPaperId
                    // as its id and the intent paper's title before being handed to the answer
                    // screen.
                    @Override
                    public void onSuccess(String session, final PaperDto paper) {
                        //显示答题结果
                        paper.setId(paper.getUserPaperId());
                        paper.setTitle(PaperDetailActivity.this.paper.getTitle());
                        final String[] rightAnswers;
                        // Correct answers are split on commas and compared by position with the
                        // user's answers using equals, up to the shorter of the two arrays.
                        String rightAnswerStr = PaperDetailActivity.this.paper.getCorrectAnswers();
                        if (!DataMatcher.isEmpty(rightAnswerStr)) {
                            rightAnswers = PaperDetailActivity.this.paper.getCorrectAnswers().split(",");
                        } else {
                            rightAnswers = new String[]{};
                        }
                        String[] userAnswers = PaperDetailActivity.this.answers;
                        int count = rightAnswers.length;
                        int userAnswersCount = userAnswers == null ? 0 : userAnswers.length;
                        int right = 0;
                        for (int i = 0; i < count&&i<userAnswersCount; i++) {
                            if (rightAnswers[i].equals(userAnswers[i])) {
                                right++;
                            }
                        }
                        // With no correct answers the score stays 100; otherwise it is the rounded
                        // percentage, so 2 right out of 3 gives 66.67, which rounds to 67.
                        int score = 100;
                        if(count>0){
                            score = Math.round(100 * right * 1.0f / count);
                        }
                        final MAlertDialog mAlertDialog = new MAlertDialog(PaperDetailActivity.this);
                        // Cancel only closes the dialog and leaves this screen open. Confirm opens
                        // the answer review for the returned paper and finishes this activity.
                        mAlertDialog.setTitle(String.format("共%d题，答对%d题，得%d分", count, right, score))
                                .setSecondButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAlertDialog.dismiss();
                                    }
                                }).setFirstButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAlertDialog.dismiss();
                                        new Navigator(PaperDetailActivity.this).toPaperAnswer(paper);
                                        PaperDetailActivity.this.finish();
                                    }
                                });
                        mAlertDialog.show();
                    }

                    @Override
                    protected Class<PaperDto> getEntityClass() {
                        return PaperDto.class;
                    }
                });
    }

    /**
     * Saves the visible selection first, so the joined string matches what is on screen.
     */
    private String joinAnswers() {
        saveCurrentAnswer();
        return StringUtil.join(this.answers);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //试题尚未加载时没有可保存的答案
        if (answers == null) {
            return;
        }
        //异步写入缓存文件
        new AsyncTask<String, Integer, Void>() {

            // Receives the answers joined on the main thread via execute and writes them under the
            // paper's cache key on a background thread.
            @Override
            protected Void doInBackground(String... strings) {
                DiskLruCacheUtil.put(PaperDetailActivity.this, getCacheKey(), strings[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                onSaved(v);
            }

            // PaperMsg is posted on the default EventBus only after the write finishes, so
            // subscribers that read the cache see the saved answers.
            protected void onSaved(Void v) {
                EventBus.getDefault().post(new PaperMsg());
            }
        }.execute(joinAnswers());
    }

    /**
     * setQuestions reads and onDestroy writes under this same key, so cached answers are kept
     * separately for each paper id.
     */
    private String getCacheKey() {
        return "cache_key_servant_paper_answerd_prefix?paperId=" + paper.getId();
    }

}
