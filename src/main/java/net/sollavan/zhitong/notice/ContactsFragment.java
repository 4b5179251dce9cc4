package net.sollavan.zhitong.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.hyphenate.chat.EMMessage;
import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.im.adapter.EaseSyncPerConversationAdapter;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.notice.contract.ContactsContract;
import net.sollavan.zhitong.notice.presenter.ContactsPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.ResumeImperfectDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;

public class ContactsFragment extends BaseFragment implements ContactsContract.View {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactsType {
    }

    /**
     * An empty string is the default type, and it is the only type that shows the system notice
     * header.
     */
    public static final String TYPE_ALL = "";
    //人才端
    public static final String TYPE_PER = "PER";
    //企业端
    public static final String TYPE_COM = "COM";

    private static final String BUNDLE_KEY_CONTACTS_TYPE = "BUNDLE_KEY_CONTACTS_TYPE";
    private ContactsContract.Presenter mPresenter;
    private @ContactsType
    String type = TYPE_ALL;
    private EaseSyncPerConversationAdapter mSyncConversationAdapter;
    private int msgUnreadCount;
    private TextView mTvUnRead;
    private View mSyncConversationHead;
    private UnReadListListener mUnReadListListener;
    private ScrollListener mScrollListener;
    /**
     * Keeps the unread count from any NoticeCountResult and ignores other values. The notice
     * header is reloaded only once mTvUnRead exists, which happens only for TYPE_ALL after
     * initView.
     */
    private final Observer notionDataObserver = (o, arg) -> {
        if (arg instanceof NoticeCountResult) {
            msgUnreadCount = ((NoticeCountResult) arg).getMsgUnreadCount();
            if (mTvUnRead != null) {
                mPresenter.loadSysNoticeData();
            }
        }
    };

    @BindView(R.id.common_chat_listory)
    RecyclerView mRecyclerConversation;

    public static ContactsFragment newInstance(@ContactsType String type) {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        args.putString(BUNDLE_KEY_CONTACTS_TYPE, type);
        fragment.setArguments(args);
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
        mPresenter = presenter;
        // The presenter is bound before the first conversation list is requested.
        mPresenter.bindPresenter();
        mPresenter.getPerConversationList();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The created presenter is not kept here. mPresenter is set only through setPresenter.
        new ContactsPresenter(this,type);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerConversation.setLayoutManager(manager);

        mRecyclerConversation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动监听 通知列表是否处于顶部
                int top = 0;
                // With fewer than two children laid out, top stays 0 and the list is reported as
                // at the top. Otherwise the result is true once the second visible child's top
                // edge is at or above the list's top.
                if (recyclerView.getChildCount() > 1) {
                    top = recyclerView.getChildAt(1).getTop();
                }
                if (mScrollListener != null) {
                    mScrollListener.isTops(top <= 0);
                }

            }
        });

        mSyncConversationAdapter = new EaseSyncPerConversationAdapter(type);
        mSyncConversationAdapter.bindToRecyclerView(mRecyclerConversation);
        //会话item的操作监听
        mSyncConversationAdapter.setOnChatItemClickListener(new EaseSyncPerConversationAdapter.ChatItemActionListener() {
            @Override
            public void onChatItemDelete(int pos, SyncConversationItem item) {
                showDeleteConfirmDialog(item, pos);
            }

            @Override
            public void onCancelTopItem(int pos, SyncConversationItem item, boolean isTop) {
                mPresenter.topPerConversation(item.getConversationId(), isTop, pos);
            }

            //已沟通历史item的点击
            @Override
            public void onEaseSyncItemClick(int pos, SyncConversationItem item) {
                // Marks the conversation as read locally with "0" before the resume check, even if
                // the check then fails.
                if (mUnReadListListener != null) {
                    //取消该项的未读标识
                    mUnReadListListener.getUnReadMap().put(item.getConversationId(), "0");
                }
                //点击进入对话前 检查简历状态
                mPresenter.checkResumeState(item);
            }

            //失效消息清理
            @Override
            public void OnInvalidMsgClean() {

            }


        });

        mSyncConversationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadPerConversationList();
            }
        }, mRecyclerConversation);


        // Only TYPE_ALL shows the system notice header and sets mTvUnRead. Other types hide the
        // header, so notice updates never reach them.
        if (type.equals(TYPE_ALL)) {
            mSyncConversationHead = contentView.findViewById(R.id.sys_message_layout);
            ((TextView) contentView.findViewById(R.id.ease_chat_item_userName))
                    .getPaint().setFakeBoldText(true);
            ((ImageView) contentView.findViewById(R.id.ease_chat_item_avatar))
                    .setImageResource(R.mipmap.icon_notice_per_tong);

            mSyncConversationHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(getActivity(), SysNoticeActivity.class);
                }
            });

            mTvUnRead = mSyncConversationHead.findViewById(R.id.ease_chat_item_unRead);
        } else {
            mSyncConversationHead = contentView.findViewById(R.id.sys_message_layout);
            mSyncConversationHead.setVisibility(View.GONE);
        }

        //加会话列表的监听
        try {
            EMChatManager chatManager = EMClient.getInstance().chatManager();
            chatManager.addConversationListener(conversationListener);
            chatManager.addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //会话列表需要的广播  置顶和当前会话刷新
        getContext().registerReceiver(mActionReceiver, new IntentFilter() {
            {
                addAction(BUNDLE_ACTION_REFRESH_SORT);
                addAction(BUNDLE_ACTION_REFRESH_CONVERSATION);
            }
        });

        Common.getNotionDataObservable().addObserver(notionDataObserver);

    }

    @Override
    public void onResume() {
        // Reloads the whole list each time the fragment resumes, so changes made in other screens
        // show up.
        super.onResume();
        //刷新整个会话列表
        mPresenter.getPerConversationList();
    }

    private void showDeleteConfirmDialog(SyncConversationItem mItem, int pos) {
        new SimpleDialog.Builder(getContext())
                .title("确定删除对话吗")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("确定", (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.deletePerConversation(mItem.getConversationId(), pos);
                })
                .withNegativeContent("取消", ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .show();
    }

    @Override
    public void topPerConItemCallBack(String conversationId, boolean isTop, int position) {
        showToastTips(isTop ? "置顶成功" : "取消置顶成功");
        // The item is looked up by its conversation id, since the list may have been reloaded or
        // re-sorted since the top request was made; the list is then sorted.
        queryItemAndRefresh(isTop, conversationId);
    }

    @Override
    public void deleteConItemCallBack(String conversationId, int position) {
        // The item is looked up by its conversation id, since the list may have been reloaded or
        // re-sorted meanwhile. Both ids are read before the item is removed.
        int index = mSyncConversationAdapter.indexOfConversation(conversationId);
        if (index < 0) {
            Hawk.delete(conversationId);
            return;
        }
        String perUserId = mSyncConversationAdapter.getData().get(index).getPerUserId();
        String comUserId = mSyncConversationAdapter.getData().get(index).getComUserId();
        //会话列表中的数据移除
        mSyncConversationAdapter.getData().remove(index);
        mSyncConversationAdapter.notifyItemRemoved(index);

        mSyncConversationAdapter.judgeLockDrag();

        //删除id的聊天历史记录
        removeLocalConversation(perUserId, comUserId);
        //删除本地持久化对话id
        Hawk.delete(conversationId);
    }

    //删除本地会话
    private void removeLocalConversation(String perUserId, String comUserId) {
        if (EMClient.getInstance().chatManager() == null)
            return;
        try {
            // The company-side version names the local conversation after the person user, and the
            // other side after the company user. For example, perUserId "12" gives "per_12" and
            // comUserId "34" gives "com_34". Passing true also deletes the stored messages.
            String conId = SPUtils.getInstance().getVersionTypeIsCom() ? "per_" + perUserId : "com_" + comUserId;
            EMClient.getInstance().chatManager().deleteConversation(conId, true);
        } catch (Exception e) {
            LogUtil.e("delete conversation error" + e.getMessage());
        }
    }

    @Override
    public void getConversationListCallBack(List<SyncConversationItem> data) {
        // The empty view is created only on the first callback. Later reloads reuse it.
        if (mSyncConversationAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ease_layout_index_notice_empty, null);
            mSyncConversationAdapter.setEmptyView(R.layout.ease_layout_index_notice_empty, view);
            mSyncConversationAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                }
            });
        }

        // The unread map is updated and handed to the adapter before setNewData, so the new rows
        // are drawn with current unread flags.
        if (mUnReadListListener != null) {
            //获取未读数
            mUnReadListListener.updateUnRead(data);
            mSyncConversationAdapter.setUnReadMap(mUnReadListListener.getUnReadMap());
        }
        mSyncConversationAdapter.setNewData(data);
        // Posted after every reload so other screens can react to the new list.
        EventBus.getDefault().post(new MessageEvent<Object>("ConversationListUpdateSucceed"));
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        // Turns load-more off so the end-of-list footer stays and no further page is requested.
        if (mSyncConversationAdapter != null) {
            mSyncConversationAdapter.setEnableLoadMore(false);
            mSyncConversationAdapter.loadMoreEnd();
        }
    }


    protected EMConversationListener conversationListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            LogUtil.e("------会话更新---------");
            mPresenter.getPerConversationList();
        }
    };

    protected EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> list) {
            mPresenter.getPerConversationList();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            mPresenter.getPerConversationList();
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            mPresenter.getPerConversationList();
        }
    };


    /**
     * userId must use the same prefixed form as removeLocalConversation, e.g. "com_34" on the
     * person side. Returns false on an empty list.
     */
    private boolean isHasChatHistory(String userId) {
        if (mSyncConversationAdapter != null && mSyncConversationAdapter.getData().size() > 0) {
            List<SyncConversationItem> data = mSyncConversationAdapter.getData();
            boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
            for (SyncConversationItem item : data) {
                if (isCom) {
                    if (("per_" + item.getPerUserId()).equals(userId)) {
                        //包含 不更新列表
                        return true;
                    }
                } else {
                    if (("com_" + item.getComUserId()).equals(userId)) {
                        //包含 不更新列表
                        return true;
                    }
                }

            }
        }

        return false;
    }

    private void queryItemAndRefresh(boolean top, String conId) {
        // Returns at once for an empty id or an empty list. Sorting happens once, after the first
        // match.
        if (TextUtils.isEmpty(conId) || mSyncConversationAdapter.getData().size() <= 0)
            return;
        for (SyncConversationItem item : mSyncConversationAdapter.getData()) {
            if (item.getConversationId().equals(conId)) {
                item.setTopFlag(top);
                mSyncConversationAdapter.sortConversationList();
                break;
            }
        }

    }

    private static final String BUNDLE_ACTION_REFRESH_SORT = "BUNDLE_ACTION_REFRESH_SORT";
    private static final String BUNDLE_ACTION_REFRESH_CONVERSATION = "BUNDLE_ACTION_REFRESH_CONVERSATION";
    private static final String BUNDLE_ACTION_IS_TOP = "BUNDLE_ACTION_IS_TOP";
    private static final String BUNDLE_ACTION_CONVERSATION_ID = "BUNDLE_ACTION_CONVERSATION_ID";
    private static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";


    private BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the two actions added to the filter in initView reach this receiver.
            if (action.equals(BUNDLE_ACTION_REFRESH_SORT)) {
                final boolean isTop = intent.getBooleanExtra(BUNDLE_ACTION_IS_TOP, false);
                final String conversationId = intent.getStringExtra(BUNDLE_ACTION_CONVERSATION_ID);
                //指定item排序
                queryItemAndRefresh(isTop, conversationId);
            } else if (action.equals(BUNDLE_ACTION_REFRESH_CONVERSATION)) {
                //指定刷新会话列表
                final String userId = intent.getStringExtra(BUNDLE_KEY_USER_ID);
                // Reloads only when the user has no item in the list yet. Users already listed are
                // left as they are.
                if (!TextUtils.isEmpty(userId) && !isHasChatHistory(userId)) {
                    mPresenter.getPerConversationList();
                }
            }

        }
    };

    @Override
    public void loadSysNoticeDataCallBack(SysMsgItem item) {
        //加载系统通知头部
        if (item != null && mSyncConversationHead != null) {
            TextView contentTv = mSyncConversationHead.findViewById(R.id.ease_chat_item_content);
            TextView timeTv = mSyncConversationHead.findViewById(R.id.ease_chat_item_time);
            contentTv.setText(item.getTitle());
            timeTv.setText(TimeUtils.getTimeSpanChatNotice(item.getCreateDate()));
            mTvUnRead.setVisibility(msgUnreadCount > 0 ? View.VISIBLE : View.GONE);
            String unReadCount = String.valueOf(msgUnreadCount);
            // Caps the badge text: 99 shows "99", while 100 or more shows "99+". The badge is
            // hidden at zero.
            if (msgUnreadCount > 99) {
                unReadCount = "99+";
            }
            mTvUnRead.setText(unReadCount);
        }

    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when initView never ran. That case is only printed.
        try {
            getContext().unregisterReceiver(mActionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Without a chat manager, there is nothing to remove the listeners from.
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (chatManager == null)
            return;
        chatManager.removeConversationListener(conversationListener);
        chatManager.removeMessageListener(messageListener);
    }

    public void setUnReadListListener(UnReadListListener listener) {
        mUnReadListListener = listener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    public void refreshConversationList() {
        mPresenter.getPerConversationList();
    }

    @Override
    public void checkResumeSuccess(SyncConversationItem item) {
        PerChatActivity.gotoPerChatActivity(getContext(), item.getComUserId(), item.getNickName(), item.getComShortName(), item.getComUserPictureUrl(), item.getComId());
    }

    @Override
    public void checkResumeFail() {
        new ResumeImperfectDialog.Builder(getContext())
                .content("当前简历审核未通过")
                .withNegativeContent("稍后进行", (dialog, which) -> dialog.dismiss())
                .withPositiveContent("立即处理简历", (dialog, which) -> {
                    mPresenter.loadDefaultResume();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void gotoMyResume() {
        // Opens the default resume at index 0 of the presenter's resume list.
        ActivityUtil.startActivity(
                MyResumeActivity.newBundle(mPresenter.getDefaultResume(), (ArrayList) mPresenter.getResumeList(), 0)
                , MyResumeActivity.class);
    }



    /**
     * The returned value is not used by this fragment.
     */
    public interface ScrollListener {
        boolean isTops(boolean isTop);
    }

    /**
     * getUnReadMap is keyed by conversation id, and the value "0" marks a conversation as read.
     */
    public interface UnReadListListener {
        void updateUnRead(List<SyncConversationItem> data);

        Map<String, String> getUnReadMap();
    }

}
