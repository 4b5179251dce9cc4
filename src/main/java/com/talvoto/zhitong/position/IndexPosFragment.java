/*
 * Hosts the job-list home screen: a banner carousel, three tabs (newest, recommended, nearby) over
 * a pager of child lists, search and scan entries, assessment and HR assistant entries, and a
 * location label. Banner, chatbot and assessment data are read from the presenter in the contract
 * view methods. Location flows through the permission dispatcher into applyLocation, which starts
 * a location client whose listener stores the fix and shows the street. The nearby tab goes
 * through that permission flow on first use and switches directly afterwards, and a place picked
 * in the location screen refreshes the nearby page.
 */
package com.talvoto.zhitong.position;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.common.Common;
import com.talvoto.zhitong.data.result.HrChatbotResult;
import com.talvoto.zhitong.data.result.IndexPosBannerItem;
import com.talvoto.zhitong.data.result.LocationResult;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.me.AppraisalWebLinkActivity;
import com.talvoto.zhitong.me.WebLinkActivity;
import com.talvoto.zhitong.position.Presenter.IndexPosPresenter;
import com.talvoto.zhitong.position.adapter.IndexPosListAdapter;
import com.talvoto.zhitong.position.contract.IndexPosContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.DensityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.SettingUtil;
import com.talvoto.zhitong.widget.AppBarLayoutStateChangeListener;
import com.talvoto.zhitong.widget.NoScrollViewPager;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.zxing.CusCaptureActivity;
import com.google.common.collect.Lists;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IndexPosFragment extends BaseFragment implements IndexPosContract.View, View.OnClickListener {

    /**
     * Implemented by the host activity; onAttach casts the activity to this type, so an activity
     * without it fails with ClassCastException on attach.
     */
    public interface OnOpenScanClickListener {
        void onOpenScanCheck();
    }

    @BindView(R.id.index_pos_viewPager) NoScrollViewPager mViewPager;
    @BindView(R.id.appBarLayout)        AppBarLayout      mToolbar;
    @BindView(R.id.iv_search)           ImageView         mIvSearch;
    @BindView(R.id.iv_scroll_top)       ImageView         mIvScrollTop;
    @BindView(R.id.tv_newest)           TextView          mTvNewest;
    @BindView(R.id.tv_recommend)        TextView          mTvRecommend;
    @BindView(R.id.tv_nearby)           TextView          mTvNearby;
    @BindView(R.id.tv_location)         TextView          mTvLocation;
    @BindView(R.id.index_banner)        Banner            mBlBanner;//轮播图
    @BindView(R.id.ll_hr_chatbot)       LinearLayout      mllHrChatbot;
    @BindView(R.id.iv_evaluation_banner)  ImageView  mIvEvaBanner;
    @BindView(R.id.iv_evaluation_float)  ImageView  mIvEvaFloat;

    /**
     * Tab labels in pager order, newest 0, recommended 1, nearby 2, matching the setCurrentItem
     * indices in onClickTab.
     */
    private List<TextView>        mTabViewList;
    private IndexPosListAdapter   mIndexPosListAdapter;
    private IndexPosContract.Presenter mPresenter;
    private OnOpenScanClickListener mScanListener;

    /**
     * Set by a nearby tap; applyLocation only switches to the nearby page when it is true, so the
     * startup permission check in initView fetches location without changing tabs.
     */
    private boolean isGotoNearby = false;

    public static IndexPosFragment newInstance() {
        Bundle bundle = new Bundle();
        IndexPosFragment mFragment = new IndexPosFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mScanListener = (OnOpenScanClickListener) activity;
    }

    /**
     * The created presenter is not kept here; mPresenter is only assigned in setPresenter, which
     * must run before any click or update method reads mPresenter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new IndexPosPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {

        LinearLayout llSearch = (LinearLayout) contentView.findViewById(R.id.index_pos_research);
        ImageButton ibScanCode = (ImageButton) contentView.findViewById(R.id.index_pos_scan_code);

        // The search and scroll-to-top shortcuts appear only in the collapsed app bar state; every
        // other state hides them.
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

        //设置监听
        llSearch.setOnClickListener(this);
        ibScanCode.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIvScrollTop.setOnClickListener(this);
        mllHrChatbot.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);

        mTabViewList = Lists.newArrayList(mTvNewest, mTvRecommend, mTvNearby);
        for (TextView textView : mTabViewList) {
            if (textView != null) {
                textView.setOnClickListener(this);
            }
        }
        initBanner();
        initViewPager();
        initTabLayout();
        // At startup isGotoNearby is false, so a granted permission only starts a location fetch
        // that fills the label and the stored result.
        IndexPosFragmentPermissionsDispatcher.applyLocationWithPermissionCheck(this);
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
     * Gives the tab a background that is empty while unselected and, when selected, draws a
     * rounded bar of width mm_80, centred horizontally, 4dp tall, starting 14dp from the top.
     * Sizes are read on each draw, so the bar follows the current width; e.g. a 200px tab with an
     * 80px bar gets left 60 and right 140.
     */
    private void iniTabBg(TextView textView) {
        Drawable mDrawable = new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                int width=textView.getWidth();

                float mTvRecommendWidth = ResourceUtils.getDimension(R.dimen.mm_80);
                int mTvRecommendHeightStart = DensityUtil.dpToPx(getContext(), 14);
                int mTvRecommendHeightEnd=DensityUtil.dpToPx(getContext(), 4);

                float leftMm=(width-mTvRecommendWidth)/2;

                RectF rectF = new RectF(leftMm, mTvRecommendHeightStart, width - leftMm, mTvRecommendHeightStart+mTvRecommendHeightEnd);
                int corners = DensityUtil.dpToPx(getContext(), 2);
                Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.btn_color));
                canvas.drawRoundRect(rectF, corners, corners, paint);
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

        StateListDrawable sld = new StateListDrawable();
        // No drawable for the unselected state, so the bar shows only after setSelected(true),
        // which onClickTab and onSelectNearby toggle.
        sld.addState(new int[]{-android.R.attr.state_selected}, null); //默认背景
        sld.addState(new int[]{android.R.attr.state_selected}, mDrawable);//选中背景
        textView.setBackground(sld);
    }

    /**
     * Banner items are IndexPosBannerItem objects; displayImage casts each to read its URL and
     * falls back to a bundled sample image when the URL is empty. A click indexes the presenter's
     * banner list by position, so that list must be the one passed to update.
     */
    private void initBanner() {
        mBlBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = ((IndexPosBannerItem) path).getImgUrl();
                if(TextUtils.isEmpty(url)){
                    imageView.setImageResource(R.mipmap.icon_index_head_sample);
                }else {
                    GlideApp.with(getContext()).load(url).loadBannerLogo().into(imageView);
                }
            }
        }).setBannerStyle(1).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexPosBannerItem indexBannerResultResult = mPresenter.getIndexBannerList().get(position);
                LogUtil.takeBehaviorLog("per:app:indexAd:click","advId",""
                        +indexBannerResultResult.getAdvId());
                Common.adLinkJump(getContext(),indexBannerResultResult);
            }
        }).start();

        // The default image shown before any banner data arrives opens the job fair screen
        // instead.
        mBlBanner.getBannerDefaultImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(JobFairActivity.class);
            }
        });
    }

    /**
     * Each page change asks the adapter to refresh the list at the selected index.
     */
    private void initViewPager() {
        mIndexPosListAdapter = new IndexPosListAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mIndexPosListAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndexPosListAdapter.refreshListData(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A null or empty list is ignored, so the banner keeps what it showed before, including the
     * default image.
     */
    @Override
    public void updateBannerListData() {
        List<IndexPosBannerItem> indexBannerResultList = mPresenter.getIndexBannerList();
        if (indexBannerResultList != null && indexBannerResultList.size() > 0) {
            mBlBanner.update(indexBannerResultList);
        }
    }

    /**
     * Stores the presenter and calls bindPresenter at once; all other data access goes through
     * mPresenter.
     */
    @Override
    public void setPresenter(IndexPosContract.Presenter indexPosPresenter) {
        mPresenter = indexPosPresenter;
        mPresenter.bindPresenter();
    }

    /**
     * Only ever shows the entry; nothing here hides it again.
     */
    @Override
    public void updateHrChatbot() {
        HrChatbotResult hrChatbotResult = mPresenter.getHrChatbotResult();
        if (hrChatbotResult != null && hrChatbotResult.getHrChatbotEnabled()) {
            mllHrChatbot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type "0" loads the inline assessment banner and "1" the floating one; each view becomes
     * visible only when its image finishes loading, so a failed load leaves it hidden. Other types
     * are ignored.
     */
    @Override
    public void showAssessmentEntrance(List<String> personalAssessmentTypes) {

        for (String type : personalAssessmentTypes){

            if (type .equals( "0")){
                GlideApp.with(getContext()).load("https://static.recruit.example/images/evaluation_banner_app.png").into(new SimpleTarget<Drawable>(){
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mIvEvaBanner.setVisibility(View.VISIBLE);
                        mIvEvaBanner.setImageDrawable(resource);
                    }
                });
            }
            if (type .equals( "1")){
                GlideApp.with(getContext()).load("https://static.recruit.example/images/evaluation_float_app.png").into(new SimpleTarget<Drawable>(){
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
        // Autoplay runs only between onStart and onStop, pausing the carousel while the fragment
        // is stopped.
        mBlBanner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBlBanner.startAutoPlay();
    }

    /**
     * Stops the latest location client so it no longer delivers fixes to this fragment's listener.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Single handler for every view registered in initView; the search row and collapsed search
     * icon share one target, as do the two assessment images, which differ only in their log tags.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.index_pos_research://点击搜索
            case R.id.iv_search:
                ActivityUtil.startActivity(JobResearchActivity.class);
                break;
            // Scanning is handed to the host activity through the listener set in onAttach.
            case R.id.index_pos_scan_code://点击二维码
                if (mScanListener != null) {
                    mScanListener.onOpenScanCheck();
                }
                break;
            case R.id.iv_evaluation_banner: //测评列表
                LogUtil.takeBehaviorLog("per:app:FreeAssess:clickA");
                ActivityUtil.startActivity(AppraisalWebLinkActivity
                        .newBundle("https://m.recruit.example/touch/appraisalList/1", "测评列表", false,false), AppraisalWebLinkActivity.class);
                break;
            case R.id.iv_evaluation_float:
                LogUtil.takeBehaviorLog("per:app:FreeAssess:clickB");
                ActivityUtil.startActivity(AppraisalWebLinkActivity
                        .newBundle("https://m.recruit.example/touch/appraisalList/1", "测评列表", false,false), AppraisalWebLinkActivity.class);
                break;
            case R.id.iv_scroll_top://回到顶部
                mIndexPosListAdapter.onScrollTop();
                break;
            case R.id.ll_hr_chatbot:
                showHrChatbot();
                break;
            case R.id.tv_newest:
            case R.id.tv_recommend:
            case R.id.tv_nearby:
                onClickTab(vId);
                break;
            case R.id.tv_location:
                // Request code 8 is the one onActivityResult checks to read the chosen location.
                ActivityUtil.startActivityForResult(this, null, LocationActivity.class, 8);
                break;
        }
    }

    /**
     * For newest and recommended, marks only the tapped tab selected, hides the location label and
     * moves the pager to 0 or 1. For nearby the loop breaks at once and selection is left to
     * onSelectNearby, so the highlight changes only when the nearby page is shown. The first
     * nearby tap goes through the permission check; later taps switch at once.
     */
    private void onClickTab(int tabId) {
        for (TextView textView : mTabViewList) {
            if (tabId == R.id.tv_nearby) {
                break;
            }
            if (textView.getId() == tabId) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
        switch (tabId) {
            case R.id.tv_newest://最新
                mTvLocation.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_recommend://推荐
                mTvLocation.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_nearby://附近
                isGotoNearby = true;
                // Shows the last stored location, if any, before a new fix arrives.
                LocationResult locationResult = SPUtils.getInstance().getLocationResult();
                if (locationResult != null) {
                    setLocationName(locationResult.getAddress());
                }
                mTvLocation.setVisibility(View.VISIBLE);
                if (isFirstInNearby) {
                    IndexPosFragmentPermissionsDispatcher.applyLocationWithPermissionCheck(this);
                } else {
                    onSelectNearby();
                }
                break;
        }
    }

    public void openToScanPage() {
        ActivityUtil.startActivity(CusCaptureActivity.class);
    }

    /**
     * Runs once permission is held and always starts a location fetch. Switching to the nearby
     * page and clearing isFirstInNearby happen only after a nearby tap; a denied request leaves
     * isFirstInNearby true, so the next tap checks permission again.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    public void applyLocation() {
        if (isGotoNearby) {
            onSelectNearby();
            isFirstInNearby = false;
        }
        requestLocation();

    }

    /**
     * Forwards results to the dispatcher, which calls applyLocation on grant or
     * onPermissionAskAgain when the system will no longer ask.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IndexPosFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Proceeds straight to the system request without showing any explanation.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForPermission(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Opens the settings dialog, since the system prompt will not appear again.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionAskAgain() {
        showRationaleDialog(true, null);
    }

    /**
     * With isOpenSetting true the positive button opens app settings and request is not touched;
     * with false it proceeds or cancels the given request. The only caller passes true with a null
     * request.
     */
    private void showRationaleDialog(boolean isOpenSetting, PermissionRequest request) {
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", (dialog, which) -> {
                    if (isOpenSetting) {
                        SettingUtil.GoToSetting(getActivity());
                    } else {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .withNegativeContent("取消", (dialog, which) -> {
                    if (!isOpenSetting) {
                        request.cancel();
                    }
                    dialog.dismiss();
                })
                .show()
                .setCancelable(false);
    }

    /**
     * Stays true until applyLocation handles a nearby tap; while true, nearby taps go through the
     * permission check instead of switching directly.
     */
    private boolean isFirstInNearby = true;

    /**
     * Takes one fix per client: stops the client on the first callback, saves latitude, longitude
     * and street through SPUtils for later nearby taps, and updates the label. It stops whatever
     * mLocationClient points at, so that field must be the client it was registered on.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocationClient.stop();
            LocationResult locationResult = new LocationResult(location.getLatitude(), location.getLongitude(), location.getStreet());
            SPUtils.getInstance().saveLocationResult(locationResult);
            setLocationName(location.getStreet());
        }

        /**
         * Diagnostic messages are only logged before the default handling.
         */
        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            LogUtil.e(s);
            super.onLocDiagnosticMessage(i, i1, s);
        }
    }

    /**
     * 人工助手
     */
    private HrChatbotDialog hrChatbotDialog;

    /**
     * Creates the dialog once and reuses it; both buttons dismiss it, and connect also opens the
     * HR assistant web page.
     */
    private void showHrChatbot() {
        if (null == hrChatbotDialog) {
            hrChatbotDialog = HrChatbotDialog.newInstance();
            hrChatbotDialog.setListener(new HrChatbotDialog.OnClickListener() {
                @Override
                public void onConnect() {
                    mPresenter.getHrChatbotResult();
                    ActivityUtil.startActivity(WebLinkActivity
                            .newBundle("http://static.recruit.example/hrChatbot/index.html", "HR助手", true,
                                    true), WebLinkActivity.class);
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

    public void requestLocation() {
        // A new client is created on each call. The field always points at the latest one, which
        // is the client the listener stops. An earlier client is stopped first.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getContext());
        // Must follow the assignment above, since it sets options on mLocationClient.
        configLocationOption();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.restart();
    }

    private LocationClient         mLocationClient = null;
    /**
     * The same listener instance is registered on every new client.
     */
    private MyLocationListener     myListener      = new MyLocationListener();

    /**
     * Moves the pager to page 2 and highlights only the nearby tab, doing for nearby what
     * onClickTab does for the other two tabs.
     */
    private void onSelectNearby() {
        mViewPager.setCurrentItem(2);
        mTvNearby.setSelected(true);
        mTvNewest.setSelected(false);
        mTvRecommend.setSelected(false);
    }

    /**
     * Only a successful result with request code 8 is handled, and a blank location changes
     * nothing. Otherwise the label is updated and page 2 is refreshed directly, without changing
     * the current page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 8) {
            String location = data.getStringExtra("BUNDLE_KEY_LOCATION");
            if (!TextUtils.isEmpty(location)) {
                setLocationName(location);
                mIndexPosListAdapter.refreshListData(2);
            }
        }
    }

    /**
     * Blank input shows the default label. Names longer than five characters keep their first
     * three plus an ellipsis, e.g. "ABCDEF" becomes "ABC...", while a five-character name stays
     * whole.
     */
    private void setLocationName(String location) {
        if (mTvLocation != null) {
            if (StringUtils.isBlank(location)) {
                mTvLocation.setText("定位");
            } else {
                if (location.length() > 5) {
                    location = location.substring(0, 3) + "...";
                }
                mTvLocation.setText(location);
            }
        }
    }

    /**
     * Builds a fresh option set for the current client on each requestLocation call. Although the
     * scan span asks for repeated fixes, the listener stops the client after the first one.
     */
    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式：高精度
        option.setIsNeedAddress(true);//需要地址信息
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        option.setScanSpan(1001);//连续定位请求的间隔（毫秒）
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIgnoreKillProcess(false);//stop的时候是否杀死定位进程
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);//WiFi缓存有效期，超出后重新扫描WiFi再定位
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_position;
    }

}
