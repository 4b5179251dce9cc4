/*
 * Shows a two-level industry picker in a pop-up: a list of parent terms, and beside it the child
 * entries of whichever parent is current. filterPickResult holds the committed choice and
 * tempPickResult holds what is highlighted while browsing. A parent click only moves the highlight
 * and refills the child list. A child click commits or clears the choice, reports it to the
 * listener and dismisses the window. setIndustryData and both click handlers need createView to
 * have run first, because the adapters, mContext and both RecyclerViews are set up there.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.position.adapter.FilterIndustryAdapter;
import net.sollavan.zhitong.position.adapter.FilterTermsAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class FilterIndustryPop extends PopBaseWindow {


    /**
     * 筛选条件 修改后结果
     */
    private ItemData filterPickResult;


    /**
     * 筛选条件  临时选中 结果
     */
    private ItemData tempPickResult;
    /**
     * 筛选
     */
    private List<TermsItem> mTermsItemList;

    /** ***************************  父行业 ******************************* */
    private RecyclerView mFilterIndustryParent;
    private FilterTermsAdapter filterTermsAdapter;

    /** ***************************  详细行业 ******************************* */
    private TermsItem pickTermsItem;
    private FilterIndustryAdapter filterIndustryAdapter;
    private View customView;
    private Context mContext;
    private OnFilterIndustryListener listener;
    private RecyclerView mFilterIndustry;

    public FilterIndustryPop(Activity activity, int cropContainerId) {
        super(activity, cropContainerId);
    }

    public void setOnFilterIndustryListener(OnFilterIndustryListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the committed and temporary picks to the same default and refreshes both lists;
     * filterTermsAdapter is used at once, so createView must already have run.
     */
    public void setIndustryData(List<TermsItem> mTermsItemList
            , ItemData
                    filterdefaultPickResult) {

        this.mTermsItemList = mTermsItemList;
        this.filterPickResult = filterdefaultPickResult;
        this.tempPickResult = filterdefaultPickResult;
        updateFilterData();

    }

    @Override
    protected View createView(ViewGroup container) {

        // Makes the supplied container fill its parent in both directions before the content is
        // inflated.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_industry_pop, null);
        mContext = customView.getContext();
        mFilterIndustryParent = customView.findViewById(R.id.filter_industry_parent);
        mFilterIndustry = customView.findViewById(R.id.filter_industry);

        // Resolves the parent of any existing pick before the adapters are set up; the child list
        // is filled only by updateFilterData or a parent click, not here.
        getPickTermsItem();
        configRecycleView();
        return customView;
    }

    private void configRecycleView() {
        if (filterTermsAdapter == null) {
            filterTermsAdapter = new FilterTermsAdapter();
            filterTermsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TermsItem item = (TermsItem) adapter.getData().get(position);
                    ViewGroup vg = (ViewGroup) view;
                    View child = vg.getChildAt(0);
                    // The item's first child must be Checkable or the click is ignored; its state
                    // is read before any update, so it tells whether this parent is already
                    // current.
                    if (child == null || !(child instanceof Checkable)) {
                        return;
                    }

                    if (!((Checkable) child).isChecked()) {// 子行业的更新
                        pickTermsItem = item;
                        tempPickResult = new ItemData();// 赋空值
                        tempPickResult.setParentId(item.getId());// 带着默认值

                        filterTermsAdapter.updateFilterPickResult(tempPickResult);
                        updateIndustryData();
                    }
                }
            });

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mFilterIndustryParent.setLayoutManager(layoutManager);
        mFilterIndustryParent.setAdapter(filterTermsAdapter);
        filterTermsAdapter.setNewData(mTermsItemList);

    }

    /**
     * Refills the child list from pickTermsItem and highlights tempPickResult; the adapter and its
     * listener are built on first use and reused afterwards.
     */
    private void updateIndustryData() {

        if (filterIndustryAdapter == null) {
            filterIndustryAdapter = new FilterIndustryAdapter();
            filterIndustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ItemData item = (ItemData) adapter.getData().get(position);
                    ViewGroup vg = (ViewGroup) view;
                    View child = vg.getChildAt(0);
                    if (child == null || !(child instanceof Checkable)) {
                        return;
                    }

                    // Example: tapping an unchecked child commits it, while tapping the checked
                    // child sets filterPickResult to null and keeps only its parent id in
                    // tempPickResult. Either way the listener gets the new value, which may be
                    // null, and the window closes.
                    if (!((Checkable) child).isChecked()) {
                        filterPickResult = item;
                        tempPickResult = filterPickResult;
                    } else {// 要支持清除选项
                        filterPickResult = null;
                        tempPickResult = new ItemData();// 赋空值
                        tempPickResult.setParentId(item.getParentId());// 带着默认值
                    }

                    filterIndustryAdapter.updateFilterPickResult(filterPickResult);
                    if (listener != null) {
                        listener.onFilterIndustry(filterPickResult);
                    }
                    dismiss();
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mFilterIndustry.setLayoutManager(layoutManager);
        mFilterIndustry.setAdapter(filterIndustryAdapter);
        // A null pickTermsItem leaves the child list empty; only a parent click or getPickTermsItem sets it.
        filterIndustryAdapter.setNewData(pickTermsItem == null ? null : pickTermsItem.getChile());
        filterIndustryAdapter.updateFilterPickResult(tempPickResult);

    }

    /**
     * No-op without a pick. If no parent id matches, pickTermsItem becomes null. A
     * null list throws in the loop.
     */
    private void getPickTermsItem() {
        if (filterPickResult == null) {
            return;
        }
        pickTermsItem = null;
        for (TermsItem termsItem : mTermsItemList) {
            // Matches on parent id; if ids repeat, the first matching term wins.
            if (termsItem.getId() == filterPickResult.getParentId()) {
                pickTermsItem = termsItem;
                break;
            }
        }
    }

    /**
     * 重置Data 并更新数据源
     */
    private void updateFilterData() {
        // With a pick, the parent is resolved and the child list rebuilt for it; with no pick, an
        // existing child list is emptied and unhighlighted.
        filterTermsAdapter.setNewData(mTermsItemList);
        filterTermsAdapter.updateFilterPickResult(filterPickResult);
        if (filterPickResult != null) {
            // 绑定详细行业
            try {
                getPickTermsItem();
                updateIndustryData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (filterIndustryAdapter != null) {
            pickTermsItem = null;
            filterIndustryAdapter.setNewData(null);
            filterIndustryAdapter.updateFilterPickResult(null);
        }

    }

    /**
     * Receives the committed child pick, or null when the user cleared it.
     */
    public interface OnFilterIndustryListener {
        void onFilterIndustry(ItemData itemData);
    }
}
