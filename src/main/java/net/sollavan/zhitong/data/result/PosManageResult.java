/*
 * Wraps one page of position-management rows together with a list-type string; the rows sit inside
 * the nested PosPageBean, so reaching them means getPosPage().getRows(), and either level may be
 * null when nothing was set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class PosManageResult implements Serializable {

    //列表类型
    private String listType;

    private PosPageBean posPage;

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public PosPageBean getPosPage() {
        return posPage;
    }

    public void setPosPage(PosPageBean posPage) {
        this.posPage = posPage;
    }

    public static class PosPageBean implements Serializable {
        private List<PosManageItem> rows;

        public List<PosManageItem> getRows() {
            return rows;
        }

        public void setRows(List<PosManageItem> rows) {
            this.rows = rows;
        }

    }
}
