/*
 * Wraps a Retrofit-generated service interface, Api, behind one process-wide instance so that
 * screens can start an HTTP request with a single call and get the result through a Subscriber.
 * resetApi builds the Api from RetrofitClient, wraps it in a JDK dynamic proxy driven by
 * ProxyHandler, and stores it in a static field. Every request method reads that field when it is
 * called, so rebuilding it changes where all later requests go. Most methods take the Observable
 * the Api returns, run the work on a background scheduler, move delivery to the Android main
 * thread and subscribe the caller's Subscriber. Some first build a request body or map, fix some
 * arguments, or put a cached source ahead of the network one. Overloads that take a
 * LifeCycleProvider go through bindLifeCycle, which ends the stream when the provider publishes
 * the chosen event, and callers get the instance from getApiClientInstance before using any
 * instance method.
 */
package net.sollavan.zhitong.network.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.common.collect.Maps;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.CommonEnum;
import net.sollavan.zhitong.common.LifeCycleEvent;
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
import net.sollavan.zhitong.data.request.FeedPerReq;
import net.sollavan.zhitong.data.request.FlashReq;
import net.sollavan.zhitong.data.request.ForgetModifyReq;
import net.sollavan.zhitong.data.request.ForgetPwdReq;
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
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.network.LifeCycleProvider;
import net.sollavan.zhitong.network.ProxyHandler;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.util.AppUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Each request method returns void and reports only through the Subscriber it is given. Because
 * Subscriber is used as a raw type, a subscriber expecting the wrong item type still compiles and
 * fails only when an item is cast at runtime. In RxJava 1 a Subscriber is unsubscribed once it has
 * received onCompleted or onError. Pass a fresh one for each request, because a reused one can
 * miss the events of a second request.
 */
public class ApiClient {
    /**
     * The lazily created single instance. It is set once inside getApiClientInstance's class lock
     * and never cleared, so it lives as long as the process.
     */
    private static ApiClient mApiClient;
    /**
     * Static and shared by every caller, and replaced as a whole by resetApi. Request methods read
     * it on each call, so a reset affects the next request, while observables already obtained
     * from the previous proxy keep using it.
     */
    private static Api mApi;
    /**
     * Holds the context passed to the first getApiClientInstance call only. The instance is never
     * recreated, so context arguments from later calls are not stored.
     */
    private Context mContext;

    //sys_message;
    public static String getSysMessage_COM = "COM";
    /**
     * Each of these strings holds the part of its field name after getSysMessage_. For example,
     * getSysMessage_ALERT_TIPS holds ALERT_TIPS, and COM above follows the same pattern.
     */
    public static String getSysMessage_SYS = "SYS";
    public static String getSysMessage_ALERT_TIPS = "ALERT_TIPS";
    public static String getSysMessage_SYS_TIPS = "SYS_TIPS";

    /**
     * Private, so instances come only from getApiClientInstance. It builds mApi before storing the
     * context, so the first instance has an Api ready before any request method can run.
     */
    private ApiClient(Context context) {
        // resetApi writes a static field, so creating the instance also replaces any Api built by
        // an earlier direct call to resetApi.
        resetApi();
        mContext = context;
    }


    //## 进程恢复时执行 ##
    public static void resetApi()
    {
        // Creates the Retrofit implementation from the RetrofitClient singleton's Retrofit as it
        // is at this moment. The base URL, converters and HTTP client held there at the time of
        // the reset are what the new Api uses.
        Api apiObj = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        // The handler keeps the real Retrofit object. Every method called on mApi is dispatched to
        // this handler first.
        InvocationHandler handler = new ProxyHandler(apiObj);
        // Only the Api interface is given to the proxy, so mApi's runtime class is a proxy, not
        // the Retrofit implementation. Casting mApi to any other type fails with
        // ClassCastException.
        mApi = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(),
                new Class[]{Api.class}, handler);
    }


    /**
     * Returns the single ApiClient. The first call creates it, and through the constructor that
     * also builds mApi.
     */
    public static ApiClient getApiClientInstance(Context context)
    {
        // The class lock is taken on every call, not just the first. Concurrent first calls
        // therefore create exactly one instance, at the cost of acquiring a monitor on each
        // lookup.
        synchronized(ApiClient.class)
        {
            if(mApiClient == null)
            {
                // Only the first caller's context reaches the constructor. Later calls find a
                // non-null instance and never use their own context.
                mApiClient = new ApiClient(context);
            }
        }
        // Read after the lock is released. The calling thread has just passed through the same
        // lock, so it sees the instance written by whichever thread created it.
        return mApiClient;
    }


    /**
     * Public and static, so any class can combine a lifecycle cut with the standard thread switch
     * without an ApiClient instance.
     */
    public static void bindLifeCycle(Observable observable, LifeCycleEvent bindEvent, LifeCycleProvider provider, Subscriber subscriber)
    {
        // The order matters. The lifecycle cut is applied first, then subscribeOn starts the
        // subscription, including the one to the lifecycle subject, on a new thread, and observeOn
        // delivers onNext, onCompleted and onError on the main thread. provideLifeCycle is called
        // right away and must return a non-null subject, because bindUtilEvent calls takeFirst on
        // it.
        observable.compose(bindUtilEvent(bindEvent, provider.provideLifeCycle()))
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public static void composeToSubscribe(Observable observable, LifeCycleProvider provider, Subscriber subscriber)
    {
        // Fixes the cut-off event to DESTROY. The request ends early only when the provider
        // publishes DESTROY; any other event it publishes leaves the request running.
        bindLifeCycle(observable, LifeCycleEvent.DESTROY, provider, subscriber);

    }


    /**
     * Returns a reusable Transformer. Each Observable it is applied to gets its own takeUntil and
     * its own subscription to the subject.
     */
    public static <T> Observable.Transformer<T, T> bindUtilEvent(LifeCycleEvent bindEvent, final PublishSubject<LifeCycleEvent> publishSubject)
    {
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> obs)
            {
                // takeUntil passes source items through until the inner observable emits. It then
                // unsubscribes from the source and sends onCompleted downstream, so a subscriber
                // can see onCompleted without any onNext. A PublishSubject does not replay, so an
                // event published before this chain is subscribed is never seen, and a request
                // started after DESTROY runs to the end.
                return obs.takeUntil(
                        publishSubject
                                .takeFirst(new Func1<LifeCycleEvent, Boolean>()
                                {
                                    @Override
                                    public Boolean call(LifeCycleEvent appLifeCycleEvent)
                                    {
                                        // Compared with equals against the captured bindEvent, so
                                        // a null bindEvent never matches and the stream is never
                                        // cut. takeFirst stops listening to the subject after the
                                        // first matching event.
                                        return appLifeCycleEvent.equals(bindEvent);
                                    }
                                }));
            }
        };
    }

//#############################################################################
    //## 注册账号 ##
    public void registerAccount(RegisterReq reqData, Subscriber subscriber)
    {
        // Subscribes on a new thread (Schedulers.newThread starts one per subscription) and
        // delivers on the main thread, the same scheduling most methods below use. reqData is
        // passed to the Api unchanged.
        mApi.registerAccount(reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除账号 ##
    public void deleteAccount(Subscriber subscriber)
    {
        // No identifying argument is passed from here. The method only starts the request and
        // hands the outcome to the subscriber.
        mApi.deleteAccount()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 动态一键登录 ##
    public void dynamicLogin(DynamicReq reqData, Subscriber subscriber)
    {
        // The request object is forwarded as is. This class does not check or fill in any of its
        // fields.
        mApi.dynamicLogin(reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 闪验一键登录 ##
    public void flashLogin(FlashReq reqData, Subscriber subscriber)
    {
        // Same forward-and-subscribe shape as dynamicLogin, but calls flashLogin on the Api with a
        // FlashReq.
        mApi.flashLogin(reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 根据登录名及密码 或 手机号及验证码 登录 ##
    public void accountLogin(LoginReq reqData, Subscriber subscriber)
    {
        // One request type is used for both login modes, and this method does not look at which
        // fields the caller filled in.
        mApi.accountLogin(reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 使用token登录 ##
    public void tokenLogin(Subscriber subscriber)
    {
        // Passes null as the Api method's only argument. No token is read or supplied by this
        // class.
        mApi.loginByToken(null)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 使用token登录(string) ##
    public void loginByTokenStr(Subscriber subscriber)
    {
        // Same null argument as tokenLogin, but calls loginByTokenStr. The subscriber must accept
        // that Api method's item type, which the raw Subscriber type does not check.
        mApi.loginByTokenStr(null)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 注销 ##
    public void accountDropOut(Subscriber subscriber)
    {
        // The Api method is logoutAccount, not accountDropOut. Nothing here clears local session
        // data, so callers do that in the subscriber if needed.
        mApi.logoutAccount()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取图形验证码(带手机号) ##
    public void getVerifyImageCode(String path, Subscriber subscriber)
    {
        // Both subscribeOn and observeOn use the io scheduler, so, unlike most methods, the
        // subscriber's callbacks run on a background thread. Any view update made from them has to
        // be posted to the main thread. path is passed through unchanged.
        mApi.getImageVerifyCode(path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    //## 获取图形验证码 ##
    public void getVerifyImageCode(Subscriber subscriber)
    {
        // Same io-only threading as the overload that takes a path, so callbacks again arrive off
        // the main thread.
        mApi.getImageVerifyCode()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    //## 注册-验证手机 ##
    public void verifyRegisterMobile(String mobile, Subscriber subscriber)
    {
        // Uses the io scheduler, a pool that reuses threads, for the request instead of a new
        // thread, then delivers on the main thread.
        mApi.verifyRegisterMobile(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 注册-用户填写企业名称 ##
    public void verifyRegisterComName(String comName, Subscriber subscriber)
    {
        // Same io-then-main scheduling as verifyRegisterMobile. The company name is forwarded
        // unchanged.
        mApi.verifyRegisterComName(comName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 注册-用户填写姓名 ##
    public void verifyRegisterUsername(String username, Subscriber subscriber)
    {
        // Same io-then-main scheduling. The name is sent exactly as typed, with no trimming here.
        mApi.verifyRegisterUsername(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取当前城市 ##
    public void getCurrentArea(double lat, double lng, Subscriber subscriber)
    {
        // Latitude comes first, then longitude. Both are double, so swapping them compiles without
        // any warning.
        mApi.getCurrentArea(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取当前城市full ##
    public void getCurrentFullArea(double lat, double lng, Subscriber subscriber)
    {
        // Same argument order and io-then-main scheduling as getCurrentArea, but calls the Api's
        // getCurrentFullArea.
        mApi.getCurrentFullArea(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 发送短信验证码-登录页面 ##
    public void getLoginSmsCode(String mobile, boolean isCheckAccount, Subscriber subscriber)
    {
        // isCheckAccount is passed straight to the Api. This method adds no check of its own
        // before sending.
        mApi.getLoginSmsCode(mobile, isCheckAccount)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 发送短信验证码-注册页面 ##
    public void getRegisterSmsCode(String mobile, String verifyCode, Subscriber subscriber)
    {
        // The caller's verifyCode goes out in the same request as the mobile number.
        mApi.getRegisterSmsCode(mobile, verifyCode)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 验证登录名是否重复 ##
    public void verifyUserName(String account, String resumeName, Subscriber subscriber)
    {
        // account comes first, then resumeName. Both are Strings, so swapping them would compile
        // silently.
        mApi.verifyUserName(account, resumeName)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 发送忘记密码的短信验证码 ##
    public void getForgetSmsCode(String mobile, String findUserToken, Subscriber subscriber)
    {
        // The mobile number comes first, then findUserToken. The token is taken from the caller,
        // not stored in this class.
        mApi.getForgetPwdSmsCode(mobile, findUserToken)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 重设密码，发送短信验证码 ##
    public void forgetSetNewPwd(String newPwd, String findUserToken, String validCode, Subscriber subscriber)
    {
        // The fourth argument is fixed to the literal "mobile". Callers cannot send any other
        // value through this method.
        mApi.forgetSetNewPwd(newPwd, findUserToken, validCode, "mobile")
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 忘记密码-Step1(验证用户手机短信验证码) ##
    public void forgetPerStep1(String mobile, String verifyCode, Subscriber subscriber)
    {
        // This class keeps no state between the three forget-password steps. Running them in
        // order, and carrying data from one step's result into the next request, is up to the
        // caller.
        mApi.forgetPerStep1(mobile, verifyCode)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 忘记密码-Step2(设置用户新密码) ##
    public void forgetPerStep2(ForgetModifyReq forgetModifyReq, Subscriber subscriber)
    {
        // Second of the three steps. The ForgetModifyReq is forwarded without changes.
        mApi.forgetPerStep2(forgetModifyReq)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 忘记密码-Step3(用户确认新密码) ##
    public void forgetPerStep3(ForgetPwdReq forgetPwdReq, Subscriber subscriber)
    {
        // Third step. Like the first two, it relies on the caller having finished the earlier
        // steps.
        mApi.forgetPerStep3(forgetPwdReq)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取修改密码URL ##
    public void getModifyPwd(Subscriber subscriber)
    {
        // Takes no arguments. The subscriber receives whatever this endpoint returns.
        mApi.getModifyPwd()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改密码 ##
    public void modifyUserPwd(String oldPassword, String newPassword, Subscriber subscriber)
    {
        // Passwords are passed positionally, old one first. A swap would compile, because both are
        // Strings.
        mApi.modifyPwd(oldPassword, newPassword)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 验证手机号-发送验证码 ##
    public void verifyMobileSms(String mobile, Subscriber subscriber)
    {
        // Not linked by any stored state to verifyMobileSubmit. The caller pairs the send step
        // with the later submit step.
        mApi.verifyMobileSmsCode(mobile)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 验证手机号-提交短信验证码 ##
    public void verifyMobileSubmit(String mobile, String validCode, Subscriber subscriber)
    {
        // Sends the number and the code the user entered together in one request.
        mApi.verifyMobileSubmit(mobile, validCode)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取城市数据源 ##
    public void getCityDataSource(Subscriber subscriber)
    {
        // No copy of the result is kept, so each call makes a new Api call.
        mApi.getCityDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取城市数据源(新) ##
    public void getCityNewDataSource(Subscriber subscriber)
    {
        // Same shape as getCityDataSource but calls getCityNewDataSource, which may return a
        // different type. The subscriber must match it.
        mApi.getCityNewDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取打招呼数据源 ##
    public void getGreetDataSource(Subscriber subscriber)
    {
        // Calls getGreetDataSource. getGreetData further down calls a different Api method.
        mApi.getGreetDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取热门城市数据源 ##
    public void getHotCityDataSource(Subscriber subscriber)
    {
        // Makes a new request on each call, with no caching in this class.
        mApi.getHotCityDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 招聘会场配置 ##
    public void getFairSiteListData(Subscriber subscriber)
    {
        // The wrapper name getFairSiteListData differs from the Api method name, getFairSiteList.
        mApi.getFairSiteList()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取省份城市地名数据源 ##
    public void getTownDataSource(Subscriber subscriber)
    {
        // Loaded on demand like the other data-source methods, with new-thread subscription and
        // main-thread delivery.
        mApi.getTownDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取职位数据源 ##
    public void getPositionDataSource(Subscriber subscriber)
    {
        // No parameters. The full result goes to the subscriber.
        mApi.getPositionDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取其他数据源 ##
    public void getOtherDataSource(Subscriber subscriber)
    {
        // Same no-argument pattern as the other data-source loaders above.
        mApi.getOtherDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除简历搜索历史 ##
    public void deleteResumeNameHistory(Subscriber subscriber)
    {
        // Removes resume-search history. It takes no keyword list, unlike delSearchHistoryWords.
        mApi.deleteResumeNameHistory()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取技能数据源 ##
    public void getSkillDataSource(Subscriber subscriber)
    {
        // Same data-source pattern. The result type is decided by the Api method.
        mApi.getSkillDataSource()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    // ## 获取行业数据源 ##
    public void getIndustryData(Subscriber subscriber)
    {
        // A new request on each call. Callers that need the data again must keep it themselves.
        mApi.getIndustryData()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 获取打招呼数据源 ##
    public void getGreetData(Subscriber subscriber)
    {
        // Calls the Api's getGreetData, not getGreetDataSource, although both wrappers carry the
        // same Chinese label.
        mApi.getGreetData()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 获取黑名单数据源 ##
    public void getComblacklist(Subscriber subscriber)
    {
        // Calls getComblacklist, spelled as it is on the Api.
        mApi.getComblacklist()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //# 获取mock敏感词数据源
    public void getSensitive(Subscriber subscriber){
        // Same new-thread and main-thread scheduling as its neighbors, written on fewer lines.
        mApi.getSensitive().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    // ## 获取区域列表数据 ##
    public void getIndustryArea(Subscriber subscriber)
    {
        // The wrapper and the Api method share the name getIndustryArea.
        mApi.getIndustryArea()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 验证邮箱 ##
    public void verifyEmail(String mail, Subscriber subscriber)
    {
        // Sends the address as given. No format check is done in this method.
        mApi.verifyEmail(mail)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 创建简历 ##
    public void registerBaseResume(ResumeBaseReq resumeBaseReq, Subscriber subscriber)
    {
        // The ResumeBaseReq is sent as the body. The new resume's id comes back only through the
        // subscriber.
        mApi.registerBaseResume(resumeBaseReq)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历摘要信息 ##
    public void getResumeDetailInfo(String resumeId, Subscriber subscriber)
    {
        // resumeId is a String here but an int in modifyBaseResume and most resume-section
        // methods, so callers holding an int must convert it.
        mApi.getResumeDetail(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改简历摘要信息 ##
    public void modifyBaseResume(int resumeId, ResumeBaseReq resumeBaseReq, Subscriber subscriber)
    {
        // The int resumeId and the request body are passed in that order.
        mApi.modifyBaseResume(resumeId, resumeBaseReq)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历分享信息 ##
    public void getResumeShare(int resumeId, Subscriber subscriber)
    {
        // This overload takes one int. The four-argument getResumeShare further down calls a
        // different Api overload.
        mApi.getResumeShare(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历基本信息 ##
    public void getResumeBasicInfo(int resumeId, Subscriber subscriber)
    {
        // Takes an int resumeId, unlike getResumeDetailInfo's String.
        mApi.getResumeBasicInfo(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 设置默认简历 ##
    public void setDefaultResumeId(String resumeId, Subscriber subscriber)
    {
        // resumeId is a String in this method.
        mApi.setDefaultResumeId(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 重命名简历 ##
    public void modifyResumeName(String resumeId, String resumeName, Subscriber subscriber)
    {
        // Both values are Strings, with the id first and the new name second, so a swap compiles
        // silently.
        mApi.modifyResumeName(resumeId, resumeName)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 求职意向联想下拉列表 ##
    public void getAssociationList(String type, String word, Subscriber subscriber)
    {
        // type comes first, then word. Compare getJobAssociationList, which fixes type for a
        // different Api method.
        mApi.getAssociationList(type, word)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 意向职位联想下拉列表 ##
    public void getPosNameAssociationList(String searchKeyword, Subscriber subscriber)
    {
        // The keyword is passed without encoding, unlike getPosTypeAssociationList.
        mApi.getPosNameAssociationList(searchKeyword)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 求职意向(职位)联想下拉列表 ##
    public void getJobAssociationList(String word, Subscriber subscriber)
    {
        // The first argument is fixed to the literal "job", so callers supply only the typed word.
        mApi.getJobAssociationList("job", word)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 职位类别联想下拉列表 ##
    public void getPosTypeAssociationList(String strItem, Subscriber subscriber)
    {
        // strItem is percent-encoded with Uri.encode before it is passed, so "a b" becomes
        // "a%20b". The second argument is the fixed value 3.
        mApi.getPosTypeAssociationList(Uri.encode(strItem), 3)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 设置-求职信息模版联想下拉列表 ##
    public void getPosDesTemplateAssociationList(String content, Subscriber subscriber)
    {
        // content is forwarded unencoded.
        mApi.getPosDesTemplateAssociationList(content)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 设置-求职信息模版联想下拉列表V2 ##
    public void getPosDesTemplateAssociationListV2(List<Integer> posTypeList, Subscriber subscriber)
    {
        // The list of position type ids is passed exactly as given. No copy or empty check is made
        // here.
        mApi.getPosDesTemplateAssociationListV2(posTypeList)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 推荐职位联想下拉列表 ##
    public void getKeywordsAssociationList(Subscriber subscriber)
    {
        // The only argument is the fixed literal "search". Callers cannot change it.
        mApi.getKeywordsAssociationList("search")
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取用户所有简历列表 ##
    public void getResumeList(Subscriber subscriber)
    {
        // Lists all of the user's resumes. No paging values are passed.
        mApi.getResumeList()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-工作经验 ##
    public void getResumeExpr(int resumeId, Subscriber subscriber)
    {
        // Resume sections follow one pattern: get and add take the int resumeId, while modify and
        // delete also take the item's String id.
        mApi.getResumeExpr(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 添加简历工作经验 ##
    public void addResumeExpr(int resumeId, ResumeExpReq resumeExpr, Subscriber subscriber)
    {
        // The new entry's body is sent with the resume id. Any new item id comes back through the
        // subscriber.
        mApi.addResumeExpr(resumeId, resumeExpr)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改-简历工作经验 ##
    public void modifyResumeExpr(int resumeId, String expId, ResumeExpReq expData, Subscriber subscriber)
    {
        // The argument order is resume id, item id, then body.
        mApi.modifyResumeExpr(resumeId, expId, expData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除-简历工作经验 ##
    public void deleteResumeExprItem(int resumeId, String expId, Subscriber subscriber)
    {
        // Needs both ids. The wrapper name adds Item to the Api method name, deleteResumeExpr.
        mApi.deleteResumeExpr(resumeId, expId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-项目经验 ##
    public void getResumePro(int resumeId, Subscriber subscriber)
    {
        // Reads the project section for the given int resumeId.
        mApi.getResumePro(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 添加简历-项目经验条目 ##
    public void addResumeProItem(int resumeId, ResumeProReq reqData, Subscriber subscriber)
    {
        // The wrapper is addResumeProItem, while the Api method is addResumePro.
        mApi.addResumePro(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改简历-项目经验条目 ##
    public void modifyResumeProItem(int resumeId, String projectId, ResumeProReq reqData, Subscriber subscriber)
    {
        // projectId is a String, while resumeId stays an int.
        mApi.modifyResumePro(resumeId, projectId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除简历项目经验条目 ##
    public void deleteResumeProItem(int resumeId, String projectId, Subscriber subscriber)
    {
        // Removes one project entry, identified by both ids.
        mApi.deleteResumePro(resumeId, projectId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-教育经历 ##
    public void getResumeEdu(int resumeId, Subscriber subscriber)
    {
        // Reads the education section.
        mApi.getResumeEdu(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 新增简历教育经历 ##
    public void addResumeEdu(int resumeId, ResumeEduReq reqData, Subscriber subscriber)
    {
        // The ResumeEduReq body is forwarded unchanged.
        mApi.addResumeEdu(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改-简历教育经历 ##
    public void modifyResumeEdu(int resumeId, String eduId, ResumeEduReq reqData, Subscriber subscriber)
    {
        // eduId identifies the entry to overwrite inside the given resume.
        mApi.modifyResumeEdu(resumeId, eduId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除-简历教育经历 ##
    public void deleteResumeEdu(int resumeId, String eduId, Subscriber subscriber)
    {
        // Same two-id delete pattern as the other sections.
        mApi.deleteResumeEdu(resumeId, eduId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-求职意向信息 ##
    public void getResumeIntent(int resumeId, Subscriber subscriber)
    {
        // Reads the older, non-V2 intent data. getResumeIntentV2 further down calls a separate Api
        // method.
        mApi.getResumeIntent(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 新增时 添加-简历-求职意向信息 ##
    public void addResumeIntent(int resumeId, ResumeIntentReq reqData, Subscriber subscriber)
    {
        // The non-V2 add. addResumeIntentV2 calls a different Api method with the same arguments.
        mApi.addResumeIntent(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 新增时 添加-简历-求职意向信息,with pathVariable-l V2 ##
    public void addResumeIntentV2(int resumeId, ResumeIntentReq reqData, Subscriber subscriber)
    {
        // Same arguments as addResumeIntent, sent to the V2 Api method.
        mApi.addResumeIntentV2(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 编辑简历-求职意向 ##
    public void saveResumeIntentV2(int resumeId, String id, ResumeIntentReq reqData, Subscriber subscriber)
    {
        // Unlike modifyResumeIntent, the V2 edit needs the intent's String id along with the
        // resume id.
        mApi.saveResumeIntentV2(resumeId, id, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 删除简历-求职意向 ##
    public void delResumeIntentV2(int resumeId, String id, Subscriber subscriber)
    {
        // The V2 delete takes the intent id. There is no non-V2 delete in this class.
        mApi.delResumeIntentV2(resumeId, id)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 查询简历-求职意向
    public void getResumeIntentV2(int resumeId, Subscriber subscriber)
    {
        // The V2 read. Its result type can differ from getResumeIntent's, so the subscriber must
        // match it.
        mApi.getResumeIntentV2(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 修改简历-求职意向信息 ##
    public void modifyResumeIntent(int resumeId, ResumeIntentReq reqData, Subscriber subscriber)
    {
        // Takes no intent id, so it updates the resume's intent as a whole rather than a single
        // entry.
        mApi.modifyResumeIntent(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-技能信息 ##
    public void getResumeSkillItem(int resumeId, Subscriber subscriber)
    {
        // The skill section is read, and written back further down, with the same ResumeSkillItem
        // type.
        mApi.getResumeSkillItem(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 添加-简历技能信息 ##
    public void addResumeSkillItem(int resumeId, ResumeSkillItem reqData, Subscriber subscriber)
    {
        // A ResumeSkillItem, the same type used for results, is sent as the request body.
        mApi.addResumeSkillItem(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 保存-编辑简历技能信息 ##
    public void modifyResumeSkillItem(int resumeId, String skillId, ResumeSkillItem reqData, Subscriber subscriber)
    {
        // The argument order is resume id, skill id, then the item.
        mApi.modifyResumeSkillItem(resumeId, skillId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除-简历技能信息条目 ##
    public void deleteResumeSkillItem(int resumeId, String skillId, Subscriber subscriber)
    {
        // Needs both ids, as in the other sections.
        mApi.deleteResumeSkillItem(resumeId, skillId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-培训经历 ##
    public void getResumeTrain(int resumeId, Subscriber subscriber)
    {
        // Reads the training section.
        mApi.getResumeTrain(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 新增-简历培训经历 ##
    public void addResumeTrain(int resumeId, ResumeTrainReq reqData, Subscriber subscriber)
    {
        // Forwards the ResumeTrainReq unchanged.
        mApi.addResumeTrain(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改-简历培训经历 ##
    public void modifyResumeTrain(int resumeId, String trainId, ResumeTrainReq reqData, Subscriber subscriber)
    {
        // trainId selects which entry is rewritten.
        mApi.modifyResumeTrain(resumeId, trainId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除-简历培训经历 ##
    public void deleteResumeTrain(int resumeId, String trainId, Subscriber subscriber)
    {
        // Same two-id delete pattern.
        mApi.deleteResumeTrain(resumeId, trainId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-获得证书信息 ##
    public void getResumeCert(int resumeId, Subscriber subscriber)
    {
        // Reads the certificate section.
        mApi.getResumeCert(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 新增-简历获得证书信息 ##
    public void addResumeCert(int resumeId, ResumeCertReq reqData, Subscriber subscriber)
    {
        // Forwards the ResumeCertReq unchanged.
        mApi.addResumeCert(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改-简历获得证书信息 ##
    public void modifyResumeCert(int resumeId, String certId, ResumeCertReq reqData, Subscriber subscriber)
    {
        // certId selects the certificate entry.
        mApi.modifyResumeCert(resumeId, certId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除-简历获得证书信息 ##
    public void deleteResumeCert(int resumeId, String certId, Subscriber subscriber)
    {
        // Same two-id delete pattern.
        mApi.deleteResumeCert(resumeId, certId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历-附件附言信息 ##
    public void getResumeAccessory(int resumeId, Subscriber subscriber)
    {
        // Reads the attachment section.
        mApi.getResumeAccessory(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 简历-附件附言添加 ##
    public void addResumeAccessory(int resumeId, ResumeAcceReq reqData, Subscriber subscriber)
    {
        // Forwards the ResumeAcceReq unchanged.
        mApi.addResumeAccessory(resumeId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改-简历附件附言 ##
    public void modifyResumeAccessory(int resumeId, String accessoryId, ResumeAcceReq reqData, Subscriber subscriber)
    {
        // accessoryId selects the entry to change.
        mApi.modifyResumeAccessory(resumeId, accessoryId, reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除-简历附件附言 ##
    public void deleteResumeAccessory(int resumeId, String accessoryId, Subscriber subscriber)
    {
        // Same two-id delete pattern.
        mApi.deleteResumeAccessory(resumeId, accessoryId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 简历-上传简历文件到简历附件附言 ##
    public void uploadResumeFile(String type, MultipartBody.Part resumeFile, Subscriber subscriber)
    {
        // The caller builds the multipart part, including its file and content type. This method
        // only forwards it with type.
        mApi.uploadResumeFile(type, resumeFile)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
//#############################################################################


    //## 获取推荐工作列表 ##
    public void getRecommendJobList(boolean refresh, String viewFrom, String posNo, int page_no, int page_size, Subscriber subscriber)
    {
        // All five values go to the Api in the same order as this method's parameters.
        mApi.getRecommendJobList(refresh, viewFrom, posNo, page_no, page_size)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取推荐工作列表，增加非后台配置参数 ##
    public void getRecommendJobList(boolean refresh, int page_no, int page_size, Subscriber subscriber)
    {
        // Sends null for viewFrom and posNo. For example, (true, 2, 20, s) becomes (true, null,
        // null, 2, 20, s).
        getRecommendJobList(refresh, null, null, page_no, page_size, subscriber);
    }

    //## 获取推荐工作列表，实现cache缓存数据优先读取，然后才网络数据
    public void getRecommendJobListCacheFirst(boolean refresh, int page_no, int page_size, Subscriber subscriber)
    {
        // A list with one element. concatDelayError over it adds no ordering beyond that single
        // observable, and because there is no other source to wait for, its error is delivered
        // when it occurs.
        List<Observable<?>> listObservable = new ArrayList<>();

        // concat subscribes to the network request only after the cache observable completes, and
        // first() unsubscribes as soon as one item arrives. A cache hit therefore means no network
        // request is made. If the cache completes empty, the network result is used. If both are
        // empty, first() signals NoSuchElementException, and an error from the cache ends the
        // chain before the network is tried.
        Observable<?> oneObservable = Observable.concat(mApi.getRecommendJobListCache(),
                mApi.getRecommendJobList(refresh, null, null, page_no, page_size)).first();

        listObservable.add(oneObservable);

        // Both the cache read and the network fallback run on the new thread, and whichever item
        // wins is delivered on the main thread.
        Observable.concatDelayError(listObservable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 首页 工作列表 轮播广告 ##
    public void getPosIndexBanner(String pageConfigType, String fileName, String siteEn, Subscriber subscriber)
    {
        // Passes a fixed address literal as the first argument and a fixed 1 as the last, with the
        // caller's three values in between.
        mApi.getIndexPosBanner("https://api.example/logo/scrollV2", pageConfigType, fileName, siteEn, 1)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取首页通知 ##
    public void getIndexNoticeInterview(String cityEn, Subscriber subscriber)
    {
        // cityEn is forwarded unchanged.
        mApi.getIndexNoticeInterview(cityEn)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取历史搜索记录 ##
    public void getResearchHistory(int maxNum, Subscriber subscriber)
    {
        // maxNum goes to the Api's getSearchHistory. The wrapper is named getResearchHistory.
        mApi.getSearchHistory(maxNum)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除历史搜索记录 ##
    public void delSearchHistory(Subscriber subscriber)
    {
        // Clears all history in one call. Removing selected words is done by
        // delSearchHistoryWords.
        mApi.delSearchHistory()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 根据关键字搜索职位 ##
    public void searchPosByKey(String key, Subscriber subscriber)
    {
        // Runs without a lifecycle bound, so the result is delivered even if the calling screen is
        // gone.
        mApi.searchPosByKey(key)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 根据关键字搜索职位 ##
    public void searchPosByKey(String key, Subscriber subscriber, LifeCycleProvider lcp)
    {
        // Goes through composeToSubscribe, so the request is cut when lcp publishes DESTROY, and
        // the subscriber then gets onCompleted without a result.
        composeToSubscribe(mApi.searchPosByKey(key), lcp, subscriber);
    }


    //## 联想职位链接-搜索跳转  ##
    public void linkJobResearch(String key, Subscriber subscriber)
    {
        // The key is forwarded unchanged.
        mApi.linkJobResearch(key)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取职位详情 ##
    public void getJobPosDetail(String posNum, Boolean fromPerCenterRecommend, Subscriber subscriber)
    {
        // fromPerCenterRecommend is a boxed Boolean, so callers may pass null. This method
        // forwards it without unboxing.
        mApi.getJobPosDetail(posNum, fromPerCenterRecommend)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取合作项目下的 所有职位 ##
    public void getPosContractDetail(String posId, Subscriber subscriber)
    {
        // The second argument is fixed at 1.
        mApi.getPosContractDetail(posId, 1)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取招聘会列表 ##
    public void getJobFairList(String date, String ircArea, Subscriber subscriber)
    {
        // date and ircArea are both Strings, passed in that order.
        mApi.getJobFairList(date, ircArea)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取招聘会下的职位列表 ##
    public void getJobFairPosList(String fairId, String keyword, int pageNo, Subscriber subscriber)
    {
        // pageNo is forwarded as given. Paging state is kept by the caller.
        mApi.getJobFairPosList(fairId, keyword, pageNo)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取预约列表(招聘会或者职位) ##
    public void getJobFairOrJobPosReserve(String prodId, int comId, int posId, Subscriber subscriber)
    {
        // prodId, comId and posId are forwarded in that order.
        mApi.getJobFairOrJobPosReserve(prodId, comId, posId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 预约招聘会 ##
    public void reservationFair(String prodId, Subscriber subscriber)
    {
        // Reserves by product id only.
        mApi.reservationFair(prodId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 预约招聘会职位 ##
    public void reservationFairJob(String posId, Subscriber subscriber)
    {
        // posId is a String here, while the reserve-list query takes an int.
        mApi.reservationFairJob(posId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 申请职位 ##
    public void applyJobPos(String posId, String resumeId, Subscriber subscriber)
    {
        // The third argument is fixed to false, so this wrapper always sends the same value for
        // it.
        mApi.applyJobPos(posId, resumeId, false)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取公司基本信息 ##
    public void getComDetailInfo(String comIdStr, Subscriber subscriber)
    {
        // The company id is passed as a String.
        mApi.getComDetailInfo(comIdStr)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 关注公司基本信息 ##
    public void addAttentionCom(String comIdStr, String comName, Subscriber subscriber)
    {
        // Sends the company name along with its id.
        mApi.addAttentionCom(comIdStr, comName)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 取消关注公司基本信息 ##
    public void delAttentionCom(String followId, Subscriber subscriber)
    {
        // Takes the follow record's id, not the company id used when following.
        mApi.delAttentionCom(followId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取公司所有招聘的职位列表 ##
    public void getComJobList(String comIdStr, int pageNo, int pageSize, Subscriber subscriber)
    {
        // pageNo and pageSize are forwarded as given.
        mApi.getComJobList(comIdStr, pageNo, pageSize)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取同行招聘列表 ##
    public void getPeerRecruitList(String comIdStr, Subscriber subscriber)
    {
        // Takes only the company id.
        mApi.getPeerRecruitList(comIdStr)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取更多相似职位数据源 ##
    public void getSimilarPosList(String type, String posNo, String confuseComKeyword, String comId, int pageSize, Subscriber subscriber)
    {
        // Five values are forwarded in order. type, posNo, confuseComKeyword and comId are all
        // Strings, so a swap among them compiles.
        mApi.getSimilarPosList(type, posNo, confuseComKeyword, comId, pageSize)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 搜索公司数据源 ##
    public void getSearchComList(String keyword, int keywordType, String addressCodeList, int pageNo, Subscriber subscriber)
    {
        // keywordType is an int and addressCodeList is a single String, both passed through
        // unchanged.
        mApi.getSearchComList(keyword, keywordType, addressCodeList, pageNo)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取关注列表 ##
    public void getAttentionComList(int pageIndex, Subscriber subscriber)
    {
        // The page index is forwarded.
        mApi.getAttentionComList(pageIndex)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 收藏操作 ##
    public void doFavoritePosAction(String posIdStr, Subscriber subscriber)
    {
        // Favoriting and unfavoriting are two separate Api methods keyed by the same String
        // position id.
        mApi.doFavoritePosAction(posIdStr)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 取消收藏操作 ##
    public void unFavoritePosAction(String posIdStr, Subscriber subscriber)
    {
        // Uses the same id format as doFavoritePosAction.
        mApi.unFavoritePosAction(posIdStr)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 清除所有收藏数据操作 ##
    public void clearAllFavoritePos(Subscriber subscriber)
    {
        // Removes all favorites in one request, with no id list.
        mApi.clearAllFavoritePos()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取简历公开状态设置 ##
    public void getResumePublicSetting(Subscriber subscriber)
    {
        // Reads the setting that modifyResumePublicSetting writes.
        mApi.getResumePublicSetting()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改简历公开状态设置 ##
    public void modifyResumePublicSetting(int set, Subscriber subscriber)
    {
        // The Api method is modifyPublicSetting. The int set is forwarded unchanged.
        mApi.modifyPublicSetting(set)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取求职状态 ##
    public void getJobStatus(Subscriber subscriber)
    {
        // Reads the status that modifyJobStatus writes.
        mApi.getJobStatus()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改求职状态 ##
    public void modifyJobStatus(int status, Subscriber subscriber)
    {
        // The int status is forwarded unchanged.
        mApi.modifyJobStatus(status)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改简历推荐状态 ##
    public void modifyResRecommend(int flag, Subscriber subscriber)
    {
        // The int flag is forwarded unchanged.
        mApi.modifyResRecommend(flag)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 状态简历推荐状态 ##
    public void getResRecommendStatus(Subscriber subscriber)
    {
        // Reads the state written by modifyResRecommend.
        mApi.getResRecommendStatus()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 个人反馈提交 ##
    public void perFeedBack(String phoneStr, String feedbackText, String email, Subscriber subscriber)
    {
        // Three Strings are passed in the order phone, text, email.
        mApi.perFeedBack(phoneStr, feedbackText, email)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 个人 反馈提交
    public void submitFeedBack(FeedPerReq feedReqData, Subscriber subscriber)
    {
        // Unpacks seven getters from the request in a fixed order. The Api takes these
        // positionally, so the order here must match its parameters, and any new field must be
        // added in both places.
        mApi.submitFeedBack(
                feedReqData.getFeedbackPhone(),
                feedReqData.getFeedbackText(),
                feedReqData.getEmail(),
                feedReqData.getType(),
                feedReqData.getSubject(),
                feedReqData.getComUserId(),
                feedReqData.getComId()
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 刷新简历 ##
    public void refreshResumeStatus(int resumeId, Subscriber subscriber)
    {
        // Takes an int resumeId.
        mApi.refreshResumeStatus(resumeId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## APP浏览记录推荐 ##
    public void getRecordPosList(int type, int pageNo, Subscriber subscriber)
    {
        // type and pageNo are forwarded in that order.
        mApi.getRecordPosList(type, pageNo)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 上传用户头像 ##
    public void uploadUserAvatar(RequestBody resumeId, MultipartBody.Part userAvatar, Subscriber subscriber)
    {
        // resumeId arrives already wrapped as a RequestBody part, so the caller builds both
        // multipart pieces.
        mApi.uploadUserAvatar(resumeId, userAvatar)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取面试邀请详情 ##
    public void getInviteDetail(String inviteId, Subscriber subscriber)
    {
        // inviteId is a String.
        mApi.getInviteDetail(inviteId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除面试邀请详情 ##
    public void delInviteDetail(String inviteId, Subscriber subscriber)
    {
        // Uses the same inviteId format as getInviteDetail.
        mApi.delInviteDetail(inviteId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 收藏职位列表 ##
    public void getCollectPosListData(int pageNumber, Subscriber subscriber)
    {
        // pageNumber is forwarded unchanged.
        mApi.getCollectPosListData(pageNumber)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 预约职位列表 ##
    public void getReservePosData(int pageNumber, Subscriber subscriber)
    {
        // Same single-page parameter as the favorites list.
        mApi.getReservePosData(pageNumber)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 预约招聘会列表 ##
    public void getReserveFairData(int pageNumber, Subscriber subscriber)
    {
        // Same paging pattern.
        mApi.getReserveFairData(pageNumber)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取绑定手机号码，公司和专业版个人使用 ##
    public void getBindMobile(Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.getBindMobile()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 根据关键字搜索公司 ##
    public void linkCompanyByKey(String keyword, Subscriber subscriber)
    {
        // The keyword is forwarded unencoded.
        mApi.linkCompanyByKey(keyword)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 黑名单公司列表 ##
    public void getShieldComList(Subscriber subscriber)
    {
        // Reads the list that addShieldCompany and deleteShieldCompany change.
        mApi.getShieldComList()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 屏蔽公司 ##
    public void addShieldCompany(String com_id, Subscriber subscriber)
    {
        // com_id is a String.
        mApi.addShieldCompany(com_id)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除屏蔽公司 ##
    public void deleteShieldCompany(String com_id, Subscriber subscriber)
    {
        // Reverses addShieldCompany for the same com_id.
        mApi.deleteShieldCompany(com_id)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取消息通知数量 ##
    public void getNoticeCount(Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.getNoticeCount()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 通知消息-系统消息 ##
    public void getSysMessage(int pageNo, Long date, String comeFrom, Subscriber subscriber)
    {
        // Sets needMarkHasSeen to true. For example, getSysMessage(1, d, c, s) is the same as
        // getSysMessage(1, d, c, true, s).
        getSysMessage(pageNo, date, comeFrom, true, subscriber);
    }

    //## 通知消息-系统消息 ##
    public void getSysMessage(int pageNo, Long date, String comeFrom, boolean needMarkHasSeen, Subscriber subscriber)
    {
        // The Api takes comeFrom before date, the reverse of this method's parameter order. Keep
        // the swap if either signature changes.
        mApi.getSysMessage(pageNo, comeFrom, date, needMarkHasSeen)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 通知消息-谁看过我
    public void getSawMeList(int pageNo, boolean setReadFlag, Subscriber subscriber)
    {
        // setReadFlag is forwarded, so the caller chooses whether this fetch marks items as read.
        mApi.getSawMeList(pageNo, setReadFlag)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 通知消息-关心我
    public void getCareListData(int pageNo, long date, Subscriber subscribe)
    {
        // date is a primitive long here, so it cannot be null, unlike the boxed Long in
        // getSysMessage. The Api method is getCareMsgList.
        mApi.getCareMsgList(pageNo, date)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    //## 通知消息-面试通知信息列表 ##
    public void getInterViewListData(int pageNo, Subscriber subscriber)
    {
        // The Api method is getInviteList.
        mApi.getInviteList(pageNo)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 通知消息-系统消息详情 ##
    public void getSysMsgDetail(String msgId, Subscriber subscriber)
    {
        // msgId is a String.
        mApi.getSysMsgDetail(msgId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除通知-系统消息详情 ##
    public void delSysMsgDetail(String msgId, Subscriber subscriber)
    {
        // Uses the same msgId as getSysMsgDetail.
        mApi.delSysMsgDetail(msgId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 获取通知消息设置 ##
    public void getNoticeMsgSetting(Subscriber subscriber)
    {
        // Reads the settings that modifyNoticeMsgSetting writes.
        mApi.getNoticeMsgSetting()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改通知消息设置,增加勿扰模式数据 ##
    public void modifyNoticeMsgSetting(NoticeTimerCommand data, Subscriber subscriber)
    {
        // Unpacks fifteen getters from NoticeTimerCommand, in this exact order, into the Api's
        // positional parameters. Two neighboring values of the same type could trade places
        // without a compile error, so the Api's parameter list must be checked when editing this
        // list.
        mApi.modifyNoticeMsgSetting(data.getComSendMsg(),
                data.getComRefuse(),
                data.getComIssuancePos(),
                data.getInterviewPos(),
                data.getIrcOnlineBegin(),
                data.getComSeemeFlag(),
                data.getRecommendYourLikePosMsgFlag(),//喜欢职位消息
                data.getRecommendRelatedPosMsgFlag(),//相关职位消息
                data.getInteractMsgFlag(),
                data.getNoDisturbFlag(),
                data.getNoDisturbBeginTime(),
                data.getNoDisturbEndTime(),
                data.getRecommendPosMsgFlag(),
                data.getRecommendComChatFlag(),
                data.getRecommendPosFromHuntingFlag())
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 版本更新检测 ##
    public void checkVersionUpdate(String versionCode, Subscriber subscriber)
    {
        // Passes a fixed address literal and the literal "android" ahead of the caller's
        // versionCode.
        mApi.checkVersionUpdate("https://api.example/app/versionCode", "android", versionCode)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 访问链接行为日志记录 ##
    public void takeBehaviorLog(String eventType, String eventId, String uuid, Map<String, String> params)
    {
        // Sends a fixed address literal with the caller's event values and parameter map. No
        // subscriber is taken from the caller.
        mApi.takeBehaviorLog("https://api.example/log/behavior", eventType, eventId,
                uuid, params)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion and results are ignored, and errors are only printed to standard
                    // error. A failed log upload never reaches application code.
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override public void onNext(String result) {}
                });
    }

    //## 访问链接行为日志记录 ##企业版
    public void takeBehaviorLogCom(String eventType, String eventId, String uuid, Map<String, String> params)
    {
        // Same fire-and-forget handling as takeBehaviorLog, but calls takeBehaviorLogCom, which
        // takes no address argument from here.
        mApi.takeBehaviorLogCom( eventType, eventId,
                uuid, params)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // As in takeBehaviorLog, only errors are printed and nothing is returned to
                    // the caller.
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override public void onNext(String result) {}
                });
    }


    //## 获取个人自定义预设消息  ##
    public void getPerTemplate(Subscriber subscriber)
    {
        // Reads the templates that the three methods below create, modify and delete.
        mApi.getPerTemplate()
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 创建个人自定义预设消息条目  ##
    public void createPerTemplateMsgItem(String content, Subscriber subscriber)
    {
        // content is sent as given.
        mApi.createPerTemplateMsgItem(content)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 修改个人自定义预设消息条目  ##
    public void modifyPerTemplateMsgItem(String itemId, String content, Subscriber subscriber)
    {
        // itemId comes first, then content. Both are Strings.
        mApi.modifyPerTemplateMsgItem(itemId, content)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 删除个人自定义预设消息条目  ##
    public void deletePerTemplateMsgItem(String itemId, Subscriber subscriber)
    {
        // Removes by itemId.
        mApi.deletePerTemplateMsgItem(itemId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 置顶个人自定义预设消息条目 ##
    public void topPerTemplateMsgItem(String itemId, boolean flag, Subscriber subscriber)
    {
        // flag is forwarded, so the same call pins or unpins.
        mApi.topPerTemplateMsgItem(itemId, flag)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 个人版沟通列表 ##
    public void getPerConversationList(int pageNo, String firstFromSource, Subscriber subscriber)
    {
       // Fixes pageSize at 200. For example, (3, src, s) becomes (3, 200, src, s).
       getPerConversationList(pageNo, 200, firstFromSource, subscriber);
    }


    //## 个人版沟通列表 ##分页
    public void getPerConversationList(int pageNo, int pageSize, String firstFromSource, Subscriber subscriber)
    {
        // Logs at error level on every call. With the default size and page 2, it writes
        // page=2,pageSize=200 under the tag getPerConversationList.
        Log.e("getPerConversationList", String.format("page=%s,pageSize=%s", pageNo, pageSize));
        mApi.getPerConversationList(pageNo, pageSize, firstFromSource)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 个人版沟通列表 沟通会话详情  ##
    public void getPerSessionDetail(String sessionId, boolean withHis, Subscriber subscriber)
    {
        // withHis is forwarded unchanged.
        mApi.getPerSessionDetail(sessionId, withHis)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 沟通列表删除沟通会话 ##
    public void deletePerConversation(String sessionId, Subscriber subscriber)
    {
        // Removes by session id.
        mApi.deletePerConversation(sessionId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 沟通列表置顶沟通会话 ##
    public void topPerConversation(String sessionId, boolean flag, Subscriber subscriber)
    {
        // flag is forwarded, so one call both pins and unpins.
        mApi.topPerConversation(sessionId, flag)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取 企业HR 列表 ##
    public void getComHrList(String comId, String posId, Subscriber subscriber)
    {
        // comId and posId are both Strings, passed in that order.
        mApi.getComHrList(comId, posId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 沟通列表更新沟通职位、HR信息 ##
    public void updateChatPosParams(String conversationId, String posId, Subscriber subscriber)
    {
        // The Api method is updateChatJobParams. conversationId comes first.
        mApi.updateChatJobParams(conversationId, posId)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 发送沟通消息  ##
    public void uploadPerChatMsg(ChatMsgReq req, Subscriber subscriber)
    {
        // The ChatMsgReq is forwarded unchanged.
        mApi.uploadPerChatMsg(req)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


//#############################################################################
                //## 个人版 和 企业版 合并的账号登录及注册等功能 ##


    //## 通过登录注册密码登录企业 ##
    public void loginCom(LoginReqCom reqData, Subscriber subscriber)
    {
        // LoginReqCom is forwarded as is.
        mApi.loginCom(reqData)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 使用token登录(企业HR登录) ##
    public void loginByTokenCom(Subscriber subscriber)
    {
        // Passes null as the only argument, like tokenLogin.
        mApi.loginByTokenCom(null)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 使用token登录(企业HR登录)(string) ##
    public void loginByTokenComStr(Subscriber subscriber)
    {
        // Same null argument, through loginByTokenComStr.
        mApi.loginByTokenComStr(null)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 根据关键字获取推荐职位列表 ##
    public void getPosAssociationList(String keyWord, Subscriber subscriber)
    {
        // The keyword is forwarded unencoded.
        mApi.getPosAssociationList(keyWord)
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 企业版-职位沟通页面，获取当前职位列表，处于进行中的职位  ##
    public void getCurrentPositionList(Subscriber subscriber) {
        // Passes the literal "ongoing", page 1, a fixed -1 and false. getSortPositionList sends
        // the same values except true as the last argument.
        mApi.getPosManageList("ongoing", 1, -1, false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 根据关键字搜索简历 ##
    public void searchResumeByKey(String key, Subscriber subscriber)
    {
        // Runs without a lifecycle bound.
        mApi.searchResumeByKey(key)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 根据关键字搜索简历 ##
    public void searchResumeByKey ( String key, Subscriber subscriber, LifeCycleProvider lcp)
    {
        // Bound to DESTROY through bindLifeCycle directly, which has the same effect as
        // composeToSubscribe.
        bindLifeCycle(mApi.searchResumeByKey(key), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 获取职位推荐简历 ##
    public void getRecommandResume ( int positionId, int pageNum, Subscriber subscriber)
    {
        // Sets simpleReturn to false, viewFrom to 0 and recentDays to 7. For example, (12, 3, s)
        // becomes (12, false, 0, 3, 7, s).
        getRecommandResume(positionId, false, 0, pageNum, 7 ,subscriber);
    }

    //## 获取职位推荐简历 ##
    public void getRecommandResume(int posId, boolean simpleReturn, int viewFrom, int pageNum, int recentDays, Subscriber subscriber)
    {
        // All five values are forwarded in this order.
        mApi.getRecommandResume(posId, simpleReturn, viewFrom, pageNum, recentDays)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取职位推荐简历 ##
    public void getRecommandResume ( int positionId, int pageNum, int recentDays, Subscriber subscriber, LifeCycleProvider lcp)
    {
        // Keeps simpleReturn false and viewFrom 0 but takes recentDays from the caller, and it
        // stops on DESTROY.
        bindLifeCycle(mApi.getRecommandResume(positionId, false, 0, pageNum, recentDays), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 获取职位推荐简历 ##
    public void getRecommandResume(int posId, boolean simpleReturn, int viewFrom, int pageNum, int recentDays, Subscriber subscriber, LifeCycleProvider lcp)
    {
        // The fully parameterized form, cut on DESTROY.
        bindLifeCycle(mApi.getRecommandResume(posId, simpleReturn, viewFrom, pageNum, recentDays), LifeCycleEvent.DESTROY, lcp, subscriber);
    }


    //## 获取推荐简历的验证 ##
    public void checkResume(String resumeIds, String perUserNames, String sourceIds, String modType, Subscriber subscriber)
    {
        // All four Strings are positional, and a swap would compile silently.
        mApi.checkResume(resumeIds, perUserNames, sourceIds, modType)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取推荐简历的验证 ##
    public void checkResume(String resumeIds, String perUserNames, String modType, Subscriber subscriber)
    {
        // Sends null for sourceIds, so (r, u, m, s) becomes (r, u, null, m, s) in the
        // four-argument form.
        mApi.checkResume(resumeIds, perUserNames, null, modType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 企业版-投递-推荐-简历详情[新]
    public void getResumeDetailCom( String resumeId, String modType, int positionId,
                                   String sourceIds, Subscriber subscriber)
    {
        // Wraps the single position id in a new list, so 42 becomes [42], because the Api takes a
        // list.
        ArrayList<Integer> posIds = new ArrayList<>();
        posIds.add(positionId);

        // Passes a fixed 0, an empty string, and null for both clickWhat and score.
        mApi.getResumeDetailCom(resumeId, modType, 0, sourceIds, "", posIds, null, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 企业版-推荐-简历详情[新] ##
    public void getRecommendResumeDetailCom ( String resumeId, String modType, int positionId,
                                              String sourceIds, String clickWhat, Float score, Subscriber subscriber)
    {
        // A new list is built on each call, so the caller's int is never shared.
        ArrayList<Integer> posIds = new ArrayList<>();
        posIds.add(positionId);

        // Same request as getResumeDetailCom except that clickWhat and score are passed through.
        mApi.getResumeDetailCom(resumeId, modType, 0, sourceIds, "", posIds, clickWhat, score)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 企业版-推荐-简历详情[新] ##
    public void getRecommendResumeDetailCom ( String resumeId, String modType, int positionId,
                                  String sourceIds, String clickWhat, Float score, Subscriber subscriber, LifeCycleProvider lcp)
    {
        // Same list wrapping, with the request bound to DESTROY.
        ArrayList<Integer> posIds = new ArrayList<>();
        posIds.add(positionId);

        // Uses the same fixed 0 and empty-string arguments as getResumeDetailCom.
        bindLifeCycle(mApi.getResumeDetailCom(resumeId, modType, 0, sourceIds, "", posIds, clickWhat, score),
                LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 申请简历查看身份的验证和补充 ##
    public void viewContactInfo(ViewContactInfoReq req, Subscriber subscriber)
    {
        // The request object is forwarded unchanged.
        mApi.viewContactInfo(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 企业版查看简历可查看点数 ##
    public void checkRemanentPoint(Subscriber subscriber)
    {
        // Runs without a lifecycle bound.
        mApi.checkRemanentPoint().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 企业版查看简历可查看点数 ##
    public void checkRemanentPoint( LifeCycleProvider lcp, Subscriber subscriber)
    {
        // The same request, cut on DESTROY. The provider comes first in this overload.
        bindLifeCycle(mApi.checkRemanentPoint(), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 获取可查看数据源 ##
    public void dealResume(ArrayList<DealResumeReq> req, Subscriber subscriber)
    {
        // The list is forwarded unchanged.
        mApi.dealResume(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 简历收藏搜藏 ##
    public void addCollect(AddCollectReq req, Subscriber subscriber)
    {
        // Forwards the request body unchanged.
        mApi.addCollect(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 简历取消收藏 ##
    public void deleteCollect(String resumeId, DeleteCollectReq req, Subscriber subscriber)
    {
        // resumeId and the request body are both sent.
        mApi.deleteCollect(resumeId, req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取职位详情 ##
    public void getPosInfo(String posId, Subscriber subscriber)
    {
        // posId is a String here, while getPosDetail takes an int.
        mApi.getPosInfo(posId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 发送面试邀请 ##
    public void inviteInterview(InviteInterviewReq data, String modType, Subscriber subscriber)
    {
        // Wraps one invitation in a new list, because the Api takes a list.
        ArrayList<InviteInterviewReq> list = new ArrayList<>();
        list.add(data);

        // The first argument is fixed at 3, and modType comes from the caller.
        mApi.inviteInterview(3, modType,list).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 收到简历 ##
    public void getResumeListReceived(Map<String, String> data, Subscriber subscriber)
    {
        // The caller's map becomes the request parameters as given.
        mApi.getResumeListReceived(data).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 已购简历 ##
    public void getBoughtResumeList(Map<String, String> data, Subscriber subscriber)
    {
        // Writes receiveType into the map the caller passed. The caller's map is changed, and any
        // value it held for that key is replaced with "-1".
        data.put("receiveType", "-1");
        mApi.getBoughtResumeList(data).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 上传企业logo ##
    public void uploadComAvatar(MultipartBody.Part comAvatar, LifeCycleProvider lcp, Subscriber subscriber)
    {
        // The first argument is fixed to the literal "com_logo". This upload exists only in the
        // lifecycle-bound form.
        bindLifeCycle(mApi.uploadPictures("com_logo", comAvatar), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 获取企业设置 ##
    public void getComSetting(Subscriber subscriber)
    {
        mApi.getComSetting().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取企业设置 ##
    public void getComSetting(Subscriber subscriber, LifeCycleProvider lcp)
    {
        bindLifeCycle(mApi.getComSetting(), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 设置企业设置 ##
    public void setComSetting(boolean flag, Subscriber subscriber)
    {
        // Builds a one-entry body keyed publishMsgAllow, so true sends {publishMsgAllow=true}.
        Map<String, Boolean> map = Maps.newHashMap();
        map.put("publishMsgAllow", flag);

        mApi.setComSetting(map).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }


    //## 退出登录 ##
    public void logoutAccountCom(Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.logoutAccountCom().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 注销账号 ##
    public void cancelAccountCom ( Subscriber subscriber)
    {
        // Takes no arguments and calls cancelAccountCom, a separate Api method from
        // logoutAccountCom.
        mApi.cancelAccountCom().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    /**
     * userId and comId are ints, sent with the old password in that order.
     */
    public void verifyPwd( int userId, int comId, String oldPwd, Subscriber subscriber)
    {
        mApi.verifyPwd(userId, comId, oldPwd).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    /**
     * Forwards the ResetPwdComReq unchanged.
     */
    public void resetPwd(ResetPwdComReq req, Subscriber subscriber) {
        mApi.resetPwd(req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 企业版获取简历搜藏列表 ##
    public void getResumeCollectList(int pageNo, Subscriber subscriber)
    {
        // pageNo is forwarded.
        mApi.getResumeCollectList(pageNo).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 企业版获取job广场列表 ##
    public void getPosManageList(String position, int pageNo, Subscriber subscriber, LifeCycleProvider lcp)
    {
        // Passes null as the third argument, where getCurrentPositionList passes -1.
        bindLifeCycle(mApi.getPosManageList(position, pageNo, null, false), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 获取Pos的详细信息 ##
    public void getPosDetail(int posId, Subscriber subscriber)
    {
        mApi.getPosDetail(posId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 暂停pos ##
    public void pausePos(int posId, Subscriber subscriber)
    {
        // Wraps the id in a list stored under posIds. For example, 7 is sent as {posIds=[7]}.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(posId);
        Map<String, ArrayList<Integer>> map = new HashMap<>();
        map.put("posIds", list);

        mApi.pausePos(map).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 刷新pos ##
    public void republishPos(int posId, Subscriber subscriber)
    {
        // Unlike pausePos, the list is sent bare, with no posIds key.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(posId);

        mApi.republishPos(list).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 删除pos ##
    public void deletePos(int posId, Subscriber subscriber)
    {
        // Takes a single int id, with no list.
        mApi.deletePos(posId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 批量刷新 ##
    public void refreshPos( ArrayList<Integer> posIds, Subscriber subscriber)
    {
        // The caller's list is forwarded as is.
        mApi.refreshPos(posIds).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 发布职位(新接口) ##
    public void savePosition(SavePositionReq req, Subscriber subscriber)
    {
        // Forwards the SavePositionReq unchanged.
        mApi.savePosition(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 修改职位 ##
    public void modifyPosJob(int posId, PosDetailResult result, Subscriber subscriber)
    {
        // A PosDetailResult, a result type, is reused as the request body.
        mApi.modifyPosJob(posId, result).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取职位的类型 ##
    public void getPosNameType(String posName, int guessNum, Subscriber subscriber)
    {
        // guessNum is forwarded unchanged.
        mApi.getPosNameType(posName, guessNum).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 发布职位时的发布验证 ##
    public void postCheck ( Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.postCheck().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取部门列表 ##
    public void getDepartmentList(Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.getDepartmentList().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取历史联系人列表 ##
    public void getHistoricalContactsList(Subscriber subscriber)
    {
        // Reads the list from which deleteContact removes entries.
        mApi.getHistoricalContactsList().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 删除联系人 ##
    public void deleteContact(int contactId, Subscriber subscriber)
    {
        // contactId is an int.
        mApi.deleteContact(contactId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取通讯录 ##
    public void getComInfo(Subscriber subscriber)
    {
        // Reads the data that modifyComInfo writes.
        mApi.getComInfo().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 修改通讯录 ##
    public void modifyComInfo(ModifyComInfoReq req, Subscriber subscriber)
    {
        // Forwards the ModifyComInfoReq unchanged.
        mApi.modifyComInfo(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取面试管理列表 ##
    public void getInterviewManageList(int pageNo, String startDate, String endDate, Subscriber subscriber)
    {
        // Both dates are Strings, passed with no formatting here.
        mApi.getInterviewManageList(pageNo, startDate, endDate).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 面试邀请标记 ##
    public void changeInterviewMarker(ArrayList<ChangeInterviewMarkerReq> req, Subscriber subscriber)
    {
        // The list is forwarded unchanged.
        mApi.changeInterviewMarker(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取微招聘列表 ##
    public void getWeiRecruitmentList ( int comId, Subscriber subscriber)
    {
        // comId is an int.
        mApi.getWeiRecruitmentList(comId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取 和我相关的人列表 ##
    public void getNoticeComListData ( String query, Subscriber subscriber)
    {
        // Builds the request address by joining RetrofitClient.BASE_URL, com/seeme, a question
        // mark and query. For example, a query of page=1 gives BASE_URL followed by
        // com/seeme?page=1. query must not start with a question mark and is not encoded here.
        mApi.getNoticeComListData(RetrofitClient.BASE_URL+"com/seeme"+"?"+query).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取 和我相关的人消息 ##
    public void getTongComNotice ( int page, Subscriber subscriber)
    {
        // page is forwarded unchanged.
        mApi.getTongComNotice(page).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取企业系统通知 ##
    public void getComNotice ( LifeCycleProvider lifeCycleProvider, Subscriber subscriber)
    {
        // Exists only in the lifecycle-bound form, cut on DESTROY, and calls the Api's
        // getSysComNotice.
        bindLifeCycle(mApi.getSysComNotice(), LifeCycleEvent.DESTROY, lifeCycleProvider, subscriber);
    }

    //## 获取最近访问联系人列表 ##
    public void getRecentMsg ( Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.getRecentMsg().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 邮箱验证码验证 ##
    public void verifyEmailModify ( String email, String verifyCode, Subscriber subscriber)
    {
        // The VerifyEmailReq constructor takes verifyCode before email, the reverse of this
        // method's parameters.
        mApi.verifyEmailModify(new VerifyEmailReq(verifyCode, email))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 手机号验证码验证 ##
    public void verifyMobileModify (String mobile, String verifyCode,
                                   String verifyToken, Subscriber subscriber)
    {
        // Uses the same Api call as verifyEmailModify, but with the four-argument VerifyEmailReq
        // constructor: mobile, code, token and a fixed 1.
        mApi.verifyEmailModify(new VerifyEmailReq(mobile, verifyCode, verifyToken, 1))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取 含变量的回复列表 ##
    public void getComTemplateMsgList ( Subscriber subscriber)
    {
        // The Api method is getComTemplate.
        mApi.getComTemplate().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 创建 含变量的回复 ##
    public void createTemplateMsgItem (String content, Subscriber subscriber)
    {
        // Wraps content in a one-entry map under the key content.
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);

        mApi.createTemplateMsgItem(map).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 修改 含变量的回复 ##
    public void modifyTemplateMsgItem (String content, String relyId, Subscriber subscriber)
    {
        // Sets only content, so the Api receives a request whose other fields keep their defaults.
        ModifyRelyTemplateReq req = new ModifyRelyTemplateReq();
        req.setContent(content);

        // relyId is passed to the Api separately from the body.
        mApi.modifyTemplateMsgItem(relyId, req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 删除 含变量的回复 ##
    public void deleteTemplateMsgItem (String relyId, Subscriber subscriber)
    {
        // Removes by relyId.
        mApi.deleteTemplateMsgItem(relyId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 置顶 含变量的回复 ##
    public void topTemplateMsgItem ( String relyId, boolean flag, Subscriber subscriber)
    {
        // Uses the same Api call as modifyTemplateMsgItem but sets only topFlag, so pinning and
        // editing share one endpoint with differently filled bodies.
        ModifyRelyTemplateReq req = new ModifyRelyTemplateReq();
        req.setTopFlag(flag);

        mApi.modifyTemplateMsgItem(relyId, req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 沟通列表 企业版 ##
    public void getComConversationList ( int pageNum, Subscriber subscriber)
    {
        // pageNum is forwarded unchanged.
        mApi.getComConversationList(pageNum).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }


    //## 沟通列表 企业版 with cache first##
    public void getComConversationCacheAndNetWork ( int pageNum, Subscriber subscriber)
    {
        // A one-element list, as in getRecommendJobListCacheFirst.
        List<Observable<?>> list = new ArrayList<>();

        // There is no first() here, so concat emits every cache item and then every network item.
        // The subscriber's onNext can run for cached data and again for fresh data, and it has to
        // handle both. An error from the cache stops the chain before the network request starts.
        Observable<?> ob = Observable.concat(mApi.getComConversationListCache(pageNum),
                                              mApi.getComConversationList(pageNum));

        list.add(ob);

        // Both sources are subscribed on the new thread, and every item, cached or fresh, is
        // delivered on the main thread.
        Observable.concatDelayError(list)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }


    //## 获取会话详情 企业版 ##
    public void getComConversationSession ( String sessionId, boolean withHis,
                                            Subscriber subscriber)
    {
        // withHis is forwarded unchanged.
        mApi.getComConversationSession(sessionId, withHis).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 保存沟通会话 企业版 ##
    public void saveConversationSession ( String sessionId, InviteParams params,
                                          Subscriber subscriber)
    {
        // InviteParams is sent with the session id.
        mApi.saveConversationSession(sessionId, params).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 删除沟通会话 企业版 ##
    public void deleteComConversation ( String sessionId, Subscriber subscriber)
    {
        // Removes by sessionId.
        mApi.deleteComConversation(sessionId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 置顶 沟通会话 企业版 ##
    public void topComConversation ( String sessionId, boolean flag, Subscriber subscriber)
    {
        // Wraps flag in a one-entry map under topFlag, so false sends {topFlag=false}.
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("topFlag", flag);

        mApi.topComConversation(sessionId, map).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 上传 消息内容 企业版 ##
    public void uploadComConversation ( ChatMsgReq req, Subscriber subscriber)
    {
        // The Api method is uploadComChatMsg.
        mApi.uploadComChatMsg(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取面试信息 临时对象 企业版 ##
    public void getComChatMsgHistory ( String conversationId, Subscriber subscriber)
    {
        // The second argument is fixed at 1.
        mApi.getComChatMsgHistory(conversationId, 1).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取群发信息 临时对象 企业版 ##
    public void getComChatMsgMassHistory ( int massId, int pageNo, Subscriber subscriber)
    {
        // massId and pageNo are both ints, passed in that order.
        mApi.getComChatMsgMassHistory(massId, pageNo).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 反馈提交 企业版 ##
    public void feedBackCom ( FeedComReq req, Subscriber subscriber)
    {
        // Forwards the FeedComReq unchanged.
        mApi.feedBackCom(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 个人是否已经接收到了企业版所发送的面试邀请 ##
    public void checkInviteStatus ( String modType, String resumeIds, Subscriber subscriber)
    {
        // The first argument is fixed at 3, the same value inviteInterview sends.
        mApi.checkInviteStatus(3, modType, resumeIds).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 文件下载 ##
    public void downloadFile( String fileUrl, Subscriber subscriber)
    {
        // Subscribes on the io scheduler and delivers on the main thread. A large body is handed
        // to the subscriber on the main thread.
        mApi.downloadFile(fileUrl).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取对方昵称和用户信息 ##
    public void getContactNickName ( Subscriber subscriber, LifeCycleProvider lcp)
    {
        // Calls the same Api method as getUserInfo, bound to DESTROY.
        bindLifeCycle(mApi.getUserInfo(), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 获取对方昵称和用户信息 ##
    public void getContactNickName ( Subscriber subscriber)
    {
        // The same request as getUserInfo, with io-then-main scheduling.
        mApi.getUserInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 行为日志 ##
    public void behaviorLog ( String cmd, String accessType, String perUserId, Subscriber subscriber)
    {
        // All three Strings are positional.
        mApi.behaviorLog(cmd, accessType, perUserId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取销售人员的相关信息 ##
    public void getSalesInfo (Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.getSalesInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 个人版获取用户的信息 ##
    public void getUserInfo (Subscriber subscriber)
    {
        // The same Api call as getContactNickName without a provider.
        mApi.getUserInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 普通修改邮箱短信验证码 ##
    public void verifyCommonSmsCode (String mobile, String verifyCode, String mode,
                                     Subscriber subscriber)
    {
        // mode is forwarded unchanged.
        mApi.verifyCommonSmsCode(mobile, verifyCode, mode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 修改个人用户手机号 ##
    public void modifyComUserMobile (String mobile, String verifyToken,
                                     Subscriber subscriber)
    {
        // Builds the body from mobile and verifyToken, in the constructor's order.
        ModifyMobileReq req = new ModifyMobileReq(mobile, verifyToken);
        mApi.modifyComUserMobile(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 验证邮箱是否可用 ##
    public void verifyEmailActivate (String email, String verifyCode, Subscriber subscriber)
    {
        // email and verifyCode are both Strings, passed in that order.
        mApi.verifyEmailActivate(email, verifyCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 更新用户信息 ##
    public void updateUserInfo (UserInfoResult req, Subscriber subscriber)
    {
        // A UserInfoResult, a result type, is sent as the body.
        mApi.updateUserInfo(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 验证企业名称 ##
    public void verifyComName (String comName, Subscriber subscriber)
    {
        // The name is forwarded unchanged.
        mApi.verifyComName(comName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 验证企业用户名 ##
    public void verifyComUserName (String userName, Subscriber subscriber)
    {
        // Same io-then-main pattern.
        mApi.verifyComUserName(userName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 验证企业邮箱 ##
    public void verifyComEmail (String email, Subscriber subscriber)
    {
        // The address is forwarded unchanged.
        mApi.verifyComEmail(email).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 用户注册新 ##
    public void registerCom (RegisterComReq req, Subscriber subscriber)
    {
        // Forwards the RegisterComReq unchanged.
        mApi.registerCom(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 验证邮箱是否可用new ##
    public void verifyComEmailActivate (String email, Subscriber subscriber)
    {
        // Takes only the address, unlike verifyEmailActivate.
        mApi.verifyComEmailActivate(email).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 验证后台简称 ##
    public void verifyComShortName (String comName, Subscriber subscriber)
    {
        // The check for the same value that updateComShortName saves.
        mApi.verifyComShortName(comName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 修改后台简称 ##
    public void updateComShortName (String comName, Subscriber subscriber)
    {
        // Wraps the name in a one-entry map under shortName.
        Map<String, String> maps = Maps.newHashMap();
        maps.put("shortName", comName);

        mApi.updateComShortName(maps).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取排序的进行中职位列表 ##
    public void getSortPositionList ( Subscriber subscriber)
    {
        // Same values as getCurrentPositionList except true as the last argument.
        mApi.getPosManageList("ongoing", 1, -1, true)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 获取排序的进行中职位列表 ##
    public void getSortPositionList ( LifeCycleProvider lcp, Subscriber subscriber)
    {
        // The same request, cut on DESTROY.
        bindLifeCycle(mApi.getPosManageList("ongoing", 1, -1, true), LifeCycleEvent.DESTROY, lcp, subscriber);
    }

    //## 更新推荐简历所需要的权重项 ##
    public void updateRecommandSuit ( String suitType, Map<String, Integer> params, Subscriber subscriber)
    {
        // suitType and the integer map are forwarded unchanged.
        mApi.updateRecommandSuit(suitType, params).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 新增资质证书 ##
    public void uploadExtraLicence ( MultipartBody.Part body, Subscriber subscriber)
    {
        // The caller builds the multipart part.
        mApi.uploadExtraLicence(body).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 增加Pos自动刷新计划 ##
    public void addPosRefreshPlan ( RefreshPosPlanReq req, Subscriber subscriber)
    {
        // Forwards the RefreshPosPlanReq unchanged.
        mApi.addPosRefreshPlan(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 商城--订单列表 ##
    public void getOrdersList ( int pageNo, int pageSize, Subscriber subscriber)
    {
        // pageNo and pageSize are forwarded.
        mApi.getOrdersList(pageNo, pageSize).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 商城--企业版／个人版服务列表 ##
    public void getServicesList ( String mType, Subscriber subscriber)
    {
        // mType is forwarded unchanged.
        mApi.getServicesList(mType).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 商城-提交服务 ##
    public void addServicesOrder ( ServicesOrdersReq req, Subscriber subscriber)
    {
        // Forwards the ServicesOrdersReq unchanged.
        mApi.addServicesOrder(req).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 商城-获得订单详情 ##
    public void getServicesOrderInfo ( String orderId, String token, Subscriber subscriber)
    {
        // orderId and token are both Strings, passed in that order.
        mApi.getServicesOrderInfo(orderId, token).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 商城-提交支付 ##
    public void getServicesOrderPay ( String orderId, String ip,
                                    String token, Subscriber subscriber)
    {
        // A fixed string literal is added as the fourth argument after the caller's three values.
        mApi.getServicesOrderPay(orderId, ip, token, "zpvas").subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 删除pos自动刷新计划 ##
    public void delPosRefresh ( String taskIds, Subscriber subscriber)
    {
        mApi.delPosRefresh(taskIds).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 简历分享接口 ##
    public void getResumeShare ( Integer posId, String sourceId, String modType,
                                 String resumeId, Subscriber subscriber)
    {
        // posId is a boxed Integer, so callers may pass null. This overload calls a different Api
        // method from the one-argument getResumeShare.
        mApi.getResumeShare(posId, sourceId, modType, resumeId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    //## 根据职位类别获取相关的职位描述类型 ##
    public void getPosDescByPosType(String posType, Subscriber subscriber){
        // posType is forwarded unchanged.
        mApi.getPosDescByPosType(posType).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取HR相关的聊天机器人信息
    public void getHrChatbot(Subscriber subscriber){
        // Takes no arguments.
        mApi.getHrChatbot().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 批量投递
    public void batchApply(String posIds, String resumeIds, Subscriber subscriber){
        // This method takes posIds first, but the Api call takes resumeIds first, so the two
        // arguments trade places here. Both are passed through as single strings.
        mApi.batchApply(resumeIds, posIds).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 获取聊天的greet
    public void getChatGreet(Subscriber subscriber){
        // Reads the value that updateChatGreet changes.
        mApi.getChatGreet().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 更新聊天的greet
    public void updateChatGreet(String greetId, Subscriber subscriber){
        // greetId is sent as a String here, while updateGreet sends an int in a map.
        mApi.updateChatGreet(greetId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * ## 获取待聊列表HR
     * @param posIds
     * @param comIds
     * @param initiateChatMsgType
     * @param subscriber
     */
    public void getChatComUsers(String posIds, String comIds, int initiateChatMsgType, Subscriber subscriber){
        // The four-argument Api overload, without resumeId.
        mApi.getChatComUsers(posIds, comIds, initiateChatMsgType).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * ## 获取待聊列表HR
     * @param posIds
     * @param comIds
     * @param initiateChatMsgType
     * @param resumeId
     * @param subscriber
     */
    public void getChatComUsers(String posIds, String comIds, int initiateChatMsgType, String resumeId, Subscriber subscriber){
        // Adds resumeId as a fourth value and calls the five-argument Api overload.
        mApi.getChatComUsers(posIds, comIds, initiateChatMsgType, resumeId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * ## 个推信息更新
     * @param channel
     * @param transmit
     */
    public void customPush(CommonEnum.PushChannelEnum channel, String transmit){
        // Wraps transmit in a one-entry map under cid. A null channel throws NullPointerException
        // at getType before any request is made.
        Map<String, String> map = Maps.newHashMap();
        map.put("cid", transmit);
        // channel.getType() supplies the first Api argument. The result goes to an internal
        // subscriber, not to the caller.
        mApi.customPush(channel.getType(), map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult<String>>() {
                    // Completion and the result are ignored, and errors are only printed.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {

                    }
                });
    }

    /**
     * 验证聊天点数
     * @param req
     * @param subscriber
     */
    public void verifyChatPoint(VerifyChatPointReq req, Subscriber subscriber){
        // Forwards the VerifyChatPointReq unchanged.
        mApi.verifyChatPoint(req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * # 获取投递打招呼模板
     * @param req
     * @param subscriber
     */
    public void createConversation(VerifyChatPointReq req, Subscriber subscriber) {
        // Takes the same request type as verifyChatPoint but calls createConversation.
        mApi.createConversation(req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取打招呼的内容明细
     * @param chatPosId
     * @param subscriber
     */
    public void getGreet(String chatPosId, Subscriber subscriber){
        // chatPosId is a String.
        mApi.getGreet(chatPosId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 更新打招呼语
     * @param greetId
     * @param subscriber
     */
    public void updateGreet(int greetId, Subscriber subscriber){
        // Wraps the int in a one-entry map under greetId.
        Map<String, Integer> map = Maps.newHashMap();
        map.put("greetId", greetId);
        mApi.updateGreet(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     *  更新消息已读状态
     * @param msgId
     * @param perUserId
     * @param readDate
     * @param from
     * @param subscriber
     */
    public void updateMessagePerRead(String msgId,
                                     String perUserId,
                                     long readDate,
                                     String from,
                                     Subscriber subscriber){
        // readDate is a primitive long, so it can't be null.
        mApi.updateMessagePerRead(msgId, perUserId,readDate,from)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取子账号
     * @param userRoleType
     * @param needContainDeptId
     * @param needMainUser
     * @param subscriber
     */
    public void getSubAccount(String userRoleType, String needContainDeptId, boolean needMainUser, Subscriber subscriber){
        // needMainUser is a primitive boolean, while the other two values are Strings.
        mApi.getSubAccount(userRoleType, needContainDeptId, needMainUser).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 加黑
     * @param addBlackList
     * @param subscriber
     */
    public void addBlackList(List<AddBlackList> addBlackList, Subscriber subscriber){
        // The list is forwarded unchanged.
        mApi.addBlackList(addBlackList).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 解黑
     * @param userId
     * @param subscriber
     */
    public void delBlackList(String userId, Subscriber subscriber){
        // userId is a String.
        mApi.delBlackList(userId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 撤回
     * @param msgId
     * @param createTs
     * @param subscriber
     */
    public void getChatMsgReCall(String msgId, String createTs, Subscriber subscriber){
        // The value arrives as createTs but is sent under the key createDate.
        Map<String, String> map = Maps.newHashMap();
        map.put("msgId", msgId);
        map.put("createDate", createTs);
        mApi.getChatMsgReCall(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 撤回
     * @param msgId
     * @param createTs
     * @param subscriber
     */
    public void getComChatMsgReCall(String msgId, String createTs, Subscriber subscriber){
        // Same keys as getChatMsgReCall, sent to the Api's getComChatMsgReCall.
        Map<String, String> map = Maps.newHashMap();
        map.put("msgId", msgId);
        map.put("createDate", createTs);
        mApi.getComChatMsgReCall(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取VR海报数据
     * @param pageNo
     * @param pageNo
     * @param subscriber
     */
    public void getVrCom(int pageSize, int pageNo, Subscriber subscriber){
        // pageSize comes before pageNo, the reverse of getDiscoveryList, and both are ints.
        mApi.getVrCom(pageSize, pageNo).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取测评列表
     * @param subscriber
     */
    public void getAssessmentEntrance(Subscriber subscriber){
        // Takes no arguments.
        mApi.getAssessmentEntrance().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    /**
     * 获取可以个人版logo
     * @param subscriber
     */
    public void getPerLogo(Subscriber subscriber){
        // Takes no arguments.
        mApi.getPerLogo().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    /**
     * 企业版 IM 消息已读
     * @param subscriber
     */
    public void getComMsgReadAll(Subscriber subscriber){
        // Takes no arguments.
        mApi.getComMsgReadAll().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 企业版删除通知
     * @param modType
     * @param subscriber
     */
    public void delNoticeModType(String modType,Subscriber subscriber){
        // modType is forwarded unchanged.
        mApi.delNoticeModType(modType).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取消息推送
     * @param conversationId
     * @param subscriber
     */
    public void getPushMsg(String conversationId,Subscriber subscriber){
        // conversationId is forwarded unchanged.
        mApi.getPushMsg(conversationId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 标记已读
     * @param msgType
     * @param subscriber
     */
    public void putSignRead(String msgType,Subscriber subscriber){
        // msgType is forwarded unchanged.
        mApi.putSignRead(msgType).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * userName and mobile are both Strings, passed in that order.
     */
    public void verifyComUserExist(String userName,String mobile,Subscriber subscriber){
        mApi.verifyComUserExist(userName,mobile).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * resetToken is forwarded unchanged.
     */
    public void verifyComResetToken(String resetToken,Subscriber subscriber){
        mApi.verifyComResetToken(resetToken).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Forwards the ResetComPasswordReq unchanged.
     */
    public void resetComPassword(ResetComPasswordReq req,Subscriber subscriber){
        mApi.resetComPassword(req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 公众号绑定微聊信息
     * @param data
     * @param subscriber
     */
    public void setCopBindPerUser(CopBindPerUserReq data,Subscriber subscriber){
        // Forwards the CopBindPerUserReq unchanged.
        mApi.setCopBindPerUser(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 公众号绑定微聊状态
     * @param subscriber
     */
    public void getCopStatus(Subscriber subscriber){
        // Takes no arguments.
        mApi.getCopStatus().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取广告倍投数据
     * @param siteEn
     * @param fileName
     * @param subscriber
     */
    public void getAdvertisement(String siteEn, String fileName,Subscriber subscriber){
        // siteEn comes before fileName.
        mApi.getAdvertisement(siteEn, fileName).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 消息已读
     * @param msgIdList
     * @param subscriber
     */
    public void getPerChatMsgRead(List<String> msgIdList, Subscriber subscriber){
        // Wraps the list in a one-entry map under msgIdList. The list itself is not copied.
        Map<String, List<String>> params = Maps.newHashMap();
        params.put("msgIdList", msgIdList);
        mApi.getPerChatMsgRead(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //亲选推荐接口
    public void getRecommendPosFavor(String conversationId, String posId, int favor, Subscriber subscriber) {
        // favor is an int, sent with the two ids.
        mApi.getRecommendPosFavor(conversationId, posId, favor).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取个人版个人信息数据统计
    public void getPerInfoCount(Subscriber subscriber){
        // Takes no arguments.
        mApi.getPerInfoCount().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //个人版 签到列表和获取当前签到状态
    public void getPerShowSign(Subscriber subscriber){
        // Takes no arguments.
        mApi.getPerShowSign().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 删除搜索词
    public void delSearchHistoryWords(List<String> words, Subscriber subscriber){
        // Puts the words into a new SearchHistoryWordsReq as its words field.
        SearchHistoryWordsReq searchHistoryWordsReq = new SearchHistoryWordsReq();
        searchHistoryWordsReq.setWords(words);
        mApi.delSearchHistoryWords(searchHistoryWordsReq).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取签到日期
    public void getCheckInDate(String resumeId, Subscriber subscriber){
        // resumeId is a String.
        mApi.getCheckInDate(resumeId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 修改签到日期
    public void updateCheckInDate(String resumeId, int checkInDate, Subscriber subscriber){
        // checkInDate is an int.
        mApi.updateCheckInDate(resumeId, checkInDate).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 微信授权绑定
     * @param code
     * @param subscriber
     */
    public void bindWeixin(String code, Subscriber subscriber){
        // code is forwarded unchanged.
        mApi.bindWeixin(code).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取绑定信息
     * @param subscriber
     */
    public void getBindInfo(Subscriber subscriber){
        // Reads the bindings that unbindInfo removes.
        mApi.getBindInfo().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 解除绑定
     * @param id
     * @param subscriber
     */
    public void unbindInfo(int id, Subscriber subscriber){
        // id is an int.
        mApi.unbindInfo(id).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //匹配职位
    public void getJobTypeAndSalary(String keyword, Subscriber subscriber){
        // The keyword is forwarded unencoded.
        mApi.getJobTypeAndSalary(keyword).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //判断是否有权益
    public void getOptimize(Subscriber subscriber){
        // The Api method is getResumeOptimize.
        mApi.getResumeOptimize().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取推广图
    public void getSpreadActivity(Subscriber subscriber){
        // Takes no arguments.
        mApi.getSpreadActivity().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * No Subscriber is taken from the caller or passed to subscribe, so the caller gets no result
     * or completion signal.
     */
    public void uploadErrorMsg(String customInfo, String msg){
        // Appends ---version: and the app version name from AppUtils to msg before sending.
        mApi.uploadErrorMsg(customInfo, msg+"---version:"+AppUtils.getAppVersionName()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 百度地图存本地地址
     * @param data
     * @param subscriber
     */
    public void BD_AmapLocation(String data, Subscriber subscriber){
        // data is a single String, forwarded unchanged.
        mApi.BD_AmapLocation(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 生成职位海报
     * @param posIds
     * @param subscriber
     */
    public void buildPosCard(String posIds, Subscriber subscriber){
        // posIds is a single String.
        mApi.buildPosCard(posIds).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 初始化微众SDK
     * @param data
     * @param subscriber
     */
    public void initWbSdkInputData(InitWbSdkInputDataReq data,Subscriber subscriber){
        // Forwards the InitWbSdkInputDataReq unchanged.
        mApi.initWbSdkInputData(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 判别是否做过微众识别
     * @param subscriber
     */
    public void checkFaceVerifyStatus(Subscriber subscriber){
        // Takes no arguments.
        mApi.checkFaceVerifyStatus().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 验证身份证格式
     * @param data
     * @param subscriber
     */
    public void checkIdNoValidation(EncryptIdNoReq data, Subscriber subscriber){
        // Forwards the EncryptIdNoReq unchanged.
        mApi.checkIdNoValidation(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取微众基本信息
     * @param subscriber
     */
    public void getFaceVerifyBaseInfo(Subscriber subscriber){
        // Takes no arguments.
        mApi.getFaceVerifyBaseInfo().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 保存微众识别记录
     * @param data
     * @param subscriber
     */
    public void saveFaceVerifyRecord(SaveFaceVerifyRecordReq data, Subscriber subscriber){
        // Forwards the SaveFaceVerifyRecordReq unchanged.
        mApi.saveFaceVerifyRecord(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //身份绑定检测
    public void checkIdentityBinding(Subscriber subscriber){
        // Takes no arguments.
        mApi.checkIdentityBinding().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 解除绑定
     * @param id
     * @param subscriber
     */
    public void unboundIdentity(int id, Subscriber subscriber){
        // id is an int, passed to unboundIdentity, a different Api method from unbindInfo.
        mApi.unboundIdentity(id).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 检测实名认证结果
     * @param subscriber
     */
    public void checkAuthenticationStatus(Subscriber subscriber){
        // Takes no arguments.
        mApi.checkAuthenticationStatus().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 保存微众识别记录(实名认证)
     * @param data
     * @param subscriber
     */
    public void saveAuthenticationRecord(SaveAuthenticationRecordReq data, Subscriber subscriber){
        // Forwards the SaveAuthenticationRecordReq unchanged.
        mApi.saveAuthenticationRecord(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * # 获取微聊感兴趣/屏蔽
     * @param type
     * @param page
     * @param subscriber
     */
    public void getInterest(int type, int page, Subscriber subscriber){
        // The middle argument is fixed at 100, between the caller's type and page.
        mApi.getInterest(type, 100, page).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * # 检测个人版隐私条款更新
     * @param subscriber
     */
    public void getPrivacyPolicyUpdate(Subscriber subscriber)
    {
        // Takes no arguments.
        mApi.getPrivacyPolicyUpdate().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 感兴趣/不兴趣 ##
    public void unInterest(int posId, int uninterestType, Subscriber subscriber) {
        // The Api method is spelled uninterestd, while the wrapper is unInterest.
        mApi.uninterestd(posId, uninterestType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 获取聊天信息 ##
    public void getChatInfo(int posId, Subscriber subscriber) {
        // posId is an int.
        mApi.getChatInfo(posId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 拉黑删除消息 ##
    public void removeContent(String conversationId, Subscriber subscriber) {
        // conversationId is forwarded unchanged.
        mApi.removeContent(conversationId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 确认或拒绝企业面试邀请 ##
    public void acceptInterview(String perInviteLogId, int acceptStatus, Subscriber subscriber) {
        // acceptStatus is an int.
        mApi.acceptInterview(perInviteLogId, acceptStatus).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //## 发现板块 ##
    public void getDiscoveryList(int pageNo, int pageSize, Subscriber subscriber) {
        // pageNo comes before pageSize here.
        mApi.getDiscoveryList(pageNo, pageSize).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 模块 ##
    public void getDiscoveryModule(int moduleId, int pageNo, int pageSize, Subscriber subscriber) {
        // Order here is moduleId, pageNo, pageSize.
        mApi.getDiscoveryModule(moduleId, pageNo, pageSize).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 视频 ##
    public void getDiscoveryVideo(int videoId, Subscriber subscriber) {
        // videoId is an int.
        mApi.getDiscoveryVideo(videoId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //## 分享+1 ##
    public void reportShare(Subscriber subscriber) {
        // Takes no arguments.
        mApi.reportShare().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 获取配置表 ##
    public void getPandaFromJobResearch(Subscriber subscriber) {
        // The Api method is getPandaFormJobResearch, while this wrapper is
        // getPandaFromJobResearch, so a search for one name misses the other.
        mApi.getPandaFormJobResearch().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // ## 询问换工作 ##
    public void getChangeJobState(Subscriber subscriber) {
        // Takes no arguments.
        mApi.getChangeJobState().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
