/*
 * Tree node pairing a numeric location and name with an industry area code and name, plus child
 * nodes of the same type. Two static factories derive new nodes from an existing one instead of
 * sharing its child list.
 */
package net.sollavan.zhitong.data.result;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class IndustryArea implements Serializable {

    private int location;
    private String locationName;
    private String industryAreaCode;
    private String industryAreaName;
    private List<IndustryArea> child;

    public IndustryArea()
    {

    }

    public IndustryArea(int location, String locationName, String industryAreaCode, String industryAreaName, List<IndustryArea> child ) {
        this.location = location;
        this.locationName = locationName;
        this.industryAreaCode = industryAreaCode;
        this.industryAreaName = industryAreaName;
        this.child = child;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getIndustryAreaCode() {
        return industryAreaCode;
    }

    public void setIndustryAreaCode(String industryAreaCode) {
        this.industryAreaCode = industryAreaCode;
    }

    public String getIndustryAreaName() {
        return industryAreaName;
    }

    public void setIndustryAreaName(String industryAreaName) {
        this.industryAreaName = industryAreaName;
    }

    public List<IndustryArea> getChild() {
        return child;
    }

    public void setChild(List<IndustryArea> child) {
        this.child = child;
    }

    /**
     * Builds a parent whose code is the location as text and whose name is the location name,
     * holding one leaf with those same values and a null child list; location 10 named "A" gives
     * code "10" and name "A" on both nodes. The source's area code, area name and children are not
     * carried over, and a null area throws NullPointerException.
     */
    public static IndustryArea copyToAreaData(IndustryArea area)
    {
        return new IndustryArea(area.location, area.locationName, String.valueOf(area.location), area.locationName, Lists.newArrayList(new IndustryArea[]{new IndustryArea(area.location, area.locationName, String.valueOf(area.location), area.locationName, null)}));
    }

    /**
     * Copies the four scalar fields and gives the copy a new, empty mutable child list, so
     * children added to the copy leave the source untouched.
     */
    public static IndustryArea copyIndustryArea(IndustryArea area)
    {
        return new IndustryArea(area.getLocation(), area.getLocationName(), area.getIndustryAreaCode(), area.getIndustryAreaName(), Lists.<IndustryArea>newArrayList());
    }
}
