/*
 * Lets the user choose one greeting phrase from a list and sends the choice to a presenter. The
 * presenter fills the list through updateGreetList and reports the current choice through
 * setGreetId. Tapping a row replaces the selection with that row's id, redraws the list and sends
 * the id to the server. initView also stores a timestamp 15 days ahead in SPUtils each time the
 * screen is built.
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
import com.talvoto.zhitong.data.request.GreetReq;
import com.talvoto.zhitong.me.adapter.SettingSayHiAdapter;
import com.talvoto.zhitong.me.contract.SettingSayHiContract;
import com.talvoto.zhitong.me.presenter.SettingSayHiPresenter;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.wheel.data.source.GreetData;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SettingSayHiActivity extends BaseActivity implements SettingSayHiContract.View {


    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private SettingSayHiAdapter mAdapter;

    private SettingSayHiContract.Presenter mPresenter;
    /**
     * Ids of the selected greetings, created on first use. An item click clears it before adding,
     * so it then holds one id. setGreetId adds to it without clearing.
     */
    private List<Integer> selsetedList;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here. mPresenter is set only when setPresenter is called.
        new SettingSayHiPresenter(this);
    }

    @Override
    public void initView() {

        mTextViewTitle.setText("打招呼语");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new SettingSayHiAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // This layout shows while the adapter has no rows, which lasts until updateGreetList
        // supplies data.
        mAdapter.setEmptyView(R.layout.layout_status_load);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row with id 7 leaves the selection as [7], redraws every row so the
                // old mark goes away, and sends "7" to the presenter.
                ItemData item = mAdapter.getItem(position);
                if (selsetedList == null) {
                    selsetedList = Lists.newArrayList();
                }
                selsetedList.clear();
                selsetedList.add(item.getId());
                mAdapter.setSelsetedList(selsetedList);
                mAdapter.notifyDataSetChanged();
                // 调用 打招呼语设置接口
                mPresenter.updateChatGreet(String.valueOf(item.getId()));
            }
        });
        //标记打招呼语时间
        Calendar instance = Calendar.getInstance();
        // The current time plus 15 days, in milliseconds. Calendar.add handles month rollover, so
        // the 20th of a 30-day month gives the 5th of the next month.
        instance.setTime(new Date());
        instance.add(Calendar.DAY_OF_MONTH, 15);
        SPUtils.getInstance().setSayHi(instance.getTimeInMillis());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_say_hi;
    }

    @Override
    public void setPresenter(SettingSayHiContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs only after mPresenter is stored, so anything it triggers can already
        // use the field.
        mPresenter.bindPresenter();
    }

    @OnClick({R.id.head_title_back})
    public void onViewClicked(View view) {
        // Only the back button is routed here, by the binding class.
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void setGreetId(GreetReq id) {
        // Unlike an item click, this path does not clear the selection and does not ask the
        // adapter to redraw.
        if (selsetedList == null) {
            selsetedList = Lists.newArrayList();
        }
        selsetedList.add(id.getGreetId());
        mAdapter.setSelsetedList(selsetedList);
    }

    @Override
    public void updateGreetList(GreetData greetData) {
        // Replaces every row with the presenter's list. Non-empty data hides the empty view set in
        // initView.
        mAdapter.setNewData(greetData.getGreetList());
    }
}
