/*
 * Shows the chat message history of one mass id, with a person's avatar and user name next to the
 * logged-in company's avatar. A caller builds the launch extras with newBundle, and handleIntent
 * or onNewIntent copies them into fields. initView then builds the list adapter from those fields,
 * and initData creates an EaseChatHistoryPresenter for massId. The stored presenter is called on
 * each load-more request; its results come back through loadHistoryCallBack and
 * hasNoMoreDataCallBack.
 */
package net.sollavan.zhitong.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.notice.adapter.EaseChatHistoryAdapter;
import net.sollavan.zhitong.notice.contract.EaseChatHistoryContract;
import net.sollavan.zhitong.notice.presenter.EaseChatHistoryPresenter;
import net.sollavan.zhitong.util.SPUtils;

public class EaseChatHistoryActivity extends BaseActivity implements EaseChatHistoryContract.View {
    /**
     * The keys are shared by newBundle, handleIntent and onNewIntent, so renaming one requires all
     * three to match.
     */
    private static String BUNDLE_KEY_MASS_ID = "BUNDLE_KEY_MASS_ID";
    private static String BUNDLE_KEY_PER_AVATAR = "BUNDLE_KEY_PER_AVATAR";
    private static String BUNDLE_KEY_PER_USER_NAME = "BUNDLE_KEY_PER_USER_NAME";

    /**
     * Holds 0 when the extras lack the key, because Bundle.getInt defaults to 0.
     */
    private int massId;
    private String perAvatar;
    private String perUserName;
    private String comAvatar;
    private EaseChatHistoryContract.Presenter mPresenter;
    private EaseChatHistoryAdapter mAdapter;

    @BindView(R.id.head_title_content)
    TextView mTvHeadTitle;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ease_chat_history;
    }

    /**
     * Packs the three values under the same keys the activity later reads, so callers can pass
     * this bundle as the launch extras.
     */
    public static Bundle newBundle(int massId, String perAvatar, String perUserName) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_MASS_ID, massId);
        bundle.putString(BUNDLE_KEY_PER_AVATAR, perAvatar);
        bundle.putString(BUNDLE_KEY_PER_USER_NAME, perUserName);
        return bundle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            massId = extras.getInt(BUNDLE_KEY_MASS_ID);
            perAvatar = extras.getString(BUNDLE_KEY_PER_AVATAR);
            perUserName = extras.getString(BUNDLE_KEY_PER_USER_NAME);
            // initView must run before initData, so the new adapter is in place before the new
            // presenter can send results.
            initView();
            initData(extras);
        }
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        if (savedInstanceState != null) {
            massId = savedInstanceState.getInt(BUNDLE_KEY_MASS_ID);
            perAvatar = savedInstanceState.getString(BUNDLE_KEY_PER_AVATAR);
            perUserName = savedInstanceState.getString(BUNDLE_KEY_PER_USER_NAME);
        }
    }

    @Override
    public void setPresenter(EaseChatHistoryContract.Presenter presenter) {
        mPresenter = presenter;
        presenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new EaseChatHistoryPresenter(this, massId);
    }

    @Override
    public void initView() {
        // When no login result is stored, comAvatar stays null and the adapter receives null for
        // the company avatar.
        if (SPUtils.getInstance().getLoginResultCom() != null) {
            comAvatar = SPUtils.getInstance().getLoginResultCom().getPhotoUrl();
        }
        mTvHeadTitle.setText("聊天历史");
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new EaseChatHistoryAdapter(comAvatar, perAvatar, perUserName);
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Each time the list scrolls near its end, the presenter is asked for further history; the
        // data arrives through the two callbacks below.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getComChatMsgMassHistory();
            }
        }, mRecyclerView);
    }


    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.head_title_back) {
            EaseChatHistoryActivity.this.finish();
        }
    }

    @Override
    public void loadHistoryCallBack(List<ChatMsgItem> list) {
        mAdapter.setNewData(list);
    }


    @Override
    public void hasNoMoreDataCallBack() {
        // The adapter exists only after initView, so a callback arriving earlier is ignored
        // instead of throwing.
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }
}
