/*
 * Shows a discovery feed of modules, each with a title, a cycling coloured icon, a two-column grid
 * of up to four videos and a show-more link, under a header with two entry points. Every resume
 * re-requests page 1, sized to cover all pages loaded so far, and overwrites rows in place. The
 * adapter's load-more callback fetches further pages one at a time and appends them. currentPage
 * and refreshingPage are shared by both paths: load-more advances refreshingPage, and success
 * lifts currentPage to it. A Handler hides the loading overlay when the first refresh fills an
 * empty list, or after a 15-second timeout posted in onCreate.
 */
package net.sollavan.zhitong.hire;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.DiscoveryListResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.AppraisalWebLinkActivity;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class IndexDiscoveryFragment extends BaseFragment {
    private static String TAG = IndexDiscoveryFragment.class.getSimpleName();


    @BindView(R.id.rv_list_indexDiscoveryFragment)
    RecyclerView rvList;
    @BindView(R.id.clayout_loading_indexDiscoveryFragment)
    ConstraintLayout clayoutLoading;

    /**
     * Message codes for the Handler; both reveal the list and hide the loading overlay.
     */
    private static final int HANDLER_loadEnd = 100;
    private static final int HANDLER_loadTimeOut = 101;

    /**
     * Highest page a load-more has filled. The resume refresh multiplies it by modelPageSize to
     * reload everything in one request; for example, 3 pages of 10 asks for 30 items from page 1.
     */
    private int currentPage = 1;
    /**
     * Page last requested by load-more. It is incremented before each request and stepped back when
     * the request fails, so it can run ahead of currentPage when a request comes back empty.
     */
    private int refreshingPage = 1;
    /**
     * Items per page. A load-more response shorter than this ends paging.
     */
    private int modelPageSize = 10;
    private boolean isRefreshing = false;


    private DiscoveryModelAdapter discoveryModelAdapter;
    LinearLayoutManager linearLayoutManager;

    private List<DiscoveryListResult.ModuleListDTO> refreshList;

    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created in onCreate without a Looper, so it runs on the main thread's
        // looper and handleMessage may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Whichever message arrives first reveals the list; a later one sets the same
                    // visibility again.
                    case HANDLER_loadEnd:
                    case HANDLER_loadTimeOut:
                        clayoutLoading.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        break;
                }

            }
        };
        // Removes the overlay after 15 * 1000 ms, even if the first refresh never fills the list.
        handler.sendEmptyMessageDelayed(HANDLER_loadTimeOut, 15 * 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Runs on every resume, including the first, so initial loading and every return to the
        // fragment both go through refreshListData.
        refreshListData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so it does not touch the released views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches page refreshingPage of modelPageSize items and appends them. The caller must already
     * have incremented refreshingPage.
     */
    private void loadDataList() {
        Log.e(TAG, "loadDataList: " + refreshingPage);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDiscoveryList(refreshingPage, modelPageSize, new SimpleCallBack<DiscoveryListResult>(this, new ProcessCallBack<DiscoveryListResult>() {
            @Override
            public void onProcessResult(DiscoveryListResult t) {
                // An empty result ends load-more. A missing adapter leaves the pages unchanged.
                if (t == null || t.getModuleList().size() <= 0 || discoveryModelAdapter == null) {
                    if (discoveryModelAdapter != null) {
                        discoveryModelAdapter.loadMoreEnd();
                    }
                    return;
                }
                // currentPage only moves forward; after pages 2 and 3 succeed it is 3.
                if (currentPage < refreshingPage) {
                    currentPage = refreshingPage;
                }
                discoveryModelAdapter.addData(t.getModuleList());
                // A full page, such as 10 of 10, may have more behind it, so the footer re-arms; a
                // short page, such as 7, ends load-more.
                if (t.getModuleList().size() == modelPageSize) {
                    discoveryModelAdapter.loadMoreComplete();
                } else {
                    discoveryModelAdapter.loadMoreEnd();
                }
            }

            @Override
            public boolean onProcessOtherCode(int code, DiscoveryListResult t, String msg) {
                // CODE_FAILED ends load-more instead of offering a retry footer.
                if (code == HttpStatusCode.CODE_FAILED) {
                    if (discoveryModelAdapter != null) {
                        discoveryModelAdapter.loadMoreEnd();
                    }
                } else if (discoveryModelAdapter != null) {
                    // Any other failure lets the user retry the same page from the footer.
                    refreshingPage--;
                    discoveryModelAdapter.loadMoreFail();
                }
                // The base callback still handles the code, and its return value is passed on.
                return super.onProcessOtherCode(code, t, msg);
            }

            @Override
            public boolean onProcessClientError(Throwable e) {
                if (discoveryModelAdapter != null) {
                    refreshingPage--;
                    discoveryModelAdapter.loadMoreFail();
                }
                return super.onProcessClientError(e);
            }
        }));
    }

    /**
     * Reloads everything shown so far in one request from page 1, sized modelPageSize *
     * currentPage; currentPage 2 requests 20 items.
     */
    private void refreshListData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDiscoveryList(1, modelPageSize * currentPage, new SimpleCallBack<DiscoveryListResult>(this, new ProcessCallBack<DiscoveryListResult>() {
            @Override
            public void onProcessResult(DiscoveryListResult t) {
                // A null or empty result leaves the current rows as they are.
                if (t == null || t.getModuleList().size() <= 0 || discoveryModelAdapter == null) {
                    return;
                }
                if (discoveryModelAdapter == null) {
                    return;
                }
                // When rows exist, each item replaces the row at the same index and extra items
                // are appended. Rows beyond the response length are kept, so a shorter response
                // does not shrink the list.
                if (discoveryModelAdapter.getData() != null && discoveryModelAdapter.getData().size() > 0) {
                    for (int i = 0; i < t.getModuleList().size(); i++) {
                        if (i < discoveryModelAdapter.getData().size()) {
                            discoveryModelAdapter.setData(i, t.getModuleList().get(i));
                        } else {
                            discoveryModelAdapter.addData(t.getModuleList().get(i));
                        }

                    }
                } else {
                    // Only while no load-more has been requested does the first fill cancel the
                    // pending timeout and hide the overlay at once; removing the timeout keeps it
                    // from firing later.
                    if (refreshingPage == 1) {
                        if (handler.hasMessages(HANDLER_loadTimeOut)) {
                            handler.removeMessages(HANDLER_loadTimeOut);
                        }
                        handler.sendEmptyMessage(HANDLER_loadEnd);
                    }
                    // First fill replaces the adapter's whole list.
                    discoveryModelAdapter.setNewData(t.getModuleList());
                }
            }

            @Override
            public boolean onProcessOtherCode(int code, DiscoveryListResult t, String msg) {
                // CODE_FAILED empties the list; other codes keep the rows already shown.
                if (code == HttpStatusCode.CODE_FAILED) {
                    if (discoveryModelAdapter != null) {
                        discoveryModelAdapter.setNewData(null);
                    }
                }
                return super.onProcessOtherCode(code, t, msg);
            }
        },true));
    }

    public static IndexDiscoveryFragment newInstance() {
        Bundle args = new Bundle();
        IndexDiscoveryFragment fragment = new IndexDiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_discovery;
    }

    @Override
    public void initView() {
        // The guard builds the adapter, header and layout manager only once per fragment instance.
        if (discoveryModelAdapter == null) {
            discoveryModelAdapter = new DiscoveryModelAdapter(null);
            // Passing rvList lets the adapter call this listener as the list reaches its end.
            // refreshingPage is incremented before loading so that loadDataList reads the new
            // page.
            discoveryModelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    refreshingPage++;
                    Log.e(TAG, "onLoadMoreRequested: " + refreshingPage);
                    loadDataList();
                }
            }, rvList);
            // The header is inflated without a parent. Each of its two touch areas logs a
            // behaviour event and then opens a screen.
            View topView = LayoutInflater.from(getContext()).inflate(R.layout.topview_index_discovery, null, false);
            topView.findViewById(R.id.view_touchAreaForJobFair_indexDiscoveryFragment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转专区招聘
                    LogUtil.takeBehaviorLog("per:app:discover:recruit");
                    ActivityUtil.startActivity(JobFairActivity.class);
                }
            });
            topView.findViewById(R.id.view_touchAreaForJobTest_indexDiscoveryFragment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转测评
                    LogUtil.takeBehaviorLog("per:app:discover:appraisal");
                    ActivityUtil.startActivity(AppraisalWebLinkActivity.newBundle("https://m.jobsite.example/touch/appraisalList/1", "测评列表", false, false), AppraisalWebLinkActivity.class);
                }
            });
            discoveryModelAdapter.addHeaderView(topView);
            // Keeps the header visible while the adapter shows its empty view.
            discoveryModelAdapter.setHeaderAndEmpty(true);
            rvList.setLayoutManager(linearLayoutManager = new LinearLayoutManager(getContext()));
            rvList.setAdapter(discoveryModelAdapter);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Formats seconds as minutes:seconds, padding each part below 10 with a zero. For example, 125
     * gives "02:05" and 3725 gives "62:05", since minutes are never folded into hours.
     */
    private String sTomm_ss(int s) {
        int minutes = s / 60;
        String tempMinutes = String.valueOf(minutes >= 10 ? minutes : "0" + minutes);
        int seconds = s % 60;
        String tempSeconds = String.valueOf(seconds >= 10 ? seconds : "0" + seconds);
        return String.format("%s:%s", tempMinutes, tempSeconds);
    }

    /**
     * One row per module; each row hosts its own inner video grid.
     */
    private class DiscoveryModelAdapter extends BaseQuickAdapter<DiscoveryListResult.ModuleListDTO, DiscoveryModelAdapter.ModelViewHolder> {
        /**
         * Reassigned on every bind, so it refers only to the most recently bound row's adapter.
         */
        private VideoItemAdapter videoItemAdapter;

        public DiscoveryModelAdapter(@Nullable List<DiscoveryListResult.ModuleListDTO> data) {
            this(R.layout.item_discovery_list, data);
        }

        public DiscoveryModelAdapter(int layoutResId, @Nullable List<DiscoveryListResult.ModuleListDTO> data) {
            super(layoutResId, data);
        }

        /**
         * Spacing decoration: even child positions (left column) get right spacing and odd
         * positions get left spacing, plus top and bottom, each dp_7.
         */
        RecyclerView.ItemDecoration decorationForVideoItem = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = (int) (IndexDiscoveryFragment.this.getResources().getDimension(R.dimen.dp_7));
                } else {
                    outRect.left = (int) (IndexDiscoveryFragment.this.getResources().getDimension(R.dimen.dp_7));
                }
                outRect.top = (int) (IndexDiscoveryFragment.this.getResources().getDimension(R.dimen.dp_7));
                outRect.bottom = (int) (IndexDiscoveryFragment.this.getResources().getDimension(R.dimen.dp_7));
            }
        };

        @Override
        protected void convert(ModelViewHolder helper, DiscoveryListResult.ModuleListDTO item) {
            // Subtracting the header count makes the first module index 0, so icons cycle blue,
            // green, yellow; the fourth module (index 3) is blue again.
            switch ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 3) {
                case 0:
                    helper.ivLogo.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.discovery_item_blue_icon));
                    break;
                case 1:
                    helper.ivLogo.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.discovery_item_green_icon));
                    break;
                case 2:
                    helper.ivLogo.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.discovery_item_yellow_icon));
                    break;
            }
            helper.fbtvTitle.setText(item.getTitle());
            // A two-column grid with vertical scrolling off, so the inner list does not scroll
            // inside the outer list. A new layout manager is set on every bind.
            helper.rvList.setLayoutManager(new GridLayoutManager(IndexDiscoveryFragment.this.getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A recycled holder already carries the decoration, so it is added only when none is
            // present; this stops spacing from stacking on each rebind.
            if (helper.rvList.getItemDecorationCount() <= 0) {
                helper.rvList.addItemDecoration(decorationForVideoItem);
            } else {
                if (helper.rvList.getItemDecorationAt(0) == null) {
                    helper.rvList.addItemDecoration(decorationForVideoItem);
                }
            }
            // Each bind gets a fresh inner adapter over this module's videos.
            helper.rvList.setAdapter(videoItemAdapter = new VideoItemAdapter(item.getVideoList()));
            videoItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked adapter is cast back to read the video id at the clicked
                    // position.
                    LogUtil.takeBehaviorLog("per:app:discover:video", "videoId", String.valueOf(((VideoItemAdapter) adapter).getData().get(position).getId()));
                    DiscoveryCourseActivity.goActivity(IndexDiscoveryFragment.this.getContext(), ((VideoItemAdapter) adapter).getData().get(position).getId());
                }
            });
            helper.tvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转查看更多
                    LogUtil.takeBehaviorLog("per:app:discover:more", "columnId", String.valueOf(item.getId()));
                    DiscoveryModuleDetailActivity.goActivity(IndexDiscoveryFragment.this.getContext(), item.getId());
                }
            });
        }

        /**
         * Looks up the row's views once, when the holder is created.
         */
        class ModelViewHolder extends BaseViewHolder {
            ImageView ivLogo;
            FakeBoldTextView fbtvTitle;
            TextView tvShowMore;
            RecyclerView rvList;

            public ModelViewHolder(View view) {
                super(view);
                ivLogo = view.findViewById(R.id.iv_logo_discoveryListItem);
                fbtvTitle = view.findViewById(R.id.fbtv_title_discoveryListItem);
                tvShowMore = view.findViewById(R.id.tv_showMore_discoveryListItem);
                rvList = view.findViewById(R.id.rv_courseList_discoveryListItem);
            }
        }
    }

    /**
     * Binds one video card: view count, duration, cover image and title.
     */
    public class VideoItemAdapter extends BaseQuickAdapter<DiscoveryListResult.ModuleListDTO.VideoListDTO, VideoItemAdapter.videoViewHolder> {

        public VideoItemAdapter(@Nullable List<DiscoveryListResult.ModuleListDTO.VideoListDTO> data) {
            this(R.layout.item_discovery_course, data);
        }

        public VideoItemAdapter(int layoutResId, @Nullable List<DiscoveryListResult.ModuleListDTO.VideoListDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(videoViewHolder helper, DiscoveryListResult.ModuleListDTO.VideoListDTO item) {
            helper.tvNumForSee.setText(String.valueOf(item.getViewCount()));
            // The length is parsed with Integer.valueOf as a number of seconds and shown as mm:ss.
            helper.tvTime.setText(sTomm_ss(Integer.valueOf(item.getLengthOfVideo())));
            // The image request is tied to the fragment's root view, so it follows the lifecycle
            // of the screen holding that view.
            GlideApp
                    .with(IndexDiscoveryFragment.this.getView())
                    .asBitmap()
                    .load(item.getCoverUrl())
                    .loadR4()
                    .into(helper.ivPic);
            helper.tvTitle.setText(item.getTitle());
        }

        class videoViewHolder extends BaseViewHolder {
            ImageView ivPic;
            TextView tvNumForSee;
            TextView tvTime;
            TextView tvTitle;

            public videoViewHolder(View itemView) {
                super(itemView);
                ivPic = itemView.findViewById(R.id.iv_pic_discoveryCourseItem);
                tvNumForSee = itemView.findViewById(R.id.tv_numForSee_discoveryCourseItem);
                tvTime = itemView.findViewById(R.id.tv_totalTime_discoveryCourseItem);
                tvTitle = itemView.findViewById(R.id.tv_content_discoveryCourseItem);
            }
        }

        // At most four videos are shown per module
        @Override
        public int getItemCount() {
            // Six videos show 4, three show 3, and null data shows 0.
            return getData() == null ? 0 : getData().size() < 4 ? getData().size() : 4;
        }
    }
}
