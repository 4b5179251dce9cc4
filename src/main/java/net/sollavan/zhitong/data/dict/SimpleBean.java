/*
 * Plain serializable value with an int id, a name and an optional condition string. The
 * constructors set a leading subset of these, leaving the rest at 0 or null.
 */
package net.sollavan.zhitong.data.dict;

import java.io.Serializable;

public class SimpleBean implements Serializable {
    private int id;
    private String name;
    private String condition;

    public SimpleBean() {
    }

    /**
     * Name-only beans keep id 0, so they cannot be told apart from a bean whose id is really 0.
     */
    public SimpleBean(String name) {
        this.name = name;
    }

    public SimpleBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public SimpleBean(int id, String name, String condition) {
        this.id = id;
        this.name = name;
        this.condition = condition;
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

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
