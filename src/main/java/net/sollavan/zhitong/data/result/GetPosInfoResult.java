/*
 * Carries the location and contact details of a single position as a serializable bean: a numeric
 * work location, two address strings, three contact strings, a latitude and longitude pair and a
 * bus line text. Every field is read and written only through its own getter and setter, with no
 * validation, defaults or derived values, so whatever a caller sets is exactly what it reads back.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class GetPosInfoResult implements Serializable {

    /**
     * Kept as an int, apart from the two address strings; nothing here ties it to
     * workLocationAddress.
     */
    private int workLocation;
    private String workLocationAddress;
    private String workAddress;
    private String contactPerson;
    private String contactPhone;
    private String contactMobile;
    /**
     * Primitive doubles, so an unset position reads back as 0.0, 0.0 and cannot be told apart from
     * a real zero coordinate.
     */
    private double lat;
    private double lng;
    private String busLine;

    public int getWorkLocation() {
        return workLocation;
    }

    public void setWorkLocation(int workLocation) {
        this.workLocation = workLocation;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getBusLine() {
        return busLine;
    }

    public void setBusLine(String busLine) {
        this.busLine = busLine;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getWorkLocationAddress() {
        return workLocationAddress;
    }

    public void setWorkLocationAddress(String workLocationAddress) {
        this.workLocationAddress = workLocationAddress;
    }
}
