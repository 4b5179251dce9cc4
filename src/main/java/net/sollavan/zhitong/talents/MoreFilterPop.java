/*
 * Provides a pop-up anchored at the top that filters by gender or age: a radio group picks the
 * category, and a single list, backed by one shared adapter, shows that category's options.
 * Selection is stored as a flag on the option objects themselves, and only one option per list is
 * kept selected. Confirm copies the selected items into tempGenderSelected and tempAgeSelected and
 * notifies the caller; show puts those saved choices back, so taps that were not confirmed are
 * dropped when the pop-up reopens. getRequestParams joins the query fragments of the selected
 * options. Any setter that touches the lists needs createView to have run first, because the lists
 * and the adapter are created there.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.AgeItem;
import net.sollavan.zhitong.data.result.GenderItem;
import net.sollavan.zhitong.data.result.OptionsSelected;
import net.sollavan.zhitong.talents.adapter.OptionsSelectAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class MoreFilterPop extends PopBaseWindow {

    private RadioGroup rgLeft;
    private TextView tvClearOptions;
    private TextView tvConfirm;

    private OptionsSelectAdapter mAdapter;

    private ArrayList<OptionsSelected>  ageList;
    private ArrayList<OptionsSelected> genderList;

    /**
     * Entry 0 (0, 0, empty condition) is the unbounded choice that adds no query parameter; the
     * other entries are fixed, non-overlapping ranges from 16 up to 60, in ascending order, which
     * querySimilarAgeItem relies on.
     */
    private static ArrayList<OptionsSelected> getAgeList() {
        ArrayList<OptionsSelected> list = new ArrayList<>();
        list.add(new AgeItem(0, 0, ""));
        list.add(new AgeItem(16, 20, "&ageFrom=16&ageTo=20"));
        list.add(new AgeItem(21, 25, "&ageFrom=21&ageTo=25"));
        list.add(new AgeItem(26, 30, "&ageFrom=26&ageTo=30"));
        list.add(new AgeItem(31, 35, "&ageFrom=31&ageTo=35"));
        list.add(new AgeItem(36, 40, "&ageFrom=36&ageTo=40"));
        list.add(new AgeItem(41, 45, "&ageFrom=41&ageTo=45"));
        list.add(new AgeItem(46, 50, "&ageFrom=46&ageTo=50"));
        list.add(new AgeItem(51, 60, "&ageFrom=51&ageTo=60"));
        return list;
    }

    /**
     * Id 0 carries an empty condition, so picking it adds nothing to the request; ids 1 and 2 add
     * a gender parameter.
     */
    private static ArrayList<OptionsSelected> getGenderList() {
        ArrayList<OptionsSelected> list = new ArrayList<>();
        list.add(new GenderItem(0, "不限", "", ""));
        list.add(new GenderItem(1, "男", "Male", "&gender=1"));
        list.add(new GenderItem(2, "女", "Female", "&gender=2"));
        return list;
    }

    public interface OnButtonClickListener {
        void onClick();
    }

    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }
    public MoreFilterPop(Activity activity) {
        super(activity, Gravity.TOP);
    }
    @Override
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_more_filter_pop, null);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        mRecyclerView.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
        rgLeft = (RadioGroup) view.findViewById(R.id.rg_left);
        tvClearOptions = (TextView) view.findViewById(R.id.tv_clear_options);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new OptionsSelectAdapter(mActivity);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Listeners are attached before initData, but nothing fires until check() below. That call
        // triggers the radio listener, which reads genderList, so initData must run before it.
        configListener();
        initData();
        rgLeft.check(R.id.rb_gender);
        return view;
    }

    private void configListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selected type: 0 = gender, 1 = age
                switch (mAdapter.getSelectedType()) {
                    case 0:
                        resetSelected(genderList);
                        genderList.get(position).setIsSelected(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        resetSelected(ageList);
                        ageList.get(position).setIsSelected(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        rgLeft.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_gender:
                        // These type codes have to match the cases in the item click handler
                        // above.
                        mAdapter.setSelectedType(0);
                        mAdapter.changeSelectedDataList(genderList);
                        break;
                    case R.id.rb_age:
                        mAdapter.setSelectedType(1);
                        mAdapter.changeSelectedDataList(ageList);
                        break;
                }
            }
        });
        tvClearOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens without a listener. Otherwise every flag is cleared, so
                // getRequestParams returns an empty string, and the saved choices become null,
                // which makes the next show select entry 0 in both lists.
                if (mOnButtonClickListener != null) {
                    resetSelected(genderList);
                    resetSelected(ageList);
                    tempGenderSelected = null;
                    tempAgeSelected = null;
                    mOnButtonClickListener.onClick();
                    dismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButtonClickListener != null) {
                    // The saved choices are taken here, before the listener runs, so the listener
                    // can read them through getRequestParams and the next show restores exactly
                    // these.
                    tempGenderSelected = getGenderSelectedResult();
                    tempAgeSelected = getAgeSelectedResult();
                    mOnButtonClickListener.onClick();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show(View view, View obj) {
        // A null saved gender falls back to id 0; a null saved age is mapped to entry 0 inside
        // getAgeItemById.
        setGenderSelectedData(tempGenderSelected == null ? 0 : tempGenderSelected.getId());
        setAgeSelectedData(tempAgeSelected);
        super.show(view, obj);
    }

    private void initData() {
        genderList = getGenderList();
        genderList.get(0).setIsSelected(true);
        ageList = getAgeList();
        ageList.get(0).setIsSelected(true);
    }

    /**
     * Age comes first, then gender. For example, 21–25 with gender id 1 gives
     * "&ageFrom=21&ageTo=25&gender=1", while the two unbounded entries give "".
     */
    public String getRequestParams() {
        StringBuilder result = new StringBuilder();
        if (getAgeSelectedResult() != null) {
            result.append(getAgeSelectedResult().getCondition());
        }
        if (getGenderSelectedResult() != null) {
            result.append(getGenderSelectedResult().getCondition());
        }
        return result.toString();
    }

    private AgeItem tempAgeSelected;
    private GenderItem tempGenderSelected;

    /**
     * Returns the first flagged entry, or null after a clear; the cast holds because ageList
     * contains only AgeItem objects.
     */
    private AgeItem getAgeSelectedResult() {
        for (OptionsSelected item : ageList) {
            if (item.isSelected()) {
                return (AgeItem) item;
            }
        }
        return null;
    }

    private GenderItem getGenderSelectedResult() {
        for (OptionsSelected item : genderList) {
            if (item.isSelected()) {
                return (GenderItem) item;
            }
        }
        return null;
    }

    /**
     * Also refreshes the adapter, so mAdapter must already exist.
     */
    private void resetSelected(ArrayList<OptionsSelected> list) {
        for (OptionsSelected persistentItem : list) {
            persistentItem.setIsSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setGenderSelectedData(int data) {
        resetSelected(genderList);
        // An id not in the list leaves nothing selected and the saved gender choice null.
        tempGenderSelected = getGenderItemById(data);
        if (tempGenderSelected != null)
        tempGenderSelected.setIsSelected(true);
    }

    public void setAgeSelectedData(int data) {
        resetSelected(ageList);
        // Selects the unbounded first entry and records it as the saved age choice.
        tempAgeSelected = (AgeItem) ageList.get(0);
        if (tempAgeSelected != null)
        tempAgeSelected.setIsSelected(true);
    }

    public void setAgeSelectedData(int from, int to) {
        resetSelected(ageList);
        // Marks the entry chosen by querySimilarAgeItem and saves it as the age choice that show
        // will restore.
        final AgeItem item_entry = querySimilarAgeItem(from, to);
        tempAgeSelected = item_entry;
        if (item_entry != null)
        item_entry.setIsSelected(true);
    }

    /**
     * A zero bound means no limit and returns entry 0. Otherwise it returns the first entry in
     * list order whose lower bound is at least from; for example, from = 22 skips 0, 16 and 21 and
     * returns 26–30. from = 55 matches nothing, so the result falls back to entry 0. The to value
     * is checked only for zero.
     */
    public AgeItem querySimilarAgeItem(int from, int to) {
        if (from == 0 || to == 0) {
            return (AgeItem) ageList.get(0);
        }
        AgeItem result = null;
        for (OptionsSelected targetItem : ageList) {
            AgeItem item_data = (AgeItem) targetItem;
            if (item_data.getAgeFrom() >= from) {
                result = item_data;
                break;
            }
        }
        if (result == null) {
            result = (AgeItem) ageList.get(0);
        }
        return result;
    }

    private void setAgeSelectedData(AgeItem data) {
        resetSelected(ageList);
        // The saved item is matched by its condition string, so the flag lands on the instance
        // that is actually in ageList.
        tempAgeSelected = getAgeItemById(data);
        if (tempAgeSelected != null)
            tempAgeSelected.setIsSelected(true);
    }

    private GenderItem getGenderItemById(int id) {
        for (OptionsSelected item : genderList) {
            GenderItem targetItem = (GenderItem) item;
            if (targetItem.getId() == id) {
                return targetItem;
            }
        }
        return null;
    }

    private AgeItem getAgeItemById(AgeItem id) {
        if (id == null) {
            // A null argument maps to the unbounded entry, which is already marked selected here.
            AgeItem result = (AgeItem) ageList.get(0);
            result.setIsSelected(true);
            return result;
        }
        for (OptionsSelected item : ageList) {
            AgeItem targetItem = (AgeItem) item;
            String str1 = targetItem.getCondition();
            String str2 = id.getCondition();
            // Conditions are distinct within ageList, so at most one entry can match; if none
            // does, the result is null.
            if (str1.equals(str2)) {
                return targetItem;
            }
        }
        return null;
    }
}
