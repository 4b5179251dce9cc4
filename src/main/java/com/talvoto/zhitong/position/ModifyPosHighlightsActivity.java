/*
 * Lets the user pick highlight tags for a position or a company from six dictionary-backed tag
 * groups, and hands the chosen names back to the caller. handleIntent takes the starting selection
 * and a source flag from the bundle that newBundle builds. initView then sets the title from that
 * flag and gives each TagFlowLayoutCompact an adapter and a tap listener. Every group reads and
 * writes the one shared mSelectedHighlights list, which caps the selection at ten and applies
 * exclusion rules among the social security tags. The list is returned with RESULT_OK when the
 * user leaves by the title back button or the back key.
 */
package com.talvoto.zhitong.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.ArrayList;

/**
 * Description - 编辑职位亮点
 */

public class ModifyPosHighlightsActivity extends BaseActivity {

    /**
     * These views are assigned by id in ModifyPosHighlightsActivity_ViewBinding and set to null
     * again when it unbinds.
     */
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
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

    //已选的多选标签
    private ArrayList<String> mSelectedHighlights = new ArrayList<>();

    /**
     * Source flags for mTypeFlag: FLAG_JUMP_FORM_POS selects the position title and toast wording,
     * and FLAG_JUMP_FORM_COM selects the company ones.
     */
    public static final int FLAG_JUMP_FORM_POS = 0;
    public static final int FLAG_JUMP_FORM_COM = 1;

    /**
     * BUNDLE_KEY_HIGHLIGHTS_RESULT is the Intent extra that carries the selection back in
     * setResultAndFinish.
     */
    public static final String BUNDLE_KEY_FLAG_JUMP_FROM = "BUNDLE_KEY_FLAG_JUMP_FROM";
    public static final String BUNDLE_KEY_HIGHLIGHTS = "BUNDLE_KEY_HIGHLIGHTS";
    public static final String BUNDLE_KEY_HIGHLIGHTS_RESULT = "BUNDLE_KEY_HIGHLIGHTS_RESULT";

    //区分从哪个页面跳转过来的
    private int mTypeFlag;

    /**
     * Builds the launch bundle that handleIntent reads; the list is stored as a Serializable, and
     * typeFlag should be FLAG_JUMP_FORM_POS or FLAG_JUMP_FORM_COM.
     */
    public static Bundle newBundle(ArrayList<String> highlight, int typeFlag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_HIGHLIGHTS, highlight);
        bundle.putInt(BUNDLE_KEY_FLAG_JUMP_FROM, typeFlag);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With a null bundle, the empty list and flag 0 (FLAG_JUMP_FORM_POS) stay in place.
        if (bundle != null) {
            mSelectedHighlights = (ArrayList<String>) bundle.getSerializable(BUNDLE_KEY_HIGHLIGHTS);
            // getInt returns 0 when the key is absent, so a bundle without the flag is treated as
            // the position case.
            mTypeFlag = bundle.getInt(BUNDLE_KEY_FLAG_JUMP_FROM);
        }
    }

    /**
     * Nothing to load here; the data comes from the bundle and from the Dictionaries calls in
     * initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Reads mTypeFlag as set in handleIntent; a value other than the two flags leaves the
        // title as the layout set it.
        if (mTypeFlag == FLAG_JUMP_FORM_POS) {
            mHeadTitleContent.setText(ResourceUtils.getString(R.string.pos_highlights));
        } else if (mTypeFlag == FLAG_JUMP_FORM_COM) {
            mHeadTitleContent.setText(ResourceUtils.getString(R.string.com_highlights));
        }

        //获取数据
        ArrayList<SimpleBean> listLivingAllowance = Dictionaries.getLivingAllowance();
        ArrayList<SimpleBean> listSocialSecurity = Dictionaries.getSocialSecurity();
        ArrayList<SimpleBean> listWorkingHolidays = Dictionaries.getWorkingHolidays();
        ArrayList<SimpleBean> listSalaryIncentives = Dictionaries.getSalaryIncentives();
        ArrayList<SimpleBean> listCulturalActivities = Dictionaries.getCulturalActivities();
        ArrayList<SimpleBean> listOthers = Dictionaries.getOthers();

        //初始化标签
        initFlowLayout(mFLLivingAllowance, listLivingAllowance);
        // Each group gets its own adapter and listener, but all of them share mSelectedHighlights,
        // so a name that appears in two groups would show as selected in both.
        initFlowLayout(mFLSocialSecurity, listSocialSecurity);
        initFlowLayout(mFLWorkingHolidays, listWorkingHolidays);
        initFlowLayout(mFLSalaryIncentives, listSalaryIncentives);
        initFlowLayout(mFLCulturalActivities, listCulturalActivities);
        initFlowLayout(mFLOthersHighlights, listOthers);
    }

    /**
     * The listener looks up listData by the tapped position, so the adapter must hold this same
     * list in the same order.
     */
    private void initFlowLayout(final TagFlowLayoutCompact flowLayout, final ArrayList<SimpleBean> listData) {
        flowLayout.setIsOpenSelected(true);

        final FlowLayoutCompact.TagAdapter adapter = getFlowLayoutAdapter(flowLayout);
        flowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Tags are matched by display name, not by position or id.
                String lable = listData.get(position).getName();
                if (mSelectedHighlights.contains(lable)) {
                    // Deselecting the only remaining tag shows a tip asking for at least one
                    // highlight, worded for a company or a position by mTypeFlag. The label is
                    // then removed and the tag view is clicked again.
                    if (mSelectedHighlights.size() == 1) {
                        showToastTips("请选择不少于1个" + (mTypeFlag == FLAG_JUMP_FORM_COM ? "企业" : "职位") + "亮点");
                        mSelectedHighlights.remove(lable);
                        view.performClick();
                    } else {
                        mSelectedHighlights.remove(lable);
                    }
                } else {
                    // Adding an eleventh tag is refused. When the size is already 10, the list is
                    // left untouched and the same adapter is set again, so the tags are redrawn
                    // from mSelectedHighlights, where the new label is absent.
                    if (mSelectedHighlights.size() >= 10) {
                        showToastTips("最多贴10个亮点");
                        flowLayout.setAdapter(adapter);
                    } else {
                        // The label is added before filterLabel runs, so the removals there only
                        // affect other labels. For example, with 五险一金 selected, tapping 养老保险 adds
                        // it, and then the last branch drops 五险一金.
                        mSelectedHighlights.add(lable);
                        filterLabel(flowLayout, lable);
                    }
                }
                return false;
            }
        });

        // setAdapter comes before updateTagDataList, and both the listener and the adapter use the
        // same listData object.
        flowLayout.setAdapter(adapter);
        adapter.updateTagDataList(listData);
    }

    //过滤标签
    private void filterLabel(TagFlowLayoutCompact flowLayout, String lable) {
        // Only the social security group has rules; taps in the other five groups remove nothing.
        // 五险一金 excludes 五险, the five single insurances and 住房公积金. 五险 excludes 五险一金 and the five
        // singles. 住房公积金 excludes 五险一金. Any other tag here excludes both 五险 and 五险一金.
        switch (flowLayout.getId()) {
            case R.id.flowLayout_social_security:
                if (lable.equals("五险一金")) {
                    //移除五险点击的所有
                    mSelectedHighlights.remove("五险");
                    removeAllLabel(false);
                } else if (lable.equals("五险")) {
                    mSelectedHighlights.remove("五险一金");
                    removeAllLabel(true);
                } else if (lable.equals("住房公积金")) {
                    mSelectedHighlights.remove("五险一金");
                } else {
                    mSelectedHighlights.remove("五险");
                    mSelectedHighlights.remove("五险一金");
                }
                // Refreshes the group so that tags dropped from mSelectedHighlights lose their
                // selected state.
                flowLayout.changeAdapter();
                break;
        }
    }

    /**
     * With isFive true (the 五险 case), 住房公积金 is kept; with false (the 五险一金 case), it is dropped
     * too. Removing a name that is not in the list changes nothing.
     */
    private void removeAllLabel(boolean isFive) {
        mSelectedHighlights.remove("养老保险");
        mSelectedHighlights.remove("医疗保险");
        mSelectedHighlights.remove("生育保险");
        mSelectedHighlights.remove("工伤保险");
        mSelectedHighlights.remove("失业保险");
        //选择五险一金时同时移除住房公积金
        if (!isFive) {
            mSelectedHighlights.remove("住房公积金");
        }
    }

    /**
     * 流布局的数据适配器
     */
    private FlowLayoutCompact.TagAdapter<SimpleBean> getFlowLayoutAdapter(final ViewGroup root) {
        // setSelected marks a tag as selected when its name is in mSelectedHighlights, which is
        // why setting or changing the adapter again shows edits to the list.
        return new FlowLayoutCompact.TagAdapter<SimpleBean>(this) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, SimpleBean bean) {
                // The item is inflated against root without being attached, so its layout params
                // come from the flow layout while attaching is left to the caller of getView.
                TextView tv = (TextView) LayoutInflater.from(ModifyPosHighlightsActivity.this)
                        .inflate(R.layout.layout_item_select_highlights, root, false);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, SimpleBean simpleBean) {
                return mSelectedHighlights.contains(simpleBean.getName());
            }
        };
    }

    /**
     * The title back button takes the same exit as the back key and returns the current selection.
     */
    @OnClick(R.id.head_title_back)
    public void onViewClicked() {
        setResultAndFinish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pos_highlights;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen ends through setResultAndFinish with RESULT_OK
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * RESULT_OK is returned even if nothing changed; the list goes in as a Serializable extra,
     * matching how newBundle passes it in.
     */
    public void setResultAndFinish() {
        //返回已选数据
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_HIGHLIGHTS_RESULT, mSelectedHighlights);
        setResult(RESULT_OK, intent);
        finish();
    }
}
