/*
 * Wraps one job posting's card data in a nested PosDetailDTO. The DTO carries display-ready
 * strings for name, salary, experience, degree, description and location, plus an urgent flag and
 * a list of tag strings. The outer object is only a holder: callers set the DTO, then read its
 * fields through getters. No field is parsed, validated or derived.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/****
 * 名称: PosCardResult
 * 说明: 职位名片数据
 * ****/
public class PosCardResult implements Serializable{

    /**
     * posName : 采购主管
     * salaryStr : 6500/月
     * reqWorkYearStr : 3-5年
     * reqDegreeStr : 本科
     * description : 岗位职责：
     负责公司整体采购管理，建立和完善采购管理机制；
     负责供应商的寻找和遴选，建立和维护良好的供应商关系；
     负责工厂供应商的考核和管理，协助开展供应商的审核工作；
     负责采购业务的谈判，网上询比价组织、商务合同谈判/审核；
     负责采购转固合同的收集、组织、维护和管理工作；
     负责制定并监督执行总部的采购流程和采购计划；
     任职要求：
     大专以上学历，汽车、电子、机械等相关专业优先；
     5年以上采购相关经验，3年及以上采购物流等相关管理经验；
     熟悉sap系统及其他ERP系统的运用；
     熟悉国内外采购渠道，熟悉ISO质量管理体系；
     熟练使用Word/Excel/PPT等办公软件。
     * urgent : 0
     * workLocationStr : 廊坊市-广阳区
     * taoLableList : ["岗位诱惑: 零食下午茶随便吃","牛人部门: 同行标杆团队","发展空间: 发展空间广阔","能者加薪: 加薪机会多"]
     */

    private PosDetailDTO posDetail;

    /**
     * Returns null until setPosDetail runs.
     */
    public PosDetailDTO getPosDetail() {
        return posDetail;
    }

    public void setPosDetail(PosDetailDTO posDetail) {
        this.posDetail = posDetail;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing PosCardResult
     * instance.
     */
    public static class PosDetailDTO implements Serializable {
        private String posName;
        /**
         * Salary, experience and degree are kept as preformatted text, so numeric sorting or
         * comparison would need parsing elsewhere.
         */
        private String salaryStr;
        private String reqWorkYearStr;
        private String reqDegreeStr;
        /**
         * A single string that may span several lines, as in the sample above.
         */
        private String description;
        /**
         * Primitive int, defaulting to 0 when never set.
         */
        private int urgent;
        private String workLocationStr;
        private List<String> taoLableList;

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<String> getTaoLableList() {
            return taoLableList;
        }

        public void setTaoLableList(List<String> taoLableList) {
            this.taoLableList = taoLableList;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getSalaryStr() {
            return salaryStr;
        }

        public void setSalaryStr(String salaryStr) {
            this.salaryStr = salaryStr;
        }

        public String getReqWorkYearStr() {
            return reqWorkYearStr;
        }

        public void setReqWorkYearStr(String reqWorkYearStr) {
            this.reqWorkYearStr = reqWorkYearStr;
        }

        public String getReqDegreeStr() {
            return reqDegreeStr;
        }

        public void setReqDegreeStr(String reqDegreeStr) {
            this.reqDegreeStr = reqDegreeStr;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getUrgent() {
            return urgent;
        }

        public void setUrgent(int urgent) {
            this.urgent = urgent;
        }

        public String getWorkLocationStr() {
            return workLocationStr;
        }

        public void setWorkLocationStr(String workLocationStr) {
            this.workLocationStr = workLocationStr;
        }
    }
}
