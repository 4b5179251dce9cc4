/*
 * Serializable tree node in which each CityBean holds an id, a name, a String s and a list of
 * child CityBean nodes, so nesting can go to any depth.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private int id;
    private String name;
    private String s;
    private List<CityBean> child;

    public CityBean() {
    }

    /**
     * Only id and name are set here; s and child stay null, so the node has no child list until
     * setChild is called.
     */
    public CityBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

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

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public List<CityBean> getChild() {
        return child;
    }

    public void setChild(List<CityBean> child) {
        this.child = child;
    }
}
