/*
 * A Serializable wrapper around a single List<ItemData> named greetList, read and replaced only
 * through its getter and setter.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;
import java.util.List;

public class GreetData implements Serializable {

    private List<ItemData> greetList;

    public List<ItemData> getGreetList() {
        return greetList;
    }

    public void setGreetList(List<ItemData> greetList) {
        this.greetList = greetList;
    }
}
