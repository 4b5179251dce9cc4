package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class TermsItem implements Serializable {
    private int id;
    private String name;
    /**
     * The child list is null until setChile runs, and getChile returns the stored list itself, so
     * changes made through it change this item.
     */
    private List<ItemData> chile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemData> getChile() {
        return chile;
    }

    public void setChile(List<ItemData> chile) {
        this.chile = chile;
    }
}
