/*
 * Serializable wrapper for one list of CollectPosItem entries, which is stored and returned as the
 * same list reference.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class CollectListResult implements Serializable {
    private List<CollectPosItem> favoriteList;

    public List<CollectPosItem> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(List<CollectPosItem> favoriteList) {
        this.favoriteList = favoriteList;
    }
}
