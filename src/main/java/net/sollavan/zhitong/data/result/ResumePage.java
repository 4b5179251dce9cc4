/*
 * Holds one page of TalentsItem rows as a single list, stored and returned by reference and null
 * until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumePage implements Serializable {
    private List<TalentsItem> rows;

    public List<TalentsItem> getRows() {
        return rows;
    }

    public void setRows(List<TalentsItem> rows) {
        this.rows = rows;
    }
}
