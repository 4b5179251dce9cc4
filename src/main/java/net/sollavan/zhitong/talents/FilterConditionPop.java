/*
 * Builds a popup window of single-choice tag groups (work year, degree, gender, age) and reports
 * the chosen items back through OnConditionListener. createView inflates the layout, finds the
 * flow layouts and installs a selection listener on each one. Each listener writes the tapped
 * ItemData into the shared ConFilter. setFilterPopData must then attach the adapters, so it has to
 * run after createView. The reset button clears the filter and reports null, the confirm button
 * reports the current ConFilter, and both dismiss the popup.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

public class FilterConditionPop extends PopBaseWindow implements View.OnClickListener {
    private View contentView;

    private TextView mTextViewReset;
    private TextView mTextViewSure;
    //工作经验
    private TagFlowLayoutCompact mWorkyearFlow;
    //工作经验
    private TextView tvWorkyearFlow;
    //学历
    private TagFlowLayoutCompact mDegreeFlow;
    //学历
    private TextView tvDegreeFlow;
    //性别
    private TagFlowLayoutCompact mGenderFlow;
    //年龄
    private TagFlowLayoutCompact mAgeFlow;
    //年龄
    private TextView tvAgeFlow;

    private ConItemAdapter mWorkyearAdapter;
    private ConItemAdapter mDegreeAdapter;
    private ConItemAdapter mGenderAdapter;
    private ConItemAdapter mAgeAdapter;
    /**
     * Shared result of all four selection listeners; created lazily by the first tap, set to null
     * by cleanPickResult, and handed to the listener as-is on confirm, so it stays null if nothing
     * was tapped since creation or the last reset.
     */
    private ConFilter mConFilter;
    /**
     * Only the three-argument constructor sets this, so it defaults to false; show uses it to
     * choose which sections to hide.
     */
    private boolean isFew;
    public interface OnConditionListener {
        /**
         * Receives null after a reset, and otherwise the current ConFilter, which may itself be
         * null or have null fields.
         */
        void onFilterConCallBack(ConFilter conFilter);
    }
    private OnConditionListener listener;

    public void setOnConditionListener(OnConditionListener listener) {
        this.listener = listener;
    }

    public FilterConditionPop(Activity context, int windowMode) {
        super(context, windowMode);
    }

    public FilterConditionPop(Activity context, int windowMode,boolean isFew) {
        super(context, windowMode);
        this.isFew=isFew;
    }

    /**
     * Each adapter is created only once, so later calls with a different OtherResult leave the tag
     * lists unchanged; it dereferences the flow layouts assigned in createView, so calling it
     * first throws a NullPointerException. The age tags come from the fixed getAgeList rather than
     * from otherResult.
     */
    public void setFilterPopData(OtherResult otherResult) {
        if (mWorkyearAdapter == null) {
            mWorkyearAdapter = new ConItemAdapter(otherResult.getWorkyear(), mActivity);
            mWorkyearFlow.setAdapter(mWorkyearAdapter);
        }
        if (mDegreeAdapter == null) {
            mDegreeAdapter = new ConItemAdapter(otherResult.getDegree(), mActivity);
            mDegreeFlow.setAdapter(mDegreeAdapter);
        }
        if (mGenderAdapter == null) {
            mGenderAdapter = new ConItemAdapter(otherResult.getSex(), mActivity);
            mGenderFlow.setAdapter(mGenderAdapter);
        }
        if (mAgeAdapter == null) {
            mAgeAdapter = new ConItemAdapter(getAgeList(), mActivity);
            mAgeFlow.setAdapter(mAgeAdapter);
        }
    }

    /**
     * Asks each of the four flow layouts to refresh from its adapter; cleanPickResult relies on
     * this after dropping mConFilter so the tags shown match the cleared state.
     */
    private void changeDataAdapter() {
        mWorkyearFlow.changeAdapter();
        mDegreeFlow.changeAdapter();
        mGenderFlow.changeAdapter();
        mAgeFlow.changeAdapter();
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Forces the parent container to fill its own parent in both directions; this assumes the
        // parent already has layout params, otherwise params is null and the assignment throws.
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Inflated with a null root, so the layout's own root params are not applied; sizing comes
        // from the parent adjusted above.
        contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.layout_filter_condi_com_pop, null);

        tvWorkyearFlow = contentView.findViewById(R.id.filter_tv_workyear);
        mWorkyearFlow = contentView.findViewById(R.id.filter_con_workyear);
        tvDegreeFlow = contentView.findViewById(R.id.filter_tv_degree);
        mDegreeFlow = contentView.findViewById(R.id.filter_con_degree);
        mGenderFlow = contentView.findViewById(R.id.filter_con_sex);
        tvAgeFlow = contentView.findViewById(R.id.filter_tv_age);
        mAgeFlow = contentView.findViewById(R.id.filter_con_age);
        mTextViewReset = contentView.findViewById(R.id.filter_con_reset);
        mTextViewSure = contentView.findViewById(R.id.filter_con_sure);
        //单选
        mWorkyearFlow.setIsOpenSelected(true);
        // With at most one tag selectable, the set passed to onSelected holds zero or one index,
        // so the listeners below only read its first element; the degree, gender and age listeners
        // repeat this pattern for their own ConFilter field.
        mWorkyearFlow.setMaxSelectCount(1);
        mWorkyearFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            //在该方法中获得选中tags中的角标
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Created here, not in the constructor, so a tap after cleanPickResult starts a
                // fresh filter.
                if (mConFilter == null) {
                    mConFilter = new ConFilter();
                }
                if (selectPosSet.size() > 0) {
                    // The index maps back to the adapter's data list, e.g. tapping the third tag
                    // gives position 2 and the item at index 2 of the list given to
                    // mWorkyearAdapter.
                    Object[] postions = selectPosSet.toArray();
                    Integer position = (Integer) postions[0];
                    ItemData itemData = mWorkyearAdapter.getTagDataList().get(position);
                    mConFilter.setWorkYear(itemData);
                } else {
                    // An empty set means the tag was deselected, so the field is cleared rather
                    // than kept from the earlier choice.
                    mConFilter.setWorkYear(null);
                }
            }
        });
        mDegreeFlow.setIsOpenSelected(true);
        mDegreeFlow.setMaxSelectCount(1);
        mDegreeFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            //在该方法中获得选中tags中的角标
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mConFilter == null) {
                    mConFilter = new ConFilter();
                }
                if (selectPosSet.size() > 0) {
                    Object[] postions = selectPosSet.toArray();
                    Integer position = (Integer) postions[0];
                    ItemData itemData = mDegreeAdapter.getTagDataList().get(position);
                    mConFilter.setDegree(itemData);
                } else {
                    mConFilter.setDegree(null);
                }
            }
        });
        mGenderFlow.setIsOpenSelected(true);
        mGenderFlow.setMaxSelectCount(1);
        mGenderFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            //在该方法中获得选中tags中的角标
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mConFilter == null) {
                    mConFilter = new ConFilter();
                }
                if (selectPosSet.size() > 0) {
                    Object[] postions = selectPosSet.toArray();
                    Integer position = (Integer) postions[0];
                    ItemData itemData = mGenderAdapter.getTagDataList().get(position);
                    mConFilter.setGender(itemData);
                } else {
                    mConFilter.setGender(null);
                }
            }
        });
        mAgeFlow.setIsOpenSelected(true);
        mAgeFlow.setMaxSelectCount(1);
        mAgeFlow.setOnSelectListener(new TagFlowLayoutCompact.OnSelectListener() {
            //在该方法中获得选中tags中的角标
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mConFilter == null) {
                    mConFilter = new ConFilter();
                }
                if (selectPosSet.size() > 0) {
                    Object[] postions = selectPosSet.toArray();
                    Integer position = (Integer) postions[0];
                    ItemData itemData = mAgeAdapter.getTagDataList().get(position);
                    mConFilter.setAge(itemData);
                } else {
                    mConFilter.setAge(null);
                }
            }
        });


        mTextViewReset.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Only the reset and confirm views register this class as their click listener, so other
        // ids fall through doing nothing.
        switch (v.getId()) {
            case R.id.filter_con_reset:
                cleanPickResultAndCallBack();
                break;
            case R.id.filter_con_sure:
                parseFilterResultAndCallBack();
                break;
        }
    }

    /**
     * Tag adapter shared by all four groups; each tag shows the item's name, and its initial
     * checked state comes from pickResult.
     */
    public class ConItemAdapter extends FlowLayoutCompact.TagAdapter<ItemData> {
        /**
         * Items to show as pre-selected; nothing in this class calls setPickResult, so it stays
         * null unless outside code supplies it.
         */
        private List<ItemData> pickResult;

        public ConItemAdapter(Context context) {
            super(context);
        }

        public ConItemAdapter(List datas, Context context) {
            super(datas, context);
        }

        public void setPickResult(List<ItemData> pickResult) {
            this.pickResult = pickResult;
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, ItemData itemData) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated against the parent without attaching, so the layout params come from the
            // flow layout while the flow layout still does the adding.
            View view = inflater.inflate(
                    R.layout.layout_flow_pick_item_middle_blue, parent, false);
            ((TextView) view.findViewById(R.id.layout_pick_item)).setText(itemData.getName());
            return view;
        }

        /**
         * Matches on getId(), not on position or object identity, so an item with the same id as
         * any picked item counts as checked; a null or empty pickResult gives false.
         */
        private boolean isChecked(ItemData itemData) {
            if (pickResult == null || pickResult.size() <= 0) {
                return false;
            }
            for (int i = 0; i < pickResult.size(); i++) {
                if (pickResult.get(i).getId() == itemData.getId()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The position is ignored; selection depends only on the item's id as checked by
         * isChecked.
         */
        @Override
        public boolean setSelected(int position, ItemData itemData) {
            return isChecked(itemData);
        }
    }

    /**
     * Serializable holder for the four single choices; any field left null means that group has no
     * selection.
     */
    public static class ConFilter implements Serializable {
        //工作经验
        private ItemData workYear;
        //学历
        private ItemData degree;
        //性别
        private ItemData gender;
        //年龄段
        private ItemData age;

        public ItemData getWorkYear() {
            return workYear;
        }

        public void setWorkYear(ItemData workYear) {
            this.workYear = workYear;
        }

        public ItemData getDegree() {
            return degree;
        }

        public void setDegree(ItemData degree) {
            this.degree = degree;
        }

        public ItemData getGender() {
            return gender;
        }

        public void setGender(ItemData gender) {
            this.gender = gender;
        }

        public ItemData getAge() {
            return age;
        }

        public void setAge(ItemData age) {
            this.age = age;
        }
    }


    /**
     * Public so the host can clear the choices without a callback or dismissal, unlike the reset
     * button path.
     */
    public void cleanPickResult() {
        mConFilter = null;
        changeDataAdapter();
    }

    /**
     * Clears first, then reports null so the host sees "no filter", then dismisses.
     */
    private final void cleanPickResultAndCallBack() {
        cleanPickResult();
        if (listener != null) {
            listener.onFilterConCallBack(null);
        }
        this.dismiss();
    }

    /**
     * Sends the live mConFilter object, not a copy, so later taps before the next reset change the
     * same instance the host received.
     */
    private final void parseFilterResultAndCallBack() {
        if (listener != null) {
            listener.onFilterConCallBack(mConFilter);
        }
        this.dismiss();
    }

    /**
     * Built fresh on each call; every range except the first entry carries a query fragment for
     * its bounds, e.g. the "21-25" entry appends ageFrom=21 and ageTo=25.
     */
    private static ArrayList<ItemData> getAgeList() {
        ArrayList<ItemData> ageList = new ArrayList<>();
        ageList.add(new ItemData(0, "不限", ""));
        ageList.add(new ItemData(1, "16-20", "&ageFrom=16&ageTo=20"));
        ageList.add(new ItemData(2, "21-25", "&ageFrom=21&ageTo=25"));
        ageList.add(new ItemData(3, "26-30", "&ageFrom=26&ageTo=30"));
        ageList.add(new ItemData(4, "31-35", "&ageFrom=31&ageTo=35"));
        ageList.add(new ItemData(5, "36-40", "&ageFrom=36&ageTo=40"));
        ageList.add(new ItemData(5, "41-45", "&ageFrom=41&ageTo=45"));
        ageList.add(new ItemData(6, "46-50", "&ageFrom=46&ageTo=50"));
        ageList.add(new ItemData(7, "51-60", "&ageFrom=51&ageTo=60"));
        return ageList;
    }

    @Override
    public void show(View anchor, View parent) {
        // isFew hides work year and degree and keeps gender and age; otherwise age is hidden and
        // the other three stay. Views are only ever set to GONE here, before the base class shows
        // the window.
        if(isFew){
            tvWorkyearFlow.setVisibility(View.GONE);
            mWorkyearFlow.setVisibility(View.GONE);
            tvDegreeFlow.setVisibility(View.GONE);
            mDegreeFlow.setVisibility(View.GONE);
        }else{
            tvAgeFlow.setVisibility(View.GONE);
            mAgeFlow.setVisibility(View.GONE);
        }
        super.show(anchor, parent);
    }
}
