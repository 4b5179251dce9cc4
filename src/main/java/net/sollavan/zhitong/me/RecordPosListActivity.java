/*
 * Shows the application records screen. initView sets the header title and back button, adds the
 * four tabs and attaches two listeners that keep the selected tab and the current ViewPager page
 * equal in both directions. initData then gives the pager its RecordPageAdapter. It uses
 * mViewPager, which initView looks up, so it needs initView to have run first.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.adapter.RecordPageAdapter;

/**
 * Application records: four tabs tied to a ViewPager of RecordItemFragment pages, tab position
 * equal to page index and record type.
 */
public class RecordPosListActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_pos_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title_content)).setText("应聘记录");
        findViewById(R.id.head_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTabLayout = findViewById(R.id.record_pos_list_tabLayout);
        mViewPager = findViewById(R.id.record_pos_list_viewPager);
        // The order must match RecordPageAdapter's pages, whose index is the record type.
        for (String title : new String[]{"已投递", "被查看", "邀面试", "不合适"}) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which selects this same tab again.
                // TabLayout reports that as a reselect, which is ignored here, so the two
                // listeners do not call each other in a loop.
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
                // A swipe selects the tab at the same index, so the tab indicator follows the
                // page.
                mTabLayout.getTabAt(position).select();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Attaching the adapter makes page 0 current, which matches tab 0, the first tab added.
        mViewPager.setAdapter(new RecordPageAdapter(getSupportFragmentManager()));
    }
}
