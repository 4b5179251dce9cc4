/*
 * Gathers the basic fields of a resume: name, gender, birthday, location, email, work-years
 * category, current salary and personal details. A short constructor and a full one fill the
 * required or the broader set of fields, and an empty one leaves everything for the setters. Boxed
 * Integer fields can be null, but birthday and location are primitives that default to 0.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeBaseReq implements Serializable {
    private String userName;
    private String gender;
    /**
     * A long, while location is an int. Both are primitives, so neither can be null, and both read
     * 0 after the empty constructor.
     */
    private long birthday;
    private int location;
    private String email;
    private Integer nowSalary;

    /**
     * No constructor sets this field; only setLastJobyear fills it, so otherwise it stays null.
     */
    private Integer lastJobyear;
    private Integer jobyearType;//1在读学生2离校未工作3一年以内4两三年5四年以上

    private Integer marriage;
    private Integer political;
    private Integer hometown;
    private String nation;
    private Integer stature;

    /**
     * The short form leaves nowSalary, lastJobyear, marriage, political, hometown, nation and
     * stature null.
     */
    public ResumeBaseReq(String userName, String gender, long birthday, int location, String email, Integer jobyearType) {
        this.userName = userName;
        this.gender = gender;
        this.birthday = birthday;
        this.location = location;
        this.email = email;
        this.jobyearType = jobyearType;
    }

    /**
     * The full form still leaves lastJobyear null. nowSalary comes right after jobyearType in the
     * argument list, not in field order.
     */
    public ResumeBaseReq(String userName, String gender, long birthday, int location, String email, Integer jobyearType, Integer nowSalary, Integer marriage, Integer political, Integer hometown, String nation, Integer stature) {
        this.userName = userName;
        this.gender = gender;
        this.birthday = birthday;
        this.location = location;
        this.email = email;
        this.jobyearType = jobyearType;
        this.nowSalary = nowSalary;
        this.marriage = marriage;
        this.political = political;
        this.hometown = hometown;
        this.nation = nation;
        this.stature = stature;
    }

    public ResumeBaseReq() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns null when unset, so unboxing the result into an int throws NullPointerException.
     */
    public Integer getNowSalary() {
        return nowSalary;
    }

    /**
     * Takes a primitive int, so this setter cannot put null back. The same holds for setMarriage,
     * setPolitical and setHometown, whereas setStature and setLastJobyear accept Integer.
     */
    public void setNowSalary(int nowSalary) {
        this.nowSalary = nowSalary;
    }

    public Integer getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public Integer getPolitical() {
        return political;
    }

    public void setPolitical(int political) {
        this.political = political;
    }

    public Integer getHometown() {
        return hometown;
    }

    public void setHometown(int hometown) {
        this.hometown = hometown;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public Integer getStature() {
        return stature;
    }

    public void setStature(Integer stature) {
        this.stature = stature;
    }

    public Integer getLastJobyear() {
        return lastJobyear;
    }

    public void setLastJobyear(Integer lastJobyear) {
        this.lastJobyear = lastJobyear;
    }

    public Integer getJobyearType() {
        return jobyearType;
    }

    public void setJobyearType(Integer jobyearType) {
        this.jobyearType = jobyearType;
    }
}
