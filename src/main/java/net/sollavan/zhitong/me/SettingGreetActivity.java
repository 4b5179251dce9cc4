/*
 * Shows a vertical list of greeting phrases and lets the user pick one. The presenter created in
 * initData is handed back through setPresenter, which binds it. It then supplies the list through
 * initGreetData and confirms a choice through updateGreetSuccess. A tap on a row only asks the
 * presenter to update. The adapter's checked mark moves only when success is reported, and then
 * the whole list is redrawn.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.GreetItem;
import net.sollavan.zhitong.me.adapter.GreetAdapter;
import net.sollavan.zhitong.me.contract.SettingGreetContract;
import net.sollavan.zhitong.me.presenter.SettingGreetPresenter;
import net.sollavan.zhitong.widget.wheel.data.source.GreetList;

public class SettingGreetActivity extends BaseActivity implements SettingGreetContract.View {


    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.rv_greet_list)
    RecyclerView mRecyclerView;
    private GreetAdapter mGreetAdapter;
    private SettingGreetContract.Presenter mPresenter;

    @Override
    public void setPresenter(SettingGreetContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here. mPresenter stays null until setPresenter is called
        // with it, and the item click handler depends on that.
        new SettingGreetPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("打招呼语");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mGreetAdapter = new GreetAdapter();
        mGreetAdapter.bindToRecyclerView(mRecyclerView);
        mGreetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a GreetItem, and only its id is passed to
                // the presenter.
                GreetItem item = (GreetItem) adapter.getItem(position);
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
    public void initGreetData(GreetList result) {
        // Replaces the adapter's rows with the result's list, dropping any earlier rows.
        mGreetAdapter.setNewData(result.getGreetList());
    }

    @Override
    public void updateGreetSuccess(int greetId) {
        // setChecked alone requests no redraw, so notifyDataSetChanged refreshes every row to
        // clear the old mark and draw the new one.
        mGreetAdapter.setChecked(greetId);
        mGreetAdapter.notifyDataSetChanged();
    }
}
