/*
 * Same shape as GreetData, but greetList holds GreetItem objects from the data.result package
 * instead of ItemData. The getter returns the stored list, not a copy.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;
import java.util.List;

import net.sollavan.zhitong.data.result.GreetItem;

public class GreetList implements Serializable{

    private List<GreetItem> greetList;

    public List<GreetItem> getGreetList() {
        return greetList;
    }

    public void setGreetList(List<GreetItem> greetList) {
        this.greetList = greetList;
    }


}
