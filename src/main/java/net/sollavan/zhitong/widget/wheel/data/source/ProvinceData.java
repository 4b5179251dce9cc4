/*
 * Address node for one province that can carry a list of CityData children, plus static helpers
 * that copy or fabricate such nodes. The id and name fields come from AddressBase and are set
 * directly by the full constructor. copyToCityData turns a province into a CityData and re-types
 * its cities as AreaData entries. copyProvinceData keeps the province's own fields but drops its
 * cities. The three factories build synthetic entries with fixed negative ids: -1, -2 and -3.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProvinceData extends AddressBase {

    private String a;
    private String f;
    private String s;
    /**
     * This flag is set independently of child. copyToCityData checks the flag, not the list, so a
     * true flag with an empty list yields an empty AreaData list, and a false flag discards any
     * cities present.
     */
    private boolean hasChild;
    private String en;
    private String lat;
    private String lng;
    private List<CityData> child;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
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

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public List<CityData> getChild() {
        return child;
    }

    public void setChild(List<CityData> child) {
        this.child = child;
    }

    public ProvinceData() {
    }

    /**
     * Parameter order differs from field declaration order: hasChild comes before a, and id and
     * name come last.
     */
    public ProvinceData(String f, String s, boolean hasChild, String a, String en, String lat,
                        String lng, List<CityData> child, int id, String name) {
        this.f = f;
        this.s = s;
        this.hasChild = hasChild;
        this.a = a;
        this.en = en;
        this.lat = lat;
        this.lng = lng;
        this.child = child;
        this.id = id;
        this.name = name;
    }

    /* 将省份数据复制为 CityData，省里面的城市转为 AreaData 列表 */
    public static CityData copyToCityData(ProvinceData data) {
        if (data.hasChild) {
            // The CityData list is written to JSON text and parsed back as AreaData, so only
            // properties whose JSON names match AreaData's carry over. The result is a new list of
            // new objects.
            List<AreaData> newList = JSONArray.parseArray(JSONObject.toJSONString(data.getChild()), AreaData.class);
            return new CityData(data.f, data.s, data.a, data.hasChild, data.en,
                    data.lng, data.lat, newList, data.id, data.name);
        } else {
            return new CityData(data.f, data.s, data.a, data.hasChild, data.en, data.lng,
                    data.lat, new ArrayList<AreaData>(), data.id, data.name);
        }
    }

    /**
     * Copies the province's own fields but forces hasChild to false and attaches a fresh empty
     * city list, so editing the copy's cities leaves the source untouched.
     */
    public static ProvinceData copyProvinceData(ProvinceData data) {
        return new ProvinceData(data.f, data.s, false, data.a, data.en, data.lat, data.lng,
                new ArrayList<CityData>(), data.id, data.name);
    }

    public static ProvinceData createZXS() {
        return new ProvinceData("ZXS", "直辖市", true, "", "zxs", "", "", new ArrayList<CityData>(), -3, "直辖市");
    }

    public static ProvinceData createQG() {
        return new ProvinceData("QG", "国", false, "0000", "quanguo", "", "", new ArrayList<CityData>(), -1, "全国");
    }

    public static ProvinceData createHot(List<CityData> hotData) {

        // hotData is stored as given, not copied, so later changes to the caller's list show up in
        // this entry. hasChild is true even when the list is empty.
        return new ProvinceData("RM", "省", true, "", "quanguo", "", "", hotData, -2, "热门");
    }

    @Override
    public String toString() {
        return "ProvinceData{" +
                "f='" + f + '\'' +
                ", s='" + s + '\'' +
                ", hasChild=" + hasChild +
                ", a='" + a + '\'' +
                ", en='" + en + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", child=" + child +
                ", name='" + name + '\'' +
                ", id=" + id +
                '}';
    }
}
