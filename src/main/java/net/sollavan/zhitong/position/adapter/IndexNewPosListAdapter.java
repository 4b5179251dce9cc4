/*
 * Pages one IndexNewPosListFragment per resume intent for a view pager, keeping the fragments in
 * mFragmentList. With no intents it holds a single page built from null. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged makes the pager recreate all pages from the
 * current list.
 */
package net.sollavan.zhitong.position.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.position.IndexNewPosListFragment;

/**
 * 主页新职位列表适配器
 */
public class IndexNewPosListAdapter extends FragmentStatePagerAdapter {

    private List<IndexNewPosListFragment> mFragmentList = Lists.newLinkedList();
    private int id = 0;

    public IndexNewPosListAdapter(FragmentManager fm, List<ResumeIntentItem> resumeIntents) {
        super(fm);
        updatePage(resumeIntents);
    }

    /**
     * pos must be a valid index into the page list.
     */
    public void delPage(int pos) {
        mFragmentList.remove(pos);
        notifyDataSetChanged();
    }

    public void clear() {
        mFragmentList.clear();
        notifyDataSetChanged();
    }

    /**
     * Existing pages are reused by index and only get their intent updated. Pages are appended
     * only for extra intents and the tail is trimmed: 3 pages and 2 intents update 2 and drop 1.
     * Empty input replaces all pages with a single null page.
     */
    public void updatePage(List<ResumeIntentItem> resumeIntentItems) {
        if (resumeIntentItems == null || resumeIntentItems.size() == 0) {
            mFragmentList.clear();
            mFragmentList.add(IndexNewPosListFragment.newInstance(null));
        } else {
            int i = 0;
            for (ResumeIntentItem item : resumeIntentItems) {
                // Once i reaches the current page count, each further intent appends a new page;
                // earlier indexes reuse their fragment.
                if (i >= mFragmentList.size() && mFragmentList.size() < resumeIntentItems.size()) {
                    mFragmentList.add(IndexNewPosListFragment.newInstance(item));
                } else {
                    mFragmentList.get(i).updateResumeIntent(item);
                }
                i++;
            }
            // 移除多余的页面
            while (mFragmentList.size() > resumeIntentItems.size()) {
                mFragmentList.remove(mFragmentList.size() - 1);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as changed so removed or replaced fragments are dropped rather than
        // kept by position.
        return POSITION_NONE;
    }

}
