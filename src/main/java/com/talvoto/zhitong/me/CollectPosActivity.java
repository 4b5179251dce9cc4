/*
 * Lists the positions the user marked as interesting and starts chats about them. The adapter
 * pages through CollectPresenter's data and opens a position's detail screen when its status is
 * not 0. An item's collect action stores that item in currentJobItem and asks the presenter for
 * the company's chat users. chatComUsersCallBack passes each returned user to
 * EaseUtil.straightTalk and hands chat ids back to the presenter, and updateChatParamsCallBack
 * opens the chat screen with the ids it receives; getContactHrCallBack instead lets the user pick
 * one HR contact first.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.ChatComUsersItem;
import com.talvoto.zhitong.data.result.ChatPosition;
import com.talvoto.zhitong.data.result.CollectPosItem;
import com.talvoto.zhitong.data.result.ComContactHr;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.im.ui.EasePerChatActivity;
import com.talvoto.zhitong.im.widget.EasePickHRDialog;
import com.talvoto.zhitong.login.IndexActivity;
import com.talvoto.zhitong.me.adapter.CollectPosAdapter;
import com.talvoto.zhitong.me.contract.CollectContract;
import com.talvoto.zhitong.me.presenter.CollectPresenter;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.EaseUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectPosActivity extends BaseActivity implements CollectContract.View, View.OnClickListener {

    private CollectContract.Presenter mPresenter;

    private RecyclerView mRecyclerView;

    private CollectPosAdapter mCollectPosAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new CollectPresenter(this);
    }

    @Override
    public void initView() {
        ImageButton back = findViewById(R.id.head_title_back);
        TextView mTextViewHeadTitle = findViewById(R.id.head_title_content);
        mTextViewHeadTitle.setText("感兴趣");

        mRecyclerView = findViewById(R.id.collect_pos_recycleView);



        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemAllSpaceDecorator());

        mCollectPosAdapter = new CollectPosAdapter();

        mCollectPosAdapter.bindToRecyclerView(mRecyclerView);

        // Items with posStatus 0 are ignored, so they can't open the detail screen; the detail
        // screen is keyed by posNum, not posId.
        mCollectPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectPosItem collectPosItem = (CollectPosItem) adapter.getData().get(position);
                if (collectPosItem != null && collectPosItem.getPosStatus()!=0) {
                    ActivityUtil.startActivity(JobItemDetailActivity.newBundle(collectPosItem.getPosNum()),
                            JobItemDetailActivity.class);
                }
            }
        });
        mCollectPosAdapter.setOnCollectListener(new CollectPosAdapter.CollectListener() {
            @Override
            public void onCollectChangeListener(int position, CollectPosItem posItem) {
                // Remembers the position so chatComUsersCallBack, which receives only the users,
                // knows which job the chat is about.
                currentJobItem = posItem;
                mPresenter.getChatComUsers(posItem.getPosId(), null, 1);
            }
        });
        // Loading layout shown until the first data callback, when configEmptyViewAndListener
        // replaces it.
        mCollectPosAdapter.setEmptyView(R.layout.layout_status_load);
        // The listener calls loadMoreCollectPosData each time the adapter asks for more rows;
        // loadMoreHasNoDataCallBack ends this with loadMoreEnd.
        mCollectPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreCollectPosData();
            }
        }, mRecyclerView);

        mCollectPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectPosItem collectPosItem = (CollectPosItem)adapter.getData().get(position);

                if (collectPosItem != null && collectPosItem.getPosStatus()!=0) {
                    ActivityUtil.startActivity(JobItemDetailActivity.newBundle(collectPosItem.getPosNum()),
                            JobItemDetailActivity.class);
                }

            }
        });

        back.setOnClickListener(this);
    }

    @Override
    public void setPresenter(CollectContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void updateCollectPosDta() {
        // The empty layout is configured before the data is set, so an empty result shows the
        // empty message instead of the loading layout.
        configEmptyViewAndListener();

        mCollectPosAdapter.setNewData(mPresenter.getCollectListData());
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        configEmptyViewAndListener();
        if (null != mCollectPosAdapter) {
            mCollectPosAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        configEmptyViewAndListener();
        if (null != mCollectPosAdapter) {
            mCollectPosAdapter.loadMoreComplete();
        }
    }


    /**
     * Replaces the empty view only while none is set or the loading layout is still in place, so
     * the see-more listener is attached once and later calls keep the existing empty layout. The
     * see-more button opens IndexActivity with newBundle(0).
     */
    private void configEmptyViewAndListener() {
        if (mCollectPosAdapter.getEmptyView() == null || mCollectPosAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            mCollectPosAdapter.setEmptyView(R.layout.layout_collect_pos_empty);
            View view = mCollectPosAdapter.getEmptyView().findViewById(R.id.collect_pos_empty_see_more);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(IndexActivity.newBundle(0), IndexActivity.class);

                }
            });
        }
    }


    /**
     * Position chosen by the last collect action: set there, read in chatComUsersCallBack and
     * cleared once the chat screen has been started.
     */
    private CollectPosItem currentJobItem;

    @Override
    public void updateChatParamsCallBack(CollectPosItem posItem, String chatUserId, String chatUserName) {
        // currentJobItem is cleared only when starting the chat screen succeeds; if it throws, the
        // error is printed and the stored position remains.
        try {
            ActivityUtil.startActivity(EasePerChatActivity.newBundle(chatUserId, chatUserName, posItem.getLogoUrl(), String.valueOf(posItem.getComId())), EasePerChatActivity.class);
            currentJobItem = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getContactHrCallBack(final CollectPosItem posItem, List<ComContactHr> comContactHrs) {
        // The cast requires the presenter to pass an ArrayList; any other List type fails here
        // with a ClassCastException.
        EasePickHRDialog easePickHRDialog = EasePickHRDialog.newInstance((ArrayList) comContactHrs);
        easePickHRDialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int position, ComContactHr comContactHr) {

                // Any exception, for example from a null stored login, is printed, and the pick
                // then does nothing more.
                try {
                    LoginResult login = SPUtils.getInstance().getLoginResult();

                    // Ids are built from the picked HR: comUserId 42 gives chat id "com_42", and
                    // with perUserId 7 the track id is "42_7"; the display name joins the HR
                    // nickname and the company name with a middle dot.
                    String chatUserId = "com_" + comContactHr.getComUserId();

                    String chatUserName = posItem.getComName();

                    String chatUserRealName = comContactHr.getNickName() + "·" + chatUserName;

                    String trackUserId = comContactHr.getComUserId() + "_" + login.getPerUserId();

                    String posId = String.valueOf(posItem.getPosId());

                    mPresenter.updateChatPosParams(posItem, trackUserId, posId, chatUserId, chatUserRealName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        easePickHRDialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    @Override
    public void chatComUsersCallBack(ChatComUsers chatComUsers) {
        // Every returned company user gets a straightTalk call and a params update; with no users,
        // or with currentJobItem null, nothing happens.
        for (int i = 0; i < chatComUsers.getComUserList().size(); i++) {
            ChatComUsersItem chatComUsersItem = chatComUsers.getComUserList().get(i);
            if (currentJobItem != null) {
                // ChatPosition takes posId and posNum as ints, so both strings must parse as
                // decimal integers.
                EaseUtil.straightTalk(chatComUsersItem, new ChatPosition(currentJobItem.getPosName(), Integer.parseInt(currentJobItem.getPosId()), Integer.parseInt(currentJobItem.getPosNum()), currentJobItem.getCreTime(), currentJobItem.getReqWorkYear(), currentJobItem.getReqDegree(), currentJobItem.getJobLocationStr(), currentJobItem.getSalaryStr(), currentJobItem.getPropertyStr()));

                // Ids are built the same way as in getContactHrCallBack, but the company name and
                // nickname come from the chat user entry rather than from the collected item.
                try {
                    LoginResult login = SPUtils.getInstance().getLoginResult();

                    String chatUserId = "com_" + chatComUsersItem.getComUserId();

                    String chatUserName = chatComUsersItem.getComName();

                    String chatUserRealName = chatComUsersItem.getNickname() + "·" + chatUserName;

                    String trackUserId = chatComUsersItem.getComUserId() + "_" + login.getPerUserId();

                    String posId = String.valueOf(currentJobItem.getPosId());

                    mPresenter.updateChatPosParams(currentJobItem, trackUserId, posId, chatUserId, chatUserRealName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


}
