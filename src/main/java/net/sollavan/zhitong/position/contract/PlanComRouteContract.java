/*
 * Defines the presenter and view pair for a route-planning screen built on the Baidu map search
 * route types. The view's setters take no arguments, so each one signals the view to pull the
 * matching value, such as getDriveTime, from the presenter.
 */
package net.sollavan.zhitong.position.contract;

import android.content.Context;

import com.baidu.mapapi.search.route.DrivingRouteResult;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.LocationResult;

public class PlanComRouteContract {

    public interface Presenter extends BasePresenter {
        void requestLocation();
        LocationResult getLocationData();
        DrivingRouteResult getDrivingRoute();
        String getDriveTime();
        String getBusTime();
        String getWalkTime();
        /**
         * Takes a latitude and longitude pair and returns only a yes or no answer, leaving the
         * distance rule to the implementation.
         */
        boolean isFarDistance(double lat, double lng);
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateLocationData();
        void setDriveTime();
        void setBusTime();
        void setWalkTime();
        void setMapView();
        /**
         * Exposes the view's Context to code that holds only the View interface.
         */
        Context getContext();
    }
}
