/*
 * Holds one int flag with a getter and setter and nothing else.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/**
 * 名称: PerShowSignResult
 * 说明: 判断个人是否签过测评协议
 */
public class PerShowSignResult implements Serializable{

    /**
     * Defaults to 0 when the setter is never called.
     */
    private  int assessmentSign;

    public int getAssessmentSign() {
        return assessmentSign;
    }

    public void setAssessmentSign(int assessmentSign) {
        this.assessmentSign = assessmentSign;
    }
}
