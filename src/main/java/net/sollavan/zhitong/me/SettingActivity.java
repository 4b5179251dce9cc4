/*
 * Runs the main settings screen. It opens sub-screens from its rows, shows the cache size, checks
 * the server for a newer app version and shows whether a WeChat account is linked. Clicks arrive
 * by two paths: rows registered in initView (plus the back button registered in initData) go to
 * onClick, and rows bound by annotation go to click. initData starts a silent version check and
 * creates SettingPresenter; mPresenter stays null until setPresenter runs. Each onResume asks the
 * presenter for bind info, and getBindInfoResult stores it in bindInfoBean, which the WeChat row
 * and the unbind dialog later read.
 */
package net.sollavan.zhitong.me;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.BindInfoBean;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.me.contract.SettingContract;
import net.sollavan.zhitong.me.presenter.SettingPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.BadgeUtil;
import net.sollavan.zhitong.util.CleanUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.dialog.VersionUpdateDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        SettingContract.View {
    /**
     * Sent as the state field of the WeChat auth request built in click. The WeChat SDK returns
     * the request's state in its auth response, so code handling that response can compare it with
     * this value to see that the login began on this screen.
     */
    public static String WECHAT_REQ_STATE = "from_setting";
    private SettingContract.Presenter mPresenter;
    private View mLayoutModifyMobile;
    private View mLayoutModifyPassword;
    private View mLayoutModifyNotification;
    private View mLayoutModifyBlackCom;
    private LinearLayout mLayoutCleanCache;
    private TextView mTextViewCacheSize;
    private View mLayoutSayHi;
    private View mButtonLogOut;

    @BindView(R.id.tv_wechat_settingActivity)
    TextView tvWechat;
    @BindView(R.id.iv_versionUpdate_settingActivity)
    ImageView ivVersionUpdateRedPoint;
    @BindView(R.id.tv_versionCode_settingActivity)
    TextView tvVersionCode;

    /**
     * Last non-null bind info from the presenter. It stays null until the first getBindInfoResult
     * call, and a later null result does not clear it.
     */
    private BindInfoBean bindInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume lets the WeChat row reflect a bind or unbind finished
        // elsewhere, such as in the WeChat auth flow. The null check covers a resume that happens
        // before setPresenter has run.
        if (mPresenter != null)
            mPresenter.getBindInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView contentTextView = (TextView) findViewById(R.id.head_title_content);
        ImageButton backImgBtn = (ImageButton) findViewById(R.id.head_title_back);
        contentTextView.setText("设置");
        backImgBtn.setOnClickListener(this);
        // False selects the quiet mode of checkVersionUpdate: it only updates the version label
        // and red dot, with no dialog or toast.
        checkVersionUpdate(false);
        new SettingPresenter(this);
    }

    @Override
    public void initView() {
        mLayoutModifyMobile = findViewById(R.id.setting_layout_modify_mobile);
        mLayoutModifyPassword = findViewById(R.id.setting_layout_modify_password);
        mLayoutModifyNotification = findViewById(R.id.setting_layout_modify_notification);
        mLayoutModifyBlackCom = findViewById(R.id.setting_layout_modify_black_com);
        mLayoutCleanCache = (LinearLayout) findViewById(R.id.setting_layout_clean_cache);
        mTextViewCacheSize = (TextView) findViewById(R.id.setting_layout_cache_size);
        mLayoutSayHi = findViewById(R.id.setting_layout_say_hi);
        mButtonLogOut = findViewById(R.id.setting_layout_logOut);

        mLayoutModifyMobile.setOnClickListener(this);
        mLayoutModifyPassword.setOnClickListener(this);
        mLayoutModifyNotification.setOnClickListener(this);
        mLayoutModifyBlackCom.setOnClickListener(this);
        mLayoutCleanCache.setOnClickListener(this);
        mButtonLogOut.setOnClickListener(this);
        mLayoutSayHi.setOnClickListener(this);
        // Fills the cache-size label once at setup. Because this method belongs to
        // SettingContract.View, the presenter can call it again, for example after cleaning.
        updateCacheFileSize();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        mPresenter = presenter;
        // The presenter is bound as soon as it is stored, before any other presenter call made by
        // this screen.
        mPresenter.bindPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateCacheFileSize() {
        // An empty size and the exact string "0K" both give a blank label, so an empty cache shows
        // nothing rather than a zero. Any exception from measuring the cache also leaves the label
        // blank instead of crashing the screen.
        try {
            String totalCacheSize = CleanUtils.getTotalCacheSize(getContext());
            if (!TextUtils.isEmpty(totalCacheSize) && !totalCacheSize.equals("0K")) {
                mTextViewCacheSize.setText(totalCacheSize);
            } else {
                mTextViewCacheSize.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTextViewCacheSize.setText("");
        }
    }

    @Override
    public void getBindInfoResult(BindInfoBean bindInfoBean) {
        // A null result is ignored, so the row keeps whatever it showed before. With no linked
        // WeChat the row shows a bind prompt in the highlight color; otherwise it shows the linked
        // account's open name in grey.
        if (null != bindInfoBean) {
            this.bindInfoBean = bindInfoBean;
            if (bindInfoBean.getWeixin() == null) {
                tvWechat.setText("去绑定");
                tvWechat.setTextColor(getResources().getColor(R.color.color_0052ff));
            } else {
                tvWechat.setText(bindInfoBean.getWeixin().getOpenName());
                tvWechat.setTextColor(getResources().getColor(R.color.color_93989E));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Receives clicks only from views that had this activity set as their listener by hand;
        // annotation-bound rows go to click instead.
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.setting_layout_modify_mobile:
                ActivityUtil.startActivity(ModifyMobileActivity.class);
                break;
            case R.id.setting_layout_modify_password:
                ActivityUtil.startActivity(ModifyPwdActivity.class);
                break;
            case R.id.setting_layout_modify_notification:
                ActivityUtil.startActivity(NoticeManagerActivity.class);
                break;
            case R.id.setting_layout_modify_black_com:
                ActivityUtil.startActivity(ShieldComActivity.class);
                break;
            case R.id.setting_layout_say_hi:
                ActivityUtil.startActivity(SettingSayHiActivity.class);
                break;
            case R.id.setting_layout_logOut:
                logoutDialog();
                break;
            case R.id.setting_layout_clean_cache:
                // Cache cleaning goes straight to the presenter, with no confirmation dialog.
                mPresenter.cleanCacheFile();
                break;
            default:
                break;
        }
    }

    /**
     * Every listed row reaches this method through the debouncing listeners set up in
     * SettingActivity_ViewBinding, so rapid repeat taps are dropped.
     */
    @OnClick({R.id.llayout_privacySetting_settingActivity, R.id.llayout_aboutUs_settingActivity,
            R.id.llayout_lawAgreement_settingActivity, R.id.llayout_bindWechat_settingActivity,
            R.id.llayout_checkUpdate_settingActivity, R.id.llayout_deleteAccount_settingActivity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.llayout_bindWechat_settingActivity:
                // When an account is already linked, the tap asks to unlink instead of starting a
                // new auth. Otherwise WeChat must be installed before a SendAuth request with
                // scope snsapi_userinfo and this screen's state is sent through the app-wide API
                // object. The result does not come back to this method; the row updates on the
                // next onResume.
                if (bindInfoBean.getWeixin() != null) {
                    unBindWechatDialog();
                    return;
                }
                if (!BaseApplication.getInstance().getWx_api().isWXAppInstalled()) {
                    ToastUtil.showShort("您手机未安装微信");
                    return;
                }
                LogUtil.takeBehaviorLog("per:app:setting:wechat");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = WECHAT_REQ_STATE;
                BaseApplication.getInstance().getWx_api().sendReq(req);
                break;
            case R.id.llayout_privacySetting_settingActivity:
                ActivityUtil.startActivity(PrivacySettingActivity.class);
                break;
            case R.id.llayout_aboutUs_settingActivity:
                ActivityUtil.startActivity(AboutActivity.class);
                break;
            case R.id.llayout_lawAgreement_settingActivity:
                ActivityUtil.startActivity(LawAgreementActivity.class);
                break;
            case R.id.llayout_checkUpdate_settingActivity:
                checkVersionUpdate(true);
                break;
            case R.id.llayout_deleteAccount_settingActivity:
                CloseAccountActivity.gotoActivity(getContext(),CloseAccountActivity.FROM_others);
                break;
        }
    }

    /**
     * Confirms logout. On confirm, the app badge count is reset before the presenter logs out;
     * cancel only closes the dialog.
     */
    private void logoutDialog() {
        new SimpleDialog.Builder(this)
                .title("确定要退出登录吗")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BadgeUtil.resetBadgeCount(getContext());
                        mPresenter.logOutAccount();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void unBindWechatDialog() {
        new SimpleDialog.Builder(this)
                .title("确定要与微信账号解除绑定吗？")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlinks using the id of the WeChat entry saved in bindInfoBean, which
                        // this dialog is opened only when present.
                        mPresenter.unBindInfo(bindInfoBean.getWeixin().getId());
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the installed version name to the server. With checkByClick true, the reply opens an
     * update dialog or shows a "latest version" toast. With false, it only updates the label and
     * red dot: for installed "2.3.0" with a newer build, the label reads "V2.3.0" and the dot
     * shows; otherwise the label reads "已是最新版本 V2.3.0" and the dot is hidden.
     */
    public void checkVersionUpdate(final boolean checkByClick) {
        String versionName = AppUtils.getAppVersionName();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkVersionUpdate(versionName,
                new SimpleCallBack<>(this, new ProcessCallBack<VersionResult>() {
                    @Override
                    public void onProcessResult(VersionResult result) {
                        if (checkByClick) {
                            if (result.isHasNewEdition()) {
                                VersionUpdateDialog.newInstance(result)
                                        .show(getSupportFragmentManager(), "checkVersion");
                            } else {
                                showToastTips("当前已是最新版本");
                            }
                        } else {
                            if (result.isHasNewEdition()) {
                                tvVersionCode.setText(String.format("V%s", AppUtils.getAppVersionName()));
                                ivVersionUpdateRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                tvVersionCode.setText(String.format("已是最新版本 V%s", AppUtils.getAppVersionName()));
                                ivVersionUpdateRedPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                }, true));

    }
}
