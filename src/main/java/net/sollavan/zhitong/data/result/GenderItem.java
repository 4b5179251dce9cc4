/*
 * Represents one gender choice in an OptionsSelected list. id, name, en and condition are fixed by
 * the only constructor and have no setters, and only getCondition and getId read them back. The
 * selection flag is the one mutable state, starting false and changed through setIsSelected.
 */
package net.sollavan.zhitong.data.result;

public class GenderItem implements OptionsSelected {

    private int id;
    private String name;
    private String en;
    private String condition;
    private boolean isSelected;

    public String getCondition() {
        return condition;
    }

    public int getId() {
        return id;
    }

    public GenderItem(int id, String name, String en, String condition) {
        this.id = id;
        this.name = name;
        this.en = en;
        this.condition = condition;
    }

    @Override
    public String toString() {
        return "GenderItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", en='" + en + '\'' +
                ", condition='" + condition + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * The text shown for this option is the name field, not en. A null name is returned as null.
     */
    @Override
    public String getString() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
