/*
 * Builds a full-screen filter popup with tag groups for salary, experience, education, update
 * time, benefit labels and company type, and turns the picked tags into a query string for an
 * OnConditionListener. createView inflates the layout, binds each TagFlowLayoutCompact to a
 * ConItemAdapter and installs select listeners that keep one pick list per group in step with the
 * tags. The confirm button builds the string through getConFilterLabel and notifies the listener
 * only when it differs from preFilterContent. Reset clears every pick list and sends null once if
 * a filter was active. Company-type tags come from an OtherResult rather than a static table.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

import org.apache.commons.lang3.StringUtils;

public class FilterConditionPop extends PopBaseWindow implements View.OnClickListener {

    /**
     * Single-choice salary ranges. Each condition is a ready-made query fragment that
     * getPickListContent joins with &, and the first entry's empty condition means no limit, so it
     * is skipped there.
     */
    public static final List<ConFilterItem> CON_PAY_ROLL = new ArrayList<ConFilterItem>() {{
        add(new ConFilterItem("不限", ""));
        add(new ConFilterItem("3千以下", "maxSalary=3000"));
        add(new ConFilterItem("3千-5千", "salary=3000&maxSalary=5000"));
        add(new ConFilterItem("5千-7千", "salary=5000&maxSalary=7000"));
        add(new ConFilterItem("7千-1万", "salary=7000&maxSalary=10000"));
        add(new ConFilterItem("1万-1.5万", "salary=10000&maxSalary=15000"));
        add(new ConFilterItem("1.5万-2万", "salary=15000&maxSalary=20000"));
        add(new ConFilterItem("2万以上", "salary=20000"));
    }};

    /**
     * Work-year ranges; the open-ended last bucket is sent as a bounded range from 10 to 11.
     */
    public static final List<ConFilterItem> CON_PAY_EXPR = new ArrayList<ConFilterItem>() {{
        add(new ConFilterItem("不限", ""));
        add(new ConFilterItem("在读/应届", "workyearTo=0"));
        add(new ConFilterItem("1-2年", "workyearFrom=1&workyearTo=2"));
        add(new ConFilterItem("2-3年", "workyearFrom=2&workyearTo=3"));
        add(new ConFilterItem("3-5年", "workyearFrom=3&workyearTo=5"));
        add(new ConFilterItem("5-10年", "workyearFrom=5&workyearTo=10"));
        add(new ConFilterItem("10年以上", "workyearFrom=10&workyearTo=11"));
    }};

    /**
     * Education levels. Every entry sends an equal degreeFrom/degreeTo pair except the last, which
     * spans 6 to 8. List order is the display order and does not follow the numeric codes.
     */
    public static final List<ConFilterItem> CON_PAY_EDU = new ArrayList<ConFilterItem>() {{
        add(new ConFilterItem("不限", ""));
        add(new ConFilterItem("初中及以下", "degreeFrom=1&degreeTo=1"));
        add(new ConFilterItem("中专", "degreeFrom=3&degreeTo=3"));
        add(new ConFilterItem("高中", "degreeFrom=2&degreeTo=2"));
        add(new ConFilterItem("大专", "degreeFrom=4&degreeTo=4"));
        add(new ConFilterItem("本科", "degreeFrom=5&degreeTo=5"));
        add(new ConFilterItem("硕士及以上", "degreeFrom=6&degreeTo=8"));
    }};

    /**
     * Update-time windows, sent as updateIn with a day count; for example, 1周内 gives updateIn=7.
     */
    public static final List<ConFilterItem> CON_PAY_TIME = new ArrayList<ConFilterItem>() {{
        add(new ConFilterItem("不限", ""));
        add(new ConFilterItem("当天", "updateIn=1"));
        add(new ConFilterItem("2天内", "updateIn=2"));
        add(new ConFilterItem("1周内", "updateIn=7"));
        add(new ConFilterItem("2周内", "updateIn=14"));
        add(new ConFilterItem("1个月内", "updateIn=30"));
        add(new ConFilterItem("3个月内", "updateIn=90"));
        add(new ConFilterItem("半年内", "updateIn=180"));
        add(new ConFilterItem("1年内", "updateIn=360"));
    }};

    /**
     * Benefit tags for multi-select. Name and condition are the same text, and getConFilterLabel
     * joins the picked conditions with commas into one taoLabelList parameter.
     */
    public static final List<ConFilterItem> CON_PAY_TANLABLE = Lists.newArrayList(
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



    /**
     * Company-type entries built by setOtherResult from OtherResult.getComType(). It stays null
     * until a non-null OtherResult arrives.
     */
    private List<ConFilterItem> comTypeList;

    private View contentView;

    private ConItemAdapter mPayRollAdapter;
    private ConItemAdapter mExprAdapter;
    private ConItemAdapter mEduAdapter;
    private ConItemAdapter mTimeAdapter;
    private ConItemAdapter mTaoLableAdapter;
    private ConItemAdapter mComTypeAdapter;

    private TagFlowLayoutCompact mPayRollFlow;
    private TagFlowLayoutCompact mExprFlow;
    private TagFlowLayoutCompact mEduFlow;
    private TagFlowLayoutCompact mTimeFlow;
    private TagFlowLayoutCompact mTaoLableFlow;
    private TagFlowLayoutCompact mComTypeFlow;

    private TextView mTextViewReset;
    private TextView mTextViewSure;

    /**
     * Current picks per group, written by the select listeners or emptied on reset, and read by
     * getConFilterLabel. Each list starts null and is created on the first selection event in its
     * group.
     */
    private List<ConFilterItem> payRollPickResult;
    private List<ConFilterItem> exprPickResult;
    private List<ConFilterItem> eduPickResult;
    private List<ConFilterItem> timePickResult;
    private List<ConFilterItem> taolablePickResult;
    private List<ConFilterItem> comTypePickResult;

    private OnConditionListener listener;

    /**
     * Last filter string sent to the listener, or null. parseFilterResultAndCallBack compares
     * against it, so confirming an unchanged filter triggers no second callback.
     */
    private String preFilterContent;

    private OtherResult mOtherResult;

    public void setOnConditionListener(OnConditionListener listener) {
        this.listener = listener;
    }

    /**
     * The company types are set first because initComTypeFlow reads comTypeList.
     */
    public FilterConditionPop(Activity activity, int resId, OtherResult otherResult) {
        super(activity, resId);
        setOtherResult(otherResult);
        initComTypeFlow();
    }

    public FilterConditionPop(Activity activity, int resId) {
        super(activity, resId);
    }

    /**
     * Rebuilds comTypeList with each type's name as label and its numeric id, as text, as
     * condition. A null otherResult is stored but leaves the previous list in place.
     */
    public void setOtherResult(OtherResult otherResult) {
        mOtherResult = otherResult;
        if (mOtherResult != null) {
            comTypeList = Lists.newArrayList();
            for (ItemData d : mOtherResult.getComType()) {
                ConFilterItem filterItem = new ConFilterItem(d.getName(), String.valueOf(d.getId()));
                comTypeList.add(filterItem);
            }
        }
    }

    /**
     * Creates each adapter once and attaches it to its flow; later calls keep the existing
     * adapters and their data. Needs the flows that createView looks up to be set.
     */
    public void setFilterPopData() {
        if (mPayRollAdapter == null) {
            mPayRollAdapter = new ConItemAdapter(CON_PAY_ROLL, mActivity);
            mPayRollFlow.setAdapter(mPayRollAdapter);
        }

        if (mExprAdapter == null) {
            mExprAdapter = new ConItemAdapter(CON_PAY_EXPR, mActivity);
            mExprFlow.setAdapter(mExprAdapter);
        }

        if (mEduAdapter == null) {
            mEduAdapter = new ConItemAdapter(CON_PAY_EDU, mActivity);
            mEduFlow.setAdapter(mEduAdapter);
        }

        if (mTimeAdapter == null) {
            mTimeAdapter = new ConItemAdapter(CON_PAY_TIME, mActivity);
            mTimeFlow.setAdapter(mTimeAdapter);
        }

        if (mTaoLableAdapter == null) {
            mTaoLableAdapter = new ConItemAdapter(CON_PAY_TANLABLE, mActivity);
            mTaoLableFlow.setAdapter(mTaoLableAdapter);
        }

        if (mComTypeAdapter == null) {
            mComTypeAdapter = new ConItemAdapter(comTypeList, mActivity);
            mComTypeFlow.setAdapter(mComTypeAdapter);
        }

    }

    /**
     * Calls changeAdapter on all six flows; reset runs this after emptying the pick lists.
     */
    private void changeDataAdapter() {
        mPayRollFlow.changeAdapter();
        mExprFlow.changeAdapter();
        mEduFlow.changeAdapter();
        mTimeFlow.changeAdapter();
        mTaoLableFlow.changeAdapter();
        mComTypeFlow.changeAdapter();
    }

    /**
     * Concatenates the groups in a fixed order. Single-choice groups each add their non-empty
     * condition followed by &, the multi-choice groups add name=comma,list&, and the final
     * trailing & is removed. For example, picking 3千-5千 and 1周内 gives
     * salary=3000&maxSalary=5000&updateIn=7. With nothing picked, or only 不限 entries, the result
     * is empty.
     */
    public String getConFilterLabel() {
        StringBuilder filterBuilder = new StringBuilder();
        String payRollFilter = getPickListContent(payRollPickResult);
        if (!TextUtils.isEmpty(payRollFilter)) {
            filterBuilder.append(payRollFilter);
        }

        String exprFilter = getPickListContent(exprPickResult);
        if (!TextUtils.isEmpty(exprFilter)) {
            filterBuilder.append(exprFilter);
        }

        String eduFilter = getPickListContent(eduPickResult);
        if (!TextUtils.isEmpty(eduFilter)) {
            filterBuilder.append(eduFilter);
        }

        String timeFilter = getPickListContent(timePickResult);
        if (!TextUtils.isEmpty(timeFilter)) {
            filterBuilder.append(timeFilter);
        }

        // Tag conditions are joined with commas; picking 包吃 and 双休 yields taoLabelList=包吃,双休&.
        if (taolablePickResult != null && taolablePickResult.size() > 0) {
            String taoFilter = StringUtils.join(Lists.transform(taolablePickResult, new Function<ConFilterItem, String>() {
                @Override
                public String apply(ConFilterItem conFilterItem) {
                    return conFilterItem.getCondition();
                }
            }), ",");
            if (!TextUtils.isEmpty(taoFilter)) {
                filterBuilder.append("taoLabelList=");
                filterBuilder.append(taoFilter);
                filterBuilder.append("&");
            }
        }

        // Company types send their ids as text; ids 2 and 5 give comPropertyList=2,5&.
        if (comTypePickResult != null && comTypePickResult.size() > 0) {
            String typeFilter = StringUtils.join(Lists.transform(comTypePickResult, new Function<ConFilterItem, String>() {
                @Override
                public String apply(ConFilterItem conFilterItem) {
                    return conFilterItem.getCondition();
                }
            }), ",");
            if (!TextUtils.isEmpty(typeFilter)) {
                filterBuilder.append("comPropertyList=");
                filterBuilder.append(typeFilter);
                filterBuilder.append("&");
            }
        }

        // Every appended piece ends with &, so dropping the last character removes exactly that
        // separator.
        if (filterBuilder.length() > 0) {
            filterBuilder.deleteCharAt(filterBuilder.length() - 1);
        }
        return filterBuilder.toString();
    }

    /**
     * Returns each non-empty condition followed by &. The result is an empty string when every
     * pick has an empty condition, and null for a null or empty list; callers treat both as
     * nothing to add.
     */
    private String getPickListContent(List<ConFilterItem> pickResult) {
        if (pickResult != null && pickResult.size() > 0) {
            StringBuilder filterContent = new StringBuilder();
            for (ConFilterItem item : pickResult) {
                if (TextUtils.isEmpty(item.getCondition())) {
                    continue;
                }
                filterContent.append(item.getCondition());
                filterContent.append("&");
            }
            return filterContent.toString();
        }
        return null;
    }

    @Override
    protected View createView(ViewGroup container) {
        // -1 is MATCH_PARENT, so the popup container fills the screen in both directions.
        ViewGroup.LayoutParams poWindParams = container.getLayoutParams();
        poWindParams.width = -1;
        poWindParams.height = -1;
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_condi_pop, null);

        mPayRollFlow = (TagFlowLayoutCompact) contentView.findViewById(R.id.filter_con_payRoll);
        mExprFlow = (TagFlowLayoutCompact) contentView.findViewById(R.id.filter_con_expr);
        mEduFlow = (TagFlowLayoutCompact) contentView.findViewById(R.id.filter_con_edu);
        mTimeFlow = (TagFlowLayoutCompact) contentView.findViewById(R.id.filter_con_time);
        mTaoLableFlow = (TagFlowLayoutCompact) contentView.findViewById(R.id.filter_con_taolable);
        mComTypeFlow = (TagFlowLayoutCompact) contentView.findViewById(R.id.filter_con_com_type);
        mTextViewReset = (TextView) contentView.findViewById(R.id.filter_con_reset);
        mTextViewSure = (TextView) contentView.findViewById(R.id.filter_con_sure);

        // Salary, experience, education and time each allow one tag. Each listener clears and
        // rebuilds its pick list from the selected positions, so an empty set leaves the list
        // empty.
        mPayRollFlow.setIsOpenSelected(true);
        mPayRollFlow.setMaxSelectCount(1);
        mPayRollFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                if (payRollPickResult == null) {
                    payRollPickResult = new ArrayList<>();
                }
                payRollPickResult.clear();
                if (selectedPosList.size() > 0) {
                    // With a limit of one, the set holds at most one position, so its first
                    // element is the chosen tag. That position indexes the adapter's data list.
                    Object pos[] = selectedPosList.toArray();
                    Integer selectPos = (Integer) pos[0];
                    ConFilterItem item = mPayRollAdapter.getTagDataList().get(selectPos);
                    payRollPickResult.add(item);
                } else {
                    payRollPickResult.clear();
                }
            }
        });

        mExprFlow.setIsOpenSelected(true);
        mExprFlow.setMaxSelectCount(1);
        mExprFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                if (exprPickResult == null) {
                    exprPickResult = new ArrayList<>();
                }
                exprPickResult.clear();

                if (selectedPosList.size() > 0) {
                    Object pos[] = selectedPosList.toArray();
                    Integer selectPos = (Integer) pos[0];
                    ConFilterItem item = mExprAdapter.getTagDataList().get(selectPos);
                    exprPickResult.add(item);
                } else {
                    exprPickResult.clear();
                }
            }
        });

        mEduFlow.setIsOpenSelected(true);
        mEduFlow.setMaxSelectCount(1);
        mEduFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                if (eduPickResult == null) {
                    eduPickResult = new ArrayList<>();
                }
                eduPickResult.clear();

                if (selectedPosList.size() > 0) {
                    Object pos[] = selectedPosList.toArray();
                    Integer selectPos = (Integer) pos[0];
                    ConFilterItem item = mEduAdapter.getTagDataList().get(selectPos);
                    eduPickResult.add(item);
                } else {
                    eduPickResult.clear();
                }
            }
        });

        mTimeFlow.setIsOpenSelected(true);
        mTimeFlow.setMaxSelectCount(1);
        mTimeFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                if (timePickResult == null) {
                    timePickResult = new ArrayList<>();
                }
                timePickResult.clear();

                if (selectedPosList.size() > 0) {
                    Object pos[] = selectedPosList.toArray();
                    Integer selectPos = (Integer) pos[0];
                    ConFilterItem item = mTimeAdapter.getTagDataList().get(selectPos);
                    timePickResult.add(item);
                } else {
                    timePickResult.clear();
                }
            }
        });

        mTaoLableFlow.setIsOpenSelected(true);
        // The limit equals the number of benefit tags (11), so any combination can be picked.
        mTaoLableFlow.setMaxSelectCount(CON_PAY_TANLABLE.size());
        mTaoLableFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                if (taolablePickResult == null) {
                    taolablePickResult = Lists.newArrayList();
                }
                taolablePickResult.clear();

                if (selectedPosList.size() > 0) {
                    LogUtil.e(StringUtils.join(new ConFilterItem[]{mTaoLableAdapter.getTagDataList().get(9)}));
                    // Positions become items in the set's iteration order, so the joined
                    // taoLabelList follows that order.
                    for (Integer integer : selectedPosList) {
                        ConFilterItem item = mTaoLableAdapter.getTagDataList().get(integer);
                        taolablePickResult.add(item);
                    }
                } else {
                    taolablePickResult.clear();
                }
            }
        });


        // Both buttons route to onClick. setFilterPopData then binds the adapters, now that the
        // flows have been looked up.
        mTextViewReset.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        setFilterPopData();
        return contentView;
    }

    /**
     * Configures the company-type flow for multi-select, up to the number of types. It
     * dereferences mComTypeAdapter and comTypeList, so both must already be set when it runs.
     */
    private void initComTypeFlow() {
        mComTypeAdapter.updateTagDataList(comTypeList);
        mComTypeFlow.setIsOpenSelected(true);
        mComTypeFlow.setMaxSelectCount(comTypeList.size());
        mComTypeFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                if (comTypePickResult == null) {
                    comTypePickResult = Lists.newArrayList();
                }
                comTypePickResult.clear();
                if (selectedPosList.size() > 0) {
                    for (Integer integer : selectedPosList) {
                        ConFilterItem item = mComTypeAdapter.getTagDataList().get(integer);
                        comTypePickResult.add(item);
                    }
                } else {
                    comTypePickResult.clear();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reset and confirm both end by dismissing the popup.
        switch (v.getId()) {
            case R.id.filter_con_reset:
                cleanPickResultAndCallBack(payRollPickResult, exprPickResult,
                        eduPickResult, timePickResult, taolablePickResult, comTypePickResult);
                break;
            case R.id.filter_con_sure:
                parseFilterResultAndCallBack(payRollPickResult, exprPickResult,
                        eduPickResult, timePickResult, taolablePickResult, comTypePickResult);
                break;
        }
    }

    /**
     * Empties each pick list in place, skips groups never touched, then refreshes the flows. The
     * listener hears null only when a non-empty filter was sent before, and preFilterContent is
     * reset so the next confirm counts as a change.
     */
    @SafeVarargs
    private final void cleanPickResultAndCallBack(List<ConFilterItem>... pickResult) {
        if (pickResult != null) {
            for (List<ConFilterItem> item : pickResult) {
                if (item != null) {
                    item.clear();
                }
            }
            changeDataAdapter();
            if (!TextUtils.isEmpty(preFilterContent) && listener != null) {
                preFilterContent = null;
                listener.onFilterConCallBack(null);
            }
            dismiss();
        }
    }

    @SafeVarargs
    private final void parseFilterResultAndCallBack(List<ConFilterItem>... pickResult) {
        if (pickResult != null) {
            StringBuilder filterContent = new StringBuilder();
            // Builds & + label + &, then drops the last character. With label updateIn=7 this
            // gives &updateIn=7, ready to append to an existing query; with an empty label it
            // becomes & and then the empty string.
            filterContent.append("&");
            String label = getConFilterLabel();
            if (!TextUtils.isEmpty(label)) {
                filterContent.append(label);
                filterContent.append("&");
            }
            if (filterContent.length() > 0) {
                filterContent.deleteCharAt(filterContent.length() - 1);
            }
            String filResult = filterContent.toString();
            // A non-empty result is sent if no filter was sent yet or if it differs from
            // preFilterContent, and preFilterContent then takes the new value. An empty result
            // sends null only when a filter was active, and clears preFilterContent; otherwise
            // nothing is sent.
            if (!TextUtils.isEmpty(filResult)) {
                if (!TextUtils.isEmpty(preFilterContent)) {
                    if (listener != null && !preFilterContent.equals(filResult)) {
                        listener.onFilterConCallBack(filResult);
                    }
                    preFilterContent = filResult;
                } else {
                    if (listener != null) {
                        listener.onFilterConCallBack(filResult);
                    }
                    preFilterContent = filResult;
                }
            } else if (!TextUtils.isEmpty(preFilterContent)) {
                if (listener != null) {
                    listener.onFilterConCallBack(null);
                }
                preFilterContent = null;
            }
            dismiss();
        }
    }

    /**
     * Renders each ConFilterItem as a text tag from layout_flow_pick_item_middle, and reports a
     * tag as preselected when its item matches one in pickResult.
     */
    public class ConItemAdapter extends FlowLayoutCompact.TagAdapter<ConFilterItem> {

        private List<ConFilterItem> pickResult;

        public ConItemAdapter(Context context) {
            super(context);
        }

        public ConItemAdapter(List datas, Context context) {
            super(datas, context);
        }

        public void setPickResult(List<ConFilterItem> pickResult) {
            this.pickResult = pickResult;
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, ConFilterItem conFilterItem) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_middle, parent, false);
            TextView itemContent = (TextView) itemView.findViewById(R.id.layout_pick_item);
            itemContent.setText(conFilterItem.getName());
            return itemView;
        }

        /**
         * Matches by id rather than by reference. For items built from a name and condition the id
         * is the name's hash, so two items with the same label count as the same.
         */
        private boolean isChecked(ConFilterItem conFilterItem) {
            if (pickResult != null && pickResult.size() > 0) {
                for (int i = 0; i < pickResult.size(); i++) {
                    if (pickResult.get(i).getId() == conFilterItem.getId()) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        public boolean setSelected(int position, ConFilterItem conFilterItem) {
            return isChecked(conFilterItem);
        }
    }

    /**
     * Serializable pair of display name and query condition, plus an int id that isChecked uses
     * for matching.
     */
    public static class ConFilterItem implements Serializable {

        private String name;
        private int id;
        private String condition;

        /**
         * Leaves condition null, which getPickListContent skips just like an empty one.
         */
        public ConFilterItem(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public ConFilterItem(String name, String condition) {
            this.name = name;
            this.condition = condition;
            // The id derives from the name, so constant entries keep the same id across instances;
            // different names can still share a hash value.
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
     * Receives the filter string, which starts with &, or null when the filter was cleared.
     */
    public interface OnConditionListener {
        void onFilterConCallBack(String filterContent);
    }
}
