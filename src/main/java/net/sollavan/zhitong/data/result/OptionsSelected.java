/*
 * Contract for items that carry a selected flag and expose a string value.
 */
package net.sollavan.zhitong.data.result;

public interface OptionsSelected {
    void setIsSelected(boolean isSelected);
    boolean isSelected();

    String getString();
}
