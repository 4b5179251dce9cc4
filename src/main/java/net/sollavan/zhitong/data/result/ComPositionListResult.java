/*
 * Holds one page of a company's position listing: three paging figures, two position counts, a
 * type string and the rows themselves as NetDataBean entries. Every accessor only reads or writes
 * its field. netTotalPage is not worked out from netTotal and netPageSize here, so whatever was
 * set is returned unchanged.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ComPositionListResult implements Serializable {

    private int netPageSize;
    /**
     * The field is typed Object, unlike the int count beside it, so a reader must check the
     * runtime type before casting it to a number.
     */
    private Object comIrcPosCount;
    private int netTotal;
    private int netTotalPage;
    private int comNetPosCount;
    private String type;
    /**
     * This stays null until it is set, and the getter and setter share the list reference with no
     * copy.
     */
    private List<NetDataBean> netData;

    public int getNetPageSize() {
        return netPageSize;
    }

    public void setNetPageSize(int netPageSize) {
        this.netPageSize = netPageSize;
    }

    public Object getComIrcPosCount() {
        return comIrcPosCount;
    }

    public void setComIrcPosCount(Object comIrcPosCount) {
        this.comIrcPosCount = comIrcPosCount;
    }

    public int getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(int netTotal) {
        this.netTotal = netTotal;
    }

    public int getNetTotalPage() {
        return netTotalPage;
    }

    public void setNetTotalPage(int netTotalPage) {
        this.netTotalPage = netTotalPage;
    }

    public int getComNetPosCount() {
        return comNetPosCount;
    }

    public void setComNetPosCount(int comNetPosCount) {
        this.comNetPosCount = comNetPosCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<NetDataBean> getNetData() {
        return netData;
    }

    public void setNetData(List<NetDataBean> netData) {
        this.netData = netData;
    }

}
