package net.sollavan.zhitong.widget.wheel.data.source;

import android.text.TextUtils;

/**
 * 描述:    区域数据
 */
public class AreaData extends AddressBase implements Cloneable{


    /**
     * 描述:    AREA参数
     * <p>name: 区域名称</p>
     * <p>lng: 经度</p>
     * <p>en:  拼写</p>
     * <p>lat: 纬度</p>
     */

    private String lng;
    private String en;
    private String lat;

    public AreaData(){}

    public AreaData(String lng, String en, String lat, String name, int id) {
        this.lng = lng;
        this.en = en;
        this.lat = lat;
        this.id = id;
        this.name = name;
    }


    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Coordinates and spelling become empty strings, not null. A null or empty name falls back to
     * the id as text, so id 11010500 gives the name "11010500".
     */
    public static AreaData generateEmptyAreaData(String name, int id) {
        return new AreaData("", "", "", TextUtils.isEmpty(name) ? String.valueOf(id) : name, id);
    }

    @Override
    public Object clone() {
        AreaData areaData = null;
        try {
            // super.clone copies each field, so the copy shares the same String objects. The catch
            // is not reached in practice because the class implements Cloneable.
            areaData = (AreaData) super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return areaData;
    }

    @Override
    public String toString() {
        // Prints only lng, en and lat. Name and id are not included.
        return "AreaData{" +
                "lng='" + lng + '\'' +
                ", en='" + en + '\'' +
                ", lat='" + lat + '\'' +
                '}';
    }
}
