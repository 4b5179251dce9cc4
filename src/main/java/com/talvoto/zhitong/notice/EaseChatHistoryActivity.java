/*
 * Shows the chat message history for one mass id. The company user's avatar comes from the stored
 * login data, and the person's avatar and name come from the intent. handleIntent reads the three
 * arguments on first launch, and onNewIntent reads them again when the activity is reused and
 * rebuilds the list and presenter. The presenter is created for massId and delivers pages through
 * loadHistoryCallBack, then signals the end through hasNoMoreDataCallBack.
 */
package com.talvoto.zhitong.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.im.data.ChatMsgItem;
import com.talvoto.zhitong.notice.adapter.EaseChatHistoryAdapter;
import com.talvoto.zhitong.notice.contract.EaseChatHistoryContract;
import com.talvoto.zhitong.notice.presenter.EaseChatHistoryPresenter;
import com.talvoto.zhitong.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class EaseChatHistoryActivity extends BaseActivity implements EaseChatHistoryContract.View{

    /**
     * Bundle keys written by newBundle and read back in handleIntent and onNewIntent.
     */
    private static String BUNDLE_KEY_MASS_ID = "BUNDLE_KEY_MASS_ID";
    private static String BUNDLE_KEY_PER_AVATAR = "BUNDLE_KEY_PER_AVATAR";
    private static String BUNDLE_KEY_PER_USER_NAME = "BUNDLE_KEY_PER_USER_NAME";
    private int massId;
    private String perAvatar;
    private String perUserName;
    private String comAvatar;
    @BindView(R.id.head_title_content)
    TextView mTvHeadTitle;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    private EaseChatHistoryAdapter mAdapter;
    private EaseChatHistoryContract.Presenter mPresenter;

    /**
     * Builds the extras this activity expects. Callers pass the result to the activity launch.
     */
    public static Bundle newBundle(int massId, String perAvatar, String perUserName) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_MASS_ID, massId);
        bundle.putString(BUNDLE_KEY_PER_AVATAR, perAvatar);
        bundle.putString(BUNDLE_KEY_PER_USER_NAME, perUserName);
        return bundle;
    }

    /**
     * The fields are replaced, then the list and the presenter are built again for the new massId.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            massId = bundle.getInt(BUNDLE_KEY_MASS_ID);
            perAvatar = bundle.getString(BUNDLE_KEY_PER_AVATAR);
            perUserName = bundle.getString(BUNDLE_KEY_PER_USER_NAME);
            // initView runs first so a fresh adapter for the new person exists before the new
            // presenter can report any data.
            initView();
            initData(bundle);
        }
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            massId = bundle.getInt(BUNDLE_KEY_MASS_ID);
            perAvatar = bundle.getString(BUNDLE_KEY_PER_AVATAR);
            perUserName = bundle.getString(BUNDLE_KEY_PER_USER_NAME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ease_chat_history;
    }

    @Override
    public void setPresenter(EaseChatHistoryContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new EaseChatHistoryPresenter(this, massId);
    }


    @Override
    public void initView() {

        // Without a stored company login result, comAvatar stays unchanged and may be null when
        // the adapter is built.
        if (SPUtils.getInstance().getLoginResultCom() != null) {
            comAvatar = SPUtils.getInstance().getLoginResultCom().getPhotoUrl();
        }

        mTvHeadTitle.setText("聊天历史");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new EaseChatHistoryAdapter(comAvatar,perAvatar,perUserName);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request asks the presenter for the next slice of the history.
                mPresenter.getComChatMsgMassHistory();
            }
        }, mRecyclerView);
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.head_title_back) {
            finish();
        }
    }

    @Override
    public void loadHistoryCallBack(List<ChatMsgItem> items) {
        // Replaces the adapter's rows with items instead of appending them.
        mAdapter.setNewData(items);
    }

    @Override
    public void hasNoMoreDataCallBack() {
        // The adapter is checked in case this arrives before initView has built it.
        if (mAdapter != null)
            mAdapter.loadMoreEnd();
    }
}
