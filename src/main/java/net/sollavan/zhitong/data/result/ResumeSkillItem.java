/*
 * Holds one skill entry as a list row for a multi-type adapter, with a name, a numeric level and
 * the level text.
 */
package net.sollavan.zhitong.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ResumeSkillItem implements Serializable, MultiItemEntity {
    private int itemType;
    private String id;
    private String name;
    private String levelStr;
    private int level;

    /**
     * Leaves every field at its default: null strings, level 0 and item type 0.
     */
    public ResumeSkillItem() {
    }

    /**
     * Sets only the name and both level forms; id and item type stay unset, so a row built this
     * way reports type 0 until setItemType is called.
     */
    public ResumeSkillItem(String name, int level, String levelStr) {
        this.name = name;
        this.level = level;
        this.levelStr = levelStr;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
