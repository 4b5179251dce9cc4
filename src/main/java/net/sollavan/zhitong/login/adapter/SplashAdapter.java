/*
 * Pages a ViewPager through a list of layout resource ids, inflating one layout per position. The
 * inflated view itself is the key object: isViewFromObject compares it by identity, and
 * destroyItem removes it from the container.
 */
package net.sollavan.zhitong.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.common.collect.Lists;

import java.util.List;

public class SplashAdapter extends PagerAdapter {
    private List<Integer> mList;
    private Context mContext;

    public SplashAdapter(List<Integer> list, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mList = list == null ? Lists.<Integer>newArrayList() : list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied.
        View view = LayoutInflater.from(mContext).inflate(mList.get(position), null);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
