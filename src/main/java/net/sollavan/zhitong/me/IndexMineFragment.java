/*
 * Shows the signed-in job seeker's personal page: name and avatar, resume completeness,
 * application, favourite and follow counts, a tip banner with one action button, and a list of
 * promotional activities. MinePresenter is constructed in initData, and the minePresenter field is
 * assigned only through setPresenter. onResume then calls bindPresenter, and results come back
 * through the MineContract.View callbacks, which write into the views. Every click lands in
 * onClick, and resume-related actions go through checkResumeComplete, which fetches the login
 * state again and routes by a CHECK_FROM_* code. Photo capture goes through the generated
 * IndexMineFragmentPermissionsDispatcher, and resume refresh is throttled by canClick and a
 * ten-second RxJava timer.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.PerInfoCountResult;
import net.sollavan.zhitong.data.result.PerShowSignResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.SpreadActivityResult;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.contract.MineContract;
import net.sollavan.zhitong.me.presenter.MinePresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.CareNoticeActivity;
import net.sollavan.zhitong.notice.SysNoticeActivity;
import net.sollavan.zhitong.position.IntentionDetailsActivity;
import net.sollavan.zhitong.position.IntentionManageActivity;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.register.ResumeStep2Activity;
import net.sollavan.zhitong.register.ResumeStep3Activity;
import net.sollavan.zhitong.register.ResumeStep4Activity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ShadowDrawable;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.AppBarLayoutStateChangeListener;
import net.sollavan.zhitong.widget.dialog.FeedBackDialog;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.zxing.CusCaptureActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@RuntimePermissions
public class IndexMineFragment extends BaseFragment implements MineContract.View, View.OnClickListener{

    /**
     * Codes passed to checkResumeComplete to say which action started the check.
     * CHECK_FROM_RESUME_INTENT is also handed to the resume step activities as their bundle
     * argument.
     */
    private static final int CHECK_FROM_MODIFY = 100;
    private static final int CHECK_FROM_RESUME_INTENT = 101;
    private static final int CHECK_FROM_RESUME_REFRESH = 102;

    /**
     * The hosting activity must implement this interface. onAttach casts the host to it without a
     * check, so a host that does not implement it throws ClassCastException when the fragment
     * attaches.
     */
    public interface CountListener{
        void updateUnReadCount(boolean isAdd);
    }

    /**
     * The scan button does not open the scanner itself; it asks the host through this callback,
     * and the host is also cast to this type in onAttach.
     */
    public interface OnOpenScanClickListener{
        void onOpenScanCheck();
    }

    private TextView mButtonOpenStatus;
    private TextView mTextViewJobStatus;
    private View mViewModifyJobStatus;
    private View mViewJobRecord;
    private View mViewCollectPos;
    private View mViewFeedBack;
    private TextView mTextViewResumeStatus;
    private View mViewOpenStatus;
    /**
     * Type of the current tip banner, copied from SysMsgItem in initOpenStatusText.
     * openStatusListener switches on it, and type 0 or any value outside 1 to 9 makes the button
     * click do nothing.
     */
    private int mOpenStatusType;

    private FeedBackDialog feedBackDialog;
    private PickPhotoDialog mPickPhotoDialog;

    private ImageView mImageViewHead;
    private MineContract.Presenter minePresenter;

    /**
     * Replaced wholesale by the picker result in onActivityResult; only its first element is ever
     * uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private TextView mTextViewResumePercent;
    /**
     * Handle for the ten-second re-enable timer started after a successful refresh, kept so
     * onDestroy can unsubscribe it.
     */
    private Subscription refreshObservable;
    @BindView(R.id.tv_mine_refresh_resume)
    TextView mTvButtonRefresh;
    private LinearLayout mImageButtonRefresh;
    private CountListener mCountUnReadListener;
    private View mViewCareNotice;
    private View mRlHeadCommon;
    /**
     * False for ten seconds after a successful refresh; onClick checks it before a new refresh
     * request is sent.
     */
    boolean canClick = true;

    @BindView(R.id.mine_user_name)
    TextView mMineUserName;
    @BindView(R.id.index_pos_scan_code)
    ImageButton mPosScanCode;
    @BindView(R.id.job_record)
    TextView mJobRecord;
    @BindView(R.id.job_collect)
    TextView mJobCollect;
    @BindView(R.id.com_follow)
    TextView mComFollow;
    private View mViewReserve;

    @BindView(R.id.job_com_detail_appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_user_name)
    TextView mToolbarUserName;
    @BindView(R.id.mine_open_res_title)
    TextView mTvOpenResTitle;
    @BindView(R.id.mine_open_res_tip)
    TextView mTvOpenResTip;
    @BindView(R.id.mine_user_resume_percent_layout)
    View mMineUserResumePercentLayout;
    @BindView(R.id.mine_evaluation_layout)
    View mMineEvaluationLayout;
    @BindView(R.id.iv_setting)
    View mSetting;
    @BindView(R.id.index_mine_toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.iv_mine_evaluation_free)
    ImageView mIvEvaluationFree;
    @BindView(R.id.llayout_salarySearch_indexMineFragment)
    LinearLayout llayoutSalarySearch;
    @BindView(R.id.ll_mine_prevention_layout)
    View mMinePreventionLayout;
    @BindView(R.id.rv_spreadActivityList_indexMineFragment)
    RecyclerView rvSpreadActivityList;
    private SpreadActivityAdapter spreadActivityAdapter;
    /**
     * Shared with SpreadActivityAdapter, which reads it by position. While it is null the adapter
     * reports zero items.
     */
    private List<SpreadActivityResult.ActVoListDTO> spreadList;

    /**
     * Creates the fragment with an empty arguments bundle; no state is passed in.
     */
    public static IndexMineFragment newInstance() {
        Bundle args = new Bundle();
        IndexMineFragment fragment = new IndexMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCountUnReadListener = (CountListener) activity;
        mScanListener = (OnOpenScanClickListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mCountUnReadListener = (CountListener) context;
        }
        mScanListener = (OnOpenScanClickListener) context;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not stored here. minePresenter stays null until setPresenter is called,
        // and onResume and the click handlers call it without a null check.
        new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so counts, resume status and banner are loaded again whenever the
        // user comes back to this page.
        minePresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mTvOpenResTitle.getPaint().setFakeBoldText(true);
        mImageViewHead = (ImageView) contentView.findViewById(R.id.mine_user_avator);
        mTextViewResumeStatus = (TextView) contentView.findViewById(R.id.mine_user_resume_status);
        mTextViewResumePercent = (TextView) contentView.findViewById(R.id.mine_user_resume_percent);
        mTextViewJobStatus = (TextView) contentView.findViewById(R.id.mine_job_status);
        mViewModifyJobStatus = contentView.findViewById(R.id.mine_modify_job_status);
        mViewJobRecord = contentView.findViewById(R.id.mine_job_record);
        mViewCollectPos = contentView.findViewById(R.id.mine_job_collect);
        mViewCareNotice = contentView.findViewById(R.id.mine_job_care_notice);
        mViewReserve = contentView.findViewById(R.id.mine_reserve_list);
        mViewFeedBack = contentView.findViewById(R.id.mine_feed_back);
        mViewOpenStatus = contentView.findViewById(R.id.mine_open_res_status_layout);
        mButtonOpenStatus = (TextView) contentView.findViewById(R.id.mine_open_res_status);
        mImageButtonRefresh = (LinearLayout) contentView.findViewById(R.id.mine_refresh_resume);
        mRlHeadCommon = contentView.findViewById(R.id.resume_out_pop);
        // The dp values are converted to pixels with AutoSizeUtils, so the refresh button's
        // rounded white background and shadow scale with the screen.
        ShadowDrawable.setShadowDrawable(mImageButtonRefresh, Color.parseColor("#ffffff"), AutoSizeUtils.dp2px(getContext(),20),
                Color.parseColor("#1a323f4b"), AutoSizeUtils.dp2px(getContext(),6), 0, 2);

        mImageViewHead.setOnClickListener(this);
        mViewJobRecord.setOnClickListener(this);
        mViewCollectPos.setOnClickListener(this);
        mViewCareNotice.setOnClickListener(this);
        mViewReserve.setOnClickListener(this);
        mViewOpenStatus.setOnClickListener(this);
        mButtonOpenStatus.setOnClickListener(this);
        mViewFeedBack.setOnClickListener(this);
        mImageButtonRefresh.setOnClickListener(this);
        mViewModifyJobStatus.setOnClickListener(this);
        mMineUserResumePercentLayout.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        llayoutSalarySearch.setOnClickListener(this);
        mMineEvaluationLayout.setOnClickListener(this);
        mMinePreventionLayout.setOnClickListener(this);
        mPosScanCode.setOnClickListener(this);

        // The adapter is stored in the same expression that attaches it, so updateSpreadActivity
        // can later call notifyDataSetChanged on it.
        rvSpreadActivityList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpreadActivityList.setAdapter(spreadActivityAdapter=new SpreadActivityAdapter(getContext()));

        // Fills name and avatar from the cached login result straight away. updateResumeBasicInfo
        // overwrites them once the presenter has loaded fresh data.
        updateUserInfo();

        // Fade in and fade out of the toolbar title, each 250 ms. setFillAfter keeps the final
        // alpha after the animation ends.
        final Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(250);
        in.setFillAfter(true);
        final Animation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(250);
        out.setFillAfter(true);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When the bar is fully collapsed and the title is hidden, the title is shown and
                // faded in. The fade-out is cancelled first so it cannot keep running over the new
                // fade-in.
                if (state == State.COLLAPSED && mToolbarUserName.getVisibility() == View.INVISIBLE) {
                    mToolbarUserName.setAlpha(1);
                    mToolbarUserName.setVisibility(View.VISIBLE);

                    out.cancel();
                    mToolbarUserName.clearAnimation();
                    mToolbarUserName.setAnimation(in);
                    in.startNow();
                }else if (state == State.INTERMEDIATE && mToolbarUserName.getVisibility() ==
                        View.VISIBLE && mToolbarUserName.getAlpha() == 1f) {
                    // When the bar is part-way open and the title is fully visible, it is hidden
                    // and faded out. The alpha check limits this to a title that was shown by the
                    // branch above. In the EXPANDED state neither branch runs, so the title keeps
                    // whatever state it had.
                    mToolbarUserName.setVisibility(View.INVISIBLE);

                    in.cancel();
                    mToolbarUserName.clearAnimation();
                    mToolbarUserName.setAnimation(out);
                    out.startNow();
                }
            }
        });
        mMineUserName.getPaint().setFakeBoldText(true);
        mToolbarUserName.getPaint().setFakeBoldText(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_mine;
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        minePresenter = presenter;
    }

    @Override
    public void setPerInfoCount(PerInfoCountResult result) {
        // The three counts are shown as plain integers, for example 12 applications becomes "12".
        mJobRecord.setText(String.valueOf(result.getPosApplyCount()));
        mJobCollect.setText(String.valueOf(result.getFavoritePosCount()));
        mComFollow.setText(String.valueOf(result.getFollowComCount()));
    }

    @Override
    public void setPerShowSign(PerShowSignResult result) {
        // Any sign value of 1 or more shows the free-evaluation badge. Zero or a negative value
        // uses GONE, so the badge also stops taking layout space.
        mIvEvaluationFree.setVisibility(result.getAssessmentSign() >= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSpreadActivity(SpreadActivityResult result) {
        // A null or empty list only hides the RecyclerView; spreadList keeps its previous content.
        // A non-empty list replaces the shared reference before the adapter is told to rebind.
        if (result.getActVoList()==null||result.getActVoList().size()==0){
            rvSpreadActivityList.setVisibility(View.GONE);
        }else {
            rvSpreadActivityList.setVisibility(View.VISIBLE);
            spreadList=result.getActVoList();
            if (spreadActivityAdapter!=null){
                spreadActivityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateJobStatus(int jobStatus, boolean isModified) {
        // Only codes 0, 3 and 4 have a label. Any other code leaves the previous text in place.
        switch (jobStatus) {
            case 0://目前正在找工作
                mTextViewJobStatus.setText("目前正在找工作");
                break;
            case 3://在职，有好的机会再考虑
                mTextViewJobStatus.setText("在职，有好的机会再考虑");
                break;
            case 4://我暂时不想找工作
                mTextViewJobStatus.setText("我暂时不想找工作");
                break;
        }
    }

    /**
     * 简历状态更新
     * @param name
     * @param baseComplete
     * @param percent
     */
    @Override
    public void updateResumeStatus(String name, int baseComplete, int percent) {
        boolean isUpdateResume = false;
        if(!name.isEmpty() || baseComplete != -100 || percent != -100){
            if(baseComplete==0){
                mTextViewResumeStatus.setText("当前简历未完善");
            }
            isUpdateResume = true;
        }else{
            mTextViewResumeStatus.setText("当前简历未完善");
        }

        if (isUpdateResume) {
            minePresenter.loadBasicInfo();
        }
        mMineUserResumePercentLayout.setVisibility(View.VISIBLE);
        mTextViewResumePercent.setText(String.format("完善度%d%%", percent));
    }

    @Override
    public void updateUserInfo() {
        try {
            // Everything in this method runs inside the try, so a missing login result or a load
            // failure is printed and leaves the views partly filled instead of crashing.
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();
            String userName = loginResult.getPerUserName();
            if(userName==null||userName.isEmpty()) {
                mMineUserName.setText("我的简历");
                mTextViewResumeStatus.setText("当前简历未完善");
            }else{
                // Names longer than eight characters are cut to six plus "...". A ten-character
                // name shows as nine characters, and an eight-character name is kept whole.
                if(userName.length()>8){
                    userName = userName.substring(0,6) + "...";
                }
                mMineUserName.setText(userName);
                mToolbarUserName.setText(userName);
            }

            String photoUrl = loginResult.getPhotoUrl();
            RequestOptions options = new RequestOptions();
            // Gender 1 uses the male avatar as placeholder and error image, and any other value
            // uses the female one. Gender 0 skips the photo URL and loads the bundled default icon
            // instead.
            options.placeholder(loginResult.getGender() == 1 ?R.mipmap.resume_avatar_male : R.mipmap.resume_avatar_female)
                    .error(loginResult.getGender() == 1 ? R.mipmap.resume_avatar_male:R.mipmap.resume_avatar_female);
            if(loginResult.getGender() == 0) {
                GlideApp.with(getActivity()).load(R.mipmap.user_default_icon).loadAvatar().apply(options).into(mImageViewHead);
            }else{
                GlideApp.with(getActivity()).load(photoUrl).loadAvatar().apply(options).into(mImageViewHead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFeedBackStatus(boolean success) {
        if (success) {
            showFeedBackDialog();
        }else{
            feedBackDialog.cleanInputContent();
            showToastTips("反馈成功");
        }
    }

    @Override
    public void refreshResumeCallBack(boolean success, String msg, int resultCode) {
        if (success) {
            canClick = false;
            ToastUtil.showShort("刷新成功，简历已推荐给更多招聘者");
            mTvButtonRefresh.setText("已刷新");
            refreshObservable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mTvButtonRefresh != null) {
                                canClick = true;
                                mTvButtonRefresh.setText("刷新简历");
                            }
                        }
                    });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateResumeBasicInfo(ResumeBaseResult result) {
        ResumeBaseItem basicInfo = result.getBasicInfo();
        String photoUrl = basicInfo.getPhotoUrl();
        RequestOptions options = new RequestOptions();
        options.placeholder(basicInfo.getGender() == 1 ?R.mipmap.resume_avatar_male : R.mipmap.resume_avatar_female)
                .error(basicInfo.getGender() == 1 ? R.mipmap.resume_avatar_male:R.mipmap.resume_avatar_female);

        GlideApp.with(getActivity()).load(photoUrl).loadAvatar().apply(options).into(mImageViewHead);
        String userName = basicInfo.getUserName();
        if(userName.length()>8){
            userName = userName.substring(0,6) + "...";
        }
        mMineUserName.setText(userName);
        mToolbarUserName.setText(userName);

        // A positive jobyearType prefixes "工作" to the years text. For example, "3年", degree "本科"
        // and age 28 with pass > 0 give "工作3年·本科·28岁".
        String jobyearTypeStr = basicInfo.getJobyearTypeStr();
        if(basicInfo.getJobyearType()>0){
            jobyearTypeStr = String.format("工作%s",jobyearTypeStr);
        }

        // When pass is positive all three parts are joined. Otherwise an empty degree is left out,
        // and an empty years text leaves the status line unchanged.
        if(result.getPass()>0){
            mTextViewResumeStatus.setText(jobyearTypeStr + "·" + basicInfo.getDegreeStr() + "·" + basicInfo.getAge() + "岁");
        }else{
            if(!jobyearTypeStr.isEmpty()){
                if(basicInfo.getDegreeStr().isEmpty()) {
                    mTextViewResumeStatus.setText(jobyearTypeStr + "·" + basicInfo.getAge() + "岁");
                }else{
                    mTextViewResumeStatus.setText(jobyearTypeStr + "·" + basicInfo.getDegreeStr() + "·" + basicInfo.getAge() + "岁");
                }
            }

        }
        // Writes the fresh user name back into the cached login result, so the next updateUserInfo
        // shows it. A failure while saving is only printed.
        SPUtils inst = SPUtils.getInstance();
        LoginResult loginResult = inst.getLoginResult();
        try {
            loginResult.setPerUserName(basicInfo.getUserName());
            inst.saveLoginResult(loginResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // bundle is filled only by the web-link cases, which pass it with the target activity
        // class.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.index_pos_scan_code:
                // Delegates to the host, which decides whether the scanner may open.
                if (mScanListener!=null)mScanListener.onOpenScanCheck();
                break;
            case R.id.mine_user_avator:
                showPickPhotoDialog();
                break;
            case R.id.mine_job_record:
                ActivityUtil.startActivity(RecordPosListActivity.class);
                break;
            case R.id.mine_job_collect:
                ActivityUtil.startActivity(CollectPosActivity.class);
                break;
            case R.id.mine_feed_back:
                showFeedBackDialog();
                break;
            case R.id.mine_user_resume_percent_layout:
                // Tapping the completeness row or the job-status row does not navigate directly:
                // checkResumeComplete first fetches the login state and then chooses the screen.
                checkResumeComplete(CHECK_FROM_MODIFY);
                break;
            case R.id.mine_modify_job_status:
                checkResumeComplete(CHECK_FROM_RESUME_INTENT);
                break;
            case R.id.mine_job_care_notice:
                ActivityUtil.startActivity(CareNoticeActivity.class);
                break;
            case R.id.mine_open_res_status:
                openStatusListener();
                break;
            case R.id.mine_reserve_list:
                ActivityUtil.startActivity(ReserveListActivity.class);
                break;
            case R.id.mine_refresh_resume:
                // The throttle check comes before the behaviour log, so taps during the ten-second
                // lock are neither logged nor sent.
                if(!canClick){
                    showToastTips("10秒后可重新刷新简历");
                    return;
                }
                LogUtil.takeBehaviorLog("per:app:resume:refresh");
                checkResumeComplete(CHECK_FROM_RESUME_REFRESH);
                break;
            case R.id.llayout_salarySearch_indexMineFragment:
                LogUtil.takeBehaviorLog("per:app:mine:SalaryQuery");
                bundle = AppraisalWebLinkActivity.newBundle("https://m.jobsite.example/touch/moneyHome",
                        "薪酬查询",true,false);
                ActivityUtil.startActivity(bundle,AppraisalWebLinkActivity.class);
                break;
            case R.id.iv_setting:
                ActivityUtil.startActivity(SettingActivity.class);
                break;
            case R.id.mine_evaluation_layout:
                LogUtil.takeBehaviorLog("per:app:mine:appraisal");
                bundle = AppraisalWebLinkActivity.newBundle("https://m.jobsite.example/touch/appraisalList/1",
                        "测评列表",false,false);
                ActivityUtil.startActivity(bundle,AppraisalWebLinkActivity.class);
                break;
            case R.id.ll_mine_prevention_layout:
                bundle = WebLinkActivity.newBundle("http://pub.jobsite.example/winopen/2021/21-03/lc-exam-touch0317/index.html",
                        "求职防骗",false,false);
                ActivityUtil.startActivity(bundle,WebLinkActivity.class);
                break;
        }
    }


    /**
     * Offers to finish the resume before applying. The positive button opens the first incomplete
     * step in the order basic info, education, work, job intention. If all four are complete, it
     * only dismisses. Touching outside does not close the dialog.
     */
    public void showNoResumeDialog(final LoginResult result){
        new SimpleDialog.Builder(getContext())
                .title("当前简历不完整，完善后再投递，面试机会更高哦~")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect","from:","homePage");
                        if(!result.isBasicComplete()){//基本信息
                            ActivityUtil.startActivity(ResumeStep1Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep1Activity.class);
                        }else if(!result.isEducationComplete()){//教育经历
                            ActivityUtil.startActivity(ResumeStep2Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep2Activity.class);
                        }else if(!result.isWorkComplete()){//工作经历
                            ActivityUtil.startActivity(ResumeStep3Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep3Activity.class);
                        }else if(!result.isIntentInComplete()){//求职意向
                            ActivityUtil.startActivity(ResumeStep4Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep4Activity.class);
                        }

                        dialog.dismiss();
                    }
                })
                .withNegativeContent("再看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:wait","from:","homePage");
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 检测简历情况
     * from 触发
     */
    public void checkResumeComplete(final int from){
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .tokenLogin(new SimpleCallBack<>(this, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult result) {
                        // With all four parts complete: modify opens MyResumeActivity with the
                        // presenter's default resume and resume list, intent opens intention
                        // management, and refresh asks the presenter to refresh the resume.
                        if(result.isBasicComplete() && result.isEducationComplete() && result.isWorkComplete() && result.isIntentInComplete()){
                            switch(from){
                                case CHECK_FROM_MODIFY:
                                    ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(),(ArrayList) minePresenter.getResumeList(),0), MyResumeActivity.class);
                                    break;
                                case CHECK_FROM_RESUME_INTENT:
                                    ActivityUtil.startActivity(IntentionManageActivity.class);
                                    break;
                                case CHECK_FROM_RESUME_REFRESH:
                                    minePresenter.refreshResumeStatus();
                                    break;
                            }

                        }else {//任何一个不完整
                            // With any part incomplete: modify jumps to the first missing step,
                            // and intent opens intention details only when the intention part
                            // itself is missing. Refresh falls to default and shows the dialog.
                            // For example, from = CHECK_FROM_RESUME_REFRESH with education missing
                            // gives showNoResumeDialog.
                            switch(from) {
                                case CHECK_FROM_MODIFY:
                                    LogUtil.takeBehaviorLog("per:app:resume:editresumeperfect");
                                    if(!result.isBasicComplete()){//基本信息
                                        ActivityUtil.startActivity(ResumeStep1Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep1Activity.class);
                                    }else if(!result.isEducationComplete()){//教育经历
                                        ActivityUtil.startActivity(ResumeStep2Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep2Activity.class);
                                    }else if(!result.isWorkComplete()){//工作经历
                                        ActivityUtil.startActivity(ResumeStep3Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep3Activity.class);
                                    }else if(!result.isIntentInComplete()){//求职意向
                                        ActivityUtil.startActivity(ResumeStep4Activity.getBundle(result.getPerResumeId(),CHECK_FROM_RESUME_INTENT), ResumeStep4Activity.class);
                                    }
                                    break;
                                case CHECK_FROM_RESUME_INTENT:
                                    if(!result.isIntentInComplete()){//求职意向
                                        IntentionDetailsActivity.gotoActivity(getContext(),"5");
                                        LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume","from","5");
                                    }else{
                                        ActivityUtil.startActivity(IntentionManageActivity.class);
                                    }
                                    break;
                                default:
                                    showNoResumeDialog(result);
                                    break;
                            }
                        }
                    }

                    @Override
                    public boolean onProcessClientError(Throwable throwable) {
                        return false;
                    }

                    @Override
                    public boolean onProcessOtherCode(int resultCode, LoginResult data, String msg) {
                        return true;
                    }
                }));
    }

    /**
     * Runs the banner button's action for the current mOpenStatusType. Types 1 to 5 and 7 log the
     * tip click with their own number, 6 logs nothing, and 8 and 9 log their own event names.
     */
    private void openStatusListener() {
        switch(mOpenStatusType){
            case 1://设置密码
                takeBehaviorLog(2);
                ActivityUtil.startActivity(ModifyPwdActivity.class);
                break;
            case 2://公开设置
                takeBehaviorLog(3);
                ActivityUtil.startActivity(SettingActivity.class);
                break;
            case 3://完善简历
                takeBehaviorLog(4);
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(),(ArrayList) minePresenter.getResumeList(),0), MyResumeActivity.class);
                break;
            case 4://查看消息
                takeBehaviorLog(5);
                ActivityUtil.startActivity(getActivity(), SysNoticeActivity.class);
                break;
            case 5://编辑简历
                takeBehaviorLog(6);
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(),(ArrayList) minePresenter.getResumeList(),0), MyResumeActivity.class);
                break;
            case 6://编辑简历
                ActivityUtil.startActivity(MyResumeActivity.newBundle(minePresenter.getDefaultResume(),(ArrayList) minePresenter.getResumeList(),0), MyResumeActivity.class);
                break;
            case 7://刷新简历
                takeBehaviorLog(1);
                minePresenter.refreshResumeStatus();
                break;
            case 8://去优化
                LogUtil.takeBehaviorLog("per:app:mine:optimize");
                ActivityUtil.startActivity(getActivity(), OptimizeActivity.class);
                break;
            case 9://去完善
                BaseApplication.getInstance().gotoComplete();
                LogUtil.takeBehaviorLog("per:app:resume:mygoperfect");
                break;
        }
    }

    /**
     * The dialog is created once and reused. Each listener dismisses it before starting the camera
     * or gallery, and the camera path goes through the permission check first.
     */
    private void showPickPhotoDialog() {
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    mPickPhotoDialog.dismiss();
                    requestCameraPermissions();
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

    /**
     * 开始拍照申请权限
     */
    private void requestCameraPermissions() {
        if (SPUtils.getInstance().isPermissionCamera()) {//被拒绝后出现弹窗提示
            showCameraPermissionsPop();
        }else {
            IndexMineFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(IndexMineFragment.this);
        }
    }

    /**
     * 弹出拍照用户拒绝后提示弹窗权限
     */
    private void showCameraPermissionsPop(){
        // A new pop-up is built on each call and anchored at mRlHeadCommon. Confirming dismisses
        // it and starts the same generated permission check as the direct path.
        final PermissionsPop permissionsPop = new PermissionsPop(getActivity(), Gravity.BOTTOM);
        permissionsPop.setTitle("申请相册,存储权限");
        permissionsPop.setContent("用于上传头像、聊天发送图片、扫码识别、视频面试等功能");
        permissionsPop.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                permissionsPop.dismiss();
                IndexMineFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(IndexMineFragment.this);
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mRlHeadCommon, false);
        }
    }

    /**
     * 注册了拍照权限回调
     */
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickPhotoCameraPermissionCallBack() {
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.openTakePhoto();
        }
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionAskAgain(){
        showRationaleDialog(true,null);
    }

    @OnShowRationale({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForPermission(final PermissionRequest request){
        request.proceed();
    }


    /**
     * request may be null only when isOpenSetting is true, because that path never touches it.
     * When isOpenSetting is false, the buttons proceed or cancel the pending request.
     * setCancelable(false) stops the back key from closing the dialog without a choice.
     */
    private void showRationaleDialog(boolean isOpenSetting, final PermissionRequest request){

        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【相机】、【存储】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例招聘>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In the settings case the dialog is left open while the settings screen
                        // is launched.
                        if(isOpenSetting){
                            SettingUtil.GoToSetting(getActivity());
                        }else{
                            dialog.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!isOpenSetting){
                            request.cancel();
                        }
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to the generated dispatcher, which calls the granted,
        // never-ask-again or denied handlers above. Without this, none of them runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IndexMineFragmentPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        minePresenter.upLoadUserAvatar(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * Created once with a listener that passes the text to the presenter. The isAdded check stops
     * a second show of an already added fragment, which the fragment manager would reject.
     */
    private void showFeedBackDialog() {
        if (feedBackDialog == null) {
            feedBackDialog = new FeedBackDialog();
            feedBackDialog.setOnFeedBackListener(new FeedBackDialog.FeedBackListener() {
                @Override
                public void submitFeedBack(String content) {
                    minePresenter.submitFeedBack(content);
                }
            });
        }

        if (!feedBackDialog.isAdded()) {
            feedBackDialog.show(getChildFragmentManager(), "feedBack");
        }
    }

    @Override
    public void initOpenStatusText(SysMsgItem sysNoticeItem) {
        mTvOpenResTitle.setText(sysNoticeItem.getTitle());
        mTvOpenResTip.setText(sysNoticeItem.getBriefDescription());
        mOpenStatusType = sysNoticeItem.getType();
        String txtType = "";
        switch (mOpenStatusType){
            case 0:
                txtType = "";
                break;
            case 1:
                txtType = "设置密码";
                break;
            case 2:
                txtType = "公开设置";
                break;
            case 3:
                txtType = "完善填写";
                break;
            case 4:
                txtType = "查看消息";
                break;
            case 5:
            case 6:
                txtType = "编辑简历";
                break;
            case 7:
                txtType = "刷新简历";
                break;
            case 8:
                txtType = "去优化";
                break;
            case 9:
                txtType = "去完善";
                break;
        }
        mButtonOpenStatus.setText(txtType);
        mViewOpenStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Stops a pending re-enable timer so its callback cannot run after the fragment is
        // destroyed.
        if (refreshObservable != null) refreshObservable.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void hideOpenStatus() {
        mViewOpenStatus.setVisibility(View.GONE);
    }

    private void takeBehaviorLog(int type) {
        // All tip clicks share one event name; the numeric type is sent as a string, for example
        // type 4 becomes "4".
        LogUtil.takeBehaviorLog("per:app:tips:click", "type", type + "");
    }

    /**
     * Opens the scanner directly with no further check.
     */
    public void openToScanPage() {
        ActivityUtil.startActivity(CusCaptureActivity.class);
    }

    /**
     * Assigned in onAttach; the scan button tests it for null before use.
     */
    private OnOpenScanClickListener mScanListener;
    /**
     * Non-static inner adapter that reads the fragment's spreadList field directly, so swapping
     * that list and calling notifyDataSetChanged is enough to change its rows.
     */
    private class SpreadActivityAdapter extends RecyclerView.Adapter<SpreadActivityAdapter.ViewHolder> {
        private Context mContext;
        public SpreadActivityAdapter(Context context) {
            mContext=context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_spread_activity_list,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Loads each activity icon with Glide, showing the default logo while it loads and
            // when it fails.
            GlideApp.with(mContext)
                    .load(spreadList.get(position).getIconUrl())
                    .placeholder(R.mipmap.icon_default_com_logo_44dp)
                    .error(R.mipmap.icon_default_com_logo_44dp)
                    .into(holder.ivIcon);
            Log.e("TAG", "onBindViewHolder: "+spreadList.get(position).getIconUrl() );
            holder.tvName.setText(spreadList.get(position).getActName());
            // A new listener is set on each bind. It opens the web page only when the item's URL
            // is non-null and non-empty, so items without a link do nothing when tapped.
            holder.clayoutTouchArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spreadList.get(position).getaUrl()!=null&&!spreadList.get(position).getaUrl().isEmpty()){
                        ActivityUtil.startActivity(WebLinkActivity.newBundle(getContext(),spreadList.get(position).getaUrl()),WebLinkActivity.class);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the list can be attached in initView before any data
            // arrives.
            return spreadList==null?0:spreadList.size();
        }

        /**
         * Looks up the icon, name and touch area once per inflated row, so binding only sets
         * values.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            ImageView ivIcon;
            TextView tvName;
            ConstraintLayout clayoutTouchArea;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon=(ImageView) itemView.findViewById(R.id.iv_icon_spreadActivityListItems);
                tvName=(TextView)itemView.findViewById(R.id.tv_name_spreadActivityListItems);
                clayoutTouchArea=(ConstraintLayout)itemView.findViewById(R.id.clayout_touchArea_spreadActivityListItems);
            }
        }
    }
}
