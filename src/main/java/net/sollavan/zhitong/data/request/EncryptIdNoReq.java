/*
 * Holds a single string behind a getter and setter; it stays null until set.
 */
package net.sollavan.zhitong.data.request;

public class EncryptIdNoReq {

    /**
     * encryptIdNo :
     */

    private String encryptIdNo;

    public String getEncryptIdNo() {
        return encryptIdNo;
    }

    public void setEncryptIdNo(String encryptIdNo) {
        this.encryptIdNo = encryptIdNo;
    }
}
