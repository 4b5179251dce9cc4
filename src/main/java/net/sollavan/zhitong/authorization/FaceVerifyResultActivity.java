/*
 * Shows the outcome of a face verification and decides what the user can do next. handleIntent
 * reads the name, status code, message and incoming type from the bundle; initView and initData
 * read those values, so handleIntent has to fill them first. initView styles the status and sets
 * submitType, and onClick, onBackPressed and the base-info callback all branch on that value.
 * initData fetches the verification quota. After a successful verification reached through the
 * face-verify flow, it also loads the bound recruitment accounts, each of which can be unbound
 * through a confirmation dialog. Back leads either to the previous screen or to a logout dialog
 * that clears the token and opens the login screen.
 */
package net.sollavan.zhitong.authorization;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.authorization.adapter.IdentityBindingAdapter;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.AuthenticationStatusResult;
import net.sollavan.zhitong.data.result.FaceVerifyBaseInfoResult;
import net.sollavan.zhitong.data.result.IdentityBindingItem;
import net.sollavan.zhitong.data.result.IdentityBindingResult;
import net.sollavan.zhitong.login.ComLoginActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.BadgeUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 人脸识别结果界面
 */
public class FaceVerifyResultActivity extends BaseActivity {

    /**
     * Status codes held in mVerifyStatus; renderStyleByVerifyStatus styles any value other than
     * SUCCESS or FAIL the same way as EXPIRED.
     */
    public static final int VERIFY_FAIL = -1;

    public static final int VERIFY_EXPIRED = 0;

    public static final int VERIFY_SUCCESS = 1;

    /**
     * Incoming types tell apart an arrival from the face-verify flow and an arrival from the mine
     * screen, and they change what submit and back do.
     */
    public static final String INCOMING_TYPE_FACE_VERIFY = "INCOMING_TYPE_FACE_VERIFY";

    public static final String INCOMING_TYPE_MINE_FRAGMENT = "INCOMING_TYPE_MINE_FRAGMENT";

    /**
     * Submit types chosen in initView: retry the verification, or continue to the authorization
     * checks.
     */
    public static final String SUBMIT_TYPE_FAVE_VERIFY_AGAIN = "SUBMIT_TYPE_FAVE_VERIFY_AGAIN";

    public static final String SUBMIT_TYPE_MOVE_TO_AUTH = "SUBMIT_TYPE_MOVE_TO_AUTH";

    private String incomingType;

    /**
     * Stays null until initView assigns it, and initView assigns it only when incomingType equals
     * one of the two known constants.
     */
    private String submitType;

    private String mName;

    private String mVerifyMsg;

    private int mVerifyStatus;

    private static final String BUNDLE_KEY_INCOMING_TYPE = "BUNDLE_KEY_INCOMING_TYPE";

    private static final String BUNDLE_KEY_NAME = "BUNDLE_KEY_NAME";

    private static final String BUNDLE_KEY_VERIFY_STATUS = "BUNDLE_KEY_VERIFY_STATUS";

    private static final String BUNDLE_KEY_VERIFY_MSG = "BUNDLE_KEY_VERIFY_MSG";

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;

    @BindView(R.id.tv_name_FaceVerifyResultActivity)
    TextView mTvName;

    @BindView(R.id.tv_tips_FaceVerifyResultActivity)
    TextView mTvTips;

    @BindView(R.id.iv_verifyStatus_FaceVerifyResultActivity)
    ImageView mVerifyStatusIcon;

    @BindView(R.id.tv_verifyStatus_FaceVerifyResultActivity)
    TextView mVerifyStatusText;

    @BindView(R.id.tv_verifyMsg_FaceVerifyResultActivity)
    TextView mVerifyMsgText;

    @BindView(R.id.ll_identityBindingLayout_FaceVerifyResultActivity)
    LinearLayout mIdentityBindingLayout;

    @BindView(R.id.rv_identityBinding_FaceVerifyResultActivity)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_PCTips_FaceVerifyResultActivity)
    TextView mPCTips;

    @BindView(R.id.btn_submit_FaceVerifyResultActivity)
    Button mBtnSubmit;

    private IdentityBindingAdapter mIdentityBindingAdapter;

    /**
     * Only the incoming type is set, so handleIntent falls back to an empty name, an empty message
     * and VERIFY_SUCCESS.
     */
    public static Bundle newBundle(String incomingType) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_INCOMING_TYPE, incomingType);
        return bundle;
    }

    /**
     * No incoming type is set here, so handleIntent treats this bundle as
     * INCOMING_TYPE_FACE_VERIFY.
     */
    public static Bundle newBundle(String name, int verifyStatus, String verifyMsg) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NAME, name);
        bundle.putInt(BUNDLE_KEY_VERIFY_STATUS, verifyStatus);
        bundle.putString(BUNDLE_KEY_VERIFY_MSG, verifyMsg);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With a null bundle every field keeps its Java default, leaving incomingType null, and
        // the later equals calls on it would throw.
        if (bundle != null) {
            incomingType = bundle.getString(BUNDLE_KEY_INCOMING_TYPE, INCOMING_TYPE_FACE_VERIFY);
            mName = bundle.getString(BUNDLE_KEY_NAME, "");
            mVerifyStatus = bundle.getInt(BUNDLE_KEY_VERIFY_STATUS, VERIFY_SUCCESS);
            mVerifyMsg = bundle.getString(BUNDLE_KEY_VERIFY_MSG, "");
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        mHeadTitleContent.setText("人脸识别");

        // The status styling is applied before the branches below, so it does not depend on the
        // incoming type.
        renderStyleByVerifyStatus();

        // Example: a FACE_VERIFY arrival with status FAIL gets the retry submit type and the text
        // "重新认证", and the PC tips stay hidden.
        if (incomingType.equals(INCOMING_TYPE_FACE_VERIFY)) {

            // An empty name is left for getFaceVerifyBaseInfo to fill from the server.
            if (!TextUtils.isEmpty(mName)) {
                mTvName.setText("真实姓名：" + mName);
            }

            // Only a successful verification on this path leads on to authorization and shows the
            // PC upload tip.
            if (mVerifyStatus == VERIFY_SUCCESS) {
                submitType = SUBMIT_TYPE_MOVE_TO_AUTH;
                mBtnSubmit.setText("继续授权认证");

                mPCTips.setVisibility(View.VISIBLE);

            } else {
                submitType = SUBMIT_TYPE_FAVE_VERIFY_AGAIN;
                mBtnSubmit.setText("重新认证");
            }

        } else if (incomingType.equals(INCOMING_TYPE_MINE_FRAGMENT)) {
            submitType = SUBMIT_TYPE_FAVE_VERIFY_AGAIN;
            mBtnSubmit.setText("重新认证");
        }


        // The message view is made visible only when there is text; otherwise it keeps the
        // visibility set by the layout.
        if (!TextUtils.isEmpty(mVerifyMsg)) {
            mVerifyMsgText.setVisibility(View.VISIBLE);
            mVerifyMsgText.setText(mVerifyMsg);
        }

    }

    /**
     * The text, both text colors and the icon are switched together so that all of them match the
     * status.
     */
    public void renderStyleByVerifyStatus() {
        if (mVerifyStatus == VERIFY_SUCCESS) {
            mVerifyStatusText.setText("认证成功");
            mVerifyStatusText.setTextColor(ResourceUtils.getColor(R.color.color_6ECE71));
            mVerifyMsgText.setTextColor(ResourceUtils.getColor(R.color.color_6ECE71));
            mVerifyStatusIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_com_face_verify_success));
        } else if (mVerifyStatus == VERIFY_FAIL) {
            mVerifyStatusText.setText("认证失败");
            mVerifyStatusText.setTextColor(ResourceUtils.getColor(R.color.color_E52828));
            mVerifyMsgText.setTextColor(ResourceUtils.getColor(R.color.color_E52828));
            mVerifyStatusIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_com_face_verify_fail));
        } else {
            mVerifyStatusText.setText("认证失效");
            mVerifyStatusText.setTextColor(ResourceUtils.getColor(R.color.color_666666));
            mVerifyMsgText.setTextColor(ResourceUtils.getColor(R.color.color_666666));
            mVerifyStatusIcon.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_com_face_verify_expired));
        }
    }

    /**
     * Requests the verification quota. The callback fills the name only when the bundle gave none,
     * and it shows the retry tips only when submitType is the retry type. It therefore relies on
     * initView having set submitType already.
     */
    public void getFaceVerifyBaseInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getFaceVerifyBaseInfo(
                new SimpleCallBack<>(mContentView,
                        new ProcessCallBack<FaceVerifyBaseInfoResult>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onProcessResult(FaceVerifyBaseInfoResult result) {
                                if (TextUtils.isEmpty(mName)) {
                                    mName = result.getName();
                                    mTvName.setText("真实姓名：" + mName);
                                }

                                if (submitType.equals(SUBMIT_TYPE_FAVE_VERIFY_AGAIN)) {
                                    // Example: with 0 retries left and status SUCCESS the retry
                                    // button is disabled. With status FAIL it stays enabled even
                                    // at 0.
                                    if (result.getRecertificationNum() == 0 && mVerifyStatus == VERIFY_SUCCESS) {
                                        mBtnSubmit.setEnabled(false);
                                    }

                                    mTvTips.setVisibility(View.VISIBLE);
                                    // The monthly allowance and the retries left are inserted into
                                    // HTML so that both numbers are shown in the highlight color.
                                    mTvTips.setText(Html.fromHtml("温馨提示：<br>1. 每月可重新验证<font color=\"#FFA11A\">"
                                            + result.getCertificationNum()
                                            + "</font>次，本月还可以重新验证<font color=\"#FFA11A\">"
                                            + result.getRecertificationNum()
                                            + "</font>次<br>2. 重新验证后需要重新上传《招聘授权书》"));

                                }
                            }
                        }));
    }

    /**
     * Loads the accounts bound to this identity and hands the records to initRecyclerView, which
     * calls size() on them and so expects a non-null list.
     */
    public void checkIdentityBinding() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkIdentityBinding(
                new SimpleCallBack<>(mContentView,
                        new ProcessCallBack<IdentityBindingResult>() {
                            @Override
                            public void onProcessResult(IdentityBindingResult result) {
                                initRecyclerView(result.getRecord());
                            }
                        }, false));
    }

    /**
     * Unbinds one account by its id. On success the item is marked unbound in place and only its
     * row is refreshed by position. Any other result code shows the server's message and then
     * hands over to the default handling.
     */
    public void unboundIdentity(IdentityBindingItem item, int position) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).unboundIdentity(item.getId(),
                new SimpleCallBack<>(mContentView,
                        new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object data) {
                                showToastTips("解绑成功");
                                item.setBinding(false);
                                mIdentityBindingAdapter.setData(position, item);
                            }

                            @Override
                            public boolean onProcessOtherCode(int otherResultCode, Object data, String errMsg) {
                                showToastTips(errMsg);
                                return super.onProcessOtherCode(otherResultCode, data, errMsg);
                            }
                        }, false));
    }

    public void initRecyclerView(List<IdentityBindingItem> list) {
        // An empty list leaves the binding section in the state set by the layout, and no adapter
        // is created.
        if (list.size() > 0) {
            mIdentityBindingLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);

            // Adds a bottom gap of dp_2 under every row.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = (int) getResources().getDimension(R.dimen.dp_2);
                }
            });


            mIdentityBindingAdapter = new IdentityBindingAdapter();

            // The adapter is attached to the list before data is set, so the data is shown as soon
            // as it arrives.
            mIdentityBindingAdapter.bindToRecyclerView(mRecyclerView);
            mIdentityBindingAdapter.setNewData(list);
            // A tap on a row does not unbind at once. It opens a dialog that shows the company
            // name, and only the positive button calls unboundIdentity.
            mIdentityBindingAdapter.setListener(new IdentityBindingAdapter.IdentityBindingListener() {
                @Override
                public void onClick(IdentityBindingItem item, int position) {
                    new SimpleDialog.Builder(FaceVerifyResultActivity.this)
                            .title("确定要解绑该招聘账户吗？")
                            .titleGravity(Gravity.CENTER)
                            .content(item.getComName())
                            .contentGravity(Gravity.CENTER)
                            .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The item and position captured when the row was tapped are
                                    // the ones sent and refreshed.
                                    unboundIdentity(item, position);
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
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The base info is requested on every path. The binding list is loaded only after a
        // successful face-verify arrival, which matches the case where initView chose the
        // authorization submit type.
        getFaceVerifyBaseInfo();

        if (incomingType.equals(INCOMING_TYPE_FACE_VERIFY) && mVerifyStatus == VERIFY_SUCCESS) {
            checkIdentityBinding();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_face_verify_result;
    }

    @OnClick({R.id.head_title_back, R.id.btn_submit_FaceVerifyResultActivity})
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.btn_submit_FaceVerifyResultActivity:
                // From the mine screen the submit button starts FaceVerifyActivity again instead
                // of going back.
                if (incomingType.equals(INCOMING_TYPE_MINE_FRAGMENT) && submitType.equals(SUBMIT_TYPE_FAVE_VERIFY_AGAIN)) {
                    ActivityUtil.startActivity(FaceVerifyActivity.newBundle(0), FaceVerifyActivity.class);
                } else if (incomingType.equals(INCOMING_TYPE_FACE_VERIFY)) {
                    // In the face-verify flow a retry goes through onBackPressed, so the logout
                    // rule there applies: FAIL returns normally, while an expired status brings up
                    // the logout dialog.
                    if (submitType.equals(SUBMIT_TYPE_FAVE_VERIFY_AGAIN)) {
                        onBackPressed();
                    } else if (submitType.equals(SUBMIT_TYPE_MOVE_TO_AUTH)) {
                        // Continuing to authorization first asks the server which documents are
                        // already valid.
                        checkAuthenticationStatus();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: arriving from face-verify with status SUCCESS means submitType is the
        // authorization type, so back opens the logout dialog. Arriving from the mine screen
        // always goes back normally.
        if (incomingType.equals(INCOMING_TYPE_MINE_FRAGMENT) || (mVerifyStatus == VERIFY_FAIL && submitType.equals(SUBMIT_TYPE_FAVE_VERIFY_AGAIN))) {
            super.onBackPressed();
        } else {
            logoutDialog();
        }
    }

    /**
     * On confirm, the badge is reset and a logout request is sent. The token is then cleared and
     * the login screen opened with FLAG_ACTIVITY_CLEAR_TASK on both success and error codes, so
     * the user always ends logged out. The IM session is logged out at the same time.
     */
    private void logoutDialog() {
        new SimpleDialog.Builder(this)
                .title("确定要退出登录吗")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 重置角标
                        BadgeUtil.resetBadgeCount(FaceVerifyResultActivity.this.getContext());
                        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                                .accountDropOut(new SimpleCallBack<>(mContentView,
                                        new ProcessCallBack() {
                                            @Override
                                            public boolean onProcessOtherCode(int otherResultCode, Object data, String errMsg) {
                                                // The same steps as onProcessResult, so a failing
                                                // logout request still clears the token and leaves
                                                // the current task.
                                                AppUtils.cleanUserToken();
                                                // 清空token 不管接口返回什么状态码 都跳转登录页面
                                                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                                        ComLoginActivity.class,
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                return true;
                                            }

                                            @Override
                                            public void onProcessResult(Object data) {
                                                AppUtils.cleanUserToken();
                                                // 清空token 不管接口返回什么状态码 都跳转登录页面
                                                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                                        ComLoginActivity.class,
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            }
                                        }, true));
                        // 退出环信
                        logOutIMServer();
                        // The dialog closes as soon as the requests are sent, without waiting for
                        // their results.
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
     * Logs out of the Hyphenate IM client. A failure is only logged and does not block the app
     * logout that runs alongside it.
     */
    private void logOutIMServer() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                //无需实现
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("logout error:" + code);
            }

            @Override
            public void onProgress(int progress, String status) {
                // no need to implement
            }
        });
    }

    /**
     * Returns false only for the codes -1, 2 and -2. For example, 0 gives true and 2 gives false.
     */
    public Boolean getDocStatus(int status){
        return status != -1 && status != 2 && status != -2
                ;
    }

    /**
     * Opens the home screen with a toast when the recruitment document is already valid. Otherwise
     * it opens RecruitmentAuthenticationActivity with both validity flags, so that screen knows
     * whether the company license still needs uploading.
     */
    public void checkAuthenticationStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkAuthenticationStatus(
                new SimpleCallBack<>(mContentView,
                        new ProcessCallBack<AuthenticationStatusResult>() {
                            @Override
                            public void onProcessResult(AuthenticationStatusResult result) {
                                // comValid is needed only in the else branch below, but it is
                                // computed first so that both flags come from the same result.
                                Boolean comValid = getDocStatus(result.getComLicenseStatus());
                                Boolean recruitValid = getDocStatus(result.getRecruitAuthStatus());
                                if (recruitValid) {
                                    // 跳转到首页
                                    showToastTips("已在电脑端完成上传");
                                    ActivityUtil.startActivity(IndexComActivity.class);
                                } else {
                                    // 跳转到招聘认证页面
                                    ActivityUtil.startActivity(RecruitmentAuthenticationActivity.newBundle(comValid, recruitValid), RecruitmentAuthenticationActivity.class);
                                }
                            }
                        }));
    }
}
