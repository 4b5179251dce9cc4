/*
 * Serializable holder of a place: province, city and district names, a street, a spelled-out city
 * name and three integer codes. Nothing in the class ties the fields together or validates them.
 * Every setter stores its argument as given, so callers must keep names and codes consistent
 * themselves.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;

/**
 * 描述:    定位或选择得到的城市信息
 * <p>cityName: 城市名称</p>
 * <p>cityCode: 城市编码</p>
 * <p>areaCode: 区域编码</p>
 * <p>cityEnName: 城市拼写</p>
 * <p>street: 街道</p>
 * <p>code: 所在区域编码</p>
 * <p>provName: 省份名称</p>
 * <p>townName: 区县名称</p>
 */
public class LocationData implements Serializable {
    private String cityName;
    /**
     * The integer codes default to 0 when never set, so within this class a 0 cannot be told apart
     * from a missing code.
     */
    private int cityCode;
    private int areaCode;
    private String cityEnName;
    private String street;
    /**
     * Kept apart from areaCode: the class copies neither value into the other, so each must be set
     * on its own.
     */
    private int code;
    private String provName;
    private String townName;

    public LocationData() {
    }

    /**
     * Fills only the city name and its two codes; street, province, district, spelling and code
     * stay null or 0 until set.
     */
    public LocationData(String cityName, int cityCode, int areaCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityEnName() {
        return cityEnName;
    }

    public void setCityEnName(String cityEnName) {
        this.cityEnName = cityEnName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
