/*
 * Lets the user pick industries or skills from a list of categories and their tags, then returns
 * the picks to the caller. newBundle builds the launch extras, handleIntent reads them, and
 * initData creates the presenter. When data arrives, loadDataCallBack fills the left category list
 * and opens the first category that holds a pick. Tapping a category loads its child tags into the
 * flow, and tapping a tag toggles it in pickResult. That one list drives the tag highlights, the
 * multi-mode result strip, the category marks and the confirm button, which returns it.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.me.adapter.PickTermsAdapter;
import net.sollavan.zhitong.me.adapter.TermsFlowAdapter;
import net.sollavan.zhitong.me.adapter.TermsFlowRstAdapter;
import net.sollavan.zhitong.me.contract.PickTermsContract;
import net.sollavan.zhitong.me.presenter.PickTermsPresenter;
import net.sollavan.zhitong.widget.LineItemGrayDecorator;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/***
 * 选择
 *
 * 行业
 * 技能
 */
public class PickTermsActivity extends BaseActivity implements View.OnClickListener, PickTermsContract.View {

    /**
     * 是否单选，
     * singleChoose == true  单选
     * singleChoose == false 多选
     */
    public static final String BUNDLE_KEY_IS_SINGLE_CHOOSE_MODE = "BUNDLE_KEY_IS_SINGLE_CHOOSE_MODE";

    /***
     * 是否为行业类型
     * industryType == true 行业类型
     * industryType == false 技术类型
     */
    public static final String BUNDLE_KEY_IS_INDUSTRY_TYPE = "BUNDLE_KEY_IS_INDUSTRY_TYPE";

    /***
     * 当前选择的单项结果或
     * 多项结果
     */
    public static final String BUNDLE_KEY_RESULT = "BUNDLE_KEY_RESULT";

    /***
     * 选择的结果信息
     */
    private static final String BUNDLE_KEY_PICK_RESULT = "BUNDLE_KEY_PICK_RESULT";


    /***
     * 确认按钮
     */
    private TextView mTextViewSure;

    private TagFlowLayoutCompact flowLayout;

    private TermsFlowAdapter termsFlowAdapter;

    /* 多选情况下的结果展示列表 view */
    private TagFlowLayoutCompact flowLayoutResult;

    private TermsFlowRstAdapter termsResultAdapter;

    private PickTermsAdapter pickTermsAdapter;

    private PickTermsContract.Presenter mPresenter;

    /***
     * 单选、多选模式，默认值为单选
     */
    private boolean isSingleMode;

    /**
     * 行业类型或者技术类型
     */
    private boolean isIndustryMode;

    private List<ItemData> pickResult;



    /**
     * Leaves out the industry flag, so handleIntent falls back to false and the screen opens in
     * skill mode.
     */
    public static Bundle newBundle(boolean isSingle, ArrayList<ItemData> pickResult){
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_SINGLE_CHOOSE_MODE, isSingle);
        bundle.putSerializable(BUNDLE_KEY_PICK_RESULT, pickResult);
        return bundle;
    }

    public static Bundle newBundle(boolean isInd, boolean isSingle, ArrayList<ItemData> pickResult) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_SINGLE_CHOOSE_MODE, isSingle);
        bundle.putSerializable(BUNDLE_KEY_PICK_RESULT, pickResult);
        bundle.putBoolean(BUNDLE_KEY_IS_INDUSTRY_TYPE, isInd);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null){
            // A bundle without the keys opens in single mode and skill mode through these
            // defaults. A null bundle skips this block entirely, which leaves both fields false,
            // so that case means multi mode.
            pickResult = (List<ItemData>) bundle.getSerializable(BUNDLE_KEY_PICK_RESULT);
            isSingleMode = bundle.getBoolean(BUNDLE_KEY_IS_SINGLE_CHOOSE_MODE, true);
            isIndustryMode = bundle.getBoolean(BUNDLE_KEY_IS_INDUSTRY_TYPE, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_terms;
    }

    @Override
    public void initData(Bundle bundle) {
        // The new instance is not kept here; mPresenter is only assigned in setPresenter, which
        // also calls bindPresenter.
        new PickTermsPresenter(this, isIndustryMode);
    }

    @Override
    public void initView() {
        TextView head_title = findViewById(R.id.head_title_content);
        ImageButton head_back = findViewById(R.id.head_title_back);
        mTextViewSure = findViewById(R.id.head_title_other);
        RecyclerView pickRv = findViewById(R.id.pick_terms_recycleView);
        flowLayout = findViewById(R.id.pick_terms_flowLayout);
        flowLayoutResult = findViewById(R.id.pick_terms_result);


        pickRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pickRv.addItemDecoration(new LineItemGrayDecorator(getContext(), 0));
        pickTermsAdapter = new PickTermsAdapter(isIndustryMode);
        pickTermsAdapter.bindToRecyclerView(pickRv);

        pickTermsAdapter.setOnItemCheckedListener(new PickTermsAdapter.ItemCheckedListener() {
            @Override
            public void onItemChecked(int position) {
                //设置选中的item
                List<ItemData> tagList = mPresenter.getTermsListData().get(position).getChile();
                //设置选中的
                termsFlowAdapter.setPickResult(pickResult);
                // The current picks are handed over before the new tag list, so tags already
                // chosen show as selected when this category's tags are drawn.
                termsFlowAdapter.updateTagDataList(tagList);
                flowLayout.changeAdapter();
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Created on first tap because the caller may pass no initial picks.
                if (pickResult == null) {
                    pickResult = new ArrayList<>();
                }
                ItemData clickItem = termsFlowAdapter.getItem(position);
                int pos = findItemPos(clickItem);
                // A tap toggles by id. A tag already picked is removed. In single mode a second
                // pick is refused with a toast naming the current pick, so the user must deselect
                // first. Otherwise the tag is appended. For example, in single mode with A picked,
                // tapping B shows the toast and leaves [A], while tapping A empties the list.
                if (pos != -1) {
                    pickResult.remove(pos);
                } else if (isSingleMode && pickResult.size() >= 1) {
                    showToastTips("请先取消选中" + pickResult.get(0).getName());
                } else {
                    pickResult.add(clickItem);
                }
                updateFlowLayoutData();
                updateRecycleLabelData();
                return false;
            }
        });
        // Both flow adapters must exist before the closing updateFlowLayoutData call in this
        // method, which writes to them.
        termsFlowAdapter = new TermsFlowAdapter(getContext());
        flowLayout.setAdapter(termsFlowAdapter);

        termsResultAdapter = new TermsFlowRstAdapter(getContext());
        termsResultAdapter.setOnDeleteListener(new TermsFlowRstAdapter.onDeleteListener() {
            @Override
            public void onDelete(ItemData data) {
                // Redraws the tag highlights, the result strip and the category marks from
                // pickResult.
                if (pickResult != null) {
                    updateFlowLayoutData();
                    updateRecycleLabelData();
                }
            }
        });
        flowLayoutResult.setAdapter(termsResultAdapter);
        if (isIndustryMode) {
            head_title.setText("选择行业");
        } else {
            head_title.setText("选择技能");
        }

        mTextViewSure.setText("确认");

        head_back.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        mTextViewSure.setEnabled(pickResult != null && pickResult.size() > 0);
        // Shows any picks passed in by the caller before the category data has loaded.
        updateFlowLayoutData();
    }

    private int findItemPos(ItemData clickItem) {
        if (pickResult == null) {
            return -1;
        }
        for (int i = 0; i < pickResult.size(); i++) {
            ItemData data = pickResult.get(i);
            // Items are matched by id alone, so two ItemData objects with the same id count as the
            // same pick.
            if (clickItem.getId() == data.getId()) {
                return i;
            }
        }
        return -1;
    }

    private void updateFlowLayoutData() {
        termsFlowAdapter.setPickResult(pickResult);
        flowLayout.changeAdapter();
        // The result strip is fed only in multi mode. It is visible only in multi mode with at
        // least one pick; for example, two picks show it and zero hide it.
        if (!isSingleMode) {
            termsResultAdapter.setListData(pickResult);
            flowLayoutResult.changeAdapter();
        }
        flowLayoutResult.setVisibility(isSingleMode || pickResult == null || pickResult.size() == 0 ? View.GONE : View.VISIBLE);
        // Confirm is enabled only while at least one pick exists.
        mTextViewSure.setEnabled(pickResult != null && pickResult.size() > 0);
    }

    /**
     * 更新左边列表的选中信息
     */
    private void updateRecycleLabelData() {
        // Collects distinct keys for the categories that hold picks. Industry mode uses each
        // pick's parent id as text, so picks with parent ids 3, 3 and 7 give ["3", "7"]. An empty
        // or null selection passes null, which clears the marks.
        if (pickResult != null && pickResult.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < pickResult.size(); i++) {
                ItemData data = pickResult.get(i);
                if (isIndustryMode) {
                    String key = "" + data.getParentId();
                    if (!list.contains(key)) {
                        list.add(key);
                    }
                } else {
                    // Skill picks are grouped by the first two characters of their id, e.g. id
                    // 1203 gives "12". An id shorter than two characters is used whole.
                    String idText = String.valueOf(data.getId());
                    String key = idText.substring(0, Math.min(2, idText.length()));
                    if (!list.contains(key)) {
                        list.add(key);
                    }
                }
            }
            // The adapter receives group keys, not item ids.
            pickTermsAdapter.updateCheckResult(list);
        } else {
            pickTermsAdapter.updateCheckResult(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.head_title_back) {
            onBackPressed();
        } else if (id == R.id.head_title_other) {
            parseResultAndFinish();
        }
    }

    @Override
    public void setPresenter(PickTermsContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void loadDataCallBack() {
        List<TermsItem> list = mPresenter.getTermsListData();
        if (list != null && list.size() > 0) {
            pickTermsAdapter.setNewData(list);
            updateRecycleLabelData();
            // Opening a category through a simulated click runs onItemChecked, so the tag flow
            // fills without a user tap. With no picks, category 0 is opened.
            pickTermsAdapter.performClickPos(findFirstPos());
        }
    }

    /**
     * 第一个包含已选项的分类位置，没有则为 0
     */
    private int findFirstPos() {
        if (pickResult == null || pickResult.size() == 0) {
            return 0;
        }
        for (int i = 0; i < mPresenter.getTermsListData().size(); i++) {
            // Industry mode scans each category's child tags for an id equal to any pick. Skill
            // mode instead checks whether a pick's id starts with the first two characters of the
            // category id. For example, category 12 matches pick 1203, and a one-character
            // category id such as 5 matches any pick id starting with 5.
            if (isIndustryMode) {
                List<ItemData> itemList = mPresenter.getTermsListData().get(i).getChile();
                for (ItemData item : itemList) {
                    for (int j = 0; j < pickResult.size(); j++) {
                        ItemData pickItem = pickResult.get(j);
                        if (pickItem.getId() == item.getId()) {
                            return i;
                        }
                    }
                }
            } else {
                String idText = String.valueOf(mPresenter.getTermsListData().get(i).getId());
                String key = idText.substring(0, Math.min(2, idText.length()));
                for (int j = 0; j < pickResult.size(); j++) {
                    ItemData pickItem = pickResult.get(j);
                    String type = String.valueOf(pickItem.getId());
                    if (type.startsWith(key)) {
                        return i;
                    }
                }
            }
        }
        // No category matched, so the first one is opened.
        return 0;
    }

    private void parseResultAndFinish() {
        Intent intent = new Intent();
        // The whole pick list, in tap order, goes back under BUNDLE_KEY_RESULT with RESULT_OK;
        // callers read it with the same key.
        intent.putExtra(BUNDLE_KEY_RESULT, (Serializable) pickResult);
        setResult(RESULT_OK, intent);
        finish();
    }

}
