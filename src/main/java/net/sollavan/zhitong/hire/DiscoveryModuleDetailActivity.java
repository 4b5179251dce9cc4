/*
 * Shows one discovery module as a two-column grid of video cards. The title and items come from
 * ApiClient.getDiscoveryModule, keyed by the int id stored under BUNDLE_id. Every resume calls
 * refreshData, which re-requests page 1 sized to cover all pages loaded so far and overwrites the
 * adapter rows in place. Scrolling to the end triggers the adapter's load-more callback, which
 * bumps refreshingPage and calls loadData to append the next page. The two paths share currentPage
 * and refreshingPage. Tapping a card logs a behavior event and opens DiscoveryCourseActivity for
 * that video, and leaving through back is logged too.
 */
package net.sollavan.zhitong.hire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.DiscoveryModuleResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class DiscoveryModuleDetailActivity extends BaseActivity {

    private static final String TAG = DiscoveryModuleDetailActivity.class.getSimpleName();
    public static final String BUNDLE_id = "id";

    /**
     * Starts this screen with the module id placed in the intent extras under the key BUNDLE_id.
     */
    public static void goActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_id, id);
        context.startActivity(
                new Intent(context, DiscoveryModuleDetailActivity.class)
                        .putExtras(bundle)
        );
    }

    @BindView(R.id.fbtv_title_discoveryModuleDetailActivity)
    FakeBoldTextView fbtvTitle;
    @BindView(R.id.rv_list_discoveryModuleDetailActivity)
    RecyclerView rvList;
    private VideoItemAdapter videoItemAdapter;

    /**
     * Module id of the list being shown; while it is 0, loadData and refreshData return without
     * sending a request.
     */
    private int id;

    /**
     * Highest page known to have returned items; refreshData multiplies it by modelPageSize to
     * reload everything shown so far in one call.
     */
    private int currentPage = 1;
    /**
     * Page asked for by the most recent load-more; it can run ahead of currentPage until that page
     * returns items.
     */
    private int refreshingPage = 1;
    /**
     * Rows per page; a response of exactly this size is read as a sign that more pages may follow.
     */
    private int modelPageSize = 10;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, including the first one, so the grid is reloaded whenever
        // the screen comes back to the foreground.
        refreshData();
    }

    /**
     * Appends page refreshingPage for the load-more path and tells the adapter whether further
     * pages should be requested.
     */
    private void loadData() {
        if (id == 0)
            return;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDiscoveryModule(
                id,
                refreshingPage,
                modelPageSize,
                new SimpleCallBack<>(
                        this,
                        new ProcessCallBack<DiscoveryModuleResult>() {
                            @Override
                            public void onProcessResult(DiscoveryModuleResult result) {
                                if (result != null && result.getModuleInfo() != null) {
                                    // The title is filled only while it is still empty, so the
                                    // first response with module info sets it and later responses
                                    // leave it alone.
                                    if (fbtvTitle.getText().toString().isEmpty()) {
                                        fbtvTitle.setText(result.getModuleInfo().getTitle());
                                    }
                                }

                                // 更新数据
                                if (result != null && result.getVideoList().size() > 0) {
                                    if (videoItemAdapter != null) {
                                        // currentPage moves up only after the page returns items,
                                        // so a later refresh covers it; e.g. refreshingPage 3
                                        // returning 10 items moves currentPage from 2 to 3.
                                        if (currentPage < refreshingPage) {
                                            currentPage = refreshingPage;
                                        }

                                        // 加载新数据
                                        videoItemAdapter.addData(result.getVideoList());

                                        // A full page may have more behind it: 10 of 10 calls
                                        // loadMoreComplete and keeps load-more active, while 7
                                        // calls loadMoreEnd and stops further requests.
                                        if (result.getVideoList().size() == modelPageSize) {
                                            videoItemAdapter.loadMoreComplete();
                                        } else {
                                            videoItemAdapter.loadMoreEnd();
                                        }

                                    }
                                } else if (videoItemAdapter != null) {
                                    // A null result or an empty video list ends load-more, so no
                                    // further page is requested.
                                    videoItemAdapter.loadMoreEnd();
                                }

                            }

                            @Override
                            public boolean onProcessOtherCode(int code, DiscoveryModuleResult data, String msg) {
                                // On CODE_FAILED the load-more footer is ended. Every code is
                                // still passed to the superclass handler, whose return value is
                                // returned.
                                if (code == HttpStatusCode.CODE_FAILED) {
                                    if (videoItemAdapter != null) {
                                        videoItemAdapter.loadMoreEnd();
                                    }
                                }

                                return super.onProcessOtherCode(code, data, msg);
                            }
                        }
                )
        );
    }

    //刷新数据
    private void refreshData() {
        if (id == 0) {
            return;
        }

        // Page 1 with size currentPage * modelPageSize fetches every row loaded so far in one
        // call; with currentPage 3 that is 30 rows.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDiscoveryModule(
                id,
                1,
                currentPage * modelPageSize,
                new SimpleCallBack<>(
                        this,
                        new ProcessCallBack<DiscoveryModuleResult>() {
                            @Override
                            public void onProcessResult(DiscoveryModuleResult result) {
                                if (result != null && result.getModuleInfo() != null) {
                                    if (fbtvTitle.getText().toString().isEmpty()) {
                                        fbtvTitle.setText(result.getModuleInfo().getTitle());
                                    }
                                }

                                // 更新数据
                                if (result != null && result.getVideoList().size() > 0) {
                                    if (videoItemAdapter != null) {
                                        // 已有数据(更新数据)
                                        if (videoItemAdapter.getData() != null && videoItemAdapter.getData().size() > 0) {
                                            // 更新数据
                                            for (int i = 0; i < result.getVideoList().size(); i++) {
                                                // Rows are replaced by index so existing positions
                                                // stay put, and any extra rows are appended; e.g. 12
                                                // results over 10 rows replace 0–9 and append rows
                                                // 10 and 11.
                                                if (i < videoItemAdapter.getData().size()) {
                                                    videoItemAdapter.setData(i, result.getVideoList().get(i));
                                                } else {
                                                    videoItemAdapter.addData(result.getVideoList().get(i));
                                                }
                                            }
                                        }
                                        // 首次到达(使用新数据)
                                        else {
                                            // With an empty adapter, as on the first load, the
                                            // whole list is set at once.
                                            videoItemAdapter.setNewData(result.getVideoList());
                                        }
                                    }
                                }

                            }

                            @Override
                            public boolean onProcessOtherCode(int code, DiscoveryModuleResult data, String msg) {
                                if (code == HttpStatusCode.CODE_FAILED) {
                                    if (videoItemAdapter != null) {
                                        // A failed refresh empties the grid by setting null data.
                                        videoItemAdapter.setNewData(null);
                                    }
                                }

                                return super.onProcessOtherCode(code, data, msg);
                            }
                        }
                )
        );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // id is read only from savedInstanceState; when there is no saved state it keeps its
        // current value.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt(BUNDLE_id, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_model_detail;
    }

    @Override
    public void initView() {

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // In the two-column grid, even positions (left column) get a dp_7 right gap and
                // odd positions a dp_7 left gap, so columns sit 2 × dp_7 apart. Every item gets
                // dp_7 above and below.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = (int) getResources().getDimension(R.dimen.dp_7);
                } else {
                    outRect.left = (int) getResources().getDimension(R.dimen.dp_7);
                }
                outRect.top = (int) getResources().getDimension(R.dimen.dp_7);
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp_7);
            }
        };

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logging only. It reads gridLayoutManager, which is assigned by the
                // setLayoutManager call below.
                Log.e(
                        TAG,
                        "onScrollStateChanged: "
                                + gridLayoutManager.findFirstVisibleItemPosition()
                );
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(
                        TAG,
                        "onScrolled: "
                                + dy
                );
            }
        });

        rvList.setLayoutManager(gridLayoutManager = new GridLayoutManager(this, 2));
        // The decoration is added when there is none or slot 0 is null, so running initView again
        // does not stack a second set of gaps.
        if (rvList.getItemDecorationCount() > 0) {
            if (rvList.getItemDecorationAt(0) == null) {
                rvList.addItemDecoration(itemDecoration);
            }
        } else {
            rvList.addItemDecoration(itemDecoration);
        }
        // The adapter starts empty; refreshData or loadData fills it once a response arrives.
        rvList.setAdapter(videoItemAdapter = new VideoItemAdapter(null));
        videoItemAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    // Logs the click with the column id and the video id, then opens the course
                    // screen for the video at the clicked position.
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 打开视频详情
                        LogUtil.takeBehaviorLog("per:app:discover:more:video", "column", String.valueOf(id),
                                "videoId", String.valueOf(((VideoItemAdapter) adapter).getData().get(position).getId()));
                        DiscoveryCourseActivity.goActivity(
                                getContext(),
                                videoItemAdapter.getData().get(position).getId()
                        );
                    }
                }
        );

        videoItemAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The page number is advanced before loadData, which sends refreshingPage
                        // as the page to fetch.
                        refreshingPage++;
                        loadData();
                    }
                },
                rvList
        );

    }

    /**
     * Binds each VideoListDTO to an item_discovery_course row through videoViewHolder.
     */
    public class VideoItemAdapter extends BaseQuickAdapter<DiscoveryModuleResult.VideoListDTO, VideoItemAdapter.videoViewHolder> {

        public VideoItemAdapter(int layoutResId, @Nullable List<DiscoveryModuleResult.VideoListDTO> data) {
            super(layoutResId, data);
        }

        public VideoItemAdapter(@Nullable List<DiscoveryModuleResult.VideoListDTO> data) {
            this(R.layout.item_discovery_course, data);
        }

        class videoViewHolder extends BaseViewHolder {

            ImageView ivPic;
            TextView tvNumForSee, tvTime, tvTitle;

            /**
             * Looks up the row's child views once per holder, so convert only sets their content.
             */
            public videoViewHolder(View view) {
                super(view);
                ivPic = (ImageView) view.findViewById(R.id.iv_pic_discoveryCourseItem);
                tvNumForSee = (TextView) view.findViewById(R.id.tv_numForSee_discoveryCourseItem);
                tvTime = (TextView) view.findViewById(R.id.tv_totalTime_discoveryCourseItem);
                tvTitle = (TextView) view.findViewById(R.id.tv_content_discoveryCourseItem);
            }
        }

        @Override
        protected void convert(videoViewHolder holder, DiscoveryModuleResult.VideoListDTO item) {
            holder.tvNumForSee.setText(String.valueOf(item.getViewCount()));
            // The video length is converted to an int and shown as mm:ss through sTomm_ss.
            holder.tvTime.setText(sTomm_ss(Integer.valueOf(item.getLengthOfVideo())));
            GlideApp.with(getContext()).load(item.getCoverUrl()).loadR4().into(holder.ivPic);
            holder.tvTitle.setText(item.getTitle());
        }
    }

    @OnClick({R.id.iv_back_discoveryModuleDetailActivity})
    @Override
    public void onClick(View v) {
        // The back button is the only view whose clicks are routed here.
        if (v.getId() == R.id.iv_back_discoveryModuleDetailActivity) {
            onBackPressed();
        }
    }

    /**
     * Formats a count of seconds as mm:ss, zero-padding each part below 10: 125 gives 02:05 and
     * 754 gives 12:34. Minutes do not roll over into hours, so 3700 gives 61:40.
     */
    private String sTomm_ss(int s) {
        String mm = "", ss = "";
        if (s / 60 >= 10) {
            mm = String.valueOf(s / 60);
        } else {
            mm = "0" + s / 60;
        }
        if (s % 60 >= 10) {
            ss = String.valueOf(s % 60);
        } else {
            ss = "0" + s % 60;
        }

        return String.format("%s:%s", mm, ss);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The return event with the column id is logged after the superclass handles back.
        LogUtil.takeBehaviorLog("per:app:discover:more:return", "column", String.valueOf(id));
    }
}
