/*
 * Drives the user's profile tab: name and avatar from the stored login result, job-search status,
 * resume status and completeness, an unread badge for job applications, and a tip banner whose
 * button action depends on a system-message type. It is the view side of MineContract. initData
 * builds a MinePresenter, and minePresenter is assigned only in setPresenter, so that presenter
 * must call setPresenter before onResume uses it. Every click in initView lands in one onClick
 * switch on view id. Camera access goes through the generated permissions dispatcher, and a picked
 * photo comes back through onActivityResult to be uploaded by the presenter.
 */
package com.talvoto.zhitong.me;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.NoticeCountResult;
import com.talvoto.zhitong.data.result.ResumeBaseItem;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.me.contract.MineContract;
import com.talvoto.zhitong.me.presenter.MinePresenter;
import com.talvoto.zhitong.notice.SysNoticeActivity;
import com.talvoto.zhitong.position.OnekeyDeliveryActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.SettingUtil;
import com.talvoto.zhitong.widget.dialog.FeedBackDialog;
import com.talvoto.zhitong.widget.dialog.PickPhotoDialog;
import com.talvoto.zhitong.widget.dialog.ResumeRefreshDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * This PermissionsDispatcher annotation generates IndexMineFragmentPermissionsDispatcher, whose
 * WithPermissionCheck and onRequestPermissionsResult methods are called below.
 */
@RuntimePermissions
public class IndexMineFragment extends BaseFragment implements MineContract.View, View.OnClickListener {

    /**
     * Unread-applications badge, filled by ButterKnife binding rather than by the findViewById
     * calls in initView; loadPerNoticeCountCallBack toggles it.
     */
    @BindView(R.id.mine_new_job_record)
    TextView mTvNewJobRecord;
    private ImageView mImageViewHead;
    private TextView mTextViewUserName;
    private TextView mTextViewResumeStatus;
    private TextView mTextViewJobStatus;
    private TextView mTextViewResumePercent;
    private ImageButton mImageButtonRefresh;
    private View mViewModifyJobStatus;
    private View mViewJobRecord; // 应聘记录
    private View mViewCollectPos; // 我的收藏
    private View mViewReserve; // 约面
    private View mViewFeedBack;
    private View mViewSetting;
    private ViewGroup modifyJobStatusView;
    private View mViewOpenStatus;
    private Button mButtonOpenStatus;
    /**
     * Type from the last SysMsgItem passed to initOpenStatusText; it picks both the button label
     * there and the action in openStatusListener. It stays 0 until set, which matches no case, so
     * the button does nothing.
     */
    private int mOpenStatusType;
    @BindView(R.id.mine_open_res_title)
    TextView mTvOpenResTitle;
    @BindView(R.id.mine_open_res_tip)
    TextView mTvOpenResTip;

    private MineContract.Presenter minePresenter;
    /**
     * Draft status while the job-status dialog is open. It is reseeded from the presenter on each
     * opening and sent only when the user confirms.
     */
    private int tempJobStatus = -1; //临时求职状态
    private FeedBackDialog feedBackDialog;
    private CountListener mCountUnReadListener;
    private PickPhotoDialog mPickPhotoDialog;
    /**
     * Replaced by each successful picker result; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    //首次使用APP提示
    private LinearLayout mLlSettingTip;
    private TextView mTvSettingTip;

    /**
     * Arguments are an empty bundle, so the fragment needs no input to be created.
     */
    public static IndexMineFragment newInstance() {
        Bundle args = new Bundle();
        IndexMineFragment fragment = new IndexMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host to CountListener; a host that does not implement it throws ClassCastException
     * here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCountUnReadListener = (CountListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // From API 23 the listener is also taken from the context, so either attach path leaves
        // mCountUnReadListener set when the host implements the interface.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mCountUnReadListener = (CountListener) context;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not stored here; the reference arrives through setPresenter.
        new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume and then asks for notice counts, so the badge is refreshed each
        // time the tab comes back; the result is read in loadPerNoticeCountCallBack via
        // getPerNoticeCountResult.
        minePresenter.bindPresenter();
        minePresenter.loadPerNoticeAllCount();
    }

    @Override
    public void initView() {
        // contentView must already be inflated by the base class before this runs, since every
        // lookup goes through it.
        mImageViewHead = (ImageView) contentView.findViewById(R.id.mine_user_avator);
        mTextViewUserName = (TextView) contentView.findViewById(R.id.mine_user_name);
        mTextViewResumeStatus = (TextView) contentView.findViewById(R.id.mine_user_resume_status);
        mTextViewResumePercent = (TextView) contentView.findViewById(R.id.mine_user_resume_percent);
        mTextViewJobStatus = (TextView) contentView.findViewById(R.id.mine_job_status);
        mViewModifyJobStatus = contentView.findViewById(R.id.mine_modify_job_status);
        mViewJobRecord = contentView.findViewById(R.id.mine_job_record);
        mViewCollectPos = contentView.findViewById(R.id.mine_job_collect);
        mViewReserve = contentView.findViewById(R.id.mine_reserve_list);
        mViewFeedBack = contentView.findViewById(R.id.mine_feed_back);
        mViewSetting = contentView.findViewById(R.id.mine_setting);
        mViewOpenStatus = contentView.findViewById(R.id.mine_open_res_status_layout);
        mButtonOpenStatus = (Button) contentView.findViewById(R.id.mine_open_res_status);
        mImageButtonRefresh = (ImageButton) contentView.findViewById(R.id.mine_refresh_resume);

        mLlSettingTip = contentView.findViewById(R.id.setting_tip_layout);
        mTvSettingTip = contentView.findViewById(R.id.setting_tip_btn);

        // Every view registered here routes to onClick below, which tells them apart by id.
        mImageViewHead.setOnClickListener(this);
        mViewJobRecord.setOnClickListener(this);
        mViewCollectPos.setOnClickListener(this);
        mViewReserve.setOnClickListener(this);
        mViewOpenStatus.setOnClickListener(this);
        mButtonOpenStatus.setOnClickListener(this);
        mViewFeedBack.setOnClickListener(this);
        mViewSetting.setOnClickListener(this);
        mImageButtonRefresh.setOnClickListener(this);

        mViewModifyJobStatus.setOnClickListener(this);
        mTextViewResumePercent.setOnClickListener(this);
        mTvSettingTip.setOnClickListener(this);

        // Shows the cached name and avatar at once, before any presenter data arrives.
        updateUserInfo();

        // The banner stays hidden for good once setting_tip_btn saves the flag as false.
        mLlSettingTip.setVisibility(SPUtils.getInstance().IsShowSettingTip() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.minePresenter = presenter;
    }

    /**
     * Only statuses 0, 3 and 4 have labels; any other value leaves the previous text in place.
     */
    @Override
    public void updateJobStatus(int jobStatus, boolean isOpenResume) {
        switch (jobStatus) {
            case 0:
                mTextViewJobStatus.setText("目前正在找工作");
                break;
            case 3:
                mTextViewJobStatus.setText("在职，有好的机会再考虑");
                break;
            case 4:
                mTextViewJobStatus.setText("我暂时不想找工作");
                break;
        }
        // One-key delivery opens only when the user is still looking (not 4), the resume is open,
        // the default resume's pass is 1 or 10, and the stored batch-apply flag is on. For
        // example, status 3, open, pass 10 and flag on launches it, while status 4 never does.
        int resumePass = minePresenter.getDefaultResume().getPass();
        if (jobStatus != 4 && isOpenResume &&
                (resumePass == 1 || resumePass == 10) && SPUtils.getInstance().isShowBatchApply()) {
            String url = "4";
            ActivityUtil.startActivity(OnekeyDeliveryActivity.newBundle("修改成功", url), OnekeyDeliveryActivity.class);
        }
    }

    /**
     * Pass codes map to fixed labels, with -1 and -8 both shown as under review; an unlisted code
     * leaves the old label unchanged.
     */
    @Override
    public void updateResumeStatus(String resumeName, int pass, int resumePercent) {
        switch (pass) {
            case 0:
                mTextViewResumeStatus.setText("未完善");
                break;
            case 1:
                mTextViewResumeStatus.setText("暂时开通");
                break;
            case 10:
                mTextViewResumeStatus.setText("正式简历");
                break;
            case -1:
            case -8:
                mTextViewResumeStatus.setText("审核中");
                break;
            case -10:
                mTextViewResumeStatus.setText("自杀式简历,不让登录");
                break;
            case -3:
                mTextViewResumeStatus.setText("审核不通过");
                break;
            case -9:
                mTextViewResumeStatus.setText("封锁");
                break;
        }
        mTextViewResumePercent.setVisibility(View.VISIBLE);

        // Names of five or more characters are cut to five plus "...". For example, "ABCDEFG" with
        // 80 gives "ABCDE...80%", and a five-character name still gets the dots; a null or empty
        // name yields just "80%".
        if (!TextUtils.isEmpty(resumeName)) {
            if (resumeName.length() >= 5) {
                resumeName = resumeName.substring(0, 5) + "...";
            }
        } else {
            resumeName = "";
        }

        // %% writes a literal percent sign after the number.
        mTextViewResumePercent.setText(String.format("%s%d%%", resumeName, resumePercent));
    }

    @Override
    public void updateUserInfo() {
        // Any exception while reading the stored login or starting the image load is printed and
        // swallowed, leaving the views as they were.
        try {
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();
            mTextViewUserName.setText(loginResult.getPerUserName());
            String photoUrl = loginResult.getPhotoUrl();
            GlideApp.with(getActivity()).load(photoUrl).loadAvatar().into(mImageViewHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFeedBackStatus(boolean isSuccess) {
        // true reopens the feedback dialog; false clears its input and toasts the success text.
        // The false branch relies on feedBackDialog, which is only created in showFeedBackDialog,
        // having been shown before.
        if (isSuccess) {
            showFeedBackDialog();
        } else {
            feedBackDialog.cleanInputContent();
            showToastTips("反馈成功");
        }
    }

    @Override
    public void refreshResumeCallBack(boolean isSuccess, String message, int pass) {
        // On confirm, pass 4 opens the resume screen and pass 6 opens system notices; any other
        // value only dismisses the dialog.
        final ResumeRefreshDialog mRefreshDialog = ResumeRefreshDialog.newInstance(isSuccess, message, pass);
        mRefreshDialog.setOnClickConfirmListener(new ResumeRefreshDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(int pass) {
                if (pass == 4) {
                    ActivityUtil.startActivity(getActivity(), MyResumeActivity.class);
                } else if (pass == 6) {
                    ActivityUtil.startActivity(getActivity(), SysNoticeActivity.class);
                }
                mRefreshDialog.dismiss();
            }
        });
        mRefreshDialog.show(getChildFragmentManager(), "ResumeRefreshDialog");
        // A successful refresh disables the button. The timer re-enables it 10 seconds later on
        // the main thread whatever the outcome. For example, success at t=0 keeps it disabled
        // until t=10 s. The subscription is not kept, so it fires even if the view has gone away.
        if (isSuccess)
            mImageButtonRefresh.setEnabled(false);
        Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mImageButtonRefresh.setEnabled(true);
                    }
                });
    }

    @Override
    public void updateResumeBasicInfo(ResumeBaseItem resumeBaseItem) {
        // Writes the new name back into the stored login result, so later calls to updateUserInfo
        // show it too; a failure while saving is only printed.
        mTextViewUserName.setText(resumeBaseItem.getUserName());
        SPUtils spUtils = SPUtils.getInstance();
        LoginResult loginResult = spUtils.getLoginResult();
        try {
            loginResult.setPerUserName(resumeBaseItem.getUserName());
            spUtils.saveLoginResult(loginResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadPerNoticeCountCallBack() {
        // Nothing changes when the result or its apply notice is null. Otherwise one test, unread
        // count above zero, drives both the badge and the host's unread flag.
        NoticeCountResult countResult = minePresenter.getPerNoticeCountResult();
        if (null != countResult && null != countResult.getPosApplyNotice()) {
            mTvNewJobRecord.setVisibility(countResult.getPosApplyNotice().hasApplyUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            if (null != mCountUnReadListener)
                mCountUnReadListener.updateUnReadCount(countResult.getPosApplyNotice().hasApplyUnreadCount() > 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.mine_user_avator:
                showPickPhotoDialog();
                break;
            case R.id.mine_job_record:
                // 应聘记录
                ActivityUtil.startActivity(RecordPosListActivity.class);
                break;
            case R.id.mine_job_collect:
                // 我的收藏
                ActivityUtil.startActivity(CollectPosActivity.class);
                break;
            case R.id.mine_reserve_list:
                // 面试约约列表
                ActivityUtil.startActivity(ReserveListActivity.class);
                break;
            case R.id.mine_modify_job_status:
                //修改当前求职状态
                showModifyJobStatus();
                break;
            case R.id.mine_setting:
                ActivityUtil.startActivity(SettingActivity.class);
                break;
            case R.id.mine_open_res_status:
                openStatusListener();
                break;
            case R.id.mine_feed_back:
                showFeedBackDialog();
                break;
            case R.id.mine_refresh_resume:
                minePresenter.refreshResumeStatus();
                break;
            case R.id.mine_user_resume_percent:
                // The resume list is cast to a raw ArrayList for newBundle, so getResumeList must
                // return an ArrayList or this throws ClassCastException.
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(), (ArrayList) minePresenter.getResumeList(), 0), MyResumeActivity.class);
                break;
            case R.id.setting_tip_btn:
                // Saving false makes the initView check hide the tip on every later start as well.
                SPUtils.getInstance().saveIsShowSettingTip(false);
                mLlSettingTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Cases mirror the labels set in initOpenStatusText. Behaviour log codes are the type plus one
     * for types 1 to 5, 1 for type 7, and none for type 6. Types 3, 5 and 6 all open the default
     * resume; any other type does nothing.
     */
    private void openStatusListener() {
        switch (mOpenStatusType) {
            case 1:
                //修改密码
                takeBehaviorLog(2);
                ActivityUtil.startActivity(ModifyPwdActivity.class);
                break;
            case 2:
                //设置公开
                takeBehaviorLog(3);
                ActivityUtil.startActivity(SettingActivity.class);
                break;
            case 3:
                //完善填写
                takeBehaviorLog(4);
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(), (ArrayList) minePresenter.getResumeList(), 0), MyResumeActivity.class);
                break;
            case 4:
                //查看系统消息
                takeBehaviorLog(5);
                ActivityUtil.startActivity(getActivity(), SysNoticeActivity.class);
                break;
            case 5:
                takeBehaviorLog(6);
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(), (ArrayList) minePresenter.getResumeList(), 0), MyResumeActivity.class);
                break;
            case 6:
                //编辑简历
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(), (ArrayList) minePresenter.getResumeList(), 0), MyResumeActivity.class);
                break;
            case 7:
                //刷新简历
                takeBehaviorLog(1);
                minePresenter.refreshResumeStatus();
                break;
        }
    }

    /**
     * 弹出修改职位状态的菜单
     */
    private void showModifyJobStatus() {
        // A new builder is made per call, but the picker layout and its row listeners are created
        // only on the first call and reused afterwards.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getActivity());
        tempJobStatus = minePresenter.getJobStatus();
        if (modifyJobStatusView == null) {
            modifyJobStatusView = (ViewGroup) LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_pick_work_status, null);
            LinearLayout pickLookingJob =
                    (LinearLayout) modifyJobStatusView.findViewById(R.id.pick_work_status_looking);
            LinearLayout pickConsideringJob =
                    (LinearLayout) modifyJobStatusView.findViewById(R.id.pick_work_status_considering);
            LinearLayout pickWaitingJob =
                    (LinearLayout) modifyJobStatusView.findViewById(R.id.pick_work_status_waiting);
            pickLookingJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row stores its status code and moves the arrow to its own row index;
                    // the layout's row order must match indices 0, 1 and 2.
                    tempJobStatus = 0;
                    showPickArrow(0);
                }
            });
            pickConsideringJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempJobStatus = 3;
                    showPickArrow(1);
                }
            });
            pickWaitingJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempJobStatus = 4;
                    showPickArrow(2);
                }
            });
        }
        //tempJobStatus 0找工作 3在职考虑机会 4暂时不找工作
        int showArrow = tempJobStatus == 0 ? 0 : tempJobStatus == 3 ? 1 : 2;
        showPickArrow(showArrow);
        builder.customView(modifyJobStatusView)
                .title("求职状态")
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses first, then sends the draft; cancelling leaves the presenter's
                        // status untouched.
                        minePresenter.modifyJobStatus(tempJobStatus);
                    }
                })
                .show();
    }

    /**
     * 选择向右箭头
     *
     * @param showArrowIndex 显示出右箭头的子view索引
     */
    private void showPickArrow(int showArrowIndex) {
        // Each child of the picker is treated as a row ViewGroup whose second child is the arrow.
        // Rows with one child give null from getChildAt(1) and are skipped. Non-selected arrows
        // become INVISIBLE, so they keep their space and rows do not shift.
        for (int i = 0; i < modifyJobStatusView.getChildCount(); i++) {
            ViewGroup parentView = (ViewGroup) modifyJobStatusView.getChildAt(i);
            if (parentView.getChildCount() > 0) {
                View viewArrow = parentView.getChildAt(1);
                if (viewArrow != null) {
                    if (showArrowIndex == i) {
                        viewArrow.setVisibility(View.VISIBLE);
                    } else {
                        viewArrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    private void showPickPhotoDialog() {
        // Created once with its listener and reused on later taps.
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // Taking a photo must pass the camera check first; picking from the gallery
                    // below opens directly with no permission request here.
                    IndexMineFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(IndexMineFragment.this);
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhoto();

                }
            });
        }
        mPickPhotoDialog.show(this, getFragmentManager(), "pickPhoto");
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void pickPhotoCameraPermissionCallBack() {
        if (null != mPickPhotoDialog) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.openTakePhoto();
        }
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onPermissionAskAgain() {
        // With "never ask again", only the system settings screen can grant the permission, so the
        // dialog is shown in settings mode with no request.
        showRationaleDialog(true, null);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        // The rationale step is skipped: the request continues at once without explaining anything
        // to the user.
        request.proceed();
    }

    private void showRationaleDialog(final boolean type, final PermissionRequest request) {
        // When type is true, confirm opens system settings and cancel only closes. When false,
        // confirm continues the pending request and cancel aborts it. setCancelable(false) leaves
        // the buttons as the only way out.
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【相机】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type) {
                            SettingUtil.GoToSetting(getActivity());
                        } else {
                            dialog.dismiss();
                            request.proceed();
                        }

                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!type)
                            request.cancel();
                        dialog.dismiss();
                    }
                }).show().setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which then calls the granted handler or
        // the never-ask-again handler above.
        IndexMineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Request code 188 is the picker's result, as the
        // existing comment notes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188: // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item's compressed path is uploaded; an empty selection
                    // uploads nothing.
                    if (selectList.size() > 0)
                        minePresenter.upLoadUserAvatar(selectList.get(0).getCompressPath());
                    break;
            }
        }
    }

    private void showFeedBackDialog() {

        // The dialog and its submit listener are built once, and submissions go to the presenter.
        if (null == feedBackDialog) {
            feedBackDialog = new FeedBackDialog();
            feedBackDialog.setOnFeedBackListener(new FeedBackDialog.FeedBackListener() {
                @Override
                public void submitFeedBack(String content) {
                    minePresenter.submitFeedBack(content);
                }
            });
        }
        // Showing a DialogFragment that is already added throws IllegalStateException, so repeat
        // taps are ignored while it is open.
        if (!feedBackDialog.isAdded())
            feedBackDialog.show(getChildFragmentManager(), "feedBack");
    }

    @Override
    public void initOpenStatusText(SysMsgItem sysMsgItem) {

        mTvOpenResTitle.setText(sysMsgItem.getTitle());
        mTvOpenResTip.setText(sysMsgItem.getBriefDescription());

        // Types 5 and 6 share one label but lead to different log behaviour in openStatusListener.
        // Any unlisted type gets an empty button label, yet the banner is still made visible.
        mOpenStatusType = sysMsgItem.getType();
        String buttonText = "";
        switch (mOpenStatusType) {
            case 1:
                buttonText = "设置密码";
                break;
            case 2:
                buttonText = "公开设置";
                break;
            case 3:
                buttonText = "完善填写";
                break;
            case 4:
                buttonText = "查看消息";
                break;
            case 5:
            case 6:
                buttonText = "编辑简历";
                break;
            case 7:
                buttonText = "刷新简历";
                break;
            default:
                break;
        }
        mButtonOpenStatus.setText(buttonText);
        mViewOpenStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOpenStatus() {
        mViewOpenStatus.setVisibility(View.GONE);
    }

    /**
     * 行为统计
     */
    private void takeBehaviorLog(int type) {
        // Sends a fixed event key with the type as a string "type" parameter; the codes come from
        // openStatusListener.
        LogUtil.takeBehaviorLog("per:app:tips:click", "type", "" + type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_mine;
    }

    /**
     * Host activities must implement this; it receives whether any job applications are unread.
     */
    public interface CountListener {
        void updateUnReadCount(boolean hasUnRead);
    }
}
