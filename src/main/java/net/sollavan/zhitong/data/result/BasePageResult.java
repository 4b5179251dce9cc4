package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list; rows holds the items of the page.
 */
public class BasePageResult<T> implements Serializable {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
