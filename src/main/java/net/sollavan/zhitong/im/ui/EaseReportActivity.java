/*
 * Shows a report screen for a chat partner: the user picks one reason from a fixed list, or picks
 * the last entry and types free text, and then taps the header's submit view. handleIntent reads
 * the partner id and an optional company id, and initView wires the list, the text counter and the
 * submit view's enabled state. A tap on the submit view builds a company request or a personal
 * request, chosen by the SPUtils version flag, and hands it to the presenter. mPresenter is set
 * only through setPresenter, so submitting depends on that call having run. feedBackCallBack then
 * shows a toast and closes the screen.
 */
package net.sollavan.zhitong.im.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.FeedComReq;
import net.sollavan.zhitong.data.request.FeedPerReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.adapter.EaseReportAdapter;
import net.sollavan.zhitong.im.contract.ReportContract;
import net.sollavan.zhitong.im.contract.ReportPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.LineItemGrayDecorator;

public class EaseReportActivity extends BaseActivity implements View.OnClickListener, ReportContract.View {

    private static final String BUNDLE_KEY_REPORT_ID = "BUNDLE_KEY_REPORT_ID";
    private static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";

    /**
     * The order matters: the last entry (index 4 of 5) is the free-text option, and several checks
     * below treat position size()-1 as the custom-text choice.
     */
    private static final String[] reportLabel = new String[] {"不雅用语", "广告", "骚扰", "政治", "其他"};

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
     * Set only by the two-argument newBundle; otherwise it stays null and is passed on that way in
     * the personal request.
     */
    String comId;
    /**
     * Expected to hold an underscore with the partner's user id after it, for example "x_123"
     * gives "123" in submitToFeedBack.
     */
    String chatUserId;
    ReportContract.Presenter mPresenter;
    EaseReportAdapter mReportAdapter;


    /**
     * Both builders write the same keys that handleIntent reads back, so any key change must be
     * made in all three places.
     */
    public static Bundle newBundle(String chatUserId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REPORT_ID, chatUserId);
        return bundle;
    }

    public static Bundle newBundle(String chatUserId, String comId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REPORT_ID, chatUserId);
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        return bundle;
    }


    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            chatUserId = bundle.getString(BUNDLE_KEY_REPORT_ID);
            comId = bundle.getString(BUNDLE_KEY_COM_ID);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built with this view, and mPresenter is assigned only when setPresenter
        // is called.
        new ReportPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("举报");
        mHeadTitleOther.setText("提交");
        // Submit starts enabled because a fixed reason needs no text; only the last entry adds the
        // non-empty-text rule.
        mHeadTitleOther.setEnabled(true);
        mHeadTitleOther.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mEaseReportRecycler.setLayoutManager(layoutManager);
        mEaseReportRecycler.addItemDecoration(new LineItemGrayDecorator(getContext(),
                (int) getResources().getDimension(R.dimen.dp_15), LineItemGrayDecorator.Divider.BOTTOM));
        mReportAdapter = new EaseReportAdapter();
        mReportAdapter.bindToRecyclerView(mEaseReportRecycler);
        mReportAdapter.setNewData(Arrays.asList(reportLabel));
        mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mReportAdapter.notifyPickItem(position);
                // With 5 labels, tapping position 4 shows the input box and any other position
                // hides it.
                mEaseInputLayout.setVisibility((position == mReportAdapter.getData().size() - 1) ? View.VISIBLE : View.GONE);
                // At position 4, submit is enabled only when the trimmed text is non-empty, so "
                // " keeps it disabled; every other position enables it.
                mHeadTitleOther.setEnabled((position == mReportAdapter.getData().size() - 1) ? position == (mReportAdapter.getData().size() - 1) && !TextUtils.isEmpty(mEaseReportInput.getEditableText().toString().trim()) : true);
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
                // Checks the current pick again on each edit, so typing then switching entries, or
                // the reverse, both leave the right enabled state.
                int pos = mReportAdapter.getPickPos();
                String content = mEaseReportInput.getEditableText().toString().trim();
                if (pos == mReportAdapter.getData().size() - 1) {
                    mHeadTitleOther.setEnabled(!TextUtils.isEmpty(content));
                } else {
                    mHeadTitleOther.setEnabled(true);
                }
                // Counts the trimmed length while the filter counts raw characters, so "  ab "
                // shows 2/200.
                mEaseReportInputCount.setText(String.format("%d/200", TextUtils.isEmpty(content) ? 0 : content.length()));
            }
        });
        // Caps input at 200 characters, which matches the counter's denominator.
        mEaseReportInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
        mHeadTitleBack.setOnClickListener(this);
        mHeadTitleOther.setOnClickListener(this);

        // Company builds replace the fixed color with a state list: blue when enabled and the hint
        // color when disabled. Other builds keep one color, so their disabled state looks the same
        // as enabled.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ColorStateList csl = new ColorStateList(
                    new int[][]
                            {
                                    new int[]{android.R.attr.state_enabled},
                                    new int[]{-android.R.attr.state_enabled}
                            },
                    new int[]{
                            ResourceUtils.getColor(R.color.color_blue),
                            ResourceUtils.getColor(R.color.hint_text_color)
                    }
            );
            mHeadTitleOther.setTextColor(csl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_activity_report;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                submitToFeedBack();
                break;
            default:
        }
    }

    /**
     * 提交反馈
     */
    private void submitToFeedBack() {
        // Company branch: reports the personal user behind chatUserId.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            int pos = mReportAdapter.getPickPos();

            FeedComReq req = new FeedComReq();
            String perUserId;
            try {
                // A null id, or one without an underscore, throws, and the fallback id "0" is sent
                // instead.
                perUserId = chatUserId.split("_")[1];
            } catch (Exception e) {
                e.printStackTrace();
                perUserId = "0";
            }
            req.setPerUserId(perUserId);
            req.setType(9);
            req.setSubject("企业聊天反馈");
            // Positions 0 to 3 send the label text; position 4 sends the trimmed free text.
            req.setContent((pos < (reportLabel.length - 1)) ? reportLabel[pos] : mEaseReportInput.getEditableText().toString().trim());
            mPresenter.feedBackCom(req);
        } else {
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();
            // Without a stored login result nothing is sent and the screen stays open.
            if (loginResult != null) {
                int pos = mReportAdapter.getPickPos();
                String comUserId;
                try {
                    comUserId = chatUserId.split("_")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                    // This branch falls back to an empty id, unlike the "0" used in the company
                    // branch.
                    comUserId = "";
                }
                FeedPerReq feedPerReq = new FeedPerReq();
                feedPerReq.setFeedbackPhone(loginResult.getMobile());
                feedPerReq.setEmail(loginResult.getEmail());
                feedPerReq.setComUserId(comUserId);
                feedPerReq.setSubject("举报");
                feedPerReq.setComId(comId);
                feedPerReq.setType(4);
                feedPerReq.setFeedbackText((pos < (reportLabel.length - 1)) ? reportLabel[pos] : mEaseReportInput.getEditableText().toString().trim());
                mPresenter.feedBackPer(feedPerReq);
                // Logs the picked index, not the label text, together with the resolved company
                // user id.
                LogUtil.takeBehaviorLog("per:app:chat:setting:report:confirm", "type", String.valueOf(pos), "com_user_id", comUserId);
            }
        }
    }

    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void feedBackCallBack() {
        // Runs after the presenter reports success; finish closes the screen so it cannot be
        // submitted twice.
        showToastTips("举报成功");
        finish();
    }
}
