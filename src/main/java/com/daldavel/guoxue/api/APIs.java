/*
 * Declares the asynchronous calls the app makes to its backend. Every method returns void, and
 * results come back through the supplied callback typed to a DTO, or for downloadFile through an
 * async-http handler. List calls take an int page, and many calls also take a url string next to
 * their ids. User ids are int in most calls but String in getUser, uploadFile, bindMobile and the
 * update methods.
 */
package com.daldavel.guoxue.api;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ActDetailDto;
import com.daldavel.guoxue.api.dto.ActDto;
import com.daldavel.guoxue.api.dto.AnswerDto;
import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.BookDto;
import com.daldavel.guoxue.api.dto.BusinessDto;
import com.daldavel.guoxue.api.dto.CampusArticleDto;
import com.daldavel.guoxue.api.dto.CampusInteractDto;
import com.daldavel.guoxue.api.dto.CampusVideoDto;
import com.daldavel.guoxue.api.dto.CertificateDto;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.api.dto.ExpertDto;
import com.daldavel.guoxue.api.dto.HeadlineCommentDto;
import com.daldavel.guoxue.api.dto.HistoryDetailDto;
import com.daldavel.guoxue.api.dto.HomeDto;
import com.daldavel.guoxue.api.dto.InteractCommentDto;
import com.daldavel.guoxue.api.dto.InteractDetailDto;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.api.dto.IsVolunteerDto;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.PaperAnswerDto;
import com.daldavel.guoxue.api.dto.PaperDetailDto;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.api.dto.PartnerDto;
import com.daldavel.guoxue.api.dto.PasswordDto;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.api.dto.RegisterDto;
import com.daldavel.guoxue.api.dto.RegisterImgCodeDto;
import com.daldavel.guoxue.api.dto.SecurityCodeDto;
import com.daldavel.guoxue.api.dto.ServantArticleDto;
import com.daldavel.guoxue.api.dto.TeachingBaseDto;
import com.daldavel.guoxue.api.dto.TestItemsDto;
import com.daldavel.guoxue.api.dto.TestingDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.api.dto.VersionDto;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.api.dto.VolunteerDto;

import java.io.File;

public interface APIs {

    // 获取首页信息
    void getHome(APICallback2<HomeDto> callback);

    /**
     * Uses APICallback, like getTestingResult, sendFeedback, submitPaper, getRegisterImgCode,
     * getVersion, resetMyHabit, deleteMyRecord, saveHabits, changeUserPassword and
     * saveHabitOptions. All other methods use APICallback2.
     */
    void getTestItems(int uid, String type, APICallback<TestItemsDto> callback);

    /**
     * Identifies the result by test id, habitId and stage together with uid.
     */
    void getTestingResult(int uid, int id, int habitId, int stage, APICallback<TestingDto> callback);

    void sendFeedback(int uid, String content, APICallback<BlankDto> callback);

    /**
     * type filters the list and page selects which page, as in the other paged calls.
     */
    void getVideo(String type, int page, APICallback2<VideoDto> callback);

    void getCampusVideo(APICallback2<CampusVideoDto> callback);

    /**
     * Unlike getVideo, it also takes a url string before type and page, and getVideoByStage has
     * the same shape.
     */
    void getArticle(String url, String type, int page, APICallback2<ArticleDto> callback);

    void getCampusArticle(APICallback2<CampusArticleDto> callback);

    void getServantArticle(APICallback2<ServantArticleDto> callback);

    void getCampusInteract(APICallback2<CampusInteractDto> callback);

    /**
     * Result and progress arrive through the async-http FileAsyncHttpResponseHandler passed as
     * responseHandler, not through an API callback.
     */
    void downloadFile(String url, FileAsyncHttpResponseHandler responseHandler);

    /**
     * Uploads the user's portrait as a single File.
     */
    void uploadFile(String uid, File file, APICallback2<BlankDto> callback);

    void getBusiness(int page, APICallback2<BusinessDto> callback);

    void getBook(String url, int page, APICallback2<BookDto> callback);

    /**
     * Pages through certificates for the given id.
     */
    void getCertificate(int id, int page, APICallback2<CertificateDto> callback);

    /**
     * Lists certificate owners matching name, one page at a time.
     */
    void getCertificateOwner(String name, int page, APICallback2<CertificateOwnerDto> callback);

    void getActList(int page, APICallback2<ActDto> callback);

    /**
     * Returns ActDetailDto, like getActivityList and getActDetail, whereas getActList returns
     * ActDto, and this variant also takes a uid.
     */
    void getMyActivityList(int uid, int page, APICallback2<ActDetailDto> callback);

    void getActivityList(int page, APICallback2<ActDetailDto> callback);

    void getActDetail(int uid, int id, APICallback2<ActDetailDto> callback);

    void getTeachingBase(int page, APICallback2<TeachingBaseDto> callback);

    void getExpert(int page, APICallback2<ExpertDto> callback);

    /**
     * Sends a whole VolunteerDto and gets a VolunteerDto back, while checkVolunteer answers with
     * IsVolunteerDto.
     */
    void saveVolunteer(int uid, VolunteerDto volunteerDto, APICallback2<VolunteerDto> callback);

    void getInteractList(String url, int uid, int page, APICallback2<InteractDto> callback);

    /**
     * getUid and content are Strings, while the other ids are ints.
     */
    void postHeadlineComment(int uid, int id, String getUid, String content, APICallback2<HeadlineCommentDto> callback);

    /**
     * checkCode is passed alongside the phone number.
     */
    void checkSecurityCode(String mobile, int checkCode, APICallback2<SecurityCodeDto> callback);

    /**
     * register, requestSmsCode and sendForgetPasswordCode all answer with RegisterDto, and
     * requestSmsCode adds a captcha string.
     */
    void register(String mobile, APICallback2<RegisterDto> callback);

    void requestSmsCode(String mobile, String captcha, APICallback2<RegisterDto> callback);

    /**
     * Answers with PasswordDto, the same type that changePassword uses.
     */
    void registerWithPassword(String mobile, String pwd, APICallback2<PasswordDto> callback);

    /**
     * Takes the new password and the SMS code along with the phone number.
     */
    void changePassword(String mobile, String pwd, String code, APICallback2<PasswordDto> callback);

    /**
     * uid is a String here, as in uploadFile, bindMobile and the update methods.
     */
    void getUser(String uid, APICallback2<UserDto> callback);

    void getPartner(int page, APICallback2<PartnerDto> callback);

    void getInteractByType(String type, int page, APICallback2<InteractDto> callback);

    void getInteractListByStage(String url, String type, int page, APICallback2<InteractDto> callback);

    /**
     * Takes url, uid, the interaction id and a page for the detail listing.
     */
    void getInteractDetail(String url, int uid, int id, int page, APICallback2<InteractDetailDto> callback);

    /**
     * Carries uid and a separate getUid String, plus the type and id of the commented item.
     */
    void postArticleComment(String url, int uid, String type, int id, String getUid, String content, APICallback2<InteractCommentDto> callback);

    /**
     * Images go as a String array here, while publishQuestion and publishAnswer send one File.
     */
    void publishInteract(String url, int uid, String title, String content, String stage, String[] images, APICallback2<BlankDto> callback);

    void getMyHabitList(int uid, APICallback2<PTestItemDto> callback);

    void getMyRecordList(int uid, APICallback2<PTestItemDto> callback);

    void getHistoryPaperList(int uid, int page, APICallback2<PaperDto> callback);

    void getPaper(int page, APICallback2<PaperDto> callback);

    void getPaperDetail(String url, int paperId, APICallback2<PaperDetailDto> callback);

    void getQuestion(String url, int uid, int page, APICallback2<QuestionDto> callback);

    void getAnswer(int id, int page, APICallback2<AnswerDto> callback);

    void getQuestionByType(String type, int page, APICallback2<QuestionDto> callback);

    /**
     * answer and team are passed as Strings, and the result comes through APICallback as a
     * PaperDto.
     */
    void submitPaper(String url, int uid, int paperId, String answer, String team, APICallback<PaperDto> callback);

    void getPaperAnswer(String url, int uid, int paperId, APICallback2<PaperAnswerDto> callback);

    void replyInteract(String url, int uid, int interactId, String getUid, String content, APICallback2<BlankDto> callback);

    /**
     * Answers with UserDto, the same type that getUser returns.
     */
    void login(String mobile, String password, APICallback2<UserDto> callback);

    void getVideoByStage(String url, String type, int page, APICallback2<VideoDto> callback);

    void getHistoryDetail(int uid, int id, APICallback2<HistoryDetailDto> callback);

    void checkVolunteer(int uid, APICallback2<IsVolunteerDto> callback);

    /**
     * Takes no argument besides the callback, like getHome, getVersion and the campus and servant
     * lists.
     */
    void getRegisterImgCode(APICallback<RegisterImgCodeDto> callback);

    void sendForgetPasswordCode(String mobile, APICallback2<RegisterDto> callback);

    /**
     * Each of the four update methods takes a String uid and one String value.
     */
    void updateEmail(String uid, String email, APICallback2<BlankDto> callback);

    void updateRealName(String uid, String name, APICallback2<BlankDto> callback);

    void updateSex(String uid, String sex, APICallback2<BlankDto> callback);

    void getVersion(APICallback<VersionDto> callback);

    void updateUsername(String uid, String username, APICallback2<BlankDto> callback);

    void deleteArticleComment(String url, int uid, String type, int id, APICallback2<BlankDto> callback);

    void praiseArticle(String url, int uid, String type, int id, APICallback2<BlankDto> callback);

    /**
     * Sends the mobile number together with a code, keyed by a String uid.
     */
    void bindMobile(String uid, String mobile, String code, APICallback2<BlankDto> callback);

    /**
     * The argument order is id then uid, unlike the other delete calls, which take uid first.
     */
    void deleteInteract(String url, int id, int uid, APICallback2<BlankDto> callback);

    /**
     * Names the question and the chosen answer by separate ids.
     */
    void acceptAnswer(int uid, int questionId, int answerId, APICallback2<BlankDto> callback);

    /**
     * uid and id are separate int arguments here and in deleteMyRecord.
     */
    void resetMyHabit(int uid, int id, APICallback<BlankDto> callback);

    void signUpActivity(int uid, int id, APICallback2<BlankDto> callback);

    void deleteHeadlineComment(int uid, int id, APICallback2<BlankDto> callback);

    void deleteAnswer(int uid, int id, APICallback2<BlankDto> callback);

    void likeInteract(String url, int uid, int id, APICallback2<BlankDto> callback);

    void deleteInteractReply(String url, int uid, int id, APICallback2<BlankDto> callback);

    void deleteMyRecord(int uid, int id, APICallback<BlankDto> callback);

    /**
     * habitIds travels as one String rather than as an array.
     */
    void saveHabits(int uid, String habitIds, APICallback<BlankDto> callback);

    /**
     * Needs the old password with the new one and a uid, whereas changePassword works from the
     * mobile number and a code.
     */
    void changeUserPassword(int uid, String oldPwd, String pwd, APICallback<BlankDto> callback);

    /**
     * ids is a single String while optionId is a single int, sent along with habitId and stage.
     */
    void saveHabitOptions(int uid, int habitId, int stage, String ids, int optionId, APICallback<BlankDto> callback);

    /**
     * The image goes as a File, like publishQuestion and uploadFile.
     */
    void publishAnswer(int uid, int id, String content, File file, String getUid, APICallback2<BlankDto> callback);

    void publishQuestion(int uid, String category, String content, File file, APICallback2<BlankDto> callback);

    /**
     * Removes a question by uid and id, the same shape as deleteAnswer.
     */
    void deleteMyQuestion(int uid, int id, APICallback2<BlankDto> callback);
}
