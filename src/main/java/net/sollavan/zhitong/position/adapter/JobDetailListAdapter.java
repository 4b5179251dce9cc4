/*
 * Pages through job details one posting at a time. Each page is a JobDetailFragment built for one
 * position number from the list, and every page shares the fair-job and from-recommendation flags
 * given to the constructor.
 */
package net.sollavan.zhitong.position.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import net.sollavan.zhitong.position.JobDetailFragment;

/**
 * 职位详情适配器
 */
public class JobDetailListAdapter extends FragmentStateAdapter {
    //职位编号
    private List<String> posNumList;
    //是否是招聘会职位
    private boolean isFairJob;
    //改职位是否是首页推荐过来的
    private boolean fromIndexRecommend;

    public JobDetailListAdapter(@NonNull FragmentActivity fragmentActivity, List<String> posNumList, boolean isFairJob, boolean fromIndexRecommend) {
        super(fragmentActivity);
        this.posNumList = posNumList;
        this.isFairJob = isFairJob;
        this.fromIndexRecommend = fromIndexRecommend;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return JobDetailFragment.newInstance(posNumList.get(position), isFairJob, fromIndexRecommend);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages, so createFragment is not asked for any.
        return posNumList == null ? 0 : posNumList.size();
    }

}
