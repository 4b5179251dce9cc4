/*
 * Bundles everything returned when company info is fetched into one serializable bean. It nests a
 * ComInfoBean and a ContactBean and adds a logo URI, a role code and several flags. Java
 * serialization of this object also writes comInfo and contact, so each nested object must be
 * Serializable at run time.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class GetComInfoResult implements Serializable {

    private ComInfoBean comInfo;
    private ContactBean contact;
    /**
     * The accessors are isIsDongGuanCom/setIsDongGuanCom, so JavaBeans introspection names this
     * property isDongGuanCom, with the prefix kept. isVIP follows the same pattern.
     */
    private boolean isDongGuanCom;
    private String logoUri;
    private int comUserRoleType;
    private boolean isVIP;
    private boolean validEmailFlag;
    private boolean agentRecruitFlag;

    public boolean isValidEmailFlag() {
        return validEmailFlag;
    }

    public void setValidEmailFlag(boolean validEmailFlag) {
        this.validEmailFlag = validEmailFlag;
    }

    /**
     * This returns the primitive field, so it gives false when never set.
     */
    public boolean isIsDongGuanCom() {
        return isDongGuanCom;
    }

    public void setIsDongGuanCom(boolean isDongGuanCom) {
        this.isDongGuanCom = isDongGuanCom;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    public ComInfoBean getComInfo() {
        return comInfo;
    }

    public void setComInfo(ComInfoBean comInfo) {
        this.comInfo = comInfo;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public void setLogoUri(String logoUri) {
        this.logoUri = logoUri;
    }

    public int getComUserRoleType() {
        return comUserRoleType;
    }

    public void setComUserRoleType(int comUserRoleType) {
        this.comUserRoleType = comUserRoleType;
    }

    public boolean isIsVIP() {
        return isVIP;
    }

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public boolean isAgentRecruitFlag() {
        return agentRecruitFlag;
    }

    public void setAgentRecruitFlag(boolean agentRecruitFlag) {
        this.agentRecruitFlag = agentRecruitFlag;
    }

    /**
     * agentRecruitFlag is not printed. comInfo prints through ComInfoBean.toString, so the whole
     * profile appears inline, and a null comInfo or contact prints as null.
     */
    @Override
    public String toString() {
        return "GetComInfoResult{" +
                "validEmailFlag=" + validEmailFlag +
                ", isDongGuanCom=" + isDongGuanCom +
                ", contact=" + contact +
                ", comInfo=" + comInfo +
                ", logoUri='" + logoUri + '\'' +
                ", comUserRoleType=" + comUserRoleType +
                ", isVIP=" + isVIP +
                '}';
    }

}
