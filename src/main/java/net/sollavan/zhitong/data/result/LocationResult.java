/*
 * Holds a latitude and a longitude as doubles plus an optional address string, in a serializable
 * mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class LocationResult implements Serializable {
    private double lat;
    private double lng;
    private String address;

    public LocationResult() {
    }

    /**
     * The two-argument constructor leaves address null; the no-argument one also leaves both
     * coordinates at 0.0, which is a real point and not an unset marker.
     */
    public LocationResult(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public LocationResult(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
