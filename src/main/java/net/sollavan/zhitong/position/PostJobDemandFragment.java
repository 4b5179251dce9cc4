/*
 * Collects the requirement part of a job posting: single-choice work experience and degree tags,
 * plus a description edited in DescriptionActivity. Tag taps store the chosen dictionary id, the
 * description comes back through onActivityResult, and the next button is enabled only while a
 * description exists. setPosName and setPosNameType must be called beforehand for the description
 * screen to receive them, and setPostJobReq copies the three values into a SavePositionReq.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * The host must be a PostJobActivity because the next button casts mActivity to it.
 */
public class PostJobDemandFragment extends BaseFragment {

    @BindView(R.id.flowLayout_work_experience)
    TagFlowLayoutCompact mFlowLayoutWorkExperience;
    @BindView(R.id.flowLayout_degree_required)
    TagFlowLayoutCompact mFlowLayoutDegreeRequired;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    /**
     * Starts at -1 and changes only on a tag tap, so the value sent stays -1 even though the first
     * tag is shown as selected.
     */
    private Integer mWorkExperience = -1;
    /**
     * Starts at 0 and changes only on a tag tap, independent of the id of the preselected first
     * degree tag.
     */
    private Integer mDegreeRequired = 0;
    private String mPosDescription;
    private static final int REQUEST_CODE_POS_DESCRIPTION = 1;

    private String mPosName;
    private PosNameType mPosNameType;

    public static PostJobDemandFragment newInstance() {
        Bundle args = new Bundle();
        PostJobDemandFragment fragment = new PostJobDemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_job_demand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        configWorkExperience();
        configDegreeRequired();
    }

    private void configWorkExperience() {
        final ArrayList<SimpleBean> workExperienceList = Dictionaries.getWorkExperienceList();
        mFlowLayoutWorkExperience.setIsOpenSelected(true);
        // Max one selection plus minimum one makes the tags act like radio buttons that can't be
        // all cleared.
        mFlowLayoutWorkExperience.setMaxSelectCount(1);
        mFlowLayoutWorkExperience.setMinChooseOne(true);
        mFlowLayoutWorkExperience.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Position indexes the same list given to the adapter, so it maps directly to that
                // entry's dictionary id.
                mWorkExperience = workExperienceList.get(position).getId();
                return false;
            }
        });
        mFlowLayoutWorkExperience.setAdapter(new FlowLayoutCompact.TagAdapter<SimpleBean>(workExperienceList, getActivity()) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean simpleBean) {
                // With attachToRoot false, the parent passed only supplies layout params, and the
                // view is returned for the flow layout to add.
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_select_highlights, mFlowLayoutDegreeRequired, false);
                textView.setText(simpleBean.getName());
                return textView;
            }

            @Override
            public boolean setSelected(int position, SimpleBean simpleBean) {
                // Marks only the first tag as selected on first display.
                return position == 0;
            }
        });
    }

    private void configDegreeRequired() {
        final ArrayList<SimpleBean> degreeList = Dictionaries.getDegreeList();
        mFlowLayoutDegreeRequired.setIsOpenSelected(true);
        mFlowLayoutDegreeRequired.setMaxSelectCount(1);
        mFlowLayoutDegreeRequired.setMinChooseOne(true);
        mFlowLayoutDegreeRequired.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                mDegreeRequired = degreeList.get(position).getId();
                return false;
            }
        });
        mFlowLayoutDegreeRequired.setAdapter(new FlowLayoutCompact.TagAdapter<SimpleBean>(degreeList, getActivity()) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean simpleBean) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_select_highlights, mFlowLayoutDegreeRequired, false);
                textView.setText(simpleBean.getName());
                return textView;
            }

            @Override
            public boolean setSelected(int position, SimpleBean simpleBean) {
                return position == 0;
            }
        });
    }

    @OnClick({R.id.btn_next_step, R.id.ll_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // 下一步
                ((PostJobActivity) mActivity).turnToNextPage(true);
                break;
            case R.id.ll_description:
                // 职位具体描述
                Intent intent = new Intent(mActivity, DescriptionActivity.class);
                // Sends the current name, name type and description so the description screen can
                // prefill and tailor its content.
                intent.putExtras(DescriptionActivity.newBundle(mPosName, mPosNameType, mPosDescription,DescriptionActivity.FLAG_JUMP_FORM_POS));
                startActivityForResult(intent, REQUEST_CODE_POS_DESCRIPTION);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The request code is not checked; any RESULT_OK result is read as a description, and
            // a missing extra sets it to null.
            mPosDescription = data.getStringExtra("BUNDLE_KEY_DESCRIPTION_RESULT");
        }
        // Runs even for a cancelled result, so the button state always matches mPosDescription
        // afterwards.
        checkBtnEnable();
    }

    private void checkBtnEnable() {
        mBtnNextStep.setEnabled(!TextUtils.isEmpty(mPosDescription));
    }

    /**
     * mWorkExperience and mDegreeRequired are never null, so the unboxing setters get at least
     * their default values.
     */
    public void setPostJobReq(SavePositionReq req) {
        req.setDescription(mPosDescription);
        req.setReqWorkYear(mWorkExperience);
        req.setReqDegree(mDegreeRequired);
    }

    public void setPosName(String posName) {
        this.mPosName = posName;
    }

    public void setPosNameType(PosNameType mPosNameType) {
        this.mPosNameType = mPosNameType;
    }
}
