package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class WbSdkInputDataResult implements Serializable {
    private String faceId;
    private String nonce;
    private String orderNo;
    /**
     * sign and nonce are stored as given; this class neither computes nor checks a signature.
     */
    private String sign;
    private String userId;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
