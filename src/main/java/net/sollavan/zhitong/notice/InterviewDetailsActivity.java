/*
 * Shows one interview or job-fair invitation that arrives as a serialized RecordInviteResult:
 * company header, time, position, contact or venue, bus line, and a static map centered on the
 * invite location. handleIntent reads the record and initializes the map SDK; initView then fills
 * the texts and builds the map, so the record must already be set when initView runs. Taps open
 * the company page, the position list, a route planner, a contact dialog, or a chat started
 * through the presenter. The view callbacks near the end read the job detail and resume data that
 * the presenter holds.
 */
package net.sollavan.zhitong.notice;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.JobDetailItem;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.InterviewDetailsContract;
import net.sollavan.zhitong.notice.presenter.InterviewDetailsPresenter;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.position.PlanComRouteActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.ContactDialog;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 面试详情
 */
public class InterviewDetailsActivity extends BaseActivity implements InterviewDetailsContract.View {

    /**
     * Bundle key under which newBundle stores the invite and from which handleIntent reads it
     * back.
     */
    public static final String BUNDLE_KEY_INVITE_DETAIL = "BUNDLE_KEY_INVITE_DETAIL";
    @BindView(R.id.iv_com_avator)
    ImageView mIvComAvator;
    @BindView(R.id.tv_com_name)
    FakeBoldTextView mTvComName;
    @BindView(R.id.tv_com_info)
    TextView mTvComInfo;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Bus-line row; it is hidden when the line is empty or starts with 抱歉.
     */
    @BindView(R.id.busLine_layout)
    View mViewBusLineLayout;
    @BindView(R.id.tv_busLine)
    TextView mTvBusLine;
    @BindView(R.id.interview_name)
    FakeBoldTextView mViewInterViewName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pos_name)
    TextView mTvPosName;
    /**
     * Notice row; it is shown only for interview invites that carry a guide text.
     */
    @BindView(R.id.notice_layout)
    View mViewNoticeLayout;
    @BindView(R.id.interview_hr)
    TextView mViewInterViewHr;
    @BindView(R.id.tv_hr)
    TextView mTvHr;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    /**
     * Stall-number row; it is shown only for job-fair invites (type 2).
     */
    @BindView(R.id.stallno_layout)
    View mViewStallNoLayout;
    @BindView(R.id.tv_stallno)
    TextView mViewStallNo;
    private InterviewDetailsContract.Presenter mPresenter;
    /**
     * Invite record read from the bundle. Every display and navigation method here dereferences
     * it, so it must be set before initView.
     */
    private RecordInviteResult mInviteResult;

    private BitmapDescriptor mIconLocateMarker;
    private BaiduMap mBaiduMap;

    /**
     * Screen point of the map center, taken once the map has loaded; the marker is pinned to this
     * point.
     */
    private Point mScreenCenterPoint;
    /**
     * Invite coordinates. A zero in either one counts as no usable location and triggers the
     * saved-location fallback.
     */
    private double mCurrentLat, mCurrentLng;
    private Marker mMarkLabel;

    /**
     * Packs the invite as a Serializable under BUNDLE_KEY_INVITE_DETAIL, which is the form
     * handleIntent expects.
     */
    public static Bundle newBundle(RecordInviteResult inviteResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_INVITE_DETAIL, inviteResult);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With no bundle, mInviteResult stays null.
        if (bundle != null) {
            mInviteResult = (RecordInviteResult) bundle.getSerializable(BUNDLE_KEY_INVITE_DETAIL);
        }
        // Initializes the map SDK with the application context rather than with the activity.
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    public void setPresenter(InterviewDetailsContract.Presenter presenter) {
        mPresenter = presenter;
        // Stores the presenter and then calls its bindPresenter.
        mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is constructed with this view. This method keeps no reference; the
        // instance is kept only when it comes back through setPresenter.
        new InterviewDetailsPresenter(this);
    }

    @Override
    public void initView() {
        // Texts are filled before the map is set up, and both steps read mInviteResult.
        initInterData();
        initMap();
    }

    private void initInterData() {
        GlideApp.with(getContext())
                .load(mInviteResult.getLogoUrl())
                .loadR4()
                .placeholder(R.mipmap.icon_default_company_log)
                .error(R.mipmap.icon_default_company_log)
                .into(mIvComAvator);
        // Falls back to the full company name when the short name is null or empty.
        String comName = StringUtils.isNotEmpty(mInviteResult.getComShortName()) ? mInviteResult.getComShortName() : mInviteResult.getComName();
        mTvComName.setText(comName);
        // getComInfo returns HTML with colored separators, so it is rendered through fromHtml.
        mTvComInfo.setText(Html.fromHtml(getComInfo()));
        // Job-fair invites reuse the contact row to show the venue (product name), and the stall
        // row takes the place of the notice row. Any other type is handled as an interview.
        if (mInviteResult.getInviteType() == 2) {  //2参会
            mViewInterViewName.setText("参会详情");
            mViewInterViewHr.setText("会场");
            mTvHr.setText(mInviteResult.getProdName());
            mViewStallNoLayout.setVisibility(View.VISIBLE);
            mViewStallNo.setText(mInviteResult.getStallno());
            mViewNoticeLayout.setVisibility(View.GONE);
        } else {
            mViewInterViewName.setText("面试邀请详情");
            // A mobile value that starts with 抱歉 is treated as unavailable, and the phone field is
            // shown instead. For example, person Li with mobile "抱歉…" and phone "010-1" shows "Li
            // 010-1".
            String contactPhone = mInviteResult.getContactMobil().startsWith("抱歉") ? mInviteResult.getContactPhone(): mInviteResult.getContactMobil();
            mTvHr.setText(mInviteResult.getContactPerson() + "  " + contactPhone);
            mViewInterViewHr.setText("HR");
            if (StringUtils.isNotEmpty(mInviteResult.getInterviewGuide())) {
                mViewNoticeLayout.setVisibility(View.VISIBLE);
                mTvNotice.setText(mInviteResult.getInterviewGuide());
            } else {
                mViewNoticeLayout.setVisibility(View.GONE);
            }
            mViewStallNoLayout.setVisibility(View.GONE);
        }
        mTvAddress.setText(mInviteResult.getInviteAddress());
        mTvTime.setText(mInviteResult.getInviteTime());
        // Joins position and salary with a colored pipe in HTML; for example, "Java" and "10-15K"
        // display as "Java | 10-15K".
        mTvPosName.setText(Html.fromHtml(mInviteResult.getPosName() + "<font color=\"#ECEDF2\"> | </font>" + mInviteResult.getSalaryStr()));
        // The bus-line row needs a non-empty value that does not start with 抱歉, the same
        // unavailability prefix that is checked for the mobile.
        if (StringUtils.isNotEmpty(mInviteResult.getBusLine()) && !mInviteResult.getBusLine().startsWith("抱歉")) {
            mViewBusLineLayout.setVisibility(View.VISIBLE);
            mTvBusLine.setText(mInviteResult.getBusLine());
        } else {
            mViewBusLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //获取图标
        mIconLocateMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        // Gestures and zoom controls are switched off, so the map is a static preview and taps on
        // it lead to the route page.
        mBaiduMap = mMapView.getMap();
        //地图手势
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        mMapView.showZoomControls(false);

        // The geocoder and the POI search are created here and given their listeners. A geocode
        // result recenters the map at zoom 18.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoCoderListener);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

        //地图加载后在屏幕中心添加标记
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Once the map has loaded, its current center is converted to a screen point. A
                // marker with fixedScreenPosition is pinned there, so it stays at that point on
                // the view rather than at a fixed coordinate.
                if (mBaiduMap.getMapStatus() != null) {
                    LatLng onLoadLatLng = mBaiduMap.getMapStatus().target;
                    mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(onLoadLatLng);
                    OverlayOptions ooLabel = new MarkerOptions()
                            .position(onLoadLatLng)
                            .icon(mIconLocateMarker)
                            .fixedScreenPosition(mScreenCenterPoint)
                            .zIndex(100)
                            .period(10)
                            .anchor(2, 2);
                    mMarkLabel = (Marker) mBaiduMap.addOverlay(ooLabel);
                }
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Any tap on the map opens route planning. POI taps return false, so they are not
                // consumed.
                planToRoutePage();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mCurrentLat = mInviteResult.getLat();
        mCurrentLng = mInviteResult.getLng();
        // A zero in either coordinate counts as missing. For example, lat 39.9 with lng 0 falls
        // through to the last saved location, and if no location is saved the map keeps its
        // default view.
        if (mCurrentLat != 0 && mCurrentLng != 0) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng), 18f));
        } else {
            LocationResult locationResult = SPUtils.getInstance().getLocationResult();
            if (locationResult != null) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(locationResult.getLat(), locationResult.getLng()), 18f));
            }
        }

    }

    /**
     * Builds "property | N人 | industry" as HTML with colored separators. For example, property 民营,
     * 50 employees and industry IT give 民营 | 50人 | IT. A null part is appended as the text "null".
     */
    private String getComInfo() {
        String property = mInviteResult.getProperty();
        String employeeNumber = mInviteResult.getEmployeeNumber() + "人";
        StringBuilder sb = new StringBuilder();
        sb.append(property).append("<font color=\"#ECEDF2\"> | </font>").append(employeeNumber).append("<font color=\"#ECEDF2\"> | </font>").append(mInviteResult.getIndustry());
        return sb.toString();
    }

    @OnClick({R.id.mapView, R.id.tv_address, R.id.chat_ease, R.id.iv_bock, R.id.tv_pos_name, R.id.ll_com_layout, R.id.contact})
    public void onViewClicked(View view) {
        // Map and address taps share the route-page handler and log the same event.
        switch (view.getId()) {
            case R.id.mapView:
            case R.id.tv_address:
                 planToRoutePage();
                LogUtil.takeBehaviorLog("per:app:chat:interview:map");
                break;
            case R.id.iv_bock:
                finish();
                break;
            case R.id.ll_com_layout:
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(mInviteResult.getComId()), JobComDetailActivity.class);
                break;
            case R.id.tv_pos_name:
                ArrayList<String> list = new ArrayList<>();
                // The position list screen receives a one-item list holding the position number as
                // a string, starting at index 0.
                list.add(String.valueOf(mInviteResult.getPosNum()));
                ActivityUtil.startActivity(JobItemListActivity.getBundle(list, 0, false, false), JobItemListActivity.class);
                break;
            case R.id.chat_ease:
                // Chat does not open here. The presenter loads the job detail, and the chat
                // callbacks below read the detail it holds.
                mPresenter.loadJobDetail(mInviteResult.getPosNum());
                LogUtil.takeBehaviorLog("per:app:chat:interview:chat");
                break;
            case R.id.contact:
                // Because && binds tighter than ||, the dialog opens when the mobile is non-empty
                // and not prefixed with 抱歉, or when the phone is non-empty. Otherwise a toast
                // points the user to chat.
                if (!mInviteResult.getContactMobil().startsWith("抱歉") && StringUtils.isNotEmpty(mInviteResult.getContactMobil())
                        || StringUtils.isNotEmpty(mInviteResult.getContactPhone())) {
                    ContactDialog.newInstance(mInviteResult.getContactMobil(), mInviteResult.getContactPhone()).show(getSupportFragmentManager(), "contactDialog");
                    LogUtil.takeBehaviorLog("per:app:chat:interview:phone");
                } else {
                    ToastUtil.bigShow("HR没有留下联系方式,\n快去直聊看看吧~");
                }
                break;
        }
    }

    private void planToRoutePage() {
        // Any exception from building or starting the route screen is printed and swallowed, and
        // the user stays on this page.
        try {
            ActivityUtil.startActivity(PlanComRouteActivity.newBundle(mInviteResult.getComName(), mInviteResult.getInviteAddress(), mInviteResult.getLat(), mInviteResult.getLng()), PlanComRouteActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PoiSearch poiSearch;

    private GeoCoder mGeoCoder;
    /**
     * Dismisses the loading dialog first. A null or failed result is only logged; a successful
     * result recenters the map on the found location at zoom 18.
     */
    private OnGetGeoCoderResultListener mGeoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            dismissLoadDialog();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtil.e("暂未搜索结果");
            } else {
                LatLng latLng = result.getLocation();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18f));
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        }
    };

    private OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    private LocationClient mLocationClient = null;

    @Override
    public void chatComUsersCallBack(ChatComUsers users, int mode) {
        // Reads the job detail that the presenter holds. Mode 1 also updates the chat position
        // parameters for the first company user before the chats are opened.
        JobDetailItem posDetail = mPresenter.getJobDetailResult().getPosDetail();
        if (mode == 1) {
            // 更新环信聊天参数
            ChatComUsersItem item = users.getComUserList().get(0);
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();
            // The chat key joins the company user id and the logged-in person id; for example, 88
            // and 12 give "88_12".
            String chatKey = (item.getComUserId() + "_" + loginResult.getPerUserId());
            String posId = String.valueOf(posDetail.getPosId());
            String comUserId = String.valueOf(item.getComUserId());
            String nickname = item.getNickname();
            mPresenter.updateChatPosParams(chatKey, posId, comUserId, nickname);
        }
        // In both modes, a straight-talk chat with the position summary attached is started for
        // each company user in the list.
        for (ChatComUsersItem item : users.getComUserList()) {
            EaseUtil.straightTalk(item, new ChatPosition(posDetail.getPosName(), posDetail.getPosId(), posDetail.getPosNum(), posDetail.getFreDate(), posDetail.getReqWorkYear(),
                    posDetail.getReqDegree(), posDetail.getWorkLocationStr(), posDetail.getSalaryStr(), posDetail.getPropertyStr()));
        }
    }

    @Override
    public void gotoMyResume() {
        // Opens the resume screen with the presenter's default resume and full resume list,
        // starting at index 0.
        ActivityUtil.startActivity(MyResumeActivity.newBundle(mPresenter.getDefaultResume(), (ArrayList) mPresenter.getResumeList(), 0), MyResumeActivity.class);
    }

    @Override
    public void updateChatParamsCallBack(String contactPersonId, String contactPersonName) {
        // Opens the chat screen with the contact passed in and with company data from the
        // presenter's job detail. Any failure is printed and swallowed.
        try {
            JobDetailItem posDetail = mPresenter.getJobDetailResult().getPosDetail();
            PerChatActivity.gotoPerChatActivity(getContext(), contactPersonId, contactPersonName, posDetail.getComName(), posDetail.getComUserPictureUrl(), String.valueOf(posDetail.getComId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoResumeDialog() {
        // Touching outside does not dismiss this dialog. Both buttons log their choice with the
        // same source tag before dismissing, and the positive button sends the user to resume
        // completion.
        new SimpleDialog.Builder(this)
                .title("当前简历不完整，完善后再投递，面试机会更高哦~")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", (dialog, which) -> {
                    LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect","from:","jobfairinterview");
                    BaseApplication.getInstance().gotoComplete();
                    dialog.dismiss();
                })
                .withNegativeContent("再看看", (dialog, which) -> {
                    LogUtil.takeBehaviorLog("per:app:PerfectResume:wait","from:","jobfairinterview");
                    dialog.dismiss();
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void showOptimizeDialog() {
        // Fetches the resume optimization result. The dialog appears only when the detail is
        // present and its pending count is above zero; for example, a count of 3 is written into
        // the title.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getOptimize(new SimpleCallBack<>(this, new ProcessCallBack<OptimizeResult>() {
                    @Override
                    public void onProcessResult(OptimizeResult result) {
                        // 优化结果
                        if (result.getPerResumeOptimizeDetailVo() != null) {
                            if (result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() > 0) {
                                SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext())
                                        .title(String.format("简历审核人员发现您的简历有%s项待优化项。优化后，方便HR更好的了解您", result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount()))
                                        .titleGravity(Gravity.CENTER)
                                        .withPositiveContent("立即优化", (dialog, which) -> {
                                            LogUtil.takeBehaviorLog("per:app:pos:NowOptimize");
                                            ActivityUtil.startActivity(OptimizeActivity.class);
                                            dialog.dismiss();
                                        })
                                        .withNegativeContent("稍后优化", (dialog, which) -> {
                                            LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize");
                                            dialog.dismiss();
                                        });
                                // Cancelable is switched off on the dialog that show returns, so
                                // only the two buttons close it.
                                builder.show().setCancelable(false);
                            }
                        }
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the bound views and the MapView used above.
        return R.layout.activity_interview_details;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_per_primary;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }
}
