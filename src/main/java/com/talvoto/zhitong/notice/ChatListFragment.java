package com.talvoto.zhitong.notice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.common.Common;
import com.talvoto.zhitong.data.result.NoticeCountResult;
import com.talvoto.zhitong.notice.adapter.ContactsPageAdapter;
import com.talvoto.zhitong.notice.contract.ChatListContract;
import com.talvoto.zhitong.notice.presenter.ChatListPresenter;
import com.talvoto.zhitong.widget.NoScrollViewPager;
import com.talvoto.zhitong.widget.ShapeIndicatorView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 消息列表页面
 */

public class ChatListFragment extends BaseFragment implements ChatListContract.View {
    @BindView(R.id.index_notice_tabLayout)
    TabLayout mTabLayout;
    private NoScrollViewPager mNoticeViewPager;
    private ContactsPageAdapter mContactsPageAdapter;
    @BindView(R.id.custom_indicator)
    ShapeIndicatorView mShapeIndicatorView;
    @BindView(R.id.tv_mark_read)
    TextView mTvMarkRead;


    private int msgUnreadCount;
    private ChatListContract.Presenter mPresenter;

    public static ChatListFragment newInstance() {
        Bundle args = new Bundle();
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ChatListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ChatListPresenter(this);
    }

    @Override
    public void initView() {
        mNoticeViewPager = (NoScrollViewPager) contentView.findViewById(R.id.index_notice_viewPager);
        mContactsPageAdapter = new ContactsPageAdapter(getChildFragmentManager());
        mNoticeViewPager.setAdapter(mContactsPageAdapter);
        mShapeIndicatorView.setupWithTabLayout(mTabLayout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                mTabLayout.getTabAt(pos).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initMarkReadBtn();

        //消息监听
        try {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changePageSelected(int position) {
        if (position == 0) {
            mTvMarkRead.setVisibility(View.VISIBLE);
        } else {
            mTvMarkRead.setVisibility(View.GONE);
        }
    }


    public void updateNoticeCallBack(NoticeCountResult result) {
        mContactsPageAdapter.setSysMag(result.getMsgUnreadCount());

        msgUnreadCount = result.getMsgUnreadCount();
        initMarkReadBtn();
    }

    private void initMarkReadBtn() {
        mTvMarkRead.setSelected(hasUnreadMessage());
    }

    @OnClick(R.id.tv_mark_read)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mark_read:
                clickMarkRead();
                break;
        }
    }

    private void clickMarkRead() {
        if (hasUnreadMessage()) {
            try {
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvMarkRead.setSelected(false);
            for (int i = 0; i < 3; i++) { //刷新所有会话列表
                mContactsPageAdapter.refreshConversationList(i);
            }
            mPresenter.putSignRead();
        } else {
            showUnreadTipPop();
        }
    }

    /**
     * 通知观察者刷新未读数
     */
    @Override
    public void loadPerNoticeAllCount() {
        Common.getNotionObservable().notifyObservers();
    }

    private boolean hasUnreadMessage() {
        int emMessageUnreadCount = 0;
        //未读消息数
        try {
            emMessageUnreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !(emMessageUnreadCount == 0 && msgUnreadCount == 0);
    }

    private void showUnreadTipPop() {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//设置是否允许点击PopupWindow之外的地方可以被关闭
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_read_tip, null);
        int offMargin = (int) getResources().getDimension(R.dimen.dp_5);
        //显示在按钮的下面，并设置Y轴偏移量
        int[] locations = new int[2];
        mTvMarkRead.getLocationInWindow(locations);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(mTvMarkRead, Gravity.NO_GRAVITY, locations[0], locations[1] + mTvMarkRead.getHeight() + offMargin);
        //2秒后自动收起popup
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                });
    }


    /**
     * im消息监听
     */
    protected EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> emMessages) {
            initMarkReadBtn();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> emMessages) {
            //透传消息（扩展消息）
            //收到透传消息
            initMarkReadBtn();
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        EMChatManager mEMChatManager = EMClient.getInstance().chatManager();
        if (mEMChatManager != null) {
            mEMChatManager.removeMessageListener(messageListener);
        }
    }
}
