/*
 * Pairs a cate string with a list of strings in a serializable mutable bean; the list is returned
 * by reference and is null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class PointItem implements Serializable {
    private String cate;
    private List<String> list;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
