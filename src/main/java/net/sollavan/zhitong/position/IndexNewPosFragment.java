/*
 * Drives a home screen that pairs a TabLayout of resume-intent tabs with a ViewPager of list
 * pages. setPresenter stores the presenter and binds it. updateResumeIntent rebuilds the tabs, the
 * listeners and the pager adapter. Binding is re-run when the intent observable notifies or an
 * EVENT_RESUME_COMPLETED event arrives. After a rebuild, each tab posts its measured width to
 * MyHandler. When the summed widths plus gaps exceed the TabLayout width, a one-time scroll hint
 * is animated. The isShow flag, kept by the lifecycle callbacks, limits the tab-selection toast
 * and behaviour log to times the fragment is visible.
 */
package net.sollavan.zhitong.position;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observer;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.AppraisalWebLinkActivity;
import net.sollavan.zhitong.position.Presenter.IndexNewPosPresenter;
import net.sollavan.zhitong.position.adapter.IndexNewPosListAdapter;
import net.sollavan.zhitong.position.contract.IndexNewPosContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.bottomnavigation.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 首页<br>
 */
public class IndexNewPosFragment extends BaseFragment implements IndexNewPosContract.View {
    private static final String TAG = "IndexNewPosFragment";
    @BindView(R.id.index_pos_tab)
    TabLayout mTabLayout;
    @BindView(R.id.index_pos_tab_layout)
    LinearLayout mTabLayoutLinearLayout;
    @BindView(R.id.index_pos_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_evaluation_float)
    ImageView mIvEvaFloat;
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.tv_scrollTips_indexNewPosFragment)
    TextView tvScrollTips;

    private AnimatorSet animatorSet;

    private IndexNewPosListAdapter mIndexNewPosListAdapter;

    private LocationPermission mLocationPermission;

    private IndexNewPosContract.Presenter mPresenter;

    /**
     * Set true in onResume and when un-hidden, false in onStop and when hidden; only tab
     * selections made while it is true show a toast and write a behaviour log.
     */
    private boolean isShow = true;

    /**
     * Message code used for the width reports that measureTab's posted runnables send to
     * MyHandler.
     */
    private static final int HANDLER_MEASURE = 100;
    private static final int REQUEST_CODE_INDEX_NEW_POS = 1;
    private MyHandler myHandler;
    /**
     * Slide distance for the scroll hint. It is read once from the hint's measured height, and
     * only while it is still 0.
     */
    private float distanceY = 0;

    /**
     * Adds up the tab widths reported in one measuring round. It holds the fragment only through a
     * WeakReference, so queued messages do not keep the fragment reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<IndexNewPosFragment> indexNewPosFragmentWeakReference;
        /**
         * Sum of widths reported so far in the current round, in pixels.
         */
        private int totalWidth = 0;
        /**
         * Countdown of tabs that have not reported yet; the overflow check runs when it reaches 0.
         */
        private int childNum = 0;
        /**
         * Tab count for the round, kept unchanged so the number of gaps between tabs can be
         * computed.
         */
        private int totalNum = 0;

        MyHandler(IndexNewPosFragment indexNewPosFragment) {
            indexNewPosFragmentWeakReference = new WeakReference<>(indexNewPosFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            IndexNewPosFragment indexNewPosFragment = indexNewPosFragmentWeakReference.get();
            super.handleMessage(msg);
            // Each report adds one tab width and decrements the countdown. Only the last report of
            // the round reaches the overflow check.
            if (msg.what == HANDLER_MEASURE) {
                totalWidth = totalWidth + msg.arg1;
                childNum--;
                if (childNum == 0) {
                    if (indexNewPosFragment.mTabLayout != null) {
                        // Compares the TabLayout width with the tab widths plus an 18dp gap
                        // between neighbours. For example, three tabs of 100, 120 and 90 px with
                        // 18dp = 54 px give 310 + 54 × 2 = 418. A 400 px TabLayout is narrower
                        // than that, so the hint is shown.
                        if (indexNewPosFragment.mTabLayout.getWidth() < totalWidth + Utils.dp2px(indexNewPosFragment.getContext(), 18) * (totalNum - 1)) {
                            //显示提示 屏幕不足
                            indexNewPosFragment.animationForScrollTips();
                        }
                    }
                }
            }
        }

        public int getTotalWidth() {
            return totalWidth;
        }

        public void setTotalWidth(int totalWidth) {
            this.totalWidth = totalWidth;
        }

        public int getChildNum() {
            return childNum;
        }

        /**
         * Sets both the countdown and the fixed total, so it must run before any report of the
         * round is handled.
         */
        public void setChildNum(int childNum) {
            this.childNum = childNum;
            this.totalNum = childNum;
        }
    }

    /**
     * Starts a measuring round for the current intent tabs. It drops queued reports from an
     * earlier round first, so they cannot leak into the new total, then resets the sum and count.
     */
    private void measureTab() {
        if (myHandler != null) {
            myHandler.removeMessages(HANDLER_MEASURE);
            myHandler.setTotalWidth(0);
            myHandler.setChildNum(mPresenter.getResumeIntentItems().size());
        }
        for (int i = 0; i < mPresenter.getResumeIntentItems().size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The width is read in a runnable posted to the tab view, not at once. The tab was
            // just added, so reading its width immediately could still give an unmeasured 0.
            tab.getCustomView().post(new Runnable() {
                @Override
                public void run() {
                    if (myHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = HANDLER_MEASURE;
                        msg.arg1 = tab.getCustomView().getWidth();
                        myHandler.sendMessage(msg);
                    }
                    Log.e(TAG, "run: dp2px" + Utils.dp2px(getContext(), 18));
                }
            });
        }
    }

    public IndexNewPosFragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static IndexNewPosFragment newInstance() {
        Bundle args = new Bundle();
        IndexNewPosFragment fragment = new IndexNewPosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_new_position;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler is created before the presenter, so a measuring round started from an early
        // updateResumeIntent finds it non-null.
        myHandler = new MyHandler(this);
        // The presenter is built with this view; the fragment keeps its reference only when
        // setPresenter is called.
        new IndexNewPosPresenter(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initView() {
        Common.getIntentObservable().addObserver(intentObserver);
        setTabLayoutPadding();
    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        setTabLayoutPadding();
    }

    /**
     * Makes the tab bar's top padding at least the status-bar height, keeping any larger padding
     * it already has. It runs from initView and again each time a child fragment attaches. Any
     * exception is only printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void setTabLayoutPadding() {
        try {
            int top = mTabLayoutLinearLayout.getPaddingTop();
            int statusBarHeight = ResourceUtils.getStateBar(getActivity());
            mTabLayoutLinearLayout.setPadding(0, Math.max(top, statusBarHeight), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(IndexNewPosContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding runs each time a presenter is set; the intent observer and
        // EVENT_RESUME_COMPLETED repeat this call later.
        mPresenter.bindPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }

    /**
     * Each tab uses the layout_index_pos_tab custom view. selectTab and the listeners look up its
     * title TextView and bottom icon by id.
     */
    private TabLayout.Tab getTab(String title) {
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setCustomView(R.layout.layout_index_pos_tab);
        TextView textView = tab.getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
        textView.setText(title);
        return tab;
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // Selecting a tab moves the pager and styles the title as 20sp, bold and dark. The toast
        // and log run only while visible and only when the position falls inside the intent list.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected: " + mIndexNewPosListAdapter.getItem(mViewPager.getCurrentItem()));
                mViewPager.setCurrentItem(tab.getPosition());
                TextView textView = tab.getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
                textView.setTextSize(20);
                textView.setTextColor(ResourceUtils.getColor(R.color.color_141517));
                textView.getPaint().setFakeBoldText(true);
                if (isShow && mPresenter.getResumeIntentItems() != null && mPresenter.getResumeIntentItems().size() > tab.getPosition()) {
                    ResumeIntentItem item = mPresenter.getResumeIntentItems().get(tab.getPosition());
                    ToastUtil.bigShow(item.getJobCodeStr());
                    LogUtil.takeBehaviorLog("per:app:homePage:intentJob", "intentId", item.getId());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
                textView.setTextSize(18);
                textView.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
                textView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A page change posts INDEX_NEW_POST_TAB_CHANGE with that page's adapter item, selects the
        // matching tab and restyles all tabs. Selecting the tab calls onTabSelected, which sets
        // the pager to the page it is already on.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    if (mIndexNewPosListAdapter == null) {
                        return;
                    }

                    Log.e(TAG, "onPageSelected: " + mIndexNewPosListAdapter.getItem(mViewPager.getCurrentItem()));
                    EventBus.getDefault().post(new MessageEvent<>("INDEX_NEW_POST_TAB_CHANGE", mIndexNewPosListAdapter.getItem(mViewPager.getCurrentItem())));
                    mTabLayout.getTabAt(i).select();
                    selectTab(i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the tabs exist, so every tab view has its background removed.
        clearTabBackground();
    }

    /**
     * Applies the selected style to one position and the unselected style to all others. Unlike
     * the tab listener, it also toggles the bottom icon, VISIBLE only for the selected tab.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView textView = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
            ImageView bottomIv = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.iv_bottomIcon_indexPosTabLayout);
            if (i == position) {
                textView.setTextSize(20);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ResourceUtils.getColor(R.color.color_141517));
                bottomIv.setVisibility(View.VISIBLE);
            } else {
                textView.setTextSize(18);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
                bottomIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 背景清除
     */
    private void clearTabBackground() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = getTabViewByPosition(i);
            if (tabView != null) {
                // Resource id 0 clears the view's background.
                tabView.setBackgroundResource(0);
            }
        }
    }

    /**
     * 返回指定位置的Tab的视图
     *
     * @param position Tab的Position
     * @return 空或者视图
     */
    private View getTabViewByPosition(int position) {
        if (mTabLayout == null || mTabLayout.getTabCount() <= 0) {
            return null;
        }
        // The TabLayout's first child is the strip that holds one view per tab; an out-of-range
        // position yields null from getChildAt.
        ViewGroup tabViewGroup = (ViewGroup) mTabLayout.getChildAt(0);
        if (tabViewGroup != null) {
            return tabViewGroup.getChildAt(position);
        }
        return null;
    }


    /**
     * One handler serves the search icon, the intent icon and the floating evaluation image,
     * switching on the clicked view's id.
     */
    @OnClick({R.id.iv_search, R.id.iv_intent, R.id.iv_evaluation_float})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_evaluation_float:
                LogUtil.takeBehaviorLog("per:app:FreeAssess:clickB");
                ActivityUtil.startActivity(AppraisalWebLinkActivity.newBundle("https://m.recruit.example/touch/appraisalList/1",
                        "测评列表", false, false),
                        AppraisalWebLinkActivity.class);
                break;
            case R.id.iv_search:
                // 搜索
                ActivityUtil.startActivity(JobResearchActivity.class);
                // After opening search, posts EVENT_CANCEL_ONEKEY_DELIVERY to other subscribers.
                EventBus.getDefault().post(
                        new MessageEvent<Boolean>("EVENT_CANCEL_ONEKEY_DELIVERY", false, true));
                break;
            case R.id.iv_intent:
                // 意向
                if (mPresenter.getResumeIntentItems() == null || mPresenter.getResumeIntentItems().size() == 0) {
                    LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume", "from", "3");
                    IntentionDetailsActivity.gotoActivity(getContext(), "3");
                    return;
                }
                ActivityUtil.startActivity(IntentionManageActivity.class);
                EventBus.getDefault().post(
                        new MessageEvent<Boolean>("EVENT_CANCEL_ONEKEY_DELIVERY", false, true));
                break;
            default:
                break;

        }
    }


    /**
     * 更新部分
     */
    @Override
    public void updateResumeIntent() {
        // Listeners are cleared because initTabLayout adds them again below; without this, each
        // rebuild would stack another set.
        mTabLayout.clearOnTabSelectedListeners();
        mViewPager.clearOnPageChangeListeners();
        mTabLayout.removeAllTabs();
        // With no intents, a single "推荐" tab is shown and the intention details screen opens with
        // source "4". No measuring round starts in this case, so the scroll hint cannot be
        // triggered.
        if (mPresenter.getResumeIntentItems() == null || mPresenter.getResumeIntentItems().size() == 0) {
            TabLayout.Tab tab = getTab("推荐");
            mTabLayout.addTab(tab);
            IntentionDetailsActivity.gotoActivity(getContext(), "4");
            LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume", "from", "4");
        } else {
            for (ResumeIntentItem resumeIntentItem : mPresenter.getResumeIntentItems()) {
                TabLayout.Tab tab = getTab(resumeIntentItem.getJobCodeStr());
                mTabLayout.addTab(tab);
            }
            measureTab();
        }
        // Listeners are attached and tab 0 is styled before the new adapter is set, so the pager's
        // initial page change reaches the new listeners.
        initTabLayout();
        selectTab(0);
        mIndexNewPosListAdapter = new IndexNewPosListAdapter(getChildFragmentManager(), mPresenter.getResumeIntentItems());
        mViewPager.setAdapter(mIndexNewPosListAdapter);
    }

    /**
     * The location permission helper uses mRlHeadCommon as its view and is stopped in onDestroy if
     * it was created.
     */
    private void initPermission() {
        mLocationPermission = new LocationPermission(getActivity(), mRlHeadCommon);
        mLocationPermission.request();
    }

    /**
     * Registered in initView and removed in onDestroy; every notification from the intent
     * observable re-runs presenter binding.
     */
    private final Observer intentObserver = (o, arg) -> {
        //更新意向
        mPresenter.bindPresenter();
    };

    @Override
    public void onDestroy() {
        // Undoes the observer added in initView and the EventBus registration made in onCreate.
        Common.getIntentObservable().deleteObserver(intentObserver);
        EventBus.getDefault().unregister(this);
        if (mLocationPermission != null) {
            mLocationPermission.stop();
        }
        super.onDestroy();
    }

    @Override
    public void showAssessmentEntrance(List<String> showList) {
        // The floating entrance appears only if the list contains "1". The image loads
        // asynchronously, and the view becomes visible only once the image is ready.
        for (String code : showList) {
            if (code.equals("1")) {
                GlideApp.with(getContext())
                        .load("https://pub.recruit.example/winopen/2021/images/gyt_evaluation_float_app.png")
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mIvEvaFloat.setVisibility(View.VISIBLE);
                                mIvEvaFloat.setImageDrawable(resource);
                            }
                        });
            }
        }
    }

    /**
     * Shows the scroll hint at most once per app data: the "scrollTips" key in the "app"
     * preferences is written before anything is animated. The flag is therefore set even when the
     * hint view is already gone.
     */
    public void animationForScrollTips() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE);
        if (preferences.contains("scrollTips")) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("scrollTips", true);
        editor.apply();
        if (tvScrollTips == null) {
            return;
        }
        if (distanceY == 0) {
            distanceY = tvScrollTips.getMeasuredHeight();
        }
        // The set is built once and reused. It fades the hint in while sliding it down by
        // distanceY. After a further 5000 ms it fades the hint out while sliding it back.
        // setDuration(1000) on the outer set applies to each child animation, so each phase takes
        // 1 s.
        if (animatorSet == null) {
            ObjectAnimator storeIn = ObjectAnimator.ofFloat(tvScrollTips, "alpha", 0f, 1f);
            ObjectAnimator transitionIn = ObjectAnimator.ofFloat(tvScrollTips, "translationY", 0f, distanceY);
            ObjectAnimator storeOut = ObjectAnimator.ofFloat(tvScrollTips, "alpha", 1f, 0f);
            ObjectAnimator transitionOut = ObjectAnimator.ofFloat(tvScrollTips, "translationY", distanceY, 0f);
            animatorSet = new AnimatorSet();
            AnimatorSet inAnimatorSet = new AnimatorSet();
            inAnimatorSet.playTogether(storeIn, transitionIn);
            AnimatorSet outAnimatorSet = new AnimatorSet();
            outAnimatorSet.playTogether(storeOut, transitionOut);
            outAnimatorSet.setStartDelay(5000);
            animatorSet.play(outAnimatorSet).after(inAnimatorSet);
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateInterpolator());
        }
        // A hint already playing is cancelled so start replays it from the beginning.
        if (animatorSet.isStarted() && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration is tied to onCreate and removed in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handled on the main thread. A tab-changed event renames the first tab by the Integer in
     * data1: 0 gives "推荐", 1 gives "附近" and 2 gives "最新". Any other value leaves the tab
     * unchanged. EVENT_RESUME_COMPLETED re-binds the presenter if one is set; other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        switch (event.getType()) {
            case "EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED":
                switch ((Integer) event.getData1()) {
                    case 0:
                        //推荐
                        if (mTabLayout.getTabAt(0) != null) {
                            TextView textView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
                            textView.setText("推荐");
                        }
                        break;
                    case 1:
                        if (mTabLayout.getTabAt(0) != null) {
                            TextView textView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
                            textView.setText("附近");
                        }
                        break;
                    case 2:
                        //最新
                        if (mTabLayout.getTabAt(0) != null) {
                            TextView textView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_name_indexPosTabLayout);
                            textView.setText("最新");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "EVENT_RESUME_COMPLETED":
                //更新意向
                if (mPresenter != null) {
                    mPresenter.bindPresenter();
                }
                break;
        }
    }
}
