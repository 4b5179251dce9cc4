/*
 * Carries a name and two int counts as a serializable mutable bean with no checks on the values
 * set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class FaceVerifyBaseInfoResult implements Serializable {
    private String name;
    /**
     * Both counts are primitives, so an unset count reads as 0 rather than null and cannot be told
     * apart from a real zero.
     */
    private int certificationNum;
    private int recertificationNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCertificationNum() {
        return certificationNum;
    }

    public void setCertificationNum(int certificationNum) {
        this.certificationNum = certificationNum;
    }

    public int getRecertificationNum() {
        return recertificationNum;
    }

    public void setRecertificationNum(int recertificationNum) {
        this.recertificationNum = recertificationNum;
    }
}
