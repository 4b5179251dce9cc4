/*
 * Abstract base screen that runs a fixed setup sequence in onCreate: a deep-link check, optional
 * EventBus registration, the CREATE lifecycle event, portrait lock, intent parsing, layout
 * inflation with a hidden empty-state view, ButterKnife binding, the subclass initView/initData
 * hooks, and status bar styling. Lifecycle events go out through a PublishSubject that callers
 * reach via provideLifeCycle. The class also owns shared dialogs (loading, top push, job intent,
 * bottom registration) and hides the soft keyboard when a touch lands outside the focused
 * EditText. Incoming IM message events arrive over EventBus; greeting messages are detected from
 * their extra JSON, their push info is fetched, and a top dialog is shown. onDestroy undoes the
 * binding, the dialogs and the EventBus registration.
 */
package net.sollavan.zhitong.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.PushMsgResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.login.ComLoginActivity;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.network.LifeCycleProvider;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.PerChatActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.BarUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.ChangeFindJobIntentDialog;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;
import net.sollavan.zhitong.widget.dialog.TopPushDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.subjects.PublishSubject;

public abstract class BaseActivity extends AppCompatActivity implements ViewImpl, LoadImpl, ContractImpl, DefaultImpl, View.OnClickListener, LifeCycleProvider {

    public static final int FROM_LOGIN = 100;
    public static final int FROM_GO_COMPLETE = 101;
    public static final String BUNDLE_FORM = "from";

    public static final int FROM_STEP1 = 1001;
    public static final int FROM_STEP2 = 1002;
    public static final int FROM_STEP3 = 1003;
    public static final int FROM_STEP4 = 1004;

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Set by setBaseView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Assigned in onCreate, so getContext returns null before then.
     */
    private BaseActivity mActivity;
    /**
     * Created lazily by the first showLoadDialog and reused after that.
     */
    protected LoadingDialog mLoadingDialog;
    /**
     * Empty-state view that shows/hideDefaultView swap with mContentView, so it is only usable
     * after setBaseView.
     */
    private View mDefaultView;
    protected View mContentView;
    private FrameLayout mFrameLayout;

    /**
     * 用于管理生命周期
     */
    private PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * Returns the same subject instance for the activity's whole life.
     */
    @Override
    public PublishSubject<LifeCycleEvent> provideLifeCycle() {
        return lifecycleSubject;
    }

    private static final String BUNDLE_KEY_IS_EXIT_DIALOG = "BUNDLE_KEY_IS_EXIT_DIALOG";

    /**
     * Builds the extras that handleIntent reads back, so pass it as the starting Intent's extras.
     */
    public static Bundle newBundle(boolean isExit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_EXIT_DIALOG, isExit);
        return bundle;
    }

    /**
     * 用于是否提示用户返回键推出软件
     */
    protected boolean isExit;

    /**
     * 获取子类传递过来的数据
     *
     * @param intent intent
     */
    protected void handleIntent(Bundle intent) {
        // With null extras, isExit keeps its default of false.
        if (intent != null) {
            isExit = intent.getBoolean(BUNDLE_KEY_IS_EXIT_DIALOG, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //uri打开app的判断
        uriOpenAppJudge();
        // Registration happens only while the agreement tip is not pending, and onDestroy
        // unregisters under the same test. The isRegistered check matters because EventBus throws
        // if the same subscriber registers twice.
        if (!SPUtils.getInstance().isShowAgreementTip()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // CREATE is emitted before the layout exists, so subscribers must not touch views when
        // they receive it.
        lifecycleSubject.onNext(LifeCycleEvent.CREATE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = this;
        //处理界面传递过来的参数
        handleIntent(this.getIntent().getExtras());
        //设置 基类的view
        setBaseView(getLayoutId());
        //初始化 控件
        initView();
        //初始化数据
        initData(getIntent().getExtras());
        //设置状态栏字体颜色，并占用状态栏
        BarUtil.setStatusBarColor(this, getStatusBarColor(), isLightMode(), isFitSystemWindow());
    }

    protected void setBaseView(int layoutId) {
        mFrameLayout = findViewById(android.R.id.content);
        // The parent is passed only for layout params; attachToRoot is false because
        // setContentView attaches the view.
        mContentView = LayoutInflater.from(this).inflate(layoutId, mFrameLayout, false);
        // setContentView clears android.R.id.content before adding the view, so the empty view
        // must be added after this call or it would be removed.
        setContentView(mContentView);
        // The default (empty) view sits beside the content, hidden until showDefaultView.
        mDefaultView = LayoutInflater.from(this).inflate(R.layout.layout_status_empty, mFrameLayout, false);
        mDefaultView.setVisibility(View.GONE);
        mFrameLayout.addView(mDefaultView);
        // Binding targets mContentView only, so views inside the empty-state layout are not bound.
        unbinder = ButterKnife.bind(this, mContentView);
    }

    @Override
    public void showLoadDialog() {
        // Showing a dialog on a finishing activity can fail because its window is going away.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadDialog() {
        // Safe to call even if the dialog was never shown, and onDestroy relies on that.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // Null or empty text produces no toast, for example when an error has no message.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showShort(tips);
        }
    }

    //顶部弹出消息窗
    private TopPushDialog topPushDialog;

    /**
     * Each call dismisses any previous top dialog and builds a new one, so at most one is kept per
     * activity. The dialog's owner is BaseApplication.mTopWeakActivity.get(), which may be a
     * different activity than this one, and isFinishing checks only this one.
     */
    public void showTopPushDialog(String title, String msg, TopPushDialog.Listener listener) {
        if (isFinishing()) {
            return;
        }
        if (topPushDialog != null && topPushDialog.isShowing()) {
            topPushDialog.dismiss();
        }
        topPushDialog = new TopPushDialog(BaseApplication.mTopWeakActivity.get(), title, msg, listener);
        if (!topPushDialog.isShowing()) {
            topPushDialog.show();
        }
    }

    //修改求职意向弹出窗
    private ChangeFindJobIntentDialog changeFindJobIntentDialog;

    /**
     * 修改求职意向弹出窗
     */
    public void showChangeFindJobIntentDialog() {
        // Fetches the job state. Any nonzero jobState shows the dialog, and confirming resets the
        // state to 0. For example, {"jobState":2} shows the dialog and {"jobState":0} does
        // nothing.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobStatus(new SimpleCallBack<String>(this, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String item) {
                //获取返回的求职状态
                if (!TextUtils.isEmpty(item)) {
                    JSONObject json = JSONObject.parseObject(item);
                    Integer jobState = json.getInteger("jobState");
                    if (jobState != 0) {
                        // Returns early while the dialog is already showing, so repeated calls do
                        // not stack dialogs.
                        if (changeFindJobIntentDialog != null && changeFindJobIntentDialog.isShowing()) {
                            return;
                        }
                        // The dialog is built once and reused, and its owner is whichever activity
                        // was on top when it was first built.
                        if (changeFindJobIntentDialog == null) {
                            changeFindJobIntentDialog = new ChangeFindJobIntentDialog(BaseApplication.mTopWeakActivity.get(), new ChangeFindJobIntentDialog.ClickListener() {
                                @Override
                                public void onConfirm() {
                                    // 确定
                                    if (changeFindJobIntentDialog != null && changeFindJobIntentDialog.isShowing()) {
                                        LogUtil.takeBehaviorLog("per:app:apply:jobState:confirm");
                                        changeFindJobIntentDialog.dismiss();
                                    }
                                    // The reset request is sent on every confirm, whether or not
                                    // the dialog was still showing, and its result is ignored.
                                    ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyJobStatus(0, new SimpleCallBack<>(getContext(), new ProcessCallBack() {
                                        @Override
                                        public void onProcessResult(Object item) {
                                        }
                                    }, true));
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                    if (changeFindJobIntentDialog != null && changeFindJobIntentDialog.isShowing()) {
                                        LogUtil.takeBehaviorLog("per:app:apply:jobState:cancel");
                                        changeFindJobIntentDialog.dismiss();
                                    }
                                }
                            });
                        }
                        changeFindJobIntentDialog.show();
                    }
                }
            }
        }));
    }

    //判断uri跳转的信息，是否正常跳转app
    private void uriOpenAppJudge() {
        // Compares the deep link's authority ("per" or "com") with the stored version type. For
        // example, a company-version install opened with authority "per" clears the token and
        // opens ComLoginActivity. The login screen always matches the installed version, and this
        // activity's onCreate carries on afterwards.
        if (getIntent().getData() != null) {
            //uri中的版本类型
            String type = getIntent().getData().getAuthority();
            //判断版本
            if ((SPUtils.getInstance().getVersionTypeIsCom() && type.equals("per")) || (!SPUtils.getInstance().getVersionTypeIsCom() && type.equals("com"))) {
                AppUtils.cleanUserToken();
                if ((SPUtils.getInstance().getVersionTypeIsCom())) {
                    ActivityUtil.startActivity(ComLoginActivity.newBundle(true), ComLoginActivity.class, false);
                } else {
                    ActivityUtil.startActivity(RegisterLoginActivity.newBundle(true), RegisterLoginActivity.class, false);
                }
            }
        }
    }

    @Override
    public void showDefaultView() {
        LogUtil.d("showDefaultView");
        // Requires setBaseView to have run, because both views are null before then.
        mDefaultView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void hideDefaultView() {
        mDefaultView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    //状态栏颜色
    protected int getStatusBarColor() {
        // Returns a colour resource id, not a colour value, and BarUtil receives it unchanged.
        return R.color.white;
    }

    //状态栏字体颜色 true 黑色
    protected boolean isLightMode() {
        return true;
    }

    //状态栏是否占位
    protected boolean isFitSystemWindow() {
        return true;
    }

    /**
     * Subclasses return false to keep the keyboard open when the user taps outside the focused
     * EditText.
     */
    protected boolean isInterceptInputEvent() {
        return true;
    }

    /**
     * Returns null until onCreate has run.
     */
    protected Context getContext() {
        return mActivity;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * 点空白处隐藏键盘
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and the touch is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (isInterceptInputEvent()) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then to onTouchEvent, which is how the
        // framework dispatches non-down events anyway.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true when the focus is an EditText and the touch falls outside its window bounds;
     * any other focus, or none, returns false. For example, an EditText at (0,200) sized 300x100
     * gives false for a touch at (150,250) and true for one at (150,350). The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 退出账户
     */
    public void accountDropOut() {
        // Any non-null result clears the token and restarts at RegisterLoginActivity with
        // FLAG_ACTIVITY_CLEAR_TASK; its contents are not checked. Errors only show their message.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).accountDropOut(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToastTips(e.getMessage());
            }

            @Override
            public void onNext(BaseResult returnBody) {
                if (returnBody != null) {
                    AppUtils.cleanUserToken();
                    ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    showToastTips(("退出登录发生了错误"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this activity as its click listener triggers onReload.
        onReload();
    }

    //重新加载
    protected void onReload() {
        // The default only logs, and subclasses override it to reload their data.
        LogUtil.d("reload");
    }

    /**
     * 接收EventBus事件
     *
     * @param mEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent mEvent) {
        // Runs on the main thread. Only the EVENT_EASE_MSG_onMessageReceived type is handled, and
        // its data1 is cast to List<EMMessage> unchecked. Each registered BaseActivity that is
        // still alive receives the event.
        switch (mEvent.getType()) {
            case "EVENT_EASE_MSG_onMessageReceived":
                Log.e(TAG, "event: EVENT_EASE_MSG_onMessageReceived");
                List<EMMessage> messages = (List<EMMessage>) mEvent.getData1();
                showGreetDialog(messages);
        }
    }

    /**
     * Gson fills isGreet from the extra JSON and leaves it false when the key is missing.
     */
    class ExtraBean {
        boolean isGreet;

        public boolean getIsGreet() {
            return isGreet;
        }

        public void setIsGreet(boolean isGreet) {
            this.isGreet = isGreet;
        }
    }

    /**
     * 收到消息，判断是否是打招呼的。 是打招呼的，需要弹窗提示。
     *
     * @param messages
     */
    private void showGreetDialog(List<EMMessage> messages) {
        // Greetings are dropped entirely while the app is in the background.
        if (!AppUtils.isAppForeground()) {
            return;
        }
        // An empty extra skips only that message, so later messages in the same batch are still
        // checked. A parse failure is only reported, and the loop moves on to the next message.
        for (EMMessage message : messages) {
            String extra = EaseProperty.parseToProperty(message).getExtra();
            if (extra == null || extra.isEmpty()) {
                continue;
            }
            Log.e(TAG, "onMessageReceived: extra:" + extra);
            try {
                ExtraBean bean = new Gson().fromJson(extra, ExtraBean.class);
                // Only an explicit isGreet of true leads to a network request for push info.
                if (bean.getIsGreet()) {
                    getPushMsg(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The whole message is serialized into the uploaded error text.
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg(BaseActivity.class.getSimpleName(), "Push error:" + new Gson().toJson(message));
            }
        }
    }

    /**
     * The callback is built with a null context, and the dialog work is posted with runOnUiThread
     * so the dialog is created on the UI thread.
     */
    private void getPushMsg(EMMessage message) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPushMsg(getConversationId(message),
                new SimpleCallBack<>(null, new ProcessCallBack<PushMsgResult>() {
                    @Override
                    public void onProcessResult(PushMsgResult mItem) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The body text puts the company short name from the push result
                                // into the template.
                                showTopPushDialog("您有一条新招呼", String.format("[%s]给你发来一条新招呼，快去看看吧~", mItem.getComShortName()), new TopPushDialog.Listener() {
                                    @Override
                                    public void go() {
                                        //per:app:news:reply
                                        LogUtil.takeBehaviorLog("per:app:news:reply", getConversationId(message));
                                        // Opens the chat using the company user fields from the
                                        // same push result.
                                        PerChatActivity.gotoPerChatActivity(getContext(), mItem.getComUserId(), mItem.getComUserName(),
                                                mItem.getComShortName(), mItem.getComUserPictureUrl(), mItem.getComId());
                                    }
                                });
                            }
                        });
                    }
                }));
    }

    /**
     * In both branches perCode comes from the sender and comCode from the recipient, each
     * lowercased with its first four characters dropped. For example, from "COM_ab" to "per_12"
     * gives "ab_12". A recipient starting with neither prefix gives "_".
     */
    private String getConversationId(EMMessage message) {
        String perCode = "", comCode = "";
        if (message.getTo().toLowerCase().startsWith("per")) {
            perCode = message.getFrom().toLowerCase().substring(4, message.getFrom().length());
            comCode = message.getTo().toLowerCase().substring(4, message.getTo().length());
        } else if (message.getTo().toLowerCase().startsWith("com")) {
            comCode = message.getTo().toLowerCase().substring(4, message.getTo().length());
            perCode = message.getFrom().toLowerCase().substring(4, message.getFrom().length());
        }
        return perCode + "_" + comCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Emitted after super, so subscribers see PAUSE once the activity has already paused.
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY lets anything subscribed through provideLifeCycle stop its work before the views
        // are unbound below.
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissLoadDialog();
        // This covers only the bottom registration dialog; the top push and job intent dialogs are
        // not dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!SPUtils.getInstance().isShowAgreementTip()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    //设置全屏拉伸
    public void setUINoActionBar(boolean iswhite) {
        //窗口设置透明
        this.getWindow ().setStatusBarColor(Color.TRANSPARENT);
        //文字颜色 白色或黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | ( iswhite? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
    }

    /**
     * Built on the first showOutRegisterBottomDialog call, after which its click handlers stay
     * fixed.
     */
    private Dialog dialog;

    public interface OutRegisterBottomDialogListener {
        void onAbandon();

        void onContinue();
    }

    /**
     * Later calls reuse the existing dialog, so the listener passed on the first call receives
     * every later click. A null listener just skips the callbacks.
     */
    public void showOutRegisterBottomDialog(OutRegisterBottomDialogListener outRegisterBottomDialogListener) {
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.DialogBottom);// 创建Dialog并设置样式主题
            final View registerBottomDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_regist_bttom_tips, null, false);
            ((TextView) registerBottomDialogView.findViewById(R.id.tv_abandon_registerBottomTipsDialog)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (outRegisterBottomDialogListener != null) {
                        outRegisterBottomDialogListener.onAbandon();
                    }
                    LogUtil.takeBehaviorLog("per:app:PerfectResume:reject");
                    // This class's own event handler ignores EVENT_REGISTER_REJECT, so other
                    // subscribers have to act on it.
                    EventBus.getDefault().post(new MessageEvent("EVENT_REGISTER_REJECT"));
                    dialog.dismiss();
                }
            });
            ((TextView) registerBottomDialogView.findViewById(R.id.tv_continue_registerBottomTipsDialog)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (outRegisterBottomDialogListener != null) {
                        outRegisterBottomDialogListener.onContinue();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(registerBottomDialogView);
            Window window = dialog.getWindow();
            //设置弹出动画
            window.setWindowAnimations(R.style.bottomDialogAnimation);
            //设置对齐底部
            window.setGravity(Gravity.BOTTOM);
            //设置弹窗的宽高
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置点击空白处是否可取消
            dialog.setCancelable(true);
            // Cancelling with a touch outside or the back key closes the dialog without calling
            // either listener method.
            dialog.setCanceledOnTouchOutside(true);
        }
        // Showing is skipped while the dialog is already visible, so repeated taps do not show it
        // twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
