/*
 * Carries a list of ShieldItem entries and a separate int sum as a serializable bean; setters
 * store the references as given, and nothing keeps sum in step with the list size.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class QueryShieldListResult implements Serializable {
    private List<ShieldItem> filterComList;
    private int sum;

    public List<ShieldItem> getFilterComList() {
        return filterComList;
    }

    public void setFilterComList(List<ShieldItem> filterComList) {
        this.filterComList = filterComList;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
