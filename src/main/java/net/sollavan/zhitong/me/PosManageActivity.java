/*
 * Shows the position management screen as three tabs over a ViewPager whose pages come from
 * PosManagePageAdapter. The tab listener moves the pager and the pager listener selects the
 * matching tab, keeping the two in step whichever one the user touches. Only a page change asks
 * the adapter to update the page at that position.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.talents.adapter.PosManagePageAdapter;

/**
 * Position management: three tabs (ongoing, stopped, waiting for audit) tied to a ViewPager of
 * PosManageListFragment pages. A page is reloaded each time it is selected.
 */
public class PosManageActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private PosManagePageAdapter mPageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_manage;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title_content)).setText("职位管理");
        findViewById(R.id.head_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        mTabLayout = findViewById(R.id.pos_manage_tabLayout);
        mViewPager = findViewById(R.id.pos_manage_viewPager);
        // The order must match PosManagePageAdapter's pages.
        for (String title : new String[]{"招聘中", "已暂停", "审核中"}) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index is used directly as page index, which is why the tab order must match
                // the adapter's pages.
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
                // Selecting the tab that is already selected only fires the empty onTabReselected,
                // and setCurrentItem to the current page fires no page event, so the two listeners
                // do not call each other endlessly.
                mTabLayout.getTabAt(position).select();
                // Runs on every page change, whether from a swipe or a tab tap, so the newly shown
                // list is updated each time.
                mPageAdapter.updateCurrentFragment(position);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built from the activity's fragment manager, so its page fragments live with this
        // activity.
        mPageAdapter = new PosManagePageAdapter(getSupportFragmentManager());
        mPageAdapter.bindToViewPager(mViewPager);
        mViewPager.setAdapter(mPageAdapter);
    }
}
