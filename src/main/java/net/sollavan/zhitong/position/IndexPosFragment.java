/*
 * Runs the home job list screen: three tabs (newest, recommended, nearby) drive a non-swiping
 * pager whose pages come from IndexPosListAdapter, and a collapsing app bar swaps in compact
 * search and scroll-top icons. initData builds the presenter with this view, and setPresenter
 * stores it and binds it; the presenter later calls back into updateHrChatbot,
 * updateBannerListData and showAssessmentEntrance. Choosing the nearby tab goes through the
 * permission dispatcher to applyLocation, which switches to page 2 and starts a location client.
 * Its listener stops the client on the first fix, caches the result in SPUtils and shows a
 * shortened street name in the location label. Tapping that label opens LocationActivity, and its
 * result refreshes page 2.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.HrChatbotResult;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.AppraisalWebLinkActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.position.Presenter.IndexPosPresenter;
import net.sollavan.zhitong.position.adapter.IndexPosListAdapter;
import net.sollavan.zhitong.position.contract.IndexPosContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DensityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.AppBarLayoutStateChangeListener;
import net.sollavan.zhitong.widget.NoScrollViewPager;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.zxing.CusCaptureActivity;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with IndexPosFragmentPermissionsDispatcher, which checks the location permissions and
 * calls the annotated methods below with the outcome.
 */
@RuntimePermissions
@Deprecated
public class IndexPosFragment extends BaseFragment implements IndexPosContract.View, View.OnClickListener {

    private static final String TAG = "IndexPosFragment";
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.appBarLayout)
    AppBarLayout mToolbar;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_scroll_top)
    ImageView mIvScrollTop;
    @BindView(R.id.iv_evaluation_banner)
    ImageView mIvEvaBanner;
    @BindView(R.id.iv_evaluation_float)
    ImageView mIvEvaFloat;
    @BindView(R.id.ll_hr_chatbot)
    LinearLayout mllHrChatbot;
    @BindView(R.id.tv_newest)
    TextView mTvNewest;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_nearby)
    TextView mTvNearby;

    /**
     * Set only through setPresenter; updateHrChatbot, updateBannerListData and the chatbot dialog
     * use it without a null check, so it must be set before they run.
     */
    private IndexPosContract.Presenter mPresenter;
    /**
     * Filled in onAttach from the host activity; used only by the scan button.
     */
    private OnOpenScanClickListener mScanListener;

    private IndexPosListAdapter mIndexPosListAdapter;
    @BindView(R.id.index_pos_viewPager)
    NoScrollViewPager mViewPager;
    /**
     * Becomes true only when the nearby tab is tapped; applyLocation switches to the nearby page
     * only while it is true.
     */
    private boolean isGotoNearby = false;

    /**
     * Null until requestLocation runs; each later call replaces it, and both the listener and
     * onDestroy stop whatever client it holds at that moment.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Stays true until applyLocation has run after a nearby tap; from then on nearby taps skip the
     * permission check and go straight to onSelectNearby.
     */
    private boolean isFirstInNearby = true;
    private HrChatbotDialog hrChatbotDialog;
    /**
     * Order is newest, recommended, nearby, matching pager pages 0, 1 and 2; built in initView
     * before any tab click can arrive.
     */
    private List<TextView> mTabViewList;

    public static IndexPosFragment newInstance() {
        Bundle args = new Bundle();
        IndexPosFragment fragment = new IndexPosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // OnOpenScanClickListener, so every host must implement it.
        mScanListener = (OnOpenScanClickListener) activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new IndexPosPresenter(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        //搜索按钮
        LinearLayout llSearch = contentView.findViewById(R.id.index_pos_research);
        //扫一扫
        ImageButton imgbScan = contentView.findViewById(R.id.index_pos_scan_code);

        // Only the fully collapsed state shows the compact search and scroll-top icons; expanded
        // and in-between states hide them again.
        mToolbar.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    mIvSearch.setVisibility(View.VISIBLE);
                    mIvScrollTop.setVisibility(View.VISIBLE);
                } else {
                    mIvSearch.setVisibility(View.GONE);
                    mIvScrollTop.setVisibility(View.GONE);
                }
            }
        });

        llSearch.setOnClickListener(this);
        imgbScan.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIvScrollTop.setOnClickListener(this);
        mllHrChatbot.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);

        // Null entries are skipped when attaching listeners, but initTabLayout and onClickTab use
        // all three views without a null check.
        mTabViewList = Lists.newArrayList(mTvNewest, mTvRecommend, mTvNearby);
        for (TextView view : mTabViewList) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        initBanner();
        initViewPager();
        initTabLayout();

        mIvEvaBanner.setOnClickListener(this);
        mIvEvaFloat.setOnClickListener(this);
    }

    private void initTabLayout() {
        iniTabBg(mTvNewest);
        iniTabBg(mTvRecommend);
        iniTabBg(mTvNearby);
        mTvNewest.setSelected(true);
    }

    /**
     * Gives the tab a background that shows a rounded bar only in the selected state and nothing
     * otherwise, so setSelected alone switches the underline.
     */
    private void iniTabBg(TextView textView) {
        Drawable noSelectDrawable = new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                // Width is read at draw time, so the bar stays centred after layout. For example,
                // a 200 px wide tab with the dimension at 80 px gives a bar from x 60 to x 140.
                int width = textView.getWidth();
                float lineWidth = ResourceUtils.getDimension(R.dimen.mm_80);

                // The bar runs from 14 dp to 18 dp below the top of the tab, with 2 dp rounded
                // corners.
                int topY = DensityUtil.dpToPx(getContext(), 14);
                int lineHeight = DensityUtil.dpToPx(getContext(), 4);
                RectF rectF = new RectF((width - lineWidth) / 2, topY, width - (width - lineWidth) / 2, topY + lineHeight);
                int roundRadius = DensityUtil.dpToPx(getContext(), 2);
                Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.btn_color));
                canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {
            }

            @SuppressLint("WrongConstant")
            @Override
            public int getOpacity() {
                return 0;
            }
        };
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The unselected state maps to null, so an unselected tab has no background drawn.
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, null);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, noSelectDrawable);
        textView.setBackground(stateListDrawable);
    }

    private void initViewPager() {
        // The child fragment manager keeps the page fragments tied to this fragment's lifecycle.
        mIndexPosListAdapter = new IndexPosListAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mIndexPosListAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change asks the adapter to reload that page's list, including changes
                // made through setCurrentItem from the tabs.
                mIndexPosListAdapter.refreshListData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBanner() {
    }

    @Override
    public void updateBannerListData() {
        List<IndexPosBannerItem> bannerList = mPresenter.getIndexBannerList();
        if (bannerList != null && bannerList.size() != 0) {
        }
    }

    @Override
    public void setPresenter(IndexPosContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateHrChatbot() {
        // The chatbot entry is only ever made visible here; a null result or a disabled flag
        // leaves its current visibility unchanged.
        HrChatbotResult result = mPresenter.getHrChatbotResult();
        if (result != null) {
            if (result.getHrChatbotEnabled()) {
                mllHrChatbot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showAssessmentEntrance(List<String> showList) {
        // Each entry is checked separately, so a list holding both "0" and "1" shows both the
        // banner and the floating image; other values are ignored. Each view becomes visible only
        // once Glide delivers its image.
        for (String showTime : showList) {
            if (showTime.equals("0")) {
                GlideApp.with(getContext())
                        .load("https://pub.jobsite.example/winopen/2021/images/gyt_evaluation_banner_app.png")
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mIvEvaBanner.setVisibility(View.VISIBLE);
                                mIvEvaBanner.setImageDrawable(resource);
                            }
                        });
            }
            if (showTime.equals("1")) {
                GlideApp.with(getContext())
                        .load("https://pub.jobsite.example/winopen/2021/images/gyt_evaluation_float_app.png")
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

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the newest location client so it does not keep delivering fixes after the fragment
        // is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Both search views open the same search screen, and the two assessment images open the
        // same list page and differ only in the behaviour log tag.
        switch (v.getId()) {
            case R.id.index_pos_research:
            case R.id.iv_search:
                ActivityUtil.startActivity(JobResearchActivity.class);
                break;
            case R.id.index_pos_scan_code:
                if (mScanListener != null) {
                    mScanListener.onOpenScanCheck();
                }

                break;
            case R.id.iv_evaluation_banner:
                LogUtil.takeBehaviorLog("per:app:FreeAssess:clickA");
                ActivityUtil.startActivity(AppraisalWebLinkActivity.newBundle("https://m.jobsite.example/touch/appraisalList/1", "测评列表", false, false),
                        AppraisalWebLinkActivity.class);
                break;
            case R.id.iv_evaluation_float:
                LogUtil.takeBehaviorLog("per:app:FreeAssess:clickB");
                ActivityUtil.startActivity(AppraisalWebLinkActivity.newBundle("https://m.jobsite.example/touch/appraisalList/1", "测评列表", false, false),
                        AppraisalWebLinkActivity.class);
                break;
            case R.id.iv_scroll_top:
                // The adapter scrolls the current page back to the top; this icon is visible only
                // while the app bar is collapsed.
                mIndexPosListAdapter.onScrollTop();
                break;
            case R.id.ll_hr_chatbot:
                showHrChatbot();
                break;
            case R.id.tv_location:
                // The request code is matched in onActivityResult, which applies the chosen
                // location.
                ActivityUtil.startActivityForResult(this, null, LocationActivity.class, LocationActivity.REQUEST_CODE_LOCATION);
                break;
            case R.id.tv_newest:
            case R.id.tv_recommend:
            case R.id.tv_nearby:
                onClickTab(v.getId());
                break;
            default:
                break;
        }
    }

    /**
     * For newest and recommended, the loop marks only the tapped tab as selected. For nearby, the
     * loop exits on its first pass without changing any tab, and the selection is set later by
     * onSelectNearby.
     */
    private void onClickTab(int itemId) {
        for (TextView item : mTabViewList) {
            if (itemId == R.id.tv_nearby) {
                break;
            }
            if (item.getId() == itemId) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        switch (itemId) {
            case R.id.tv_recommend:
                mTvLocation.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_nearby:
                isGotoNearby = true;
                // The cached address from the last fix is shown at once, before any new fix
                // arrives.
                LocationResult locationResult = SPUtils.getInstance().getLocationResult();
                if (locationResult != null) {
                    setLocationName(locationResult.getAddress());
                }
                mTvLocation.setVisibility(View.VISIBLE);
                // The first visit goes through the permission check; if both location permissions
                // are already held, the dispatcher calls applyLocation straight away.
                if (isFirstInNearby) {
                    IndexPosFragmentPermissionsDispatcher.applyLocationWithPermissionCheck(this);
                } else {
                    onSelectNearby();
                }
                break;
            case R.id.tv_newest:
                mTvLocation.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    public void openToScanPage() {
        ActivityUtil.startActivity(CusCaptureActivity.class);
    }

    /**
     * Reached only once both permissions are held. It switches to the nearby tab when a tap
     * started the request, then always asks for a fresh location.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void applyLocation() {
        if (isGotoNearby) {
            onSelectNearby();
            isFirstInNearby = false;
        }
        requestLocation();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onPermissionDeniedAction() {
        Log.e(TAG, "onPermissionDeniedAction: ");
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes results on to the dispatcher so the location request's result reaches
        // applyLocation or onPermissionAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //在Fragment中，将结果返回给Fragment处理
        IndexPosFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this after a denial when no rationale should be shown; it only logs.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onPermissionAskAgain() {
        Log.e(TAG, "onPermissionAskAgain: ");
    }

    private void showRationaleDialog(final boolean isOpenSetting, PermissionRequest request) {
        final PermissionRequest permissionRequest = request;
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例招聘>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            //去设置
                            SettingUtil.GoToSetting(getActivity());
                        } else {
                            dialog.dismiss();
                            permissionRequest.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isOpenSetting) {
                            permissionRequest.cancel();
                        }
                        dialog.dismiss();
                    }
                })
                .show().setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_position;
    }

    /**
     * Implemented by the host activity; the scan button calls onOpenScanCheck instead of opening
     * the scanner itself.
     */
    public interface OnOpenScanClickListener {
        void onOpenScanCheck();
    }
    //=============================== hr chatbot ==============================

    private void showHrChatbot() {
        // The dialog and its listener are created on first use and reused on later taps.
        if (hrChatbotDialog == null) {
            hrChatbotDialog = HrChatbotDialog.newInstance();
            hrChatbotDialog.setListener(new HrChatbotDialog.OnClickListener() {
                @Override
                public void onConnect() {
                    mPresenter.getHrChatbotResult();
                    ActivityUtil.startActivity(WebLinkActivity.newBundle("http://pub.jobsite.example/winopen/2020/20-04/gyt-hrChatbot-0416/index.html",
                            "HR助手", true, true), WebLinkActivity.class);
                    hrChatbotDialog.dismiss();
                }

                @Override
                public void onLaterOn() {
                    hrChatbotDialog.dismiss();
                }
            });
        }
        hrChatbotDialog.show(getFragmentManager(), "showHrChatbot");
    }

//=============================== 选择附近 附近最新点击 ==============================

    /**
     * 定位到"附近"tab
     */
    private void onSelectNearby() {
        // Page 2 is the nearby list. Selection is set here directly because onClickTab's loop
        // leaves it unchanged for the nearby tab.
        mViewPager.setCurrentItem(2);
        mTvNearby.setSelected(true);
        mTvNewest.setSelected(false);
        mTvRecommend.setSelected(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the location request is handled; an empty location string leaves
        // the label and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LocationActivity.REQUEST_CODE_LOCATION) {
                String location = data.getStringExtra("BUNDLE_KEY_LOCATION");
                if (!TextUtils.isEmpty(location)) {
                    setLocationName(location);
                    // Reloads the nearby page so it uses the newly chosen location.
                    mIndexPosListAdapter.refreshListData(2);
                }
            }
        }
    }

    /**
     * 设置显示的位置 超过5个字时只显示前3个字加"..."
     */
    private void setLocationName(String name) {
        // A blank name shows the default label. A name of up to 5 characters is kept whole, and a
        // longer one is cut to 3 characters plus "...", so a 7-character name shows as 6
        // characters.
        if (mTvLocation != null) {
            if (StringUtils.isBlank(name)) {
                mTvLocation.setText("定位");
            } else {
                String text = name;
                if (name.length() > 5) {
                    text = name.substring(0, 3) + "...";
                }
                mTvLocation.setText(text);
            }
        }
    }

    //=============================== Nearby config ==============================

    public void requestLocation() {
        // Each call builds a new client, and mLocationClient holds only the newest. The listener
        // stops whichever client that field holds, so an earlier client is stopped first.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The new client is assigned to the field before configLocationOption runs, because that
        // method sets its options on whatever client the field holds.
        mLocationClient = new LocationClient(getContext());
        configLocationOption();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        // The listener is registered before restart, so the first fix goes to myListener.
        mLocationClient.restart();
    }

    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式为高精度
        // Address data is needed because the listener reads the street from each fix.
        option.setIsNeedAddress(true);//需要地址信息
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 1001;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//设置gps有效时输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);//wifi缓存超时时间
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * One listener instance is shared by every client requestLocation creates.
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            // Diagnostic messages are only logged and then passed on to the base class.
            LogUtil.e(diagnosticMessage);
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first fix makes each requestLocation produce a single location.
            mLocationClient.stop();
            // The street is stored as the address, and onClickTab shows it the next time the
            // nearby tab is chosen.
            LocationResult locationResult = new LocationResult(location.getLatitude(), location.getLongitude(), location.getStreet());
            SPUtils.getInstance().saveLocationResult(locationResult);
            setLocationName(location.getStreet());
        }

    }
}
