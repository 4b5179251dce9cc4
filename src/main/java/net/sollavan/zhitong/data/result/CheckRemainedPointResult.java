/*
 * Holds one account's remaining point balances, membership tier, verification states and expiry as
 * plain data, with no checks, defaults or links between fields. Each field has at least one getter
 * and setter that read or write it directly. All fields are primitives, String or Long, so the
 * whole object can go through Java serialization, and toString gives a one-line summary.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class CheckRemainedPointResult implements Serializable {
    /**
     * pointSms : 469
     */

    private int pointSms;
    //是否已经购买过套餐【true：是，false：否】
    private boolean isBuyFree;
    //是否为VIP企业【true：是，false：否】
    private boolean isVip;
    //是否是东莞定制企业【true：是，false：否】
    private boolean isDongGuanCom;

    /**
     * pointChat has no comment of its own; like the other point balances it is an int that reads 0
     * until set, so an unset balance and a real zero look the same.
     */
    private int pointChat;
    //剩余HR联系HR积分
    private int piontPos;
    //剩余HR邀请简历积分
    private int pointRes;
    //会员类型【1：体验会员，2：一般会员, 3:黄金会员 , 4:钻石会员 】
    private int memberType;
    //免费积分剩余
    private int freePointPos;
    //会员类型名称
    private String memberTypeStr;
    //企业营业执照审核状态【0：审核中，1：审核通过，2：审核不通过】
    private int licenceCheckStat;
    //企业邮箱验证状态【0，1：邮箱未激活 2：邮箱已激活 3：未填写邮箱】
    private int emailActivation;
    //会员到期日
    private Long endDate;

    /**
     * Prints every field except endDate, in declaration order; memberTypeStr is wrapped in single
     * quotes, and a null value prints as the text null.
     */
    @Override
    public String toString() {
        return "CheckRemainedPointResult{" +
                "pointSms=" + pointSms +
                ", isBuyFree=" + isBuyFree +
                ", isVip=" + isVip +
                ", isDongGuanCom=" + isDongGuanCom +
                ", pointChat=" + pointChat +
                ", piontPos=" + piontPos +
                ", pointRes=" + pointRes +
                ", memberType=" + memberType +
                ", freePointPos=" + freePointPos +
                ", memberTypeStr='" + memberTypeStr + '\'' +
                ", licenceCheckStat=" + licenceCheckStat +
                ", emailActivation=" + emailActivation +
                '}';
    }

    /**
     * Under JavaBeans naming, isVip() together with setVip() describes a property called vip
     * rather than isVip; isBuyFree()/setBuyFree() below follow the same pattern.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getPointSms() {
        return pointSms;
    }

    public void setPointSms(int pointSms) {
        this.pointSms = pointSms;
    }

    public boolean isBuyFree() {
        return isBuyFree;
    }

    public void setBuyFree(boolean buyFree) {
        isBuyFree = buyFree;
    }

    /**
     * isIsDongGuanCom/setIsDongGuanCom and the later isDongGuanCom/setDongGuanCom read and write
     * the same field, so a change made through one pair is seen through the other.
     */
    public boolean isIsDongGuanCom() {
        return isDongGuanCom;
    }

    public void setIsDongGuanCom(boolean isDongGuanCom) {
        this.isDongGuanCom = isDongGuanCom;
    }

    /**
     * The accessors keep the piontPos spelling, so any code that maps this value by name must use
     * exactly that name.
     */
    public int getPiontPos() {
        return piontPos;
    }

    public void setPiontPos(int piontPos) {
        this.piontPos = piontPos;
    }

    public int getPointRes() {
        return pointRes;
    }

    public void setPointRes(int pointRes) {
        this.pointRes = pointRes;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getFreePointPos() {
        return freePointPos;
    }

    public void setFreePointPos(int freePointPos) {
        this.freePointPos = freePointPos;
    }

    public boolean isDongGuanCom() {
        return isDongGuanCom;
    }

    /**
     * A second setter for isDongGuanCom, with the same effect as setIsDongGuanCom.
     */
    public void setDongGuanCom(boolean DongGuanCom) {
        isDongGuanCom = DongGuanCom;
    }

    public String getMemberTypeStr() {
        return memberTypeStr;
    }

    public void setMemberTypeStr(String memberTypeStr) {
        this.memberTypeStr = memberTypeStr;
    }

    public int getLicenceCheckStat() {
        return licenceCheckStat;
    }

    public void setLicenceCheckStat(int licenceCheckStat) {
        this.licenceCheckStat = licenceCheckStat;
    }

    public int getEmailActivation() {
        return emailActivation;
    }

    public void setEmailActivation(int emailActivation) {
        this.emailActivation = emailActivation;
    }

    /**
     * endDate is a boxed Long, unlike the other numeric fields, so it is null until set; unboxing
     * it into a long at that point throws NullPointerException.
     */
    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public int getPointChat() {
        return pointChat;
    }

    public void setPointChat(int pointChat) {
        this.pointChat = pointChat;
    }
}
