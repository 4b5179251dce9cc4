/*
 * Shows the job seeker's notice tab. Four layouts inside mTabLayout pick the page through
 * selectPage, which moves the pager, marks the matching child as selected and asks the adapter to
 * reload that page. Unread counts come from two sources: the IM client's local unread message
 * count, read directly by showChatUnread, and the server counts the presenter loads, which arrive
 * in loadPerNoticeCountCallBack. onResume and the interview-read listener both call mPresenter,
 * which is set only through setPresenter. They therefore rely on the NoticePresenter made in
 * initData having registered itself first.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.me.contract.NoticeContract;
import net.sollavan.zhitong.me.presenter.NoticePresenter;
import net.sollavan.zhitong.notice.adapter.NoticePageAdapter;
import net.sollavan.zhitong.widget.NoScrollViewPager;

/**
 * The job seeker's notice tab: chats, interviews, who saw me and followed companies, one page
 * each, picked by the four buttons over them, with the unread counts on the buttons.
 */
public class IndexNoticeFragment extends BaseFragment implements NoticeContract.PerNoticeView {

    @BindView(R.id.index_notice_viewPager)
    NoScrollViewPager mNoticeViewPager;
    @BindView(R.id.ease_chat_item_unRead)
    TextView mCountCount;
    @BindView(R.id.index_notice_interview_read)
    TextView mInterviewCount;
    @BindView(R.id.index_notice_saw_read)
    ImageView mSawTip;
    @BindView(R.id.index_notice_care_read)
    ImageView mCareTip;
    @BindView(R.id.tab_layout)
    RelativeLayout mTabLayout;

    private NoticePageAdapter mPageAdapter;
    private NoticeContract.Presenter mPresenter;

    public static IndexNoticeFragment newInstance() {
        Bundle args = new Bundle();
        IndexNoticeFragment fragment = new IndexNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_notice;
    }

    @Override
    public void setPresenter(NoticeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        mPageAdapter = new NoticePageAdapter(getChildFragmentManager());
        // Reading an interview notice reloads every count, so the interview badge reflects what is
        // still unread.
        mPageAdapter.setOnReadInterviewListener(new InterviewNoticeFragment.OnReadInterviewListener() {
            @Override
            public void onRead() {
                mPresenter.loadPerNoticeAllCount();
            }
        });
        mNoticeViewPager.setAdapter(mPageAdapter);
        // Opens on the chat page with its button marked and its list refreshed.
        selectPage(0);
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter is not kept here; mPresenter gets its value only through setPresenter.
        new NoticePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat badge is drawn from local IM data before the server counts come back, so it
        // shows without waiting for the network.
        showChatUnread();
        mPresenter.loadPerNoticeAllCount();
    }

    @OnClick({R.id.chat_layout, R.id.interview_layout, R.id.saw_layout, R.id.care_layout})
    public void onViewClicked(View view) {
        // The ids map to page indexes 0 to 3 in the order chat, interview, saw, care. This order
        // must match NoticePageAdapter's pages and the order of mTabLayout's children.
        int id = view.getId();
        if (id == R.id.chat_layout) {
            selectPage(0);
        } else if (id == R.id.interview_layout) {
            selectPage(1);
        } else if (id == R.id.saw_layout) {
            selectPage(2);
        } else if (id == R.id.care_layout) {
            selectPage(3);
        }
    }

    private void selectPage(int position) {
        // Passing false jumps to the page without the scroll animation.
        mNoticeViewPager.setCurrentItem(position, false);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            // The i-th child of mTabLayout is taken as the button for page i. For example,
            // selectPage(2) marks child 2 as selected and clears children 0, 1 and 3.
            mTabLayout.getChildAt(i).setSelected(i == position);
        }
        // The page reloads each time it is picked, even if it was already showing.
        mPageAdapter.autoRefreshListData(position);
    }

    private void showChatUnread() {
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // The badge is capped at two digits: 7 shows "7", 100 shows "99+", and 0 hides it.
        mCountCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
        mCountCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadPerNoticeCountCallBack() {
        NoticeCountResult result = mPresenter.getPerNoticeCountResult();
        showChatUnread();
        // The chat badge is refreshed before this check because it does not depend on the server
        // result.
        if (result == null) return;
        // Only the interview badge shows a number; the saw and care tips are images that are
        // either shown or hidden.
        mInterviewCount.setText(String.valueOf(result.getInviteUnreadCount()));
        mInterviewCount.setVisibility(result.getInviteUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        mSawTip.setVisibility(result.getViewUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        mCareTip.setVisibility(result.getFollowComPosUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void checkVersionCallBack(VersionResult result) {
    }
}
