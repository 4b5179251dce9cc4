/*
 * Holds the two boolean flags described in the block comment and an int needPointRes, all set
 * through setters; until set, the flags read false and the int reads 0.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class CheckInviteTypeResult implements Serializable{
    /*inBlackListFlag	false	boolean	该用户是否在自己的黑名单中
    freeResume	true	boolean	该简历是否是免费开放简历*/
    private boolean inBlackListFlag;
    private boolean freeResume;
    /**
     * Not covered by the block comment above; a plain int, so an unset value and a real 0 look the
     * same.
     */
    private int needPointRes;


    public int getNeedPointRes() {
        return needPointRes;
    }

    public void setNeedPointRes(int needPointRes) {
        this.needPointRes = needPointRes;
    }

    public boolean isFreeResume() {
        return freeResume;
    }

    public void setFreeResume(boolean freeResume) {
        this.freeResume = freeResume;
    }

    public boolean isInBlackListFlag() {
        return inBlackListFlag;
    }

    public void setInBlackListFlag(boolean inBlackListFlag) {
        this.inBlackListFlag = inBlackListFlag;
    }
}
