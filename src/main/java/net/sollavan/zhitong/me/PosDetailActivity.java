/*
 * Shows one job posting's details to its publisher and lets them edit, pause, republish, delete or
 * share it. The caller passes the posting id, a list type, and an optional chat flag and number
 * through a Bundle. The presenter loads the detail and hands it back through displayPosDetail, and
 * the list type decides which header icon and bottom action appear. Pause, republish and delete go
 * through the presenter and end with RESULT_OK, while back returns code 8 with the loaded detail.
 * A screenshot listener opens the share popup, and the popup's storage request goes through
 * PosDetailActivityPermissionsDispatcher.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.MessageFormat;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.ScreenShotListenManager;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.me.contract.PosDetailContract;
import net.sollavan.zhitong.me.presenter.PosDetailPresenter;
import net.sollavan.zhitong.position.ModifyPositionActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * InflateParams is suppressed for the whole class because TagAdapter.getView inflates its item
 * layout with a null parent.
 */
@SuppressLint("InflateParams")
@RuntimePermissions
public class PosDetailActivity extends BaseActivity implements PosDetailContract.View,
        View.OnClickListener {

    /**
     * Result code set by onBackPressed, kept apart from RESULT_OK so the caller can tell a plain
     * return, which carries the loaded detail, from a completed delete, pause or republish.
     */
    public static final int RESULT_CODE_BACK_PRESS = 8;
    /**
     * These keys are shared by the launch bundles, getResultIntent and onBackPressed. The id and
     * list type keys are used both to receive values and to return them.
     */
    public static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";
    public static final String BUNDLE_KEY_LIST_TYPE = "BUNDLE_KEY_LIST_TYPE";
    public static final String BUNDLE_KEY_POS_BEAN = "BUNDLE_KEY_POS_BEAN";
    public static final String BUNDLE_KEY_CHAT_JUMP = "BUNDLE_KEY_CHAT_JUMP";
    public static final String BUNDLE_KEY_JOB_POS_NUM = "BUNDLE_KEY_JOB_POS_NUM";
    /**
     * Assigned only through setPresenter. initData creates the presenter but keeps no reference of
     * its own.
     */
    private PosDetailContract.Presenter mPresenter;
    // 职位id
    private int mPosId;
    // 职位列表类型
    private String mListType;
    // 职位详情
    private PosDetailResult mPosDetail;
    /**
     * The share popup is rebuilt on each request unless one is still showing.
     * initStoragePermission checks it before downloading the picture.
     */
    private JobSharePop jobSharePop;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_right_icon)
    ImageView mHeadTitleRightIcon;
    @BindView(R.id.tv_pos_name)
    TextView mTvPosName;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.iv_pos_urgent)
    ImageView mIvPosUrgent;
    @BindView(R.id.tv_pos_address)
    TextView mTvPosAddress;
    @BindView(R.id.loading_status_layout)
    LinearLayout mLoadingStatusLayout;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Anchor view passed to the share popup and the permission popup.
     */
    @BindView(R.id.job_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.tv_pos_work_time)
    TextView mTvPosWorkTime;
    @BindView(R.id.tv_pos_edu)
    TextView mTvPosEdu;

    @BindView(R.id.tv_pos_require)
    TextView mTvPosRequire;
    @BindView(R.id.flowlayout_pos_lightspot)
    TagFlowLayoutCompact mFlowlayoutPosLightspot;
    @BindView(R.id.tv_pos_type)
    TextView mTvPosType;
    @BindView(R.id.tv_pos_description)
    TextView mTvPosDescription;
    @BindView(R.id.ll_pos_address)
    LinearLayout mLlPosAddress;
    @BindView(R.id.tv_pos_address_detail)
    TextView mTvPosAddressDetail;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_deal_pos)
    TextView mTvDealPos;
    /**
     * Bottom bar holding the edit and pause/republish buttons. It is hidden when the screen was
     * opened from chat.
     */
    @BindView(R.id.pos_detail_bottom_wrap)
    LinearLayout mBottomWrap;
    // 是否是聊天跳转过来的
    private boolean isChatJump;
    /**
     * Sent as the posId value in behavior logs and to the share popup. It is separate from mPosId,
     * which goes to the presenter and into result intents.
     */
    private int mPosNum;
    /**
     * Created and started once by setScreenShotListenManager, and stopped in onDestroy through
     * stopScreenShotListen.
     */
    private ScreenShotListenManager screenShotListenManager;
    // 是否注册了截屏监听
    private boolean isHasScreenShotListener = false;

    /**
     * Builds the launch bundle. Keys left out read back in handleIntent as false for the chat flag
     * and 0 for the number.
     */
    public static Bundle newBundle(int posId, String listType) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putString(BUNDLE_KEY_LIST_TYPE, listType);
        return bundle;
    }

    /**
     * Adds the chat flag, which hides the bottom action bar once the detail is shown.
     */
    public static Bundle newBundle(int posId, String listType, boolean chatJump) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putString(BUNDLE_KEY_LIST_TYPE, listType);
        bundle.putBoolean(BUNDLE_KEY_CHAT_JUMP, chatJump);
        return bundle;
    }

    /**
     * Adds the posting number used for logs and for sharing.
     */
    public static Bundle newBundle(int posId, String listType, boolean chatJump, int posNum) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putString(BUNDLE_KEY_LIST_TYPE, listType);
        bundle.putBoolean(BUNDLE_KEY_CHAT_JUMP, chatJump);
        bundle.putInt(BUNDLE_KEY_JOB_POS_NUM, posNum);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With no bundle, the fields keep their defaults: id 0, a null list type and a false chat
        // flag.
        if (bundle != null) {
            mPosId = bundle.getInt(BUNDLE_KEY_JOB_POS_ID);
            mListType = bundle.getString(BUNDLE_KEY_LIST_TYPE);
            isChatJump = bundle.getBoolean(BUNDLE_KEY_CHAT_JUMP);
            mPosNum = bundle.getInt(BUNDLE_KEY_JOB_POS_NUM);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter receives mPosId here, so handleIntent must already have read it.
        new PosDetailPresenter(this, mPosId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_detail;
    }

    @Override
    public void setPresenter(PosDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not just the first start, so it runs again each time the screen
        // comes back to the foreground.
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText(getResources().getString(R.string.pos_detail));
        displayUIByListType();
        // Screenshot listening starts here and is stopped in onDestroy.
        setScreenShotListenManager();
    }

    /**
     * The list type picks the header icon and bottom action. Ongoing shows the share icon and a
     * pause action. Stop shows the header icon, used for delete, and a republish action. Wait
     * hides both, and none also hides edit. Unknown types leave the layout defaults.
     */
    private void displayUIByListType() {
        switch (mListType) {
            // 招聘中
            case "ongoing":
                mHeadTitleRightIcon.setVisibility(View.VISIBLE);
                mHeadTitleRightIcon.setImageResource(R.mipmap.icon_job_share);
                mTvDealPos.setText(getResources().getString(R.string.pause_recruit));
                break;

            // 已暂停
            case "stop":
                mHeadTitleRightIcon.setVisibility(View.VISIBLE);
                mTvDealPos.setText(getResources().getString(R.string.republish));
                break;

            // 待审核
            case "wait":
                mHeadTitleRightIcon.setVisibility(View.GONE);
                mTvDealPos.setVisibility(View.GONE);
                break;

            // 回收站
            case "none":
                mHeadTitleRightIcon.setVisibility(View.GONE);
                mTvDealPos.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void displayPosDetail(PosDetailResult posDetail) {
        // Kept so that edit and back can pass the loaded detail on.
        this.mPosDetail = posDetail;
        mLoadingStatusLayout.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        mTvPosName.setText(mPosDetail.getPosName());
        mTvSalary.setText(mPosDetail.getSalaryStr());
        // The urgent badge shows only when the value is exactly 1.
        mIvPosUrgent.setVisibility(mPosDetail.getUrgent() == 1 ? View.VISIBLE : View.GONE);
        // 工作地点
        mTvPosAddress.setText(mPosDetail.getWorkLocationListStr());
        mTvPosWorkTime.setText(mPosDetail.getReqWorkYearStr());
        mTvPosEdu.setText(mPosDetail.getReqDegreeStr());
        mTvPosRequire.setText(mPosDetail.getPosRequire());
        mFlowlayoutPosLightspot.setAdapter(new TagAdapter(mPosDetail.getTaoLabelList(), this));
        mTvPosType.setText(String.format("职位类别：%s", mPosDetail.getPosTypeListStr()));
        mTvPosDescription.setText(mPosDetail.getDescription());
        // The address row is hidden when the address is null or empty.
        mLlPosAddress.setVisibility(TextUtils.isEmpty(mPosDetail.getWorkLocationAddress()) ? View
                .GONE : View.VISIBLE);
        mTvPosAddressDetail.setText(mPosDetail.getWorkLocationAddress());
        // The contact block is hidden only when all four fields are empty. If any one is present,
        // all three lines are written.
        if (TextUtils.isEmpty(mPosDetail.getContactPerson())
                && TextUtils.isEmpty(mPosDetail.getContactPhone())
                && TextUtils.isEmpty(mPosDetail.getMobile())
                && TextUtils.isEmpty(mPosDetail.getEmail())) {
            mLlContact.setVisibility(View.GONE);
        } else {
            mLlContact.setVisibility(View.VISIBLE);
            mTvContractName.setText(String.format("姓名：%s", mPosDetail.getContactPerson()));
            mTvEmail.setText(String.format("电子邮件：%s", mPosDetail.getEmail()));
            // The two numbers are joined with 或 only when both are non-empty. For example, 010 and
            // 139 give 联系电话：010或139, and when either one is empty the separator is empty too.
            mTvPhone.setText(MessageFormat.format("联系电话：{0}{1}{2}",
                    mPosDetail.getContactPhone(),
                    (!TextUtils.isEmpty(mPosDetail.getMobile()) && !TextUtils.isEmpty(mPosDetail.getContactPhone())) ?
                            "或" : "",
                    mPosDetail.getMobile()));
        }
        mBottomWrap.setVisibility(isChatJump ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDeletePosCallBack() {
        showToastTips("删除职位成功");
        // Returns RESULT_OK with the posting id and current list type, then closes the screen.
        // Pause and successful republish do the same.
        setResult(Activity.RESULT_OK, getResultIntent(mListType));
        finish();
    }

    @Override
    public void onPausePosCallBack() {
        showToastTips("暂停职位成功");
        setResult(Activity.RESULT_OK, getResultIntent(mListType));
        finish();
    }

    @Override
    public void onRestartPosCallBack(boolean isSuccess) {
        // A failed republish only shows a toast. The screen stays open and no result is set.
        if (isSuccess) {
            showToastTips("重新发布成功");
            setResult(Activity.RESULT_OK, getResultIntent(mListType));
            finish();
        } else {
            showToastTips("重新发布失败");
        }
    }

    /**
     * Result payload for the success callbacks. Unlike onBackPressed, it carries no detail bean.
     */
    private Intent getResultIntent(String listType) {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_JOB_POS_ID, mPosId);
        intent.putExtra(BUNDLE_KEY_LIST_TYPE, listType);
        return intent;
    }

    @OnClick({R.id.head_title_back, R.id.tv_edit, R.id.tv_deal_pos, R.id.head_title_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_right_icon:
                // The icon means share only for ongoing. Any other type opens the delete dialog,
                // which in practice means stop or unhandled types, since wait and none hide the
                // icon.
                if (mListType.equals("ongoing")) {
                    // Logs mPosNum, not mPosId, as the posId value.
                    LogUtil.takeBehaviorLog("com:app:posPoster:click", "posId", Integer.toString(mPosNum));
                    showJobSharePop();
                } else {
                    showDeleteDialog();
                }
                break;

            case R.id.tv_edit:
                // Opens the edit screen with the loaded detail and finishes without calling
                // setResult, so the caller gets no result data from this path.
                ActivityUtil.startActivity(ModifyPositionActivity.newBundle(mPosDetail),
                        ModifyPositionActivity.class);
                finish();
                break;
            case R.id.tv_deal_pos:
                // Only ongoing and stop trigger a presenter call. Other types do nothing here, and
                // wait and none hide this button.
                if ("ongoing".equals(mListType)) {
                    mPresenter.pausePos();
                } else if ("stop".equals(mListType)) {
                    mPresenter.republishPos();
                }
                break;
        }
    }

    private void showJobSharePop() {
        // A new popup is built only when none exists or the last one has closed, so repeated
        // screenshots or taps while it is open do nothing.
        if (jobSharePop == null || !jobSharePop.isShowing()) {
            jobSharePop = new JobSharePop(this, Gravity.BOTTOM);
            // The listener captures this final copy, so every share log for this popup reports the
            // same number.
            final String posId = Integer.toString(mPosNum);
            jobSharePop.setPosId(posId);
            jobSharePop.show(mRlHeadCommon);
            jobSharePop.setOnResumeOutListener(new JobSharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String platForm) {
                    // Maps the popup's platform names to log targets; for example,
                    // WECHAT_TIME_LINE logs to=moments. Any other name is not logged.
                    if (platForm.equals("wechat")) {
                        LogUtil.takeBehaviorLog("com:app:posPoster:share", "posId", posId, "to", "wechat");
                    } else if (platForm.equals("WECHAT_TIME_LINE")) {
                        LogUtil.takeBehaviorLog("com:app:posPoster:share", "posId", posId, "to", "moments");
                    } else if (platForm.equals("qq")) {
                        LogUtil.takeBehaviorLog("com:app:posPoster:share", "posId", posId, "to", "qq");
                    } else if (platForm.equals("DOWNLOAD")) {
                        LogUtil.takeBehaviorLog("com:app:posPoster:share", "posId", posId, "to", "local");
                    }
                }

                @Override
                public void askStoragePermission() {
                    // The popup asks for storage before saving its image. A grant leads to
                    // initStoragePermission, which starts the download.
                    requestStoragePermissions();
                }
            });
        }
    }

    private void requestStoragePermissions() {
        // There are three paths. If access is already granted, the download starts at once.
        // Otherwise, if the stored SPUtils storage flag is set, an explanation popup comes first.
        // If not, the system request is made directly.
        if (BaseApplication.getInstance().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)) {
            initStoragePermission();
        } else {
            if (SPUtils.getInstance().isPermissionStorage()) {
                showPermissionsPop();
            } else {
                PosDetailActivityPermissionsDispatcher.initStoragePermissionWithPermissionCheck(this);
            }
        }
    }

    private void showPermissionsPop() {
        // If building or showing the popup throws, the system request is made directly instead, so
        // the user is still asked.
        try {
            final PermissionsPop permissionsPop = new PermissionsPop(this, Gravity.BOTTOM);
            permissionsPop.setTitle("申请存储权限");
            permissionsPop.setContent("为了满足移动应用程度最基本的正常运行，确保您能上传、保存、发送、缓存图片等文件，示例平台需要您授权使用存储权限，若您不同意，不影响使用其他功能。");
            permissionsPop.setOnListener(new PermissionsPop.OnListener() {
                @Override
                public void onClick() {
                    permissionsPop.dismiss();
                    PosDetailActivityPermissionsDispatcher.initStoragePermissionWithPermissionCheck(PosDetailActivity.this);
                }

                @Override
                public void onCancel() {
                    permissionsPop.dismiss();
                }
            });
            if (!permissionsPop.isShowing()) {
                permissionsPop.show(mRlHeadCommon, false);
            }
        } catch (Exception e) {
            PosDetailActivityPermissionsDispatcher.initStoragePermissionWithPermissionCheck(this);
            e.printStackTrace();
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void initStoragePermission() {
        if (jobSharePop != null && jobSharePop.isShowing()) {
            jobSharePop.downPic();
        }
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void guideToSetting() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.title("此功能需要存储权限")
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SettingUtil.GoToSetting(PosDetailActivity.this);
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

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the dispatcher, which matches its own request code and then calls
        // initStoragePermission or guideToSetting.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PosDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showDeleteDialog() {
        new SimpleDialog.Builder(PosDetailActivity.this)
                .contentGravity(Gravity.CENTER)
                .title("确认删除吗？")
                .withNegativeContent(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).withPositiveContent(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion runs only on the confirm button; cancel just closes the dialog.
                mPresenter.deletePos();
                dialog.dismiss();
            }
        })
                .show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // mPosDetail is still null here if displayPosDetail has not run yet.
        intent.putExtra(BUNDLE_KEY_POS_BEAN, mPosDetail);
        intent.putExtra(BUNDLE_KEY_JOB_POS_ID, mPosId);
        setResult(RESULT_CODE_BACK_PRESS, intent);
        super.onBackPressed();
    }

    private void setScreenShotListenManager() {
        // Both checks keep a second call from registering another listener.
        if (!isHasScreenShotListener && screenShotListenManager == null) {
            screenShotListenManager = ScreenShotListenManager.newInstance(getContext());
            screenShotListenManager.setListener(
                    new ScreenShotListenManager.OnScreenShotListener() {
                        @Override
                        public void onShot(String imagePath) {
                            // Any screenshot opens the share popup, whatever the list type.
                            showJobSharePop();
                        }
                    }
            );
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    public void stopScreenShotListen() {
        // The flag check makes a second call, or a call before listening started, do nothing.
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    @Override
    protected void onDestroy() {
        stopScreenShotListen();
        super.onDestroy();
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {
        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            // The item is inflated with a null parent, and the item's TextView, not the inflated
            // root, is returned as the tag view.
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small, null);
            TextView tv = (TextView) v.findViewById(R.id.layout_pick_item);
            tv.setText(s);
            return tv;
        }

        @Override
        public boolean setSelected(int position, String s) {
            // Returns false for every tag.
            return false;
        }
    }
}
