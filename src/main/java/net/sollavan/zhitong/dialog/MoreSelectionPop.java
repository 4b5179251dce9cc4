/*
 * Runs a full-screen filter panel that gathers job-search conditions, turns them into a query
 * string and hands that string to a listener. Each tag flow has a live pick list that its select
 * listener rewrites, and the adapters read those lists to decide which chips are drawn as checked.
 * The two salary boxes work together with the pay-range chips: picking a chip fills the boxes, and
 * typing into a focused box clears the chip. Confirming snapshots every live list into the temp
 * lists, builds the query, and calls the listener only when the string differs from the last one
 * sent; antiElection copies that snapshot back. show must run before a confirm, because it builds
 * the company, scale, industry and update-time adapters and fills every pick list that setTempData
 * copies.
 */
package net.sollavan.zhitong.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

import org.apache.commons.lang3.StringUtils;

/**
 * Bottom-anchored popup that is its own click, text and focus listener, so one onClick,
 * afterTextChanged and onFocusChange serve all its buttons and both salary boxes.
 */
public class MoreSelectionPop extends PopBaseWindow implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener{

    /**
     * Root of the inflated panel; every view below is looked up from it in createView.
     */
    private View customView;

    /**
     * Turns true on the first show that runs the one-time setup; while it stays true and the
     * builder's isSelect is true, later shows keep the earlier picks.
     */
    private boolean isInstances = false;

    /**
     * Holds the listener and the data for the company-type, company-scale and industry chips, and
     * sets whether picks survive between shows.
     */
    protected Builder mBuilder;
    /**
     * Live pick lists, one per flow; the select listeners rewrite them, and the adapters hold the
     * same list objects to draw the checked chips.
     */
    private List<ConFilterItem> taoLabelPickResult;

    private List<ConFilterItem> payRollPickResult;
    private List<ConFilterItem> exprPickResult;
    private List<ConFilterItem> eduPickResult;
    private List<ItemData> comTypePickResult;
    private List<ItemData> comScalePickResult;
    private List<ItemData> comIndustryPickResult;
    private List<ItemData> updateTimePickResult;
    /**
     * Last query string sent to the listener; a confirm that builds the same string again is
     * ignored.
     */
    private String preFilterContent;
    /**
     * Snapshot of each live list, taken on confirm and on reset, that antiElection copies back so
     * unconfirmed changes can be thrown away.
     */
    private List<ConFilterItem> tempTaoLabelPickResult = Lists.newArrayList();
    private List<ConFilterItem> tempPayRollPickResult = Lists.newArrayList();
    private List<ConFilterItem> tempExprPickResult = Lists.newArrayList();
    private List<ConFilterItem> tempEduPickResult = Lists.newArrayList();
    private List<ItemData> tempComTypePickResult = Lists.newArrayList();
    private List<ItemData> tempComScalePickResult = Lists.newArrayList();
    private List<ItemData> tempComIndustryPickResult = Lists.newArrayList();
    private List<ItemData> tempUpdatePickResult = Lists.newArrayList();

    /**
     * The eight chip flows. All except pay range and update time are multi-select with at least
     * one chip always chosen.
     */
    private TagFlowLayoutCompact mTaoLabelFlow;
    private TagFlowLayoutCompact mPayRollFlow;
    private TagFlowLayoutCompact mExprFlow;
    private TagFlowLayoutCompact mEduFlow;
    private TagFlowLayoutCompact mComTypeFlow;
    private TagFlowLayoutCompact mComScaleFlow;
    private TagFlowLayoutCompact mIndustryFlow;
    private TagFlowLayoutCompact tagFLayoutUpdateTime;
    /**
     * Manual salary bounds; they also show the bounds of the chosen pay-range chip.
     */
    private EditText mEtMinSalary;
    private EditText mEtMaxSalary;
    private TextView mTextViewTitle;
    /**
     * Adapters for the flows. The four built from fixed lists are made in setFilterPopData; the
     * other four are made in initData during show.
     */
    private ConItemAdapter mTaoLabelAdapter;
    private ConItemAdapter mPayRollAdapter;
    private ConItemAdapter mExprAdapter;
    private ConItemAdapter mEduAdapter;
    private ItemAdapter mComTypeAdapter;
    private ItemAdapter mComScaleAdapter;
    private ItemAdapter mIndustryAdapter;
    private ItemAdapter mUpdateTimeAdapter;
    private ImageView mImageViewToggleIndustry;
    /**
     * True while a salary box has focus. It lets afterTextChanged tell the user's typing apart
     * from text set by code.
     */
    private boolean mHasFocus;

    /**
     * True while the industry flow is expanded to full height.
     */
    private boolean toggleIndustry = false;

    /**
     * Setup object passed to the popup: holds the result listener, the company-type and scale
     * source, the flat industry list, and the isSelect flag.
     */
    public static class Builder implements Serializable {
        private OnConditionListener listener;
        private OtherResult mOtherResult;
        public List<ItemData> industryList;


        private boolean isSelect = true;

        public Builder() {

        }

        public Builder setOtherResult(OtherResult otherResult) {
            mOtherResult = otherResult;
            return this;
        }

        public OtherResult getOtherResult() {
            return mOtherResult;
        }

        /**
         * Creates an empty list on first use, so the popup can size the industry flow and build
         * its adapter even if no industry list was ever set.
         */
        public List<ItemData> getIndustryList() {
            if(industryList == null){
                industryList = Lists.newArrayList();
            }
            return industryList;
        }

        /**
         * Flattens the grouped industry terms into one list made of each group's getChile entries,
         * in order. The group entries themselves are left out, and every call replaces the
         * previous list.
         */
        public Builder setIndustryList(List<TermsItem> industryList) {
            Builder.this.industryList = Lists.newArrayList();
            for (TermsItem termsItem : industryList) {
                Builder.this.industryList.addAll(termsItem.getChile());
            }
            return this;
        }

        /**
         * When false, show rebuilds and resets all picks every time it opens; when true, picks set
         * up once carry over between shows.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        /**
         * Receives the query string and the count of active conditions from setTitle, or null and
         * 0 when all conditions were cleared.
         */
        public interface OnConditionListener {
            void onFilterConCallBack(String filterCon, int count);
        }

        public OnConditionListener getListener() {
            return listener;
        }

        public Builder setListener(OnConditionListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * The flows must already be assigned here because this constructor calls them. Each limit is
     * the source size plus one, to allow for the id-0 entry that initData puts first.
     */
    public MoreSelectionPop(Activity context, Builder builder) {
        super(context, Gravity.BOTTOM);
        mBuilder = builder;
        // Example: 20 industries gives a limit of 21, so every real entry plus the first entry can
        // be chosen.
        mIndustryFlow.setMaxSelectCount(mBuilder.getIndustryList().size() + 1);
        mComTypeFlow.setMaxSelectCount(mBuilder.getOtherResult().getComType().size() + 1);
        mComScaleFlow.setMaxSelectCount(mBuilder.getOtherResult().getComScale().size() + 1);
    }

    /**
     * Builds the panel, looks up the views, sets each flow's selection rules and listener, then
     * creates the fixed-list adapters and selects their first entries.
     */
    @Override
    protected View createView(ViewGroup group) {

        // The container's layout params must be non-null here; setting both sizes to MATCH_PARENT
        // makes the panel fill the popup.
        ViewGroup.LayoutParams linearParams = group.getLayoutParams();
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_more_selection, null);

        //消费所有触摸事件
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Back dismisses the panel, reset clears the picks, sure confirms them, and the industry
        // row toggles its height; all four go to onClick.
        customView.findViewById(R.id.head_title_back).setOnClickListener(this);
        customView.findViewById(R.id.filter_con_reset).setOnClickListener(this);
        customView.findViewById(R.id.filter_con_sure).setOnClickListener(this);
        customView.findViewById(R.id.toggle_industry_layout).setOnClickListener(this);
        mTaoLabelFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_taolable);
        mPayRollFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_payRoll);
        mExprFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_expr);
        mEduFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_edu);

        mComTypeFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_com_type);
        mComScaleFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_com_scale);

        mImageViewToggleIndustry = (ImageView) customView.findViewById(R.id.toggle_industry);
        mIndustryFlow = (TagFlowLayoutCompact) customView.findViewById(R.id.filter_con_industry);
        mTextViewTitle = (TextView) customView.findViewById(R.id.title);
        tagFLayoutUpdateTime = (TagFlowLayoutCompact) customView.findViewById(R.id.tagFLayout_updateTime_moreSelectionLayout);

        mEtMinSalary = (EditText) customView.findViewById(R.id.et_min_salary);
        mEtMaxSalary = (EditText) customView.findViewById(R.id.et_max_salary);
        // Both boxes share one text watcher and one focus listener; this class implements both.
        mEtMinSalary.addTextChangedListener(this);
        mEtMaxSalary.addTextChangedListener(this);
        mEtMinSalary.setOnFocusChangeListener(this);
        mEtMaxSalary.setOnFocusChangeListener(this);

        // Pay range is single-select with no minimum, so tapping the chosen chip again leaves the
        // set empty.
        mPayRollFlow.setIsOpenSelected(true);
        mPayRollFlow.setMaxSelectCount(1);
        mPayRollFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Focus is cleared first so that mHasFocus is false when setPayRoll writes the
                // boxes; otherwise afterTextChanged would wipe the pick that was just made.
                mEtMinSalary.clearFocus();
                mEtMaxSalary.clearFocus();

                if (payRollPickResult == null) {
                    payRollPickResult = new ArrayList<>();
                }
                payRollPickResult.clear();
                // With one chip chosen, its bounds go into the boxes. With none, the first entry's
                // empty condition is passed to setPayRoll, which blanks both boxes.
                if (selectPosSet.size() > 0) {
                    Object[] pickArr = selectPosSet.toArray();
                    Integer key = (Integer) pickArr[0];
                    ConFilterItem item = mPayRollAdapter.getTagDataList().get(key);
                    payRollPickResult.add(item);
                    setPayRoll(item);
                } else {
                    payRollPickResult.clear();
                    ConFilterItem defaultItem = mPayRollAdapter.getTagDataList().get(0);
                    setPayRoll(defaultItem);
                }
                // Recounts the title badge, then updates the salary highlight: it is on only when
                // no chip is chosen and a box still has text.
                setTitle();
                initEduSalary();
            }
        });

        // Benefit tags: multi-select, up to the full list, with at least one chip always chosen.
        mTaoLabelFlow.setDefalutSelect(true);
        mTaoLabelFlow.setIsOpenSelected(true);
        mTaoLabelFlow.setMinChooseOne(true);
        mTaoLabelFlow.setMaxSelectCount(CON_PAY_TANLABLE.size());
        mTaoLabelFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (taoLabelPickResult == null) {
                    taoLabelPickResult = Lists.newArrayList();
                }
                taoLabelPickResult.clear();
                // Entries whose condition is empty, such as the first one, are dropped, so a list
                // holding only that entry ends up empty.
                if (selectPosSet.size() > 0) {
                    LogUtil.e(org.apache.commons.lang3.StringUtils.join(mTaoLabelAdapter.getTagDataList().get(9)));
                    for (Integer posIndex : selectPosSet) {
                        ConFilterItem item = mTaoLabelAdapter.getTagDataList().get(posIndex);
                        if (!item.getCondition().isEmpty()) {
                            taoLabelPickResult.add(item);
                        }
                    }
                } else {
                    taoLabelPickResult.clear();
                }
                setTitle();
            }
        });

        // Experience, education, company type, company scale and industry use the same pattern:
        // the live list is rebuilt from the chosen positions, in set order, with the first entry
        // kept.
        mExprFlow.setIsOpenSelected(true);
        mExprFlow.setDefalutSelect(true);
        mExprFlow.setMinChooseOne(true);
        mExprFlow.setMaxSelectCount(CON_PAY_EXPR.size());
        mExprFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (exprPickResult == null) {
                    exprPickResult = new ArrayList<>();
                }
                exprPickResult.clear();
                // Example: positions {0} keep only the first entry, which has an empty condition,
                // and setTitle counts nothing for it.
                if (selectPosSet.size() > 0) {
                    int i = 0;
                    for (Integer posIndex : selectPosSet) {
                        Object[] pickArr = selectPosSet.toArray();
                        Integer key = (Integer) pickArr[i];
                        ConFilterItem item = mExprAdapter.getTagDataList().get(key);
                        exprPickResult.add(item);
                        i++;
                    }
                } else {
                    exprPickResult.clear();
                }
                setTitle();
            }
        });

        mEduFlow.setIsOpenSelected(true);
        mEduFlow.setDefalutSelect(true);
        mEduFlow.setMinChooseOne(true);
        mEduFlow.setMaxSelectCount(CON_PAY_EDU.size());
        mEduFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (eduPickResult == null) {
                    eduPickResult = new ArrayList<>();
                }
                eduPickResult.clear();
                if (selectPosSet.size() > 0) {
                    int i = 0;
                    for (Integer posIndex : selectPosSet) {
                        Object[] pickArr = selectPosSet.toArray();
                        Integer key = (Integer) pickArr[i];
                        ConFilterItem item = mEduAdapter.getTagDataList().get(key);
                        eduPickResult.add(item);
                        i++;
                    }
                } else {
                    eduPickResult.clear();
                }
                setTitle();
            }
        });

        mComTypeFlow.setIsOpenSelected(true);
        mComTypeFlow.setDefalutSelect(true);
        mComTypeFlow.setMinChooseOne(true);
        mComTypeFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (comTypePickResult == null) {
                    comTypePickResult = new ArrayList<>();
                }
                comTypePickResult.clear();
                if (selectPosSet.size() > 0) {
                    int i = 0;
                    for (Integer posIndex : selectPosSet) {
                        Object[] pickArr = selectPosSet.toArray();
                        Integer key = (Integer) pickArr[i];
                        ItemData item = mComTypeAdapter.getTagDataList().get(key);
                        comTypePickResult.add(item);
                        i++;
                    }
                } else {
                    comTypePickResult.clear();
                }
                setTitle();
            }
        });

        mComScaleFlow.setIsOpenSelected(true);
        mComScaleFlow.setDefalutSelect(true);
        mComScaleFlow.setMinChooseOne(true);
        mComScaleFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (comScalePickResult == null) {
                    comScalePickResult = new ArrayList<>();
                }
                comScalePickResult.clear();
                if (selectPosSet.size() > 0) {
                    int i = 0;
                    for (Integer posIndex : selectPosSet) {
                        Object[] pickArr = selectPosSet.toArray();
                        Integer key = (Integer) pickArr[i];
                        ItemData item = mComScaleAdapter.getTagDataList().get(key);
                        comScalePickResult.add(item);
                        i++;
                    }
                } else {
                    comScalePickResult.clear();
                }
                setTitle();
            }
        });

        // Industry uses the same multi-select pattern; its limit is set in the constructor from
        // the industry list size.
        mIndustryFlow.setIsOpenSelected(true);
        mIndustryFlow.setMinChooseOne(true);
        mIndustryFlow.setDefalutSelect(true);
        mIndustryFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (comIndustryPickResult == null) {
                    comIndustryPickResult = new ArrayList<>();
                }
                comIndustryPickResult.clear();
                if (selectPosSet.size() > 0) {
                    int i = 0;
                    for (Integer posIndex : selectPosSet) {
                        Object[] pickArr = selectPosSet.toArray();
                        Integer key = (Integer) pickArr[i];
                        ItemData item = mIndustryAdapter.getTagDataList().get(key);
                        comIndustryPickResult.add(item);
                        i++;
                    }
                } else {
                    comIndustryPickResult.clear();
                }
                setTitle();
            }
        });

        // Update time is single-select like pay range; only the first position of the set is read.
        tagFLayoutUpdateTime.setIsOpenSelected(true);
        tagFLayoutUpdateTime.setMaxSelectCount(1);
        tagFLayoutUpdateTime.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (updateTimePickResult == null) {
                    updateTimePickResult = new ArrayList<>();
                }
                updateTimePickResult.clear();
                if (selectPosSet.size() > 0) {
                    Object[] pickArr = selectPosSet.toArray();
                    Integer key = (Integer) pickArr[0];
                    ItemData item = mUpdateTimeAdapter.getTagDataList().get(key);
                    updateTimePickResult.add(item);
                } else {
                    updateTimePickResult.clear();
                }
                setTitle();
            }
        });

        // The adapters must exist before resetDataAdapter, because changeDataAdapter calls them
        // without a null check.
        setFilterPopData();
        //初始化adapter
        resetDataAdapter();
        return customView;
    }

    /**
     * Makes the adapters for the four fixed lists only once, each with its first entry
     * pre-checked. The benefit adapter gets no pick list here; resetDataAdapter supplies one.
     */
    public void setFilterPopData() {
        if (mPayRollAdapter == null) {
            mPayRollAdapter = new ConItemAdapter(CON_PAY_ROLL, mActivity);
            List<ConFilterItem> initPickList = Lists.newArrayList(CON_PAY_ROLL.get(0));
            mPayRollAdapter.setPickResult(initPickList);
            mPayRollFlow.setAdapter(mPayRollAdapter);
        }
        if (mExprAdapter == null) {
            mExprAdapter = new ConItemAdapter(CON_PAY_EXPR, mActivity);
            List<ConFilterItem> initPickList = Lists.newArrayList(CON_PAY_EXPR.get(0));
            mExprAdapter.setPickResult(initPickList);
            mExprFlow.setAdapter(mExprAdapter);
        }
        if (mEduAdapter == null) {
            mEduAdapter = new ConItemAdapter(CON_PAY_EDU, mActivity);
            List<ConFilterItem> initPickList = Lists.newArrayList(CON_PAY_EDU.get(0));
            mEduAdapter.setPickResult(initPickList);
            mEduFlow.setAdapter(mEduAdapter);
        }
        if (mTaoLabelAdapter == null) {
            mTaoLabelAdapter = new ConItemAdapter(CON_PAY_TANLABLE, mActivity);
            mTaoLabelFlow.setAdapter(mTaoLabelAdapter);
        }
    }

    /**
     * Copies the salary bounds from a pay-range condition into the two boxes; a bound that is
     * missing becomes empty text.
     */
    private void setPayRoll(ConFilterItem item) {
        String payroll = item.getCondition();
        // find returns the first match. In "salary=3000&maxSalary=5000" that is the leading
        // "salary=3000", so minNum is "3000", even though the ignore-case pattern would also match
        // inside "maxSalary".
        Pattern p = Pattern.compile("salary=(\\d*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(payroll);
        String minNum = "";
        if (m.find()) {
            minNum = m.group(1); // 这个是提取()中第一个表达式的值，如果有第二个()，那么第二个的索引就是2。整个表达式用0表示。
        }

        // For "salary=20000" this finds nothing, so the max box is left empty; for the empty
        // condition both boxes are cleared.
        p = Pattern.compile("maxSalary=(\\d*)", Pattern.CASE_INSENSITIVE);
        m = p.matcher(payroll);
        String maxNum = "";
        if (m.find()) {
            maxNum = m.group(1); // 这个是提取()中第一个表达式的值，如果有第二个()，那么第二个的索引就是2。整个表达式用0表示。
        }
        mEtMinSalary.setText(minNum);
        mEtMaxSalary.setText(maxNum);
    }

    /**
     * Sends each button to its action: back closes without applying, reset clears, sure builds and
     * sends the query, and the industry row changes height.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                dismiss();
                break;
            case R.id.filter_con_reset:
                LogUtil.takeBehaviorLog("per:app:homePage:screen:clear");
                clean();
                break;
            // Experience and education go to the single-list parameters, and the benefit list is
            // the only entry in the varargs array. The pay-range list is not passed, so salary
            // comes only from the boxes.
            case R.id.filter_con_sure:
                parseFilterResultAndCallBack(
                        comTypePickResult,
                        comScalePickResult,
                        comIndustryPickResult,
                        updateTimePickResult,
                        exprPickResult,
                        eduPickResult,
                        taoLabelPickResult);
                break;
            case R.id.toggle_industry_layout:
                // Collapsing sets a fixed height worked out in AutoSize mm units; expanding uses
                // MATCH_PARENT. The flag is flipped afterwards and drives the arrow animation.
                if (toggleIndustry) {
                    ViewGroup.LayoutParams layoutParams = mIndustryFlow.getLayoutParams();
                    layoutParams.height = AutoSizeUtils.mm2px(mActivity,360);
                    mIndustryFlow.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mIndustryFlow.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mIndustryFlow.setLayoutParams(layoutParams);
                }
                toggleIndustry = !toggleIndustry;
                toggleRotaViewAnimator(mImageViewToggleIndustry, toggleIndustry);
                break;
        }

    }

    /**
     * Makes sure every snapshot list exists, then copies the current picks into them.
     */
    private void initTempData() {
        if (tempTaoLabelPickResult == null) {
            tempTaoLabelPickResult = Lists.newArrayList();
        }
        if (tempPayRollPickResult == null) {
            tempPayRollPickResult = Lists.newArrayList();
        }
        if (tempExprPickResult == null) {
            tempExprPickResult = Lists.newArrayList();
        }
        if (tempEduPickResult == null) {
            tempEduPickResult = Lists.newArrayList();
        }
        if (tempComTypePickResult == null) {
            tempComTypePickResult = Lists.newArrayList();
        }
        if (tempComScalePickResult == null) {
            tempComScalePickResult = Lists.newArrayList();
        }
        if (tempComIndustryPickResult == null) {
            tempComIndustryPickResult = Lists.newArrayList();
        }
        if (tempUpdatePickResult == null) {
            tempUpdatePickResult = Lists.newArrayList();
        }
        setTempData();
    }

    /**
     * Puts every flow back to only its first entry. The four lists tied to adapters made in
     * initData are reset only once those adapters exist, so before show they stay as they were.
     */
    private void resetDataAdapter() {
        if (payRollPickResult == null) {
            payRollPickResult = Lists.newArrayList();
        }
        payRollPickResult.clear();
        payRollPickResult.add(CON_PAY_ROLL.get(0));
        if (exprPickResult == null) {
            exprPickResult = Lists.newArrayList();
        }
        exprPickResult.clear();
        exprPickResult.add(CON_PAY_EXPR.get(0));
        if (eduPickResult == null) {
            eduPickResult = Lists.newArrayList();
        }
        eduPickResult.clear();
        eduPickResult.add(CON_PAY_EDU.get(0));
        if (taoLabelPickResult == null) {
            taoLabelPickResult = Lists.newArrayList();
        }
        taoLabelPickResult.clear();
        taoLabelPickResult.add(CON_PAY_TANLABLE.get(0));
        if (mComScaleAdapter != null) {
            if (comScalePickResult == null) {
                comScalePickResult = Lists.newArrayList();
            }
            comScalePickResult.clear();
            comScalePickResult.add(mComScaleAdapter.getTagDataList().get(0));
        }
        if (mComTypeAdapter != null) {
            if (comTypePickResult == null) {
                comTypePickResult = Lists.newArrayList();
            }
            comTypePickResult.clear();
            comTypePickResult.add(mComTypeAdapter.getTagDataList().get(0));
        }
        if (mIndustryAdapter != null) {
            if (comIndustryPickResult == null) {
                comIndustryPickResult = Lists.newArrayList();
            }
            comIndustryPickResult.clear();
            comIndustryPickResult.add(mIndustryAdapter.getTagDataList().get(0));
        }
        if (mUpdateTimeAdapter != null) {
            if (updateTimePickResult == null) {
                updateTimePickResult = Lists.newArrayList();
            }
            updateTimePickResult.clear();
            updateTimePickResult.add(mUpdateTimeAdapter.getTagDataList().get(0));
        }
        // Hands the lists to the adapters and redraws, so the chips match the reset state.
        changeDataAdapter();
    }

    /**
     * Points each adapter at the current live list object and refreshes its flow. Because the same
     * list object is shared, later changes to the list also affect the adapter.
     */
    private void changeDataAdapter() {
        mPayRollAdapter.setPickResult(payRollPickResult);
        mPayRollFlow.onChanged();
        // Syncs the salary boxes to the chosen pay chip; with none chosen, the boxes keep their
        // text.
        if (payRollPickResult.size() > 0) {
            setPayRoll(payRollPickResult.get(0));
        }
        mExprAdapter.setPickResult(exprPickResult);
        mExprFlow.onChanged();
        mEduAdapter.setPickResult(eduPickResult);
        mEduFlow.onChanged();
        mTaoLabelAdapter.setPickResult(taoLabelPickResult);
        mTaoLabelFlow.onChanged();
        if (mComScaleAdapter != null) {
            mComScaleAdapter.setPickResult(comScalePickResult);
            mComScaleFlow.onChanged();
        }
        if (mComTypeAdapter != null) {
            mComTypeAdapter.setPickResult(comTypePickResult);
            mComTypeFlow.onChanged();
        }
        if (mIndustryAdapter != null) {
            mIndustryAdapter.setPickResult(comIndustryPickResult);
            mIndustryFlow.onChanged();
        }
        if (mUpdateTimeAdapter != null) {
            mUpdateTimeAdapter.setPickResult(updateTimePickResult);
            tagFLayoutUpdateTime.onChanged();
        }
    }

    /**
     * Reset action: clears every pick list, including pay range, and then restores the defaults.
     */
    public void clean() {
        cleanPickResultAndCallBack(
                comTypePickResult,
                comScalePickResult,
                comIndustryPickResult,
                updateTimePickResult,
                payRollPickResult,
                exprPickResult,
                eduPickResult,
                taoLabelPickResult);
    }

    /**
     * Clears all the given lists, blanks the salary boxes, selects every first entry again and
     * takes a new snapshot. It never calls the listener.
     */
    @SafeVarargs
    private final void cleanPickResultAndCallBack(List<ItemData> comTypeList,
                                                  List<ItemData> comScaleList,
                                                  List<ItemData> comIndustryList,
                                                  List<ItemData> updateTimeList,
                                                  List<ConFilterItem>... pickListArr) {

        // The varargs array is created by the call itself, so this check passes for the call in
        // clean.
        if (pickListArr != null) {
            if (comTypeList != null) {
                comTypeList.clear();
            }
            if (comScaleList != null) {
                comScaleList.clear();
            }
            if (comIndustryList != null) {
                comIndustryList.clear();
            }
            if (updateTimeList != null) {
                updateTimeList.clear();
            }
            for (List<ConFilterItem> pickList : pickListArr) {
                if (pickList != null) {
                    pickList.clear();
                }
            }

            // Focus is dropped before setPayRoll writes the boxes, so afterTextChanged does not
            // treat the blanking as typing.
            mEtMinSalary.clearFocus();
            mEtMaxSalary.clearFocus();
            if(mPayRollAdapter != null) {
                ConFilterItem defaultItem = mPayRollAdapter.getTagDataList().get(0);
                setPayRoll(defaultItem);
            }
            resetDataAdapter();
            initTempData();
            setTitle();
            focusSalary(false);
            // Only forgets the last sent string, so the next confirm reports its result even when
            // it equals what was sent before reset.
            if (!TextUtils.isEmpty(preFilterContent) && mBuilder.getListener() != null) {
                preFilterContent = null;
            }
        }
    }

    /**
     * Counts the active conditions, shows the count in the title, and returns it; confirm sends
     * this value to the listener.
     */
    private int setTitle() {
        int sum = 0;

        // Text lists count only when their first entry has a non-empty condition, so a list
        // holding just the first entry adds 0. Company and update lists use id != 0 for the same
        // test.
        if (taoLabelPickResult != null
                && taoLabelPickResult.size() > 0
                && StringUtils.isNotEmpty(taoLabelPickResult.get(0).getCondition())) {
            sum += taoLabelPickResult.size();
        }

        String etMinSalaryStr = mEtMinSalary.getEditableText().toString();
        String etMaxSalaryStr = mEtMaxSalary.getEditableText().toString();
        // The salary boxes count as one condition only when no pay chip is chosen. Example:
        // benefits [包吃, 包住] plus the chip 3k-5k gives 2 + 1 = 3, and the title becomes 筛选 followed
        // by a blue "·3".
        if (payRollPickResult != null
                && payRollPickResult.size() > 0) {
            if (StringUtils.isNotEmpty(payRollPickResult.get(0).getCondition())) {
                sum += payRollPickResult.size();
            }
        } else {
            if (StringUtils.isNotEmpty(etMinSalaryStr) || StringUtils.isNotEmpty(etMaxSalaryStr))
                sum++;
        }

        if (exprPickResult != null && exprPickResult.size() > 0) {
            if (StringUtils.isNotEmpty(exprPickResult.get(0).getCondition())) {
                sum += exprPickResult.size();
            }
        }
        if (eduPickResult != null && eduPickResult.size() > 0) {
            if (StringUtils.isNotEmpty(eduPickResult.get(0).getCondition())) {
                sum += eduPickResult.size();
            }
        }
        if (comIndustryPickResult != null && comIndustryPickResult.size() > 0) {
            if (comIndustryPickResult.get(0).getId() != 0) {
                sum += comIndustryPickResult.size();
            }
        }
        if (comTypePickResult != null && comTypePickResult.size() > 0) {
            if (comTypePickResult.get(0).getId() != 0) {
                sum += comTypePickResult.size();
            }
        }
        if (comScalePickResult != null && comScalePickResult.size() > 0) {
            if (comScalePickResult.get(0).getId() != 0) {
                sum += comScalePickResult.size();
            }
        }
        if (updateTimePickResult != null && updateTimePickResult.size() > 0) {
            if (updateTimePickResult.get(0).getId() != 0) {
                sum += updateTimePickResult.size();
            }
        }
        if (sum > 0) {
            mTextViewTitle.setText(Html.fromHtml("筛选"
                    + "<font color=\"#0052FF\">"
                    + "·"
                    + sum
                    + "</font>"));
        } else {
            mTextViewTitle.setText("筛选");
        }
        return sum;
    }

    /**
     * Builds the query from the given lists and the salary boxes, tells the listener if the string
     * changed, and closes the panel.
     */
    @SafeVarargs
    private final void parseFilterResultAndCallBack(List<ItemData> comTypeList,
                                                    List<ItemData> comScaleList,
                                                    List<ItemData> comIndustryList,
                                                    List<ItemData> updateTimeList,
                                                    List<ConFilterItem> exprList,
                                                    List<ConFilterItem> eduList,
                                                    List<ConFilterItem>... labelLists) {
        // The snapshot is taken before the query is built, so antiElection restores these
        // confirmed picks.
        setTempData();
        if (labelLists != null) {

            // The leading "&" stays, while the last "&" is removed at the end. If no section is
            // added, the lone "&" is removed too and the result is empty.
            StringBuilder sb = new StringBuilder();
            sb.append("&");
            // Each non-empty benefit list adds one taoLabelList section. Example: [包吃, 包住] adds
            // "taoLabelList=包吃,包住&".
            for (List<ConFilterItem> pickList : labelLists) {
                if (pickList != null) {
                    List<String> labelList = Lists.newArrayList();
                    for (ConFilterItem item : pickList) {
                        if (StringUtils.isNotEmpty(item.getCondition())) {
                            labelList.add(item.getCondition());
                        }
                    }
                    if (labelList.size() > 0) {
                        sb.append("taoLabelList=");
                        sb.append(StringUtils.join(labelList, ","));
                        sb.append("&");
                    }
                }
            }

            // Experience and education add the condition of each entry whose id is not 0, with a
            // comma after every entry except the last. Example: [本科] adds "degreeList=5&".
            if (eduList != null
                    && eduList.size() != 0) {
                sb.append("degreeList=");
                for (int i = 0; i < eduList.size(); i++) {
                    if (eduList.get(i).getId() != 0) {
                        sb.append(eduList.get(i).getCondition());
                        if (i != eduList.size() - 1) {
                            sb.append(",");
                        }
                    }
                }
                sb.append("&");
            }

            if (exprList != null
                    && exprList.size() != 0) {
                sb.append("workyearRangeList=");
                for (int i = 0; i < exprList.size(); i++) {
                    if (exprList.get(i).getId() != 0) {
                        sb.append(exprList.get(i).getCondition());
                        if (i != exprList.size() - 1) {
                            sb.append(",");
                        }
                    }
                }

                sb.append("&");
            }

            // Company type, scale and industry add their ids, each followed by a comma, and the
            // key is written whenever the list is non-null. Example: ids 2 and 5 give
            // "comPropertyList=2,5,&".
            if (comTypeList != null) {

                sb.append("comPropertyList=");
                for (ItemData itemData : comTypeList) {
                    if (itemData.getId() != 0) {
                        sb.append(itemData.getId());
                        sb.append(",");
                    }
                }

                sb.append("&");
            }

            if (comScaleList != null) {
                sb.append("employeeNumberList=");
                for (ItemData itemData : comScaleList) {
                    if (itemData.getId() != 0) {
                        sb.append(itemData.getId());
                        sb.append(",");
                    }
                }
                sb.append("&");
            }

            if (comIndustryList != null) {
                sb.append("industryList=");
                for (ItemData itemData : comIndustryList) {
                    if (itemData.getId() != 0) {
                        sb.append(itemData.getId());
                        sb.append(",");
                    }
                }
                sb.append("&");
            }

            // Update time writes the entry's value instead of its id; an entry with id 0 adds only
            // the key.
            if (updateTimeList != null) {
                sb.append("updateIn=");
                for (int i = 0; i < updateTimeList.size(); i++) {
                    ItemData itemData = updateTimeList.get(i);
                    if (itemData.getId() != 0) {
                        sb.append(itemData.getValue());
                        if (i != updateTimeList.size() - 1) {
                            sb.append(",");
                        }
                    }
                }
                sb.append("&");
            }

            // Puts the two bounds in order before they are read, so the query always has salary no
            // greater than maxSalary when both are set.
            judgeSalary();
            if (StringUtils.isNotEmpty(mEtMinSalary.getText().toString())) {
                sb.append("salary=");
                sb.append(mEtMinSalary.getText().toString());
                sb.append("&");
            }
            if (StringUtils.isNotEmpty(mEtMaxSalary.getText().toString())) {
                sb.append("maxSalary=");
                sb.append(mEtMaxSalary.getText().toString());
                sb.append("&");
            }

            // Removes only the final "&", so the leading one stays in any non-empty result.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            String conResult = sb.toString();

            // The listener fires on the first non-empty result, or when the result differs from
            // the last one sent. The count comes from a fresh setTitle call.
            if (!TextUtils.isEmpty(conResult)) {
                if (!TextUtils.isEmpty(preFilterContent)) {
                    if (!preFilterContent.equals(conResult) && mBuilder.getListener() != null) {
                        mBuilder.getListener().onFilterConCallBack(conResult, setTitle());
                    }
                    preFilterContent = conResult;
                } else {
                    if (mBuilder.getListener() != null) {
                        mBuilder.getListener().onFilterConCallBack(conResult, setTitle());
                    }
                    preFilterContent = conResult;
                }
            } else {
                // An empty result reports null and 0, but only if something was sent before; this
                // clears the previous filter.
                if (!TextUtils.isEmpty(preFilterContent)) {
                    if (mBuilder.getListener() != null) {
                        mBuilder.getListener().onFilterConCallBack(null, 0);
                    }
                    preFilterContent = null;
                }
            }
            // The panel closes on every confirm, whether or not the listener was called.
            dismiss();
        }
    }

    /**
     * Swaps the salary boxes if min is above max. Example: min 8000 and max 5000 become 5000 and
     * 8000.
     */
    private void judgeSalary() {
        String etMinSalaryStr = mEtMinSalary.getEditableText().toString();
        String etMaxSalaryStr = mEtMaxSalary.getEditableText().toString();
        int etMinSalary = StringUtils.isEmpty(etMinSalaryStr) ? 0 : Integer.parseInt(etMinSalaryStr);
        int etMaxSalary = StringUtils.isEmpty(etMaxSalaryStr) ? 0 : Integer.parseInt(etMaxSalaryStr);
        // If either box is empty or 0, nothing changes. Text beyond int range makes parseInt throw
        // NumberFormatException.
        if(etMinSalary == 0) return;
        if(etMaxSalary == 0) return;
        String etMinSalaryFinally = "";
        String etMaxSalaryFinally = "";
        etMinSalaryFinally = Math.min(etMinSalary,etMaxSalary) == 0 ? "" : String.valueOf(Math.min(etMinSalary,etMaxSalary));
        etMaxSalaryFinally = Math.max(etMinSalary,etMaxSalary) == 0 ? "" : String.valueOf(Math.max(etMinSalary,etMaxSalary));
        mEtMinSalary.setText(etMinSalaryFinally);
        mEtMaxSalary.setText(etMaxSalaryFinally);
    }

    /**
     * Builds a query string from the current live picks, in a different order from the confirm
     * query. Lists are joined without a trailing comma, and pay range comes from the chosen chip's
     * condition.
     */
    public String getConFilterLabel() {

        StringBuilder sb = new StringBuilder();

        // Returns null for a missing or empty list. Otherwise it returns the joined conditions;
        // for example, chip 3k-5k gives "salary=3000&maxSalary=5000&".
        String payRollStr = getPickListContent(payRollPickResult);
        if (!TextUtils.isEmpty(payRollStr)) {
            sb.append(payRollStr);
        }
        if (exprPickResult != null
                && exprPickResult.size() != 0) {
            sb.append("workyearRangeList=");
            for (int i = 0; i < exprPickResult.size(); i++) {
                sb.append(exprPickResult.get(i).getCondition());
                if (i != exprPickResult.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("&");
        }
        if (eduPickResult != null
                && eduPickResult.size() != 0) {
            sb.append("degreeList=");
            for (int i = 0; i < eduPickResult.size(); i++) {
                sb.append(eduPickResult.get(i).getCondition());
                if (i != eduPickResult.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("&");
        }

        // The manual salary bounds are used only when no pay chip supplied a condition, so the two
        // sources never both appear.
        if (TextUtils.isEmpty(payRollStr) && StringUtils.isNotEmpty(mEtMinSalary.getText().toString())) {
            sb.append("salary=");
            sb.append(mEtMinSalary.getText().toString());
            sb.append("&");
        }

        if (TextUtils.isEmpty(payRollStr) && StringUtils.isNotEmpty(mEtMaxSalary.getText().toString())) {
            sb.append("maxSalary=");
            sb.append(mEtMaxSalary.getText().toString());
            sb.append("&");
        }

        // The transformed list is a live view of the pick list. An entry with an empty condition
        // still adds a slot to the join.
        if (taoLabelPickResult != null && taoLabelPickResult.size() > 0) {
            List<String> taoLabelList = Lists.transform(taoLabelPickResult, new Function<ConFilterItem, String>() {
                @Override
                public String apply(ConFilterItem item) {

                    return item.getCondition();
                }
            });
            String joinStrTaoLabel = StringUtils.join(taoLabelList, ",");
            if (!TextUtils.isEmpty(joinStrTaoLabel)) {
                sb.append("taoLabelList=");
                sb.append(joinStrTaoLabel);
                sb.append("&");
            }
        }

        // Entries with id 0 are skipped, and a section is written only if at least one id is left.
        if (comTypePickResult != null) {
            List<Integer> comTypeList = Lists.newArrayList();
            for (ItemData itemData : comTypePickResult) {
                if (itemData.getId() != 0) {
                    comTypeList.add(itemData.getId());
                }
            }

            if (comTypeList.size() > 0) {
                sb.append("comPropertyList=");
                sb.append(StringUtils.join(comTypeList, ","));
                sb.append("&");
            }
        }

        if (comScalePickResult != null) {
            List<Integer> comScaleList = Lists.newArrayList();
            for (ItemData itemData : comScalePickResult) {
                if (itemData.getId() != 0) {
                    comScaleList.add(itemData.getId());
                }
            }
            if (comScaleList.size() > 0) {
                sb.append("employeeNumberList=");
                sb.append(StringUtils.join(comScaleList, ","));
                sb.append("&");
            }
        }

        if (comIndustryPickResult != null) {
            List<Integer> comIndustryList = Lists.newArrayList();
            for (ItemData itemData : comIndustryPickResult) {
                if (itemData.getId() != 0) {
                    comIndustryList.add(itemData.getId());
                }
            }
            if (comIndustryList.size() > 0) {
                sb.append("industryList=");
                sb.append(StringUtils.join(comIndustryList, ","));
                sb.append("&");
            }
        }

        if (updateTimePickResult != null) {
            List<String> updateTimeList = Lists.newArrayList();
            for (ItemData itemData : updateTimePickResult) {
                if (itemData.getId() != 0) {
                    updateTimeList.add(itemData.getValue());
                }
            }
            if (updateTimeList.size() > 0) {
                sb.append("updateIn=");
                sb.append(StringUtils.join(updateTimeList, ","));
                sb.append("&");
            }
        }

        // Removes the last "&"; there is no leading "&" here, so an empty builder returns "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Joins the non-empty conditions of the list, each followed by "&". The result is "" if every
     * condition is empty, and null if the list is null or empty.
     */
    private String getPickListContent(List<ConFilterItem> pickList) {
        if (pickList != null) {
            if (pickList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < pickList.size(); i++) {
                    ConFilterItem item = pickList.get(i);
                    if (StringUtils.isNotEmpty(item.getCondition())) {
                        sb.append(item.getCondition());
                        sb.append("&");
                    }
                }
                return sb.toString();
            }
            return null;
        }
        return null;
    }

    /**
     * 暂存筛选条件
     */
    private void setTempData() {
        // Every live list must be non-null here, because addAll with null throws. show fills all
        // eight lists before it takes the first snapshot.
        tempTaoLabelPickResult.clear();
        tempTaoLabelPickResult.addAll(taoLabelPickResult);

        tempPayRollPickResult.clear();
        tempPayRollPickResult.addAll(payRollPickResult);

        tempExprPickResult.clear();
        tempExprPickResult.addAll(exprPickResult);

        tempEduPickResult.clear();
        tempEduPickResult.addAll(eduPickResult);

        tempComTypePickResult.clear();
        tempComTypePickResult.addAll(comTypePickResult);

        tempComScalePickResult.clear();
        tempComScalePickResult.addAll(comScalePickResult);

        tempComIndustryPickResult.clear();
        tempComIndustryPickResult.addAll(comIndustryPickResult);

        tempUpdatePickResult.clear();
        tempUpdatePickResult.addAll(updateTimePickResult);
    }

    /**
     * 反悔筛选条件
     */
    public void antiElection() {

        // A list is restored only when both it and its snapshot exist. The contents are replaced
        // in place, so adapters that share the list see the change.
        if (tempComTypePickResult != null && comTypePickResult != null) {
            comTypePickResult.clear();
            comTypePickResult.addAll(tempComTypePickResult);
        }
        if (tempComScalePickResult != null && comScalePickResult != null) {
            comScalePickResult.clear();
            comScalePickResult.addAll(tempComScalePickResult);
        }
        if (tempComIndustryPickResult != null && comIndustryPickResult != null) {
            comIndustryPickResult.clear();
            comIndustryPickResult.addAll(tempComIndustryPickResult);
        }
        if (tempPayRollPickResult != null && payRollPickResult != null) {
            payRollPickResult.clear();
            payRollPickResult.addAll(tempPayRollPickResult);
        }
        if (tempExprPickResult != null && exprPickResult != null) {
            exprPickResult.clear();
            exprPickResult.addAll(tempExprPickResult);
        }
        if (tempEduPickResult != null && eduPickResult != null) {
            eduPickResult.clear();
            eduPickResult.addAll(tempEduPickResult);
        }
        if (tempTaoLabelPickResult != null && taoLabelPickResult != null) {
            taoLabelPickResult.clear();
            taoLabelPickResult.addAll(tempTaoLabelPickResult);
        }
        if (tempUpdatePickResult != null && updateTimePickResult != null) {
            updateTimePickResult.clear();
            updateTimePickResult.addAll(tempUpdatePickResult);
        }

        // Redraws every flow and resets the salary boxes from the restored pay chip.
        changeDataAdapter();
    }

    /**
     * Opens the panel from the bottom. On the first open, or on every open when isSelect is false,
     * it builds the adapters and resets the picks first.
     */
    @Override
    public void show(View anchorView) {

        // The order matters: initData creates the adapters that resetDataAdapter needs to select
        // first entries, and initTempData then snapshots lists that are all filled.
        if (!isInstances || !mBuilder.isSelect()) {
            isInstances = true;
            initData();
            initEduSalary();
            resetDataAdapter();
            initTempData();
        }

        super.show(anchorView,true);
    }

    /**
     * Highlights the salary boxes only when no pay chip is chosen and at least one box has text.
     */
    private void initEduSalary() {
        String etMinSalaryStr = mEtMinSalary.getEditableText().toString();
        String etMaxSalaryStr = mEtMaxSalary.getEditableText().toString();
        boolean actEnable = (payRollPickResult == null
                || payRollPickResult.size() == 0)
                && (StringUtils.isNotEmpty(etMinSalaryStr) || StringUtils.isNotEmpty(etMaxSalaryStr));
        focusSalary(actEnable);
    }

    /**
     * Rotates the arrow to -180 degrees on expand and back to 0 on collapse, over 500 ms.
     */
    private  void toggleRotaViewAnimator(View rotaView, boolean isShow) {
        if (rotaView == null) {
            return;
        }

        if (isShow) {
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(rotaView, "rotation", 0F, -180F);
            mAnimator.setDuration(500);
            mAnimator.start();
        } else {
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(rotaView, "rotation", -180F, 0F);
            mAnimator.setDuration(500);
            mAnimator.start();
        }
    }


    /**
     * Builds the four adapters that depend on builder data or fixed update periods, once each.
     * Every list starts with an id-0 entry, which is also the one pre-checked.
     */
    private void initData() {
        if (mComTypeAdapter == null) {
            List<ItemData> initList = Lists.newArrayList();

            // Company-type items with id 0 are read as the first entry by setTitle and both query
            // builders.
            initList.add(new ItemData(0, "不限", "不限"));

            initList.addAll(mBuilder.getOtherResult().getComType());

            mComTypeAdapter = new ItemAdapter(initList, mActivity);

            List<ItemData> initPickList = Lists.newArrayList(initList.get(0));
            mComTypeAdapter.setPickResult(initPickList);
            mComTypeFlow.setAdapter(mComTypeAdapter);
        }

        if (mComScaleAdapter == null) {
            List<ItemData> initList = Lists.newArrayList();

            initList.add(new ItemData(0, "不限", "不限"));

            initList.addAll(mBuilder.getOtherResult().getComScale());

            mComScaleAdapter = new ItemAdapter(initList, mActivity);

            List<ItemData> initPickList = Lists.newArrayList(initList.get(0));
            mComScaleAdapter.setPickResult(initPickList);
            mComScaleFlow.setAdapter(mComScaleAdapter);
        }

        if (mIndustryAdapter == null) {
            List<ItemData> initList = Lists.newArrayList();

            initList.add(new ItemData(0, "不限", "不限"));

            initList.addAll(mBuilder.getIndustryList());

            mIndustryAdapter = new ItemAdapter(initList, mActivity);

            List<ItemData> initPickList = Lists.newArrayList(initList.get(0));
            mIndustryAdapter.setPickResult(initPickList);
            mIndustryFlow.setAdapter(mIndustryAdapter);
        }

        // The id-0 entry is left out of the query; for the other entries, getValue is what goes
        // into updateIn.
        if (mUpdateTimeAdapter == null) {
            List<ItemData> initList = Lists.newArrayList();

            initList.add(new ItemData(0, "不限", "不限"));
            initList.add(new ItemData(1, "一天内", "1"));
            initList.add(new ItemData(2, "三天内", "3"));
            initList.add(new ItemData(3, "一周内", "7"));
            initList.add(new ItemData(4, "两周内", "14"));
            initList.add(new ItemData(5, "一月内", "30"));

            mUpdateTimeAdapter = new ItemAdapter(initList, mActivity);

            List<ItemData> initPickList = Lists.newArrayList(initList.get(0));
            mUpdateTimeAdapter.setPickResult(initPickList);
            tagFLayoutUpdateTime.setAdapter(mUpdateTimeAdapter);
        }
    }

    /**
     * Draws ItemData chips and marks a chip checked when any pick shares its id.
     */
    public class ItemAdapter extends FlowLayoutCompact.TagAdapter<ItemData> {
        private List<ItemData> pickResult;

        public ItemAdapter(Context context) {
            super(context);
        }

        public ItemAdapter(List<ItemData> mData, Context context) {
            super(mData, context);
        }

        public void setPickResult(List<ItemData> pickResult) {
            this.pickResult = pickResult;
        }

        /**
         * Inflates a new chip on every call and gives it a fixed size and margins from AutoSize mm
         * units.
         */
        @Override
        public View getView(TagFlowLayoutCompact parent, int position, ItemData itemData) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_middle_per, parent, false);
            TextView textView = convertView.findViewById(R.id.layout_pick_item);
            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(AutoSizeUtils.mm2px(mContext, 202), AutoSizeUtils.mm2px(mContext, 68));
            params.setMargins(0, ScreenUtils.dip2px(mContext, 0), AutoSizeUtils.mm2px(mContext, 24), AutoSizeUtils.mm2px(mContext, 24));
            textView.setLayoutParams(params);
            textView.setText(itemData.getName());
            return convertView;
        }

        @Override
        public boolean setSelected(int position, ItemData itemData) {
            return isChecked(itemData);
        }

        /**
         * Matches by id rather than by identity, so a fresh ItemData with the same id still shows
         * as checked.
         */
        private boolean isChecked(ItemData item) {
            if (pickResult != null && pickResult.size() > 0) {
                for (int i = 0; i < pickResult.size(); i++) {
                    if (pickResult.get(i).getId() == item.getId()) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Same as ItemAdapter for ConFilterItem chips; here the id usually comes from the name's hash.
     */
    public class ConItemAdapter extends FlowLayoutCompact.TagAdapter<ConFilterItem> {

        private List<ConFilterItem> pickResult;

        public ConItemAdapter(Context context) {
            super(context);
        }

        public ConItemAdapter(List<ConFilterItem> mData, Context context) {
            super(mData, context);
        }

        public void setPickResult(List<ConFilterItem> pickResult) {
            this.pickResult = pickResult;
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, ConFilterItem itemData) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_middle_per, parent, false);
            TextView textView = convertView.findViewById(R.id.layout_pick_item);
            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(AutoSizeUtils.mm2px(mContext, 202), AutoSizeUtils.mm2px(mContext, 68));
            params.setMargins(0, ScreenUtils.dip2px(mContext, 0), AutoSizeUtils.mm2px(mContext, 24), AutoSizeUtils.mm2px(mContext, 24));
            textView.setLayoutParams(params);
            textView.setText(itemData.getName());
            return convertView;
        }

        @Override
        public boolean setSelected(int position, ConFilterItem itemData) {
            return isChecked(itemData);
        }

        /**
         * Items whose names hash to the same id would all show as checked once any one of them is
         * picked.
         */
        private boolean isChecked(ConFilterItem item) {
            if (pickResult != null && pickResult.size() > 0) {
                for (int i = 0; i < pickResult.size(); i++) {
                    if (pickResult.get(i).getId() == item.getId()) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * One chip: a display name, a query fragment, and an int id that the adapters use for
     * matching.
     */
    public static class ConFilterItem implements Serializable {
        private String name;
        private String condition;
        private int id;

        /**
         * Leaves condition null, so code that reads the condition here must handle null.
         */
        public ConFilterItem(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public ConFilterItem(String name, String condition) {
            this.name = name;
            this.condition = condition;
            // The id comes from the name, so two entries with the same name get the same id.
            this.id = this.name.hashCode();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }

    /**
     * The first entry has an empty condition; each other entry is a salary fragment that
     * setPayRoll reads. The last entry has no upper bound, so it leaves maxSalary empty.
     */
    public static final List<ConFilterItem> CON_PAY_ROLL = new ArrayList<ConFilterItem>() {
        {
            add(new ConFilterItem("不限", ""));
            add(new ConFilterItem("3k以下", "salary=0&maxSalary=3000"));
            add(new ConFilterItem("3k-5k", "salary=3000&maxSalary=5000"));
            add(new ConFilterItem("5k-7k", "salary=5000&maxSalary=7000"));
            add(new ConFilterItem("7k-10k", "salary=7000&maxSalary=10000"));
            add(new ConFilterItem("10k-15k", "salary=10000&maxSalary=15000"));
            add(new ConFilterItem("15k-20k", "salary=15000&maxSalary=20000"));
            add(new ConFilterItem("20k+", "salary=20000"));
        }
    };
    /**
     * Experience codes are pairs joined by an underscore and are copied as-is into
     * workyearRangeList.
     */
    public static final List<ConFilterItem> CON_PAY_EXPR = new ArrayList<ConFilterItem>() {
        {
            add(new ConFilterItem("不限", ""));
            add(new ConFilterItem("在读学生", "-1_-1"));
            add(new ConFilterItem("应届毕业生", "0_0"));
            add(new ConFilterItem("1年以内", "0_1"));
            add(new ConFilterItem("1-3年", "1_3"));
            add(new ConFilterItem("3-5年", "3_5"));
            add(new ConFilterItem("5-10年", "5_10"));
            add(new ConFilterItem("10年以上", "10_*"));
        }
    };
    /**
     * Education codes are copied into degreeList; the last entry already holds several
     * comma-separated codes.
     */
    public static final List<ConFilterItem> CON_PAY_EDU = new ArrayList<ConFilterItem>() {
        {
            add(new ConFilterItem("不限", ""));
            add(new ConFilterItem("初中及以下", "1"));
            add(new ConFilterItem("高中", "2"));
            add(new ConFilterItem("中专", "3"));
            add(new ConFilterItem("大专", "4"));
            add(new ConFilterItem("本科", "5"));
            add(new ConFilterItem("硕士及以上", "6,7,8"));
        }
    };
    /**
     * Benefit conditions are the same as their names and go into taoLabelList.
     */
    public static final List<ConFilterItem> CON_PAY_TANLABLE = Lists.newArrayList(
            new ConFilterItem("不限", ""),
            new ConFilterItem("包吃", "包吃"),
            new ConFilterItem("包住", "包住"),
            new ConFilterItem("8小时工作制", "8小时工作制"),
            new ConFilterItem("五险一金", "五险一金"),
            new ConFilterItem("免费培训", "免费培训"),
            new ConFilterItem("年终奖", "年终奖"),
            new ConFilterItem("绩效奖", "绩效奖"),
            new ConFilterItem("带薪年假", "带薪年假"),
            new ConFilterItem("节日福利", "节日福利"),
            new ConFilterItem("工作环境优美", "工作环境优美"),
            new ConFilterItem("双休", "双休")
    );

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit of either salary box. The focus check keeps text set by code from
     * clearing the chosen pay chip.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The adapter gets a new empty list instead of the shared one, so it draws no chip
        // checked; payRollPickResult is emptied in place.
        if (mHasFocus) {
            if(payRollPickResult != null) payRollPickResult.clear();
            mPayRollAdapter.setPickResult(Lists.newArrayList());
            mPayRollAdapter.notifyDataChanged();
        }
    }

    /**
     * Records focus, updates the salary highlight, and recounts the title because salary may now
     * count as a condition.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        // Highlight stays on while a box has focus, or while no pay chip is chosen.
        if (mHasFocus || payRollPickResult == null || payRollPickResult.size() == 0) {
            focusSalary(true);
        } else {
            focusSalary(false);
        }
        setTitle();
    }

    /**
     * Switches both boxes between the highlighted and normal color and selected state.
     */
    private void focusSalary(boolean hasFocus) {
        if (hasFocus) {
            mEtMinSalary.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
            mEtMaxSalary.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
            mEtMinSalary.setSelected(true);
            mEtMaxSalary.setSelected(true);
        } else {
            mEtMinSalary.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            mEtMaxSalary.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            mEtMinSalary.setSelected(false);
            mEtMaxSalary.setSelected(false);
        }
    }

}
