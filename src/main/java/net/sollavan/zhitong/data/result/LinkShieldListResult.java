/*
 * Pairs a list of ShieldItem entries with an int sum; nothing here keeps sum equal to
 * comList.size(), so callers must not assume that the two match.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class LinkShieldListResult implements Serializable {
    private List<ShieldItem> comList;
    private int sum;

    public List<ShieldItem> getComList() {
        return comList;
    }

    public void setComList(List<ShieldItem> comList) {
        this.comList = comList;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
