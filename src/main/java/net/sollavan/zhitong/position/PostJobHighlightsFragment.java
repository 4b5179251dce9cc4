/*
 * Lets the user pick job highlights from six dictionary-backed tag groups and keeps the chosen
 * names in one shared list, which the save request reads later. initView fills each
 * TagFlowLayoutCompact through initFlowLayout. Its click listener adds or removes names, caps the
 * list at ten, warns when the last one is dropped, and enables the next-step button only while the
 * list is non-empty. Each adapter decides a tag's checked state by looking up its name in that
 * list, so resetting or changing an adapter redraws the group from it. In the social security
 * group, a new pick also drops bundle and single-insurance names that clash with it.
 */
package net.sollavan.zhitong.position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * @ClassName PostJobHighlightsFragment
 * @Description 发布职位-职位亮点
 */
public class PostJobHighlightsFragment extends BaseFragment {

    @BindView(R.id.flowLayout_living_allowance)
    TagFlowLayoutCompact mFLLivingAllowance;
    @BindView(R.id.flowLayout_social_security)
    TagFlowLayoutCompact mFLSocialSecurity;
    @BindView(R.id.flowLayout_working_holidays)
    TagFlowLayoutCompact mFLWorkingHolidays;
    @BindView(R.id.flowLayout_salary_incentives)
    TagFlowLayoutCompact mFLSalaryIncentives;
    @BindView(R.id.flowLayout_cultural_activities)
    TagFlowLayoutCompact mFLCulturalActivities;
    @BindView(R.id.flowLayout_others_highlights)
    TagFlowLayoutCompact mFLOthersHighlights;
    @BindView(R.id.btn_next_step)
    Button mNextButton;

    /**
     * Builds the fragment with an empty argument bundle; the shown code reads no arguments.
     */
    public static PostJobHighlightsFragment newInstance() {
        
        Bundle args = new Bundle();
        
        PostJobHighlightsFragment fragment = new PostJobHighlightsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Names of the chosen highlights across all six groups. Tags are matched by name, so two
     * groups holding the same name share one entry, and the ten-item cap and the one-item warning
     * count every group together.
     */
    private ArrayList<String> mHighlights = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_job_highlights;
    }

    @Override
    public void initView() {
        // Each group gets its own dictionary list, which that group's tag listener later indexes
        // by the clicked position.
        ArrayList<SimpleBean> livingAllowance = Dictionaries.getLivingAllowance();
        ArrayList<SimpleBean> socialSecurity = Dictionaries.getSocialSecurity();
        ArrayList<SimpleBean> workingHolidays = Dictionaries.getWorkingHolidays();
        ArrayList<SimpleBean> salaryIncentives = Dictionaries.getSalaryIncentives();
        ArrayList<SimpleBean> culturalActivities = Dictionaries.getCulturalActivities();
        ArrayList<SimpleBean> othersHighlights = Dictionaries.getOthers();

        initFlowLayout(mFLLivingAllowance, livingAllowance);
        initFlowLayout(mFLSocialSecurity, socialSecurity);
        initFlowLayout(mFLWorkingHolidays, workingHolidays);
        initFlowLayout(mFLSalaryIncentives, salaryIncentives);
        initFlowLayout(mFLCulturalActivities, culturalActivities);
        initFlowLayout(mFLOthersHighlights, othersHighlights);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The host activity must be a PostJobActivity, or the cast fails.
     */
    @OnClick(R.id.btn_next_step)
    public void onViewClicked() {
        ((PostJobActivity) mActivity).turnToNextPage(true);
    }

    /**
     * Wires one tag group: the listener is set before the adapter, and the data is loaded last
     * through updateTagDataList.
     */
    private void initFlowLayout(TagFlowLayoutCompact layout, ArrayList<SimpleBean> listData) {
        layout.setIsOpenSelected(true);
        FlowLayoutCompact.TagAdapter<SimpleBean> adapter = getFlowLayoutAdapter(layout);
        layout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                String itemName = listData.get(position).getName();
                boolean tag = mHighlights.contains(itemName);
                if (tag) {
                    // Unselecting the only chosen highlight shows the at-least-one warning,
                    // removes the name, then clicks the same tag view again from code.
                    if (mHighlights.size() == 1) {
                        showToastTips("请选择不少于1个职位亮点");
                        mHighlights.remove(itemName);
                        view.performClick();
                    } else {
                        mHighlights.remove(itemName);
                    }
                } else {
                    // With ten names already chosen, the new one is not added, and resetting the
                    // adapter redraws the group from mHighlights, so an eleventh click leaves the
                    // list at ten and that tag unchecked.
                    if (mHighlights.size() >= 10) {
                        showToastTips("最多贴10个亮点");
                        layout.setAdapter(adapter);
                    } else {
                        mHighlights.add(itemName);
                        filterLabel(layout, itemName);
                    }
                }
                // Counts the combined list, so the button stays enabled while any group has a
                // pick.
                mNextButton.setEnabled(mHighlights.size() > 0);
                return false;
            }
        });
        layout.setAdapter(adapter);
        adapter.updateTagDataList(listData);
    }

    private void filterLabel(TagFlowLayoutCompact layout, String itemName) {
        // Only the social security labels exclude each other
        if (layout != mFLSocialSecurity) {
            return;
        }
        // Example: picking 五险一金 drops 五险, the five single insurances and 住房公积金; picking 五险 drops
        // 五险一金 and the five single insurances but keeps 住房公积金.
        if (itemName.equals("五险一金")) {
            mHighlights.remove("五险");
            removeAllLabel(false);
        } else if (itemName.equals("五险")) {
            mHighlights.remove("五险一金");
            removeAllLabel(true);
        } else if (itemName.equals("住房公积金")) {
            // The housing fund alone clashes only with the full bundle.
            mHighlights.remove("五险一金");
        } else {
            // Any other tag in this group, such as a single insurance, clears both bundles.
            mHighlights.remove("五险");
            mHighlights.remove("五险一金");
        }
        // Lets the group redraw after the removals; its adapter reads the checked state from
        // mHighlights.
        layout.changeAdapter();
    }

    /**
     * 去除五险的标签
     */
    private void removeAllLabel(boolean isNeedRemoveFund) {
        mHighlights.remove("养老保险");
        mHighlights.remove("医疗保险");
        mHighlights.remove("生育保险");
        mHighlights.remove("工伤保险");
        mHighlights.remove("失业保险");
        // False removes the housing fund too, which is the 五险一金 case; 五险 passes true and keeps it.
        if (!isNeedRemoveFund) {
            mHighlights.remove("住房公积金");
        }
    }

    /**
     * Inflates one TextView per tag against root without attaching it, and marks a tag checked
     * when its name is in mHighlights.
     */
    private FlowLayoutCompact.TagAdapter<SimpleBean> getFlowLayoutAdapter(ViewGroup root) {
        return new FlowLayoutCompact.TagAdapter<SimpleBean>(getActivity()) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean bean) {
                TextView tvTag = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_select_highlights, root, false);
                tvTag.setText(bean.getName());
                return tvTag;
            }

            @Override
            public boolean setSelected(int position, SimpleBean bean) {
                return mHighlights.contains(bean.getName());
            }
        };
    }

    /**
     * Writes the chosen highlight names into the request as its label list.
     */
    public void setPostJobReq(SavePositionReq req) {
        req.setTaoLabelList(mHighlights);
    }
}
