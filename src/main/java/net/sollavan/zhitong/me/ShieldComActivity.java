/*
 * Shows the companies the user has shielded, up to twenty, with a count label and an empty-state
 * view. The presenter created in initData and bound in setPresenter owns the list.
 * updatePickResultData copies that list into the adapter. A row's delete request goes to the
 * presenter and comes back through updateDeleteCallBack. Adding happens in ShieldComAddActivity,
 * and a RESULT_OK from it triggers a reload. After every change, the count label and the switch
 * between list and empty view are recomputed from the adapter's data.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ShieldItem;
import net.sollavan.zhitong.me.adapter.ShieldListAdapter;
import net.sollavan.zhitong.me.contract.ShieldCompanyContract;
import net.sollavan.zhitong.me.presenter.ShieldPresenter;
import net.sollavan.zhitong.util.ActivityUtil;

public class ShieldComActivity extends BaseActivity implements ShieldCompanyContract.ListView {

    private TextView mTextViewAddCom;
    private RecyclerView mRecyclerView;
    private ShieldCompanyContract.Presenter mPresenter;
    private ShieldListAdapter shieldListAdapter;
    private TextView mTextViewCountTips;
    private View mViewNoData;
    private View mViewList;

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
        TextView textViewTitle = findViewById(R.id.head_title_content);
        ImageButton imageButtonBack = findViewById(R.id.head_title_back);
        mTextViewAddCom = findViewById(R.id.shield_com_add_layout);
        mRecyclerView = findViewById(R.id.shield_com_recycleView);
        mTextViewCountTips = findViewById(R.id.shield_com_count_tips);
        mViewList = findViewById(R.id.shield_com_list);
        mViewNoData = findViewById(R.id.shield_no_data);

        shieldListAdapter = new ShieldListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(shieldListAdapter);

        mTextViewAddCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the rows shown. With 19 rows, the add screen opens
                // with the presenter's current list under request code 1. With 20 rows, a toast is
                // shown instead.
                if (shieldListAdapter.getData().size() < 20) {
                    ActivityUtil.startActivityForResult(ShieldComActivity.this, ShieldComAddActivity.newBundle(mPresenter.getShieldListData()), 1, ShieldComAddActivity.class);
                } else {
                    showToastTips("只能屏蔽20家企业");
                }
            }
        });
        textViewTitle.setText("");
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shieldListAdapter.setOnShieldDeleteListener(new ShieldListAdapter.OnShieldDeleteListener() {
            @Override
            public void onDeleteShieldCom(int position, String companyId) {
                // Deletion is not applied here. The row stays until the presenter calls
                // updateDeleteCallBack with the same position.
                mPresenter.deleteShieldCompany(position, companyId);
            }
        });
    }

    @Override
    public void setPresenter(ShieldCompanyContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updatePickResultData() {
        shieldListAdapter.setNewData(mPresenter.getShieldListData());
        mTextViewCountTips.setText(getShieldComCountTips());
        toggleNoDataAndList();
    }

    @Override
    public void updateDeleteCallBack(int position) {
        // position must still index the adapter's data, or get throws. The item at that position
        // is removed and only that row is animated out.
        ShieldItem item = shieldListAdapter.getData().get(position);
        shieldListAdapter.getData().remove(item);
        shieldListAdapter.notifyItemRemoved(position);
        mTextViewCountTips.setText(getShieldComCountTips());
        toggleNoDataAndList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result of RESULT_OK refetches the list through the
        // presenter.
        if (resultCode == RESULT_OK) {
            mPresenter.getShieldComList();
        }
    }

    private CharSequence getShieldComCountTips() {
        int size = shieldListAdapter.getData().size();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The builder is new, so start is 0 and only the leading count is coloured. For example, 7
        // rows give "7/20" with the span over [0, 1), and 12 rows give "12/20" over [0, 2).
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(String.format("%d/20", size));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_per_primary)), start, start + String.valueOf(size).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void toggleNoDataAndList() {
        // Exactly one of the list and the empty view is visible. Zero rows shows the empty view.
        if (shieldListAdapter.getData().size() > 0) {
            mViewList.setVisibility(View.VISIBLE);
            mViewNoData.setVisibility(View.GONE);
        } else {
            mViewList.setVisibility(View.GONE);
            mViewNoData.setVisibility(View.VISIBLE);
        }
    }
}
