/*
 * Central launcher for the app's screens. Each method asks the target screen class for its intent
 * through that class's static factory (createIntent or newIntent), passing the stored Context and
 * any arguments unchanged, then starts the intent from the same Context. The class keeps no state
 * beyond that Context, so one instance can perform any number of navigations. Two methods start a
 * screen for a result, and they do something only when the Context is an Activity. The result then
 * reaches that Activity's onActivityResult under the given request code. afterLogout reuses a main
 * screen already in the task instead of stacking a new one.
 */
package com.daldavel.guoxue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daldavel.guoxue.api.dto.ArticleDto;
import com.daldavel.guoxue.api.dto.CertificateOwnerDto;
import com.daldavel.guoxue.api.dto.InteractDto;
import com.daldavel.guoxue.api.dto.PTestItemDto;
import com.daldavel.guoxue.api.dto.PaperDto;
import com.daldavel.guoxue.api.dto.PartnerDto;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.api.dto.TeachingBaseDto;
import com.daldavel.guoxue.api.dto.VideoDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.ask.AskActivity;
import com.daldavel.guoxue.business.ask.QuestionDetailActivity;
import com.daldavel.guoxue.business.find.AddressActivity;
import com.daldavel.guoxue.business.find.BusinessActivity;
import com.daldavel.guoxue.business.find.BusinessDetailActivity;
import com.daldavel.guoxue.business.find.CertificateDetailActivity;
import com.daldavel.guoxue.business.find.CertificateListActivity;
import com.daldavel.guoxue.business.find.CertificateSearchActivity;
import com.daldavel.guoxue.business.find.ExpertActivity;
import com.daldavel.guoxue.business.find.ExpertDetailActivity;
import com.daldavel.guoxue.business.find.PartnerActivity;
import com.daldavel.guoxue.business.find.PartnerDetailActivity;
import com.daldavel.guoxue.business.find.SignupActivity;
import com.daldavel.guoxue.business.find.TeachingBaseActivity;
import com.daldavel.guoxue.business.find.TeachingBaseDetailActivity;
import com.daldavel.guoxue.business.find.VolunteerInfoActivity;
import com.daldavel.guoxue.business.home.campus.CampusActivity;
import com.daldavel.guoxue.business.home.campus.CampusExchangeListActivity;
import com.daldavel.guoxue.business.home.campus.CampusVideoListActivity;
import com.daldavel.guoxue.business.home.citizen.CitizenActivity;
import com.daldavel.guoxue.business.home.common.AnswerHistoryActivity;
import com.daldavel.guoxue.business.home.common.ArticleDetailActivity;
import com.daldavel.guoxue.business.home.common.ArticleListActivity;
import com.daldavel.guoxue.business.home.common.ArticleListModule;
import com.daldavel.guoxue.business.home.common.ExchangeDetailActivity;
import com.daldavel.guoxue.business.home.common.GalleryActivity;
import com.daldavel.guoxue.business.home.common.GalleryActivity2;
import com.daldavel.guoxue.business.home.common.ImageSelectorActivity;
import com.daldavel.guoxue.business.home.common.InteractListActivity;
import com.daldavel.guoxue.business.home.common.InteractListModule;
import com.daldavel.guoxue.business.home.common.MyBookActivity;
import com.daldavel.guoxue.business.home.common.PaperAnswerActivity;
import com.daldavel.guoxue.business.home.common.PaperDetailActivity;
import com.daldavel.guoxue.business.home.common.PostActivity;
import com.daldavel.guoxue.business.home.common.VideoDetailActivity;
import com.daldavel.guoxue.business.home.common.VideoListActivity;
import com.daldavel.guoxue.business.home.common.VideoListModule;
import com.daldavel.guoxue.business.home.consultation.ActDetailActivity;
import com.daldavel.guoxue.business.home.consultation.ActDetailWebActivity;
import com.daldavel.guoxue.business.home.consultation.ActsActivity;
import com.daldavel.guoxue.business.home.consultation.ConsultationActivity;
import com.daldavel.guoxue.business.home.consultation.ConsultationDetailActivity;
import com.daldavel.guoxue.business.home.entrepreneur.EntrepreneurActivity;
import com.daldavel.guoxue.business.home.science.ScienceActivity;
import com.daldavel.guoxue.business.home.servants.ServantsActivity;
import com.daldavel.guoxue.business.me.AboutActivity;
import com.daldavel.guoxue.business.me.AssessmentDescriptionActivity;
import com.daldavel.guoxue.business.me.AuthCodeActivity;
import com.daldavel.guoxue.business.me.BindMobileActivity;
import com.daldavel.guoxue.business.me.FAuthCodeActivity;
import com.daldavel.guoxue.business.me.FPasswordActivity;
import com.daldavel.guoxue.business.me.FeedbackActivity;
import com.daldavel.guoxue.business.me.ForgetPwdActivity;
import com.daldavel.guoxue.business.me.LoginActivity;
import com.daldavel.guoxue.business.me.MessageActivity;
import com.daldavel.guoxue.business.me.MyActivityActivity;
import com.daldavel.guoxue.business.me.MyAskActivity;
import com.daldavel.guoxue.business.me.MyPostActivity;
import com.daldavel.guoxue.business.me.OnlineActivity;
import com.daldavel.guoxue.business.me.PasswordActivity;
import com.daldavel.guoxue.business.me.PersonalInfoActivity;
import com.daldavel.guoxue.business.me.PwdSecurityActivity;
import com.daldavel.guoxue.business.me.RegisterActivity;
import com.daldavel.guoxue.business.me.ResetInfoActivity;
import com.daldavel.guoxue.business.me.SettingActivity;
import com.daldavel.guoxue.business.me.TestHistoryActivity;
import com.daldavel.guoxue.business.me.TestItemSelectActivity;
import com.daldavel.guoxue.business.me.TestRecordActivity;
import com.daldavel.guoxue.business.me.TestedActivity;
import com.daldavel.guoxue.business.me.TestingActivity;

import java.io.File;
import java.util.ArrayList;

public class Navigator {
    /**
     * Every intent is built from and started with this Context. It is held for the navigator's
     * whole lifetime, so a navigator built from an Activity keeps that Activity reachable for as
     * long as the navigator lives.
     */
    private Context context;
    public Navigator(Context context) {
        this.context=context;
    }

    /**
     * No intent flags are added here. Whether an existing main screen is reused therefore depends
     * only on how that screen is declared; compare afterLogout, which forces reuse.
     */
    public void toMain() {
        context.startActivity(MainActivity.newIntent(context));
    }

    /**
     * Back to the main screen that is already open, closing the screens above it.
     */
    public void afterLogout() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes every screen above an existing main screen in the task.
        // FLAG_ACTIVITY_SINGLE_TOP makes that instance receive the intent through onNewIntent
        // instead of being destroyed and recreated. If no main screen is in the task, a new one is
        // started.
        context.startActivity(MainActivity.newIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * The section entry screens from here to toConsultation take only the Context. toCitizen
     * differs only in that its target names the factory newIntent rather than createIntent.
     */
    public void toServants() {
        context.startActivity(ServantsActivity.createIntent(context));
    }

    public void toEntrepreneur() {
        context.startActivity(EntrepreneurActivity.createIntent(context));
    }

    public void toCampus() {
        context.startActivity(CampusActivity.createIntent(context));
    }

    public void toScience() {
        context.startActivity(ScienceActivity.createIntent(context));
    }

    public void toCitizen() {
        context.startActivity(CitizenActivity.newIntent(context));
    }

    public void toConsultation() {
        context.startActivity(ConsultationActivity.createIntent(context));
    }

    /**
     * The title is forwarded as given, with no null or empty check here. toCampusVideoList uses
     * the same title-only form.
     */
    public void toCampusExchangeList(String title) {
        context.startActivity(CampusExchangeListActivity.createIntent(context, title));
    }

    /**
     * Both arguments go to the detail factory in this order. The InteractDto is passed as an
     * object rather than an id, so it must be a type that factory can put into an intent.
     */
    public void toExchangeDetail(Module.Category categroy, InteractDto interactDto){
        context.startActivity(ExchangeDetailActivity.createIntent(context,categroy,interactDto));
    }

    /**
     * The section Category and the article kind travel together. toArticleDetail takes the same
     * pair and adds a title and the chosen article.
     */
    public void toArticleList(Module.Category category, ArticleListModule.ArticleCategory articleCategory){
        context.startActivity(ArticleListActivity.newIntent(context,category,articleCategory));
    }

    /**
     * Same Category-plus-kind pattern as toArticleList, but with the interaction kind from
     * InteractListModule. toPost takes this same pair.
     */
    public void toInteractList(Module.Category category, InteractListModule.InteractCategory interactCategory){
        context.startActivity(InteractListActivity.createIntent(context,category,interactCategory));
    }

    /**
     * Same pattern again, with the video kind from VideoListModule. Note that toVideoDetail takes
     * only the VideoDto and no Category.
     */
    public void toVideoList(Module.Category category, VideoListModule.VideoCategory videoCategory){
        context.startActivity(VideoListActivity.createIntent(context,category,videoCategory));
    }

    /**
     * The four arguments are forwarded positionally after the Context: category, articleCategory,
     * title, then the article.
     */
    public void toArticleDetail(Module.Category category, ArticleListModule.ArticleCategory articleCategory, String title, ArticleDto articleDto){
        context.startActivity(ArticleDetailActivity.newIntent(context,category,articleCategory,title,articleDto));
    }

    public void toCampusVideoList(String title){
        context.startActivity(CampusVideoListActivity.createIntent(context, title));
    }

    public void toVideoDetail(VideoDto videoDto) {
        context.startActivity(VideoDetailActivity.createIntent(context, videoDto));
    }

    /**
     * Takes the same Category and InteractCategory pair as toInteractList, forwarded in the same
     * order.
     */
    public void toPost(Module.Category category,InteractListModule.InteractCategory interactCategory){
        context.startActivity(PostActivity.createIntent(context,category,interactCategory));
    }

    /**
     * All three parameters are Strings and are forwarded by position. Swapping headImg and toIds
     * would still compile but would hand the wrong values to the detail screen.
     */
    public void toConsultationDetail(String title, String headImg, String toIds) {
        context.startActivity(ConsultationDetailActivity.newIntent(context, title, headImg, toIds));
    }

    /**
     * The whole QuestionDto is passed rather than an id.
     */
    public void toQuestionDetail(QuestionDto question) {
        context.startActivity(QuestionDetailActivity.newIntent(context, question));
    }

    public void toSignup() {
        context.startActivity(SignupActivity.createIntent(context));
    }

    public void toCertificateSearch() {
        context.startActivity(CertificateSearchActivity.createIntent(context));
    }

    /**
     * The screens from here to toSetting come from the me package and take only the Context.
     */
    public void toMessage() {
        context.startActivity(MessageActivity.newIntent(context));
    }

    public void toMyPost() {
        context.startActivity(MyPostActivity.newIntent(context));
    }

    public void toMyAsk() {
        context.startActivity(MyAskActivity.newIntent(context));
    }

    public void toMyActivity() {
        context.startActivity(MyActivityActivity.newIntent(context));
    }

    public void toTesting() {
        context.startActivity(TestingActivity.newIntent(context));
    }
    public void toTestHistory() {
        context.startActivity(TestHistoryActivity.newIntent(context));
    }
    public void toOnline() {
        context.startActivity(OnlineActivity.newIntent(context));
    }

    public void toAbout() {
        context.startActivity(AboutActivity.newIntent(context));
    }
    public void toSetting() {
        context.startActivity(SettingActivity.newIntent(context));
    }

    /**
     * NetErrorProcessor.showErrorCode also calls this when the server returns code 52060, using
     * whatever Context that handler received.
     */
    public void toLogin() {
        context.startActivity(LoginActivity.createIntent(context));
    }
    public void toRegister() {
        context.startActivity(RegisterActivity.newIntent(context));
    }
    /**
     * toAuthCode forwards a phone and a code, while toFAuthCode forwards only the phone. Likewise,
     * toPassword takes just the phone and toFPassword takes both phone and code. The argument
     * lists differ, so these pairs are not interchangeable.
     */
    public void toAuthCode(String phone, String code) {
        context.startActivity(AuthCodeActivity.newIntent(context, phone, code));
    }
    public void toFAuthCode(String phone) {
        context.startActivity(FAuthCodeActivity.newIntent(context, phone));
    }

    public void toPassword(String phone) {
        context.startActivity(PasswordActivity.newIntent(context, phone));
    }
    public void toFPassword(String phone, String code) {
        context.startActivity(FPasswordActivity.newIntent(context, phone, code));
    }

    public void toPersonalInfo(){
        context.startActivity(PersonalInfoActivity.newIntent(context));
    }
    public void toForgetPwd() {
        context.startActivity(ForgetPwdActivity.newIntent(context));
    }
    /**
     * toActs opens the list. toActDetail and toActDetailWeb both take an int id but lead to
     * different screens, so the caller decides which screen shows that id.
     */
    public void toActs() {
        context.startActivity(ActsActivity.createIntent(context));
    }

    public void toActDetail(int activityId) {
        context.startActivity(ActDetailActivity.createIntent(context, activityId));
    }
    /**
     * The owners arrive as an ArrayList, not as a List. toCertificateDetail takes a single
     * CertificateOwnerDto instead.
     */
    public void toCertificateList(String title, ArrayList<CertificateOwnerDto> certificateOwners) {
        context.startActivity(CertificateListActivity.createIntent(context, title, certificateOwners));
    }

    public void toCertificateDetail(CertificateOwnerDto certificateOwner) {
        context.startActivity(CertificateDetailActivity.createIntent(context, certificateOwner));
    }
    public void toExpert() {
        context.startActivity(ExpertActivity.createIntent(context));
    }

    /**
     * Expert and business details take only an int id. Teaching base and partner details take an
     * id together with their DTO, so the two groups are called differently.
     */
    public void toExpertDetail(int id) {
        context.startActivity(ExpertDetailActivity.createIntent(context, id));
    }
    public void toTeachingBase() {
        context.startActivity(TeachingBaseActivity.createIntent(context));
    }

    public void toTeachingBaseDetail(int base_id, TeachingBaseDto baseDto) {
        context.startActivity(TeachingBaseDetailActivity.createIntent(context, base_id, baseDto));
    }
    public void toBusiness() {
        context.startActivity(BusinessActivity.newIntent(context));
    }

    public void toBusinessDetail(int id) {
        context.startActivity(BusinessDetailActivity.createIntent(context, id));
    }
    public void toPartner() {
        context.startActivity(PartnerActivity.createIntent(context));
    }

    public void toPartnerDetail(int id, PartnerDto partnerDto) {
        context.startActivity(PartnerDetailActivity.createIntent(context, id, partnerDto));
    }
    public void toVolunteerInfo() {
        context.startActivity(VolunteerInfoActivity.createIntent(context));
    }
    /**
     * The ask type and the finishCode string are forwarded in that order.
     */
    public void toAsk(AskActivity.AskType askType, String finishCode) {
        context.startActivity(AskActivity.createIntent(context, askType, finishCode));
    }
    /**
     * Uses the Modify_ enum nested in ResetInfoActivity, so callers must pass one of its
     * constants.
     */
    public void toResetInfo(ResetInfoActivity.Modify_ type) {
        context.startActivity(ResetInfoActivity.newIntent(context, type));
    }

    public void toBindMobile(String mobile) {
        context.startActivity(BindMobileActivity.newIntent(context, mobile));
    }

    /**
     * The chosen address comes back through the calling Activity's onActivityResult under
     * requestCode. With a non-Activity Context, nothing is started and no error is raised, so the
     * caller never gets a result.
     */
    public void toAddressForResult(int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(AddressActivity.newIntent(context), requestCode);
        }
    }

    /**
     * The intent comes from FileUtil.getOpenFileIntent instead of a screen factory, so what opens
     * depends on that intent. startActivity throws ActivityNotFoundException when nothing on the
     * device matches it.
     */
    public void openFile(File file) {
        context.startActivity(FileUtil.getOpenFileIntent(file));
    }

    /**
     * toGallery takes images and toGallery2 takes localImgs, each with the index to show first.
     * position is forwarded with no bounds check here.
     */
    public void toGallery(String[] images, int position) {
        context.startActivity(GalleryActivity.newIntent(context, images, position));
    }

    public void toGallery2(String[] localImgs, int position) {
        context.startActivity(GalleryActivity2.newIntent(context, localImgs, position));
    }

    public void toActDetailWeb(int actId) {
        context.startActivity(ActDetailWebActivity.createIntent(context, actId));
    }

    public void toPwdSecurity() {
        context.startActivity(PwdSecurityActivity.newIntent(context));
    }

    /**
     * Same Activity-only rule as toAddressForResult. size is forwarded to the selector's factory,
     * and requestCode identifies the result when it returns.
     */
    public void toImageSelectorForResult(int size, int requestCode) {
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(ImageSelectorActivity.newIntent(context, size), requestCode);
        }
    }

    public void toMyBook() {
        context.startActivity(MyBookActivity.createIntent(context));
    }

    public void toAnswerHistory(String title) {
        context.startActivity(AnswerHistoryActivity.newIntent(context, title));
    }

    /**
     * toPaperDetail and toPaperAnswer each take one PaperDto and open two different screens for
     * it.
     */
    public void toPaperDetail(PaperDto paper) {
        context.startActivity(PaperDetailActivity.newIntent(context, paper));
    }

    public void toPaperAnswer(PaperDto paperDto) {
        context.startActivity(PaperAnswerActivity.newIntent(context, paperDto));
    }
    public void toFeedback() {
        context.startActivity(FeedbackActivity.newIntent(context));
    }
    public void toAssessmentDescription() {
        context.startActivity(AssessmentDescriptionActivity.newIntent(context));
    }
    //测试开始页
    public void toTestItemSelect() {
        context.startActivity(TestItemSelectActivity.createIntent(context));
    }
    //文测试问题详情
    public void toTested(PTestItemDto pTestItem){context.startActivity(TestedActivity.newIntent(context,pTestItem));}
    //文测试记录详情
    public void toTestRecord(PTestItemDto pTestItem) {context.startActivity(TestRecordActivity.createIntent(context, pTestItem));}
}
