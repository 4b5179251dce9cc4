/*
 * Keeps the order data as plain getter/setter pairs, with no validation or formatting on any
 * field.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/**
 * 获取订单信息返回结果
 */
public class ServicesOrderInfo implements Serializable {
    /** 产品名称 */
    private String productName;
    /** 订单号 */
    private String orderNo;
    /** 总价格 */
    private float totalFee;
    /** 子账号所在的公司ID */
    private int comUserId;
    /** 子账号所在的公司名称 */
    private String comName;
    /** 支付方式(ALIPAY-支付宝;WXPAY-微信) */
    private String payWay;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getTotalFee() {
        return totalFee;
    }

    /**
     * Held as a float, so a fee such as 0.1 is kept as its nearest binary value rather than an
     * exact decimal.
     */
    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public int getComUserId() {
        return comUserId;
    }

    public void setComUserId(int comUserId) {
        this.comUserId = comUserId;
    }

    public String getPayWay() {
        return payWay;
    }

    /**
     * Any string is accepted; the codes listed on the field are not checked here.
     */
    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
