package net.sollavan.zhitong.position;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.JobFairItem;
import net.sollavan.zhitong.position.adapter.JobFairItemAdapter;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.AutoHeightViewPager;
import net.sollavan.zhitong.widget.PointIndicator;

/**
 * Shows one group of fair items in a height-adjusting ViewPager with a dot indicator, and reports
 * the jfId of the current item to a listener. The list travels in the arguments under
 * BUNDLE_KEY_JOB_FAIR and is read back by handleBundle. initView wires the pager and reports item
 * 0 at once, because the pager does not call onPageSelected for its initial page. initData then
 * creates the adapter from the list. The listener must be set before initView to receive that
 * first report, and the list must hold at least one item.
 */
public class JobFairPageFragment extends BaseFragment {

    private AutoHeightViewPager mAutoViewPager;
    private PointIndicator mPointIndicator;
    private JobFairItemAdapter mFairItemAdapter;
    private List<JobFairItem> jobFairItemList;
    private static final String BUNDLE_KEY_JOB_FAIR = "BUNDLE_KEY_JOB_FAIR";
    private JobFairItemChangeListener mChangeListener;

    /**
     * Must be called before the fragment's views are built, or the initial fair report is missed.
     */
    public void setOnChangeFairItemChangeListener(JobFairItemChangeListener listener) {
        this.mChangeListener = listener;
    }

    /**
     * The list is stored as Serializable, so the given List implementation must be serializable,
     * such as ArrayList.
     */
    public static JobFairPageFragment newInstance(List<JobFairItem> datas) {
        Bundle bundle = new Bundle();
        JobFairPageFragment jobFairPageFragment = new JobFairPageFragment();
        bundle.putSerializable(BUNDLE_KEY_JOB_FAIR, (Serializable) datas);
        jobFairPageFragment.setArguments(bundle);
        return jobFairPageFragment;
    }

    @Override
    protected void handleBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            jobFairItemList = (List<JobFairItem>) savedInstanceState.getSerializable(BUNDLE_KEY_JOB_FAIR);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mFairItemAdapter == null) {
            mFairItemAdapter = new JobFairItemAdapter(jobFairItemList, getActivity());
            mAutoViewPager.setAdapter(mFairItemAdapter);
            mPointIndicator.setViewPager(mAutoViewPager);
        }
    }

    @Override
    public void initView() {
        mAutoViewPager = (AutoHeightViewPager) contentView.findViewById(R.id.job_fair_item_viewPager);
        mPointIndicator = (PointIndicator) contentView.findViewById(R.id.job_fair_item_indicator);
        // The pager's height is measured against the fragment's root view.
        mAutoViewPager.measureHeightWithView(contentView);
        mPointIndicator.setType(2);
        mPointIndicator.setDefaultColor(ResourceUtils.getColor(R.color.white));
        mPointIndicator.setSelectColor(ResourceUtils.getColor(R.color.white));
        mAutoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes jobFairItemList directly, so the adapter's pages must
                // follow the list order.
                if (mChangeListener != null) {
                    JobFairItem jobFairItem = jobFairItemList.get(position);
                    mChangeListener.onFairItemChange(jobFairItem.getJfId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Report the first fair item, onPageSelected is not called for the initial page
        if (mChangeListener != null) {
            JobFairItem jobFairItem = jobFairItemList.get(0);
            mChangeListener.onFairItemChange(jobFairItem.getJfId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job_fair_pager;
    }

    @Override
    public void onDestroy() {
        // Dropping the listener stops the host activity from being called after this fragment is
        // destroyed.
        super.onDestroy();
        mChangeListener = null;
    }

    /**
     * Implemented by the host to load positions for the fair whose jfId it receives.
     */
    public interface JobFairItemChangeListener {
        void onFairItemChange(String jfId);
    }
}
