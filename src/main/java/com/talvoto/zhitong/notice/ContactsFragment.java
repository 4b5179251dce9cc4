/*
 * Shows a list of synced chat conversations for one contacts type, with a system-message row that
 * appears only for TYPE_ALL. setPresenter stores the presenter, binds it and asks for the first
 * page. The presenter's callbacks then fill, reorder or trim the adapter. Hyphenate conversation
 * and message listeners, two broadcast actions and onResume all trigger a reload through
 * getPerConversationList. The listeners and the receiver are registered in initView and removed in
 * onDestroy. Tapping a row first runs a resume check: success opens the chat, and failure offers a
 * dialog that leads to the resume screen.
 */
package com.talvoto.zhitong.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.im.adapter.EaseSyncPerConversationAdapter;
import com.talvoto.zhitong.im.data.SyncConversationItem;
import com.talvoto.zhitong.im.ui.EasePerChatActivity;
import com.talvoto.zhitong.me.MyResumeActivity;
import com.talvoto.zhitong.notice.contract.ContactsContract;
import com.talvoto.zhitong.notice.presenter.ContactsPresenter;
import com.talvoto.zhitong.position.JobResearchActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.dialog.ResumeImperfectDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseFragment implements ContactsContract.View{

    /**
     * Lint-only check that newInstance receives one of the three constants. SOURCE retention means
     * nothing of it remains at runtime.
     */
    @StringDef({
            TYPE_ALL,
            TYPE_COM,
            TYPE_PER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactsType {
    }

    /**
     * For this type, initView shows the system-message row, and the other two types hide it.
     * Whichever type is chosen is also handed to the presenter and to the adapter.
     */
    public static final String TYPE_ALL = "";
    public static final String TYPE_COM = "COM";
    public static final String TYPE_PER = "PER";

    /**
     * Set only in setPresenter. Every listener, receiver and click callback uses it without a null
     * check, so it must be set before any of them fires.
     */
    private ContactsContract.Presenter mPresenter;
    /**
     * Built in initView. Its data list is the one that index lookups, deletions, top-flag changes
     * and sorting all read and modify.
     */
    private EaseSyncPerConversationAdapter mSyncConversationAdapter;

    private static final String BUNDLE_KEY_CONTACTS_TYPE = "BUNDLE_KEY_CONTACTS_TYPE";
    @BindView(R.id.sys_message_layout)
    View mViewSysMessageLayout;
    @BindView(R.id.common_chat_listory)
    RecyclerView mRecyclerConversation;

    private View mSyncConversationHead;
    private TextView mTvUnRead;
    /**
     * Supplied by the host through setUnReadListListener and may stay null. When it is null,
     * unread counts are neither recomputed nor handed to the adapter, and a row tap does not reset
     * its count.
     */
    private UnReadListListener mUnReadListListener;

    /**
     * Filled from the fragment arguments in handleBundle and passed to both the presenter and the
     * adapter.
     */
    private String type = "";


    /**
     * 会话监听事件
     */
    protected EMConversationListener conversationListener = new EMConversationListener() {

        // Any conversation change reloads the first page of the list, not just the affected row.
        @Override
        public void onCoversationUpdate() {
            LogUtil.e("------会话更新---------");
            mPresenter.getPerConversationList();
        }
    };


    /**
     * Received, command and recalled messages each reload the list. Read, delivered and changed
     * events are left empty and trigger nothing.
     */
    protected EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            mPresenter.getPerConversationList();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            mPresenter.getPerConversationList();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            mPresenter.getPerConversationList();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };


    /**
     * 接收action广播
     */
    private BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions added to the filter in initView reach this receiver.
            String action = intent.getAction();
            if (action.equals("BUNDLE_ACTION_REFRESH_SORT")) {
                boolean isTop = intent.getBooleanExtra("BUNDLE_ACTION_IS_TOP", false);
                String converId = intent.getStringExtra("BUNDLE_ACTION_CONVERSATION_ID");
                // Updates the top flag of the matching row and re-sorts the list in place, without
                // a reload.
                queryItemAndRefresh(isTop, converId);
            } else if (action.equals("BUNDLE_ACTION_REFRESH_CONVERSATION")) {
                String userId = intent.getStringExtra("BUNDLE_KEY_USER_ID");
                // Reloads only for a user who has no row yet. For example, in the company version
                // a refresh for "per_42" is skipped when some row has perUserId 42.
                if (!TextUtils.isEmpty(userId) && !isHasChatHistory(userId)) {
                    mPresenter.getPerConversationList();
                }
            }
        }
    };

    /**
     * The type is kept in the fragment arguments so it is still there when the fragment is
     * recreated. handleBundle reads it back.
     */
    public static ContactsFragment newInstance(@ContactsType String type) {
        Bundle bundle = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        bundle.putString(BUNDLE_KEY_CONTACTS_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void handleBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString(BUNDLE_KEY_CONTACTS_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_list;
    }

    @Override
    public void setPresenter(ContactsContract.Presenter presenter) {
        this.mPresenter = presenter;
        // The presenter is bound before the first list request is made.
        this.mPresenter.bindPresenter();
        this.mPresenter.getPerConversationList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not stored here; mPresenter is assigned only through setPresenter.
        new ContactsPresenter(this, type);
    }


    @Override
    public void initView() {

        if (type.equals(TYPE_ALL)) {
            mViewSysMessageLayout.setVisibility(View.VISIBLE);
        } else {
            mViewSysMessageLayout.setVisibility(View.GONE);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerConversation.setLayoutManager(layoutManager);

        // The adapter receives the same type, so rows are drawn for the same contacts type the
        // presenter loads.
        mSyncConversationAdapter = new EaseSyncPerConversationAdapter(type);
        mSyncConversationAdapter.bindToRecyclerView(mRecyclerConversation);

        mSyncConversationAdapter.setOnChatItemClickListener(new EaseSyncPerConversationAdapter.ChatItemActionListener() {
            @Override
            public void onChatItemDelete(int pos, SyncConversationItem mItem) {
                showDeleteConfirmDialog(mItem, pos);
            }

            @Override
            public void onCancelTopItem(int pos, SyncConversationItem mItem, boolean isTop) {
                // pos is passed along, but topPerConItemCallBack finds the row by conversation id
                // instead of by this position.
                mPresenter.topPerConversation(mItem.getConversationId(), isTop, pos);
            }

            @Override
            public void onEaseSyncItemClick(int position, SyncConversationItem item) {
                if (mUnReadListListener != null) {
                    // Resets the shared unread count for this conversation to "0" before the chat
                    // is opened.
                    mUnReadListListener.getUnReadMap().put(item.getConversationId(), "0");
                }
                // The chat opens only after this check: checkResumeSuccess starts it, and
                // checkResumeFail shows the resume dialog.
                mPresenter.checkResumeState(item);
            }

            @Override
            public void OnInvalidMsgClean() {
            }
        });

        mSyncConversationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request asks the presenter for the next page.
                // loadMoreHasNoDataCallBack switches this off once the pages run out.
                mPresenter.loadPerConversationList();
            }
        }, mRecyclerConversation);

        // Wrapped so that a failure to reach the chat manager does not abort initView, and the
        // broadcast receiver below is still registered.
        try {
            //注册会话和消息监听事件
            EMChatManager emChatManager = EMClient.getInstance().chatManager();
            emChatManager.addConversationListener(conversationListener);
            emChatManager.addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Anonymous IntentFilter subclass whose instance initializer adds both actions the
        // receiver handles.
        IntentFilter filter = new IntentFilter() {
            {
                addAction("BUNDLE_ACTION_REFRESH_SORT");
                addAction("BUNDLE_ACTION_REFRESH_CONVERSATION");
            }
        };
        // Paired with unregisterReceiver in onDestroy.
        getContext().registerReceiver(mActionReceiver, filter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads the first page.
        mPresenter.getPerConversationList();
    }

    private void showDeleteConfirmDialog(final SyncConversationItem mItem, final int pos) {
        new SimpleDialog.Builder(getContext())
                .title("确定删除对话吗").titleGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The conversation id and position go to the presenter, and
                        // deleteConItemCallBack later locates the row by id.
                        mPresenter.deletePerConversation(mItem.getConversationId(), pos);
                    }
                }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The item is looked up by its conversation id, since the list may have been reloaded or
     * re-sorted meanwhile. After the flag is set, sorting moves the item to its new place.
     */
    @Override
    public void topPerConItemCallBack(String conversationId, boolean topFlag, int pos) {
        // The toast appears before the lookup, so it shows even when the row is no longer in the
        // list.
        showToastTips(topFlag ? "置顶成功" : "取消置顶成功");
        int index = indexOfConversation(conversationId);
        if (index >= 0) {
            mSyncConversationAdapter.getData().get(index).setTopFlag(topFlag);
        }
        // Sorting runs whether or not the row was found.
        mSyncConversationAdapter.sortConversationList();
    }

    @Override
    public void deleteConItemCallBack(String conversationId, int pos) {
        // Both ids are read before the row is removed, because index no longer refers to it
        // afterwards.
        int index = indexOfConversation(conversationId);
        // If the row is already gone, only the stored communication data for the id is cleared,
        // and the local Hyphenate conversation is left in place.
        if (index < 0) {
            Hawk.delete(conversationId);
            return;
        }
        String perUserId = mSyncConversationAdapter.getData().get(index).getPerUserId();
        String comUserId = mSyncConversationAdapter.getData().get(index).getComUserId();

        mSyncConversationAdapter.getData().remove(index);
        mSyncConversationAdapter.notifyItemRemoved(index);
        // Called after every removal, once the adapter has been notified.
        mSyncConversationAdapter.judgeLockDrag();

        removeLocalConversation(perUserId, comUserId);
        //清空沟通数据
        Hawk.delete(conversationId);
    }


    /**
     * 删除本地环信会话
     */
    private void removeLocalConversation(String perUserId, String comUserId) {
        if (EMClient.getInstance().chatManager() != null) {
            try {
                String userId;
                // The company version deletes the chat with the person, and the other version
                // deletes the chat with the company. For example, perUserId 42 gives "per_42" and
                // comUserId 7 gives "com_7". The true flag also removes the stored messages.
                if (SPUtils.getInstance().getVersionTypeIsCom()) {
                    userId = "per_" + perUserId;
                } else {
                    userId = "com_" + comUserId;
                }
                EMClient.getInstance().chatManager().deleteConversation(userId, true);
            } catch (Exception e) {
                LogUtil.e("delete conversation error" + e.getMessage());
            }
        }
    }

    /**
     * Linear scan that returns the first row with this conversation id, or -1 when there is none.
     * TextUtils.equals tolerates null ids on either side.
     */
    private int indexOfConversation(String conversationId) {
        List<SyncConversationItem> allData = mSyncConversationAdapter.getData();
        for (int i = 0; i < allData.size(); i++) {
            if (TextUtils.equals(allData.get(i).getConversationId(), conversationId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void getConversationListCallBack(List<SyncConversationItem> conversations) {
        // The empty view is built and attached only on the first callback. Later calls find it set
        // and skip the whole block.
        if (mSyncConversationAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.ease_layout_index_notice_empty, null);
            view.findViewById(R.id.ease_notice_find_pos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button inside the empty list opens the job search screen.
                    ActivityUtil.startActivity(JobResearchActivity.class);
                }
            });
            mSyncConversationAdapter.setEmptyView(R.layout.ease_layout_index_notice_empty, view);
            mSyncConversationAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                }
            });
        }
        // The unread map is recomputed from the new list and given to the adapter before
        // setNewData, so the new rows draw with current counts.
        if (mUnReadListListener != null) {
            mUnReadListListener.updateUnRead(conversations);
            mSyncConversationAdapter.setUnReadMap(mUnReadListListener.getUnReadMap());
        }
        // Replaces every row, which drops any pages added earlier through load-more.
        mSyncConversationAdapter.setNewData(conversations);
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        if (mSyncConversationAdapter != null) {
            // Turns load-more off and shows the adapter's end-of-list state.
            mSyncConversationAdapter.setEnableLoadMore(false);
            mSyncConversationAdapter.loadMoreEnd();
        }
    }

    /**
     * 判断刷新的会话是否在沟通列表中
     *
     * @param refreshId 刷新的会话Id
     */
    private boolean isHasChatHistory(String refreshId) {
        // Builds the Hyphenate user id of the other side for each row, as removeLocalConversation
        // does, and compares it with refreshId. An empty list returns false.
        if (mSyncConversationAdapter != null && mSyncConversationAdapter.getData().size() > 0) {
            List<SyncConversationItem> allData = mSyncConversationAdapter.getData();
            boolean isCompanyVersion = SPUtils.getInstance().getVersionTypeIsCom();
            for (SyncConversationItem item : allData) {
                String conversationId;
                if (isCompanyVersion) {
                    conversationId ="per_"+item.getPerUserId();
                    if (conversationId.equals(refreshId)) {
                        return true;
                    }
                } else {
                    conversationId = "com_" + item.getComUserId();
                    if (conversationId.equals(refreshId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * aciton广播，刷新列表排序
     *
     * @param isTop  是否置顶标志
     * @param refreshId 会话ID
     */
    private void queryItemAndRefresh(boolean isTop, String refreshId) {
        if (TextUtils.isEmpty(refreshId)) {
            return;
        }
        if (mSyncConversationAdapter.getData().size() > 0) {
            List<SyncConversationItem> allData = mSyncConversationAdapter.getData();
            for (SyncConversationItem item : allData) {
                // Only the first matching row is updated. The list is then sorted and the loop
                // returns.
                if (item.getConversationId().equals(refreshId)) {
                    item.setTopFlag(isTop);
                    mSyncConversationAdapter.sortConversationList();
                    return;
                }
            }
        }
    }

    @Override
    public void loadSysNoticeDataCallBack(SysMsgItem item) {
        if (item != null) {
            // These views sit inside contentView, in the system-message row. mTvUnRead is cached
            // so that setSysMag can update the badge later.
            TextView tvContent = contentView.findViewById(R.id.ease_chat_item_content);
            TextView tvTime = contentView.findViewById(R.id.ease_chat_item_time);
            mTvUnRead = contentView.findViewById(R.id.ease_chat_item_unRead);

            tvContent.setText(item.getTitle());
            tvTime.setText(TimeUtils.getTimeSpanChatNotice(item.getCreateDate()));
            // Uses the last count given to setSysMag. A count of 0 hides the badge, and a count of
            // 3 shows "3".
            mTvUnRead.setVisibility(msgUnreadCount > 0 ? View.VISIBLE : View.GONE);
            mTvUnRead.setText(String.valueOf(msgUnreadCount));
        }
    }


    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // initView did not run, so the call is guarded.
        try {
            getContext().unregisterReceiver(mActionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The chat manager can be null here, so both listeners are removed only when it exists.
        EMChatManager emChatManager = EMClient.getInstance().chatManager();
        if (emChatManager != null) {
            emChatManager.removeConversationListener(conversationListener);
            emChatManager.removeMessageListener(messageListener);
        }
    }

    /**
     * Written by setSysMag and read when the system row is filled.
     */
    private int msgUnreadCount;

    /**
     * Before loadSysNoticeDataCallBack has cached mTvUnRead, only the count is stored, and the
     * callback applies it later. After that, each call updates the badge and also reloads the
     * system notice.
     */
    public void setSysMag(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
        if (mTvUnRead != null) {
            mTvUnRead.setVisibility(this.msgUnreadCount > 0 ? View.VISIBLE : View.GONE);
            mTvUnRead.setText(String.valueOf(this.msgUnreadCount));
            mPresenter.loadSysNoticeData();
        }
    }

    public void setUnReadListListener(UnReadListListener listener) {
        this.mUnReadListListener = listener;
    }

    @OnClick(R.id.sys_message_layout)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sys_message_layout) {
            ActivityUtil.startActivity(getActivity(), SysNoticeActivity.class);
        }
    }

    /**
     * The host owns a map from conversation id to unread count, held as a string. updateUnRead
     * receives each freshly loaded list, and the adapter and row taps use the same map.
     */
    public interface UnReadListListener {
        void updateUnRead(List<SyncConversationItem> items);

        Map<String, String> getUnReadMap();
    }

    /**
     * 刷新列表
     */
    public void refreshConversationList() {
        mPresenter.getPerConversationList();
    }

    @Override
    public void checkResumeSuccess(SyncConversationItem item) {
        // The item is packed into the chat screen's bundle as is.
        ActivityUtil.startActivity(EasePerChatActivity.newBundle(item), EasePerChatActivity.class);
    }

    @Override
    public void checkResumeFail() {
        new ResumeImperfectDialog.Builder(getContext())
                .content("当前简历审核未通过")
                .withNegativeContent("稍后进行",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .withPositiveContent("立即处理简历",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Asks the presenter for the default resume. gotoMyResume later
                                // reads that resume and the resume list back from the presenter.
                                mPresenter.loadDefaultResume();
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    @Override
    public void gotoMyResume() {
        // The raw cast requires getResumeList to return an ArrayList at runtime. The resume screen
        // opens at index 0.
        ActivityUtil.startActivity(MyResumeActivity.newBundle(mPresenter.getDefaultResume(), (ArrayList) mPresenter.getResumeList(), 0), MyResumeActivity.class);
    }
}
