/*
 * Four-page pager whose pages are RecordItemFragment instances built eagerly for indexes 0 to 3
 * when the adapter is created. getItem hands back these same held instances. getFragmentByPosition
 * lets callers reach a page's fragment directly.
 */
package net.sollavan.zhitong.me.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.me.RecordItemFragment;

public class RecordPageAdapter extends FragmentPagerAdapter {

    private List<RecordItemFragment> fragmentList = Lists.newArrayList(RecordItemFragment.newInstance(0),
            RecordItemFragment.newInstance(1),
            RecordItemFragment.newInstance(2),
            RecordItemFragment.newInstance(3));
    public RecordPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentByPosition(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    public RecordItemFragment getFragmentByPosition(int index) {
        return fragmentList.get(index);
    }

    @Override
    public int getCount() {
        // Fixed at 4 to match fragmentList. getFragmentByPosition with any index outside 0 to 3
        // throws from List.get.
        return 4;
    }
}
