/*
 * Shows one tab of the home job list (newest, recommended or nearby, chosen by the listType
 * argument) in a RecyclerView backed by IndexPosAdapter, with the rows, paging and page counts
 * held by the presenter. initData creates the presenter for the list type; setPresenter stores it,
 * and the contract methods pull the list and page numbers back out of it. While the user drags, a
 * "current/total" page label fades in, and two seconds after scrolling stops it fades out, with
 * the pending timer kept in subscription. On request it takes one Baidu location fix, stores it
 * through SPUtils and reloads the list; once a fix has been accepted, further requests are
 * skipped.
 */
package net.sollavan.zhitong.position;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.position.Presenter.IndexPosListPresenter;
import net.sollavan.zhitong.position.adapter.IndexPosAdapter;
import net.sollavan.zhitong.position.contract.IndexPosListContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IndexPosListFragment extends BaseFragment implements IndexPosListContract.View{

    private RecyclerView mPosRecycleView;

    private TextView mPosPage;

    private IndexPosAdapter mIndexPosAdapter;

    private IndexPosListContract.Presenter mPresenter;

    /**
     * The pending two-second hide timer from pageAnimator; it is unsubscribed when dragging starts
     * again and in onDestroy, so hidePosPage does not fire late.
     */
    private Subscription subscription;
    /**
     * Both animators are created lazily on first use and then reused; each animates the alpha of
     * mPosPage.
     */
    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mHideAimater;

    /**
     * The list variant read from the arguments; it is 0 when no bundle or key was given, which
     * matches none of NEWEST, RECOMMEND or NEARBY.
     */
    private int listType;



    /**
     * Values of listType; they select the behavior log event and the empty-view wording.
     */
    public static final int NEWEST = 1;
    public static final int RECOMMEND = 2;
    public static final int NEARBY = 3;

    public static final String BUNDLE_KEY_LIST_TYPE = "BUNDLE_KEY_LIST_TYPE";


    /**
     * The type goes into the arguments so that handleBundle can read it back, including when the
     * fragment is recreated.
     */
    public static IndexPosListFragment newInstance(int listType){
        Bundle bundle = new Bundle();
        IndexPosListFragment fragment = new IndexPosListFragment();
        bundle.putInt(BUNDLE_KEY_LIST_TYPE, listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        if(bundle != null){
            listType = bundle.getInt(BUNDLE_KEY_LIST_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_position_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not kept here; mPresenter is assigned only in setPresenter, so the list
        // listeners below depend on that having been called.
        new IndexPosListPresenter(this, listType);
    }

    @Override
    public void setPresenter(IndexPosListContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mPosRecycleView = (RecyclerView) contentView.findViewById(R.id.index_pos_recycleView);
        mPosPage = (TextView) contentView.findViewById(R.id.index_pos_page);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mPosRecycleView.setLayoutManager(layoutManager);
        mIndexPosAdapter = new IndexPosAdapter(false, true, true);
        mIndexPosAdapter.bindToRecyclerView(mPosRecycleView);

        // Starts with the loading layout as the empty view; configEmptyViewStatus swaps it for the
        // empty-result layout once a response arrives, whether it succeeded or failed.
        mIndexPosAdapter.setEmptyView(R.layout.layout_status_load);
        mIndexPosAdapter.loadMoreEnd();
        mIndexPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendJobItem item = (RecommendJobItem) adapter.getItem(position);
                if(item != null){
                    // Marks the item read and redraws the whole list before opening the detail
                    // screen, so the row shows as read.
                    item.setHasRead(true);
                    mIndexPosAdapter.notifyDataSetChanged();
                    openToItemDetail(position);

                    // Logs a different behavior event for each list type; with an unknown type
                    // nothing is logged.
                    if(listType == NEWEST){
                        LogUtil.takeBehaviorLog("per:app:newest:enterPosDetail", "posId", item.getPosId());
                    }else if (listType == RECOMMEND){
                        LogUtil.takeBehaviorLog("per:app:recommend:enterPosDetail", "posId", item.getPosId());
                    }else if (listType == NEARBY){
                        LogUtil.takeBehaviorLog("per:app:nearby:enterPosDetail", "posId", item.getPosId());
                    }
                }
            }
        });

        mIndexPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is driven entirely by the presenter; loadMoreHasNoDataCallBack is what
                // ends it.
                mPresenter.loadMoreRecommendPosNetWork();
            }
        }, mPosRecycleView);

        mPosRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This is the index of the first row on screen; adding one below gives the 1-based
                // item number used for the page label.
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Idle schedules the fade-out, and dragging updates the label, shows it and
                // cancels any pending fade-out; the settling state changes nothing.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 停止滚动后延迟隐藏页码
                    pageAnimator();
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    // 拖动时显示页码
                    setPageText(lastVisibleItem+1);
                    showPosPage();
                }
            }
        });
    }

    @Override
    public void updatePosListData() {
        // Replaces the loading view first, so an empty result shows the empty-result layout
        // instead of the loading layout.
        configEmptyViewStatus();
        List<RecommendJobItem> jobItems = mPresenter.getRecommendJobList();
        if(null != mIndexPosAdapter){
            if(jobItems != null && jobItems.size() > 0){
                mIndexPosAdapter.setNewData(jobItems);
            }else{
                // Null clears the rows, and with no rows the adapter shows the empty view.
                mIndexPosAdapter.setNewData(null);
            }

        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        if(null != mIndexPosAdapter){
            // The footer offers a button to job search, and disabling load more stops further
            // onLoadMoreRequested calls.
            View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_status_load_end, null);
            notDataView.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.startActivity(JobResearchActivity.class);
                }
            });
            mIndexPosAdapter.setFooterView(notDataView);
            mIndexPosAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void updatePosListDataFailed() {
        // A failure only swaps the empty view; any rows already shown stay.
        configEmptyViewStatus();
    }

    private void configEmptyViewStatus() {
        // Runs only while the empty view is absent or still the loading layout, so the
        // empty-result layout is built and wired only once.
        if(mIndexPosAdapter.getEmptyView() == null || mIndexPosAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load){
            mIndexPosAdapter.setEmptyView(R.layout.layout_recommend_empty);
            View emptyView = mIndexPosAdapter.getEmptyView();
            TextView daySubscribe = (TextView)emptyView.findViewById(R.id.tv_newest);
            View searchEmptyPos = emptyView.findViewById(R.id.ll_recommend);
            Button searchButton = (Button)emptyView.findViewById(R.id.recommend_item_empty_search);
            // NEWEST and NEARBY show a message text and hide the recommend block, and RECOMMEND
            // does the opposite; any other type keeps the layout's own visibility.
            if(listType == NEWEST){
                daySubscribe.setText("新职位正陆续赶来");
                daySubscribe.setVisibility(View.VISIBLE);
                searchEmptyPos.setVisibility(View.GONE);
            }else if(listType == NEARBY){
                daySubscribe.setText("附近没有找到职位");
                daySubscribe.setVisibility(View.VISIBLE);
                searchEmptyPos.setVisibility(View.GONE);
            }else if(listType == RECOMMEND){
                daySubscribe.setVisibility(View.GONE);
                searchEmptyPos.setVisibility(View.VISIBLE);
            }
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.startActivity(JobResearchActivity.class);
                }
            });
        }
    }

    /**
     * Passes the posNum of every loaded item in adapter order together with the tapped index, so
     * the detail screen receives the whole loaded list and the position of the tapped job in it.
     */
    public void openToItemDetail(int position){
        ArrayList<String> posNums  = new ArrayList<>();
        for(RecommendJobItem jobItem: mIndexPosAdapter.getData()){
            posNums.add(jobItem.getPosNum());
        }
        ActivityUtil.startActivity(
                JobItemListActivity.getBundle(posNums, position, false, true),
                JobItemListActivity.class
        );
    }

    /**
     * 延迟2s执行隐藏方法
     */
    private void pageAnimator(){
        // Replaces subscription with the new timer; showPosPage cancels it if dragging resumes
        // within the two seconds.
        subscription = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        hidePosPage();
                    }
                });
    }

    /**
     * 显示页码
     */
    private void showPosPage(){
        // The first call sets alpha to 0 so that the fade-in check below passes.
        if(mShowAnimator == null){
            mPosPage.setAlpha(0);
            mShowAnimator = ObjectAnimator.ofFloat(mPosPage, "alpha", 0,1);
        }
        if(mHideAimater != null){
            mHideAimater.cancel();
        }
        // A drag during the two-second wait cancels the scheduled fade-out.
        if(subscription != null){
            if(!subscription.isUnsubscribed() ){
                subscription.unsubscribe();
            }
        }
        float alpha = mPosPage.getAlpha();
        // The fade-in starts only from fully transparent; if the label is already visible, it just
        // stays as it is.
        if(!mShowAnimator.isRunning() && alpha == 0){
            mPosPage.setVisibility(View.VISIBLE);
            mShowAnimator.start();
        }
    }

    /**
     * 隐藏页面信息
     */
    private void hidePosPage(){
        if(mHideAimater == null){
            mHideAimater = ObjectAnimator.ofFloat(mPosPage, "alpha", 1,0);
        }
        // If a fade-out is already running, another two-second timer is scheduled and the check
        // repeats then.
        if(!mHideAimater.isRunning()){
            mHideAimater.start();
        }else{
            pageAnimator();
        }
    }

    /**
     * 设置页面的文字
     * @param itemPosition
     */
    private void setPageText(int itemPosition){
        // Example with a page size of 20: item 40 gives 40/20 = 2 with no remainder, so page 2,
        // the last item of that page; item 41 gives 2 plus 1 = page 3; item 1 gives 0 plus 1 =
        // page 1.
        long currentPage;

        // 用位置除以每页数量
        currentPage = itemPosition/mPresenter.getRecommendJobPageSize();
        // 位置为0或不是整页的末尾时页码+1
        if(itemPosition != 0 && itemPosition %mPresenter.getRecommendJobPageSize() == 0){

        }else{
            currentPage = currentPage+1;
        }
        // 拼接上页数
        String pageCurrentCount = currentPage+"";
        // 获取总页数
        long total = mPresenter.getPageCount();
        String pageTotalCount;
        // A total of 0 or less shows "1", so with no known count the label reads "1/1".
        if(total > 0){
            pageTotalCount = mPresenter.getPageCount()+"";
        }else{
            // 总页数不大于0 则显示1
            pageTotalCount = "1";
        }
        pageCurrentCount = pageCurrentCount+"/" +pageTotalCount;
        mPosPage.setText(pageCurrentCount);
    }

    /**
     *  滚动回列表顶部
     */
    public void onScrollTop() {
        mPosRecycleView.smoothScrollToPosition(0);
    }

    public void refreshList(){
        // 重新请求列表数据
        mPresenter.loadRecommendPosNetWork(true, true);
    }

    /*-----------------百度定位 start-----------------------*/
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Set after the first accepted fix; from then on requestLocation does nothing and later fixes
     * do not reload the list.
     */
    private boolean isLocation;

    @Override
    public void requestLocation() {
        // 如果定位成功 就不在定位
        if(!isLocation){
            // -----------location config ------------
            mLocationClient = new LocationClient(getContext());
            // Each call creates a new LocationClient, configures it and registers the same
            // listener before restarting it.
            configLocationOption();
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            // 重启定位
            mLocationClient.restart();
        }
    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stops after every callback, so each request yields at most one fix; a fix rejected
            // by BaiduMapUtils.isGoodFix is dropped and not retried here.
            mLocationClient.stop();
            if(!BaiduMapUtils.isGoodFix(bdLocation)){
                return;
            }
            // bd09ll
            if(!isLocation){
                // The coordinates are bd09ll as set in configLocationOption; they are saved, then
                // refreshList reloads through loadRecommendPosNetWork(true, true).
                LocationResult locationResult = new LocationResult(bdLocation.getLatitude(), bdLocation.getLongitude());
                SPUtils.getInstance().saveLocationResult(locationResult);
                refreshList();
            }
            isLocation = true;
        }
    }

    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setIsNeedAddress(true);//需要地址信息

        option.setCoorType("bd09ll");
        //返回百度经纬度坐标

        option.setScanSpan(1001);
        //发起定位请求的间隔，单位ms

        option.setOpenGps(true);
        //使用gps

        option.setLocationNotify(true);
        //GPS有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(false);
        //stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);

        // 5*60*1000 = 300000 ms, that is, five minutes.
        option.setWifiCacheTimeOut(5*60*1000);
        //WiFi缓存有效期5分钟

        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);
    }
    /*-----------------百度定位 end-----------------------*/

    @Override
    public void onPause() {
        // Stopping on pause halts location updates while the fragment is paused; only a new
        // requestLocation call starts them again.
        if(mLocationClient != null){
            mLocationClient.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(mLocationClient != null){
            mLocationClient.stop();
        }
        // Cancels a pending fade-out so hidePosPage does not run after the fragment is destroyed.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onDestroy();

    }
}
