/*
 * Shows the user's pending resume optimizations and sends each one to its matching edit screen.
 * Each onResume calls loadData, which asks ApiClient for an OptimizeResult. When nothing is left
 * to optimize, loadData opens OptimizeFinishActivity and closes this screen; otherwise it fills
 * the header and calls initList. initList flattens every section of the result into ListBean rows
 * through reasonToListBean and stores the resume id. The inner OptimizeListAdapter renders those
 * rows and, on a button press, picks the edit screen from the section title that the row title
 * contains, so listBeans and resumeId are the state shared between loading and clicking.
 */
package net.sollavan.zhitong.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.OptimizeReason;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.IntentionDetailsActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;

/**
 * Screen state lives in the bound views plus listBeans and resumeId, and initList rebuilds the
 * last two after each successful load.
 */
public class OptimizeActivity extends BaseActivity {

    /**
     * Tag for the debug log that dumps each loaded result as JSON.
     */
    private String TAG = OptimizeActivity.class.getSimpleName();

    /**
     * Filled in by OptimizeActivity_ViewBinding: the header holds the pending count, tvPercent the
     * promote percentage, and the list one row per item needing work.
     */
    @BindView(R.id.tv_title_optimizeActivity)
    TextView tvTitle;
    @BindView(R.id.tv_percent_optimizeActivity)
    TextView tvPercent;
    @BindView(R.id.rv_optimizeItem_optimizeActivity)
    RecyclerView rvOptimizeItemList;

    /**
     * Request codes passed to startActivityForResult when a row's button opens an edit screen,
     * numbered from 100 upward.
     */
    private static final int REQUEST_MODIFY_RESUME_BASE_CODE = 100;              //修改基本信息
    private static final int REQUEST_MODIFY_RESUME_PERSONAL_ADVANTAGE = 101;     //更新个人优势（自我评价）
    private static final int REQUEST_CODE_INTENTION = 102;                       //意向数据
    private static final int REQUEST_MODIFY_RESUME_CERT_CODE = 103;              //证书
    private static final int REQUEST_MODIFY_RESUME_PROJECT_CODE = 104;                //项目经历
    private static final int REQUEST_MODIFY_RESUME_ACCE_CODE = 105;                 //更新作品附件请求码
    private static final int REQUEST_MODIFY_RESUME_WORK_CODE = 106;               //更新工作经历
    private static final int REQUEST_MODIFY_RESUME_EDU_CODE = 107;                 //更新教育经历
    private static final int REQUEST_MODIFY_RESUME_TRAIN_CODE = 108;               //修改培训经历
    private static final int REQUEST_MODIFY_RESUME_SKILL_CODE = 109;               //修改技能特长

    private OptimizeListAdapter optimizeListAdapter;
    private List<ListBean> listBeans;

    /**
     * Section titles used twice: reasonToListBean puts one at the start of each row title, and the
     * click handler finds the section again with contains, testing them in this order, so the
     * first title a row title contains decides the target screen.
     */
    private String TITLE_TYPE_BASE_INFO = "\u57fa\u672c\u4fe1\u606f";   //1
    private String TITLE_TYPE_PERSONAL_ADVANTAGE = "\u4e2a\u4eba\u4f18\u52bf";   //2
    private String TITLE_TYPE_INTENT_INFO = "\u6c42\u804c\u610f\u5411";   //3
    private String TITLE_TYPE_CERTIFICATE_INFO = "\u8bc1\u4e66\u5956\u52b1";   //4
    private String TITLE_TYPE_PROJECT_INFO = "\u9879\u76ee\u7ecf\u5386";   //5
    private String TITLE_TYPE_ACCESSORY_INFO = "\u4f5c\u54c1\u9644\u4ef6";   //6
    private String TITLE_TYPE_WORK_INFO = "\u5de5\u4f5c\u7ecf\u5386";   //7
    private String TITLE_TYPE_EDUCATION_INFO = "\u6559\u80b2\u7ecf\u5386";   //8
    private String TITLE_TYPE_TRAIN_INFO = "\u57f9\u8bad\u7ecf\u5386";   //9
    private String TITLE_TYPE_SKILL_INFO = "\u6280\u80fd\u7279\u957f";   //10

    /**
     * Resume id from the last load, passed to most edit screens; it stays 0 until initList has
     * run.
     */
    private int resumeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be set when it
        // returns.
        super.onCreate(savedInstanceState);
        setUINoActionBar(true);
        // The adapter is attached before any data exists; getItemCount reports 0 while listBeans
        // is still null.
        optimizeListAdapter = new OptimizeListAdapter(this);
        rvOptimizeItemList.setAdapter(optimizeListAdapter);
        rvOptimizeItemList.setLayoutManager(new LinearLayoutManager(this));
        // Draws the percentage bold through the paint rather than with a bold typeface.
        tvPercent.getPaint().setFakeBoldText(true);

        // Records that the optimization screen was opened.
        LogUtil.takeBehaviorLog("per:app:resume:optimization");
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Reloads on every resume, not only the first, so returning from an edit screen refreshes the
     * counts and drops items the server no longer lists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * The binding routes only the back icon here, and it closes the screen.
     */
    @Override
    @OnClick(R.id.iv_back_optimizeActivity)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_optimizeActivity:
                finish();
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optimize;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    //    优化模块接口
    private void loadData() {
        // Fetches the optimization summary; SimpleCallBack hands the parsed result to
        // onProcessResult.
        ApiClient.getApiClientInstance(this).getOptimize(new SimpleCallBack<OptimizeResult>(this, new ProcessCallBack<OptimizeResult>() {
            @Override
            public void onProcessResult(OptimizeResult optimizeResult) {
                Log.e(TAG, "onProcessResult: " + new Gson().toJson(optimizeResult));
                // A null result, a null detail or a pending total of 0 all count as finished: the
                // finish screen opens and this screen closes, so backing out of the finish screen
                // does not return here.
                if (optimizeResult == null || optimizeResult.getPerResumeOptimizeDetailVo() == null || optimizeResult.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() == 0) {
//                    全部优化完成,跳转到完成页面
                    ActivityUtil.startActivity(OptimizeFinishActivity.class);
                    finish();
                } else {
                    // Writes the pending total where %s stands in the header pattern, so a total
                    // of 3 puts "3" there.
                    tvTitle.setText(String.format("\u60a8\u7684\u7b80\u5386\u6709%s\u4e2a\u4f18\u5316\u9879", optimizeResult.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount()));
                    // Shows the promote value with a percent sign appended, so 20 becomes "20%".
                    tvPercent.setText(optimizeResult.getPerResumeOptimizeDetailVo().getPromotePresent() + "%");
                    initList(optimizeResult);
                }
            }
        }));
    }


    /**
     * Rebuilds the rows on each load. The adapter reads the same list instance, so it is emptied
     * and refilled section by section in a fixed order (base info, personal advantage, intent,
     * certificate, project, accessory, work, education, training, skill), and that order is also
     * the order on screen.
     */
    private void initList(OptimizeResult optimizeResult) {
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        if (listBeans.size() != 0) {
            listBeans.clear();
        }
        if (optimizeResult.getPerResumeOptimizeDetailVo() != null) {
            OptimizeResult.PerResumeOptimizeDetailVo detailVo = optimizeResult.getPerResumeOptimizeDetailVo();
            // Stored for the click handler, which passes it to most edit screens.
            resumeId = detailVo.getResumeId();
            if (detailVo.getBasicInfoOptimizeVo() != null) {        //基本信息
                reasonToListBean(detailVo.getBasicInfoOptimizeVo(), TITLE_TYPE_BASE_INFO);
            }
            // The single intent-info object is listed under the personal-advantage title, and the
            // list-valued intent entries follow under the intent title.
            if (detailVo.getIntentInfoOptimizeVo() != null) {       //个人优势
                reasonToListBean(detailVo.getIntentInfoOptimizeVo(), TITLE_TYPE_PERSONAL_ADVANTAGE);
            }
            // Each list section adds one row per entry; null lists are skipped, and
            // reasonToListBean drops entries that are null or need no work.
            if (detailVo.getIntentInfo2OptimizeVoList() != null) {       //求职意向
                for (OptimizeReason reason : detailVo.getIntentInfo2OptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_INTENT_INFO);
                }
            }
            if (detailVo.getCertificateInfoOptimizeVoList() != null) {   //证书奖励
                for (OptimizeReason reason : detailVo.getCertificateInfoOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_CERTIFICATE_INFO);
                }
            }
            if (detailVo.getProjectInfoOptimizeVoList() != null) {   //项目经历
                for (OptimizeReason reason : detailVo.getProjectInfoOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_PROJECT_INFO);
                }
            }
            if (detailVo.getAccessoryInfoOptimizeVoList() != null) {   //作品附件
                for (OptimizeReason reason : detailVo.getAccessoryInfoOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_ACCESSORY_INFO);
                }
            }
            if (detailVo.getWorkInfoOptimizeVoList() != null) {   //工作经历
                for (OptimizeReason reason : detailVo.getWorkInfoOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_WORK_INFO);
                }
            }
            if (detailVo.getEducationInfoOptimizeVoList() != null) {   //教育经历
                for (OptimizeReason reason : detailVo.getEducationInfoOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_EDUCATION_INFO);
                }
            }
            if (detailVo.getTrainInfoOptimizeVoList() != null) {   //培训经历
                for (OptimizeReason reason : detailVo.getTrainInfoOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_TRAIN_INFO);
                }
            }
            if (detailVo.getSkillOptimizeVoList() != null) {   //技能特长
                for (OptimizeReason reason : detailVo.getSkillOptimizeVoList()) {
                    reasonToListBean(reason, TITLE_TYPE_SKILL_INFO);
                }
            }
        }
        // Redraws every row, since the whole list was replaced.
        if (optimizeListAdapter != null) {
            optimizeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns one server item into a row, or into nothing when the item is null or its flag says no
     * optimization is needed.
     */
    private void reasonToListBean(OptimizeReason optimizeReason, String typeTitle) {
        if (optimizeReason == null || !optimizeReason.isNeedOptimizeFlag()) {
            return;
        }
        //取出原因
        String reason = "";
        // A single reason is shown as is; several are numbered and joined with a space and
        // newline, so ["a", "b"] becomes "1.a \n2.b" with nothing after the last; an empty list
        // leaves the reason empty.
        if (optimizeReason.getReasonList().size() == 1) {
            reason = optimizeReason.getReasonList().get(0);
        } else {
            for (int i = 0; i < optimizeReason.getReasonList().size(); i++) {
                reason += String.format("%d.%s", i + 1, optimizeReason.getReasonList().get(i)) + (i == optimizeReason.getReasonList().size() - 1 ? "" : " \n");
            }
        }
        // The row title is the section title followed by the item's pending count in the pattern,
        // which keeps the section title inside it for the click handler; the item's own title
        // becomes the row name, and its id is kept for the edit screen.
        listBeans.add(new ListBean(String.format("%s\uff08%s\u4e2a\u4f18\u5316\u9879\uff09", typeTitle, optimizeReason.getWaitOptimizeCount()), optimizeReason.getTitle(), reason, optimizeReason.getId()));

    }

    /**
     * 优化列表适配器
     */

    public class OptimizeListAdapter extends RecyclerView.Adapter<OptimizeListAdapter.MyViewHolder> {

        /**
         * Used as the caller of startActivityForResult, so the edit screens report back to this
         * activity.
         */
        private Activity activity;

        public OptimizeListAdapter(Activity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_optimize_list, viewGroup, false));
        }

        /**
         * Binds the row at position i. The name line is hidden when empty and made visible
         * otherwise, because a recycled holder may still be hidden from an earlier row.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int i) {
            myViewHolder.tvTitle.getPaint().setFakeBoldText(true);
            myViewHolder.tvTitle.setText(listBeans.get(i).getTitle());
            if (listBeans.get(i).name == null || listBeans.get(i).name.isEmpty()) {
                myViewHolder.tvName.setVisibility(View.GONE);
            } else {
                myViewHolder.tvName.setVisibility(View.VISIBLE);
                myViewHolder.tvName.setText(listBeans.get(i).name);
            }
            myViewHolder.tvReason.setText(listBeans.get(i).getReason());
            // The listener reads listBeans at the position captured when binding, so it depends on
            // rows being rebound after each change, as initList's notifyDataSetChanged does.
            myViewHolder.btnOptimize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the section title the row title contains. Each branch logs the
                    // choice and opens that section's edit screen with the row's reason text, and
                    // all branches except base info and personal advantage also pass the row id.
                    String type = listBeans.get(i).getTitle();
                    if (type.contains(TITLE_TYPE_BASE_INFO)) {       //基本信息优化
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "basic");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeBaseInfoActivity.getBundle(resumeId, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_BASE_CODE, ModifyResumeBaseInfoActivity.class);
                    } else if (type.contains(TITLE_TYPE_PERSONAL_ADVANTAGE)) {      //个人优势
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "intentInfo");
                        ActivityUtil.startActivityForResult(activity, ModifyResumePersonalAdvantageActivity.getBundle(resumeId, true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_PERSONAL_ADVANTAGE, ModifyResumePersonalAdvantageActivity.class);
                    } else if (type.contains(TITLE_TYPE_INTENT_INFO)) {      //求职意向
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "intentInfo2");
                        // The intention screen gets the row id and the reason but not resumeId.
                        ActivityUtil.startActivityForResult(activity, IntentionDetailsActivity.newBundle(String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_CODE_INTENTION, IntentionDetailsActivity.class);
                    } else if (type.contains(TITLE_TYPE_CERTIFICATE_INFO)) {     //证书奖励
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "certificate");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeCertificateActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_CERT_CODE, ModifyResumeCertificateActivity.class);
                    } else if (type.contains(TITLE_TYPE_PROJECT_INFO)) {      //项目经历
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "project");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeProExpActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_PROJECT_CODE, ModifyResumeProExpActivity.class);
                    } else if (type.contains(TITLE_TYPE_ACCESSORY_INFO)) {    //作品附件
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "accessory");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeAccessoryActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_ACCE_CODE, ModifyResumeAccessoryActivity.class);
                    } else if (type.contains(TITLE_TYPE_WORK_INFO)) {      //工作经历
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "work");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeJobExpActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_WORK_CODE, ModifyResumeJobExpActivity.class);
                    } else if (type.contains(TITLE_TYPE_EDUCATION_INFO)) {    //教育经历
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "education");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeEduExpActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_EDU_CODE, ModifyResumeEduExpActivity.class);
                    } else if (type.contains(TITLE_TYPE_TRAIN_INFO)) {      //培训经历
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "train");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeTrainExpActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_SKILL_CODE, ModifyResumeTrainExpActivity.class);
                    } else if (type.contains(TITLE_TYPE_SKILL_INFO)) {      //技能特长
                        LogUtil.takeBehaviorLog("per:app:optimize:optimize", "optimize", "skill");
                        ActivityUtil.startActivityForResult(activity, ModifyResumeSkillActivity.getBundle(resumeId, String.valueOf(listBeans.get(i).getId()), true, listBeans.get(i).getReason()), REQUEST_MODIFY_RESUME_SKILL_CODE, ModifyResumeSkillActivity.class);
                    }
                }
            });
        }

        /**
         * Zero while nothing has loaded, otherwise one item per row.
         */
        @Override
        public int getItemCount() {
            if (listBeans == null || listBeans.size() == 0) {
                return 0;
            } else {
                return listBeans.size();
            }
        }

        /**
         * Looks up the row's views once per holder, so binding only sets text and visibility.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvReason;
            Button btnOptimize;
            TextView tvName;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title_optimizeListItems);
                tvReason = itemView.findViewById(R.id.tv_reason_optimizeListItems);
                btnOptimize = itemView.findViewById(R.id.btn_optimize_optimizeListItems);
                tvName = itemView.findViewById(R.id.tv_name_optimizeListItems);
            }
        }
    }

    /**
     * One list row: the title carries the section title and pending count, the name is the item
     * title and its line is hidden when empty, the reason is the formatted reason text, and the id
     * is the server item id passed to the edit screens.
     */
    public class ListBean {
        private String title;
        private String name;
        private String reason;
        private String id;

        public ListBean(String title, String name, String reason, String id) {
            this.title = title;
            this.name = name;
            this.reason = reason;
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
