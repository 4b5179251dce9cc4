/*
 * Collects the requirements step of a job posting: one work experience tag, one degree tag, and a
 * position description entered in DescriptionActivity. Tag clicks store the chosen dictionary id,
 * and the description comes back through onActivityResult, which also refreshes the next button.
 * The host sets the position name and type first so they can be passed to the description screen.
 * Next step asks the hosting PostJobActivity to move on, and setPostJobReq copies the three values
 * into a SavePositionReq.
 */
package com.talvoto.zhitong.position;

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

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.talvoto.zhitong.data.request.SavePositionReq;
import com.talvoto.zhitong.data.result.PosNameType;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.List;

public class PostJobDemandFragment extends BaseFragment {
    @BindView(R.id.flowLayout_work_experience)
    TagFlowLayoutCompact mFlowLayoutWorkExperience;
    @BindView(R.id.flowLayout_degree_required)
    TagFlowLayoutCompact mFlowLayoutDegreeRequired;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    private String mPosName;
    private PosNameType mPosNameType;
    private String mPosDescription;
    /**
     * Starts at -1 and changes only in the tag click listener.
     */
    private Integer mWorkExperience = -1;
    /**
     * Starts at 0 and changes only in the degree tag click listener.
     */
    private Integer mDegreeRequired = 0;


    private static final int REQUEST_CODE_POS_DESCRIPTION = 1;

    public static PostJobDemandFragment newInstance() {
        Bundle args = new Bundle();

        PostJobDemandFragment fragment = new PostJobDemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // 工作经验
        configWorkExperience();

        // 学历要求
        configDegreeRequired();
    }

    /**
     * 配置工作经验部分(限制最多只能选中一个)
     */
    private void configWorkExperience() {
        // The list is final so the click listener can map positions to ids.
        final List<SimpleBean> workExperienceList = Dictionaries.getWorkExperienceList();
        // Selection is configured and capped at one tag before the adapter is set.
        mFlowLayoutWorkExperience.setIsOpenSelected(true);
        mFlowLayoutWorkExperience.setMaxSelectCount(1);
        mFlowLayoutWorkExperience.setMinChooseOne(true);
        mFlowLayoutWorkExperience.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Maps the clicked position to its dictionary id: clicking position 2 stores
                // workExperienceList.get(2).getId().
                mWorkExperience = workExperienceList.get(position).getId();
                return false;
            }
        });
        mFlowLayoutWorkExperience.setAdapter(new FlowLayoutCompact.TagAdapter<SimpleBean>(workExperienceList, getActivity()) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_item_select_highlights, mFlowLayoutDegreeRequired, false);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, SimpleBean simpleBean) {
                // The first tag is shown as selected when the layout is filled.
                return position == 0;
            }
        });
    }

    /**
     * 配置学历要求部分(限制最多只能选中一个)
     */
    private void configDegreeRequired() {
        // Uses the same setup as work experience, with the degree dictionary in place of the
        // experience one.
        final List<SimpleBean> degreeRequiredlist = Dictionaries.getDegreeList();
        mFlowLayoutDegreeRequired.setIsOpenSelected(true);
        mFlowLayoutDegreeRequired.setMaxSelectCount(1);
        mFlowLayoutDegreeRequired.setMinChooseOne(true);
        mFlowLayoutDegreeRequired.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Stores the id of the tapped degree, not its position.
                mDegreeRequired = degreeRequiredlist.get(position).getId();
                return false;
            }
        });
        mFlowLayoutDegreeRequired.setAdapter(new FlowLayoutCompact.TagAdapter<SimpleBean>(degreeRequiredlist, getActivity()) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_item_select_highlights, mFlowLayoutDegreeRequired, false);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, SimpleBean simpleBean) {
                // The first degree tag starts selected.
                return position == 0;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_job_demand;
    }

    @OnClick({R.id.ll_description, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_description:
                Intent posDescriptionIntent = new Intent(mActivity, DescriptionActivity.class);
                // The current name, type and description are passed so the description screen has
                // them; the last argument is 0.
                posDescriptionIntent.putExtras(DescriptionActivity.newBundle(mPosName, mPosNameType, mPosDescription, 0));
                startActivityForResult(posDescriptionIntent,REQUEST_CODE_POS_DESCRIPTION);
                break;
            case R.id.btn_next_step:
                ((PostJobActivity) mActivity).turnToNextPage(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The description is stored only on RESULT_OK; a missing extra gives null, which
            // disables next.
            mPosDescription = data.getStringExtra("BUNDLE_KEY_DESCRIPTION_RESULT");
        }
        // Runs even on cancel and re-evaluates with the unchanged description.
        checkBtnEnable();
    }

    private void checkBtnEnable() {
        // Next depends only on a non-empty description; the two tag groups are not checked.
        mBtnNextStep.setEnabled(!TextUtils.isEmpty(mPosDescription));
    }

    /**
     * The work experience value sent here can still be -1 if no tag was clicked.
     */
    public void setPostJobReq(SavePositionReq savePositionReq) {
        savePositionReq.setDescription(mPosDescription);
        savePositionReq.setReqWorkYear(mWorkExperience);
        savePositionReq.setReqDegree(mDegreeRequired);
    }

    /*------------------
     * 职位名称相关数据 *
     *------------------*/
    public void setPosName(String posName) {
        // The host supplies the position name for the description screen.
        mPosName = posName;
    }

    public void setPosNameType(PosNameType mPosNameType) {
        // The host supplies the position type for the description screen.
        this.mPosNameType = mPosNameType;
    }
}
