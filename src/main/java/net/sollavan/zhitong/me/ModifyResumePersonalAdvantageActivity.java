/*
 * Lets the user edit the personal-advantage part of one resume: a set of keyword tags and a
 * free-text description. On create it loads the resume's intent record by id, splits its
 * comma-joined keywords into tags and fills the description box. Tags can be deleted one by one in
 * place, or the whole set can be replaced by a picker screen whose answer returns through
 * onActivityResult; the keywords string and keywordsList are kept in step on every change. Save
 * requires at least one tag and some description, then sends the loaded intent fields with the new
 * keywords and text. On success it either just closes or hands the returned perfect number back to
 * the caller.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.me.adapter.MyAdvantageTagAdapter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 我的-个人优势
 */
public class ModifyResumePersonalAdvantageActivity extends BaseActivity {
    @BindView(R.id.tagfLayout_advTag_modifyResumePersonalAdvantageActivity)
    TagFlowLayoutCompact tagFlowLayoutCompact;
    @BindView(R.id.et_description_modifyResumePersonalAdvantageActivity)
    EditText etDescription;
    @BindView(R.id.tv_currentNum_modifyResumePersonalAdvantageActivity)
    TextView tvCurrentNum;

    @BindView(R.id.tv_emptyTipsForKeywords_modifyResumePersonalAdvantageActivity)
    TextView tvEmptyForKeywords;
    @BindView(R.id.tv_emptyTipsForDescription_modifyResumePersonalAdvantageActivity)
    TextView tvEmptyForDescription;

    @BindView(R.id.tv_tips_modifyResumePersonalAdvantageActivity)
    TextView tvTips;

    private MyAdvantageTagAdapter myAdvantageTagAdapter;
    /**
     * Tag for the log line written when the picker returns.
     */
    private String              TAG                   = ModifyResumePersonalAdvantageActivity.class.getSimpleName();

    /**
     * Set only when the load succeeds; saving sends nothing while it is null, because the request
     * copies salary, job code, location and job types from it.
     */
    private ResumeIntentItem intentInfo;

    /**
     * Comma-joined form of keywordsList; it is what gets saved and what the picker receives as its
     * starting selection.
     */
    private String keywords = "";

    private List<String> keywordsList = new ArrayList<>();


    /**
     * Matched in onActivityResult so only the picker's answer updates the tags.
     */
    private int REQUEST_CODE = 100;

    private int resumeId;

    /**
     * These three keys are written by getBundle and read back by initData, so they must stay
     * identical in both places.
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";
    /**
     * When true, the tips banner can show the reason, and a successful save closes the screen
     * without setting a result.
     */
    private boolean fromOptimize;
    private String reason;

    /**
     * Packs the resume id, the from-optimize flag and the reason under the keys that initData
     * reads.
     */
    public static Bundle getBundle(int id, boolean from, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, id);
        bundle.putBoolean(BUNDLE_FROM, from);
        bundle.putString(BUNDLE_REASON, reason);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUINoActionBar(false);

        // The banner appears only when both conditions hold, e.g. from optimize with reason "Too
        // short" shows "Too short"; an empty reason hides it.
        if (fromOptimize && !reason.isEmpty()) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // The load's callback writes into the tag adapter, which initView creates, so the adapter
        // must exist before the result arrives.
        initResumeIntent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each key falls back to 0, false or "" if absent; with a null bundle nothing is read and
        // the fields keep their initial values.
        if (savedInstanceState != null) {
            resumeId = savedInstanceState.getInt(BUNDLE_RESUME_ID, 0);
            fromOptimize = savedInstanceState.getBoolean(BUNDLE_FROM, false);
            reason = savedInstanceState.getString(BUNDLE_REASON, "");
        }
    }

    private void initResumeIntent() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeIntent(resumeId, new SimpleCallBack<ResumeBaseResult>
                (this, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult result) {
                if(result != null && result.getIntentInfo() != null) {
                    intentInfo = result.getIntentInfo();
                    keywords = intentInfo.getKeywords();
                    // Needed because splitting "" on a comma yields one empty string, which would
                    // show as a blank tag; "Java,Team lead" gives two tags.
                    if (!keywords.isEmpty()) {
                        // Copied into an ArrayList because the list from Arrays.asList is
                        // fixed-size and onDelete later removes from it.
                        keywordsList = new ArrayList<>(Arrays.asList(keywords.split(",")));
                        myAdvantageTagAdapter.setNewData(keywordsList);
                        tagFlowLayoutCompact.changeAdapter();
                    }
                    // The description is filled whether or not any keywords came back.
                    etDescription.setText(intentInfo.getProfessionSkill());
                }
            }
        }, true));
    }

    @Override
    public void initView() {
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so "  ab " shows 2; the empty-description
                // hint is hidden as soon as some non-blank text appears.
                tvCurrentNum.setText(String.valueOf(s.toString().trim().length()));
                if (s.toString().trim().length() != 0 && tvEmptyForDescription.getVisibility() == View.VISIBLE) {
                    tvEmptyForDescription.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Of the listener's callbacks only onDelete does anything; clicks on a tag and the custom
        // action are ignored.
        myAdvantageTagAdapter = new MyAdvantageTagAdapter(this, 100, false,
                new MyAdvantageTagAdapter.Listener() {
                    @Override
                    public void onClick(String tag) {

                    }

                    @Override
                    public void onDelete(String tag) {
                        // The contains check also keeps remove from ever running on the immutable
                        // empty list set in onActivityResult. Deleting "A" from ["A","B"] leaves
                        // keywords "B", so save and the picker see the smaller set.
                        if (keywordsList.contains(tag)) {
                            keywordsList.remove(tag);
                            keywords = TextUtils.join(",", keywordsList);
                            myAdvantageTagAdapter.setNewData(keywordsList);
                            tagFlowLayoutCompact.changeAdapter();
                        }
                    }

                    @Override
                    public void onCustom() {

                    }
                });

        myAdvantageTagAdapter.setTextColor(R.color.color_0052ff);
        myAdvantageTagAdapter.setTextBg(R.drawable.shape_advtag_bg_selected);

        tagFlowLayoutCompact.setAdapter(myAdvantageTagAdapter);
    }

    @Override
    @OnClick({R.id.iv_back_modifyResumePersonalAdvantageActivity, R.id.tv_save_modifyResumePersonalAdvantageActivity,
            R.id.tv_add_modifyResumePersonalAdvantageActivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_modifyResumePersonalAdvantageActivity:
                onBackPressed();
                break;
            case R.id.tv_add_modifyResumePersonalAdvantageActivity:
                ActivityUtil.startActivityForResult(this, SelectPersonalAdvantageActivity.getBundle(keywords),
                        REQUEST_CODE, SelectPersonalAdvantageActivity.class);
                break;

            case R.id.tv_save_modifyResumePersonalAdvantageActivity:

                // Both checks run before deciding, so both empty hints can appear together from
                // one tap.
                boolean flag = false;

                if (keywordsList.size() == 0) {
                    tvEmptyForKeywords.setVisibility(View.VISIBLE);
                    flag = true;
                }
                // This check uses the raw length, unlike the trimmed counter, so text made only of
                // spaces counts as filled.
                if (etDescription.getText().toString().length() == 0) {
                    tvEmptyForDescription.setVisibility(View.VISIBLE);
                    flag = true;
                }

                if (!flag) {
                    uploadPersonalAdv();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the edited keywords and description together with the other intent fields copied
     * unchanged from the loaded record.
     */
    private void uploadPersonalAdv() {
        if (intentInfo != null) {
            ResumeIntentReq req = new ResumeIntentReq(
                    intentInfo.getSalary(), intentInfo.getJobCode(),
                    intentInfo.getJobLocation(), intentInfo.getJobTypeArr(),
                    keywords,
                    etDescription.getText().toString());

            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeIntent(resumeId,
                    req, new SimpleCallBack<ResumeBaseResult>(
                            ModifyResumePersonalAdvantageActivity.this, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            // The behavior log is written before either way of closing the screen.
                            LogUtil.takeBehaviorLog("per:app:MyResume:advantage:edit", "resumeId", String.valueOf(resumeId));

                            if (fromOptimize) {
                                finish();
                                return;
                            }

                            Intent intent = new Intent();
                            // The caller receives the server's perfect number under this key along
                            // with RESULT_OK.
                            intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's answer replaces the whole tag set rather than merging into it.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: " + data.getStringExtra("keywords") );
            keywords = data.getStringExtra("keywords");

            // An empty answer becomes an immutable empty list, so the next save is blocked by the
            // keyword check.
            if (keywords.isEmpty()) {
                keywordsList = Collections.emptyList();
            } else {
                keywordsList = new ArrayList<>(Arrays.asList(keywords.split(",")));
            }

            // The keyword hint is hidden only when at least one tag came back; it is never shown
            // from here.
            if (keywordsList.size() != 0 && tvEmptyForKeywords.getVisibility() == View.VISIBLE) {
                tvEmptyForKeywords.setVisibility(View.GONE);
            }
            myAdvantageTagAdapter.setNewData(keywordsList);
            tagFlowLayoutCompact.changeAdapter();
        }
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Both the back icon and the system back key go through the confirmation dialog instead of
        // closing at once.
        showExitDialog();
    }

    private void showExitDialog() {
        // Cancel only closes the dialog; confirm closes the screen without saving and without
        // setting any result.
        new SimpleDialog.Builder(this).content("现在退出，将失去编辑的内容, 是否确定退出").contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Layout that must contain every view id bound for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_personal_advantage;
    }
}
