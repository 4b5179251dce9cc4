/*
 * Shows two tabs, positions and venues, over a ViewPager fed by ReservePageAdapter, and keeps them
 * in step both ways: picking a tab moves the page and swiping a page selects its tab. The selected
 * tab's label is bold and the others are normal. initData calls setAdapter on mViewPager, which
 * initView assigns, so initView must run before initData.
 */
package net.sollavan.zhitong.me;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.adapter.ReservePageAdapter;

public class ReserveListActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_list;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The header views are looked up directly, with no binding library.
        TextView mTvTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton mImBBack = (ImageButton) findViewById(R.id.head_title_back);
        mTvTitle.setText("招聘会预约");
        mImBBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tab index is used as the page index, so the adapter's page order must match the order
        // the tabs are added.
        ReservePageAdapter pageAdapter = new ReservePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
    }

    @Override
    public void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.reserve_list_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.reserve_list_viewPager);
        // Tab 0 is positions and tab 1 is venues; this order defines the index mapping used by
        // both listeners.
        TabLayout.Tab reservePos = getTab("预约职位");
        TabLayout.Tab reserveFair = getTab("预约会场");
        mTabLayout.addTab(reservePos);
        mTabLayout.addTab(reserveFair);
        //因为reservePos已经被选中，设置字体为粗体
        TextView textView = (TextView) reservePos.getCustomView().findViewById(R.id.reserve_item_text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //设置字体的点击效果
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.reserve_item_text);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tab to page: selecting a tab moves the pager, which in turn fires onPageSelected
                // below.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.reserve_item_text);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page to tab: selecting the tab that is already selected only fires
                // onTabReselected, which is empty, so the two listeners do not loop.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Each tab uses a custom layout whose reserve_item_text view holds the label; both listeners
     * find that same id to change its weight.
     */
    private TabLayout.Tab getTab(String text) {
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setCustomView(R.layout.ease_layout_reserve_tab);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.reserve_item_text);
        textView.setText(text);
        return tab;
    }
}
