/*
 * Models one city: its names and spellings, coordinates, a list of AreaData children and a pick
 * flag that no constructor sets. Static helpers derive other objects from a city: an AreaData
 * standing for the whole city, a filter entry, a copy without children, a copy with independent
 * children, and a placeholder built from a numeric region code. The hasChild flag decides whether
 * copyFullData keeps the children. Every copy made by these helpers has hasChild false.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:    城市数据
 */
public class CityData extends AddressBase implements Cloneable{




    /**
     * 描述:    城市参数
     * <p>f: 头一个字母</p>
     * <p>s: 拼写</p>
     * <p>a: 简称</p>
     * <p>en:  拼写</p>
     * <p>lng:经度</p>
     * <p>lat:纬度</p>
     * <p>child:区域</p>
     */
    private String firstLetter;
    /**
     * The accessors are named getF/setF, getS/setS and getA/setA, so fastjson maps these three
     * fields to the JSON keys f, s and a rather than to the field names.
     */
    private String spelling;
    private String abbreviation;
    /**
     * copyFullData reads this flag to choose between deep-copying child and returning an empty
     * list. The flag is set independently of whether child actually holds entries.
     */
    private boolean hasChild;

    private String en;
    private String lng;
    private String lat;

    private List<AreaData> child;
    /**
     * Defaults to false. Only setPick and generateEmptyData change it, and none of the static copy
     * helpers carry it over, although clone does.
     */
    private boolean pick;

    public CityData(){}

    public CityData(String firstLetter, String spelling, String abbreviation, boolean hasChild, String en, String lng, String lat, List<AreaData> child, int id, String name) {
        this.firstLetter = firstLetter;
        this.spelling = spelling;
        this.abbreviation = abbreviation;
        this.hasChild = hasChild;
        this.en = en;
        this.lng = lng;
        this.lat = lat;
        this.child = child;
        this.id = id;
        this.name = name;
    }

    public boolean isPick() {
        return pick;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }

    public String getF() {
        return firstLetter;
    }

    public void setF(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getS() {
        return spelling;
    }

    public void setS(String spelling) {
        this.spelling = spelling;
    }

    public String getA() {
        return abbreviation;
    }

    public void setA(String abbreviation) {
        this.abbreviation = abbreviation;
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

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public List<AreaData> getChild() {
        return child;
    }

    public void setChild(List<AreaData> child) {
        this.child = child;
    }

    /**
     * 解析城市全部对象
     * @param cityData 城市对象
     * @return 带有“全”字样的区域对象
     */
    public static AreaData copyToAreaData(CityData cityData){
        // Names already starting with 全 or 国 are kept as they are; any other name gets 全
        // prepended. For example, "北京" becomes "全北京" and "全国" stays "全国". Coordinates, spelling
        // and id come from the city.
        return new AreaData(cityData.lng, cityData.en, cityData.lat,
                (cityData.name.startsWith("全") || cityData.name.startsWith("国"))?cityData.name:"全"+cityData.name,
                cityData.id);
    }


    /**
     * 解析城市全部用于筛选的对象
     * @param cityData 城市对象
     * @return 带有“不限”字样的区域对象
     */
    public static AreaData copyToFilterAreaData(CityData cityData){
        // Takes the same coordinates, spelling and id as the city, but the name is always 不限,
        // whatever the city is called.
        return new AreaData(cityData.lng, cityData.en, cityData.lat,
                "不限",
                cityData.id);
    }

    /**
     * 拷贝城市参数
     * @param cityData 城市对象
     * @return 城市对象
     */
    public static CityData copyCityData(CityData cityData){
        // Copies the scalar fields but gives the result a fresh empty child list and hasChild
        // false, so any children are dropped and pick stays false.
        return new CityData(cityData.firstLetter, cityData.spelling, cityData.abbreviation, false, cityData.en,
                cityData.lng, cityData.lat, new ArrayList<AreaData>(), cityData.id, cityData.name);
    }

    /**
     * 完全拷贝城市参数
     * @param cityData 城市对象
     * @return 城市对象
     */
    public static CityData copyFullData(CityData cityData){
        if(cityData.hasChild){
            // Round-trips the children through a fastjson string, so the copy holds new AreaData
            // objects and editing them leaves the original untouched.
            List<AreaData> areaDatas = JSONArray.parseArray(JSONObject.toJSONString(cityData.getChild()),AreaData.class);
            return new CityData(cityData.firstLetter, cityData.spelling, cityData.abbreviation, false, cityData.en,
                    cityData.lng, cityData.lat, areaDatas, cityData.id, cityData.name);
        }else{
            return copyCityData(cityData);
        }
    }

    public static CityData generateEmptyData(String name, final int id){

        CityData cityData;
        // The id is tested as text. For example, 11000000 ends in 0000 and takes the first branch,
        // while 11010500 does not.
        String code = String.valueOf(id);
        // 以0000结尾的编码不带下级区域，直接选中
        if(code.endsWith("0000")){
            cityData = new CityData("", "", "", false, "", "", "",
                    new ArrayList<AreaData>(), id, name);
            cityData.setPick(true);
        }else{
            // Any other code is treated as an area. The result holds one placeholder AreaData
            // carrying the full id, and the city's own id is cut to its city code: 11010500 yields
            // a city id of 11010000 with a child of id 11010500.
            cityData = new CityData("", "", "", true, "", "", "",
                    new ArrayList<AreaData>() {
                        {
                            // The anonymous ArrayList subclass's initializer reads id, which is
                            // why the parameter is final. The null name makes the child's name the
                            // id as text.
                            add(AreaData.generateEmptyAreaData(null, id));
                        }
                    },subCityLabelId(code), name);
            cityData.setPick(false);
        }
        return cityData;
    }

    // 取编码前四位并补0000，得到所属城市编码
    private static int subCityLabelId(String subString){
        String cityId;
        // Strings of four characters or fewer are parsed unchanged, so "1101" gives 1101. An empty
        // or non-numeric string makes parseInt throw NumberFormatException, but generateEmptyData
        // always passes String.valueOf of an int.
        if(!TextUtils.isEmpty(subString) && subString.length() > 4){
            cityId = subString.substring(0,4);
            cityId += "0000";
            return Integer.parseInt(cityId);
        }
        return Integer.parseInt(subString);
    }


    @Override
    public Object clone() {
        CityData cityData = null;
        try {
            // The copy is shallow, so the child list is shared with the original and changing it
            // through either object affects both. copyFullData gives independent children instead.
            cityData = (CityData) super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cityData;
    }

    @Override
    public String toString() {
        // The child list is printed through each AreaData's own toString, which leaves out area
        // names and ids.
        return "CityData{" +
                "f='" + firstLetter + '\'' +
                ", s='" + spelling + '\'' +
                ", a='" + abbreviation + '\'' +
                ", hasChild=" + hasChild +
                ", en='" + en + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", child=" + child +
                ", pick=" + pick +
                ", name='" + name + '\'' +
                ", id=" + id +
                '}';
    }
}
