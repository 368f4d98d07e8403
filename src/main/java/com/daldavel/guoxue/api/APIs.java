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

/**
 * Server calls. Every method returns void and hands its result to the callback argument, so
 * nothing is available when the call returns.
 */
public interface APIs {

    // 获取首页信息
    void getHome(APICallback2<HomeDto> callback);

    /**
     * Uses APICallback, like getTestingResult, submitFeedback, getPaperList, getRegisterImgCode,
     * getVersion, deleteBlankById, checkBlankStatus, getBlankAnswer, submitBlank and
     * submitBlankAnswer. All other methods use APICallback2.
     */
    void getTestItems(int userId, String name, APICallback<TestItemsDto> callback);

    /**
     * Paged by page plus size. Several other lists take only a page or pageNo.
     */
    void getTestingResult(int userId,int page, int size,int testingId,APICallback<TestingDto> callback);

    void submitFeedback(int userId, String title, String content,
                        APICallback<BlankDto> callback);

    /**
     * Some calls identify the user by token string and others by int userId, and a few take
     * neither.
     */
    void getVideo(String token, int videoId, APICallback2<VideoDto> callback);

    void getCampusVideo(APICallback2<CampusVideoDto> callback);

    void getArticle(String token, String userName, int page,
                    APICallback2<ArticleDto> callback);

    void getCampusArticle(APICallback2<CampusArticleDto> callback);

    void getServantArticle(APICallback2<ServantArticleDto> callback);

    void getCampusInteract(APICallback2<CampusInteractDto> callback);

    /**
     * Result and progress arrive through the async-http FileAsyncHttpResponseHandler passed as
     * dialog, not through an API callback.
     */
    void downloadFile(String url,FileAsyncHttpResponseHandler dialog);

    /**
     * Uploads a single File to the given url.
     */
    void submitImage(String url, File file, APICallback2<BlankDto> callback);

    void getBusiness(int businessId, APICallback2<BusinessDto> callback);

    void getBook(String token, int bookId, APICallback2<BookDto> callback);

    /**
     * Paging argument is named pageNo here and in getExpert and getPartner, and page elsewhere.
     */
    void getCertificate(int userId, int pageNo, APICallback2<CertificateDto> callback);

    void getCertificateOwner(String token, int certificateId, APICallback2<CertificateOwnerDto> callback);

    void getActList(int userId,APICallback2<ActDto> callback);

    void getActDetailByType(int userId, int type, APICallback2<ActDetailDto> callback);

    void getActDetailById(int userId, APICallback2<ActDetailDto> callback);

    void getActDetail(int actId, int userId,APICallback2<ActDetailDto> callback);

    void getTeachingBase(int userId, APICallback2<TeachingBaseDto> callback);

    void getExpert(int pageNo, APICallback2<ExpertDto> callback);

    /**
     * Takes a VolunteerDto as input and delivers a VolunteerDto through the callback.
     */
    void getVolunteer(int userId, VolunteerDto volunteerDto,
                      APICallback2<VolunteerDto> callback);

    void getInteractList(String token,int page,int size, APICallback2<InteractDto> callback);

    /**
     * parentId and remark are Strings, while the other ids are ints.
     */
    void getHeadlineComment(int BlankId, int page,String parentId, String remark,APICallback2<HeadlineCommentDto> callback);

    /**
     * type is passed alongside the phone number.
     */
    void getSecurityCode(String phoneNo, int type,
                         APICallback2<SecurityCodeDto> callback);

    void register(String phoneNo, APICallback2<RegisterDto> callback);

    /**
     * Takes the phone number together with the code.
     */
    void verifyRegister(String phoneNo, String code, APICallback2<RegisterDto> callback);

    void resetPassword(String phoneNo, String password,
                       APICallback2<PasswordDto> callback);

    /**
     * Takes both the old and the new password along with the phone number.
     */
    void changePassword(String phoneNo, String oldPassword, String newPassword,
                        APICallback2<PasswordDto> callback);

    void getUser(String token, APICallback2<UserDto> callback);

    void getPartner(int pageNo, APICallback2<PartnerDto> callback);

    void getInteractByType(String token, int type, APICallback2<InteractDto> callback);

    void getInteractListByUser(String token,String userName,int page, APICallback2<InteractDto> callback);

    void getInteractDetail(String token,int postId,int Id,int page, APICallback2<InteractDetailDto> callback);

    void postInteractComment(String token,int postId, String content,int Id,String commentContent,String remark, APICallback2<InteractCommentDto> callback);

    /**
     * images are passed as a String array, not as Files.
     */
    void postInteract(String token, int type, String title, String content, String remark, String[] images, APICallback2<BlankDto> callback);

    void getTestItemById(int testItemId, APICallback2<PTestItemDto> callback);

    void getTestItemByType(int type, APICallback2<PTestItemDto> callback);

    void getPaperByType(int type, int userId, APICallback2<PaperDto> callback);

    void getPaper(int paperId, APICallback2<PaperDto> callback);

    void getPaperDetail(String token,int paperId, APICallback2<PaperDetailDto> callback);

    void getQuestion(String token,int page, int type, APICallback2<QuestionDto> callback);

    void getAnswer(int Id, int type, APICallback2<AnswerDto> callback);

    void getQuestionByType(String token, int type, APICallback2<QuestionDto> callback);

    void getPaperList(String token, int page, int questionId, String remark, String parentId, APICallback<PaperDto> callback);

    void getPaperAnswer(String token, int paperId, int id, APICallback2<PaperAnswerDto> callback);

    void postBlank(String token,int userId, int paperId, String remark, String subRemark, APICallback2<BlankDto> callback);

    void getUserByName(String token, String userName, APICallback2<UserDto> callback);

    void getVideoByUser(String token, String userName,int page, APICallback2<VideoDto> callback);

    void getHistoryDetail(int typeId, int page,APICallback2<HistoryDetailDto> callback);

    void checkVolunteer(int userId,APICallback2<IsVolunteerDto> callback);

    /**
     * Takes no arguments besides the callback, as getHome, getVersion and the getCampus lists do.
     */
    void getRegisterImgCode(APICallback<RegisterImgCodeDto> callback);

    void getRegisterInfo(String phoneNo, APICallback2<RegisterDto> callback);

    void bindBlank(String token, String remark, APICallback2<BlankDto> callback);

    void addBlankByName(String token, String remark, APICallback2<BlankDto> callback);

    void logoutBlank(String token, String remark, APICallback2<BlankDto> callback);

    void getVersion(APICallback<VersionDto> callback);

    void deleteBlankByName(String token, String remark, APICallback2<BlankDto> callback);

    void updateBlankWithType(String token, int paperId, String remark, int id, APICallback2<BlankDto> callback);

    void submitBlankWithType(String token, int paperId, String remark, int id, APICallback2<BlankDto> callback);

    void updateBlankByName(String token, String name, String remark, APICallback2<BlankDto> callback);

    void addBlank(String token,int userId, int paperId, APICallback2<BlankDto> callback);

    void getBlankById(int id, int type, int status, APICallback2<BlankDto> callback);

    /**
     * blankId and id are separate int arguments here and in checkBlankStatus.
     */
    void deleteBlankById(int blankId, int id, APICallback<BlankDto> callback);

    void setBlankFlag(int id, int type, APICallback2<BlankDto> callback);

    void clearBlankFlag(int id, int type, APICallback2<BlankDto> callback);

    void setBlankStatus(int id, int type, APICallback2<BlankDto> callback);

    void clearBlank(String token,int userId, int id, APICallback2<BlankDto> callback);

    void addBlankFlag(String token,int userId, int id, APICallback2<BlankDto> callback);

    void checkBlankStatus(int blankId, int id, APICallback<BlankDto> callback);

    /**
     * The request content is passed as a single String body.
     */
    void getBlankAnswer(int userId, String body, APICallback<BlankDto> callback);

    void submitBlank(int userId, String body, APICallback<BlankDto> callback);

    /**
     * score and status are plain ints.
     */
    void submitBlankAnswer(int id, int userId, int score, String content, int status, APICallback<BlankDto> callback);

    /**
     * The image goes as a File, like submitWithImage and submitImage.
     */
    void submitBlankImage(int userId, int blankId, String content, File image, String remark, APICallback2<BlankDto> callback);

    void submitWithImage(int userId, String title, String content, File image, APICallback2<BlankDto> callback);

    void updateBlankById(int blanId, int i, APICallback2<BlankDto> callback);
}
