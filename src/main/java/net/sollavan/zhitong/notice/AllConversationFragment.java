package net.sollavan.zhitong.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.InterestResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.EaseContent;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.im.utils.EaseCommonUtils;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.SwipeRevealLayout;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/** 全部-消息-模块
 */
public class AllConversationFragment extends BaseFragment {
    private final static String TAG = AllConversationListAdapter.class.getSimpleName();
    public final static String CONVERSATION_TYPE_fromMe = "PER";
    public final static String CONVERSATION_TYPE_fromCom = "COM";
    public final static String CONVERSATION_TYPE_all = "";

    private static String BUNDLE_type = "type";

    //刷新的当前页和需要刷新的总页数
    private int refreshPage = 1;
    private int currentPage = 1;
    private int pageSize = 10;
    private int msgUnreadCount;//消息未读数

    @BindView(R.id.srLayout_bg_allConversationFragment)
    ZtSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_msgList_allConversationFragment)
    RecyclerView rvMsgList;

    TextView tvSysMsgUnRead;
    TextView tvSysMsg;
    TextView tvSysTime;
    TextView tvInterestUnRead;
    TextView tvInterestMsg;
    TextView tvInterestTime;

    private String type;

    private Handler handler;
    private int HANDLER_refresh_finish = 100;

    private AllConversationListAdapter allConversationListAdapter;

    private boolean loading = false;

    private void refreshList() {
        refreshPerConversationList();
        loadSysNoticeData();
        loadInterestData(1);
    }

    private final Observer notionDataObserver = (o, arg) -> {
        if (arg instanceof NoticeCountResult) {
            NoticeCountResult noticeCountResult = (NoticeCountResult) arg;
            msgUnreadCount = noticeCountResult.getMsgUnreadCount();
            if (tvSysMsgUnRead != null) {
                loadSysNoticeData();
            }
        }
    };

    public static AllConversationFragment newInstance(String type) {
        AllConversationFragment msgConversationListFragment = new AllConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_type, type);
        msgConversationListFragment.setArguments(bundle);

        return msgConversationListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANDLER_refresh_finish) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                    }
                }
            }
        };

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getContext().registerReceiver(mActionReceiver, new IntentFilter() {{
            addAction("BUNDLE_ACTION_REFRESH_SORT");
            addAction("BUNDLE_ACTION_REFRESH_CONVERSATION");
        }});

        Common.getNotionDataObservable().addObserver(notionDataObserver);
        Log.e(TAG, "onCreate: " + type);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_conversation;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getString(BUNDLE_type, CONVERSATION_TYPE_all);
        }
        loadView();
    }

    private void loadInterestData(int readFlag) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getInterest(readFlag, 0, new SimpleCallBack<InterestResult>(this, new ProcessCallBack<InterestResult>() {
                    @Override
                    public void onProcessResult(InterestResult interestResult) {
                        if (interestResult != null) {
                            if (interestResult.getPerFollowComList().size() != 0) {
                                if (interestResult.getPerFollowComList().get(0).getReadFlag() == 1) {
                                    if (!interestResult.getPerFollowComList().get(0).getComShortName().isEmpty()) {
                                        tvInterestMsg.setText(Html.fromHtml(String.format("<font color=\"#0052FF\">[%s]</font>HR对您的简历感兴趣", interestResult.getPerFollowComList().get(0).getComShortName())));
                                    } else {
                                        tvInterestMsg.setText(Html.fromHtml(String.format("<font color=\"#0052FF\">[%s]</font>HR对您的简历感兴趣", interestResult.getPerFollowComList().get(0).getComName())));
                                    }
                                } else {
                                    if (!interestResult.getPerFollowComList().get(0).getComShortName().isEmpty()) {
                                        tvInterestMsg.setText(String.format("[%s]HR对您的简历感兴趣", interestResult.getPerFollowComList().get(0).getComShortName()));
                                    } else {
                                        tvInterestMsg.setText(String.format("[%s]HR对您的简历感兴趣", interestResult.getPerFollowComList().get(0).getComName()));
                                    }
                                }

                                if (interestResult.getUnreadCount() > 0) {
                                    tvInterestUnRead.setVisibility(View.VISIBLE);
                                    String unReadCount = interestResult.getUnreadCount() < 100 ? String.valueOf(interestResult.getUnreadCount()) : "99+";
                                    tvInterestUnRead.setText(unReadCount);
                                } else {
                                    tvInterestUnRead.setVisibility(View.GONE);
                                }
                                tvInterestTime.setVisibility(View.VISIBLE);
                                tvInterestTime.setText(getTime(interestResult.getPerFollowComList().get(0).getCreateDate()));
                            } else {
                                tvInterestTime.setVisibility(View.GONE);
                                tvInterestUnRead.setVisibility(View.GONE);
                                tvInterestMsg.setText("暂无消息");
                            }
                        }
                    }
                }));
    }

    private String getTime(long time) {
        Calendar date1 = Calendar.getInstance();
        int nowYear = date1.get(Calendar.YEAR);
        int nowMonth = date1.get(Calendar.MONTH);
        int nowDay = date1.get(Calendar.DAY_OF_MONTH);

        Calendar date2 = Calendar.getInstance();
        date2.setTime(TimeUtils.millis2Date(time));
        int year = date2.get(Calendar.YEAR);
        int month = date2.get(Calendar.MONTH);
        int day = date2.get(Calendar.DAY_OF_MONTH);

        if (year != nowYear) {
            return String.format("%s/%s/%s", year, month + 1, day);
        } else {
            if (month != nowMonth || nowDay - day > 1) {
                return String.format("%s/%s", month + 1, day);
            } else {
                if (nowDay - day == 1) {
                    return "昨天";
                } else {
                    return TimeUtils.millis2String(time, TimeUtils.DEFAULT_FORMAT_HOUR_MINUTE);
                }
            }
        }
    }

    /**
     * 加载系统通知数据
     */
    public void loadSysNoticeData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSysMessage(1, null, null, false,
                new SimpleCallBack(this, new ProcessCallBack<NoticeMsgResult>() {
                    @Override
                    public void onProcessResult(NoticeMsgResult noticeMsgResult) {
                        if (noticeMsgResult.getMsgList() != null && noticeMsgResult.getMsgList().size() > 0) {
                            List<SysMsgItem> msgItemList = noticeMsgResult.getMsgList();
                            SysMsgItem sysMsgItem = msgItemList.get(0);
                            if (sysMsgItem != null) {
                                tvSysMsg.setText(sysMsgItem.getTitle());
                                tvSysTime.setText(TimeUtils.getTimeSpanChatNotice(sysMsgItem.getCreateDate()));
                                tvSysMsgUnRead.setVisibility(msgUnreadCount <= 0 ? View.GONE : View.VISIBLE);
                                String msgUnreadCountStr = String.valueOf(msgUnreadCount);
                                msgUnreadCountStr = msgUnreadCount > 99 ? "99+" : msgUnreadCountStr;
                                tvSysMsgUnRead.setText(msgUnreadCountStr);
                            }
                        }
                    }
                }));
    }

    //加载更多会话列表
    public void loadMorePerConversationList() {
        if (loading) {
            return;
        }
        loading = true;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPerConversationList(refreshPage,
                        pageSize, type, new SimpleCallBack(this, new ProcessCallBack<List<SyncConversationItem>>() {
                    @Override
                    public boolean onProcessClientError(Throwable throwable) {
                        loading = false;
                        return super.onProcessClientError(throwable);
                    }

                    @Override
                    public boolean onProcessOtherCode(int i, List<SyncConversationItem> syncConversationItemList, String s) {
                        loading = false;
                        if (400 == i && allConversationListAdapter != null) {
                            allConversationListAdapter.setEnableLoadMore(false);
                            allConversationListAdapter.loadMoreEnd();
                        }
                        return super.onProcessOtherCode(i, syncConversationItemList, s);
                    }

                    @Override
                    public void onProcessResult(List<SyncConversationItem> syncConversationItemList) {
                        loading = false;
                        if (syncConversationItemList != null && syncConversationItemList.size() > 0) {
                            Log.e("getPerConversationList", "onProcessResult: " + syncConversationItemList.size());
                            if (refreshPage > currentPage) {
                                currentPage = refreshPage;
                            }
                            allConversationListAdapter.addData(syncConversationItemList);
                            allConversationListAdapter.updateUnRead(allConversationListAdapter.getData());
                            allConversationListAdapter.sortConversationList();
                            EventBus.getDefault().post(new MessageEvent<>("ConversationListUpdateSucceed"));

                            if (syncConversationItemList.size() == pageSize) {
                                allConversationListAdapter.loadMoreComplete();
                            } else {
                                Log.e("getPerConversationList", "onProcessResult: end");
                                allConversationListAdapter.setEnableLoadMore(false);
                                allConversationListAdapter.loadMoreEnd();
                            }
                        } else {
                            Log.e("getPerConversationList", "onProcessResult: end");
                            allConversationListAdapter.setEnableLoadMore(false);
                            allConversationListAdapter.loadMoreEnd();
                        }
                    }
                }));
    }

    //刷新会话列表
    public void refreshPerConversationList() {
        if (loading) {
            return;
        }
        loading = true;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPerConversationList(1, currentPage * pageSize,
                        type,
                        new SimpleCallBack(this, new ProcessCallBack<List<SyncConversationItem>>() {
                            @Override
                            public boolean onProcessClientError(Throwable throwable) {
                                loading = false;
                                return super.onProcessClientError(throwable);
                            }

                            @Override
                            public boolean onProcessOtherCode(int i, List<SyncConversationItem> syncConversationItemList, String s) {
                                loading = false;
                                if (400 == i && allConversationListAdapter != null) {
                                    allConversationListAdapter.setNewData(null);
                                }
                                return super.onProcessOtherCode(i, syncConversationItemList, s);
                            }

                            @Override
                            public boolean onProcess400(List<SyncConversationItem> syncConversationItemList, String message) {
                                loading = false;
                                allConversationListAdapter.setNewData(null);

                                return true;
                            }

                            @Override
                            public void onProcessResult(List<SyncConversationItem> syncConversationItemList) {
                                loading = false;
                                if (syncConversationItemList != null && syncConversationItemList.size() > 0) {
                                    if (allConversationListAdapter.getData() != null && allConversationListAdapter.getData().size() > 0) {
                                        for (int i = 0; i < syncConversationItemList.size(); i++) {
                                            if (i < allConversationListAdapter.getData().size()) {
                                                allConversationListAdapter.setData(i, syncConversationItemList.get(i));
                                            } else {
                                                allConversationListAdapter.addData(syncConversationItemList.get(i));
                                            }
                                        }
                                        if (allConversationListAdapter.getData().size() > syncConversationItemList.size()) {
                                            allConversationListAdapter.getData().subList(syncConversationItemList.size(), allConversationListAdapter.getData().size()).clear();
                                        }
                                        Log.e("getPerConversationList", "setData");
                                    } else {
                                        allConversationListAdapter.setNewData(syncConversationItemList);
                                        Log.e("getPerConversationList", "addData");
                                    }
                                    allConversationListAdapter.updateUnRead(allConversationListAdapter.getData());
                                    allConversationListAdapter.sortConversationList();

                                    EventBus.getDefault().post(new MessageEvent<>("ConversationListUpdateSucceed"));

                                    if (syncConversationItemList.size() == currentPage * pageSize) {
                                        allConversationListAdapter.loadMoreComplete();
                                    } else {
                                        Log.e("getPerConversationList", "onProcessResult: end");
                                        allConversationListAdapter.setEnableLoadMore(false);
                                        allConversationListAdapter.loadMoreEnd();
                                    }
                                } else {
                                    allConversationListAdapter.setNewData(null);
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        }));
    }

    /**
     * 设置点击item设置跳转
     */
    public void checkComplete(SyncConversationItem mItem) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).tokenLogin(
                new SimpleCallBack<LoginResult>(AllConversationFragment.this, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult loginResult) {
                        if (loginResult.isBasicComplete() && loginResult.isEducationComplete() && loginResult.isWorkComplete() && loginResult.isIntentInComplete()) {
                            LogUtil.takeBehaviorLog("per:app:chat:chat", "type", "direct",
                                    "com_user_id", mItem.getComUserId());
                            PerChatActivity.gotoPerChatActivity(getContext(), mItem.getComUserId(), mItem.getNickName(),
                                    mItem.getComShortName(), mItem.getComUserPictureUrl(), mItem.getComId());
                        } else {
                            new SimpleDialog.Builder(getContext()).title("您的简历未完善，完善后，求职效率更高").titleGravity(Gravity.CENTER).withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    BaseApplication.getInstance().gotoComplete();
                                    LogUtil.takeBehaviorLog("per:app:resume:messageposperfect");
                                    dialogInterface.dismiss();
                                }
                            }).withNegativeContent("稍后完善", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, LoginResult mResult, String msg) {
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable throwable) {
                        return false;
                    }
                }, true));
    }

    private void loadView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvMsgList.setLayoutManager(layoutManager);
        rvMsgList.setItemAnimator(null);
        allConversationListAdapter = new AllConversationListAdapter(type, new AllConversationListAdapter.Listener() {
            @Override
            public void scrollTo(int pos) {
            }

            @Override
            public void onItemClick(int pos, SyncConversationItem mItem) {
                checkComplete(mItem);
            }

            @Override
            public void toTop(int pos) {
                topPerConversation(allConversationListAdapter.getData().get(pos).getConversationId(), !allConversationListAdapter.getData().get(pos).isTopFlag(), pos);
            }

            @Override
            public void onDelete(int pos, SyncConversationItem mItem) {
                showDeleteConfirmDialog(mItem, pos);
            }
        });
        allConversationListAdapter.bindToRecyclerView(rvMsgList);
        allConversationListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshPage = currentPage + 1;
                Log.e("getPerConversationList", "onLoadMoreRequested: " + refreshPage);
                loadMorePerConversationList();
            }
        }, rvMsgList);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: start");
                refreshPerConversationList();
                loadSysNoticeData();
                loadInterestData(1);
            }
        });

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.headview_all_conversation, null);
        tvSysMsgUnRead = headView.findViewById(R.id.tv_sysMsgUnRead_allConversationHeadView);
        tvSysMsg = headView.findViewById(R.id.tv_sysMsg_allConversationHeadView);
        tvSysTime = headView.findViewById(R.id.tv_sysMsgTime_allConversationHeadView);
        tvInterestUnRead = headView.findViewById(R.id.tv_interestUnRead_allConversationHeadView);
        tvInterestMsg = headView.findViewById(R.id.tv_interest_allConversationHeadView);
        tvInterestTime = headView.findViewById(R.id.tv_interestTime_allConversationHeadView);
        headView.findViewById(R.id.view_touchAreaForSysMsg_allConversationHeadView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.takeBehaviorLog("per:app:chat:chat", "type", "system");
                        ActivityUtil.startActivity(getActivity(), SysNoticeActivity.class);
                    }
                });
        headView.findViewById(R.id.view_touchAreaForInterest_allConversationHeadView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.takeBehaviorLog("per:app:chat:chat", "type", "interest");
                        ActivityUtil.startActivity(getActivity(), InterestActivity.class);
                    }
                });

        if (CONVERSATION_TYPE_all.equals(type)) {
            allConversationListAdapter.addHeaderView(headView);
            allConversationListAdapter.setHeaderAndEmpty(true);
        }
        if (allConversationListAdapter.getEmptyView() == null) {//缺省页
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ease_layout_index_notice_empty, null);
            allConversationListAdapter.setEmptyView(R.layout.ease_layout_index_notice_empty, emptyView);
            allConversationListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                }
            });
        }

        try {
            EMChatManager chatManager = EMClient.getInstance().chatManager();
            chatManager.addConversationListener(conversationListener);
            chatManager.addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //置顶状态变化时重新排序，会话有变化时刷新会话列表
    private BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("BUNDLE_ACTION_REFRESH_SORT")) {

                boolean isTopFlag = intent.getBooleanExtra("BUNDLE_ACTION_IS_TOP", false);
                String conversationId = intent.getStringExtra("BUNDLE_ACTION_CONVERSATION_ID");
                queryItemAndRefresh(isTopFlag, conversationId);
            } else if (action.equals("BUNDLE_ACTION_REFRESH_CONVERSATION")) {
                String id = intent.getStringExtra("BUNDLE_KEY_USER_ID");
                if (!TextUtils.isEmpty(id)) {
                    if (!isHasChatHistory(id)) {
                        refreshPerConversationList();
                    }
                }
            }
        }
    };

    private boolean isHasChatHistory(String userId) {
        if (allConversationListAdapter != null && allConversationListAdapter.getData().size() > 0) {
            for (SyncConversationItem item : allConversationListAdapter.getData()) {
                if (("com_" + item.getComUserId()).equals(userId)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void queryItemAndRefresh(boolean isTopFlag, String conversationId) {
        if (!TextUtils.isEmpty(conversationId)) {

            if (allConversationListAdapter.getData().size() > 0) {
                for (SyncConversationItem itemm : allConversationListAdapter.getData()) {
                    if (itemm.getConversationId().equals(conversationId)) {
                        itemm.setTopFlag(isTopFlag);
                        allConversationListAdapter.sortConversationList();
                        break;
                    }
                }
            }
        }
    }

    //对话操作
    private void showDeleteConfirmDialog(SyncConversationItem mItem, int pos) {
        new SimpleDialog.Builder(getContext()).title("确定删除对话吗").titleGravity(Gravity.CENTER).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //删除指定的聊天记录
                deletePerConversation(mItem.getConversationId(), pos);
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    public void topPerConItemCallBack(String conversationId, boolean isToTop, int pos) {
        showToastTips(isToTop ? "置顶成功" : "取消置顶成功");
        queryItemAndRefresh(isToTop, conversationId);
        allConversationListAdapter.sortConversationList();
    }

    //对话置顶
    public void topPerConversation(String conversationId, boolean isToTop, int pos) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .topPerConversation(conversationId, isToTop, new SimpleCallBack<Object>(this,
                        new ProcessCallBack<Object>() {
                            @Override
                            public void onProcessResult(Object obj) {
                                topPerConItemCallBack(conversationId, isToTop, pos);
                            }
                        }, true));
    }

    public void deletePerConversation(String conversationId, int pos) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deletePerConversation(conversationId, new SimpleCallBack<Object>(this,
                        new ProcessCallBack<Object>() {
                            @Override
                            public void onProcessResult(Object obj) {
                                deleteConItemCallBack(conversationId, pos);
                            }
                        }, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        switch (event.getType()) {
            case "EVENT_MSG_CLICK_ALL_READ ":
                refreshList();
                break;
        }
    }

    public void deleteConItemCallBack(String conversationId, int pos) {
        pos = -1;
        for (int i = 0; i < allConversationListAdapter.getData().size(); i++) {
            if (conversationId.equals(allConversationListAdapter.getData().get(i).getConversationId())) {
                pos = i;
                break;
            }
        }
        if (pos < 0) {
            Hawk.delete(conversationId);
            return;
        }
        String perUserId = allConversationListAdapter.getData().get(pos).getPerUserId();
        String comUserId = allConversationListAdapter.getData().get(pos).getComUserId();
        allConversationListAdapter.getData().remove(pos);
        allConversationListAdapter.notifyItemRemoved(pos + allConversationListAdapter.getHeaderLayoutCount());
        removeLocalConversation(perUserId, comUserId);
        Hawk.delete(conversationId);
    }

    //删除会话之后需要删除本地的聊天记录
    private void removeLocalConversation(String perUserId, String comUserId) {
        if (EMClient.getInstance().chatManager() != null) {
            try {
                final String conId = "com_" + comUserId;
                //删除对话记录
                EMClient.getInstance().chatManager().deleteConversation(conId, true);
            } catch (Exception e) {
                LogUtil.e("delete conversation error" + e.getMessage());
            }
        }
    }

    public interface UnReadListListener {
        void updateUnRead(List<SyncConversationItem> data);

        Map<String, String> getUnReadMap();
    }

    protected EMConversationListener conversationListener = new EMConversationListener() {

        @Override
        public void onCoversationUpdate() {
            LogUtil.e("------会话更新---------");
            refreshPerConversationList();
        }

    };

    protected EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshPerConversationList();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshPerConversationList();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshPerConversationList();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (chatManager != null) {
            chatManager.removeConversationListener(conversationListener);
            chatManager.removeMessageListener(messageListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getContext().unregisterReceiver(mActionReceiver);
        Common.getNotionDataObservable().deleteObserver(notionDataObserver);
    }

    static class AllConversationListAdapter extends BaseQuickAdapter<SyncConversationItem, AllConversationListAdapter.Viewhelper> implements UnReadListListener {
        private Map<String, String> mUnReadMap = Maps.newHashMap();
        private SwipeRevealLayout.ViewBinderHelper mViewBindHelper = new SwipeRevealLayout.ViewBinderHelper();
        private Listener listener;
        private String type;

        public AllConversationListAdapter(int layoutResId, @Nullable List<SyncConversationItem> data) {
            super(layoutResId, data);
        }

        public AllConversationListAdapter(String type, Listener listener) {
            this(R.layout.item_all_conversation_list, Collections.emptyList());
            this.type = type;
            this.listener = listener;
        }

        class Viewhelper extends BaseViewHolder {
            ImageView ivLogo;
            FakeBoldTextView fbtvTitle;
            TextView tvComName;
            TextView tvContent;
            TextView tvUnRead;
            TextView tvTime;
            TextView tvChatTag;//已投递 已查看 合适 不合适 考虑中 已邀约
            TextView tvRedPoint;//红点
            TextView tvToTop;
            TextView tvDelete;
            SwipeRevealLayout swipeRevealLayout;
            ConstraintLayout clayoutMain;

            public Viewhelper(@NonNull View itemView) {
                super(itemView);
                ivLogo = itemView.findViewById(R.id.iv_logo_allConversationListItem);
                fbtvTitle = itemView.findViewById(R.id.fbtv_title_allConversationListItem);
                tvComName = itemView.findViewById(R.id.tv_comName_allConversationListItem);
                tvContent = itemView.findViewById(R.id.tv_content_allConversationListItem);
                tvUnRead = itemView.findViewById(R.id.tv_unRead_allConversationListItem);
                tvTime = itemView.findViewById(R.id.tv_time_allConversationListItem);
                tvChatTag = itemView.findViewById(R.id.tv_chatTag_allConversationListItem);
                tvRedPoint = itemView.findViewById(R.id.tv_redPoint_allConversationListItem);
                tvToTop = itemView.findViewById(R.id.tv_toTop_allConversationListItem);
                tvDelete = itemView.findViewById(R.id.tv_delete_allConversationListItem);
                swipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout_swipe_allConversationListItem);
                clayoutMain = itemView.findViewById(R.id.clayout_main_allConversationListItem);
            }
        }

        @Override
        public void updateUnRead(List<SyncConversationItem> data) {
            if (data == null || data.size() == 0) {
                return;
            }
            int unread = 0;
            EMConversation conversation = null;
            boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
            for (SyncConversationItem item : data) {
                String userId = isCom ? "per_" + item.getPerUserId() : "com_" + item.getComUserId();
                conversation = EMClient.getInstance().chatManager().getConversation(userId);
                unread = conversation == null ? 0 : conversation.getUnreadMsgCount();
                if (conversation != null) {
                    mUnReadMap.put(item.getConversationId(), String.valueOf(unread));
                } else {
                    if (mUnReadMap.get(item.getConversationId()) == null) {
                        mUnReadMap.put(item.getConversationId(), "0");
                    }
                }
            }
        }

        @Override
        public Map<String, String> getUnReadMap() {
            return mUnReadMap;
        }

        public void sortConversationList() {

            if (getData().size() > 0) {
                perfectChatMsgByLocal(getData());
                Collections.sort(getData(), mComparator);
                notifyDataSetChanged();
            }
        }

        private Comparator<SyncConversationItem> mComparator = new Comparator<SyncConversationItem>() {
            @Override
            public int compare(SyncConversationItem o1, SyncConversationItem o2) {
                long firstChatHistoryTime = 0l;
                long secondChatHistoryTime = 0l;
                if (o1.getChatHistoryList().size() > 0) {
                    firstChatHistoryTime = o1.getChatHistoryList().get(0).getCreateDate();
                }
                if (o2.getChatHistoryList().size() > 0) {
                    secondChatHistoryTime = o2.getChatHistoryList().get(0).getCreateDate();
                }
                //若都置顶或者都不置顶，按照时间排序，否则置顶的优先排序
                //若a置顶b不置顶，则返回-1，则a排在前面
                int flag = o1.isTopFlag() == o2.isTopFlag() ? Long.compare(secondChatHistoryTime, firstChatHistoryTime) :
                        o1.isTopFlag() ? -1 : 1;
                return flag;
            }
        };

        private void perfectChatMsgByLocal(List<SyncConversationItem> dataList) {
            boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();

            if (dataList == null) {
                return;
            }
            for (SyncConversationItem item : dataList) {
                String userId = isCom ?
                        "per_" + item.getPerUserId() : "com_" + item.getComUserId();
                final EMChatManager chatManager = EMClient.getInstance().chatManager();
                if (chatManager != null && chatManager.getConversation(userId) != null) {
                    final EMMessage lastMessage = EMClient.getInstance().chatManager().getConversation(userId).getLastMessage();
                    if (lastMessage != null && item.getChatHistoryList().size() > 0) {
                        if (lastMessage.getMsgTime() >= item.getChatHistoryList().get(0).getCreateDate()) {
                            item.getChatHistoryList().get(0).setCreateDate(lastMessage.getMsgTime());
                        }
                    }
                }
            }
            Collections.sort(dataList, mComparator);
        }

        @Override
        protected void convert(Viewhelper helper, SyncConversationItem item) {
            helper.setIsRecyclable(false);
            GlideApp.with(mContext).load(item.getComUserPictureUrl()).into(helper.ivLogo);
            helper.fbtvTitle.setText(item.getNickName().trim());
            helper.tvComName.setText(item.getComShortName());
            if (item.getChatHistoryList() != null && item.getChatHistoryList().size() > 0) {
                ChatMsgItem msgItem = item.getChatHistoryList().get(0);
                Log.e(AllConversationFragment.class.getSimpleName(), "convert: " + String.format("%s,%s,%s", item.getNickName(), item.getComShortName(), TimeUtils.getTimeSpanChatNotice(msgItem.getCreateDate())));
                helper.tvTime.setText(TimeUtils.getTimeSpanChatNotice(msgItem.getCreateDate()));
                try {
                    final EaseContent loginResult = new Gson().fromJson(msgItem.getContent(), EaseContent.class);
                    final String displayBody = EaseCommonUtils.getMessageDigest(loginResult.getMessage(), msgItem.getMsgType(), mContext);
                    helper.tvContent.setText(EaseSmileUtils.getSmiledText(mContext, helper.tvContent, displayBody));
                } catch (Exception e) {
                    try {
                        JSONObject object = new JSONObject(msgItem.getContent());
                        JSONObject obj = object.getJSONObject("objectBody");
                        obj.put("extra", obj.getJSONObject("extra").toString());
                        object.put("objectBody", obj);
                        final EaseContent loginResult = new Gson().fromJson(object.toString(), EaseContent.class);
                        final String displayBody = EaseCommonUtils.getMessageDigest(loginResult.getMessage(), msgItem.getMsgType(), mContext);
                        helper.tvContent.setText(EaseSmileUtils.getSmiledText(mContext, helper.tvContent, displayBody));
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "convert: jsonFormat error");
                        jsonException.printStackTrace();
                    }
                    e.printStackTrace();
                }
                Log.e(TAG, "convert: " + msgItem.getContent());
            }

            if (item.getNewEntity() != 0 || item.getDeliverEntity() != 0) {
                if (item.getNewEntity() != 0) {
                    switch (item.getNewEntity()) {
                        case 1:
                            helper.tvContent.setText(Html.fromHtml("<font color=\"#0052FF\">[新招呼]</font>" + helper.tvContent.getText().toString()));
                            break;
                        case 2:
                            helper.tvContent.setText(Html.fromHtml("<font color=\"#63666D\">[新招呼]</font>" + helper.tvContent.getText().toString()));
                            break;
                        case 3:
                            helper.tvContent.setText(Html.fromHtml("<font color=\"#0052FF\">[邀请投递]</font>" + helper.tvContent.getText().toString()));
                            break;
                        case 4:
                            helper.tvContent.setText(Html.fromHtml("<font color=\"#63666D\">[邀请投递]</font>" + helper.tvContent.getText().toString()));
                            break;
                    }
                } else {
                    if (helper.tvChatTag != null) {
                        helper.tvChatTag.setVisibility(View.VISIBLE);
                        switch (item.getDeliverEntity()) {
                            case 1:
                                helper.tvChatTag.setText("已投递");
                                helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_C1C3D9));
                                helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_delivery));
                                break;
                            case 2:
                                helper.tvChatTag.setText("已查看");
                                helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.white));
                                helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_viewed));
                                break;
                            case 3:
                                helper.tvChatTag.setText("合适");
                                helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_88E2D3));
                                helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_suitable));
                                break;
                            case 4:
                                helper.tvChatTag.setText("不合适");
                                helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_FF8A8A));
                                helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_imprope));
                                break;
                            case 5:
                                helper.tvChatTag.setText("考虑中");
                                helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_7FA8FF));
                                helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_consider));
                                break;
                            case 6:
                                helper.tvChatTag.setText("已邀约");
                                helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_ACA4FF));
                                helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_invite));
                                break;
                            default:
                                break;
                        }
                    }
                    helper.tvRedPoint.setVisibility(item.getDeliverEntityRedPoint() == 1 ? View.VISIBLE : View.GONE);
                }
            }
            if (getUnReadMap() != null && !"0".equals(getUnReadMap().get(item.getConversationId()))) {
                helper.tvUnRead.setVisibility(View.VISIBLE);
                helper.tvUnRead.setText(getUnReadMap().get(item.getConversationId()));
            } else {
                helper.tvUnRead.setVisibility(View.GONE);
            }

            mViewBindHelper.bind(helper.swipeRevealLayout, item.getConversationId());
            mViewBindHelper.setOpenOnlyOne(true);

            if (getData().size() > 1) {
                helper.swipeRevealLayout.setLockDrag(false);
                helper.tvToTop.setText(item.isTopFlag() ? "取消置顶" : "置顶");
                helper.tvToTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            helper.swipeRevealLayout.close(true);
                            listener.toTop(helper.getAdapterPosition() - getHeaderLayoutCount());
                        }
                    }
                });
                if (!CONVERSATION_TYPE_all.equals(type))
                    helper.tvDelete.setVisibility(View.GONE);
                helper.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            helper.swipeRevealLayout.close(true);
                            listener.onDelete(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
                        }
                    }
                });
            } else {
                helper.swipeRevealLayout.setLockDrag(true);
            }
            if (item.isTopFlag())
                helper.clayoutMain.setBackgroundColor(ResourceUtils.getColor(R.color.color_EEF2FE));
            else
                helper.clayoutMain.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            helper.clayoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (helper.swipeRevealLayout.isOpened()) {
                            helper.swipeRevealLayout.close(false);
                        }
                        listener.onItemClick(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
                    }
                }
            });
        }

        interface Listener {
            void scrollTo(int pos);

            void onItemClick(int pos, SyncConversationItem item);

            void toTop(int pos);

            void onDelete(int pos, SyncConversationItem item);
        }
    }
}
