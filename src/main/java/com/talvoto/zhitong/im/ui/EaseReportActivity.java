/*
 * Shows a report screen for a chat partner: a single-choice list of fixed reasons, a free-text box
 * used when the last reason is picked, and a submit button in the header. The partner id and an
 * optional company id arrive under the keys written by newBundle and read in handleIntent. On
 * submit, either a company-version request or a personal-version request is built, depending on
 * the stored version type. That request goes to the presenter set through setPresenter, whose
 * callback shows a toast and closes the screen. The list click listener and the text watcher both
 * keep the submit button's enabled state in step.
 */
package com.talvoto.zhitong.im.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.request.FeedComReq;
import com.talvoto.zhitong.data.request.FeedPerReq;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.im.adapter.EaseReportAdapter;
import com.talvoto.zhitong.im.contract.ReportContract;
import com.talvoto.zhitong.im.contract.ReportPresenter;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.LineItemGrayDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

public class EaseReportActivity extends BaseActivity implements View.OnClickListener,ReportContract.View{

    @BindView(R.id.head_title_back)
    ImageButton mHeadTitleBack;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.head_common_layout)
    RelativeLayout mHeadCommonLayout;
    @BindView(R.id.ease_report_recycler)
    RecyclerView mEaseReportRecycler;
    @BindView(R.id.ease_report_input)
    EditText mEaseReportInput;
    @BindView(R.id.ease_report_input_count)
    TextView mEaseReportInputCount;
    @BindView(R.id.ease_report_input_content)
    FrameLayout mEaseInputLayout;

    /**
     * Assigned only in setPresenter, so submitting before that call would dereference null.
     */
    ReportContract.Presenter mPresenter;

    private static final String BUNDLE_KEY_REPORT_ID = "BUNDLE_KEY_REPORT_ID";
    private static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";
    /**
     * Order matters: every index below the last maps to its own label as the report text, while
     * the last entry switches to the free-text box, both when submitting and in the enable checks.
     */
    private static final String[] reportLabel = {"不雅用语","广告","骚扰","政治","其他"};

    /**
     * Expected in the form prefix_id; only the second part of the split is sent, e.g. "u_42"
     * yields "42".
     */
    String chatUserId;
    String comId;
    EaseReportAdapter mReportAdapter;

    /**
     * Writes only the reported id, so comId stays null after handleIntent and a personal request
     * then carries a null company id.
     */
    public static Bundle newBundle(String reportToId){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REPORT_ID,reportToId);
        return bundle;
    }
    public static Bundle newBundle(String reportToId,String comId){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REPORT_ID,reportToId);
        bundle.putString(BUNDLE_KEY_COM_ID,comId);
        return bundle;
    }


    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // With a null bundle both ids stay null; the later split then throws inside its try and
        // the default user id is sent.
        if (savedInstanceState != null){
            this.chatUserId = savedInstanceState.getString(BUNDLE_KEY_REPORT_ID);
            this.comId = savedInstanceState.getString(BUNDLE_KEY_COM_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not stored here; this activity is passed in as its view.
        new ReportPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                submitToFeedBack();
                break;
        }
    }

    private void submitToFeedBack() {
        // Company version sends type 9 with the partner id. It falls back to "0" when chatUserId
        // is null or has no underscore, since both cases throw and are caught.
        if (SPUtils.getInstance().getVersionTypeIsCom()){
            int reportPos = mReportAdapter.getPickPos();
            FeedComReq feedComReq = new FeedComReq();
            String userId = "0";
            try {
                userId = chatUserId.split("_")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            feedComReq.setPerUserId(userId);
            feedComReq.setType(9);
            feedComReq.setSubject("企业聊天反馈");
            // With five labels, picks 0 to 3 send that label's text, while pick 4 sends the
            // trimmed input instead.
            feedComReq.setContent(reportPos < reportLabel.length -1 ? reportLabel[reportPos] : mEaseReportInput.getEditableText().toString().trim());
            mPresenter.feedBackCom(feedComReq);
        } else {
            // Personal version sends nothing when no login result is stored. Otherwise the stored
            // mobile and email go along with the company id and the partner id, which is an empty
            // string after a parse failure.
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();
            if (loginResult != null){
                int reportPos = mReportAdapter.getPickPos();
                String userId = "";
                try {
                    userId = chatUserId.split("_")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FeedPerReq feedPerReq = new FeedPerReq();
                feedPerReq.setFeedbackPhone(loginResult.getMobile());
                feedPerReq.setEmail(loginResult.getEmail());
                feedPerReq.setComUserId(userId);
                feedPerReq.setSubject("举报");
                feedPerReq.setComId(comId);
                feedPerReq.setType(4);
                feedPerReq.setFeedbackText(reportPos < reportLabel.length -1 ? reportLabel[reportPos] : mEaseReportInput.getEditableText().toString().trim());

                mPresenter.feedBackPer(feedPerReq);
            }
        }
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("举报");
        mHeadTitleOther.setText("提交");
        mHeadTitleOther.setEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mEaseReportRecycler.setLayoutManager(linearLayoutManager);
        mEaseReportRecycler.addItemDecoration(new LineItemGrayDecorator(getContext(),
                (int)getResources().getDimension(R.dimen.dp_15),LineItemGrayDecorator.Divider.BOTTOM));
        mReportAdapter = new EaseReportAdapter();
        mReportAdapter.bindToRecyclerView(mEaseReportRecycler);
        mReportAdapter.setNewData(Arrays.asList(reportLabel));
        // Marks the pick, shows the input box only for the last item, and enables submit unless
        // the last item is picked with blank text. With five items, position 4 and input "  "
        // disables it, while position 1 enables it.
        mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mReportAdapter.notifyPickItem(position);
                mEaseInputLayout.setVisibility(position == mReportAdapter.getData().size()-1 ? View.VISIBLE : View.GONE);
                mHeadTitleOther.setEnabled(position != mReportAdapter.getData().size()-1 ||
                        position == mReportAdapter.getData().size()-1 &&
                        !TextUtils.isEmpty(mEaseReportInput.getEditableText().toString().trim()));
            }
        });
        mEaseReportInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same enable rule as the item click, so typing or clearing text under
                // the last item toggles submit.
                int reportPos = mReportAdapter.getPickPos();
                String content = mEaseReportInput.getEditableText().toString().trim();
                if (reportPos == mReportAdapter.getData().size() - 1){
                    mHeadTitleOther.setEnabled(!TextUtils.isEmpty(content));
                } else {
                    mHeadTitleOther.setEnabled(true);
                }

                // The counter shows the trimmed length: " ab " shows 2/200, although the filter
                // below counts the spaces toward its 200-character cap.
                mEaseReportInputCount.setText(String.format("%d/200", TextUtils.isEmpty(content) ? 0 : content.length()));
            }
        });
        mEaseReportInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});


        mHeadTitleBack.setOnClickListener(this);
        mHeadTitleOther.setOnClickListener(this);

        // Only the company version gets a color list: blue while enabled and the hint color when
        // disabled, where the negated attribute matches the not-enabled state.
        if (SPUtils.getInstance().getVersionTypeIsCom()){
            ColorStateList color = new ColorStateList(new int[][]{ new int[] { android.R.attr.state_enabled}, new int[] { -android.R.attr.state_enabled}},
                    new int[]{ ResourceUtils.getColor(R.color.color_blue),ResourceUtils.getColor(R.color.hint_text_color)});
            mHeadTitleOther.setTextColor(color);
        }

    }


    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void feedBackCallBack() {
        // Shows a toast and closes the report screen.
        showToastTips("举报成功");
        finish();
    }
}
