/*
 * Tracks the device's position against a fixed destination and derives travel estimates from the
 * gap between them. bindPresenter starts a Baidu LocationClient set up by configLocationOption,
 * and each fix reaches MyLocationListener. The listener overwrites locationResult, recomputes the
 * straight-line distance to destinationResult and asks the view to refresh. The drive, bus and
 * walk time getters and isFarDistance read that shared state, so before the first fix the time
 * getters show "--". routePlan runs a Baidu route search between the same two points, keeps a
 * successful driving result for getDrivingRoute and tells the view to draw it.
 */
package net.sollavan.zhitong.position.Presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.position.contract.PlanComRouteContract;
import net.sollavan.zhitong.util.BigDecimalUtil;

public class PlanRoutePresenter implements PlanComRouteContract.Presenter{
    private PlanComRouteContract.View mView;

    /**
     * Overwritten in place by every fix; getLocationData returns this same object, so holders of
     * it see later updates too.
     */
    private LocationResult locationResult = new LocationResult();//存储我的位置
    /**
     * Set once by the constructor; it must not be null, since every fix and routePlan read its
     * coordinates.
     */
    private LocationResult destinationResult ;//存储目的地位置

    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Straight-line distance in metres from the latest fix to the destination, as returned by
     * DistanceUtil; it stays 0 until the first fix, and the time getters treat 0 as unknown.
     */
    private double distance;
    /**
     * Last successful driving search result; null until routePlan's driving callback succeeds.
     */
    private DrivingRouteResult mDrivingRoute;

    /**
     * The view receives this presenter through setPresenter during construction; no location work
     * starts until bindPresenter.
     */
    public PlanRoutePresenter(PlanComRouteContract.View mView, LocationResult destinationResult) {
        this.mView = mView;
        this.destinationResult = destinationResult;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestLocation();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
    /**
     * Creates a new client on each call and uses mView for its context, so it must run while a
     * view is attached.
     */
    @Override
    public void requestLocation() {
        //LocationClient中的context扔进去的是view.getContext()；不可能放一个View
        mLocationClient = new LocationClient(mView.getContext());
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        configLocationOption();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Options are applied and the listener registered before restart, so the first request
        // already uses them; with the 1001 ms scan span, fixes keep arriving instead of only once.
        mLocationClient.restart();

    }


    /**
     * 获取定位得到的数据
     */
    @Override
    public LocationResult getLocationData() {
        return locationResult;
    }



    @Override
    public boolean isFarDistance(double endLat,double endLon) {
        LatLng sLatLng = new LatLng(locationResult.getLat(), locationResult.getLng());
        LatLng eLatLng = new LatLng(endLat,endLon);
        // DistanceUtil works in metres, so true means the end point is at least 100 m from the
        // last fix; a point 99.5 m away gives false.
        return DistanceUtil.getDistance(sLatLng,eLatLng) >= 100;
    }


    @Override
    public String getDriveTime() {
        String time = "";
        // distance is 0 before the first fix, and also when the fix lies exactly on the
        // destination, so "--" is returned instead of a time.
        if ( distance <= 0){
            time = "--";
        }else {
            // Assumes 800 metres per minute: 24000 m gives ti = 30, returned as "30分钟"; 60000 m
            // gives ti = 75, which is not below 60, so 75/60 = 1.25 is formatted to one decimal
            // and followed by "小时".
            double ti  = distance/800;
            if (ti<60){
                return BigDecimalUtil.formatDouble(ti,0)+"分钟";//折算出来的时间 模拟计时
            }else{
                time = BigDecimalUtil.formatDouble(ti/60,1)+"小时";//折算出来的时间 模拟计时
            }

        }
        return time;
    }

    @Override
    public String getBusTime() {
        String time = "";
        // Same fallback as getDriveTime while no distance is known.
        if ( distance <= 0){
            time = "--";
        }else {
            // Same conversion at 600 metres per minute: 18000 m gives 30 minutes, while 45000 m
            // gives ti = 75 and so 1.25 formatted as hours.
            double ti  = distance/600;
            if (ti<60){
                return BigDecimalUtil.formatDouble(ti,0)+"分钟";//折算出来的时间 模拟计时
            }else{
                time = BigDecimalUtil.formatDouble(ti/60,1)+"小时";//折算出来的时间 模拟计时
            }

        }
        return time;
    }

    @Override
    public String getWalkTime() {
        String time = "";
        if ( distance <= 0){
            time = "--";
        }else {
            // Walking assumes 60 metres per minute, so 3600 m already reaches ti = 60 and switches
            // to hours, giving 1.0 formatted to one decimal.
            double ti  = distance/60;
            if (ti<60){
                return BigDecimalUtil.formatDouble(ti,0)+"分钟";//折算出来的时间 模拟计时
            }else{
                time = BigDecimalUtil.formatDouble(ti/60,1)+"小时";//折算出来的时间 模拟计时
            }

        }
        return time;
    }

    /**
     * 返回驾车路线结果
     * @return
     */
    @Override
    public DrivingRouteResult getDrivingRoute(){
        // Returns null until a driving search has succeeded.
        return mDrivingRoute;
    }





    /*------------------------------------私有方法---------------------------------------*/
    /**
     * 定位参数
     */
    private void configLocationOption(){
        // Must run after mLocationClient is created and before it starts; setLocOption at the end
        // applies all of these settings together.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        // Fixes come back as bd09ll latitude and longitude, and those are the values written into
        // locationResult.
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1001);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);// 可选，设置是否使用gps
        option.setLocationNotify(true);// 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);// 可选，设置是否收集Crash信息，默认收集
        option.setWifiCacheTimeOut(5*60*1000);// 可选，设置wifi缓存超时时间
        option.setEnableSimulateGps(false);// 可选，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);//必须
    }

    /**
     * 线路规划
     * 从我的位置到目的地发起驾车路线检索
     * @param index
     */
    private void routePlan(int index) {

        // A fresh search object for each call; every listener callback destroys it once its result
        // arrives, so it cannot be reused for a second request.
        final RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                //步行
                if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR){
                    // Only a successful result updates the view; null or failed results are
                    // dropped, but the search is destroyed in both cases.
                    mView.setWalkTime();
                }
                mSearch.destroy();
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                //公交
                mSearch.destroy();
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                //公交
                if (massTransitRouteResult != null && massTransitRouteResult.error == SearchResult.ERRORNO.NO_ERROR){
                    mView.setBusTime();
                }

                mSearch.destroy();
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                //驾车
                if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR){
                    // Stored before the view callbacks, so getDrivingRoute already returns this
                    // result while setMapView and setDriveTime run.
                    mDrivingRoute =  drivingRouteResult;
                    /**
                     * 将驾车路线画到mapview上
                     * 更新驾车图标
                     */
                    mView.setMapView();
                    mView.setDriveTime();
                }


                mSearch.destroy();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                //室内
                mSearch.destroy();
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                //骑行
                mSearch.destroy();
            }
        });


        /**
         * 准备起点和终点
         */
        PlanNode stNode = PlanNode.withLocation(new LatLng(locationResult.getLat(), locationResult.getLng()));
        // The start point is whatever the last fix stored in locationResult; the end point needs a
        // non-null destinationResult.
        PlanNode enNode = PlanNode.withLocation(new LatLng(destinationResult.getLat(), destinationResult.getLng()));


        //每种情况都发起驾车路线检索
        switch (index){
            case 0:
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
                break;
            case 1:
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
                break;
            case 2:
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
                break;

        }
    }





    /*------------------------------------自身内部类---------------------------------------*/

    /**
     * 定位监听
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Runs for each fix delivered by mLocationClient; the position is stored first because the
         * distance is computed from it.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            locationResult.setLat(location.getLatitude());
            locationResult.setLng(location.getLongitude());
            //计算与目的地之间的距离
            distance = DistanceUtil.getDistance(new LatLng(locationResult.getLat(), locationResult.getLng()),new LatLng(destinationResult.getLat(), destinationResult.getLng()));
            // Called only after both locationResult and distance are updated, so the view reads a
            // matching pair.
            mView.updateLocationData();
        }
    }


}
