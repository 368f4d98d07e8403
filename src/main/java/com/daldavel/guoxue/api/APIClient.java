/*
 * Wraps the app's server HTTP API: each public method packs its arguments into form-encoded
 * RequestParams and POSTs them to a fixed or caller-supplied endpoint on one shared
 * AsyncHttpClient. Calls that take an APICallback2 go through postRequestWithParams, which logs
 * whether a session is set and hands the callback to the client as the response handler. Calls
 * that take a plain APICallback go through execute, which wraps the callback in
 * APICallback.TextHttpRespinseHandlerWrapper first. Every URL, file downloads included, first
 * passes through route, so the guoxue.server system property can send all traffic to another host.
 * The class is a singleton reached through getInstance, and results only ever arrive
 * asynchronously through the callbacks.
 */
package com.daldavel.guoxue.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.daldavel.guoxue.GuoXueApplication;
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
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;

public class APIClient implements APIs {
    /**
     * One client instance serves every request the app makes, because the class is a singleton;
     * any setting changed on it therefore affects all later calls from every screen.
     */
    private AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * Sends a POST with an empty parameter set, for endpoints that need no form fields; it shares
     * the logging and routing of postRequestWithParams.
     */
    private void postRequest(String url, AsyncHttpResponseHandler responseHandler) {
        postRequestWithParams(url, new RequestParams(), responseHandler);
    }

    /**
     * Funnel for every APICallback2-based call. The callback is accepted here as an
     * AsyncHttpResponseHandler, so it receives the raw response itself with no wrapper in between.
     * The URL is rewritten by route before posting, and the call returns at once while the reply
     * is delivered later on the handler.
     */
    private void postRequestWithParams(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler) {
        // only log whether a session exists, never the session value itself
        Logger.logErrorWithTag("APIClient post session", GuoXueApplication.config.session == null ? "null" : "<hidden>");
        httpClient.post(route(url), requestParams, responseHandler);
    }

    /**
     * With the system property guoxue.server set (e.g. http://host:port), every request and
     * download goes to that server instead of the host named in the URL.
     */
    private static String route(String url) {
        String server = System.getProperty("guoxue.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * Private so that the only instance is the one built by LazyHolder.
     */
    private APIClient() {
    }

    /**
     * The shared instance is built the first time this is called, not when APIClient is loaded;
     * see LazyHolder.
     */
    public static APIClient getInstance() {
        return LazyHolder.instance;
    }

    @Override
    public void register(String mobile, APICallback2<RegisterDto> callback) {
        // Posts only the mobile number. requestSmsCode posts to the same endpoint and adds a
        // captcha field; that field is the only difference between the two requests.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);

        postRequestWithParams("https://www.app-server.example/app/user/mobile", requestParams, callback);
    }

    @Override
    public void requestSmsCode(String mobile, String captcha, APICallback2<RegisterDto> callback) {
        // Same endpoint and mobile field as register, plus the captcha text the user typed. The
        // image shown for it is fetched by getRegisterImgCode.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("captcha", captcha);
        postRequestWithParams("https://www.app-server.example/app/user/mobile", requestParams, callback);
    }

    /**
     * Uses the APICallback family, so the reply passes through the text-response wrapper in
     * execute rather than going straight to the callback.
     */
    @Override
    public void getRegisterImgCode(APICallback<RegisterImgCodeDto> callback) {
        get("https://www.app-server.example//main/echoCaptchaWord", callback);
    }

    @Override
    public void checkSecurityCode(String mobile, int checkCode, APICallback2<SecurityCodeDto> callback) {
        // The code is sent as an int under checkcode, so its decimal form goes over the wire.
        // changePassword and bindMobile send the same field as a String.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("checkcode", checkCode);
        postRequestWithParams("https://www.app-server.example/app/user/check", requestParams, callback);
    }

    @Override
    public void registerWithPassword(String mobile, String pwd, APICallback2<PasswordDto> callback) {
        // The one password is sent as both password and password_again, so any matching check the
        // server makes on the two fields always passes.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("password", pwd);
        requestParams.put("password_again", pwd);
        postRequestWithParams("https://www.app-server.example/app/user/regist", requestParams, callback);
    }

    @Override
    public void changePassword(String mobile, String pwd, String code, APICallback2<PasswordDto> callback) {
        // Same double password fields as registerWithPassword, plus the verification code under
        // checkcode; the mobile number identifies the account.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("password", pwd);
        requestParams.put("password_again", pwd);
        requestParams.put("checkcode", code);

        postRequestWithParams("https://www.app-server.example/app/user/change", requestParams, callback);
    }

    @Override
    public void getHome(APICallback2<HomeDto> callback) {
        // No form fields; the whole home screen payload comes back through the HomeDto callback.
        postRequest("https://www.app-server.example/app/activity/index", callback);
    }

    @Override
    public void login(String mobile, String password, APICallback2<UserDto> callback) {
        // The credentials travel as ordinary form fields in the POST body. Because
        // postRequestWithParams only logs the session state, the password is not written to the
        // log.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        postRequestWithParams("https://www.app-server.example/app/user/index", requestParams, callback);
    }

    @Override
    public void sendForgetPasswordCode(String mobile, APICallback2<RegisterDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);

        postRequestWithParams("https://www.app-server.example/app/user/forget", requestParams, callback);
    }

    @Override
    public void getActDetail(int uid, int id, APICallback2<ActDetailDto> callback) {
        // Both the viewer's uid and the activity id are sent, so the reply can be specific to that
        // user.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        postRequestWithParams("https://www.app-server.example/app/activity/getActivity", requestParams, callback);
    }

    @Override
    public void getActivityList(int page, APICallback2<ActDetailDto> callback) {
        // Pages through activities and delivers each page as an ActDetailDto. getActList posts to
        // a different endpoint and uses ActDto.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/activity/getActivityList", requestParams, callback);
    }

    @Override
    public void getActList(int page, APICallback2<ActDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/activity/getInfoList", requestParams, callback);
    }

    @Override
    public void getCampusVideo(APICallback2<CampusVideoDto> callback) {
        postRequest("https://www.app-server.example/app/school/schoolVideo", callback);
    }

    @Override
    public void getVideo(String type, int page, APICallback2<VideoDto> callback) {
        // The type argument goes out under the stage field, so the caller's value selects the
        // stage filter on the server.
        RequestParams requestParams = new RequestParams();
        requestParams.put("stage", type);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/school/schoolVideoList", requestParams, callback);
    }

    @Override
    public void getCampusArticle(APICallback2<CampusArticleDto> callback) {
        postRequest("https://www.app-server.example/app/school/schoolArticle", callback);
    }

    @Override
    public void getCampusInteract(APICallback2<CampusInteractDto> callback) {
        postRequest("https://www.app-server.example/app/school/schoolInteract", callback);
    }

    @Override
    public void getInteractByType(String type, int page, APICallback2<InteractDto> callback) {
        // Same stage and page fields as getVideo, posted to the interaction list endpoint instead.
        RequestParams requestParams = new RequestParams();
        requestParams.put("stage", type);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/school/schoolInteractList", requestParams, callback);
    }

    @Override
    public void getInteractListByStage(String url, String type, int page, APICallback2<InteractDto> callback) {
        // Identical fields to getInteractByType, but the caller chooses the endpoint; it is still
        // rewritten by route.
        RequestParams requestParams = new RequestParams();
        requestParams.put("stage", type);
        requestParams.put("page", page);
        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void getArticle(String url, String type, int page, APICallback2<ArticleDto> callback) {
        // The single type argument is sent under both stage and type, so whichever field the
        // target endpoint reads receives the same value.
        RequestParams requestParams = new RequestParams();
        requestParams.put("stage", type);
        requestParams.put("type", type);
        requestParams.put("page", page);
        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void getVideoByStage(String url, String type, int page, APICallback2<VideoDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("stage", type);
        requestParams.put("page", page);
        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void getBook(String url, int page, APICallback2<BookDto> callback) {
        // Only the page number is sent; the caller's URL alone decides which book list is
        // returned.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void getServantArticle(APICallback2<ServantArticleDto> callback) {
        // Empty-bodied POST; the reply carries the servant article home list.
        postRequest("https://www.app-server.example/app/servant/svArticleHomeList", callback);
    }

    @Override
    public void getQuestionByType(String type, int page, APICallback2<QuestionDto> callback) {
        // Unlike the school list calls, the category goes out under the field name type, not
        // stage.
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/questions/questionList", requestParams, callback);
    }

    @Override
    public void getAnswer(int id, int page, APICallback2<AnswerDto> callback) {
        // The question id and a page number are sent, so a question's answers arrive one page at a
        // time.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/questions/questionDetail", requestParams, callback);
    }

    @Override
    public void getCertificateOwner(String name, int page, APICallback2<CertificateOwnerDto> callback) {
        // Searches certificate owners by name with paging; getCertificate then lists the
        // certificates for a chosen id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("name", name);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/discover/searchCertificate", requestParams, callback);
    }

    @Override
    public void getCertificate(int id, int page, APICallback2<CertificateDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/discover/certificateList", requestParams, callback);
    }

    @Override
    public void getExpert(int page, APICallback2<ExpertDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/discover/expertList", requestParams, callback);
    }

    @Override
    public void getTeachingBase(int page, APICallback2<TeachingBaseDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/discover/teachList", requestParams, callback);
    }

    @Override
    public void getBusiness(int page, APICallback2<BusinessDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/discover/attestationList", requestParams, callback);
    }

    @Override
    public void getPartner(int page, APICallback2<PartnerDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/discover/cooperateList", requestParams, callback);
    }

    @Override
    public void checkVolunteer(int uid, APICallback2<IsVolunteerDto> callback) {
        RequestParams requestParams = new RequestParams();
        // The uid is written to the error log before the request is built; no other call in the
        // class logs its arguments this way.
        Logger.logError("APIClient isVolunteer uid:" + uid);
        requestParams.put("uid", uid);
        postRequestWithParams("https://www.app-server.example/app/discover/isVolunteer", requestParams, callback);
    }

    @Override
    public void saveVolunteer(int uid, VolunteerDto volunteerDto, APICallback2<VolunteerDto> callback) {
        // Maps the DTO's getters onto the server's field names. For example, the address goes as
        // addr, the occupation as job, the WeChat value as micro_blog, and the volunteer time as
        // work_time.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("name", volunteerDto.getName());
        requestParams.put("city", volunteerDto.getCity());
        requestParams.put("addr", volunteerDto.getAddress());
        // Age is sent only when DataMatcher.isEmpty reports it non-empty. It must then parse as a
        // decimal int: a value such as "abc" makes Integer.valueOf throw NumberFormatException,
        // and no request is sent.
        if (!DataMatcher.isEmpty(volunteerDto.getAge())) {
            requestParams.put("age", Integer.valueOf(volunteerDto.getAge()));
        }
        requestParams.put("job", volunteerDto.getOccupation());
        requestParams.put("phone", volunteerDto.getPhone());
        requestParams.put("micro_blog", volunteerDto.getWechat());
        requestParams.put("email", volunteerDto.getEmail());
        // The QQ number is parsed with Long.valueOf, so values above 2147483647 are accepted. As
        // with age, a non-numeric value throws before anything is posted.
        if (!DataMatcher.isEmpty(volunteerDto.getQq())) {
            requestParams.put("QQ", Long.valueOf(volunteerDto.getQq()));
        }
        requestParams.put("work_time", volunteerDto.getVolunteerTime());
        requestParams.put("hobby", volunteerDto.getInterest());
        requestParams.put("note", volunteerDto.getRemark());
        postRequestWithParams("https://www.app-server.example/app/discover/applyVolunteer", requestParams, callback);
    }

    @Override
    public void getInteractList(String url, int uid, int page, APICallback2<InteractDto> callback) {
        // The caller supplies the endpoint; only the user id and page number are sent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("page", page);
        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void getMyActivityList(int uid, int page, APICallback2<ActDetailDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/myhome/myActivityList", requestParams, callback);
    }

    @Override
    public void getQuestion(String url, int uid, int page, APICallback2<QuestionDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("page", page);
        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void updateUsername(String uid, String username, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("username", username);
        postRequestWithParams("https://www.app-server.example/app/myhome/updateMyUsername", requestParams, callback);
    }

    @Override
    public void uploadFile(String uid, File file, APICallback2<BlankDto> callback) {
        // The uid here is a String, unlike the int uid used by the question, activity and habit
        // calls.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);

        // If the file cannot be opened, the exception is printed and the POST still goes out
        // carrying only uid. The callback then sees whatever the server replies to a request with
        // no image.
        try {
            requestParams.put("img_data0", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        postRequestWithParams("https://www.app-server.example/app/myhome/updateMyPhoto", requestParams, callback);
    }

    @Override
    public void getUser(String uid, APICallback2<UserDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);

        postRequestWithParams("https://www.app-server.example/app/myhome/myProfile", requestParams, callback);
    }

    @Override
    public void updateRealName(String uid, String name, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("realname", name);
        postRequestWithParams("https://www.app-server.example/app/myhome/updateMyRealname", requestParams, callback);
    }

    @Override
    public void updateSex(String uid, String sex, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("sex", sex);
        postRequestWithParams("https://www.app-server.example/app/myhome/updateMySex", requestParams, callback);
    }

    @Override
    public void bindMobile(String uid, String mobile, String code, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("mobile", mobile);
        requestParams.put("checkcode", code);
        postRequestWithParams("https://www.app-server.example/app/myhome/bindMobile", requestParams, callback);
    }

    @Override
    public void updateEmail(String uid, String email, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("email", email);
        postRequestWithParams("https://www.app-server.example/app/myhome/updateMyEmail", requestParams, callback);
    }

    @Override
    public void publishQuestion(int uid, String category, String content, File file, APICallback2<BlankDto> callback) {
        // The question category is sent under type, matching the field getQuestionByType filters
        // on.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("type", category);
        requestParams.put("content", content);

        // The image is optional: with a null file, only uid, type and content are posted.
        if (file != null) {
            try {
                requestParams.put("img_data0", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        postRequestWithParams("https://www.app-server.example/app/questions/publishQuestion", requestParams, callback);
    }

    @Override
    public void deleteMyQuestion(int uid, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        postRequestWithParams("https://www.app-server.example/app/myhome/deleteMyQuestion", requestParams, callback);
    }

    @Override
    public void deleteAnswer(int uid, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        postRequestWithParams("https://www.app-server.example/app/questions/deleteAnswer", requestParams, callback);
    }

    @Override
    public void publishAnswer(int uid, int id, String content, File file, String getUid, APICallback2<BlankDto> callback) {
        // The id identifies the question being answered. get_uid is added after the optional image
        // and is sent whether or not an image is attached.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        requestParams.put("content", content);
        if (file != null) {
            try {
                requestParams.put("img_data0", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        requestParams.put("get_uid", getUid);
        postRequestWithParams("https://www.app-server.example/app/questions/publishAnswer", requestParams, callback);
    }

    @Override
    public void signUpActivity(int uid, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        postRequestWithParams("https://www.app-server.example/app/activity/activityRegist", requestParams, callback);
    }

    @Override
    public void postHeadlineComment(int uid, int id, String getUid, String content, APICallback2<HeadlineCommentDto> callback) {
        // The headline id goes under id, and get_uid names the user whose content is being replied
        // to, as in publishAnswer.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        requestParams.put("get_uid", getUid);
        requestParams.put("content", content);
        postRequestWithParams("https://www.app-server.example/app/activity/infoPublishComment", requestParams, callback);
    }

    @Override
    public void deleteHeadlineComment(int uid, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        postRequestWithParams("https://www.app-server.example/app/activity/infoDeleteComment", requestParams, callback);
    }

    @Override
    public void postArticleComment(String url, int uid, String type, int id, String getUid, String content, APICallback2<InteractCommentDto> callback) {
        // The caller supplies both the endpoint and the type, so this one method posts comments
        // for several article kinds.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("type", type);
        requestParams.put("id", id);
        requestParams.put("get_uid", getUid);
        requestParams.put("content", content);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void praiseArticle(String url, int uid, String type, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("type", type);
        requestParams.put("id", id);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void deleteArticleComment(String url, int uid, String type, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("type", type);
        requestParams.put("id", id);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void getInteractDetail(String url, int uid, int id, int page, APICallback2<InteractDetailDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        requestParams.put("page", page);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void replyInteract(String url, int uid, int interactId, String getUid, String content, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        // The interaction id is sent under r_id, whereas the like, delete and detail calls send
        // their id under id.
        requestParams.put("r_id", interactId);
        requestParams.put("get_uid", getUid);
        requestParams.put("content", content);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void deleteInteractReply(String url, int uid, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void likeInteract(String url, int uid, int id, APICallback2<BlankDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);

        postRequestWithParams(url, requestParams, callback);
    }

    @Override
    public void publishInteract(String url, int uid, String title, String content, String stage, String[] images, APICallback2<BlankDto> callback) {
        // Text fields are set first; image parts are added afterwards only when an image path
        // array is given.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("title", title);
        requestParams.put("content", content);
        requestParams.put("stage", stage);
        // A null array posts the text fields alone. An empty array does the same, since the loop
        // never runs.
        if (images != null) {
            int len = images.length;
            for (int i = 0; i < len; ++i) {
                try {
                    // Part names follow the array index rather than a running count. With three
                    // paths where the second file is missing, the parts go out as img_data0 and
                    // img_data2, and the missing one is skipped without a trace.
                    requestParams.put("img_data" + i, new File(images[i]));
                } catch (FileNotFoundException e) {
                }
            }
        }

        postRequestWithParams(url, requestParams, callback);
    }


    @Override
    public void downloadFile(String url, FileAsyncHttpResponseHandler responseHandler) {
        // The only GET in the class. The handler receives the response body as a file instead of
        // as text, and the URL is still rewritten by route.
        httpClient.get(route(url), responseHandler);
    }

    @Override
    public void acceptAnswer(int uid, int questionId, int answerId, APICallback2<BlankDto> callback) {
        // The question goes under question_id and the accepted answer under id, so the two ints
        // must not be swapped by callers.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("question_id", questionId);
        requestParams.put("id", answerId);
        postRequestWithParams("https://www.app-server.example/app/myhome/acceptAnswer", requestParams, callback);
    }

    @Override
    public void deleteInteract(String url, int id, int uid, APICallback2<BlankDto> callback) {
        // The parameter order is id then uid, the reverse of the other delete calls, which take
        // uid then id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("uid", uid);
        postRequestWithParams(url, requestParams, callback);
    }

    /**
     * Like getArticle, the stage is sent under both stage and type, alongside the search keyword
     * and page.
     */
    public void searchArticles(String url, String keyword, int page, String stage, APICallback2<ArticleDto> callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("stage", stage);
        params.put("type", stage);
        postRequestWithParams(url, params, callback);
    }

    /**
     * Posts an empty parameter set through execute. It plays the same role as postRequest, but for
     * the APICallback family.
     */
    private <T> void get(String url, APICallback<T> callback) {
        execute(url, new RequestParams(), callback);
    }

    /**
     * The path for every APICallback call. It differs from postRequestWithParams in wrapping the
     * callback in APICallback.TextHttpRespinseHandlerWrapper and in not logging the session state.
     */
    private <T> void execute(String url, RequestParams params, APICallback<T> callback) {
        httpClient.post(route(url), params, new APICallback.TextHttpRespinseHandlerWrapper(callback));
    }

    /**
     * Sends no fields; the reply is parsed into a VersionDto through the wrapped callback.
     */
    @Override
    public void getVersion(APICallback<VersionDto> callback) {
        get("https://www.app-server.example/app/myhome/versionForAndriod", callback);
    }

    @Override
    public void changeUserPassword(int uid, String oldPwd, String pwd, APICallback<BlankDto> callback) {
        // The new password fills both password and password_again, while old_pwd carries the
        // current one for the server to check.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("old_pwd", oldPwd);
        requestParams.put("password", pwd);
        requestParams.put("password_again", pwd);
        execute("https://www.app-server.example/app/myhome/changeUserPwd", requestParams, callback);
    }

    @Override
    public void getPaper(int page, APICallback2<PaperDto> callback) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/servant/svPaperList", params, callback);
    }

    @Override
    public void getHistoryPaperList(int uid, int page, APICallback2<PaperDto> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/servant/svUserHistoryPaperList", params, callback);
    }

    @Override
    public void getPaperDetail(String url, int paperId, APICallback2<PaperDetailDto> callback) {
        RequestParams params = new RequestParams();
        params.put("paperId", paperId);
        postRequestWithParams(url, params, callback);
    }

    @Override
    public void submitPaper(String url, int uid, int paperId, String answer, String team, APICallback<PaperDto> callback) {
        // The user's answers travel as one pre-built string under userAnsers; this method does not
        // format or check them.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("paperId", paperId);
        params.put("userAnsers", answer);
        // The team field is added only when DataMatcher.isEmpty says team is not empty; otherwise
        // the paper is submitted without it.
        if (!DataMatcher.isEmpty(team)) {
            params.put("team", team);
        }
        execute(url, params, callback);
    }

    @Override
    public void getPaperAnswer(String url, int uid, int paperId, APICallback2<PaperAnswerDto> callback) {
        // The id goes under userPaperId, not paperId as in getPaperDetail and submitPaper, so
        // callers must pass the id that this endpoint expects.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("userPaperId", paperId);
        postRequestWithParams(url, params, callback);
    }

    public void searchInfo(String keyword, int page, APICallback2<ActDto> callback) {
        // Searches the items listed by getActList and reuses ActDto for the results.
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/activity/searchInfo", params, callback);
    }

    /**
     * Searches activities and reuses ActDetailDto, the same type that getActivityList returns.
     */
    public void searchActivity(String keyword, int page, APICallback2<ActDetailDto> callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("page", page);
        postRequestWithParams("https://www.app-server.example/app/activity/searchActivity", params, callback);
    }

    @Override
    public void sendFeedback(int uid, String content, APICallback<BlankDto> callback) {
        // Goes through execute, so the reply reaches the callback through the text-response
        // wrapper.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("content", content);
        execute("https://www.app-server.example/app/habit/feedback", requestParams, callback);
    }

    @Override
    public void getTestItems(int uid, String type, APICallback<TestItemsDto> callback) {
        // The type selects which habit list is returned for this user.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("type", type);
        execute("https://www.app-server.example/app/habit/allHabitList", requestParams, callback);
    }

    @Override
    public void saveHabits(int uid, String habitIds, APICallback<BlankDto> callback) {
        // habitIds is passed through as one pre-joined string; this method neither splits nor
        // validates it.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("habit_ids", habitIds);
        execute("https://www.app-server.example/app/habit/insertHabit", requestParams, callback);
    }

    @Override
    public void getMyHabitList(int uid, APICallback2<PTestItemDto> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        postRequestWithParams("https://www.app-server.example/app/habit/myHabitList", requestParams, callback);
    }

    @Override
    public void getTestingResult(int uid, int id, int habitId, int stage, APICallback<TestingDto> callback) {
        RequestParams requestParams = new RequestParams();
        // Both an id and a habit_id are sent, together with a numeric stage, unlike
        // getHistoryDetail, which sends its id as habit_id only.
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        requestParams.put("habit_id", habitId);
        requestParams.put("stage", stage);
        execute("https://www.app-server.example/app/habit/optionList", requestParams, callback);
    }

    @Override
    public void saveHabitOptions(int uid, int habitId, int stage, String ids, int optionId, APICallback<BlankDto> callback) {
        // The habitId argument goes out under id, not habit_id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", habitId);
        requestParams.put("stage", stage);
        // save_id is sent only for a positive optionId. A value of 0 or below leaves the field
        // out, so the request carries only uid, id, stage and option_ids.
        if (optionId > 0) {
            requestParams.put("save_id", optionId);
        }
        requestParams.put("option_ids", ids);
        execute("https://www.app-server.example/app/habit/insertOptions", requestParams, callback);
    }

    @Override
    public void getMyRecordList(int uid, APICallback2<PTestItemDto> callback) {
        // Returns PTestItemDto entries, the same type as getMyHabitList, from the record list
        // endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        postRequestWithParams("https://www.app-server.example/app/habit/myRecordList", requestParams, callback);
    }

    @Override
    public void deleteMyRecord(int uid, int id, APICallback<BlankDto> callback) {
        // The record id goes under id; the call goes through execute and the wrapped APICallback.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        execute("https://www.app-server.example/app/habit/delMyRecord", requestParams, callback);
    }

    @Override
    public void resetMyHabit(int uid, int id, APICallback<BlankDto> callback) {
        // Same fields as deleteMyRecord, posted to the habit reset endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("id", id);
        execute("https://www.app-server.example/app/habit/resetMyHabit", requestParams, callback);
    }

    @Override
    public void getHistoryDetail(int uid, int id, APICallback2<HistoryDetailDto> callback) {
        RequestParams requestParams = new RequestParams();
        // The id argument is sent under habit_id.
        requestParams.put("uid", uid);
        requestParams.put("habit_id", id);
        postRequestWithParams("https://www.app-server.example/app/habit/myRecordInfo", requestParams, callback);
    }

    // lazily created singleton instance
    private static class LazyHolder {
        /**
         * The JVM builds this instance only when LazyHolder is first touched, which happens inside
         * getInstance. Class initialisation runs once even when several threads call getInstance
         * at the same time, so no locking is needed.
         */
        private static final APIClient instance = new APIClient();
    }


}
