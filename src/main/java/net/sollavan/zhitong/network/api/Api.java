/*
 * Declares HTTP calls to the backend for Retrofit: job-seeker routes under per/, company routes
 * under com/, plus dictionary lookups, verification codes, search, chat, upload and order routes.
 * Retrofit turns each abstract method into one request. It takes the verb and relative path from
 * the method annotation and fills path segments, query parameters, form fields, JSON bodies and
 * multipart parts from the arguments. Every method returns an RxJava 1 Observable, so with
 * Retrofit's RxJava adapter nothing is sent until subscription, and each new subscription sends
 * the request again. Most results are wrapped in BaseResult, whose type argument tells the
 * converter what to build, and several methods share one URL and differ only in that type. A few
 * methods take a full address through a Url argument, and some add Cache-Control request headers
 * that let OkHttp answer from its cache.
 */
package net.sollavan.zhitong.network.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.data.request.AddCollectReq;
import net.sollavan.zhitong.data.request.ChangeInterviewMarkerReq;
import net.sollavan.zhitong.data.request.CopBindPerUserReq;
import net.sollavan.zhitong.data.request.DealResumeReq;
import net.sollavan.zhitong.data.request.DeleteCollectReq;
import net.sollavan.zhitong.data.request.DynamicReq;
import net.sollavan.zhitong.data.request.EncryptIdNoReq;
import net.sollavan.zhitong.data.request.FeedComReq;
import net.sollavan.zhitong.data.request.FlashReq;
import net.sollavan.zhitong.data.request.ForgetModifyReq;
import net.sollavan.zhitong.data.request.ForgetPwdReq;
import net.sollavan.zhitong.data.request.GreetReq;
import net.sollavan.zhitong.data.request.InitWbSdkInputDataReq;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.request.LoginReq;
import net.sollavan.zhitong.data.request.LoginReqCom;
import net.sollavan.zhitong.data.request.ModifyComInfoReq;
import net.sollavan.zhitong.data.request.ModifyMobileReq;
import net.sollavan.zhitong.data.request.ModifyRelyTemplateReq;
import net.sollavan.zhitong.data.request.RefreshPosPlanReq;
import net.sollavan.zhitong.data.request.RegisterComReq;
import net.sollavan.zhitong.data.request.RegisterReq;
import net.sollavan.zhitong.data.request.ResetComPasswordReq;
import net.sollavan.zhitong.data.request.ResetPwdComReq;
import net.sollavan.zhitong.data.request.ResumeAcceReq;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.request.ResumeCertReq;
import net.sollavan.zhitong.data.request.ResumeEduReq;
import net.sollavan.zhitong.data.request.ResumeExpReq;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.request.ResumeProReq;
import net.sollavan.zhitong.data.request.ResumeTrainReq;
import net.sollavan.zhitong.data.request.SaveAuthenticationRecordReq;
import net.sollavan.zhitong.data.request.SaveFaceVerifyRecordReq;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.request.SearchHistoryWordsReq;
import net.sollavan.zhitong.data.request.ServicesOrdersReq;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.request.VerifyEmailReq;
import net.sollavan.zhitong.data.request.ViewContactInfoReq;
import net.sollavan.zhitong.data.result.AddBlackListResult;
import net.sollavan.zhitong.data.result.AddCollectResult;
import net.sollavan.zhitong.data.result.AssociationListResult;
import net.sollavan.zhitong.data.result.AttentionComResult;
import net.sollavan.zhitong.data.result.AuthenticationStatusResult;
import net.sollavan.zhitong.data.result.BasePageResult;
import net.sollavan.zhitong.data.result.BindInfoBean;
import net.sollavan.zhitong.data.result.BindWeixinBean;
import net.sollavan.zhitong.data.result.ChatInfoResult;
import net.sollavan.zhitong.data.result.CheckInDateResult;
import net.sollavan.zhitong.data.result.CheckInviteTypeResult;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CheckResumeResult;
import net.sollavan.zhitong.data.result.CollectListResult;
import net.sollavan.zhitong.data.result.ComAddAttentionResult;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.data.result.ComPositionListResult;
import net.sollavan.zhitong.data.result.CopBindPerUserResult;
import net.sollavan.zhitong.data.result.CopStatusResult;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.DealResumeResult;
import net.sollavan.zhitong.data.result.DiscoveryCourseResult;
import net.sollavan.zhitong.data.result.DiscoveryListResult;
import net.sollavan.zhitong.data.result.DiscoveryModuleResult;
import net.sollavan.zhitong.data.result.FaceVerifyBaseInfoResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.data.result.FamousComPositionListResult;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.data.result.GetComSettingResult;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.GetPosInfoResult;
import net.sollavan.zhitong.data.result.GreetItem;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;
import net.sollavan.zhitong.data.result.HrChatbotResult;
import net.sollavan.zhitong.data.result.IdNoValidationResult;
import net.sollavan.zhitong.data.result.IdentityBindingResult;
import net.sollavan.zhitong.data.result.IndexNoticeInterviewResult;
import net.sollavan.zhitong.data.result.IndexPosBannerResult;
import net.sollavan.zhitong.data.result.InterestResult;
import net.sollavan.zhitong.data.result.InterviewListResult;
import net.sollavan.zhitong.data.result.InterviewManageListResult;
import net.sollavan.zhitong.data.result.InviteInterviewResult;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.JobFairResult;
import net.sollavan.zhitong.data.result.JobOrFairReserveResult;
import net.sollavan.zhitong.data.result.JobStateChangedResult;
import net.sollavan.zhitong.data.result.JobTypeAndSalaryResult;
import net.sollavan.zhitong.data.result.LinkShieldListResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ModifyPwdResult;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.NoticeComItem;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.OrderItemResult;
import net.sollavan.zhitong.data.result.PandaJobResearchResult;
import net.sollavan.zhitong.data.result.PerInfoCountResult;
import net.sollavan.zhitong.data.result.PerLogoResult;
import net.sollavan.zhitong.data.result.PerShowSignResult;
import net.sollavan.zhitong.data.result.PosAssociationResult;
import net.sollavan.zhitong.data.result.PosCardResult;
import net.sollavan.zhitong.data.result.PosCheck;
import net.sollavan.zhitong.data.result.PosContractResult;
import net.sollavan.zhitong.data.result.PosDescItem;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.data.result.PrivacyPolicyResult;
import net.sollavan.zhitong.data.result.PushMsgResult;
import net.sollavan.zhitong.data.result.QueryShieldListResult;
import net.sollavan.zhitong.data.result.ReceiveResumeItemResult;
import net.sollavan.zhitong.data.result.RecentMsgResult;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.RecordResult;
import net.sollavan.zhitong.data.result.RefreshPosResult;
import net.sollavan.zhitong.data.result.RegisterComResult;
import net.sollavan.zhitong.data.result.RepublishPosResult;
import net.sollavan.zhitong.data.result.ReserveResult;
import net.sollavan.zhitong.data.result.ResumeAcceResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeCertResult;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeDetailResultCom;
import net.sollavan.zhitong.data.result.ResumeEducationResult;
import net.sollavan.zhitong.data.result.ResumeExpResult;
import net.sollavan.zhitong.data.result.ResumeIntentResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ResumeProResult;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.data.result.ResumeSkillResult;
import net.sollavan.zhitong.data.result.ResumeTrainResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;
import net.sollavan.zhitong.data.result.SavePositionResult;
import net.sollavan.zhitong.data.result.SawMineResult;
import net.sollavan.zhitong.data.result.SearchComResult;
import net.sollavan.zhitong.data.result.SearchJobResult;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.data.result.ServicesOrderInfoResult;
import net.sollavan.zhitong.data.result.ServicesOrderResult;
import net.sollavan.zhitong.data.result.ServicesResult;
import net.sollavan.zhitong.data.result.SimilarPositionListResult;
import net.sollavan.zhitong.data.result.SmsResult;
import net.sollavan.zhitong.data.result.SortPositionItem;
import net.sollavan.zhitong.data.result.SpreadActivityResult;
import net.sollavan.zhitong.data.result.SubAccountResult;
import net.sollavan.zhitong.data.result.SysMsgItemDetailResult;
import net.sollavan.zhitong.data.result.TalentsResult;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.data.result.TongNoticeItem;
import net.sollavan.zhitong.data.result.UpAvatarResult;
import net.sollavan.zhitong.data.result.UpComPictureResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.data.result.VRComResult;
import net.sollavan.zhitong.data.result.VerifyChatPointResult;
import net.sollavan.zhitong.data.result.VerifyComResetTokenResult;
import net.sollavan.zhitong.data.result.VerifyEmailResult;
import net.sollavan.zhitong.data.result.VerifyUserResult;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.data.result.ViewContactInfoResult;
import net.sollavan.zhitong.data.result.WbSdkInputDataResult;
import net.sollavan.zhitong.data.result.WeiRecruitmentItem;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.network.http.Xss;
import net.sollavan.zhitong.widget.wheel.data.source.GreetData;
import net.sollavan.zhitong.widget.wheel.data.source.GreetList;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds a dynamic-proxy implementation of this interface and rejects any method with no
 * HTTP method annotation, or with more than one. Relative paths are resolved against the base URL
 * the Retrofit instance was built with, unless a Url argument supplies the address. Overloads such
 * as getImageVerifyCode, getResumeShare and getChatComUsers are allowed because Retrofit works per
 * Method object, not per name. The interface holds no state beyond its two constants.
 */
public interface Api {
    /**
     * Interface fields are implicitly public static final, so this and the next string are
     * compile-time constants reachable without an Api instance. Their prefix links them to
     * getChatComUsers by name only; no method in this interface reads them.
     */
    String getChatComUsers_NOT_PERFECT = "APPLY_CARD_NOT_PERFECT";
    /**
     * As a compile-time constant, this value is inlined into every class that uses it, so changing
     * it takes effect only in callers that are recompiled.
     */
    String getChatComUsers_NO_RESUME = "APPLY_FAILURE_RESUME_NOT_EXIST";

    /**
     * 获取版本更新
     */
    @GET
    Observable<BaseResult<VersionResult>> checkVersionUpdate(@Url String url,
                                                             @Query("app") String app,
                                                             @Query("version") String version);


    /**
     * 获取城市数据字典
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/city")
    Observable<BaseResult> getCityDataSource();

    /**
     * A max-age in a request header tells OkHttp to accept a cached response only if it is at most
     * 640000 seconds old, about 7.4 days (640000 / 86400 ≈ 7.41). An older or absent entry leads
     * to a network request. Whether an entry exists at all also depends on the server's response
     * headers.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/cityNew")
    Observable<BaseResult> getCityNewDataSource();


    /**
     * Under the shared dictionary cache header, repeated calls inside the max-age window can be
     * answered without a network round trip. A change made on the server may therefore not show up
     * on the device until the cached copy ages out.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/hotCity")
    Observable<BaseResult> getHotCityDataSource();

    /**
     * This method and getGreetData send the identical GET to dictionary/greet. Only the type the
     * body is converted into differs: GreetData here, GreetList there. Because OkHttp caches by
     * URL, a response stored by one call can answer the other within the max-age window.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/greet")
    Observable<BaseResult<GreetData>> getGreetDataSource();

    /**
     * Same URL as getGreetDataSource, so the greet payload must stay convertible into both
     * GreetData and GreetList for either method to keep working.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/greet")
    Observable<BaseResult<GreetList>> getGreetData();


    /**
     * A raw BaseResult declares no payload type, so the converter is given no element type to
     * build. Callers must interpret whatever data comes back themselves.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/industryArea")
    Observable<BaseResult> getIndustryArea();


    /**
     * Typed counterpart of the raw dictionary calls: BaseResult<OtherResult> lets the converter
     * build an OtherResult directly from the payload.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/otherData")
    Observable<BaseResult<OtherResult>> getOtherDataSource();

    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/jobNew")
    Observable<BaseResult<PositionListResult>> getPositionDataSource();

    /**
     * The payload is typed as String, so any structure inside it is left for the caller to parse
     * after the response arrives.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/skill")
    Observable<BaseResult<String>> getSkillDataSource();


    /**
     * The generic List<TermsItem> inside BaseResult reaches the converter through the method's
     * return type. This is how the element type survives erasure and each entry becomes a
     * TermsItem.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/industry")
    Observable<BaseResult<List<TermsItem>>> getIndustryData();

    /**
     * The list of strings from dictionary/sensitive is cached like the other dictionaries, so an
     * updated list can lag on the device by up to the max-age window.
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/sensitive")
    Observable<BaseResult<List<String>>> getSensitive();


    /**
     * Unlike the neighbouring dictionary lookups, this one sends no Cache-Control request header.
     * Whether a cached copy is used follows only from the server's response headers.
     */
    @GET("dictionary/town")
    Observable<BaseResult> getTownDataSource();


    /**
     * Retrofit does not care about annotation order: the Cache-Control header applies here exactly
     * as on the lookups that list it before the GET.
     */
    @GET("dictionary/comblacklist")
    @Headers("Cache-Control:max-age=640000")
    Observable<BaseResult<List<ItemData>>> getComblacklist();


    /**
     * 获取图片验证码
     */
    @Streaming
    @GET("verify/image")
    Observable<ResponseBody> getImageVerifyCode();

    /**
     * With encoded = true the path value is inserted as given, so slashes and percent escapes
     * survive. For example, "verify/image" produces the same request as the no-argument overload,
     * whereas default encoding would turn the slash into %2F. A null path makes Retrofit throw.
     * Streaming leaves the body unbuffered, so the subscriber must read and close the ResponseBody
     * to release the connection.
     */
    @Streaming
    @GET("{path}")
    Observable<ResponseBody> getImageVerifyCode(@Path(encoded = true, value = "path") String path);

    /**
     * The Url argument replaces the annotated path entirely: an absolute URL goes to its own host,
     * and a relative one is resolved against the base URL. Streaming means Retrofit does not load
     * the file into memory, so large downloads are read incrementally from the returned
     * ResponseBody, which the caller must close.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 登录页面
     */

    /**
     * 求职者账户密码登录   密码登录
     */
    @POST("session/per/account")
    Observable<BaseResult<LoginResult>> accountLogin(@Body LoginReq loginReq);

    /**
     * 求职者账户密码登录   token登录
     */

    @FormUrlEncoded
    @POST("session/per/token")
    Observable<BaseResult<String>> loginByTokenStr(@Field("emptyField") String emptyField);

    /**
     * Same POST to session/per/token as loginByTokenStr, with the body converted into LoginResult
     * instead of String. Retrofit refuses a form-encoded method with no Field parameter, so
     * emptyField gives this request one. A null value is skipped and yields an empty form body.
     */
    @FormUrlEncoded
    @POST("session/per/token")
    Observable<BaseResult<LoginResult>> loginByToken(@Field("emptyField") String emptyField);

    /**
     * 求职者账户密码登录   动态密码登录
     */
    @POST("session/per/dynamic")
    Observable<BaseResult<LoginResult>> dynamicLogin(@Body DynamicReq dynamicReq);

    /**
     * isCheckAccount is a primitive boolean, so it always goes out as true or false. mobile is
     * left out of the URL when null, because Retrofit skips null query values.
     */
    @GET("verify/dynamic/login")
    Observable<BaseResult<SmsResult>> getLoginSmsCode(@Query("mobile") String mobile,
                                                      @Query("isCheckAccount") boolean isCheckAccount);

    /**
     * 快速登录
     */
    @POST("session/per/flash")
    Observable<BaseResult<LoginResult>> flashLogin(@Body FlashReq flashReq);

    /**
     * 退出登录
     */
    @DELETE("session/per")
    Observable<BaseResult> logoutAccount();

    /**
     * 注销求职者账户
     */
    @DELETE("per")
    Observable<BaseResult> deleteAccount();

    /**
     * 验证公司名是否已经存在
     */
    @GET("verify/com/comName")
    Observable<BaseResult> verifyRegisterComName(@Query("comName") String comName);

    /**
     * Same check on verify/com/comName as verifyRegisterComName, but typed BaseResult<String>, so
     * the caller receives the payload as a String instead of an untyped result.
     */
    @GET("verify/com/comName")
    Observable<BaseResult<String>> verifyComName(@Query("comName") String comName);

    /**
     * 公司注册
     */
    @POST("com")
    Observable<BaseResult<RegisterComResult>> registerCom(@Body RegisterComReq register);

    /**
     * 获取完善公司信息
     */
    @GET("com")
    Observable<BaseResult<GetComInfoResult>> getComInfo();

    /**
     * 修改完善公司信息
     */
    @Xss
    @PUT("com")
    Observable<BaseResult> modifyComInfo(@Body ModifyComInfoReq info);

    /**
     * 面试标记
     */
    @POST("com/interview/mark")
    Observable<BaseResult<DealResumeResult>> changeInterviewMarker(@Body ArrayList<ChangeInterviewMarkerReq> list);

    /**
     * type fills one URL-encoded path segment, so a slash inside it cannot reach a deeper path.
     * word travels as a query parameter: type "pos" with word "java" requests
     * dictionary/association/pos?word=java.
     */
    @GET("dictionary/association/{type}")
    Observable<BaseResult<String>> getJobAssociationList(@Path("type") String type,
                                                         @Query("word") String word);
    /**
     * 获取面试管理列表
     */
    @GET("com/interview")
    Observable<BaseResult<InterviewManageListResult>> getInterviewManageList(@Query("pn") int pn,
                                                                             @Query("startInterviewDate") String startInterviewDate,
                                                                             @Query("endInterviewDate") String endInterviewDate);


    /**
     * Raw-typed username check. verifyComUserName below sends the identical GET and differs only
     * in converting the payload into a String.
     */
    @GET("verify/com/username")
    Observable<BaseResult> verifyRegisterUsername(@Query("username") String username);

    @GET("verify/com/username")
    Observable<BaseResult<String>> verifyComUserName(@Query("username") String username);


    /**
     * 获取简历列表
     */
    @GET("per/resume")
    Observable<BaseResult<ResumeItem.ResumeItemResult>> getResumeList();

    /**
     * comId is inserted as the segment after corp/. A null comId makes Retrofit throw while
     * building the request, before anything is sent.
     */
    @GET("corp/{comId}/peerRecruit")
    Observable<BaseResult<FamousComPositionListResult>> getPeerRecruitList(@Path("comId") String comId);

    /**
     * 获取求职状态
     */
    @GET("per/jobState")
    Observable<BaseResult<String>> getJobStatus();

    @GET("per/showJobStateFlag")
    Observable<BaseResult<JobStateChangedResult>> getChangeJobState();

    /**
     * 修改个人公开设置
     */
    @PUT("per/publicSetting")
    Observable<BaseResult> modifyPublicSetting(@Query("publicSettings") int publicSettings);


    /**
     * 修改求职状态
     */
    @PUT("per/jobState")
    Observable<BaseResult> modifyJobStatus(@Query("jobState") int jobState);


    /**
     * 获取个人公开设置
     */
    @GET("per/publicSetting")
    Observable<BaseResult<String>> getResumePublicSetting();

    /**
     * This GET and modifyResRecommend read and write the same per/permitRecommand resource. The
     * read returns the current value as a String, and the write sends the new value as the int
     * query parameter resRecommend.
     */
    @GET("per/permitRecommand")
    Observable<BaseResult<String>> getResRecommendStatus();

    /**
     * A PUT with no Body parameter: Retrofit sends an empty request body, so the value reaches the
     * server only through the query string.
     */
    @PUT("per/permitRecommand")
    Observable<BaseResult> modifyResRecommend(@Query("resRecommend") int resRecommend);


    /**
     * chatPosId selects which position's greeting setting is read. updateGreet writes to the same
     * com/chat/greet/setting path.
     */
    @GET("com/chat/greet/setting")
    Observable<BaseResult<GreetItem>> getGreet(@Query("chatPosId") String chatPosId);

    /**
     * The Map<String, Integer> body is serialized by the configured converter into one object,
     * with one entry per map key.
     */
    @PUT("com/chat/greet/setting")
    Observable<BaseResult<String>> updateGreet(@Body Map<String, Integer> map);

    /**
     * The job-seeker side sets its greeting by id in the query of a body-less PUT, while the
     * company side in updateGreet sends a map body.
     */
    @PUT("per/chat/greet/setting")
    Observable<BaseResult<String>> updateChatGreet(@Query("greetId") String greetId);

    @GET("per/chat/greet")
    Observable<BaseResult<GreetReq>> getChatGreet();


    /**
     * 获取首页推荐职位
     */
    @GET("per/pos/recommend")
    @Headers("Cache-Control: public, only-if-cached, max-stale=86400")
    Observable<BaseResult<RecommendJobResult>> getRecommendJobListCache();

    /**
     * 获取首页推荐职位
     */
    @GET("per/pos/recommend")
    Observable<BaseResult<RecommendJobResult>> getRecommendJobList(@Query("flush") boolean refresh, @Query("viewFrom") String viewFrom, @Query("posNo") String posNo, @Query("pn") int page, @Query("pageSize") int pageSize);

    /**
     * cityEn becomes a single encoded path segment after notice/interview/, and a null value
     * throws instead of producing a request.
     */
    @GET("notice/interview/{cityEn}")
    Observable<BaseResult<IndexNoticeInterviewResult>> getIndexNoticeInterview(@Path("cityEn") String cityEn);


    /**
     * The Java parameter cityCode is sent under the query name ircArea. The name in the Query
     * annotation, not the Java name, is what reaches the server.
     */
    @GET("search/irc")
    Observable<BaseResult<String>> getJobFairList(@Query("date") String date, @Query("ircArea") String cityCode);

    /**
     * The nested type arguments tell the converter to build a BasePageResult whose items are
     * Strings, all wrapped in BaseResult.
     */
    @GET("com/advertisement/type")
    Observable<BaseResult<BasePageResult<String>>> getAdvertisement(@Query("siteEn") String site, @Query("fileName") String fileName);

    /**
     * 首页banner
     */
    @GET
    Observable<BaseResult<IndexPosBannerResult>> getIndexPosBanner(@Url String url, @Query("type") String ircType, @Query("fileName") String fileName, @Query("siteEn") String site, @Query("scrollType") int scrollType);

    /**
     * 职位详情页
     */
    @GET("pos/Num-{posNum}")
    Observable<BaseResult<JobDetailResult>> getJobPosDetail(@Path("posNum") String posNo, @Query("fromPerCenterRecommend") Boolean fromPerCenterRecommend);

    /**
     * type is a path segment. posNo, confuseComKeyword and comId are dropped from the query when
     * null. The primitive pageSize is always sent, so passing 0 still yields pageSize=0.
     */
    @GET("seo/similar/pos/{type}")
    Observable<BaseResult<SimilarPositionListResult>> getSimilarPosList(@Path("type") String type,
                                                                        @Query("posNo") String posNo,
                                                                        @Query("confuseComKeyword") String confuseComKeyword,
                                                                        @Query("comId") String comId,
                                                                        @Query("pageSize") int pageSize);

    /**
     * comId and posId are primitive ints and can never be omitted: a caller passing 0 sends
     * comId=0 or posId=0 literally.
     */
    @GET("per/irc/reserve/{prodId}")
    Observable<BaseResult<JobOrFairReserveResult>> getJobFairOrJobPosReserve(@Path("prodId") String prodId, @Query("comId") int comId, @Query("posId") int posId);

    /**
     * prodId and keyword are skipped when null, while pn, a primitive int, goes out on every call.
     */
    @GET("search/pos/irc")
    Observable<BaseResult<JobFairResult>> getJobFairPosList(@Query("prodId") String prodId, @Query("keyword") String keyword, @Query("pn") int pageNumber);

    /**
     * addressCodeList is one String, so several codes must already be joined by the caller.
     * Retrofit sends the whole string as a single addressCodeList value.
     */
    @GET("search/com")
    Observable<BaseResult<SearchComResult>> getSearchComList(@Query("keyword") String keyword,
                                                             @Query("keywordType") int keywordType,
                                                             @Query("addressCodeList") String addressCodeList,
                                                             @Query("pn") int pn);

    @GET("per/assessment/entrance")
    Observable<BaseResult<String>> getAssessmentEntrance();

    @GET("per/pos/pandaAdvertising")
    Observable<BaseResult<PandaJobResearchResult>> getPandaFormJobResearch();

    /**
     * 简历相关
     */
    @GET("per/resume/{resumeId}/basicInfo")
    Observable<BaseResult<ResumeBaseResult>> getResumeBasicInfo(@Path("resumeId") int resumeId);


    /**
     * Each resume section is fetched separately with the same resumeId placeholder filled from the
     * int argument. Resume 42, for example, gives per/resume/42/educationInfo.
     */
    @GET("per/resume/{resumeId}/educationInfo")
    Observable<BaseResult<ResumeEducationResult>> getResumeEdu(@Path("resumeId") int id);

    @GET("per/resume/{resumeId}/workInfo")
    Observable<BaseResult<ResumeExpResult>> getResumeExpr(@Path("resumeId") int id);

    @Xss
    @GET("per/resume/{resumeId}/projectInfo")
    Observable<BaseResult<ResumeProResult>> getResumePro(@Path("resumeId") int id);

    @Xss
    @GET("per/resume/{resumeId}/accessory")
    Observable<BaseResult<ResumeAcceResult>> getResumeAccessory(@Path("resumeId") int id);

    /**
     * Skills are read back as ResumeSkillResult, while addResumeSkillItem and
     * modifyResumeSkillItem send a ResumeSkillItem body.
     */
    @Xss
    @GET("per/resume/{resumeId}/skillInfo")
    Observable<BaseResult<ResumeSkillResult>> getResumeSkillItem(@Path("resumeId") int id);

    @Xss
    @GET("per/resume/{resumeId}/trainInfo")
    Observable<BaseResult<ResumeTrainResult>> getResumeTrain(@Path("resumeId") int id);

    @Xss
    @GET("per/resume/{resumeId}/certificate")
    Observable<BaseResult<ResumeCertResult>> getResumeCert(@Path("resumeId") int id);

    @GET("per/resume/optimize")
    Observable<BaseResult<OptimizeResult>> getResumeOptimize();


    /**
     * 简历服务有关
     */

    /**
     * 查询面视邀请
     */
    @GET("per/invite")
    Observable<BaseResult<InterviewListResult>> getInviteList(@Query("pn") int page);


    /**
     * 接受面视邀请
     */
    @POST("per/chat/interview/{perInviteLogId}/accept/{accept}")
    Observable<BaseResult> acceptInterview(@Path("perInviteLogId") String perInviteLogId, @Path("accept") int accept);


    /*收到的简历*/

    /**
     * 获取收到的简历列表数据
     */
    @GET("com/resume/receive")
    Observable<BaseResult<ReceiveResumeItemResult>> getResumeListReceived(@QueryMap Map<String, String> map);


    /**
     * 获取购买的简历列表数据
     */
    @GET("com/resume/store")
    Observable<BaseResult<ReceiveResumeItemResult>> getBoughtResumeList(@QueryMap Map<String, String> map);


    /**
     * 获取收藏的简历列表数据
     */
    @GET("com/resume/favorite")
    Observable<BaseResult<ReceiveResumeItemResult>> getResumeCollectList(@Query("pn") int page);


    /**
     * 添加收藏
     */
    @POST("com/resume/favorite")
    Observable<BaseResult<AddCollectResult>> addCollect(@Body AddCollectReq list);

    /**
     * 删除收藏
     */
    @HTTP(method = "DELETE", path = "com/resume/favorite/{ids}", hasBody = true)
    Observable<BaseResult<DealResumeResult>> deleteCollect(@Path("ids") String ids, @Body DeleteCollectReq userInfo);


    /**
     * 最近消息页面数据
     */
    @GET("com/message/recentMsg")
    Observable<BaseResult<RecentMsgResult>> getRecentMsg();

    /**
     * The job-seeker recall here and the company recall below send the same string-map body shape
     * and differ only in the per/ or com/ path prefix.
     */
    @PUT("per/chat/message/recall")
    Observable<BaseResult<String>> getChatMsgReCall(@Body Map<String, String> map);

    @PUT("com/chat/message/recall")
    Observable<BaseResult<String>> getComChatMsgReCall(@Body Map<String, String> map);
    /**
     * 标记未读为已读接口
     */
    @POST("com/message/readAll")
    Observable<BaseResult<String>> getComMsgReadAll();

    /**
     * 获取用户发布套餐信息
     */
    @GET("com/remanentPoint")
    Observable<BaseResult<CheckRemainedPointResult>> checkRemanentPoint();


    /**
     * 消息设置接口
     */
    @GET("per/msgSetting")
    Observable<BaseResult<NoticeTimerCommand>> getNoticeMsgSetting();

    /**
     * 修改消息设置
     */
    @PUT("per/msgSetting")
    Observable<BaseResult<NoticeTimerCommand>> modifyNoticeMsgSetting(@Query("comSendMsg") int comSendMsg,
                                                                      @Query("comRefuse") int comRefuse,
                                                                      @Query("comIssuancePos") int comIssuancePos,
                                                                      @Query("interviewPos") int interviewPos,
                                                                      @Query("ircOnlineBegin") int ircOnlineBegin,
                                                                      @Query("comSeemeFlag") int comSeemeFlag,
                                                                      @Query("recommendYourLikePosMsgFlag") int recommendYourLikePosMsgFlag,
                                                                      @Query("recommendRelatedPosMsgFlag") int recommendRelatedPosMsgFlag,
                                                                      @Query("interactMsgFlag") int interactMsgFlag,
                                                                      @Query("noDisturbFlag") int noDisturbFlag,
                                                                      @Query("noDisturbBeginTime") String noDisturbBeginTime,
                                                                      @Query("noDisturbEndTime") String noDisturbEndTime,
                                                                      @Query("recommendPosMsgFlag") int recommendPosMsgFlag,
                                                                      @Query("recommendComChatFlag") int recommendComChatFlag,
                                                                      @Query("recommendPosFromHuntingFlag") int recommendPosFromHuntingFlag);


    @GET("spreadActivity")
    Observable<BaseResult<SpreadActivityResult>> getSpreadActivity();

    /**
     * 分享后调用
     */
    @POST("per/remuneration/report/share")
    Observable<BaseResult> reportShare();

    /**
     * 获取公司设置接口
     */
    @GET("com/setting")
    Observable<BaseResult<GetComSettingResult>> getComSetting();


    /**
     * 公司设置接口
     */
    @PUT("com/setting")
    Observable<BaseResult> setComSetting(@Body Map<String, Boolean> map);


    /**
     * The Java parameter posName is sent under the query name keyword.
     */
    @GET("association/posNameAndType")
    Observable<BaseResult<AssociationListResult>> getPosNameAssociationList(@Query("keyword") String posName);

    /**
     * posType goes out as posTypeName. guessNum is a primitive int and is included on every call.
     */
    @GET("association/posType")
    Observable<BaseResult<List<JobBean>>> getPosTypeAssociationList(@Query("posTypeName") String posType, @Query("guessNum") int guessNum);

    @GET("association/intentInfo")
    Observable<BaseResult<JobTypeAndSalaryResult>> getJobTypeAndSalary(@Query("keyword") String keyword);

    /**
     * Company-side lookup under com/pos/posNameType. Like getPosTypeAssociationList it always
     * sends guessNum, while a null posName is dropped.
     */
    @GET("com/pos/posNameType")
    Observable<BaseResult<List<PosNameType>>> getPosNameType(@Query("posName") String posName,@Query("guessNum") int guessNum);

    /**
     * Doubles are turned into text with String.valueOf, so latitude 31.23 goes out as lat=31.23.
     * latitude maps to lat and longitude to lng.
     */
    @GET("gps/city")
    Observable<BaseResult<LocationData>> getCurrentArea(@Query("lat") double latitude,
                                                        @Query("lng") double longitude);

    /**
     * Takes the same coordinates as getCurrentArea but calls gps/fullAddr. Both convert their
     * payload into LocationData.
     */
    @GET("gps/fullAddr")
    Observable<BaseResult<LocationData>> getCurrentFullArea(@Query("lat") double latitude,
                                                            @Query("lng") double longitude);


    /**
     * 立即刷新职位
     */
    @POST("com/pos/refresh/immediately")
    Observable<BaseResult<RefreshPosResult>> refreshPos(@Body ArrayList<Integer> list);

    /**
     * 删除定时刷新计划
     */
    @DELETE("com/pos/refresh/plan/{taskIds}")
    Observable<BaseResult<String>> delPosRefresh(@Path("taskIds") String ids);

    /**
     * 添加定时刷新计划
     */
    @POST("com/pos/refresh/plan")
    Observable<BaseResult<String>> addPosRefreshPlan(@Body RefreshPosPlanReq req);

    /**
     * 发送邀请
     */
    @POST("com/interview/{inviteType}/{modType}")
    Observable<BaseResult<InviteInterviewResult>> inviteInterview(@Path("inviteType") int inviteType, @Path("modType") String modType, @Body List<InviteInterviewReq> list);

    /**
     * Takes the same inviteType and modType pair that inviteInterview places in its path, but here
     * as query parameters. resumeIds is one String, so several ids must already be joined.
     */
    @GET("com/interview/checkInviteType")
    Observable<BaseResult<CheckInviteTypeResult>> checkInviteStatus(@Query("inviteType") int inviteType,
                                                                    @Query("modType") String modType,
                                                                    @Query("resumeIds") String resumeIds);

    /**
     * 获取职位联系人
     */
    @GET("com/pos/{posId}/contact")
    Observable<BaseResult<GetPosInfoResult>> getPosInfo(@Path("posId") String posId);


    /**
     * 获取职位列表
     */
    @GET("com/pos")
    Observable<BaseResult<PosManageResult>> getPosManageList(@Query("listType") String listType, @Query("pn") int page, @Query("pageSize") Integer pageSize, @Query("sortByRecommendFlag") boolean sortByRecommendFlag);

    @GET("com/pos/sortPos")
    Observable<BaseResult<List<SortPositionItem>>> getSortPositionList();

    /**
     * 获取职位详情
     */
    @GET("com/pos/{posId}")
    Observable<BaseResult<PosDetailResult>> getPosDetail(@Path("posId") int posId);

    /**
     * 修改职位详情
     */
    @Xss
    @PUT("com/pos/{posId}")
    Observable<BaseResult> modifyPosJob(@Path("posId") int posId, @Body PosDetailResult req);

    /**
     * 删除职位
     */
    @DELETE("com/pos/{posIds}")
    Observable<BaseResult> deletePos(@Path("posIds") int posIds);


    /**
     * 下线职位接口
     */
    @PUT("com/pos/end")
    Observable<BaseResult> pausePos(@Body Map<String, ArrayList<Integer>> req);

    /**
     * 职位上线调用接口方法
     */
    @POST("com/pos/restart")
    Observable<BaseResult<RepublishPosResult>> republishPos(@Body ArrayList<Integer> req);


    /**
     * 处理简历状态
     */
    @POST("com/resume/state")
    Observable<BaseResult<DealResumeResult>> dealResume(@Body ArrayList<DealResumeReq> params);

    @POST("com/resume/contact")
    Observable<BaseResult<ViewContactInfoResult>> viewContactInfo(@Body ViewContactInfoReq req);

    /**
     * 获取公司完善联系人信息
     */
    @GET("com/user/info")
    Observable<BaseResult<UserInfoResult>> getUserInfo();

    @GET("com/mobileHomePage")
    Observable<BaseResult<ArrayList<WeiRecruitmentItem>>> getWeiRecruitmentList(@Query("comId") int comId);


    /**
     * 公司端token登录
     */
    @FormUrlEncoded
    @POST("session/com/token")
    Observable<BaseResult<String>> loginByTokenComStr(@Field("emptyField") String emptyToken);

    /**
     * Company twin of loginByToken. It uses the same single-field form so that Retrofit accepts
     * the form encoding, and loginByTokenComStr posts to the same path with the payload typed as
     * String.
     */
    @FormUrlEncoded
    @POST("session/com/token")
    Observable<BaseResult<LoginResult>> loginByTokenCom(@Field("emptyField") String emptyToken);



    /**
     * 获取推荐简历列表
     */
    @GET("com/resume/recommand")
    Observable<BaseResult<TalentsResult>> getRecommandResume(@Query("recommPosId") int key,
                                                             @Query("simpleReturn") boolean flag,
                                                             @Query("viewFrom") int from,
                                                             @Query("pn") int pn,
                                                             @Query("recentDays") int days);

    /**
     * 登录接口
     */
    @POST("session/com")
    Observable<BaseResult<LoginResult>> loginCom(@Body LoginReqCom loginReq);

    /**
     * 退出登录
     */
    @DELETE("session/com")
    Observable<BaseResult> logoutAccountCom();

    /**
     * 注销账户
     */
    @DELETE("com/account")
    Observable<BaseResult> cancelAccountCom();

    @PUT("com/user/mobile")
    Observable<BaseResult<String>> modifyComUserMobile(@Body ModifyMobileReq modifyMobileReq);

    /**
     * 保存新职位
     */
    @Xss
    @POST("com/pos")
    Observable<BaseResult<SavePositionResult>> savePosition(@Body SavePositionReq req);


    /**
     * 保存职位检查是否可以保存接口
     */
    @GET("verify/posSave")
    Observable<BaseResult<PosCheck>> postCheck();


    /*com search模块*/

    /**
     * 获取搜简历数据
     */
    @GET
    Observable<BaseResult<TalentsResult>> searchResumeByKey(@Url String keyWords);

    /**
     * 获取搜职位数据
     */
    @GET
    Observable<BaseResult<SearchJobResult>> searchPosByKey(@Url String keyWords);


    /*简历详情模块*/

    /**
     * 获取简历详情
     */
    @GET("com/resume/{resumeIds}")
    Observable<BaseResult<ResumeDetailResultCom>> getResumeDetailCom(@Path("resumeIds") String resumeId,
                                                                     @Query("modType") String type,
                                                                     @Query("showIndex") int index,
                                                                     @Query("sourceIds") String sourceId,
                                                                     @Query("perUserNames") String perNackname,
                                                                     @Query("posIds") List<Integer> posIds,
                                                                     @Query("enterFrom.clickWhat") String from,
                                                                     @Query("recResumeSimilarity") Float similarity);

    /**
     * 查看简历前检查
     */
    @GET("com/resume/viewCheck")
    Observable<BaseResult<CheckResumeResult>> checkResume(@Query("resumeIds") String resumeId,
                                                          @Query("perUserNames") String perNackname,
                                                          @Query("sourceIds") String sourceId,
                                                          @Query("modType") String type);


    /**
     * 获取求职意向
     */
    @GET("per/resume/{resumeId}/intentInfo")
    Observable<BaseResult<ResumeBaseResult>> getResumeIntent(@Path("resumeId") int resumeId);


    /**
     * 获取销售联系信息
     */
    @GET("com/sales")
    Observable<BaseResult<SalesInfoResult>> getSalesInfo();

    /**
     * 添加黑名单
     */
    @POST("com/blacklist/v2/per")
    Observable<BaseResult<String>> addBlackList(@Body List<AddBlackList> req);


    /**
     * 求职者心仪企业接口
     */
    @GET("per/com/follow")
    Observable<BaseResult<AttentionComResult>> getAttentionComList(@Query("pn") int pn);

    /**
     * 求职者关注公司
     */
    @POST("per/com/follow")
    @FormUrlEncoded
    Observable<BaseResult<ComAddAttentionResult>> addAttentionCom(@Field("comId") String comId,
                                                                  @Field("comName") String comName);

    /**
     * 求职者取消关注公司
     */
    @DELETE("per/com/follow/{followId}")
    Observable<BaseResult<String>> delAttentionCom(@Path("followId") String comId);

    /**
     * 屏蔽公司列表
     */
    @GET("per/com/shield")
    Observable<BaseResult<QueryShieldListResult>> getShieldComList();

    /**
     * 添加屏蔽公司
     */
    @POST("per/com/shield")
    @FormUrlEncoded
    Observable<BaseResult> addShieldCompany(@Field("filterComId") String comId);


    /**
     * 删除屏蔽公司
     */
    @DELETE("per/com/shield/{filterComId}")
    Observable<BaseResult> deleteShieldCompany(@Path("filterComId") String comId);


    /**
     * 搜索屏蔽公司名称
     */
    @GET("per/shield/search")
    Observable<BaseResult<LinkShieldListResult>> linkCompanyByKey(@Query("comKey") String keywords);

    /**
     * Resume-name suggestions for word. deleteResumeNameHistory below sends a DELETE to
     * association/resumeName/history.
     */
    @GET("association/resumeName")
    Observable<BaseResult<SearchLinkResult>> getPosAssociationList(@Query("word") String word);

    @DELETE("association/resumeName/history")
    Observable<BaseResult> deleteResumeNameHistory();

    /**
     * content is free text that Retrofit URL-encodes into the query string, so long content makes
     * the URL longer because a GET carries no body.
     */
    @GET("association/posDesTemplate")
    Observable<BaseResult<String>> getPosDesTemplateAssociationList(@Query("content") String content);

    /**
     * A List in a Query parameter is expanded into one repeated parameter per element: types [3,
     * 7] become posTypeList=3&posTypeList=7. An empty list adds nothing to the URL.
     */
    @GET("association/posDesTemplateV2")
    Observable<BaseResult<PosAssociationResult>> getPosDesTemplateAssociationListV2(@Query("posTypeList") List<Integer> types);

    /**
     * posTypes is a single path segment String, so several types must be joined by the caller.
     * Because the path is not marked encoded, any slash is sent as %2F.
     */
    @GET("com/pos/desc/{posTypes}")
    Observable<BaseResult<List<PosDescItem>>> getPosDescByPosType(@Path("posTypes") String posType);

    /**
     * Sits at pos/associate rather than under association/, but converts into the same
     * SearchLinkResult as getPosAssociationList.
     */
    @GET("pos/associate")
    Observable<BaseResult<SearchLinkResult>> linkJobResearch(@Query("word") String word);

    /**
     * type picks the association dictionary through the path. getKeywordsAssociationList instead
     * sends its type as the useType query value.
     */
    @GET("association/{type}")
    Observable<BaseResult<AssociationListResult>> getAssociationList(@Path("type") String type, @Query("word") String word);

    @GET("association/useTypeKeywords")
    Observable<BaseResult<AssociationListResult>> getKeywordsAssociationList(@Query("useType") String type);

    /**
     * 获取黑名单中的列表
     */
    @GET("com/blacklist/v2")
    Observable<BaseResult<AddBlackListResult>> getBlackList();

    /**
     * 删除黑名单列表
     */
    @DELETE("com/blacklist/v2/per/{perUserIds}")
    Observable<BaseResult<String>> delBlackList(@Path("perUserIds") String perUserIds);

    /**
     * 发现页模块列表
     */
    @GET("discover/module/list")
    Observable<BaseResult<DiscoveryListResult>> getDiscoveryList(@Query("pn") int pageSization, @Query("pageSize") int pageNumber);


    /**
     * 获取搜索历史
     */
    @GET("search/pos/history")
    Observable<BaseResult<List<String>>> getSearchHistory(@Query("maxNum") int maxNum);

    /**
     * Clears the whole search history. delSearchHistoryWords targets only the words listed in its
     * body, at the words sub-path.
     */
    @DELETE("search/pos/history")
    Observable<BaseResult<String>> delSearchHistory();

    /**
     * Retrofit's DELETE annotation cannot carry a Body, so the generic HTTP annotation with
     * hasBody = true sends a DELETE whose body is the serialized SearchHistoryWordsReq.
     */
    @HTTP(method = "DELETE", path = "search/pos/history/words", hasBody = true)
    Observable<BaseResult<String>> delSearchHistoryWords(@Body SearchHistoryWordsReq req);

    /**
     * The query names, not the Java names, decide what the server receives: the second argument
     * goes out as pn and the third as pageSize. So (5, 1, 20) yields
     * discover/module/list/5?pn=1&pageSize=20.
     */
    @GET("discover/module/list/{moduleId}")
    Observable<BaseResult<DiscoveryModuleResult>> getDiscoveryModule(@Path("moduleId") int moduleId, @Query("pn") int pageSize, @Query("pageSize") int pageNumber);

    /**
     * 获取视频信息
     */
    @GET("discover/videoInfo/{videoId}")
    Observable<BaseResult<DiscoveryCourseResult>> getDiscoveryVideo(@Path("videoId") int videoId);

    /**
     * 获取vr展示企业列表
     */
    @GET("logo/vrCom")
    Observable<BaseResult<VRComResult>> getVrCom(@Query("pageSize") int pageSization, @Query("pn") int pageNumber);


    /**
     * 修改简历名称
     */
    @Xss
    @PUT("per/resume/{resumeId}/resumeName")
    Observable<BaseResult<String>> modifyResumeName(@Path("resumeId") String resumeId, @Query("resumeName") String resumeName);

    /**
     * 修改简历基本信息
     */
    @Xss
    @PUT("per/resume/basicInfo")
    Observable<BaseResult<ResumeBaseResult>> modifyBaseResume(@Query("resumeId") int resumeId, @Body ResumeBaseReq param);


    /**
     * 添加求职意向
     */
    @Xss
    @POST("per/resume/{resumeId}/intentInfo")
    Observable<BaseResult<ResumeBaseResult>> addResumeIntent(@Path("resumeId") int resumeId, @Body ResumeIntentReq param);

    /**
     * 修改求职意向
     */
    @Xss
    @PUT("per/resume/{resumeId}/intentInfo")
    Observable<BaseResult<ResumeBaseResult>> modifyResumeIntent(@Path("resumeId") int resumeId, @Body ResumeIntentReq param);

    /**
     * The V2 intent resource: this read converts into ResumeIntentResult, while the add, save and
     * delete calls below address single intents by intentId under the same resumeId.
     */
    @GET("per/resume/{resumeId}/intentInfoV2")
    Observable<BaseResult<ResumeIntentResult>> getResumeIntentV2(@Path("resumeId") int resumeId);

    @POST("per/resume/{resumeId}/intentInfoV2")
    Observable<BaseResult<ResumeBaseResult>> addResumeIntentV2(@Path("resumeId") int resumeId, @Body ResumeIntentReq param);

    /**
     * Both resumeId and intentId are path segments. A null intentId makes Retrofit throw before
     * any request is built.
     */
    @PUT("per/resume/{resumeId}/intentInfoV2/{intentId}")
    Observable<BaseResult<ResumeBaseResult>> saveResumeIntentV2(@Path("resumeId") int resumeId, @Path("intentId") String intentId, @Body ResumeIntentReq param);

    /**
     * Converts into BaseResult<String>, unlike the V2 add and save calls, which return
     * ResumeBaseResult.
     */
    @DELETE("per/resume/{resumeId}/intentInfoV2/{intentId}")
    Observable<BaseResult<String>> delResumeIntentV2(@Path("resumeId") int resumeId, @Path("intentId") String intentId);

    /**
     * 简历批量投递
     */
    @FormUrlEncoded
    @POST("per/pos/batchApply")
    Observable<BaseResult<String>> batchApply(@Field("resumeId") String resumeids,
                                              @Field("posIdList") String posIds);

    /**
     * 获取简历详情
     */
    @GET("per/resume/{resumeId}")
    Observable<BaseResult<ResumeDetailResult>> getResumeDetail(@Path("resumeId") String resumeId);

    /**
     * 添加简历教育信息
     */
    @Xss
    @POST("per/resume/{resumeId}/educationInfo")
    Observable<BaseResult<ResumeBaseResult>> addResumeEdu(@Path("resumeId") int resumeId, @Body ResumeEduReq param);

    /**
     * 修改简历教育信息
     */
    @Xss
    @PUT("per/resume/{resumeId}/educationInfo/{eduId}")
    Observable<BaseResult<ResumeBaseResult>> modifyResumeEdu(@Path("resumeId") int resumeId, @Path("eduId") String key, @Body ResumeEduReq param);

    /**
     * 删除简历教育信息
     */
    @DELETE("per/resume/{resumeId}/educationInfo/{eduId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumeEdu(@Path("resumeId") int resumeId, @Path("eduId") String key);

    /**
     * 添加简历工作经验
     */
    @Xss
    @POST("per/resume/{resumeId}/workInfo")
    Observable<BaseResult<ResumeBaseResult>> addResumeExpr(@Path("resumeId") int resumeId, @Body ResumeExpReq req);

    /**
     * 修改简历工作经验
     */
    @Xss
    @PUT("per/resume/{resumeId}/workInfo/{workId}")
    Observable<BaseResult<ResumeBaseResult>> modifyResumeExpr(@Path("resumeId") int resumeId, @Path("workId") String workId, @Body ResumeExpReq req);

    /**
     * 删除简历工作经验
     */
    @DELETE("per/resume/{resumeId}/workInfo/{workId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumeExpr(@Path("resumeId") int resumeId, @Path("workId") String key);

    /**
     * 添加简历项目经验
     */
    @Xss
    @POST("per/resume/{resumeId}/projectInfo")
    Observable<BaseResult<ResumeBaseResult>> addResumePro(@Path("resumeId") int resumeId, @Body ResumeProReq req);

    /**
     * 修改简历项目经验
     */
    @Xss
    @PUT("per/resume/{resumeId}/projectInfo/{projectId}")
    Observable<BaseResult<ResumeBaseResult>> modifyResumePro(@Path("resumeId") int resumeId, @Path("projectId") String projectId, @Body ResumeProReq req);

    /**
     * 删除简历项目经验
     */
    @DELETE("per/resume/{resumeId}/projectInfo/{projectId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumePro(@Path("resumeId") int resumeId, @Path("projectId") String projectId);

    /**
     * 添加简历附件信息
     */
    @Xss
    @POST("per/resume/{resumeId}/accessory")
    Observable<BaseResult<ResumeBaseResult>> addResumeAccessory(@Path("resumeId") int resumeId, @Body ResumeAcceReq param);

    /**
     * 修改简历附件信息
     */
    @Xss
    @PUT("per/resume/{resumeId}/accessory/{acceId}")
    Observable<BaseResult<ResumeBaseResult>> modifyResumeAccessory(@Path("resumeId") int resumeId, @Path("acceId") String acceId, @Body ResumeAcceReq param);

    /**
     * 删除简历附件信息
     */
    @DELETE("per/resume/{resumeId}/accessory/{acceId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumeAccessory(@Path("resumeId") int resumeId, @Path("acceId") String key);

    /**
     * 添加简历专业知识
     */
    @Xss
    @POST("per/resume/{resumeId}/skillInfo")
    Observable<BaseResult<ResumeBaseResult>> addResumeSkillItem(@Path("resumeId") int resumeId, @Body ResumeSkillItem param);

    /**
     * 修改简历专业知识
     */
    @Xss
    @PUT("per/resume/{resumeId}/skillInfo/{skillInfoId}")
    Observable<BaseResult<ResumeBaseResult>> modifyResumeSkillItem(@Path("resumeId") int resumeId, @Path("skillInfoId") String key, @Body ResumeSkillItem param);

    /**
     * 删除简历专业知识
     */
    @DELETE("per/resume/{resumeId}/skillInfo/{skillInfoId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumeSkillItem(@Path("resumeId") int resumeId, @Path("skillInfoId") String key);

    /**
     * 添加简历培训经历
     */
    @Xss
    @POST("per/resume/{resumeId}/trainInfo")
    Observable<BaseResult<ResumeBaseResult>> addResumeTrain(@Path("resumeId") int resumeId, @Body ResumeTrainReq param);

    /**
     * 修改简历培训经历
     */
    @Xss
    @PUT("per/resume/{resumeId}/trainInfo/{trainId}")
    Observable<BaseResult<ResumeBaseResult>> modifyResumeTrain(@Path("resumeId") int resumeId, @Path("trainId") String id, @Body ResumeTrainReq param);

    /**
     * 删除简历培训经历
     */
    @DELETE("per/resume/{resumeId}/trainInfo/{trainId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumeTrain(@Path("resumeId") int resumeId, @Path("trainId") String key);

    /**
     * 添加简历证书信息
     */
    @POST("per/resume/{resumeId}/certificate")
    @Xss
    Observable<BaseResult<ResumeBaseResult>> addResumeCert(@Path("resumeId") int resumeId, @Body ResumeCertReq param);

    /**
     * 修改简历证书信息
     */
    @PUT("per/resume/{resumeId}/certificate/{certId}")
    @Xss
    Observable<BaseResult<ResumeBaseResult>> modifyResumeCert(@Path("resumeId") int resumeId, @Path("certId") String key, @Body ResumeCertReq param);

    /**
     * 删除简历证书信息
     */
    @DELETE("per/resume/{resumeId}/certificate/{certId}")
    Observable<BaseResult<ResumeBaseResult>> deleteResumeCert(@Path("resumeId") int resumeId, @Path("certId") String key);


    /**
     * 收藏职位
     */
    @POST("per/pos/favorite")
    @FormUrlEncoded
    Observable<BaseResult<String>> doFavoritePosAction(@Field("posId") String posId);

    /**
     * Removal takes the position id in the path, while doFavoritePosAction sends it as the form
     * field posId.
     */
    @DELETE("per/pos/favorite/{posId}")
    Observable<BaseResult> unFavoritePosAction(@Path("posId") String key);


    /**
     * 我关注的/我投递的/我预定的 列表 接口
     */
    @GET("per/pos/apply")
    Observable<BaseResult<RecordResult>> getRecordPosList(@Query("type") int type, @Query("pn") int key);

    /**
     * Favorites are paged by pn. clearAllFavoritePos below removes them with a DELETE on
     * per/pos/favorite/all instead of one id at a time.
     */
    @GET("per/pos/favorite")
    Observable<BaseResult<CollectListResult>> getCollectPosListData(@Query("pn") int key);

    @DELETE("per/pos/favorite/all")
    Observable<BaseResult> clearAllFavoritePos();

    /**
     * setReadedFlag is a primitive boolean and is sent as true or false on every page request,
     * alongside pn.
     */
    @GET("per/seeme")
    Observable<BaseResult<SawMineResult>> getSawMeList(@Query("pn") int pn, @Query("setReadedFlag") boolean setReadedFlag);

    /**
     * 查看面视邀请详情
     */
    @GET("per/invite/{id}")
    Observable<BaseResult<RecordInviteResult>> getInviteDetail(@Path("id") String id);

    /**
     * 删除面视邀请
     */
    @DELETE("per/invite/{id}")
    Observable<BaseResult> delInviteDetail(@Path("id") String id);

    /**
     * 解绑第三方账户
     */
    @DELETE("connect/unbind/{connectId}")
    Observable<BaseResult<BindInfoBean>> unbindInfo(@Path("connectId") int bindFlague);


    /**
     * Read counterpart of unbindInfo: both convert their payload into BindInfoBean.
     */
    @GET("connect/bindInfo")
    Observable<BaseResult<BindInfoBean>> getBindInfo();

    /**
     * 绑定手机
     */
    @PUT("per/mobile")
    Observable<BaseResult> verifyMobileSubmit(@Query("mobile") String mobile, @Query("validCode") String code);

    /**
     * Requests an SMS code for a mobile number. verifyMobileSubmit sends that mobile together with
     * a validCode on a PUT to per/mobile.
     */
    @GET("per/dynamic/mobileActivation")
    Observable<BaseResult<SmsResult>> verifyMobileSmsCode(@Query("mobile") String mobile);


    /**
     * 安全中心  查看绑定手机号码
     */
    @GET("per/binding/mobile")
    Observable<BaseResult<String>> getBindMobile();


    /*公司端 主页、资料、findapp*/


    /**
     * 公司端提交反馈
     */
    @POST("com/feedback")
    Observable<BaseResult> feedBackCom(@Body FeedComReq feedComReq);

    /**
     * 获取公司消息页面数据
     */
    @GET("com/notice")
    Observable<BaseResult<NoticeComCountResult>> getSysComNotice();

    /**
     * 获取公司消息列表
     */
    @GET("com/message")
    Observable<BaseResult<BasePageResult<TongNoticeItem>>> getTongComNotice(@Query("pn") int pn);

    /**
     * The caller builds the whole address, including any paging query. Retrofit sends the GET to
     * it as given if absolute, or resolved against the base URL if relative.
     */
    @GET
    Observable<BaseResult<BasePageResult<NoticeComItem>>> getNoticeComListData(@Url String url);


    /**
     * 策略经理精准人才简历购买接口
     */
    @POST("com/cop/bind/perUser")
    Observable<BaseResult<CopBindPerUserResult>> setCopBindPerUser(@Body CopBindPerUserReq copBindPerUserReq);

    /**
     * 获取策略经理精，购买信息
     */
    @GET("com/cop/status")
    Observable<BaseResult<CopStatusResult>> getCopStatus();

    /**
     * 供应招聘会地区
     */
    @Headers("Cache-Control:max-age=640000")
    @GET("dictionary/ircArea")
    Observable<BaseResult<List<FairSiteItem>>> getFairSiteList();


    /**
     * modType selects, through the path, which notice category is deleted. The result comes back
     * as a String payload.
     */
    @DELETE("com/notice/{modType}")
    Observable<BaseResult<String>> delNoticeModType(@Path("modType") String modType);


    /*  com version*/

    /**
     * com注册界面获取验证码
     */
    @GET("verify/dynamic/reg")
    Observable<BaseResult<SmsResult>> getRegisterSmsCode(@Query("mobile") String mobile, @Query("imgCaptcha") String imgCaptcha);

    /**
     * Email activation without an image captcha. verifyEmailActivate below calls the same path
     * with an extra imgCaptcha query, which Retrofit leaves out when null, so both can produce the
     * same URL.
     */
    @GET("verify/email/activate")
    Observable<BaseResult<String>> verifyComEmailActivate(@Query("email") String email);


    @GET("per/verify/mobile")
    Observable<BaseResult> verifyRegisterMobile(@Query("mobile") String mobile);

    /**
     * Form-encoded POST with one field. A null email is skipped, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("per/verify/email")
    Observable<BaseResult> verifyEmail(@Field("email") String email);

    /**
     * 轮播图Logo
     */
    @GET("per/logo/")
    Observable<BaseResult<PerLogoResult>> getPerLogo();

    /**
     * posId is glued after a hyphen inside one segment, so posId "123" yields
     * pos/buildPosCard-123, and the value is still percent-encoded.
     */
    @GET("pos/buildPosCard-{posId}")
    Observable<BaseResult<PosCardResult>> buildPosCard(@Path("posId") String posId);


    /**
     * 首页招聘会
     */
    @GET("per/irc/prodReserve")
    Observable<BaseResult<ReserveResult>> getReserveFairData(@Query("pn") int type);

    /**
     * Like getReserveFairData, the page argument is named type in Java but is sent as the pn query
     * parameter.
     */
    @GET("per/irc/posReserve")
    Observable<BaseResult<ReserveResult>> getReservePosData(@Query("pn") int type);

    /**
     * prodId in the path names the target. With no Body or Field parameters, Retrofit sends the
     * POST with an empty body.
     */
    @POST("per/irc/{prodId}")
    Observable<BaseResult> reservationFair(@Path("prodId") String prodId);

    @FormUrlEncoded
    @POST("per/irc/posReserve")
    Observable<BaseResult> reservationFairJob(@Field("posId") String posId);

    @GET("per/showSign")
    Observable<BaseResult<PerShowSignResult>> getPerShowSign();

    /**
     * msgType in the query selects what is marked read. This is a body-less PUT, so Retrofit sends
     * an empty body.
     */
    @PUT("per/msg/signRead")
    Observable<BaseResult<String>> putSignRead(@Query("msgType") String msgType);

    @GET("per/noticeAmount")
    Observable<BaseResult<NoticeCountResult>> getNoticeCount();

    @GET("per/infoCount")
    Observable<BaseResult<PerInfoCountResult>> getPerInfoCount();

    /**
     * date is a primitive long written out as its decimal digits, so 12345 gives date=12345.
     * Unlike the boxed Long in getSysMessage, it cannot be omitted.
     */
    @GET("per/comMessage")
    Observable<BaseResult<NoticeMsgResult>> getCareMsgList(@Query("pn") int pn, @Query("date") long date);

    @GET("per/privacyPolicy")
    Observable<BaseResult<PrivacyPolicyResult>> getPrivacyPolicyUpdate();

    /**
     * A POST on the bare per path builds the body from RegisterReq and converts the reply into
     * LoginResult, the same payload type the login calls use.
     */
    @POST("per")
    Observable<BaseResult<LoginResult>> registerAccount(@Body RegisterReq registerReq);

    /**
     * 简历完成页
     */
    @POST("per/resume/basicInfo")
    @Xss
    Observable<BaseResult<ResumeBaseResult>> registerBaseResume(@Body ResumeBaseReq req);

    /**
     * 忘记设置 下一步
     */
    @PUT("forget/per/step2")
    Observable<BaseResult> forgetPerStep2(@Body ForgetModifyReq req);

    /**
     * Both password-recovery steps here are PUTs with JSON bodies, with the step number in the
     * path. forgetPerStep1 is a GET carrying account and captcha as query values.
     */
    @PUT("forget/per/step3")
    Observable<BaseResult> forgetPerStep3(@Body ForgetPwdReq req);

    /**
     * 忘记设置
     */
    @FormUrlEncoded
    @POST("forget/per/password")
    Observable<BaseResult> forgetSetNewPwd(@Field("newPwd") String password, @Field("findUserToken") String findUserToken, @Field("validCode") String valiCode, @Field("type") String type);


    /**
     * 找回密码
     */
    @GET("forget/per/step1")
    Observable<BaseResult<VerifyUserResult>> forgetPerStep1(@Query("account") String account, @Query("captcha") String code);

    /**
     * The form fields account and resumeName are each dropped from the body when null, and the
     * reply converts into VerifyUserResult like forgetPerStep1.
     */
    @FormUrlEncoded
    @POST("forget/per/verifyUsername")
    Observable<BaseResult<VerifyUserResult>> verifyUserName(@Field("account") String account, @Field("resumeName") String resumeName);


    @GET("per/password")
    Observable<BaseResult<ModifyPwdResult>> getModifyPwd();

    /**
     * Form encoding on a PUT: Retrofit places oldPassword and newPassword as form fields in the
     * request body, not in the URL.
     */
    @FormUrlEncoded
    @PUT("per/password")
    Observable<BaseResult> modifyPwd(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * userId and comId are primitive ints and are always included, and the payload is converted
     * into Boolean.
     */
    @GET("verify/password")
    Observable<BaseResult<Boolean>> verifyPwd(@Query("userId") int userId, @Query("comId") int comId, @Query("oldPwd") String oldPwd);

    /**
     * The Java parameter named code is sent under the query name findUserToken, the same name that
     * forgetSetNewPwd uses as a form field.
     */
    @GET("verify/dynamic/forget")
    Observable<BaseResult<SmsResult>> getForgetPwdSmsCode(@Query("mobile") String mobile, @Query("findUserToken") String code);


    /**
     * confirm is a primitive boolean field and is always in the form as true or false. posId and
     * resumeId are dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("per/pos/apply")
    Observable<BaseResult<String>> applyJobPos(@Field("posId") String posId, @Field("resumeId") String resumeId, @Field("confirm") boolean confirm);


    /**
     * 获取公司详情
     */
    @GET("corp/{comId}")
    Observable<BaseResult<ComDetailResult>> getComDetailInfo(@Path("comId") String comId);

    /**
     * 获取公司职位列表
     */
    @GET("corp/{comId}/pos")
    Observable<BaseResult<ComPositionListResult>> getComJobList(@Path("comId") String companyId, @Query("pn") int pn, @Query("pageSize") int pageSize);

    /**
     * comId goes into the path, where null throws, and posId into the query, where null is
     * dropped. The payload becomes a list of ComContactHr.
     */
    @GET("per/chat/{comId}/comUsers")
    Observable<BaseResult<List<ComContactHr>>> getComHrList(@Path("comId") String comId, @Query("posId") String posId);


    /**
     * The first argument is sent as pn and the second as pageSize. isRead is a primitive int and
     * is always included.
     */
    @GET("per/msg/interest")
    Observable<BaseResult<InterestResult>> getInterest(@Query("pn") int pageSize, @Query("pageSize") int pageSize2, @Query("isRead") int isRead);


    /*  more    */


    /**
     * more   -- 系统消息列表
     *
     * @param from 为时间戳 long
     */
    @GET("per/msg/sys")
    Observable<BaseResult<NoticeMsgResult>> getSysMessage(@Query("pn") int pn,
                                                          @Query("comeFrom") String position,
                                                          @Query("date") Long from,
                                                          @Query("needMarkHasSeen") boolean value);

    /**
     * Detail and delete share the per/msg/sys/{msgId} resource and both convert into
     * SysMsgItemDetailResult.
     */
    @GET("per/msg/sys/{msgId}")
    Observable<BaseResult<SysMsgItemDetailResult>> getSysMsgDetail(@Path("msgId") String msgId);

    @DELETE("per/msg/sys/{msgId}")
    Observable<BaseResult<SysMsgItemDetailResult>> delSysMsgDetail(@Path("msgId") String msgId);


    /**
     * Form POST to logBehavior. takeBehaviorLogCom sends a GET to the same path with query
     * parameters instead, and its reply is a bare String.
     */
    @FormUrlEncoded
    @POST("logBehavior")
    Observable<BaseResult> behaviorLog(@Field("cmd") String cmd, @Field("accessType") String accessType, @Field("perUserId") String perUserId);

    /**
     * 发送系统行为数据
     */
    @GET("logBehavior")
    Observable<String> takeBehaviorLogCom(@Query("cmd") String cmd, @Query("tu") String tu, @Query("fu") String fu, @QueryMap Map<String, String> params);

    /**
     * Retrofit adds cmd, tu, fu and then each map entry as query parameters to the given URL,
     * keeping any query already in it. So url x?a=1 with cmd c starts as x?a=1&cmd=c. A null map,
     * or a null value inside it, makes Retrofit throw. The reply is a plain String, not a
     * BaseResult.
     */
    @GET
    Observable<String> takeBehaviorLog(@Url String url, @Query("cmd") String cmd, @Query("tu") String tu, @Query("fu") String fu, @QueryMap Map<String, String> params);

    /**
     * type and msg travel in the query of a GET, so a long message lengthens the URL itself.
     */
    @GET("log/tracking")
    Observable<BaseResult> uploadErrorMsg(@Query("type") String type, @Query("msg") String msg);

    /**
     * IM 部分
     */

    @POST("verify/chatPoint")
    Observable<BaseResult<VerifyChatPointResult>> verifyChatPoint(@Body VerifyChatPointReq req);

    /**
     * Takes the same VerifyChatPointReq type as verifyChatPoint, so one request object can be sent
     * to both the check and the conversation creation.
     */
    @POST("com/chat/conversation")
    Observable<BaseResult<CreateConversationResult>> createConversation(@Body VerifyChatPointReq req);

    /**
     * Network version of the conversation list. The cached twin below requests the same URL for
     * the same pn, so a response this call stores is what that one can return.
     */
    @GET("com/chat/conversation")
    Observable<BaseResult<List<SyncConversationItem>>> getComConversationList(@Query("pn") int pn);

    /**
     * only-if-cached makes OkHttp answer from cache alone, never from the network. With nothing
     * usable cached it returns a 504 response instead. max-stale=86400 accepts an entry up to one
     * day (86400 s) past its freshness lifetime.
     */
    @GET("com/chat/conversation")
    @Headers("Cache-Control: public, only-if-cached, max-stale=86400")
    Observable<BaseResult<List<SyncConversationItem>>> getComConversationListCache(@Query("pn") int pn);

    /**
     * needChatHistory is a primitive boolean and is always sent. getPerSessionDetail has the same
     * shape under the per/ prefix.
     */
    @GET("com/chat/conversation/{conversationId}")
    Observable<BaseResult<SessionDetail>> getComConversationSession(@Path("conversationId") String conversationId,
                                                                    @Query("needChatHistory") boolean needChatHistory);

    /**
     * A PUT on the same conversation resource with an InviteParams body, converted into
     * SessionDetail like the GET above.
     */
    @PUT("com/chat/conversation/{conversationId}")
    Observable<BaseResult<SessionDetail>> saveConversationSession(@Path("conversationId") String conversationId,
                                                                  @Body InviteParams params);

    @DELETE("com/chat/conversation/{conversationId}")
    Observable<BaseResult> deleteComConversation(@Path("conversationId") String conversationId);

    /**
     * The top flag travels in a Map<String, Boolean> body here, whereas topPerConversation sends
     * it as the topFlag query parameter.
     */
    @PUT("com/chat/conversation/{conversationId}/top")
    Observable<BaseResult> topComConversation(@Path("conversationId") String conversationId, @Body Map<String, Boolean> map);

    /**
     * conversationId goes into the query here, not the path as in the session calls, and a null id
     * is simply dropped.
     */
    @GET("com/chat/message")
    Observable<BaseResult<List<ChatMsgItem>>> getComChatMsgHistory(@Query("conversationId") String conversationId,
                                                                   @Query("pn") int pn);

    /**
     * massId is a primitive int path value. This history is wrapped in BasePageResult, while
     * getComChatMsgHistory converts into a bare List.
     */
    @GET("com/chat/message/mass/{massId}")
    Observable<BaseResult<BasePageResult<ChatMsgItem>>> getComChatMsgMassHistory(@Path("massId") int massId,
                                                                                 @Query("pn") int pn);

    @POST("com/chat/message")
    Observable<BaseResult> uploadComChatMsg(@Body ChatMsgReq req);

    /**
     * Both ids fill path segments. readDate is a primitive long and is always sent, while a null
     * from is omitted.
     */
    @PUT("com/chat/message/{msgId}/per/{perUserId}/read")
    Observable<BaseResult<String>> updateMessagePerRead(@Path("msgId") String msgId, @Path("perUserId") String perUserId,
                                                        @Query("readDate") long readDate, @Query("from") String from);

    @GET("com/chat/replyTemplate")
    Observable<BaseResult<List<TemplateMsgItem>>> getComTemplate();

    /**
     * Company templates are created from a string-map body, whereas createPerTemplateMsgItem sends
     * its content as a form field.
     */
    @POST("com/chat/replyTemplate")
    Observable<BaseResult> createTemplateMsgItem(@Body Map<String, String> map);

    /**
     * The company edit sends a ModifyRelyTemplateReq body, while modifyPerTemplateMsgItem puts
     * content in the query of a body-less PUT.
     */
    @PUT("com/chat/replyTemplate/{templateId}")
    Observable<BaseResult> modifyTemplateMsgItem(@Path("templateId") String templateId, @Body ModifyRelyTemplateReq req);

    @DELETE("com/chat/replyTemplate/{templateId}")
    Observable<BaseResult> deleteTemplateMsgItem(@Path("templateId") String templateId);

    /**
     * pn and pageSize are primitive ints and are always sent. firstFromSource is dropped when
     * null.
     */
    @GET("per/chat/conversation")
    Observable<BaseResult<List<SyncConversationItem>>> getPerConversationList(@Query("pn") int pn,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("firstFromSource") String firstFromSource);

    @GET("per/chat/conversation/{conversationId}")
    Observable<BaseResult<SessionDetail>> getPerSessionDetail(@Path("conversationId") String conversationId,
                                                              @Query("needChatHistory") boolean needChatHistory);

    /**
     * posId is a query value on a PUT with no Body, so Retrofit sends an empty body.
     */
    @PUT("per/chat/conversation/{conversationId}")
    Observable<BaseResult> updateChatJobParams(@Path("conversationId") String conversationId, @Query("posId") String posId);

    @DELETE("per/chat/conversation/{conversationId}")
    Observable<BaseResult> deletePerConversation(@Path("conversationId") String conversationId);

    @PUT("per/chat/conversation/{conversationId}/top")
    Observable<BaseResult> topPerConversation(@Path("conversationId") String conversationId, @Query("topFlag") boolean topFlag);

    /**
     * Uses the per/chat/removeContents path rather than the conversation resource that
     * deletePerConversation deletes. Both take only the id.
     */
    @DELETE("per/chat/removeContents/{conversationId}")
    Observable<BaseResult> removeContent(@Path("conversationId") String conversationId);

    @POST("per/chat/message")
    Observable<BaseResult> uploadPerChatMsg(@Body ChatMsgReq req);

    /**
     * The body is one map whose values are lists of strings, serialized by the converter into an
     * object with an array per key.
     */
    @PUT("per/chat/message/have_read")
    Observable<BaseResult<String>> getPerChatMsgRead(@Body Map<String, List<String>> map);

    @GET("per/chat/replyTemplate")
    Observable<BaseResult<List<TemplateMsgItem>>> getPerTemplate();

    @FormUrlEncoded
    @POST("per/chat/replyTemplate")
    Observable<BaseResult> createPerTemplateMsgItem(@Field("content") String content);

    @PUT("per/chat/replyTemplate/{templateId}")
    Observable<BaseResult> modifyPerTemplateMsgItem(@Path("templateId") String templateId, @Query("content") String content);

    @DELETE("per/chat/replyTemplate/{templateId}")
    Observable<BaseResult> deletePerTemplateMsgItem(@Path("templateId") String templateId);

    /**
     * A boolean in a Path parameter is converted with String.valueOf, so topFlag true yields
     * per/chat/replyTemplate/{templateId}/top/true.
     */
    @PUT("per/chat/replyTemplate/{templateId}/top/{topFlag}")
    Observable<BaseResult> topPerTemplateMsgItem(@Path("templateId") String templateId, @Path("topFlag") boolean topFlag);

    /**
     * posId is a primitive int query value, so 0 is sent as posId=0 when passed.
     */
    @GET("per/chat/information")
    Observable<BaseResult<ChatInfoResult>> getChatInfo(@Query("posId") int posId);

    @GET("per/chat/pushMsg/{conversationId}")
    Observable<BaseResult<PushMsgResult>> getPushMsg(@Path("conversationId") String conversationId);

    /**
     * Three path values: posId "9" with favor 1 produces .../recommend/positions/9/favor/1, where
     * the int favor is written as its decimal text.
     */
    @POST("per/chat/conversations/{conversationId}/recommend/positions/{posId}/favor/{favor}")
    Observable<BaseResult<String>> getRecommendPosFavor(@Path("conversationId") String conversationId,
                                                        @Path("posId") String posId,
                                                        @Path("favor") int favor);

    /**
     * A POST carrying only query parameters. Retrofit sends an empty body, and both ints are
     * always present.
     */
    @POST("per/chat/uninterestd")
    Observable<BaseResult> uninterestd(@Query("posId") int posId, @Query("uninterestdType") int uninterestdType);

    @GET("per/hrChatbot/jobsNew")
    Observable<BaseResult<HrChatbotResult>> getHrChatbot();

    /**
     * channel selects the push path segment, and the string map is serialized as the request body.
     */
    @POST("custom/push/{channel}")
    Observable<BaseResult<String>> customPush(@Path("channel") String channel, @Body Map<String, String> map);

    /**
     * 检查时间有效性
     */
    @GET("per/resume/{resumeId}/checkindate")
    Observable<BaseResult<CheckInDateResult>> getCheckInDate(@Path("resumeId") String resumeId);


    /**
     * 修改时间有效性
     */
    @PUT("per/resume/{resumeId}/checkindate")
    Observable<BaseResult<CheckInDateResult>> updateCheckInDate(@Path("resumeId") String resumeId, @Query("checkindate") int checkindate);


    /**
     * suitType is a path segment, and the Map<String, Integer> body is serialized as one object.
     */
    @PUT("com/resume/recommand/{suitType}")
    Observable<BaseResult<String>> updateRecommandSuit(@Path("suitType") String suitType, @Body Map<String, Integer> map);

    /**
     * 绑定微信
     */
    @GET("connect/bind/weixin")
    Observable<BaseResult<BindWeixinBean>> bindWeixin(@Query("thirdCode") String thirdCode);

    /**
     * The coordinates String goes out under the query name locations. Several pairs must already
     * be joined by the caller into that one value.
     */
    @GET("gps/turn")
    Observable<BaseResult<String>> BD_AmapLocation(@Query("locations") String coords);


    /**
     * A MultipartBody.Part parameter must carry no name in its Part annotation, because the part
     * already holds its own name and filename, built by the caller. up_json here and up_file below
     * differ only in the last path segment and the result type.
     */
    @Multipart
    @POST("upload/{type}/up_json")
    Observable<BaseResult<UpComPictureResult>> uploadPictures(@Path("type") String type, @Part MultipartBody.Part part);

    @Multipart
    @POST("upload/{type}/up_file")
    Observable<BaseResult<UpPictureResult>> uploadResumeFile(@Path("type") String type, @Part MultipartBody.Part part);

    /**
     * Mixes a named part, where the RequestBody resumeId is sent as form-data under the name
     * resumeId, with an unnamed MultipartBody.Part that carries its own header.
     */
    @Multipart
    @POST("per/photo")
    Observable<BaseResult<UpAvatarResult>> uploadUserAvatar(@Part("resumeId") RequestBody resumeId, @Part MultipartBody.Part part);

    @Multipart
    @POST("com/extra/licence")
    Observable<BaseResult<String>> uploadExtraLicence(@Part MultipartBody.Part part);


    /**
     * perFeedBack and submitFeedBack post to the same per/feedback form. submitFeedBack adds type,
     * subject, comUserId and comId, with the int type always sent and null strings dropped.
     */
    @FormUrlEncoded
    @POST("per/feedback")
    Observable<BaseResult<String>> perFeedBack(@Field("feedbackPhone") String phone, @Field("feedbackText") String info, @Field("email") String email);
    /**
     * 公司端求职反馈
     */
    @FormUrlEncoded
    @POST("per/feedback")
    Observable<BaseResult<String>> submitFeedBack(@Field("feedbackPhone") String phone,
                                                  @Field("feedbackText") String reason,
                                                  @Field("email") String email,
                                                  @Field("type") int type,
                                                  @Field("subject") String subject,
                                                  @Field("comUserId") String comUserId,
                                                  @Field("comId") String comId);

    /**
     * 公司端职位发布邮箱地址验证
     */
    @GET("verify/com/email")
    Observable<BaseResult<String>> verifyComEmail(@Query("email") String email);

    /**
     * 公司端 子账户列表
     */
    @GET("com/subAccount")
    Observable<BaseResult<SubAccountResult>> getSubAccount(@Query("userRoleType") String userRoleType,
                                                           @Query("needContainDeptId") String needContainDepartmentId,
                                                           @Query("needMainUser") boolean needMainUser);

    /**
     * 获取公司部门
     */
    @GET("com/dept")
    Observable<BaseResult<ArrayList<GetDepartmentListItem>>> getDepartmentList();

    /**
     * more  --修改个人信息
     */
    @PUT("com/user/info")
    Observable<BaseResult<String>> updateUserInfo(@Body UserInfoResult userInfoResult);

    /**
     * Historical contacts are read as a whole list, and deleteContact removes them one at a time
     * by int id in the path.
     */
    @GET("com/contact")
    Observable<BaseResult<ArrayList<HistoricalContactsItem>>> getHistoricalContactsList();

    @DELETE("com/contact/{id}")
    Observable<BaseResult> deleteContact(@Path("id") int id);

    /**
     * Checks a short name through the query. updateComShortName below posts the new name inside a
     * string-map body.
     */
    @GET("verify/com/comShortName")
    Observable<BaseResult<String>> verifyComShortName(@Query("shortName") String shortName);

    @POST("com/shortName")
    Observable<BaseResult<String>> updateComShortName(@Body Map<String, String> map);

    /**
     * The Java parameter account is sent as userName. Either value is dropped when null, so the
     * check can run on one of them alone.
     */
    @GET("verify/com/user/exist")
    Observable<BaseResult<String>> verifyComUserExist(@Query("userName") String account, @Query("mobile") String mobile);

    /**
     * 求职者版本重新设计
     * 简历详情页分享  有无
     */
    @GET("per/resume/share")
    Observable<BaseResult<ResumeShareResult>> getResumeShare(@Query("resumeId") int resumeId);

    /**
     * 公司版本重新设计
     * 简历详情页分享  有无
     */
    @GET("com/resume/share")
    Observable<BaseResult<ResumeShareResult>> getResumeShare(@Query("posId") Integer id,
                                                             @Query("sourceId") String sourceId,
                                                             @Query("modType") String modType,
                                                             @Query("resumeId") String resumeId);

    /**
     * 获取邮箱验证
     */
    @GET("verify/email/activate")
    Observable<BaseResult<String>> verifyEmailActivate(@Query("email") String email,
                                                       @Query("imgCaptcha") String imgCaptcha);

    /**
     * 通过token获取企业信息
     */
    @GET("forget/com/verify/resetEmail")
    Observable<BaseResult<VerifyComResetTokenResult>> verifyComResetToken(@Query("resettoken") String resettoken);

    /**
     * 通过邮箱找回密码
     */
    @POST("forget/com/verify/comUser")
    Observable<BaseResult<VerifyEmailResult>> verifyEmailModify(@Body VerifyEmailReq reqBody);

    /**
     * Body-only POST with ResetComPasswordReq, on the same forget/com prefix as
     * verifyComResetToken and verifyEmailModify.
     */
    @POST("forget/com/password")
    Observable<BaseResult<String>> resetComPassword(@Body ResetComPasswordReq req);

    /**
     * 设置默认简历
     */
    @PUT("per/resume/{resumeId}/default")
    Observable<BaseResult> setDefaultResumeId(@Path("resumeId") String resumeId);

    /**
     * 检测简历是否过期
     */
    @GET("per/resume/{resumeId}/freshness")
    Observable<BaseResult<String>> refreshResumeStatus(@Path("resumeId") int resumeId);

    /*----公司----*/

    /**
     * 重置密码
     */
    @PUT("com/password")
    Observable<BaseResult> resetPwd(@Body ResetPwdComReq resetPwdComReq);

    /**
     * 查看职位联系方式
     */
    @GET("pos/{posId}/contact")
    Observable<BaseResult<PosContractResult>> getPosContractDetail(@Path("posId") String posId,@Query("posType") int posType);

    /**
     * Creates an order from a ServicesOrdersReq body. getServicesOrderInfo reads an order by
     * orderNo in the path, with payWay as a query value.
     */
    @POST("com/services/orders")
    Observable<BaseResult<ServicesOrderResult>> addServicesOrder(@Body ServicesOrdersReq reqBody);

    @GET("com/services/orders/{orderNo}")
    Observable<BaseResult<ServicesOrderInfoResult>> getServicesOrderInfo(@Path("orderNo")String orderNo,
                                                                          @Query("payWay")String payWay);

    /**
     * orderStatus and pn are primitive ints and are both always sent, so every list request
     * carries some status value.
     */
    @GET("com/services/orders")
    Observable<BaseResult<OrderItemResult>> getOrdersList(@Query("orderStatus") int orderStatus,
                                                                @Query("pn") int pn);

    /**
     * totalAmount is a String, so its formatting is fixed by the caller: "12.50" is sent exactly
     * as given, with no rounding here.
     */
    @GET("com/services/orders/pay")
    Observable<BaseResult<String>> getServicesOrderPay(@Query("outTradeNo") String outTradeNo,
                                                             @Query("subject") String subject,
                                                             @Query("totalAmount") String totalAmount,
                                                             @Query("pname") String pname);

    /**
     * 新增服务
     */
    @GET("com/services")
    Observable<BaseResult<ServicesResult>> getServicesList(@Query("serviceType") String serviceType);

    /**
     * 招聘安全认证
     */
    @GET("com/recruitment/security/recruitment/authentication")
    Observable<BaseResult<AuthenticationStatusResult>> checkAuthenticationStatus();

    /**
     * Status read and record save share one path, split by GET and POST. The
     * identity-authentication pair below follows the same pattern.
     */
    @POST("com/recruitment/security/recruitment/authentication")
    Observable<BaseResult> saveAuthenticationRecord(@Body SaveAuthenticationRecordReq req);

    @GET("com/recruitment/security/identity/authentication")
    Observable<BaseResult<FaceVerifyStatusResult>> checkFaceVerifyStatus();

    @POST("com/recruitment/security/identity/authentication")
    Observable<BaseResult> saveFaceVerifyRecord(@Body SaveFaceVerifyRecordReq req);

    @GET("com/recruitment/security/identity/authentication/info")
    Observable<BaseResult<FaceVerifyBaseInfoResult>> getFaceVerifyBaseInfo();

    @POST("com/recruitment/security/idNo/validation")
    Observable<BaseResult<IdNoValidationResult>> checkIdNoValidation(@Body EncryptIdNoReq req);

    /**
     * A POST with no Body or Field parameters, so Retrofit sends an empty body.
     */
    @POST("com/recruitment/security/identity/auth/binding")
    Observable<BaseResult<IdentityBindingResult>> checkIdentityBinding();

    @DELETE("com/recruitment/security/identity/auth/{id}")
    Observable<BaseResult> unboundIdentity(@Path("id") int id);

    @POST("tencent/cloud/faceid")
    Observable<BaseResult<WbSdkInputDataResult>> initWbSdkInputData(@Body InitWbSdkInputDataReq req);

    /**
     * values is sent as imgCaptcha and type as verifyType. Each is dropped when null, while mobile
     * leads the query.
     */
    @GET("verify/dynamic")
    Observable<BaseResult<SmsResult>> verifyCommonSmsCode(@Query("mobile") String mobile, @Query("imgCaptcha") String values, @Query("verifyType") String type);

    /**
     * Both overloads call per/chat/comUsers. The second adds resumeId, which Retrofit drops when
     * null, so calling it with a null resumeId sends the same URL as this three-argument form.
     */
    @GET("per/chat/comUsers")
    Observable<BaseResult<String>> getChatComUsers(@Query("posIds") String posIds, @Query("comIds") String comId, @Query("initiateChatMsgType") int type);

    /**
     * Java chooses the overload by argument count. With resumeId "5" the query gains resumeId=5
     * after initiateChatMsgType, and the int type is always included.
     */
    @GET("per/chat/comUsers")
    Observable<BaseResult<String>> getChatComUsers(@Query("posIds") String posIds, @Query("comIds") String comId, @Query("initiateChatMsgType") int type, @Query("resumeId") String resumeId);

}
