/*
 * Edits the self-evaluation part of a resume: a tag list of keywords and a free-text introduction
 * limited to 1500 characters. handleIntent reads the ResumeDetail and resume id from the bundle
 * built by newBundle. initData creates the presenter and snapshots its request as JSON, so that a
 * later back press can tell whether anything changed. The view getters feed the presenter the
 * stored intent fields plus the edited tags and text. On submit, modifyPointAndCallBack writes the
 * returned intent item into resumeDetail and finishes with RESULT_OK, carrying the updated detail
 * and a perfect-number value.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.me.adapter.ResumePointAdapter;
import net.sollavan.zhitong.me.contract.ModifyAdvantageContract;
import net.sollavan.zhitong.me.presenter.AdvantagePresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyAdvantageActivity extends BaseActivity implements ModifyAdvantageContract.View,View.OnClickListener,TextWatcher {

    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";

    private TextView mTextViewSure;
    private ModifyAdvantageContract.Presenter mPresenter;
    private EditText mEditTextIntroduce;
    private TextView mTextViewCount;
    private ResumePointAdapter mPointAdapter;
    private TagFlowLayoutCompact pointLayout;
    private ResumeIntentItem intentInfo;
    private int resumeId;
    private ResumeDetail  resumeDetail;
    private String jsonTemp;

    /**
     * Packs the detail and id under the keys that handleIntent reads back.
     */
    public static Bundle newBundle(ResumeDetail detail, int ResumeId){

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL,detail);
        bundle.putInt(BUNDLE_KEY_RESUME_ID,ResumeId);
        return bundle;
    }


    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if(bundle!=null){
            // When the detail is missing, intentInfo stays null and the intent getters below fall
            // back to 0 or null.
            resumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            if(resumeDetail!=null){
                intentInfo = resumeDetail.getIntentInfoVo();
            }
            // getInt yields 0 when the key is absent.
            resumeId =  bundle.getInt(BUNDLE_KEY_RESUME_ID);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter constructor must reach setPresenter, because mPresenter is dereferenced on
        // the next line.
        new AdvantagePresenter(this,resumeId);
        // Baseline serialization that unsavedDialog compares against to detect unsaved edits.
        jsonTemp = JSONObject.toJSONString(mPresenter.getResumeIntentReq());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_advantage_modify;
    }

    @Override
    public void initView() {
        TextView textViewTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.head_title_back);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);
        mEditTextIntroduce = (EditText) findViewById(R.id.modify_advantage_introduce);
        pointLayout = (TagFlowLayoutCompact) findViewById(R.id.modify_advantage_point_layout);
        mTextViewCount = (TextView) findViewById(R.id.modify_advantage_skill_count_tips);


        mPointAdapter = new ResumePointAdapter(getContext(),true);

        // Keywords are stored comma-separated, e.g. "Java,Android" becomes two tags; a null or
        // empty string leaves the adapter untouched.
        if(intentInfo!=null&&!TextUtils.isEmpty(intentInfo.getKeywords())){
            mPointAdapter.setListData(Arrays.asList(intentInfo.getKeywords().split(",")));
        }

        pointLayout.setAdapter(mPointAdapter);
        mPointAdapter.setOnAddPointListener(new ResumePointAdapter.AddPointListener() {
            @Override
            public void onAddPointListener() {
              // Passes the current tags to the tag editor under request code 2, which
              // onActivityResult matches.
              Bundle bundle = ModifyPointActivity.newBundle((ArrayList<String>)ModifyAdvantageActivity.this.mPointAdapter.getFlowLayoutData());
                ActivityUtil.startActivityForResult(ModifyAdvantageActivity.this,bundle,2,ModifyPointActivity.class);
            }
        });
        mPointAdapter.setOnRemoveListener(new ResumePointAdapter.RemoveListener() {
            @Override
            public void onPointRemoveClick() {
                // Removing the last tag must disable the submit button, so its state is
                // recomputed.
                ModifyAdvantageActivity.this.sureSetEnabled();
            }
        });

        textViewTitle.setText("个人评价");
        mTextViewSure.setText("完成");
        // Sets an initial state; the setText below fires afterTextChanged and recomputes it with
        // the real text.
        sureSetEnabled();

        // The watcher is registered before the text is filled in, so filling it also updates the
        // count label.
        mEditTextIntroduce.addTextChangedListener(this);
        imageButtonBack.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);

        if(intentInfo!=null){
            if(!TextUtils.isEmpty(intentInfo.getKeywords())){
                mPointAdapter.setListData(Arrays.asList(intentInfo.getKeywords().split(",")));
            }
            mEditTextIntroduce.setText(intentInfo.getProfessionSkill());
        }
    }

    @Override
    public void setPresenter(ModifyAdvantageContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 2 with data replaces the tags; a cancelled editor leaves
        // them unchanged.
        if(resultCode==RESULT_OK&&requestCode==2){
          if(data!=null){
              mPointAdapter.setListData((List<String>) data.getSerializableExtra("BUNDLE_KEY_POINT_LIST"));
              // The flow layout is told to redraw from the adapter's new list.
              pointLayout.changeAdapter();
              sureSetEnabled();
          }
        }
    }

    private void sureSetEnabled(){

        // Enabled only with at least one tag and a trimmed introduction of 1 to 1500 characters;
        // whitespace-only text trims to empty and disables it.
        mTextViewSure.setEnabled(mPointAdapter.getFlowLayoutData().size()>0&&mEditTextIntroduce.getEditableText().toString().trim().length()<=1500
                &&!TextUtils.isEmpty(mEditTextIntroduce.getEditableText().toString().trim()));
    }


    @Override
    public int getIntentPayValue() {
        return intentInfo!=null?intentInfo.getSalary():0;
    }

    @Override
    public String getIntentPositionValue() {
        return intentInfo!=null?intentInfo.getJobCode():null;
    }

    @Override
    public String getPickCityValue() {
        return intentInfo!=null?intentInfo.getJobLocation():null;
    }

    @Override
    public List<Integer> getJobTypeValue() {
        return intentInfo!=null? intentInfo.getJobTypeArr():null;
    }

    @Override
    public String getPointLabel() {
        return getPointLabelString();
    }

    @Override
    public String getProfessionSkills() {
        // Returns the untrimmed text, unlike the trimmed length checks.
        return mEditTextIntroduce!=null?mEditTextIntroduce.getEditableText().toString():null;
    }

    private String getPointLabelString(){
        String labeString = null;
        // Joins tags with commas and strips the trailing one: ["A","B"] builds "A,B," and becomes
        // "A,B". No tags gives null.
        if(mPointAdapter.getFlowLayoutData().size()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for (String item:mPointAdapter.getFlowLayoutData()){
                stringBuilder.append(item).append(",");
            }
            labeString = stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
        }

        return labeString;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Back goes through the unsaved-changes check; the title-bar action submits through
            // the presenter.
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.head_title_other:
                mPresenter.modifyAdvantageInfo();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The limit is checked on the trimmed length, but the truncation cuts the raw text to its
        // first 1500 characters. setText re-enters this method, and the second pass stops because
        // a 1500-character prefix trims to at most 1500.
        int count = mEditTextIntroduce.getEditableText().toString().trim().length();
        if(count>1500){
            mEditTextIntroduce.setText(mEditTextIntroduce.getEditableText().toString().subSequence(0,1500));
            // setText resets the caret, so it is moved back to the end.
            mEditTextIntroduce.setSelection(mEditTextIntroduce.getEditableText().toString().length());
            count = mEditTextIntroduce.getEditableText().toString().trim().length();
        }
        sureSetEnabled();
        // Shows the count in a highlight color followed by the limit, e.g. "120/1500".
        mTextViewCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + count + "</font>" + "/1500"));
    }

    @Override
    public void modifyPointAndCallBack(ResumeIntentItem resumeIntentItem,int perfectNumber) {

        // A null item leaves the screen open with no result set.
        if(resumeIntentItem!=null){
            resumeDetail.setIntentInfoVo(resumeIntentItem);

            Intent intent = new Intent();

            intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT",resumeDetail);
            intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER",perfectNumber);
            ModifyAdvantageActivity.this.setResult(RESULT_OK,intent);
            ModifyAdvantageActivity.this.finish();
        }
    }


    private void unsavedDialog(){

        // An unchanged request exits directly. Otherwise a dialog appears: confirming dismisses it
        // and goes back, and cancelling only dismisses it.
        if(JSONObject.toJSONString(mPresenter.getResumeIntentReq()).equals(jsonTemp)){
            onBackPressed();
        }else{
            new SimpleDialog.Builder(this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                            .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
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
