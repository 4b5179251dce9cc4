package com.talvoto.zhitong.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.common.Common;
import com.talvoto.zhitong.data.result.RecentMsgResult;
import com.talvoto.zhitong.im.adapter.EaseSyncConversationAdapter;
import com.talvoto.zhitong.im.data.ChatMsgItem;
import com.talvoto.zhitong.im.data.SyncConversationItem;
import com.talvoto.zhitong.im.ui.EaseChatActivity;
import com.talvoto.zhitong.notice.contract.ComConversationContract;
import com.talvoto.zhitong.notice.presenter.ComConversationPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 公司消息列表页面
 */
public class ComConversationFragment extends BaseFragment implements ComConversationContract.View, ComNoticeUpdateListener {
    @BindView(R.id.index_com_recent_conversation)
    RecyclerView mRecyclerConversation;

    ComConversationContract.Presenter mPresenter;
    EaseSyncConversationAdapter mSyncConversationAdapter;

    TextView mComNoticeTipsTong, mTipsTongTitle, mTipsTongTime, mTipsTongMessage;

    public static ComConversationFragment newInstance() {
        Bundle args = new Bundle();
        ComConversationFragment fragment = new ComConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ComConversationPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerConversation.setLayoutManager(mLinearLayoutManager);
        mSyncConversationAdapter = new EaseSyncConversationAdapter();
        mSyncConversationAdapter.bindToRecyclerView(mRecyclerConversation);
        mSyncConversationAdapter.setOnChatItemClickListener(new EaseSyncConversationAdapter.ChatItemActionListener() {
            @Override
            public void onChatItemDelete(int pos, SyncConversationItem mItem) {
                showDeleteConfirmDialog(mItem, pos);
            }

            @Override
            public void onCancelTopItem(int pos, SyncConversationItem mItem, boolean isTop) {
                mPresenter.topComConversation(mItem.getConversationId(), isTop, pos);
            }

            @Override
            public void OnInvalidMsgClean() {

            }

            @Override
            public void onEaseSyncItemClick(int pos, SyncConversationItem mItemData) {
                ActivityUtil.startActivity(EaseChatActivity.newBundle(mItemData), EaseChatActivity.class);
            }
        });
        mSyncConversationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadComConversationList();
            }
        }, mRecyclerConversation);

        //消息监听
        try {
            EMChatManager chatManager = EMClient.getInstance().chatManager();
            chatManager.addConversationListener(conversationListener);
            chatManager.addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //系统消息头部
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_sys_message, null);
        mSyncConversationAdapter.addHeaderView(inflate);
        mComNoticeTipsTong = (TextView) inflate.findViewById(R.id.ease_chat_item_unRead);
        mTipsTongTitle = (TextView) inflate.findViewById(R.id.ease_chat_item_userName);
        mTipsTongTime = (TextView) inflate.findViewById(R.id.ease_chat_item_time);
        mTipsTongMessage = (TextView) inflate.findViewById(R.id.ease_chat_item_content);
        mTipsTongTitle.setText("通通");
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextToTongPage();
            }
        });

        //添加广播接收
        getContext().registerReceiver(mActionReceiver, new IntentFilter() {
            {
                addAction("BUNDLE_ACTION_REFRESH_SORT");
                addAction("BUNDLE_ACTION_REFRESH_CONVERSATION");
            }
        });

        //注册通知观察者
        Common.getNotionObservable().addObserver(notionObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.bindPresenter();
            mPresenter.getComConversationList();
        }
        mSyncConversationAdapter.sortConversationList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_com;
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(mActionReceiver);
        Common.getNotionObservable().deleteObserver(notionObserver);
        super.onDestroy();
        EMChatManager mEMChatManager = EMClient.getInstance().chatManager();
        if (mEMChatManager != null) {
            mEMChatManager.removeConversationListener(conversationListener);
            mEMChatManager.removeMessageListener(messageListener);
        }
    }


    private void showDeleteConfirmDialog(SyncConversationItem mItem, int pos) {
        new SimpleDialog.Builder(getContext()).title("确定删除对话吗")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mPresenter.deleteConversation(mItem.getConversationId(), pos);
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    private final Observer notionObserver = (Observable observable, Object data) -> {
        mPresenter.getComConversationList();
    };

    /**
     * im消息监听
     */

    protected EMConversationListener conversationListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            mPresenter.getComConversationList();
        }
    };

    protected EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> emMessages) {
            mPresenter.getComConversationList();
            loadComNoticeCountCallBack();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> emMessages) {
            //透传消息（扩展消息）
            //收到透传消息
            mPresenter.getComConversationList();
            loadComNoticeCountCallBack();
        }

        @Override
        public void onMessageRead(List<EMMessage> emMessages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> emMessages) {
            //收到消息送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> emMessages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    public void loadComNoticeCountCallBack() {
    }

    @Override
    public void onSawMineNoticeUpdate() {

    }

    @Override
    public void onSawMinePosUpdate(int posPos) {
    }

    @Override
    public void onSysNoticeUpdate(int sysMsg) {
        if (sysMsg > 0) {
            mComNoticeTipsTong.setVisibility(View.VISIBLE);
        } else {
            mComNoticeTipsTong.setVisibility(View.GONE);
        }
    }

    /**
     * 更新会话置顶状态并重新排序
     *
     * @param isTop
     * @param conversationId
     */
    private void queryItemAndRefresh(boolean isTop, String conversationId) {
        if (TextUtils.isEmpty(conversationId) || mSyncConversationAdapter.getData().size() <= 0) return;
        for (SyncConversationItem model : mSyncConversationAdapter.getData()) {
            if (model.getConversationId().equals(conversationId)) {
                model.setTopFlag(isTop);
                mSyncConversationAdapter.sortConversationList();
                break;
            }
        }
    }

    private BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BUNDLE_ACTION_REFRESH_SORT")) {
                //跟新会话位置
                boolean isTop = intent.getBooleanExtra("BUNDLE_ACTION_IS_TOP", false);
                String conversationId = intent.getStringExtra("BUNDLE_ACTION_CONVERSATION_ID");
                queryItemAndRefresh(isTop, conversationId);
            } else {
                String mComConversationId = intent.getStringExtra("BUNDLE_KEY_USER_ID");
                if (!TextUtils.isEmpty(mComConversationId)) {
                    if (!isHasChatHistory(mComConversationId)) {
                        mPresenter.getComConversationList();
                    }
                }
            }
        }
    };

    //---------------- 该用户是否已经建立了聊天记录----------------
    private boolean isHasChatHistory(String mUserId) {
        String mVersionId;
        if (mSyncConversationAdapter == null || mSyncConversationAdapter.getData().size() <= 0) return false;
        List<SyncConversationItem> data = mSyncConversationAdapter.getData();
        boolean userViewChangedFlag = SPUtils.getInstance().getVersionTypeIsCom();
        for (SyncConversationItem model : data) {
            if (userViewChangedFlag) {
                mVersionId = "per_" + model.getPerUserId();
                if (mVersionId.equals(mUserId)) {
                    return true;
                }
            } else {
                mVersionId = "com_" + model.getComUserId();
                if (mVersionId.equals(mUserId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 网络关联会话数据
     *
     * @param conversationList
     */
    @Override
    public void loadConversationCallBack(List<SyncConversationItem> conversationList) {
        mSyncConversationAdapter.setNewData(conversationList);
    }

    @Override
    public void topConversationCallBack(String conversationId, int pos, boolean isTop) {
        showToastTips(isTop ? "置顶成功" : "取消置顶成功");
        SyncConversationItem indexConversationList = mSyncConversationAdapter.getData().get(pos);
        indexConversationList.setTopFlag(isTop);
        mSyncConversationAdapter.sortConversationList();
    }

    @Override
    public void deleteConversationCallBack(String conversationId, int pos) {
        String perUserId = mSyncConversationAdapter.getData().get(pos).getPerUserId();
        String comUserId = mSyncConversationAdapter.getData().get(pos).getComUserId();
        //删除数据，通知UI更新
        mSyncConversationAdapter.getData().remove(pos);
        mSyncConversationAdapter.notifyItemRemoved(pos + 1);
        mSyncConversationAdapter.judgeLockDrag();
        //参数isDeleteMessages是都要删除会话内的历史消息
        //删除此会话
        removeLocalConversation(perUserId, comUserId);

        Hawk.delete(conversationId);
    }

    private void removeLocalConversation(String perId, String comId) {
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (chatManager != null) {
            try {
                //删除环信对话
                String mChatId;
                if (SPUtils.getInstance().getVersionTypeIsCom()) {
                    mChatId = "per_" + perId;
                } else {
                    mChatId = "com_" + comId;
                }
                EMClient.getInstance().chatManager().deleteConversation(mChatId, true);
            } catch (Exception e) {
                LogUtil.e("delete conversation error" + e.getMessage());
            }
        }
    }

    /**
     * 打开聊天页面并带入历史消息
     *
     * @param conversationItem
     * @param chatMsgItems
     */
    @Override
    public void loadChatHistoryCallBack(SyncConversationItem conversationItem, List<ChatMsgItem> chatMsgItems) {
        ActivityUtil.startActivity(EaseChatActivity.newBundle(conversationItem, (ArrayList<ChatMsgItem>) chatMsgItems), EaseChatActivity.class);
    }

    /**
     * 加载网络聊天记录，为空
     */
    @Override
    public void loadMoreHasNoDataCallBack() {
        if (mSyncConversationAdapter != null) {
            mSyncConversationAdapter.setEnableLoadMore(false);
        }
    }


    @Override
    public void updateRecentMsg(RecentMsgResult recentMsgResult) {
        if (recentMsgResult.getSiteMessage() != null) {
            RecentMsgResult.SiteMsgResult siteMsgModel = recentMsgResult.getSiteMessage();
            mTipsTongTime.setVisibility(siteMsgModel.getCreateDate() == 0 ? View.GONE : View.VISIBLE);
            mTipsTongTime.setText(TimeUtils.getFriendlyTimeSpanUpdate(siteMsgModel.getCreateDate()));
            mTipsTongMessage.setText(!TextUtils.isEmpty(siteMsgModel.getTitle()) ? siteMsgModel.getTitle() : "暂无新消息");
        }
    }

    @Override
    public void setPresenter(ComConversationContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.getComConversationList();
    }

    /**
     * 跳转通通消息页面
     */
    public void nextToTongPage() {
        mComNoticeTipsTong.setVisibility(View.GONE);
        ActivityUtil.startActivity(TongNoticeActivity.class);
    }
}
