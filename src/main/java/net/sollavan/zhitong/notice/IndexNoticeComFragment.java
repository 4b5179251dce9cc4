/*
 * Shows the company's notice tab: a two-page NoticeComPageAdapter switched by a TabLayout, kept in
 * step with the pager in both directions. onAttach keeps the host activity as the
 * ComNoticeCallBack when it implements that interface. initData asks the host to load the notice
 * counts. When new counts arrive, loadComNoticeCountCallBack refreshes page 1 through the adapter.
 * With no such host, nothing is loaded and the pages keep whatever the adapter shows.
 */
package net.sollavan.zhitong.notice;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.notice.adapter.NoticeComPageAdapter;
import net.sollavan.zhitong.widget.NoScrollViewPager;

/**
 * The company's notice tab: its chats and who saw its positions, one page each.
 */
public class IndexNoticeComFragment extends BaseFragment {

    /** What the tab asks of the company home: its badge and a new count of the notices. */
    public interface ComNoticeCallBack {
        void showNoticeCount(int count, int noticeCount);

        void loadComNoticeAllCount();
    }

    /**
     * Tab order must match the adapter's page order, because a tab's position goes straight to
     * setCurrentItem as a page index.
     */
    private static final String[] TITLES = {"消息", "谁看过我"};

    private NoScrollViewPager mViewPager;
    private NoticeComPageAdapter mPageAdapter;
    private ComNoticeCallBack mCallBack;

    public static IndexNoticeComFragment newInstance() {
        Bundle args = new Bundle();
        IndexNoticeComFragment fragment = new IndexNoticeComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ComNoticeCallBack leaves mCallBack null. Every use of it
        // checks for null, so the fragment still works, only without counts.
        if (context instanceof ComNoticeCallBack) {
            mCallBack = (ComNoticeCallBack) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_notice_com;
    }

    @Override
    public void initView() {
        mViewPager = contentView.findViewById(R.id.index_notice_com_viewPager);
        final TabLayout tabLayout = contentView.findViewById(R.id.index_notice_com_tabLayout);
        mPageAdapter = new NoticeComPageAdapter(getChildFragmentManager());
        // The adapter is attached before the tabs are added, so both exist when either listener
        // first fires.
        mViewPager.setAdapter(mPageAdapter);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // getTabAt returns null for a position past the last added tab, for example if the
                // adapter had more pages than TITLES. The check skips selecting in that case.
                if (tab != null) tab.select();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        if (mCallBack != null) {
            // This only starts the load; the counts themselves come back through the host.
            mCallBack.loadComNoticeAllCount();
        }
    }

    /** New notice counts came in: the "who saw me" page loads again. */
    public void loadComNoticeCountCallBack() {
        // mPageAdapter is null until initView has run, and the refresh is then dropped. Index 1 is
        // the second page, the one titled by TITLES[1].
        if (mPageAdapter != null) {
            mPageAdapter.autoRefreshListData(1);
        }
    }
}
