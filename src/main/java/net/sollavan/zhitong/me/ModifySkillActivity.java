/*
 * Screen for adding, editing or deleting one skill entry of a resume, with the skill chosen from a
 * picker screen and its level set on a rating bar. The caller passes either a full resume detail
 * plus skill, or only ids, in which case the detail is fetched and the matching skill looked up
 * before the form is filled. The presenter builds and sends requests, reading name and level back
 * through the view getters; its callbacks patch the shared resume detail and return it with
 * RESULT_OK. A JSON snapshot of the initial request lets the back button warn about unsaved
 * changes.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.me.contract.ModifySkillContract;
import net.sollavan.zhitong.me.presenter.ModifySkillPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/**
 * 编辑技能、特长
 */
@Deprecated
public class ModifySkillActivity extends BaseActivity implements View.OnClickListener, ModifySkillContract.View {

    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    public static final String BUNDLE_KEY_RESUME_SKILL_ITEM = "BUNDLE_KEY_RESUME_SKILL_ITEM";
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    public static final String BUNDLE_KEY_SKILL_ID = "BUNDLE_KEY_SKILL_ID";

    public static final int REQUEST_CODE_PICK_TERMS = 7;

    private TextView mTextViewSure;
    private Button mButtonDelete;
    private TextView skillName;
    private BaseRatingBar mRatingBar;
    private FrameLayout mSkillLayout;
    private TextView mTextViewLevelName;

    private ResumeDetail mResumeDetail;
    private ResumeSkillItem mResumeSkill;

    private int resumeId;
    private boolean isAddNew;
    private ItemData pickItem;
    private ModifySkillContract.Presenter mPresenter;

    private String jsonTemp;
    private String skillId;

    /**
     * Id-only entry point: no resume detail is stored, so handleIntent will fetch it and look up
     * the skill by this id; a null id with no skill item leaves the screen in add mode.
     */
    public static Bundle newBundle(int resumeId, String mSkillId) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_SKILL_ID, mSkillId);
        return bundle;
    }

    /**
     * Entry point when the caller already holds the resume detail; a null skill item opens the
     * screen in add mode, a non-null one in edit mode.
     */
    public static Bundle newBundle(ResumeDetail mResumeDetail, ResumeSkillItem mResumeSkill, int resumeId) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, mResumeDetail);
        bundle.putSerializable(BUNDLE_KEY_RESUME_SKILL_ITEM, mResumeSkill);
        bundle.putSerializable(BUNDLE_KEY_RESUME_ID, resumeId);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null){

            mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            mResumeSkill = (ResumeSkillItem) bundle.getSerializable(BUNDLE_KEY_RESUME_SKILL_ITEM);
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);

            // Without a detail in the bundle the skill id is read and the detail requested
            // asynchronously, so the form fields are filled later in the request callback.
            if (mResumeDetail == null){

                skillId = bundle.getString(BUNDLE_KEY_SKILL_ID);
                loadData();
            }

            // A null skill item means add mode, unless a skill id was passed for loadData to resolve.
            isAddNew = mResumeSkill == null && skillId == null;
        }
    }

    private void loadData() {

        if (mResumeDetail != null) {
            return;
        }

        // When the request completes, the callback fills the form and runs initData again, so the
        // presenter and the unsaved-changes snapshot are rebuilt from the loaded skill rather than
        // the empty state.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeDetailInfo(
                String.valueOf(resumeId),
                new SimpleCallBack<>(ModifySkillActivity.this, new ProcessCallBack<ResumeDetailResult>() {
                    @Override
                    public void onProcessResult(ResumeDetailResult result) {

                        mResumeDetail = result.getResumeDetail();
                        // The loop does not break, so if several items share the id the last one
                        // wins; no match leaves mResumeSkill null.
                        for (ResumeSkillItem item : mResumeDetail.getSkillVoList()) {
                            if (item.getId().equals(skillId)) {
                                mResumeSkill = item;
                            }
                        }
                        configSkillInfo();
                        initData(null);
                    }
                }, true));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_modify_skill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The next line reads mPresenter, which only setPresenter assigns in this class, so the
        // presenter is expected to hand itself back during construction; a null skill id means a
        // new entry.
        new ModifySkillPresenter(this, resumeId, mResumeSkill != null ? mResumeSkill.getId() : null);

        // 保存初始状态，用于判断是否有未保存的修改
        jsonTemp = JSONObject.toJSONString(mPresenter.generateSkillItemReq());
    }

    @Override
    public void initView() {

        TextView mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton mBack = (ImageButton) findViewById(R.id.head_title_back);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);
        skillName = (TextView) findViewById(R.id.modify_skill_name);
        mButtonDelete = (Button) findViewById(R.id.modify_skill_delete);
        mRatingBar = (BaseRatingBar) findViewById(R.id.modify_skill_rating_bar);
        mSkillLayout = (FrameLayout) findViewById(R.id.modify_skill_name_layout);
        mTextViewLevelName = (TextView) findViewById(R.id.modify_skill_level_name);

        mBack.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        mButtonDelete.setOnClickListener(this);
        mSkillLayout.setOnClickListener(this);

        // Each rating change relabels the level and re-evaluates whether the done button may be
        // pressed.
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // 管理等级
                switch ((int) rating) {
                    case 0:
                        mTextViewLevelName.setText("");
                        break;
                    case 1:
                        mTextViewLevelName.setText("一般");
                        break;
                    case 2:
                        mTextViewLevelName.setText("良好");
                        break;
                    case 3:
                        mTextViewLevelName.setText("熟练");
                        break;
                    case 4:
                        mTextViewLevelName.setText("精通");
                        break;
                }

                // Done is enabled only with a non-zero rating and a non-empty skill name, e.g.
                // rating 2 with no picked skill stays disabled.
                mTextViewSure.setEnabled(mRatingBar.getRating() != 0 && !TextUtils.isEmpty(getSkillName()));
            }
        });

        mTextViewTitle.setText("技能特长");
        mTextViewSure.setText("完成");

        // For the bundle-with-detail entry the skill is known here; for the id-only entry it is
        // still null and this call does nothing until the fetch callback repeats it.
        configSkillInfo();
    }

    private void configSkillInfo() {

        if (mResumeSkill != null){
            skillName.setText(mResumeSkill.getName());
            mButtonDelete.setVisibility(View.VISIBLE);

            // Stored levels run opposite to stars: a stored level of 2 shows 3 stars, and
            // getSkillLevel turns 3 stars back into 5 - 3 = 2.
            mRatingBar.setRating(5 - mResumeSkill.getLevel());
            // The label comes from the stored text rather than the rating switch, since setting
            // the rating may already have relabeled it.
            mTextViewLevelName.setText(mResumeSkill.getLevelStr());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.head_title_other:

                // isAddNew was fixed in handleIntent, so the same button either creates or updates
                // the entry.
                if (isAddNew){
                    mPresenter.addResumeSkillItem();
                }else {
                    mPresenter.modifyResumeSkillItem();
                }
                break;
            case R.id.modify_skill_delete:
                showDeleteTipsDialog();
                break;
            case R.id.modify_skill_name_layout:
                // Opens the term picker for a single pick; its answer arrives in onActivityResult
                // under REQUEST_CODE_PICK_TERMS.
                ActivityUtil.startActivityForResult(this, PickTermsActivity.newBundle(true, null),
                        REQUEST_CODE_PICK_TERMS, PickTermsActivity.class);
                break;
        }
    }

    // 显示删除提示弹窗
    private void showDeleteTipsDialog() {

        new SimpleDialog.Builder(getContext())
                .title("是否确定删除?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The actual removal from the local list happens only after the presenter
                        // reports success through deleteSkillCallBack.
                        mPresenter.deleteResumeSkillItem();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_PICK_TERMS && data != null){

                // Only the first picked item is used; an empty or missing list leaves the current
                // name untouched.
                List<ItemData> result = (List<ItemData>) data.getSerializableExtra("BUNDLE_KEY_RESULT");

                if (result != null && result.size() > 0) {

                    pickItem = result.get(0);
                    skillName.setText(pickItem.getName());
                    // Same enable rule as the rating listener, rechecked because the name just
                    // changed.
                    mTextViewSure.setEnabled(mRatingBar.getRating() != 0 && !TextUtils.isEmpty(getSkillName()));
                }
            }
        }
    }

    ////////////////////// Mvp View callback //////////////////////////

    @Override
    public void setPresenter(ModifySkillContract.Presenter presenter) {

        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void addSkillItemCallBack(ResumeSkillItem skillItem, int perfectNumber) {

        // A resume with no skills yet may carry a null list, so one is created before the new item
        // is appended.
        if (mResumeDetail.getSkillVoList() == null) {
            mResumeDetail.setSkillVoList(new ArrayList<ResumeSkillItem>());
        }
        mResumeDetail.getSkillVoList().add(skillItem);

        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void modifySkillCallBack(ResumeSkillItem skillItem, int perfectNumber) {

        // 替换
        int pos = findSkillPosById();
        if (pos >= 0 && pos < mResumeDetail.getSkillVoList().size()){
            mResumeDetail.getSkillVoList().set(pos, skillItem);
        }

        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void deleteSkillCallBack(int perfectNumber) {

        // Removes the entry matching the edited skill's id; an unfound id leaves the list
        // unchanged.
        int pos = findSkillPosById();
        if (pos >= 0 && pos < mResumeDetail.getSkillVoList().size()){
            mResumeDetail.getSkillVoList().remove(pos);
        }

        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public String getSkillName() {
        // Returns null only before initView has bound the view; otherwise the shown name, possibly
        // empty.
        return skillName != null ? skillName.getText().toString() : null;
    }

    @Override
    public String getSkillLevelName() {
        return mTextViewLevelName != null ? mTextViewLevelName.getText().toString() : null;
    }

    @Override
    public int getSkillLevel() {
        // Converts stars back to the stored level, so 0 stars gives 5 and 4 stars gives 1.
        return 5 - (int)mRatingBar.getRating();
    }

    // 通过id 找到对象
    private int findSkillPosById(){

        // Returns the index of the first item whose id equals the edited skill's id, or -1 if none
        // does; used only in edit and delete, where mResumeSkill is set.
        for (int i = 0; i < mResumeDetail.getSkillVoList().size(); i++) {

            ResumeSkillItem skillItem = mResumeDetail.getSkillVoList().get(i);
            if (skillItem.getId().equals(mResumeSkill.getId())){
                return i;
            }
        }
        return -1;
    }

    // 结束页面并回传数据
    public void finishAndCallBackResult(int perfectNumber){

        // The caller receives the whole updated resume detail, not just the changed skill, plus
        // the number returned by the presenter callback.
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
        setResult(RESULT_OK, intent);
        finish();
    }


    // 未保存提示框
    private void unsavedDialog() {
        // Rebuilding the request and comparing its JSON to the snapshot from initData detects any
        // change of name or level; equal means nothing to lose, so the screen closes without
        // asking.
        if (JSONObject.toJSONString(mPresenter.generateSkillItemReq()).equals(jsonTemp)) {
            LogUtil.takeBehaviorLog("per:app:MyResume:skill:quit", "resumeId", String.valueOf(resumeId));
            onBackPressed();
        } else {
            new SimpleDialog.Builder(this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both exit paths log the same quit event with the resume id before
                            // leaving.
                            LogUtil.takeBehaviorLog("per:app:MyResume:skill:quit", "resumeId", String.valueOf(resumeId));
                            dialog.dismiss();
                            onBackPressed();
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
    }
}
