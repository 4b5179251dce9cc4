/*
 * Lets the user search companies by keyword and pick up to 20 of them to shield, then submits the
 * picked list. The items already shielded arrive in the launching Bundle and go to the adapter,
 * which answers which items are picked. The presenter runs the search and the submit, and
 * updateLinkResultByKey and addShieldCallBack take their results. mSparseIntArray keeps the row
 * positions picked in the current result, and its size is the count shown on the submit button.
 * updateHeadTips and toggleNoDataAndList bring that button and the list or no-data view in line
 * after each change.
 */
package net.sollavan.zhitong.me;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ShieldItem;
import net.sollavan.zhitong.me.adapter.ShieldAddAdapter;
import net.sollavan.zhitong.me.contract.ShieldCompanyContract;
import net.sollavan.zhitong.me.presenter.ShieldPresenter;
import net.sollavan.zhitong.util.LogUtil;

public class ShieldComAddActivity extends BaseActivity implements TextWatcher, ShieldCompanyContract.LinkView, View.OnClickListener {

    private EditText mEditTextInput;
    private ImageButton mInputDelete;
    private RecyclerView mRecyclerViewCom;
    private TextView mHeadTips;
    private TextView mTvSearch;
    private TextView mTvShieldComAdd;
    private View mViewShieldLayout;
    private View mViewShieldNoData;
    /**
     * Items passed in through newBundle, or null when the activity gets no bundle; initView hands
     * this list to the adapter.
     */
    private List<ShieldItem> mShieldItemList;
    private SwipeRefreshLayout mSwipeRevealLayout;

    private ShieldCompanyContract.Presenter mPresenter;
    private ShieldAddAdapter shieldAddAdapter;

    private static String BUNDLE_KEY_SHIELD;
    /**
     * Keys are row positions in the current search result that are picked, with the value equal to
     * the key. It is created lazily, so null means no pick has been counted yet.
     */
    private SparseIntArray mSparseIntArray;


    /**
     * The cast needs the list passed in to implement Serializable, as ArrayList does; any other
     * list makes the cast throw ClassCastException.
     */
    public static Bundle newBundle(List<ShieldItem> shieldItemList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SHIELD, (Serializable) shieldItemList);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // Unchecked cast: whatever list was stored under the key is taken as a list of
            // ShieldItem.
            mShieldItemList = (List<ShieldItem>) bundle.getSerializable(BUNDLE_KEY_SHIELD);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here. mPresenter is assigned only through setPresenter, and
        // every search and submit path then uses it.
        new ShieldPresenter(this);
    }

    @Override
    public void initView() {
        TextView mTvShieldComAddTitle = findViewById(R.id.head_title_content);
        ImageButton btnBack = findViewById(R.id.head_title_back);
        mEditTextInput = findViewById(R.id.shield_com_add_input);
        mInputDelete = findViewById(R.id.shield_com_add_input_delete);
        mRecyclerViewCom = findViewById(R.id.shield_com_add_list);
        mHeadTips = findViewById(R.id.head_title_other);
        mTvSearch = findViewById(R.id.shield_com_add_input_search);
        mTvShieldComAdd = findViewById(R.id.shield_com_add);
        mViewShieldLayout = findViewById(R.id.shield_com_list);
        mViewShieldNoData = findViewById(R.id.shield_no_data);
        mSwipeRevealLayout = findViewById(R.id.layout_swipeRefreshLayout);

        // Pull-to-refresh is switched off, so the list changes only through search, row taps and
        // the delete button.
        mSwipeRevealLayout.setEnabled(false);

        shieldAddAdapter = new ShieldAddAdapter();
        shieldAddAdapter.setShieldItemList(mShieldItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerViewCom.setLayoutManager(layoutManager);
        mRecyclerViewCom.setAdapter(shieldAddAdapter);
        shieldAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShieldItem> mShieldData = shieldAddAdapter.getPickShieldData();
                ShieldItem shieldItem = shieldAddAdapter.getItem(position);
                // The limit applies only to adding. With 20 picked, tapping an unpicked row shows
                // the toast and changes nothing, while tapping a picked row still goes through so
                // it can be unpicked.
                if (!shieldAddAdapter.isSelectItem(shieldItem) && mShieldData != null && mShieldData.size() >= 20) {
                    showToastTips("只能屏蔽20家企业");
                    return;
                }
                shieldAddAdapter.setOnPickItemPos(shieldItem);

                if (mSparseIntArray == null) {
                    mSparseIntArray = new SparseIntArray();
                }
                // Toggling the tapped position keeps the array size equal to the number of picked
                // rows in this result; for example, tapping row 3 twice adds key 3 and then
                // removes it.
                if (mSparseIntArray.indexOfKey(position) > -1) {
                    mSparseIntArray.delete(position);
                } else {

                    mSparseIntArray.append(position, position);
                }

                //刷新头部统计即可
                updateHeadTips();
            }
        });

        // 监听EditText中键盘上的搜索键，开始搜索
        mEditTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchShieldCom();
                    return true;
                }
                return false;
            }
        });

        mTvSearch.setOnClickListener(this);
        mTvShieldComAdd.setOnClickListener(this);
        mTvShieldComAddTitle.setText("屏蔽企业名单");
        // Submit and search both start disabled. updateHeadTips enables submit once results exist,
        // and afterTextChanged enables search once the input has text.
        mTvShieldComAdd.setEnabled(false);
        mInputDelete.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        mEditTextInput.addTextChangedListener(this);
        mTvSearch.setEnabled(false);

    }

    private void searchShieldCom() {
        // The input is trimmed, so text of only spaces counts as empty and shows the toast instead
        // of searching.
        String inputKey = mEditTextInput.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(inputKey)) {
            LogUtil.takeBehaviorLog("per:app:ShieldCom:KeywordInput", "keyword", inputKey);
            InputMethodManager imm = (InputMethodManager) mEditTextInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mPresenter.getLinkResultByKey(inputKey);
        } else {
            showToastTips("搜索内容不能为空");
        }

    }

    private void updateHeadTips() {
        // Submit is enabled whenever the adapter holds any rows, even if none are picked;
        // addShieldCompany then does nothing for an empty pick.
        if (shieldAddAdapter.getData().size() > 0)
            mTvShieldComAdd.setEnabled(true);
        else
            mTvShieldComAdd.setEnabled(false);
        // The count comes from mSparseIntArray, so it reflects picks within the current result;
        // for example, two picked rows give 屏蔽所选企业（2）.
        if (mSparseIntArray != null)
            mTvShieldComAdd.setText(String.format("屏蔽所选企业（%d）", mSparseIntArray.size()));
        else
            mTvShieldComAdd.setText("屏蔽所选企业（0）");

        toggleNoDataAndList();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete icon becomes INVISIBLE rather than GONE, so it keeps its space in the layout
        // while hidden.
        mInputDelete.setVisibility(TextUtils.isEmpty(mEditTextInput.getEditableText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);

        mTvSearch.setEnabled(!TextUtils.isEmpty(mEditTextInput.getEditableText().toString().trim()));
    }

    @Override
    public void setPresenter(ShieldCompanyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateLinkResultByKey(String key) {
        // The search result is read back from the presenter, not passed in. A null result leaves
        // the list, the count and the views unchanged.
        List<ShieldItem> linkCom = mPresenter.getLinkCompanyData();
        if (linkCom != null) {
            shieldAddAdapter.updateSearchComResult(key, linkCom);
            if (mSparseIntArray == null)
                mSparseIntArray = new SparseIntArray();
            else
                mSparseIntArray.clear();
            // Results that are already picked are recorded by position so the count includes them.
            // The keys of an earlier search are cleared above, as positions refer to this result.
            for (int i = 0; i < linkCom.size(); i++) {
                if (shieldAddAdapter.isSelectItem(linkCom.get(i))) {
                    mSparseIntArray.append(i, i);
                }
            }
            updateHeadTips();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_add;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.shield_com_add_input_delete:
                // Clearing the text fires afterTextChanged, which hides the delete icon and
                // disables search. The adapter is then emptied, and updateHeadTips disables submit
                // and, with the input now empty, hides both the list and the no-data view.
                mEditTextInput.getEditableText().clear();
                shieldAddAdapter.setNewData(null);
                updateHeadTips();
                break;
            case R.id.shield_com_add:
                addShieldCompany();
                break;
            case R.id.shield_com_add_input_search:
                searchShieldCom();
                break;
        }
    }

    private void addShieldCompany() {
        // Only the picked items are sent, and nothing happens when none are picked.
        List<ShieldItem> addItemList = shieldAddAdapter.getPickShieldData();
        if (addItemList != null && addItemList.size() > 0) {
            StringBuilder builder = new StringBuilder();

            // Joins the ids with commas for the behavior log; for example, ids 12 and 40 give
            // 12,40.
            for (int i = 0; i < addItemList.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(addItemList.get(i).getId());
            }
            LogUtil.takeBehaviorLog("per:app:ShieldCom:shield", "ComList", builder.toString());

            // The whole items, not just their ids, are serialized to a JSON array with fastjson
            // and handed to the presenter.
            String jsonStr = JSONArray.toJSONString(addItemList);
            mPresenter.addShieldCompany(jsonStr);
        }
    }

    @Override
    public void addShieldCallBack() {
        // Reports RESULT_OK to a screen that started this one for a result, then closes.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 动态调整搜索结果界面占位
     */
    private void toggleNoDataAndList() {
        // With empty input neither view shows. Otherwise the list shows when the presenter's
        // latest result has rows, and the no-data view shows when that result is null or empty.
        // The result is read from the presenter, not from the adapter.
        List<ShieldItem> list = mPresenter.getLinkCompanyData();

        if (TextUtils.isEmpty(mEditTextInput.getEditableText().toString().trim())) {
            mViewShieldLayout.setVisibility(View.GONE);
            mViewShieldNoData.setVisibility(View.GONE);
        } else {
            if (list != null && list.size() > 0) {
                mViewShieldLayout.setVisibility(View.VISIBLE);
                mViewShieldNoData.setVisibility(View.GONE);
            } else {
                mViewShieldLayout.setVisibility(View.GONE);
                mViewShieldNoData.setVisibility(View.VISIBLE);
            }
        }

    }
}
