/*
 * Wraps one JobDetailItem in posDetail together with five boolean flags and two strings, each
 * reached through a plain getter and setter. Serializing an instance also serializes the nested
 * item and the lists inside it.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class JobDetailResult implements Serializable {
    private boolean loginStatu;
    /**
     * Null until setPosDetail is called, so getPosDetail().getPosId() throws NullPointerException
     * on a result whose item was never set.
     */
    private JobDetailItem posDetail;
    private String posNum;
    /**
     * Separate from posDetail.collectionStatus; setCollectionStatus here does not reach into the
     * nested item.
     */
    private boolean collectionStatus;
    private boolean applyPos;
    private boolean chatPos;
    private boolean reservePos;
    private String perBehavLogData;

    public boolean isLoginStatu() {
        return loginStatu;
    }

    public void setLoginStatu(boolean loginStatu) {
        this.loginStatu = loginStatu;
    }

    public JobDetailItem getPosDetail() {
        return posDetail;
    }

    public void setPosDetail(JobDetailItem posDetail) {
        this.posDetail = posDetail;
    }

    public String getPosNum() {
        return posNum;
    }

    public void setPosNum(String posNum) {
        this.posNum = posNum;
    }

    public boolean isCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(boolean collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public boolean isApplyPos() {
        return applyPos;
    }

    public void setApplyPos(boolean applyPos) {
        this.applyPos = applyPos;
    }

    public String getPerBehavLogData() {
        return perBehavLogData;
    }

    public void setPerBehavLogData(String perBehavLogData) {
        this.perBehavLogData = perBehavLogData;
    }

    public boolean isChatPos() {
        return chatPos;
    }

    public void setChatPos(boolean chatPos) {
        this.chatPos = chatPos;
    }

    public boolean isReservePos() {
        return reservePos;
    }

    public void setReservePos(boolean reservePos) {
        this.reservePos = reservePos;
    }
    
}
