/*
 * Shows the user's blocked companies, up to a limit of 10, with a count line and a title that give
 * the total. The presenter owns the list data. It calls updatePickResultData after a load and
 * updateDeleteCallBack after a delete, and each rebuilds the texts and switches between the list
 * view and the empty view. The add button opens ShieldComAddActivity for a result, and any
 * RESULT_OK return makes the presenter load the list again.
 */
package com.talvoto.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ShieldItem;
import com.talvoto.zhitong.me.adapter.ShieldListAdapter;
import com.talvoto.zhitong.me.contract.ShieldCompanyContract;
import com.talvoto.zhitong.me.presenter.ShieldPresenter;
import com.talvoto.zhitong.util.ActivityUtil;

public class ShieldComActivity extends BaseActivity implements ShieldCompanyContract.ListView {

    private RecyclerView mRecyclerView;
    private ShieldListAdapter shieldListAdapter;

    /**
     * Set only in setPresenter, which the presenter created in initData is expected to call.
     */
    private ShieldCompanyContract.Presenter mPresenter;

    private TextView mTextViewAddCom;       //添加公司按钮
    private TextView mTextViewCountTips;
    private TextView mTextViewTit;

    private View mViewList;
    private View mViewNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_com;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ShieldPresenter(this);
    }

    @Override
    public void initView() {
        TextView titleName = findViewById(R.id.head_title_content);
        ImageButton ibtnBack = findViewById(R.id.head_title_back);
        mTextViewAddCom = findViewById(R.id.shield_com_add_layout);
        mRecyclerView = findViewById(R.id.shield_com_recycleView);
        mTextViewCountTips = findViewById(R.id.shield_com_count_tips);
        mTextViewTit = findViewById(R.id.shield_com_tit);
        mViewList = findViewById(R.id.shield_com_list);
        mViewNoData = findViewById(R.id.shield_no_data);

        shieldListAdapter = new ShieldListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(shieldListAdapter);

        //添加按钮监听
        mTextViewAddCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the rows on screen. The presenter's current list
                // goes to the add screen, so that screen can tell which companies are already
                // blocked. With 10 rows, only the toast appears.
                if (shieldListAdapter.getData().size() < 10) {
                    Bundle bundle = ShieldComAddActivity.newBundle(mPresenter.getShieldListData());
                    ActivityUtil.startActivityForResult(ShieldComActivity.this, bundle, 1,
                            ShieldComAddActivity.class);
                } else {
                    showToastTips("只能屏蔽10家企业");
                }
            }
        });

        titleName.setText("屏蔽企业名单");
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShieldComActivity.this.onBackPressed();
            }
        });

        // The row stays until the presenter confirms through updateDeleteCallBack with the same
        // position.
        shieldListAdapter.setOnShieldDeleteListener(new ShieldListAdapter.OnShieldDeleteListener() {
            @Override
            public void onDeleteShieldCom(int pos, String id) {
                mPresenter.deleteShieldCompany(pos, id);
            }
        });
    }

    @Override
    public void setPresenter(ShieldCompanyContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updatePickResultData() {
        // Both texts are computed after the new data is set. For example, 3 rows gives a total of
        // 3 in the title and 7 remaining in the tips.
        shieldListAdapter.setNewData(mPresenter.getShieldListData());
        mTextViewCountTips.setText(getShieldComCountTips());
        mTextViewTit.setText(String.format("已屏蔽公司（共%d个）", shieldListAdapter.getData().size()));

        toggleNoDataAndList();
    }

    @Override
    public void updateDeleteCallBack(int pos) {
        // The item is removed by object, then the same position is reported for the removal
        // animation. This relies on pos still matching the adapter index from the time the delete
        // was tapped.
        ShieldItem shieldItem = shieldListAdapter.getData().get(pos);
        shieldListAdapter.getData().remove(shieldItem);
        shieldListAdapter.notifyItemRemoved(pos);

        mTextViewCountTips.setText(getShieldComCountTips());
        mTextViewTit.setText(String.format("已屏蔽公司（共%d个）", shieldListAdapter.getData().size()));

        toggleNoDataAndList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK triggers a reload. A cancelled return
        // leaves the list as it is.
        if (resultCode == RESULT_OK) {
            mPresenter.getShieldComList();
        }
    }

    // 剩余可屏蔽数量提示，数字部分高亮
    private CharSequence getShieldComCountTips() {
        // The remaining count is 10 minus the rows shown. With 7 rows, the text ends in "3家" and
        // the span covers only the "3".
        int size = 10 - shieldListAdapter.getData().size();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("共可屏蔽10家企业，目前还可屏蔽");
        int nStart = spannableStringBuilder.length();
        spannableStringBuilder.append(String.format("%d家", size));
        // The span ends at nStart plus the number of digits, so only the number gets the color.
        // With 2 rows the remaining count is 8, which covers one character, and with 0 rows it is
        // 10, which covers two.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color))
                , nStart, nStart + String.valueOf(size).length(),
                SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void toggleNoDataAndList() {
        // When the rows are empty, the list is hidden and the empty view is shown.
        if (shieldListAdapter.getData().size() > 0) {
            mViewList.setVisibility(View.VISIBLE);
            mViewNoData.setVisibility(View.GONE);
        } else {
            mViewList.setVisibility(View.GONE);
            mViewNoData.setVisibility(View.VISIBLE);
        }
    }


}
