/*
 * Plain serializable holder of an integer id and a name; the fields are protected so subclasses
 * can set them directly, and the setters store values without any checks.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;

/**
 * 描述:    省、市、区数据的公共部分：编码与名称
 */
public class AddressBase implements Serializable {
    protected int id;
    protected String name;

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
}
