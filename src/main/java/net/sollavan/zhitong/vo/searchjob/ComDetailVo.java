package net.sollavan.zhitong.vo.searchjob;

import java.io.Serializable;
import java.util.ArrayList;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

/**
 * Extends DynBaseReturnVo directly rather than ReturnVo. It therefore declares its own ret and
 * error, and unlike ReturnVo's, their accessors are not final.
 */
public class ComDetailVo extends DynBaseReturnVo implements Serializable {

    /**
     * Serialized copies are matched by this id. The objects in fairList and qaList must also be
     * Serializable, or writing a non-empty list throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * comid
     */
    private String comid;

    /**
     * lng
     */
    private String lng;

    /**
     * lat
     */
    private String lat;

    /**
     * description
     */
    private String description;

    /**
     * property
     */
    private String property;

    /**
     * industry
     */
    private String industry;

    /**
     * address
     */
    private String address;

    /**
     * ret
     */
    private String ret;

    /**
     * error
     */
    private String error;

    /**
     * comname
     */
    private String comname;

    /**
     * fairList
     */
    private ArrayList<Fair> fairList;

    /**
     * qaList
     */
    private ArrayList<QAObject> qaList;

    /**
     * lat
     * 
     * @return lat
     */
    public String getLat() {
        // lat and lng are stored as strings and are null when unset. Parse them before using them
        // as coordinates.
        return lat;
    }

    /**
     * lat
     * 
     * @param 对lat进行赋值
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * industry
     * 
     * @return industry
     */
    public String getIndustry() {
        return industry;
    }

    /**
     * industry
     * 
     * @param 对industry进行赋值
     */
    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * property
     * 
     * @return property
     */
    public String getProperty() {
        return property;
    }

    /**
     * property
     * 
     * @param 对property进行赋值
     */
    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * description
     * 
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * description
     * 
     * @param 对description进行赋值
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * address
     * 
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * address
     * 
     * @param 对address进行赋值
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * comid
     * 
     * @return comid
     */
    public String getComid() {
        return comid;
    }

    /**
     * comid
     * 
     * @param 对comid进行赋值
     */
    public void setComid(String comid) {
        this.comid = comid;
    }

    /**
     * ret
     * 
     * @return ret
     */
    public String getRet() {
        return ret;
    }

    /**
     * ret
     * 
     * @param 对ret进行赋值
     */
    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * lng
     * 
     * @return lng
     */
    public String getLng() {
        return lng;
    }

    /**
     * lng
     * 
     * @param 对lng进行赋值
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * error
     * 
     * @return error
     */
    public String getError() {
        return error;
    }

    /**
     * error
     * 
     * @param 对error进行赋值
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * comname
     * 
     * @return comname
     */
    public String getComname() {
        return comname;
    }

    /**
     * comname
     * 
     * @param 对comname进行赋值
     */
    public void setComname(String comname) {
        this.comname = comname;
    }

    /**
     * fairList
     * 
     * @return fairList
     */
    public ArrayList<Fair> getFairList() {
        // Returns the stored list itself, not a copy, so the caller's edits change this object.
        // getQaList behaves the same way.
        return fairList;
    }

    /**
     * fairList
     * 
     * @param 对fairList进行赋值
     */
    public void setFairList(ArrayList<Fair> fairList) {
        // Keeps the caller's list reference, and a null argument is stored as null.
        this.fairList = fairList;
    }

    /**
     * qaList
     * 
     * @return qaList
     */
    public ArrayList<QAObject> getQaList() {
        return qaList;
    }

    /**
     * qaList
     * 
     * @param 对qaList进行赋值
     */
    public void setQaList(ArrayList<QAObject> qaList) {
        this.qaList = qaList;
    }
}
