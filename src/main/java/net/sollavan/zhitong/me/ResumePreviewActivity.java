/*
 * Shows a read-only preview of one resume. The launch bundle supplies the chosen resume and the
 * user's resume list, and initData hands the resume id to a MyResumePresenter. The presenter's
 * getResumeDetailCallBack then fills the page from a single ResumeDetail. Each optional section
 * (education, work, projects, skills, training, certificates, attachments, personal advantage) is
 * hidden through its ConstraintLayout Group when its list or text is empty; otherwise it gets a
 * fresh LinearLayoutManager and one of the inner adapters. The share button asks the presenter for
 * share data, which comes back through showResumeOutDialog to open a bottom popup whose choices
 * are logged.
 */
package net.sollavan.zhitong.me;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeAcceItem;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeEduItem;
import net.sollavan.zhitong.data.result.ResumeExprItem;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ResumeProItem;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.data.result.ResumeTrainItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.adapter.AdvantageTagAdapter;
import net.sollavan.zhitong.me.adapter.ModifyEduAdapter;
import net.sollavan.zhitong.me.adapter.ModifyProjectAdapter;
import net.sollavan.zhitong.me.adapter.ModifySkillAdapter;
import net.sollavan.zhitong.me.adapter.ModifyWorkAdapter;
import net.sollavan.zhitong.me.contract.MyResumeContract;
import net.sollavan.zhitong.me.presenter.MyResumePresenter;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * description: 预览简历页
 *
 */

public class ResumePreviewActivity extends BaseActivity implements View.OnClickListener,
        MyResumeContract.View{
    /**
     * Bundle key for the Serializable ResumeItem being previewed. handleIntent reads it back, and
     * its id drives the presenter, the behavior logs and name updates.
     */
    public static final String BUNDLE_KEY_DEFAULT_RESUME = "BUNDLE_KEY_DEFAULT_RESUME";
    /**
     * Bundle key for the Serializable list of the user's resumes. getCurPos searches this list so
     * that a rename can be mirrored into the matching entry.
     */
    public static final String BUNDLE_KEY_RESUME_LIST= "BUNDLE_KEY_RESUME_LIST";

    /**
     * Set through setPresenter, which also binds it. onClick relies on this stored reference for
     * the share request.
     */
    private MyResumeContract.Presenter resumePresenter;
    /**
     * Latest detail delivered by either presenter callback; only getResumeDetailCallBack also
     * redraws the page from it.
     */
    private ResumeDetailResult mResumeDetailResult;

    private LinearLayout mLinearLayoutContent;
    private TextView mTextViewShortTips;
    private ImageView mImageViewAvatar;
    private ImageView mImageViewGender;
    private RecyclerView eduRecycleView;
    private RecyclerView workRecycleView;
    private RecyclerView projectRecycleView;
    private RecyclerView skillsRecycleView;
    /**
     * Holds the advantage keywords as tags, one per comma-separated part, set in updateAdvantage.
     */
    private TagFlowLayoutCompact mTagFlowAdvantage;
    private TextView mTextViewIntroduce;
    private TextView mTextViewUserName;

    private ModifyEduAdapter eduAdapter;
    private ModifyWorkAdapter workAdapter;
    private ModifyProjectAdapter projectAdapter;
    private ModifySkillAdapter skillAdapter;
    /**
     * The resume being previewed, taken from the bundle. initData reads its id, so it must already
     * be set when the presenter is created. Logging and renaming also use its id.
     */
    private ResumeItem defaultResume;

    /**
     * The user's resume list from the bundle. It may be null, and getCurPos treats null the same
     * as empty.
     */
    private List<ResumeItem> resumeList;

    @BindView(R.id.rv_findJobList_resumePreviewActivity)
    RecyclerView rvFindJobList;
    @BindView(R.id.tv_findJobTime_resumePreviewActivity)
    TextView tvFindJobTime;
    @BindView(R.id.rv_projectExpList_resumePreviewActivity)
    RecyclerView rvProjectExpList;
    @BindView(R.id.tv_email_resumePreviewActivity)
    TextView tvEmail;
    /**
     * Divider above the lower contact block. It is shown whenever the telephone, email or
     * other-info row is present. This class never hides it, so otherwise its state comes from the
     * layout.
     */
    @BindView(R.id.view_lineForBaseMore_resumePreviewActivity)
    View viewLineForBaseMore;
    @BindView(R.id.tv_emailTitle_resumePreviewActivity)
    TextView tvEmailTitle;
    @BindView(R.id.tv_tel_resumePreviewActivity)
    TextView tvTel;
    @BindView(R.id.rv_educationExpList_resumePreviewActivity)
    RecyclerView rvEducationExpList;
    @BindView(R.id.tv_telTitle_resumePreviewActivity)
    TextView tvTelTitle;
    @BindView(R.id.tv_otherTitle_resumePreviewActivity)
    TextView tvOtherTitle;
    @BindView(R.id.rv_jobExpList_resumePreviewActivity)
    RecyclerView rvJobExpList;
    @BindView(R.id.tv_other_resumePreviewActivity)
    TextView tvOther;
    @BindView(R.id.group_projectExp_resumePreviewActivity)
    Group groupProjectExp;
    @BindView(R.id.group_educationExp_resumePreviewActivity)
    Group groupEducationExp;
    @BindView(R.id.group_jobExp_resumePreviewActivity)
    Group groupJobExp;
    @BindView(R.id.group_personalAdavantage_resumePreviewActivity)
    Group groupPersonalAdavantage;
    @BindView(R.id.rv_trainList_resumePreviewActivity)
    RecyclerView rvTrainList;
    @BindView(R.id.group_train_resumePreviewActivity)
    Group groupTrain;
    @BindView(R.id.rv_certList_resumePreviewActivity)
    RecyclerView rvCertList;
    @BindView(R.id.group_cert_resumePreviewActivity)
    Group groupCert;
    @BindView(R.id.rv_acceList_resumePreviewActivity)
    RecyclerView rvAcceList;
    @BindView(R.id.group_acce_resumePreviewActivity)
    Group groupAcce;
    @BindView(R.id.rv_specialSkillList_resumePreviewActivity)
    RecyclerView rvSpecialSkillList;
    @BindView(R.id.group_specialSkill_resumePreviewActivity)
    Group groupSpecialSkill;
    /**
     * Share button. Its click goes to the presenter, not straight to the popup.
     */
    @BindView(R.id.tv_shareResume_previewResumeActivity)
    TextView tvShareResume;

    /**
     * Anchor view that the share popup is shown against in showResumeOutDialog.
     */
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;

    /**
     * Current share popup. showResumeOutDialog replaces it with a new instance on each call, and
     * the popup's listener reads it to dismiss it.
     */
    private ResumeOutPop mResumeOutPop;


    /**
     * Builds the launch bundle for this activity. The list parameter is typed ArrayList because
     * putSerializable needs a Serializable, which the List interface is not. handleIntent reads
     * both keys back.
     */
    public static Bundle newBundle(ResumeItem item, ArrayList<ResumeItem> resumeItems) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DEFAULT_RESUME, item);
        bundle.putSerializable(BUNDLE_KEY_RESUME_LIST, resumeItems);
        return bundle;
    }

    /**
     * Restores the previewed resume and the list from the launch bundle. initData needs
     * defaultResume, so this activity should be launched with a bundle made by newBundle.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // A null bundle leaves both fields null.
        if (bundle != null) {
            defaultResume = (ResumeItem) bundle.getSerializable(BUNDLE_KEY_DEFAULT_RESUME);
            // Unchecked cast: the stored value is the ArrayList of ResumeItem that newBundle put
            // there.
            resumeList = (List<ResumeItem>) bundle.getSerializable(BUNDLE_KEY_RESUME_LIST);
        }
    }

    @Override
    public void setDefaultResume() {

    }

    @Override
    public void updateResumeIntent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_preview;
    }

    /**
     * Creates the presenter for the previewed resume, passing its id as a string. The instance is
     * not kept here; resumePresenter is filled only when setPresenter is called.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new MyResumePresenter(this, String.valueOf(defaultResume.getId()));
    }

    /**
     * Looks up the header and content views and wires the back and share buttons to this
     * activity's onClick. The data itself is filled later by getResumeDetailCallBack.
     */
    @Override
    public void initView() {
        // 头部标题
        ImageButton imageButtonBack = findViewById(R.id.head_title_back);

        mLinearLayoutContent = findViewById(R.id.my_resume_content);
        mTextViewUserName = findViewById(R.id.resume_preview_userName);
        mImageViewAvatar = this.findViewById(R.id.resume_preview_avatar);
        mTextViewShortTips = findViewById(R.id.resume_preview_userInfo);
        mImageViewGender = findViewById(R.id.resume_preview_userGender);
        eduRecycleView = findViewById(R.id.my_resume_edu_recycleView);
        workRecycleView = findViewById(R.id.my_resume_work_recycleView);
        projectRecycleView = findViewById(R.id.my_resume_project_recycleView);
        skillsRecycleView = findViewById(R.id.my_resume_skills);
        mTagFlowAdvantage = findViewById(R.id.my_resume_advantage_tag);
        mTextViewIntroduce = findViewById(R.id.my_resume_self_introduce);

        imageButtonBack.setOnClickListener(this);
        tvShareResume.setOnClickListener(this);


    }

    /**
     * Routes the two wired clicks. Back goes through onBackPressed. Share asks the presenter for
     * share data, which arrives in showResumeOutDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.tv_shareResume_previewResumeActivity:
                resumePresenter.getResumeShare();

                break;
            default:
                break;
        }
    }

    /**
     * Stores the presenter first and then calls its bindPresenter, so the reference is already
     * held when binding runs.
     */
    @Override
    public void setPresenter(MyResumeContract.Presenter presenter) {
        this.resumePresenter = presenter;
        this.resumePresenter.bindPresenter();
    }

    /**
     * Fills the page from one detail result: header and contact info first, then job intentions,
     * then each list section and the advantage block. All of them read the same getResumeDetail
     * value. Each update method decides on its own whether its section is shown, so the order
     * between them does not change any section's visibility.
     */
    @Override
    public void getResumeDetailCallBack(ResumeDetailResult resumeDetailResult) {
        mResumeDetailResult = resumeDetailResult;

        configBaseUserInfo(resumeDetailResult);

        configIntentInfo(resumeDetailResult);

        updateEduRecycleData(resumeDetailResult.getResumeDetail());
        updateWorkRecycleData(resumeDetailResult.getResumeDetail());
        updateProjectRecycleData(resumeDetailResult.getResumeDetail());
        updateSkillRecycleData(resumeDetailResult.getResumeDetail());

        updateAdvantage(resumeDetailResult.getResumeDetail());

        updateTrainExp(resumeDetailResult.getResumeDetail());

        updateCertItem(resumeDetailResult.getResumeDetail());

        updateAcceItem(resumeDetailResult.getResumeDetail());
    }

    /**
     * Only keeps the newer result. Unlike getResumeDetailCallBack, it redraws no section.
     */
    @Override
    public void updateResumeDetailCallBack(ResumeDetailResult result) {
        mResumeDetailResult = result;
    }

    /**
     * Mirrors a new resume name into both the list entry and defaultResume, but only when
     * getCurPos finds the resume; on -1 neither is changed. Example: list ids [5, 9] with
     * defaultResume id 9 gives position 1, so entry 1 and defaultResume both get newName.
     */
    @Override
    public void updateModifyResumeName(String newName) {
        int position = getCurPos();
        if (position != -1) {
            resumeList.get(position).setResumeName(newName);
            defaultResume.setResumeName(newName);
        }

    }

    /**
     * Linear search for the list index whose id equals defaultResume's id. It returns -1 for a
     * null or empty list or when no id matches, and the first match if ids repeat.
     */
    private int getCurPos() {
        if (resumeList == null || resumeList.size() == 0) return -1;
        for (int i = 0; i < resumeList.size(); i++) {
            if (resumeList.get(i).getId() == defaultResume.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the header (name, gender icon, summary line and avatar) and then the lower contact
     * block. Gender code 1 selects the male icons and placeholders; any other value selects the
     * female ones. The avatar URL comes from the stored login result, not from the resume. With no
     * stored login result, no image load is started and the avatar stays as the layout shows it.
     */
    private void configBaseUserInfo(ResumeDetailResult result) {
        ResumeBaseItem baseItem = result.getResumeDetail().getBasicInfoVo();
        mTextViewUserName.setText(baseItem.getUserName());

        Drawable genderC = getResources().getDrawable(baseItem.getGender() == 1 ? R.mipmap.icon_gender_male : R.mipmap.icon_gender_female);
        mImageViewGender.setImageDrawable(genderC);

        mTextViewShortTips.setText(buildUserShortTips(result.getResumeDetail()));

        LoginResult loginResult = SPUtils.getInstance().getLoginResult();
        if (loginResult != null) {
            String avatarUrl = loginResult.getPhotoUrl();

            // The same gender-based image is used while loading and when loading fails, so a
            // missing or failed photo still shows a gender image.
            RequestOptions options = new RequestOptions();
            options.placeholder(baseItem.getGender() == 1 ?
                    R.mipmap.resume_avatar_male : R.mipmap.resume_avatar_female)
                    .error(baseItem.getGender() == 1 ?
                            R.mipmap.resume_avatar_male : R.mipmap.resume_avatar_female);
            // loadAvatar comes from the app's generated Glide API, and the gender options are
            // applied after it.
            GlideApp.with(getContext())
                    .load(avatarUrl).loadAvatar()
                    .apply(options)
                    .into(mImageViewAvatar);
        }

        /***************************************基本信息下半部分***************************************/
        String tel = baseItem.getMobile();
        // The telephone and email rows each hide their title and value together when empty. Any
        // row that shows also turns on the divider.
        if (!tel.isEmpty()) {
            tvTelTitle.setVisibility(View.VISIBLE);
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(tel);
            viewLineForBaseMore.setVisibility(View.VISIBLE);
        } else {
            tvTelTitle.setVisibility(View.GONE);
            tvTel.setVisibility(View.GONE);
        }

        String email = baseItem.getEmail();
        if (!email.isEmpty()) {
            tvEmailTitle.setVisibility(View.VISIBLE);
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(email);
            viewLineForBaseMore.setVisibility(View.VISIBLE);
        } else {
            tvEmailTitle.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
        }

        String marriage = baseItem.getMarriageStr();
        String political = baseItem.getPoliticalStr();
        String hometown = baseItem.getHometownStr();
        String nation = baseItem.getNation();
        int stature = baseItem.getStature();
        // The other-info row is hidden only when all five parts are empty, with a stature of 0
        // counting as empty. Otherwise getOtherString joins the non-empty parts.
        if (marriage.isEmpty() && political.isEmpty() && hometown.isEmpty() && nation.isEmpty() && stature == 0) {
            tvOtherTitle.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
        } else {
            tvOtherTitle.setVisibility(View.VISIBLE);
            tvOther.setVisibility(View.VISIBLE);
            tvOther.setText(getOtherString(baseItem));
            viewLineForBaseMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins marriage, political status, hometown, nation and stature in that fixed order, putting
     * " | " before a part only when something already precedes it. Example: marriage M, empty
     * political status, hometown H, empty nation and stature 175 give "M | H | 175". A stature of
     * 0 is skipped, and the number is appended without a unit.
     */
    private String getOtherString(ResumeBaseItem baseItem) {
        String content = "";
        if (!baseItem.getMarriageStr().isEmpty()) {
            content = content + baseItem.getMarriageStr();
        }
        if (!baseItem.getPoliticalStr().isEmpty()) {
            if (!content.isEmpty()) {
                content += " | ";
            }
            content = content + baseItem.getPoliticalStr();
        }
        if (!baseItem.getHometownStr().isEmpty()) {
            if (!content.isEmpty()) {
                content += " | ";
            }
            content = content + baseItem.getHometownStr();
        }
        if (!baseItem.getNation().isEmpty()) {
            if (!content.isEmpty()) {
                content += " | ";
            }
            content = content + baseItem.getNation();
        }
        if (baseItem.getStature() != 0) {
            if (!content.isEmpty()) {
                content += " | ";
            }
            content = content + String.valueOf(baseItem.getStature());
        }
        return content;
    }

    /**
     * Builds the header summary line from the work-years label, age, degree and location. It
     * always has all four parts and three separators, even when a part is empty. Example: age 28
     * becomes 28岁, giving "jobYear | 28岁 | degree | location".
     */
    private String buildUserShortTips(ResumeDetail detail) {
        ResumeBaseItem baseItem = detail.getBasicInfoVo();
        String jobYear = baseItem.getJobyearTypeStr();
        String age = String.format("%s岁", String.valueOf(baseItem.getAge()));
        String degree = baseItem.getDegreeStr();
        String loc = detail.getLocationName();

        return jobYear + " | " + age + " | " + degree + " | " + loc;
    }

    /**
     * Lists every job intention with FindJobListAdapter and shows the arrival date from the main
     * intent info. When that date string is null, the fixed label 到岗时间 is shown instead. This
     * method sets no visibility, so unlike the other list sections it is not hidden when empty.
     */
    private void configIntentInfo(ResumeDetailResult resumeDetailResult) {

        List<ResumeIntentItem> intentVoList = resumeDetailResult.getResumeDetail().getIntentInfoVo2List();
        rvFindJobList.setLayoutManager(new LinearLayoutManager(this));
        rvFindJobList.setAdapter(new FindJobListAdapter(intentVoList));

        tvFindJobTime.setText(resumeDetailResult.getResumeDetail().getIntentInfoVo().getCheckindateStr() == null ? "到岗时间" : resumeDetailResult.getResumeDetail().getIntentInfoVo().getCheckindateStr());


    }

    private void configRecycleView() {
        mLinearLayoutContent.setVisibility(View.VISIBLE);

        LinearLayoutManager eduManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        eduRecycleView.setLayoutManager(eduManager);

        eduAdapter = new ModifyEduAdapter(true);
        eduAdapter.bindToRecyclerView(eduRecycleView);
        eduRecycleView.setNestedScrollingEnabled(false);

        LinearLayoutManager workManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        workRecycleView.setLayoutManager(workManager);

        workAdapter = new ModifyWorkAdapter(true, defaultResume.isWork());
        workAdapter.bindToRecyclerView(workRecycleView);
        workRecycleView.setNestedScrollingEnabled(false);

        LinearLayoutManager projectManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        projectRecycleView.setLayoutManager(projectManager);
        projectAdapter = new ModifyProjectAdapter(true);
        projectAdapter.bindToRecyclerView(projectRecycleView);
        projectRecycleView.setNestedScrollingEnabled(false);

        LinearLayoutManager skillManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        skillsRecycleView.setLayoutManager(skillManager);
        skillAdapter = new ModifySkillAdapter();
        skillAdapter.bindToRecyclerView(skillsRecycleView);
        skillsRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Training section: shown with a TrainAdapter only when the list is non-null and non-empty;
     * otherwise its Group is set to GONE. The certificate, attachment, skill, education, work and
     * project updates follow the same pattern, each with a fresh layout manager and adapter on
     * every call.
     */
    private void updateTrainExp(ResumeDetail resumeDetail) {
        List<ResumeTrainItem> resumeTrainItemList = resumeDetail.getTrainInfoVoList();
        if (resumeTrainItemList != null && resumeTrainItemList.size() > 0) {
            groupTrain.setVisibility(View.VISIBLE);
            rvTrainList.setLayoutManager(new LinearLayoutManager(this));
            rvTrainList.setAdapter(new TrainAdapter(resumeTrainItemList));
        } else {
            groupTrain.setVisibility(View.GONE);
        }
    }

    /**
     * Certificate section, with the same show-or-hide rule. The adapter gets the activity context
     * for its Glide image loads.
     */
    private void updateCertItem(ResumeDetail resumeDetail) {
        List<ResumeCertItem> certItemList = resumeDetail.getCertificateInfoVoList();
        if (certItemList != null && certItemList.size() > 0) {
            groupCert.setVisibility(View.VISIBLE);
            rvCertList.setLayoutManager(new LinearLayoutManager(this));
            rvCertList.setAdapter(new CertAdapter(getContext(), certItemList));
        } else {
            groupCert.setVisibility(View.GONE);
        }
    }

    /**
     * Attachment section, with the same show-or-hide rule. Each item shows an uploaded image.
     */
    private void updateAcceItem(ResumeDetail resumeDetail) {

        List<ResumeAcceItem> acceItemList = resumeDetail.getAccessoryInfoVoList();
        if (acceItemList != null && acceItemList.size() > 0) {
            groupAcce.setVisibility(View.VISIBLE);
            rvAcceList.setLayoutManager(new LinearLayoutManager(this));
            rvAcceList.setAdapter(new AcceAdapter(getContext(), acceItemList));
        } else {
            groupAcce.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for attachments: a name, an image, an optional description and an optional link per
     * item. Every optional view is set both ways on each bind because holders are recycled. A
     * holder last used for an item with a link must hide the link again for an item without one.
     */
    private class AcceAdapter extends RecyclerView.Adapter<AcceAdapter.ViewHolder> {
        private List<ResumeAcceItem> acceItems;
        private Context context;

        public AcceAdapter(Context context, List<ResumeAcceItem> acceItems) {
            this.context = context;
            this.acceItems = acceItems;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AcceAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_acce_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvName.setText(acceItems.get(position).getUploadName());
            GlideApp.with(context).load(acceItems.get(position).getUploadImageUrl()).into(holder.ivPic);
            // An empty description hides the row; otherwise the text is shown behind a fixed
            // prefix.
            if (acceItems.get(position).getDescription().isEmpty()) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(String.format("详细描述：%s", acceItems.get(position).getDescription()));
            }
            // The link title and the link hide together when the path is empty.
            if (acceItems.get(position).getOpusPath().isEmpty()) {
                holder.tvUrlTitle.setVisibility(View.GONE);
                holder.tvUrl.setVisibility(View.GONE);
            } else {
                holder.tvUrlTitle.setVisibility(View.VISIBLE);
                holder.tvUrl.setVisibility(View.VISIBLE);
                holder.tvUrl.setText(acceItems.get(position).getOpusPath());
            }
            // The last row's divider is INVISIBLE rather than GONE, so no line shows but its space
            // in the row layout is kept. Every adapter below uses the same divider rule.
            if (position == acceItems.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return acceItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvUrlTitle;
            TextView tvUrl;
            TextView tvContent;
            ImageView ivPic;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_acceName_acceListItems);
                ivPic = itemView.findViewById(R.id.iv_pic_acceListItems);
                tvContent = itemView.findViewById(R.id.tv_content_acceListItems);
                tvUrlTitle = itemView.findViewById(R.id.tv_urlTitle_acceListItems);
                tvUrl = itemView.findViewById(R.id.tv_url_acceListItems);
                viewLine = itemView.findViewById(R.id.view_line_acceListItems);
            }
        }
    }

    /**
     * Adapter for certificates: a name, a date, an optional grade and an optional image. The
     * RequestOptions for rounding the image are built once per adapter.
     */
    private class CertAdapter extends RecyclerView.Adapter<CertAdapter.ViewHolder> {
        private List<ResumeCertItem> certItems;
        private Context context;
        private RequestOptions options;

        public CertAdapter(Context context, List<ResumeCertItem> certItems) {
            this.certItems = certItems;
            this.context = context;
            // Glide's RoundedCorners radius is in pixels, so the corners stay 4 px at any screen
            // density.
            options = RequestOptions.bitmapTransform(new RoundedCorners(4));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_cert_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvName.setText(certItems.get(position).getCertificateName());
            holder.tvTime.setText(certItems.get(position).getAcquireDateStr());
            // An empty grade hides its row, and the row is shown again when a recycled holder
            // binds an item that has a grade.
            if (certItems.get(position).getGrade().isEmpty()) {
                holder.tvDegree.setVisibility(View.GONE);
            } else {
                holder.tvDegree.setVisibility(View.VISIBLE);
                holder.tvDegree.setText(certItems.get(position).getGrade());
            }

            // An empty image URL hides the picture instead of starting a Glide load.
            if (certItems.get(position).getUploadImageUrl().isEmpty()) {
                holder.ivPic.setVisibility(View.GONE);
            } else {
                holder.ivPic.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(certItems.get(position).getUploadImageUrl()).apply(options).into(holder.ivPic);
            }

            if (position == certItems.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return certItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvDegree;
            ImageView ivPic;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_certName_certListItems);
                tvTime = itemView.findViewById(R.id.tv_time_certListItems);
                tvDegree = itemView.findViewById(R.id.tv_degree_certListItems);
                ivPic = itemView.findViewById(R.id.iv_pic_certListItems);
                viewLine = itemView.findViewById(R.id.view_line_certListItems);
            }
        }
    }

    /**
     * Adapter for training entries: school, course, a dotted date range and an optional
     * description.
     */
    private class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.ViewHolder> {
        private List<ResumeTrainItem> trainItems;

        public TrainAdapter(List<ResumeTrainItem> trainItems) {
            this.trainItems = trainItems;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_train_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvSchoolName.setText(trainItems.get(position).getTrainSchoolName());
            holder.tvCourseName.setText(trainItems.get(position).getTrainCourse());
            // replace swaps every dash, so 2019-03 becomes 2019.03. An empty end means ongoing, so
            // begin 2019-03 with an empty end gives 2019.03-至今.
            holder.tvDuration.setText(String.format("%s-%s", trainItems.get(position).getBegin().replace("-", "."),
                    trainItems.get(position).getEnd().isEmpty() ? "至今" : trainItems.get(position).getEnd().replace("-", ".")));
            // An empty course description hides its row; otherwise the text is shown behind a
            // fixed prefix.
            if (trainItems.get(position).getCourseDescription().isEmpty()) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(String.format("详细描述：%s", trainItems.get(position).getCourseDescription()));
            }

            if (position == trainItems.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return trainItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvSchoolName;
            TextView tvCourseName;
            TextView tvDuration;
            TextView tvContent;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSchoolName = itemView.findViewById(R.id.tv_schoolName_trainListItems);
                tvCourseName = itemView.findViewById(R.id.tv_courseName_trainListItems);
                tvDuration = itemView.findViewById(R.id.tv_duration_trainListItems);
                tvContent = itemView.findViewById(R.id.tv_content_trainListItems);
                viewLine = itemView.findViewById(R.id.view_line_trainListItems);

            }
        }
    }

    /**
     * Special-skill section, with the same show-or-hide rule as the other lists.
     */
    private void updateSkillRecycleData(ResumeDetail resumeDetail) {
        List<ResumeSkillItem> skillItemList = resumeDetail.getSkillVoList();
        if (skillItemList != null && skillItemList.size() > 0) {
            groupSpecialSkill.setVisibility(View.VISIBLE);
            rvSpecialSkillList.setLayoutManager(new LinearLayoutManager(this));
            rvSpecialSkillList.setAdapter(new SpecialSkillAdapter(skillItemList));
        } else {
            groupSpecialSkill.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter listing each skill name with its level label.
     */
    private class SpecialSkillAdapter extends RecyclerView.Adapter<SpecialSkillAdapter.ViewHolder> {
        private List<ResumeSkillItem> mSkillList;

        public SpecialSkillAdapter(List<ResumeSkillItem> skillList) {
            this.mSkillList = skillList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_special_skill_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvSkillName.setText(mSkillList.get(position).getName());
            holder.tvSkillDegree.setText(mSkillList.get(position).getLevelStr());
            if (position == mSkillList.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mSkillList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvSkillName;
            TextView tvSkillDegree;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSkillName = itemView.findViewById(R.id.tv_skillName_specialSkillListItem);
                tvSkillDegree = itemView.findViewById(R.id.tv_skillDegree_specialSkillListItem);
                viewLine = itemView.findViewById(R.id.view_line_specialSkillListItems);
            }
        }
    }

    /**
     * Education section, with the same rule, drawn by EducationExpListAdapter.
     */
    private void updateEduRecycleData(ResumeDetail resumeDetail) {
        List<ResumeEduItem> eduRecycleList = resumeDetail.getEducationInfoVoList();
        if (eduRecycleList != null && eduRecycleList.size() > 0) {
            groupEducationExp.setVisibility(View.VISIBLE);
            rvEducationExpList.setLayoutManager(new LinearLayoutManager(this));
            rvEducationExpList.setAdapter(new EducationExpListAdapter(eduRecycleList));
        } else {
            groupEducationExp.setVisibility(View.GONE);
        }
    }

    /**
     * Work-experience section, drawn by JobExpListAdapter.
     */
    private void updateWorkRecycleData(ResumeDetail resumeDetail) {
        List<ResumeExprItem> jobExpList = resumeDetail.getWorkInfoVoList();
        if (jobExpList != null && jobExpList.size() > 0) {
            groupJobExp.setVisibility(View.VISIBLE);
            rvJobExpList.setLayoutManager(new LinearLayoutManager(this));
            rvJobExpList.setAdapter(new JobExpListAdapter(jobExpList));
        } else {
            groupJobExp.setVisibility(View.GONE);
        }

    }

    /**
     * Project section, drawn by ProjectExpListAdapter.
     */
    private void updateProjectRecycleData(ResumeDetail resumeDetail) {
        List<ResumeProItem> projectList = resumeDetail.getProjectInfoVoList();
        if (projectList != null && projectList.size() > 0) {
            groupProjectExp.setVisibility(View.VISIBLE);
            rvProjectExpList.setLayoutManager(new LinearLayoutManager(this));
            rvProjectExpList.setAdapter(new ProjectExpListAdapter(projectList));
        } else {
            groupProjectExp.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for projects: a name, a dotted date range as in TrainAdapter, then the description
     * and duty text, each behind a fixed prefix. Those two rows are always set, even when their
     * text is empty.
     */
    private class ProjectExpListAdapter extends RecyclerView.Adapter<ProjectExpListAdapter.ViewHolder> {
        private List<ResumeProItem> proExpItemList;

        public ProjectExpListAdapter(List<ResumeProItem> proExpItemList) {
            this.proExpItemList = proExpItemList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_project_exp_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvProjectName.setText(proExpItemList.get(position).getProjectName());
            holder.tvProjectDuration.setText(String.format("%s-%s", proExpItemList.get(position).getBegin().replace("-", "."),
                    proExpItemList.get(position).getEnd().isEmpty() ? "至今" : proExpItemList.get(position).getEnd().replace("-", ".")));
            holder.tvProjectContent.setText(String.format("工作内容：%s", proExpItemList.get(position).getProDescribe()));
            holder.tvYourDuty.setText(String.format("你的职责：%s", proExpItemList.get(position).getDutyDescribe()));

            if (position == proExpItemList.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return proExpItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvProjectName;
            TextView tvProjectDuration;
            TextView tvProjectContent;
            TextView tvYourDuty;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvProjectName = itemView.findViewById(R.id.tv_projectName_projectExpListItems);
                tvProjectDuration = itemView.findViewById(R.id.tv_projectDuration_projectExpListItems);
                tvProjectContent = itemView.findViewById(R.id.tv_projectContent_projectExpListItems);
                tvYourDuty = itemView.findViewById(R.id.tv_yourDuty_projectExpListItems);
                viewLine = itemView.findViewById(R.id.view_line_projectExpListItems);
            }
        }
    }

    /**
     * Adapter for education: school, degree, an optional major and a range of years only.
     */
    private class EducationExpListAdapter extends RecyclerView.Adapter<EducationExpListAdapter.ViewHolder> {
        List<ResumeEduItem> eduItemList;

        public EducationExpListAdapter(List<ResumeEduItem> eduItemList) {
            this.eduItemList = eduItemList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_education_exp_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvSchoolName.setText(eduItemList.get(position).getSchoolName());
            holder.tvEducation.setText(eduItemList.get(position).getDegreeStr());
            // The major row is hidden when empty. When shown, its leading " | " separates it from
            // the degree.
            if (eduItemList.get(position).getSpeciality().isEmpty()) {
                holder.tvMajor.setVisibility(View.GONE);
            } else {
                holder.tvMajor.setVisibility(View.VISIBLE);
                holder.tvMajor.setText(String.format(" | %s", eduItemList.get(position).getSpeciality()));
            }
            // A begin date that is null, empty or shorter than four characters is reported to the
            // server with the resume id, and the row then shows only the end. Otherwise both dates
            // are cut to their first four characters, the year. Example: begin 2015-09 and end
            // 2019-06 give 2015-2019; an end that is empty or 至今 gives 2015-至今.
            if (eduItemList.get(position).getBegin() == null || eduItemList.get(position).getBegin().isEmpty() || eduItemList.get(position).getBegin().length() < 4) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                        .uploadErrorMsg(ResumePreviewActivity.class.getSimpleName(), "EduBeginTime error resumeId:" + defaultResume.getId());
                // Both an empty end and the literal 至今 count as ongoing.
                if (eduItemList.get(position).getEnd().isEmpty() || eduItemList.get(position).getEnd().equals("至今")) {
                    holder.tvDuration.setText("-至今");
                } else {
                    // The end must have at least four characters here, since substring(0, 4) takes
                    // its year.
                    holder.tvDuration.setText(String.format("-%s", eduItemList.get(position).getEnd().substring(0, 4)));

                }
            } else {
                if (eduItemList.get(position).getEnd().isEmpty() || eduItemList.get(position).getEnd().equals("至今")) {
                    holder.tvDuration.setText(String.format("%s-至今", eduItemList.get(position).getBegin().substring(0, 4)));
                } else {
                    holder.tvDuration.setText(String.format("%s-%s", eduItemList.get(position).getBegin().substring(0, 4), eduItemList.get(position).getEnd().substring(0, 4)));
                }
            }

            if (position == eduItemList.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return eduItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvSchoolName;
            TextView tvEducation;
            TextView tvMajor;
            TextView tvDuration;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSchoolName = itemView.findViewById(R.id.tv_schoolName_educationExpListItems);
                tvEducation = itemView.findViewById(R.id.tv_education_educationExpListItems);
                tvMajor = itemView.findViewById(R.id.tv_major_educationExpListItems);
                tvDuration = itemView.findViewById(R.id.tv_duration_educationExpListItems);
                viewLine = itemView.findViewById(R.id.view_line_educationExpListItems);
            }
        }
    }

    /**
     * Adapter for work history: company, job title, a dotted date range as in TrainAdapter, and
     * the description.
     */
    private class JobExpListAdapter extends RecyclerView.Adapter<JobExpListAdapter.ViewHolder> {
        private List<ResumeExprItem> mJobExpList;

        public JobExpListAdapter(List<ResumeExprItem> jobExpList) {
            this.mJobExpList = jobExpList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_job_exp_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvCompanyName.setText(mJobExpList.get(position).getComName());
            holder.tvJobName.setText(mJobExpList.get(position).getJobNameStr());
            holder.tvJobExpTime.setText(String.format("%s-%s", mJobExpList.get(position).getBegin().replace("-", "."),
                    mJobExpList.get(position).getEnd().isEmpty() ? "至今" : mJobExpList.get(position).getEnd().replace("-", ".")));
            holder.tvJobExpContent.setText(mJobExpList.get(position).getDescription());
            if (position == mJobExpList.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return mJobExpList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCompanyName;
            TextView tvJobName;
            TextView tvJobExpTime;
            TextView tvJobExpContent;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvCompanyName = itemView.findViewById(R.id.tv_companyName_jobExpListItems);
                tvJobName = itemView.findViewById(R.id.tv_jobName_jobExpListItems);
                tvJobExpTime = itemView.findViewById(R.id.tv_jobExpTime_jobExp);
                tvJobExpContent = itemView.findViewById(R.id.tv_jobExpContent_jobExpListItems);
                viewLine = itemView.findViewById(R.id.view_line_jobExpListItems);
            }
        }
    }

    /**
     * Shows the advantage block when either the keyword string or the profession-skill text is
     * non-empty. Keywords are split on commas into tags, so a,b,c becomes three tags. The text row
     * is set from getProfessionSkill in either case, possibly to empty.
     */
    private void updateAdvantage(ResumeDetail resumeDetail) {
        String advantage = resumeDetail.getIntentInfoVo().getKeywords();
        String intro = resumeDetail.getIntentInfoVo().getProfessionSkill();
        if (TextUtils.isEmpty(advantage) && TextUtils.isEmpty(intro)) {
            groupPersonalAdavantage.setVisibility(View.GONE);
        } else {
            groupPersonalAdavantage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advantage)) {
                // Arrays.asList gives a fixed-size list over the split array. The tag adapter also
                // receives this activity's simple name.
                List<String> tags = Arrays.asList(advantage.split(","));
                mTagFlowAdvantage.setAdapter(new AdvantageTagAdapter(tags, getContext(), ResumePreviewActivity.class.getSimpleName()));
            }
            mTextViewIntroduce.setText(resumeDetail.getIntentInfoVo().getProfessionSkill());
        }
    }

    /**
     * Logs the share event for this resume, then opens the share popup at the bottom with the
     * result from the presenter. A new popup is created on every call. Its listener logs the
     * chosen channel (wechat, qq or cancel), leaves other types unlogged, and then dismisses the
     * popup.
     */
    @Override
    public void showResumeOutDialog(ResumeShareResult result) {
        LogUtil.takeBehaviorLog("per:app:MyResume:preview:share", "resumeId", String.valueOf(defaultResume.getId()));
        mResumeOutPop = new ResumeOutPop(this, Gravity.BOTTOM, result);
        if (!mResumeOutPop.isShowing()) {
            mResumeOutPop.show(mRlHeadCommon, true);
        }
        mResumeOutPop.setOnResumeOutListener(type -> {
            switch (type) {
                case "wechat":
                    LogUtil.takeBehaviorLog("per:app:MyResume:preview:share:wechat", "resumeId",
                            String.valueOf(defaultResume.getId()));
                    break;
                case "qq":
                    LogUtil.takeBehaviorLog("per:app:MyResume:preview:share:qq", "resumeId",
                            String.valueOf(defaultResume.getId()));
                    break;
                case "cancel":
                    LogUtil.takeBehaviorLog("per:app:MyResume:preview:share:cancel", "resumeId",
                            String.valueOf(defaultResume.getId()));

                    break;
                default:
                    break;
            }
            // Dismissal runs after logging for any type, including types no case matches.
            if (mResumeOutPop != null && mResumeOutPop.isShowing()) {
                mResumeOutPop.dismiss();
            }
        });
    }

    /**
     * Adapter for job intentions: job name, salary, location and job type, with the type prefixed
     * by " | ".
     */
    private class FindJobListAdapter extends RecyclerView.Adapter<FindJobListAdapter.ViewHolder> {
        private List<ResumeIntentItem> mIntentList;

        public FindJobListAdapter(List<ResumeIntentItem> intentVoList) {
            this.mIntentList = intentVoList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_find_job_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvJobName.setText(mIntentList.get(position).getJobNameStr());
            holder.tvJobBenefit.setText(mIntentList.get(position).getSalaryStr());
            holder.tvJobArea.setText(mIntentList.get(position).getJobLocationStr());
            holder.tvJobType.setText(String.format(" | %s", mIntentList.get(position).getJobTypeStr()));
            if (position == mIntentList.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mIntentList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvJobName;
            TextView tvJobBenefit;
            TextView tvJobArea;
            TextView tvJobType;
            View viewLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvJobName = itemView.findViewById(R.id.tv_jobName_findJobListItems);
                tvJobBenefit = itemView.findViewById(R.id.tv_jobBenefit_findJobListItems);
                tvJobArea = itemView.findViewById(R.id.tv_jobArea_findJobListItems);
                tvJobType = itemView.findViewById(R.id.tv_jobType_findJobListItems);
                viewLine = itemView.findViewById(R.id.view_line_findJobListItems);
            }
        }
    }

    private String getMarriageLabel(int marriage) {
        switch (marriage) {
            case 0:
                return "未婚";
            case 1:
                return "已婚";
            case 2:
                return "保密";
            default:
                return "未填写";
        }
    }
}
