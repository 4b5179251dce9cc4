/*
 * Shows the details of one job posting and hands the user's actions on it to a presenter. A job id
 * arrives in a Bundle built by newBundle and is read in handleIntent or onNewIntent. The presenter
 * is injected through setPresenter and then calls back methods such as updateJobDetailData,
 * updateJobDetailContract, updateApplyCallBack and getContactHrCallBack, which read its cached
 * results to fill views or open dialogs. initView must run before those callbacks, because they
 * write into the views it looks up. A scroll listener swaps the header title between a fixed label
 * and the job name as the name row scrolls away.
 */
package net.sollavan.zhitong.position;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.JobDetailItem;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.PosContractItem;
import net.sollavan.zhitong.data.result.PosContractResult;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.im.widget.EasePickHRDialog;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.position.contract.JobPosDetailContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;

/**
 * des:职位详情页
 */
@Deprecated
public class FamousComJobDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key shared by newBundle and by the readers in onNewIntent and handleIntent, so all three
     * must use this same constant.
     */
    private static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";
    /**
     * Id of the job being shown; it is sent to the presenter for loading and applying, and passed
     * on to the entrust-success screen.
     */
    private String posItemId;
    /**
     * Assigned only in setPresenter; every callback and click handler dereferences it, so any of
     * them running before injection throws a NullPointerException.
     */
    private JobPosDetailContract.Presenter mPresenter;
    /**
     * True only when the posting's source code is 4; updateApplyCallBack uses it to choose between
     * loading similar jobs and showing a toast.
     */
    private boolean isHelpDelivery;
    //UI
    private View mLoadingStatusView;
    private TextView mJobPosName;
    private ImageView mImageUrgent;
    private TextView mJobPosPay;
    private TextView mJobPosAddress;
    private TextView mJobPosRequireYear;//工作经验
    private TextView mJobPosRequireLabel;//性别-招聘人数
    private TextView mJobPosRequireEdu;//最低文化
    private TagFlowLayoutCompact mJobPosLabels;//职位标签
    private ImageView mJobCompanyLog;
    private TextView mJobCompanyName;//公司名
    private TextView mJobCompanyLabel;//行业-规模
    private TextView mTextViewTitle;//title

    private TextView mJobContractName;

    private TextView mJobPosIntroduce;//职位描述
    private TextView mJobPosCompanyAddress;//公司地址
    private TextView mBottomLeftTips;//底部左侧提示
    private TextView mBottomRightTips;//底部右侧提示
    private LinearLayout mLinearLayoutContent;//内容
    private LinearLayout mLinearLayoutFairContact;//展会联系人
    private LinearLayout mLlPosName;
    @BindView(R.id.job_detail_pos_btn)
    LinearLayout mLinearLayoutPosBtn;

    /**
     * Separator placed between label parts by getJobPosRequireLabel and getComLabel; getComLabel
     * also trims one trailing copy using its length.
     */
    private final String LABEL_LINE = "丨";

    /**
     * 启动职位详情页
     *
     * @param id 职位id
     * @return Bundle
     */
    public static Bundle newBundle(String id) {
        // The returned Bundle is meant as the start extras for this activity; the id is stored
        // under BUNDLE_KEY_JOB_POS_ID.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, id);
        return bundle;
    }

    //预处理通知Activity
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With null extras posItemId keeps its previous value, so the reload below requests the
        // previously shown job again.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
        }
        //职位详情页加载动画
        mLoadingStatusView.setVisibility(View.VISIBLE);
        // The loading view is shown first and stays visible until updateJobDetailData hides it
        // when the presenter reports back.
        mPresenter.updateJobPosPresenterParams(false, 0, 0, posItemId, false);//第一步进行数据请求职位详情页数据
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // The id is restored only when saved state exists; otherwise posItemId is left as it was.
        if (savedInstanceState != null) {
            posItemId = savedInstanceState.getString(BUNDLE_KEY_JOB_POS_ID);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Records a behaviour log entry for this page path; the other arguments are passed as
        // null.
        LogUtil.takeBehaviorLog(null, "/FamousComJobDetail", null, null);
    }

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        mLoadingStatusView = findViewById(R.id.loading_status_layout);
        mLinearLayoutContent = (LinearLayout) findViewById(R.id.job_detail_pos_content);
        mLinearLayoutFairContact = (LinearLayout) findViewById(R.id.job_detail_pos_fair_layout);
        mBottomLeftTips = (TextView) findViewById(R.id.job_detail_pos_bottom_left_tips);
        mBottomRightTips = (TextView) findViewById(R.id.job_detail_pos_bottom_right_tips);
        mLlPosName = findViewById(R.id.ll_pos_name);
        mJobPosName = (TextView) findViewById(R.id.job_detail_pos_name);
        mJobPosPay = (TextView) findViewById(R.id.job_detail_pos_payroll);
        mJobPosAddress = (TextView) findViewById(R.id.job_detail_pos_location);
        mJobPosRequireYear = (TextView) findViewById(R.id.job_detail_pos_workTime);
        mJobPosRequireEdu = (TextView) findViewById(R.id.job_detail_pos_edu);
        mJobPosRequireLabel = (TextView) findViewById(R.id.job_detail_pos_requireLabel);
        mJobCompanyLog = (ImageView) findViewById(R.id.job_detail_pos_company_log);
        mJobCompanyName = (TextView) findViewById(R.id.job_detail_pos_company_name);
        mJobCompanyLabel = (TextView) findViewById(R.id.job_detail_pos_company_label);
        mJobContractName = (TextView) findViewById(R.id.job_detail_pos_contract_name);

        mJobPosIntroduce = (TextView) findViewById(R.id.job_detail_pos_job_introduce);
        mJobPosCompanyAddress = (TextView) findViewById(R.id.job_detail_pos_job_work_address);
        NestedScrollView nestView = findViewById(R.id.job_detail_pos_nestView);
        LinearLayout linearLayoutSend = (LinearLayout) findViewById(R.id.job_detail_pos_sendResumeOrContract);
        LinearLayout llCompayDetail = (LinearLayout) findViewById(R.id.job_detail_pos_compay_detail);
        LinearLayout llCollect = (LinearLayout) findViewById(R.id.job_detail_pos_collect);
        ImageButton btnBack = findViewById(R.id.head_title_back);
        mTextViewTitle = findViewById(R.id.head_title_content);
        mTextViewTitle.setText("职位详情页");

        // Weight 1 lets the pay text take the width left in its row, and right gravity pushes the
        // text to the far end.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        mJobPosPay.setLayoutParams(layoutParams);
        mJobPosPay.setGravity(Gravity.RIGHT);
        // These views are hidden here; updateJobDetailData still sets their text, but they stay
        // hidden.
        mJobPosRequireYear.setVisibility(View.GONE);
        mJobPosRequireEdu.setVisibility(View.GONE);
        mJobPosRequireLabel.setVisibility(View.GONE);
        mJobCompanyLog.setVisibility(View.GONE);
        mLinearLayoutPosBtn.setVisibility(View.GONE);


        btnBack.setOnClickListener(this);
        llCompayDetail.setOnClickListener(this);



        //修改滚动的顶部View
        nestView.setNestedScrollingEnabled(false);
        // The name row's height is read once during initView and then used by the scroll listener
        // to work out the switch point.
        height = ScreenUtils.getViewHeight(mLlPosName);
        nestView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int i, int i1, int oldscrollX, int oldScrollY) {
                //获取title的位置判断
                int[] array = {0, 0};
                // The first scroll event records the row's resting screen top in heightStart. The
                // title switches to the job name once the top rises to heightStart - height -
                // 15dp. For example, with heightStart 400, height 60 and 15dp = 45px, the
                // threshold is 295, so top 300 keeps the label and top 290 shows the name. A
                // resting top of 0 counts as unset and is captured again on the next event.
                mLlPosName.getLocationOnScreen(array);
                int top = array[1];
                if (heightStart == 0) {
                    heightStart = top;
                }
                int topHeight = heightStart - height - ScreenUtils.dip2px(FamousComJobDetailActivity.this, 15);
                if(top <= topHeight ){
                    mTextViewTitle.setText(mJobPosName.getText().toString());
                }else{
                    mTextViewTitle.setText("职位详情页");
                }
            }
        });
        llCollect.setOnClickListener(this);
        linearLayoutSend.setOnClickListener(this);
    }

    /**
     * Fields written in initView and in the scroll listener and shared between them.
     */
    private int height;
    private int heightStart;

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    /**
     * inject用例
     */
    public void setPresenter(JobPosDetailContract.Presenter presenter) {
        // The presenter is bound immediately on injection, so it is ready as soon as this returns.
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    /**
     * 内容整体回调
     */
    public void updateJobDetailData() {
        // The loading view is hidden even when data is missing. In that case the content layout is
        // not made visible, so nothing is shown.
        mLoadingStatusView.setVisibility(View.GONE);
        JobDetailResult data = mPresenter.getJobDetailResult();
        if (data != null && data.getPosDetail() != null) {
            JobDetailItem item = data.getPosDetail();
            // All view filling runs inside one try block. An exception stops at the failing line,
            // leaves the earlier fields filled and skips the bottom-bar and resume-status updates;
            // the error is only printed.
            try {
                mLinearLayoutContent.setVisibility(View.VISIBLE);
                mJobPosName.setText(item.getPosName());
                mJobPosPay.setText(item.getSalaryStr());
                mJobPosAddress.setText(item.getWorkLocationStr());
                mJobPosRequireYear.setText(item.getReqWorkYearStr());
                mJobPosRequireEdu.setText(item.getReqDegreeStr());
                mJobCompanyName.setText(item.getComName());
                mJobPosRequireLabel.setText(getJobPosRequireLabel(item));
                mJobCompanyLabel.setText(getComLabel(item));
                mJobCompanyLabel.setTextColor(getResources().getColor(R.color.text_color_999999));
                // Replaces literal backslash-r-backslash-n text in the description with real line
                // breaks; a null description becomes empty text.
                mJobPosIntroduce.setText(item.getDescription() == null ? "" : item.getDescription().replace("\\r\\n", "\n"));
                mJobPosCompanyAddress.setText(item.getWorkLocationStrNew());

                /**
                 * 展会启用的职位描述
                 */
                mJobContractName.setText(item.getContactPerson());
                mLinearLayoutFairContact.setVisibility(View.VISIBLE);

                //公司logo
                GlideApp.with(this)
                        .load(item.getLogoUrl())
                        .loadCompanyLog()
                        .into(mJobCompanyLog);

                //是否是代投递
                int posSource = item.getPosFromSource();
                if (posSource == 4) {
                    isHelpDelivery = true;
                } else {
                    isHelpDelivery = false;
                }

                // Both follow-up updates read the presenter's cached results again rather than
                // using the local item.
                updateJobDetailContract();//底部按钮及内容
                updateJobResumeStatus(data.isApplyPos());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void updateJobReserve() {
        // The bottom right label reflects the presenter's reserve state each time this is called.
        if(mPresenter.getReserveState()){
            mBottomRightTips.setText("已预约");
        }else{
            mBottomRightTips.setText("预约该职位");
        }
    }

    public void updateJobResumeStatus(boolean isResume) {
    }

    public void updateCollectStatus(boolean isCollect) {
    }

    public void updateJobDetailContract() {
        //底部按钮
        PosContractResult posContractResult = mPresenter.getJobDetailContract();
        JobDetailResult jobDetailResult = mPresenter.getJobDetailResult();
        // Nothing happens unless both the contact result and the detail result are loaded. Phone
        // and email are decrypted with DecryptUtil from the detail item, while the hide flags come
        // from the contact item.
        if (posContractResult != null && jobDetailResult != null) {
            JobDetailItem item = jobDetailResult.getPosDetail();
            PosContractItem posContractItem = posContractResult.getContact();
            boolean hidePhone = posContractItem.isHideMobile();
            boolean hideEmail = posContractItem.isHideEmail();
            //手机号
            String cellphone = DecryptUtil.decryptValue("YOUR_CONTACT_DECRYPT_KEY", item.getPhone());
            //email
            String email = DecryptUtil.decryptValue("YOUR_CONTACT_DECRYPT_KEY", item.getEmail());
        }
    }

    /**
     * 显示投递弹窗
     */
    public void showPickResumeDialog() {
        // A null or empty resume list returns silently, with no dialog and no feedback.
        if (mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0) {
            return;
        }
        // The cast requires the presenter to hold an ArrayList; any other List type throws
        // ClassCastException here.
        ResumeDefaultDialog dialog = ResumeDefaultDialog.newInstance(null, (ArrayList<ResumeItem>) mPresenter.getResumePickList(), true);
        dialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem resumeItem) {
                // The picked resume's numeric id is converted to a string and submitted for the
                // current posItemId.
                mPresenter.submitResumeApply(posItemId, String.valueOf(resumeItem.getId()));
            }
        });
        dialog.show(getSupportFragmentManager(), "showPickResumeToSubmit");
    }

    /**
     * Renders each string tag as a small pick-item text view; selection is always refused.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        public TagAdapter(Context context) {
            super(context);
        }


        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // The item layout is inflated without a parent, and only its inner TextView is
            // returned as the tag view.
            View ll = mInflater.inflate(R.layout.layout_flow_pick_item_small, null);
            TextView tv = (TextView) ll.findViewById(R.id.layout_pick_item);
            tv.setText(s);
            return tv;
        }

        @Override
        public boolean setSelected(int position, String org) {
            // Returning false for every position keeps tags from being selected.
            return false;
        }
    }

    /**
     * Marks the job as applied first. Help-delivery postings then load similar jobs; all others
     * show a success toast.
     */
    public void updateApplyCallBack() {
        updateJobResumeStatus(true);
        if (isHelpDelivery) {
            mPresenter.loadSimilarPosList();
        } else {
            showToastTips("应聘成功");
        }
    }



    public void updatePosListData(RecommendJobResult recommendJobResult) {

    }

    /**
     * On success the entrust-success screen opens with this job's id; otherwise only a toast is
     * shown.
     */
    public void updateEntrustCallBack(boolean entrustSuccess) {
        if (entrustSuccess) {


            ActivityUtil.startActivity(EntrustSuccessActivity.newBundle(posItemId), EntrustSuccessActivity.class);
        } else {
            showToastTips("委托成功");
        }
    }


    /**
     * 获取该职位要求提示，年龄-性别-招聘人数
     *
     * @param jobDetailItem
     * @return
     */
    private String getJobPosRequireLabel(JobDetailItem jobDetailItem) {
        // The label is built from age range, property and head count. For example, min 20, max 35,
        // property "全职" and 5 openings give "20-35岁丨全职丨招聘5人". Min 18 with max 0 gives "18岁以上丨…".
        // When both ages are 0 the age part is skipped. The head count is always appended last, so
        // the result never ends with a separator.
        if (jobDetailItem != null) {
            StringBuilder sb = new StringBuilder();
            if (jobDetailItem.getReqAgeMax() != 0 || jobDetailItem.getReqAgeMin() != 0) {
                if (jobDetailItem.getReqAgeMin() != 0 && jobDetailItem.getReqAgeMax() == 0) {
                    sb.append(jobDetailItem.getReqAgeMin()).append("岁以上");
                } else if (jobDetailItem.getReqAgeMin() == 0 && jobDetailItem.getReqAgeMax() != 0) {
                    sb.append(jobDetailItem.getReqAgeMax()).append("岁以下");
                } else {
                    sb.append(jobDetailItem.getReqAgeMin()).append("-").append(jobDetailItem.getReqAgeMax()).append("岁");
                }
                sb.append(LABEL_LINE);
            }
            if (!TextUtils.isEmpty(jobDetailItem.getPropertyStr())) {
                sb.append(jobDetailItem.getPropertyStr()).append(LABEL_LINE);
            }
            sb.append("招聘").append(jobDetailItem.getRecruitmentNumber()).append("人");
            return sb.toString();
        }
        return "";
    }

    /**
     * 该公司提示
     *
     * @param jobDetailItem
     * @return 行业-公司规模
     */
    private String getComLabel(JobDetailItem jobDetailItem) {
        // For example, industry "IT" and employee number "100-499" build "IT丨100-499人丨", which is
        // trimmed to "IT丨100-499人". When both are empty the result is "".
        if (jobDetailItem != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(jobDetailItem.getComIndustryStr())) {
                sb.append(jobDetailItem.getComIndustryStr()).append(LABEL_LINE);
            }
            if (!TextUtils.isEmpty(jobDetailItem.getEmployeeNumber())) {
                sb.append(jobDetailItem.getEmployeeNumber()).append("人").append(LABEL_LINE);
            }
            // Every appended part ends with the separator, so a non-empty builder always has one
            // trailing copy to remove.
            if (sb.length() > LABEL_LINE.length()) {
                return sb.substring(0, sb.length() - LABEL_LINE.length());
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_title_back) {
            finish();
        }else if (id == R.id.job_detail_pos_compay_detail) {
                // Requires the job detail to be loaded; the company id is turned into a string for
                // the company detail screen.
                ActivityUtil.startActivity(FamousComDetailActivity.newBundle(String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId())), FamousComDetailActivity.class);

        } else if (id == R.id.job_detail_pos_collect) {
            // Collecting is delegated entirely to the presenter, which reports back through
            // updateCollectStatus.
            mPresenter.doCollectAction();

        }
    }

    public void chatComUsersCallBack(ChatComUsers chatComUsers, int position) {

    }

    public void getContactHrCallBack(List<ComContactHr> hrList) {
        // As with resumes, the HR list must be an ArrayList for this cast to succeed.
        EasePickHRDialog easePickHRDialog = EasePickHRDialog.newInstance((ArrayList<ComContactHr>) hrList);
        easePickHRDialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int position, ComContactHr comContactHr) {
                /* 对下一个回调进行初始化*/
                try {
                    // Builds the chat identifiers from the picked HR contact and the logged-in
                    // user. For example, HR user 12 and personal user 34 give peer id "com_12" and
                    // conversation id "12_34". The display name is the HR nickname, a middle dot,
                    // then the company name. Any exception, such as a missing login result or
                    // detail, is printed and no chat parameters are sent.
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    String chatallUserId = "com_" + comContactHr.getComUserId();
                    String comName = mPresenter.getJobDetailResult().getPosDetail().getComName();
                    String comNameChatId = comContactHr.getNickName() + "·" + comName;
                    String userId = comContactHr.getComUserId() + "_" + loginResult.getPerUserId();
                    String posId = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId());
                    mPresenter.updateChatPosParams(userId, posId, chatallUserId, comNameChatId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        easePickHRDialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    public void updateChatParamsCallBack(String chatUserId, String chatUserName) {
        // Reads the company picture URL and company id into locals inside a try block; exceptions
        // are only printed.
        try {
            String comImage = mPresenter.getJobDetailResult().getPosDetail().getComUserPictureUrl();
            String posId = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the current job id; the delayed submit in submitDefaultCallBack reads it through
     * this getter.
     */
    public String getPosItemId() {
        return posItemId;
    }


    public void submitDefaultCallBack(String defaultResumeId) {

        // The apply request is posted through the bottom tip view and runs on the main thread
        // about 100 ms later. It uses whatever posItemId is current at that moment.
        mBottomRightTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.submitResumeApply(getPosItemId(),  defaultResumeId);
            }
        },100);

    }
}
