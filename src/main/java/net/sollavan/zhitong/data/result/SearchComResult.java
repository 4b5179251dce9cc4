/*
 * Holds one list of SearchComItem entries behind a getter and setter; the list stays null until
 * setComItems is called.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SearchComResult implements Serializable {
    private List<SearchComItem> comItems;

    public List<SearchComItem> getComItems() {
        return comItems;
    }

    public void setComItems(List<SearchComItem> comItems) {
        this.comItems = comItems;
    }
}
