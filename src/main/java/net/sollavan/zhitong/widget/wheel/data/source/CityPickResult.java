/*
 * Carries the result of a city pick, at province, city or area depth, between Android components
 * as a Parcelable. Each constructor fills one depth, with or without a PointF coordinate, and the
 * fields it does not take stay null or 0. writeToParcel and the Parcel constructor must list the
 * fields in the same order, because a Parcel is read back by position.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:  城市选择结果
 */

public class CityPickResult implements Parcelable {

    /**
     * Stored and returned exactly as given. Nothing in this class reads its x or y.
     */
    private PointF latLng;// 坐标经纬度
    private String provinceName;// 省名
    private String cityName;// 城市名
    private String areaName; // 区域名
    private int provinceId;
    private int areaId;
    private int cityId;
    /**
     * Every constructor sets id. The province, city and area ids are filled only by constructors
     * of the matching depth.
     */
    private int id;// 当前城市Id

    /**
     * Only id is set here. Every name and latLng stay null, and the other ids stay 0.
     */
    public CityPickResult(int id){
        this.id = id;
    }

    /**
     * Province depth: cityName, areaName, cityId and areaId keep their defaults.
     */
    public CityPickResult(String provinceName, int provinceId, int id) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.id = id;
    }

    public CityPickResult(String provinceName, int provinceId, int id, PointF pointF) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.id = id;
        this.latLng = pointF;
    }

    /**
     * Note the parameter order: cityName comes before provinceName, while the ids run provinceId
     * then cityId.
     */
    public CityPickResult(String cityName, String provinceName, int provinceId, int cityId, int id) {
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.id = id;
    }

    public CityPickResult(String cityName, String provinceName, int provinceId, int cityId, int id, PointF pointF) {
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.id = id;
        this.latLng = pointF;
    }

    /**
     * The four ints run provinceId, areaId, cityId, id. Swapping two of them still compiles, so
     * call sites must follow this order exactly.
     */
    public CityPickResult(String cityName, String provinceName, String areaName, int provinceId, int areaId, int cityId, int id) {
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.areaName = areaName;
        this.provinceId = provinceId;
        this.areaId = areaId;
        this.cityId = cityId;
        this.id = id;
    }

    public CityPickResult(String cityName, String provinceName, String areaName, int provinceId, int areaId, int cityId, int id, PointF pointF) {
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.areaName = areaName;
        this.provinceId = provinceId;
        this.areaId = areaId;
        this.cityId = cityId;
        this.id = id;
        this.latLng = pointF;
    }

    public PointF getLatLng() {
        return latLng;
    }

    public void setLatLng(PointF latLng) {
        this.latLng = latLng;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is three strings, four ints, then the PointF. The Parcel constructor
        // reads in exactly this order, so any new field must be added to both at the same
        // position.
        parcel.writeString(this.cityName);
        parcel.writeString(this.provinceName);
        parcel.writeString(this.areaName);
        parcel.writeInt(this.provinceId);
        parcel.writeInt(this.areaId);
        parcel.writeInt(this.cityId);
        parcel.writeInt(this.id);
        // writeParcelable accepts a null latLng and records it, so readParcelable later returns
        // null.
        parcel.writeParcelable(this.latLng, flags);
    }

    protected CityPickResult(Parcel in) {
        this.cityName = in.readString();
        this.provinceName = in.readString();
        this.areaName = in.readString();
        this.provinceId = in.readInt();
        this.areaId = in.readInt();
        this.cityId = in.readInt();
        this.id = in.readInt();
        // The PointF class loader is passed so the stored PointF can be rebuilt.
        this.latLng = in.readParcelable(PointF.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<CityPickResult> CREATOR = new Parcelable.Creator<CityPickResult>() {
        @Override
        public CityPickResult createFromParcel(Parcel source) {
            return new CityPickResult(source);
        }

        @Override
        public CityPickResult[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new CityPickResult[size];
        }
    };
}
