package net.sollavan.zhitong.notice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.notice.adapter.ContactsPageAdapter;
import net.sollavan.zhitong.notice.contract.ChatListContract;
import net.sollavan.zhitong.notice.presenter.ChatListPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.NoScrollViewPager;
import net.sollavan.zhitong.widget.ShapeIndicatorView;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class ChatListFragment extends BaseFragment implements ChatListContract.View {

    private String TAG = ChatListFragment.class.getSimpleName();

    @BindView(R.id.index_notice_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.smartRLayout_refresh_chatListFragment)
    ZtSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.custom_indicator)
    ShapeIndicatorView mShapeIndicatorView;
    @BindView(R.id.tv_mark_read)
    TextView mTvMarkRead;
    @BindView(R.id.iv_mark_read)
    ImageView mIvMarkRead;
    @BindView(R.id.mark_read_layout)
    View mLayoutMarkRead;

    private NoScrollViewPager mNoticeViewPager;
    private ContactsPageAdapter mContactsPageAdapter;
    private ChatListContract.Presenter mPresenter;
    private int msgUnreadCount;


    public static ChatListFragment newInstance(){
        Bundle args = new Bundle();
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void setPresenter(ChatListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ChatListPresenter(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        mNoticeViewPager = (NoScrollViewPager) contentView.findViewById(R.id.index_notice_viewPager);
        mContactsPageAdapter = new ContactsPageAdapter(getChildFragmentManager(), new ContactsFragment.ScrollListener() {
            @Override
            public boolean isTops(boolean isTop) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setNestedScrollingEnabled(!isTop);
                }
                return false;
            }
        });
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        mNoticeViewPager.setAdapter(mContactsPageAdapter);
        mShapeIndicatorView.setupWithTabLayout(mTabLayout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mNoticeViewPager.setCurrentItem(tab.getPosition());
                mContactsPageAdapter.refreshConversationList(tab.getPosition());
                changePageSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mNoticeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mContactsPageAdapter != null) {
                    mContactsPageAdapter.refreshConversationList(mTabLayout.getSelectedTabPosition());
                }
            }
        });

        initMarkReadBtn();
        try {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.getNotionDataObservable().addObserver(notionDataObserver);
    }
    private void changePageSelected(int position) {
        if (position == 0) {
            mLayoutMarkRead.setVisibility(View.VISIBLE);
        } else {
            mLayoutMarkRead.setVisibility(View.GONE);
        }
    }

    private void initMarkReadBtn() {
        mLayoutMarkRead.setSelected(hasUnreadMessage());
        mTvMarkRead.setSelected(hasUnreadMessage());
        mIvMarkRead.setImageResource(hasUnreadMessage() ? R.mipmap.icon_index_unread_blue : R.mipmap.icon_index_unread);
    }

    @OnClick({R.id.mark_read_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mark_read_layout:
                clickMarkRead();
                LogUtil.takeBehaviorLog("per:app:chat:readAll");
                break;
            default:
                break;
        }
    }

    private void clickMarkRead() {
        if (hasUnreadMessage()) {
            try {
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
            }catch (Exception e){
                e.printStackTrace();
            }
            mTvMarkRead.setSelected(false);
            mIvMarkRead.setImageResource(R.mipmap.icon_index_unread);
            for (int index = 0; index < 3; index++) {
                mContactsPageAdapter.refreshConversationList(index);
            }
            mPresenter.putSignRead();
        } else {
            showUnreadTipPop();
        }
    }
    protected EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            initMarkReadBtn();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

            initMarkReadBtn();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }


        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }


        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
    @Override
    public void loadPerNoticeAllCount() {
        Common.getNotionObservable().notifyObservers();
    }
    private final Observer notionDataObserver = (o, arg) -> {
        if(arg instanceof NoticeCountResult){
            msgUnreadCount = ((NoticeCountResult) arg).getMsgUnreadCount();
            initMarkReadBtn();
        }
    };
    private boolean hasUnreadMessage() {
        int num = 0;
        try {
            num = EMClient.getInstance().chatManager().getUnreadMessageCount();
        }catch (Exception e){
            e.printStackTrace();
        }
        return num != 0 || msgUnreadCount != 0;
    }

    private void showUnreadTipPop() {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_read_tip, null);
        int px = (int) getResources().getDimension(R.dimen.dp_5);
        int[] location = new int[2];
        mLayoutMarkRead.getLocationInWindow(location);
        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation(mLayoutMarkRead, Gravity.NO_GRAVITY, location[0], location[1] + mLayoutMarkRead.getHeight() + px);
        rx.Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        switch (event.getType()) {
            case "ConversationListUpdateSucceed":
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (chatManager != null) {
            chatManager.removeMessageListener(messageListener);
        }
        Common.getNotionDataObservable().deleteObserver(notionDataObserver);

    }
}
