/*
 * Lets the user pick position or company highlight tags from six dictionary groups and hands the
 * picks back to the caller. The caller builds the extras with newBundle, handleIntent reads them,
 * and initView fills each TagFlowLayoutCompact with its dictionary list. All six groups share one
 * list of selected names. Each adapter reads that list to mark tags selected, and each tag click
 * edits it within a limit of 1 to 10, with extra pruning in the social security group. Both back
 * paths end in setResultAndFinish, which returns the list as the activity result.
 */
package net.sollavan.zhitong.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.MessageFormat;
import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ModifyPosHighlightsActivity extends BaseActivity {
    public static final String BUNDLE_KEY_HIGHLIGHTS = "BUNDLE_KEY_HIGHLIGHTS";
    public static final String BUNDLE_KEY_HIGHLIGHTS_RESULT = "BUNDLE_KEY_HIGHLIGHTS_RESULT";
    public static final String BUNDLE_KEY_FLAG_JUMP_FROM = "BUNDLE_KEY_FLAG_JUMP_FROM";
    /**
     * Values for BUNDLE_KEY_FLAG_JUMP_FROM. They choose the screen title and the word used in the
     * minimum-selection toast.
     */
    public static final int FLAG_JUMP_FORM_POS = 0;
    public static final int FLAG_JUMP_FORM_COM = 1;

    /**
     * Selected tag names shared by all six groups. Names are matched as strings, so the same name
     * in two groups selects in both. The caller's list replaces this one when a bundle is given,
     * and this list is what gets returned.
     */
    private ArrayList<String> mSelectedHighlights = new ArrayList<>();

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
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;

    /**
     * Defaults to 0, which is FLAG_JUMP_FORM_POS, so with no bundle the screen uses the position
     * title and wording.
     */
    private int mTypeFlag;

    /**
     * Packs the extras that handleIntent reads back under the same two keys; the list is stored as
     * a Serializable.
     */
    public static Bundle newBundle(ArrayList<String> selectedHighlights, int typeFlag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_HIGHLIGHTS, selectedHighlights);
        bundle.putInt(BUNDLE_KEY_FLAG_JUMP_FROM, typeFlag);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // Unchecked cast: the value under this key must be an ArrayList of String, as
            // newBundle writes it.
            mSelectedHighlights = (ArrayList<String>) bundle.getSerializable(BUNDLE_KEY_HIGHLIGHTS);
            mTypeFlag = bundle.getInt(BUNDLE_KEY_FLAG_JUMP_FROM);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // A flag other than the two constants leaves the title text unchanged.
        if (mTypeFlag == FLAG_JUMP_FORM_POS) {
            mHeadTitleContent.setText(ResourceUtils.getString(R.string.pos_highlights));
        } else if (mTypeFlag == FLAG_JUMP_FORM_COM) {
            mHeadTitleContent.setText(ResourceUtils.getString(R.string.com_highlights));
        }
        ArrayList<SimpleBean> livingAllowance = Dictionaries.getLivingAllowance();
        ArrayList<SimpleBean> socialSecurity = Dictionaries.getSocialSecurity();
        ArrayList<SimpleBean> workingHolidays = Dictionaries.getWorkingHolidays();
        ArrayList<SimpleBean> salaryIncentives = Dictionaries.getSalaryIncentives();
        ArrayList<SimpleBean> culturalActivities = Dictionaries.getCulturalActivities();
        ArrayList<SimpleBean> others = Dictionaries.getOthers();
        initFlowLayout(mFLLivingAllowance, livingAllowance);
        initFlowLayout(mFLSocialSecurity, socialSecurity);
        initFlowLayout(mFLWorkingHolidays, workingHolidays);
        initFlowLayout(mFLSalaryIncentives, salaryIncentives);
        initFlowLayout(mFLCulturalActivities, culturalActivities);
        initFlowLayout(mFLOthersHighlights, others);
    }

    /**
     * Wires one group in a set order: turn on selection, set the click listener, attach the
     * adapter, then give it the dictionary list. The listener keeps listData, so a tap position
     * maps to a name. It also keeps the adapter, so the limit branch can attach the same adapter
     * again.
     */
    private void initFlowLayout(final TagFlowLayoutCompact flowLayout, final ArrayList<SimpleBean> listData) {
        flowLayout.setIsOpenSelected(true);
        final FlowLayoutCompact.TagAdapter<SimpleBean> flowLayoutAdapter = getFlowLayoutAdapter(flowLayout);
        flowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                String name = listData.get(position).getName();
                // Tapping a name that is already selected removes it, unless it is the last one
                // left.
                if (mSelectedHighlights.contains(name)) {
                    // Last remaining pick: the name is removed and the view is clicked again in
                    // code. If that click comes back into this listener, the list is now empty, so
                    // it takes the add branch (0 < 10) and puts the name back.
                    if (mSelectedHighlights.size() == 1) {
                        showToastTips(MessageFormat.format("请选择不少于1个{0}亮点", mTypeFlag == FLAG_JUMP_FORM_COM ? "企业" : "职位"));
                        mSelectedHighlights.remove(name);
                        view.performClick();
                    } else {
                        mSelectedHighlights.remove(name);
                    }
                } else {
                    // At 10 picks a new one is refused. Attaching the adapter again redraws the
                    // tags from setSelected, and the tapped name is not in the list.
                    if (mSelectedHighlights.size() >= 10) {
                        showToastTips("最多贴10个亮点");
                        flowLayout.setAdapter(flowLayoutAdapter);
                    } else {
                        mSelectedHighlights.add(name);
                        // Pruning runs only when a name is added, never when one is removed.
                        filterLabel(flowLayout, name);
                    }
                }
                return false;
            }
        });
        flowLayout.setAdapter(flowLayoutAdapter);
        flowLayoutAdapter.updateTagDataList(listData);
    }

    /**
     * Keeps the social security picks consistent, and does nothing for other groups. Example: with
     * 五险, 住房公积金 and 养老保险 selected, adding 五险一金 removes all three and leaves 五险一金. Adding 五险
     * instead removes the single insurances and 五险一金 but keeps 住房公积金. Adding any other name in
     * this group removes both bundle names.
     */
    private void filterLabel(TagFlowLayoutCompact flowLayout, String name) {
        if (flowLayout != mFLSocialSecurity) {
            return;
        }
        if (name.equals("五险一金")) {
            mSelectedHighlights.remove("五险");
            removeAllLabel(false);
        } else if (name.equals("五险")) {
            mSelectedHighlights.remove("五险一金");
            removeAllLabel(true);
        } else if (name.equals("住房公积金")) {
            mSelectedHighlights.remove("五险一金");
        } else {
            mSelectedHighlights.remove("五险");
            mSelectedHighlights.remove("五险一金");
        }
        // Redraws the group so the tags removed from the list above are shown unselected.
        flowLayout.changeAdapter();
    }

    /**
     * Removes the five single insurances. Passing true keeps 住房公积金, which is what happens when 五险
     * is chosen.
     */
    private void removeAllLabel(boolean hasFund) {
        mSelectedHighlights.remove("养老保险");
        mSelectedHighlights.remove("医疗保险");
        mSelectedHighlights.remove("生育保险");
        mSelectedHighlights.remove("工伤保险");
        mSelectedHighlights.remove("失业保险");
        if (!hasFund) {
            mSelectedHighlights.remove("住房公积金");
        }
    }

    /**
     * Builds the adapter used both for drawing and for the limit reset. The root only supplies
     * layout parameters to each inflated item, which is not attached here.
     */
    private FlowLayoutCompact.TagAdapter<SimpleBean> getFlowLayoutAdapter(final ViewGroup root) {
        return new FlowLayoutCompact.TagAdapter<SimpleBean>(this) {

            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean s) {
                TextView tv = (TextView) LayoutInflater.from(ModifyPosHighlightsActivity.this).inflate(R.layout.layout_item_select_highlights,
                        root, false);
                tv.setText(s.getName());
                return tv;
            }

            // The selected state is read from the name list, so any edit to mSelectedHighlights
            // appears once the group redraws.
            @Override
            public boolean setSelected(int position, SimpleBean s) {
                return mSelectedHighlights.contains(s.getName());
            }
        };
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked() {
        setResultAndFinish();
    }

    /**
     * The hardware back key is consumed and sent to the same exit as the title bar back button, so
     * the picks are returned either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResultAndFinish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Always reports RESULT_OK with the current list under BUNDLE_KEY_HIGHLIGHTS_RESULT. Leaving
     * the screen has no cancel path.
     */
    public void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_HIGHLIGHTS_RESULT, mSelectedHighlights);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pos_highlights;
    }
}
