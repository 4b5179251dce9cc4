/*
 * Holds a Map in a Serializable wrapper; serializing works only if the map and its entries are
 * serializable.
 */
package net.sollavan.zhitong.data.dict;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap<T, F>  implements Serializable {
    private Map<T, F> map;

    public  Map<T, F> getMap() {
        return map;
    }
    public  void setMap(Map<T, F> map) {
        this.map = map;
    }
}
