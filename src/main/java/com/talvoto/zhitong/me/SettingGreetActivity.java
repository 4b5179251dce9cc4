/*
 * A screen listing greeting phrases in a vertical RecyclerView. The presenter created in initData
 * attaches through setPresenter and supplies the list through initGreetData. Tapping an item sends
 * that item's id to the presenter. Only when updateGreetSuccess reports back is the id marked as
 * checked and the list redrawn.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.GreetItem;
import com.talvoto.zhitong.me.adapter.GreetAdapter;
import com.talvoto.zhitong.me.contract.SettingGreetContract;
import com.talvoto.zhitong.me.presenter.SettingGreetPresenter;
import com.talvoto.zhitong.widget.wheel.data.source.GreetList;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SettingGreetActivity extends BaseActivity implements SettingGreetContract.View {
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.rv_greet_list)
    RecyclerView mRecyclerView;
    private GreetAdapter mGreetAdapter;
    /**
     * This is set only through setPresenter. The item click listener dereferences it.
     */
    private SettingGreetContract.Presenter mPresenter;

    @Override
    public void setPresenter(SettingGreetContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new SettingGreetPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("打招呼语");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mGreetAdapter = new GreetAdapter();
        // Binding through the adapter gives it the RecyclerView and also sets it as that view's
        // adapter.
        mGreetAdapter.bindToRecyclerView(mRecyclerView);
        mGreetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter by the clicked position and cast to
                // GreetItem.
                GreetItem item = (GreetItem) adapter.getItem(position);
                // The checked mark is not changed at this point. It changes only once the
                // presenter calls updateGreetSuccess.
                mPresenter.updateGreet(item.getId());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_greet;
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.head_title_back) {
            onBackPressed();
        }
    }

    @Override
    public void initGreetData(GreetList greetList) {
        // This replaces the adapter's whole data set with the presenter's list.
        mGreetAdapter.setNewData(greetList.getGreetList());
    }

    @Override
    public void updateGreetSuccess(int greetId) {
        mGreetAdapter.setChecked(greetId);
        // Every row is redrawn, so each visible item is rebound against the newly checked id.
        mGreetAdapter.notifyDataSetChanged();
    }
}
