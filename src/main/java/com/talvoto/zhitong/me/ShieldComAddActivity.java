/*
 * A search screen where the user picks companies to add to the blocked list. The caller sends the
 * blocked list through newBundle, handleIntent reads it back, and the adapter uses it to mark
 * items. Typing enables the search, which runs from the keyboard's search key or the search
 * button. The presenter fetches matches and calls updateLinkResultByKey. Tapping a row toggles its
 * pick in the adapter, and mSparseIntArray tracks the picked positions for the count on the add
 * button, with a limit of 10. The add button sends the picks as JSON, and addShieldCallBack
 * returns RESULT_OK and closes.
 */
package com.talvoto.zhitong.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.alibaba.fastjson.JSONArray;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ShieldItem;
import com.talvoto.zhitong.me.adapter.ShieldAddAdapter;
import com.talvoto.zhitong.me.contract.ShieldCompanyContract;
import com.talvoto.zhitong.me.presenter.ShieldPresenter;
import com.talvoto.zhitong.widget.LineItemMarginDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class ShieldComAddActivity extends BaseActivity implements TextWatcher,
        ShieldCompanyContract.LinkView, View.OnClickListener {
    private RecyclerView mRecyclerViewCom;
    private ShieldAddAdapter shieldAddAdapter;

    private EditText mEtComStr;   //输入框
    private ImageButton mIbInputDelete; //清除搜索
    private SwipeRefreshLayout mSwipeRevealLayout;
    private TextView mTvSearch;  //搜索按钮
    private TextView mTvShieldComAdd; //屏蔽企业按钮
    private TextView mHeadTips;     //更新头部提示

    private ShieldCompanyContract.Presenter mPresenter;

    /**
     * newBundle and handleIntent use this same key, so a bundle built by one is read by the other.
     */
    private static String BUNDLE_KEY_SHIELD;
    /**
     * The caller's blocked list. It stays null when no bundle arrives.
     */
    private List<ShieldItem> mShieldItemList;

    /**
     * Positions of picked rows in the current results, each stored as both key and value. Its size
     * is the number shown on the add button.
     */
    private SparseIntArray mSparseIntArray;

    private View mViewShieldLayout;
    private View mViewShieldNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_add;
    }

    /**
     * The cast requires a list type that is Serializable, such as ArrayList. Any other type throws
     * ClassCastException.
     */
    public static Bundle newBundle(List<ShieldItem> adminList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SHIELD, (Serializable) adminList);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            //noinspection unchecked
            mShieldItemList = (List<ShieldItem>) bundle.getSerializable(BUNDLE_KEY_SHIELD);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ShieldPresenter(this);
    }

    @Override
    public void initView() {
        TextView titleName = findViewById(R.id.head_title_content);
        ImageButton ibtnBack = findViewById(R.id.head_title_back);
        mEtComStr = findViewById(R.id.shield_com_add_input);
        mIbInputDelete = findViewById(R.id.shield_com_add_input_delete);
        mRecyclerViewCom = findViewById(R.id.shield_com_add_list);
        mHeadTips = findViewById(R.id.head_title_other);
        mTvSearch = findViewById(R.id.shield_com_add_input_search);
        mTvShieldComAdd = findViewById(R.id.shield_com_add);
        mViewShieldLayout = findViewById(R.id.shield_com_list);
        mViewShieldNoData = findViewById(R.id.shield_no_data);

        mSwipeRevealLayout = findViewById(R.id.layout_swipeRefreshLayout);
        // Pull-to-refresh is switched off for this screen.
        mSwipeRevealLayout.setEnabled(false);

        shieldAddAdapter = new ShieldAddAdapter();
        // The adapter receives the caller's list before any results arrive, so isSelectItem can
        // use it from the first search.
        shieldAddAdapter.setShieldItemList(mShieldItemList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewCom.setLayoutManager(layoutManager);
        mRecyclerViewCom.addItemDecoration(new LineItemMarginDecorator(this));
        mRecyclerViewCom.setAdapter(shieldAddAdapter);

        shieldAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShieldItem> pickShieldData = shieldAddAdapter.getPickShieldData();
                ShieldItem item = shieldAddAdapter.getItem(position);
                // 本来就在屏蔽列表中
                if (shieldAddAdapter.isSelectItem(item) || pickShieldData == null || pickShieldData.size() < 10) {
                    shieldAddAdapter.setOnPickItemPos(item);
                    //标记 分离
                    if (mSparseIntArray == null) {
                        mSparseIntArray = new SparseIntArray();
                    }
                    //依附 sparsearray table
                    if (mSparseIntArray.indexOfKey(position) > -1) {
                        mSparseIntArray.delete(position);
                    } else {
                        mSparseIntArray.append(position, position);
                    }
                    updateHeadTips();
                } else {
                    showToastTips("只能屏蔽10家企业");
                }
            }
        });


        //监听edit键盘
        mEtComStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchShieldCom();
                    return true;
                }
                return false;
            }
        });

        mTvSearch.setOnClickListener(this);
        mTvShieldComAdd.setOnClickListener(this);

        titleName.setText("屏蔽企业名单");
        // The add button stays disabled until updateHeadTips finds results. The search button
        // stays disabled until afterTextChanged sees text.
        mTvShieldComAdd.setEnabled(false);
        mIbInputDelete.setOnClickListener(this);

        ibtnBack.setOnClickListener(this);
        mEtComStr.addTextChangedListener(this);

        //搜索按钮
        mTvSearch.setEnabled(false);
    }


    //发起搜索
    private void searchShieldCom() {
        // The text is trimmed, so input of only spaces counts as empty and shows the toast instead
        // of searching.
        String s = mEtComStr.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            InputMethodManager imm = (InputMethodManager) mEtComStr.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the focused view's window token before the query goes
            // to the presenter.
            imm.hideSoftInputFromWindow(ShieldComAddActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            mPresenter.getLinkResultByKey(s);
        } else {
            showToastTips("搜索内容不能为空");
        }
    }

    private void updateHeadTips() {

        // The button is enabled whenever there are result rows, even with no picks. In that case
        // addShieldCompany sends nothing.
        if (shieldAddAdapter.getData().size() > 0) {
            mTvShieldComAdd.setEnabled(true);
        } else {
            mTvShieldComAdd.setEnabled(false);
        }

        if (mSparseIntArray != null) {
            // For example, 2 tracked positions give "（2）".
            mTvShieldComAdd.setText(String.format("屏蔽所选企业（%d）", mSparseIntArray.size()));
        } else {
            mTvShieldComAdd.setText("屏蔽所选企业（0）");
        }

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
        // The delete icon and the search button both follow whether the trimmed text is empty.
        // INVISIBLE keeps the icon's space in the layout.
        mIbInputDelete.setVisibility(TextUtils.isEmpty(mEtComStr.getEditableText().toString().trim())
                ? View.INVISIBLE
                : View.VISIBLE);
        mTvSearch.setEnabled(!TextUtils.isEmpty(mEtComStr.getEditableText().toString().trim()));
    }

    @Override
    public void setPresenter(ShieldCompanyContract.Presenter presenter) {
        // Unlike the other screens, this one does not call bindPresenter.
        mPresenter = presenter;
    }

    @Override
    public void updateLinkResultByKey(String key) {

        // The rows come from the presenter, not from the key. A null result leaves the screen
        // unchanged.
        List<ShieldItem> linkCompanyData = mPresenter.getLinkCompanyData();
        if (linkCompanyData != null) {
            shieldAddAdapter.updateSearchComResult(key, linkCompanyData);

            //将原有数据标灰
            if (mSparseIntArray == null) {
                // The position map is rebuilt for each new result set. If rows 0 and 3 are
                // reported as selected, the button shows 2.
                mSparseIntArray = new SparseIntArray();
            } else {
                mSparseIntArray.clear();
            }
            for (int i = 0; i < linkCompanyData.size(); i++) {
                if (shieldAddAdapter.isSelectItem(linkCompanyData.get(i))) {
                    mSparseIntArray.append(i, i);
                }
            }

            updateHeadTips();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shield_com_add_input_delete:
                // Clearing the text fires afterTextChanged, which disables the search button. With
                // the text empty, toggleNoDataAndList then hides both the list view and the empty
                // view.
                mEtComStr.getEditableText().clear();
                shieldAddAdapter.setNewData(null);
                updateHeadTips();
                break;
            case R.id.shield_com_add:
                addShieldCompany();
                break;
            case R.id.shield_com_add_input_search:
                searchShieldCom();
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    //添加屏蔽企业
    private void addShieldCompany() {
        List<ShieldItem> pickShieldData = shieldAddAdapter.getPickShieldData();
        if (pickShieldData != null && pickShieldData.size() > 0) {
            // The picked items are sent as one fastjson array string. Nothing is sent when there
            // are no picks.
            String s = JSONArray.toJSONString(pickShieldData);
            mPresenter.addShieldCompany(s);
        }
    }

    @Override
    public void addShieldCallBack() {
        // RESULT_OK is what makes ShieldComActivity reload its list.
        setResult(RESULT_OK);
        finish();
    }

    private void toggleNoDataAndList() {
        List<ShieldItem> linkCompanyData = mPresenter.getLinkCompanyData();
        // Empty text hides both views. Otherwise the presenter's results choose between the list
        // view and the empty view.
        if (TextUtils.isEmpty(mEtComStr.getEditableText().toString().trim())) {
            mViewShieldLayout.setVisibility(View.GONE);
            mViewShieldNoData.setVisibility(View.GONE);
        } else {
            if (linkCompanyData != null && linkCompanyData.size() > 0) {
                mViewShieldLayout.setVisibility(View.VISIBLE);
                mViewShieldNoData.setVisibility(View.GONE);
            } else {
                mViewShieldLayout.setVisibility(View.GONE);
                mViewShieldNoData.setVisibility(View.VISIBLE);
            }
        }
    }

}
