/*
 * Shows the company side's list of chat conversations in a RecyclerView, with a fixed "通通" notice
 * row as its header, and keeps it current as IM traffic arrives. Rows come from the presenter
 * through the contract callbacks (loadConversationCallBack, topConversationCallBack,
 * deleteConversationCallBack). Live changes arrive from several sources: the IM message listener,
 * two app broadcasts and a shared Observable. All of these funnel into updateConversation, which
 * posts to a main-looper Handler that either shows a "new messages" banner or reloads the list.
 * The Handler is built in initData, so updateConversation needs initData to have run first. Every
 * listener, receiver and observer registered in initView is removed again in onDestroy.
 */
package net.sollavan.zhitong.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.result.RecentMsgResult;
import net.sollavan.zhitong.im.adapter.EaseSyncConversationAdapter;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.notice.contract.ComConversationContract;
import net.sollavan.zhitong.notice.presenter.ComConversationPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 企业聊天列表界面
 */
public class ComConversationFragment extends BaseFragment implements
        ComConversationContract.View,ComNoticeUpdateListener {

    /**
     * Banner bound by the generated view binding. It is shown while the user is scrolled away from
     * the top and new messages arrive, and hidden again when it is tapped, when the list returns
     * to the top or when every pending sender has been opened.
     */
    @BindView(R.id.index_com_refresh_conversation)
    LinearLayout mRefreshConversation;

    @BindView(R.id.index_com_recent_conversation)
    RecyclerView mRecyclerConversation;

    /**
     * initData creates the presenter but keeps no reference to it, so this stays null until
     * setPresenter is called; onResume checks for that case.
     */
    ComConversationContract.Presenter mPresenter;
    EaseSyncConversationAdapter mSyncConversationAdapter;

    /**
     * Passes an empty argument Bundle, so the fragment reads no arguments.
     */
    public static ComConversationFragment newInstance() {
        Bundle args = new Bundle();
        ComConversationFragment fragment = new ComConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_com;
    }

    /**
     * Stores the presenter and at once requests the first page, so the list starts loading as soon
     * as a presenter is attached.
     */
    @Override
    public void setPresenter(ComConversationContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.getComConversationList();
    }

    /**
     * 同通提醒
     */
    TextView mComNoticeTipsTong;


    /**
     * Tong header view
     */
    TextView mTipsTongTitle;
    /**
     * Time and preview text of the header row, filled by updateRecentMsg.
     */
    TextView mTipsTongTime;
    TextView mTipsTongMessage;

    /**
     * Kept in fields so onDestroy can remove the same instances it registered.
     */
    protected EMConversationListener conversationListener;
    protected EMMessageListener messageListener;

    /**
     * Handler message codes: 0 shows the banner, 1 reloads the list and 2 hides the banner.
     */
    private static final int HANDLER_MSG_WHAT_SHOW_REFRESH = 0;
    private static final int HANDLER_MSG_WHAT_REFRESH_LIST = 1;
    private static final int HANDLER_MSG_WHAT_HIDE_REFRESH = 2;
    /**
     * Set by the scroll listener: true when the first visible position is past 0, which is the
     * header row. It decides whether new traffic shows the banner or reloads at once.
     */
    private boolean isShowRefreshTips = false;
    /**
     * Bound to the main looper so IM callbacks can change views only by posting here.
     */
    private Handler mHandler;

    /**
     * Chat ids of senders whose new messages have not been opened yet. IM callbacks add to it and
     * item clicks remove from it, so every access synchronizes on the list itself. When it becomes
     * empty after a click, the banner is hidden.
     */
    private List<String> unreadPerUserIdList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        new ComConversationPresenter(this);

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLER_MSG_WHAT_SHOW_REFRESH:
                        // The visibility checks make repeated show or hide messages harmless.
                        if (mRefreshConversation.getVisibility() == View.GONE) {
                            mRefreshConversation.setVisibility(View.VISIBLE);
                        }
                        break;
                    case HANDLER_MSG_WHAT_REFRESH_LIST:
                        refreshConversationList();
                        break;
                    case HANDLER_MSG_WHAT_HIDE_REFRESH:
                        if (mRefreshConversation.getVisibility() == View.VISIBLE) {
                            mRefreshConversation.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Keeps the list from jumping under a user who has scrolled down. In that case only the banner
     * appears; when the user is at the top, the list reloads straight away.
     */
    private void updateConversation() {
        if (isShowRefreshTips) {
            mHandler.sendEmptyMessage(HANDLER_MSG_WHAT_SHOW_REFRESH);
        } else {
            mHandler.sendEmptyMessage(HANDLER_MSG_WHAT_REFRESH_LIST);
        }
    }

    /**
     * isShow false queues a hide followed by a reload. The Handler processes them in that order,
     * so the banner is gone before the fresh data lands.
     */
    private void updateConversation(boolean isShow) {
        if (isShow) {
            updateConversation();
        } else {
            mHandler.sendEmptyMessage(HANDLER_MSG_WHAT_HIDE_REFRESH);
            mHandler.sendEmptyMessage(HANDLER_MSG_WHAT_REFRESH_LIST);
        }
    }

    /**
     * Scrolls to the top before reloading, so the scroll listener sees position 0 and the first
     * page is what the user sees; the result returns through loadConversationCallBack.
     */
    public void refreshConversationList(){
        mRecyclerConversation.smoothScrollToPosition(0);
        mPresenter.getComConversationList();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerConversation.setLayoutManager(layoutManager);

        // bindToRecyclerView sets the adapter on the RecyclerView and gives it the header, footer
        // and load-more hooks used below.
        mSyncConversationAdapter = new EaseSyncConversationAdapter();
        mSyncConversationAdapter.bindToRecyclerView(mRecyclerConversation);
        mSyncConversationAdapter.setOnChatItemClickListener(new EaseSyncConversationAdapter.ChatItemActionListener() {
            @Override
            public void onEaseSyncItemClick(int position, SyncConversationItem item) {

                ActivityUtil.startActivity(EaseChatActivity.newBundle(item), EaseChatActivity.class);

                // Builds the same "per_" id form that the message listener records from getFrom,
                // so the lookup in unreadPerUserIdList can match.
                String chatId = "per_"+item.getPerUserId();
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatId);
                int unreadCount = conversation == null ? 0 : conversation.getUnreadMsgCount();
                synchronized (unreadPerUserIdList) {
                    // An entry is cleared only while the banner is visible and the chat still
                    // reports unread messages. Example: with ["per_7","per_9"] pending, opening
                    // per_7 (2 unread) leaves per_9 and the banner stays; opening per_9 next
                    // empties the list and hides the banner.
                    if (unreadCount >0 && mRefreshConversation.getVisibility() == View.VISIBLE && unreadPerUserIdList.contains(chatId)){
                        unreadPerUserIdList.remove(chatId);
                        if (unreadPerUserIdList.size() == 0){
                            mRefreshConversation.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onChatItemDelete(int position, SyncConversationItem item) {
                showDeleteConfirmDialog(item, position);
            }

            @Override
            public void OnInvalidMsgClean() {

            }

            @Override
            public void onCancelTopItem(int position, SyncConversationItem item, boolean topKind) {
                // topKind is the state the row should move to; the presenter reports back through
                // topConversationCallBack.
                mPresenter.topComConversation(item.getConversationId(), topKind, position);
            }
        });

        mSyncConversationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; when nothing is left, loadMoreHasNoDataCallBack turns
                // load-more off.
                mPresenter.loadComConversationList();
            }
        }, mRecyclerConversation);

        // Does nothing, but is still registered and later removed alongside the message listener.
        conversationListener = new EMConversationListener() {
            @Override
            public void onCoversationUpdate() {
            }
        };
        messageListener = new EMMessageListener() {
           @Override
            public void onMessageReceived(List<EMMessage> list) {
                // Normal and command messages are handled the same way: refresh or show the
                // banner, then record each distinct sender as pending.
                updateConversation();
                loadComNoticeCountCallBack();
                synchronized (unreadPerUserIdList) {
                    for (EMMessage emMessage : list){
                          if (!unreadPerUserIdList.contains(emMessage.getFrom())){
                              unreadPerUserIdList.add(emMessage.getFrom());
                          }
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
                updateConversation();
                loadComNoticeCountCallBack();
                synchronized (unreadPerUserIdList) {
                    for (EMMessage emMessage : list){
                        if (!unreadPerUserIdList.contains(emMessage.getFrom())){
                            unreadPerUserIdList.add(emMessage.getFrom());
                        }
                    }
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
                for (EMMessage emMessage : list) {
                    // Handles read receipts only for messages whose sender id contains "com_"
                    // (ignoring case). It reports them to the presenter with the recipient's id
                    // stripped of "per_" and the type "com". Example: recipient "per_42" is sent
                    // as "42".
                    if (emMessage.getFrom().toLowerCase().contains("com_")) {
                        mPresenter.updateMessagePerRead(emMessage.getMsgId(),
                                emMessage.getTo().toLowerCase().replace("per_", ""),
                                emMessage.getMsgTime(),
                                "com");
                    }
                }
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object change) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }
        };

        // If registration throws, the error is only printed; the list still works but gets no live
        // IM updates.
        try {
            EMChatManager chatManager = EMClient.getInstance().chatManager();
            chatManager.addConversationListener(conversationListener);
            chatManager.addMessageListener(messageListener);
        }catch (Exception e){
            e.printStackTrace();
        }

        mRecyclerConversation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                isShowRefreshTips = firstItemPosition > 0;
                // Scrolling back to the top does what tapping the banner does: hide it and reload.
                if (firstItemPosition == 0 && mRefreshConversation.getVisibility() == View.VISIBLE) {
                    mRefreshConversation.setVisibility(View.GONE);
                    mPresenter.getComConversationList();
                }
            }
        });

        // The header is inflated without a parent and becomes adapter position 0. Because of this,
        // data index i sits at adapter position i + 1.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sys_message, null);
        mSyncConversationAdapter.addHeaderView(view);

        mComNoticeTipsTong = view.findViewById(R.id.ease_chat_item_unRead);
        mTipsTongTitle = view.findViewById(R.id.ease_chat_item_userName);
        mTipsTongTime = view.findViewById(R.id.ease_chat_item_time);
        mTipsTongMessage = view.findViewById(R.id.ease_chat_item_content);
        mTipsTongTitle.setText("通通");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextToTongPage();
            }
        });

        // Anonymous IntentFilter whose instance initializer adds both actions; mActionReceiver
        // tells them apart.
        getContext().registerReceiver(mActionReceiver, new IntentFilter() {
            {
                addAction("BUNDLE_ACTION_REFRESH_SORT");
                addAction("BUNDLE_ACTION_REFRESH_CONVERSATION");
            }
        });

        // Any notification from this shared Observable hides the banner and reloads, through
        // notionObserver.
        Common.getNotionObservable().addObserver(notionObserver);

        mRefreshConversation.setClickable(true);
        mRefreshConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefreshConversation.getVisibility() == View.VISIBLE) {
                    mRefreshConversation.setVisibility(View.GONE);
                }
                refreshConversationList();
            }
        });
    }

    /**
     * Ignores the observable and its argument; every notification forces a reload regardless of
     * scroll position.
     */
    private final Observer notionObserver = (o, arg) -> updateConversation(false);

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.bindPresenter();
        }
        // Re-sorts on each resume, so top-flag or order changes made while another screen was open
        // show up here.
        mSyncConversationAdapter.sortConversationList();
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initView: the receiver and observer before
        // super.onDestroy, the IM listeners after it.
        getContext().unregisterReceiver(mActionReceiver);
        Common.getNotionObservable().deleteObserver(notionObserver);
        super.onDestroy();

        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (chatManager != null) {
            chatManager.removeConversationListener(conversationListener);
            chatManager.removeMessageListener(messageListener);
        }
    }

    /**
     * Only the positive button acts, by asking the presenter to delete the conversation; the list
     * changes later, in deleteConversationCallBack.
     */
    private void showDeleteConfirmDialog(final SyncConversationItem item, final int position) {
        new SimpleDialog.Builder(getContext())
                .title("确定删除对话吗")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.deleteConversation(item.getConversationId(), position);
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Linear search by conversation id that sets the top flag on the first match and re-sorts. An
     * empty id or an empty list does nothing, and so does an id that is not in the list.
     */
    private void queryItemAndRefresh(boolean isTop, String conversationId) {
        if (!TextUtils.isEmpty(conversationId) && mSyncConversationAdapter.getData().size() > 0) {
            for (SyncConversationItem item : mSyncConversationAdapter.getData()) {
                if (item.getConversationId().equals(conversationId)) {
                    item.setTopFlag(isTop);
                    mSyncConversationAdapter.sortConversationList();
                    break;
                }
            }
        }
    }

    /**
     * Builds the other party's IM id for each row and compares it with chatUserId. On a company
     * login a row with perUserId "15" gives "per_15"; otherwise "com_" plus comUserId is used. An
     * absent adapter or an empty list returns false.
     */
    private boolean isHasChatHistory(String chatUserId) {
        boolean isHave = false;
        if (mSyncConversationAdapter == null || mSyncConversationAdapter.getData().size() <= 0) {
            return isHave;
        }
        List<SyncConversationItem> datas = mSyncConversationAdapter.getData();
        boolean isComLoginType = SPUtils.getInstance().getVersionTypeIsCom();
        for (int i = 0; i < datas.size(); i++) {
            SyncConversationItem item = datas.get(i);
            String emo_id = isComLoginType ? "per_" + item.getPerUserId() : "com_" + item.getComUserId();
            if (emo_id.equals(chatUserId)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }




    /**
     * The sort action applies a top-flag change and reloads if a message was just sent. The other
     * registered action triggers an update only for a user id that has no row yet, meaning a new
     * conversation appeared.
     */
    private BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BUNDLE_ACTION_REFRESH_SORT")) {
                boolean isTop = intent.getBooleanExtra("BUNDLE_ACTION_IS_TOP", false);
                String id = intent.getStringExtra("BUNDLE_ACTION_CONVERSATION_ID");
                queryItemAndRefresh(isTop, id);

                boolean isSendMessage = intent.getBooleanExtra("BUNDLE_ACTION_IS_SEND_MESSAGE", false);
                if (isSendMessage) {
                    refreshConversationList();
                }
            } else {
                String chatId = intent.getStringExtra("BUNDLE_KEY_USER_ID");
                if (!TextUtils.isEmpty(chatId) && !isHasChatHistory(chatId)) {
                    updateConversation();
                }
            }
        }
    };

    @Override
    public void loadConversationCallBack(List<SyncConversationItem> datas) {
        mSyncConversationAdapter.setNewData(datas);
        // Called after each page is replaced, so the empty-state footer matches the new data.
        configEmptyViewAndListener();
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        if (mSyncConversationAdapter != null) {
            mSyncConversationAdapter.setEnableLoadMore(false);
        }
        configEmptyViewAndListener();
    }

    /**
     * The empty-state view is used as a footer. The footer count checks add it only once when the
     * list is empty and remove it once rows exist.
     */
    private void configEmptyViewAndListener() {
        if (mSyncConversationAdapter.getData().size() == 0) {
            if (mSyncConversationAdapter.getFooterLayoutCount() == 0) {
                View emptyView = getLayoutInflater().inflate(R.layout.layout_status_com_conversation_empty, null);
                mSyncConversationAdapter.addFooterView(emptyView);
            }
        } else {
            if (mSyncConversationAdapter.getFooterLayoutCount() > 0) {
                mSyncConversationAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void topConversationCallBack(String conversationId, int position, boolean isTop) {
        showToastTips(isTop ? "置顶成功" : "取消置顶成功");
        queryItemAndRefresh(isTop, conversationId);
    }

    @Override
    public void deleteConversationCallBack(String conversationId, int position) {
        // If the conversation is no longer in the list, only its Hawk cache entry under the same
        // id is dropped.
        int index = mSyncConversationAdapter.indexOfConversation(conversationId);
        if (index < 0) {
            Hawk.delete(conversationId);
            return;
        }
        String perId = mSyncConversationAdapter.getData().get(index).getPerUserId();
        String comId = mSyncConversationAdapter.getData().get(index).getComUserId();

        mSyncConversationAdapter.getData().remove(index);
        // Adds 1 because the header row occupies adapter position 0.
        mSyncConversationAdapter.notifyItemRemoved(index + 1);
        mSyncConversationAdapter.notifyDataSetChanged();
        mSyncConversationAdapter.judgeLockDrag();
        // Also removes the matching conversation from the local IM store, using the id form chosen
        // by login type.
        removeLocalConversation(perId, comId);
        Hawk.delete(conversationId);
    }

    private void removeLocalConversation(String perId, String comId) {
        if (EMClient.getInstance().chatManager() != null) {
            try {
                String convId = SPUtils.getInstance().getVersionTypeIsCom() ? "per_" + perId : "com_" + comId;
                // true asks the IM SDK to delete the conversation's stored messages as well;
                // failures are only logged.
                EMClient.getInstance().chatManager().deleteConversation(convId, true);
            } catch (Exception e) {
                LogUtil.e("delete conversation error" + e.getMessage());
            }
        }
    }

    @Override
    public void loadChatHistoryCallBack(SyncConversationItem item, List<ChatMsgItem> chatMsgItems) {
        // The cast requires the presenter to supply an ArrayList, the list type that newBundle
        // takes.
        ActivityUtil.startActivity(EaseChatActivity.newBundle(item, (ArrayList<ChatMsgItem>) chatMsgItems), EaseChatActivity.class);
    }

    @Override
    public void updateRecentMsg(RecentMsgResult msgResult) {
        // The header is left unchanged when there is no site message. A create date of 0 hides the
        // time, and an empty title shows the "暂无新消息" placeholder.
        if (msgResult.getSiteMessage() != null) {
            RecentMsgResult.SiteMsgResult tong = msgResult.getSiteMessage();
            mTipsTongTime.setVisibility(tong.getCreateDate()==0?View.GONE:View.VISIBLE);
            mTipsTongTime.setText(TimeUtils.getFriendlyTimeSpanUpdate(tong.getCreateDate()));
            mTipsTongMessage.setText(TextUtils.isEmpty(tong.getTitle())?"暂无新消息":tong.getTitle());
        }
    }


    /**
     * Empty hook, although both message-received callbacks call it.
     */
    public void loadComNoticeCountCallBack() {

    }



    public void nextToTongPage() {
        // Hides the unread dot before opening the notice page, so it is already cleared when the
        // user returns.
        mComNoticeTipsTong.setVisibility(View.GONE);
        ActivityUtil.startActivity(TongNoticeActivity.class);
    }

    @Override
    public void onSysNoticeUpdate(int count) {
        // Any positive count shows the header's unread dot; zero or a negative count hides it.
        if (count >0){
            mComNoticeTipsTong.setVisibility(View.VISIBLE);
        }else{
            mComNoticeTipsTong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSawMineNoticeUpdate() {

    }

    @Override
    public void onSawMinePosUpdate(int count) {

    }

}
