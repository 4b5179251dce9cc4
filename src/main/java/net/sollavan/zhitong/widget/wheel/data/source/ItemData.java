/*
 * Serializable value object for one selectable entry. It is built empty and filled through
 * setters, or built through one of two constructors. The four-argument constructor delegates to
 * the three-argument one and then adds the parent link. toString prints all four fields on one
 * line.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;

/**
 * 描述:    选择项数据（字典项）
 * <p>id: 编号</p>
 * <p>name: 显示名称</p>
 * <p>value: 提交或检索用的值</p>
 * <p>parentId: 上级编号</p>
 */
public class ItemData implements Serializable {
    private int id;
    private String name;
    private String value;
    /**
     * Stays 0 when the three-argument constructor is used, so an entry built that way reads the
     * same as one with an explicit parent of 0.
     */
    private int parentId;

    public ItemData() {
    }

    public ItemData(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public ItemData(int id, String name, String value, int parentId) {
        // Delegating keeps the assignment of id, name and value in one place, so only parentId is
        // set here.
        this(id, name, value);
        this.parentId = parentId;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public String toString() {
        return "ItemData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", parentId=" + parentId +
                '}';
    }
}
