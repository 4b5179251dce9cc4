/*
 * Selectable age-range option that holds a from age, a to age and a condition String. It reports
 * its label through getString and keeps a selected flag through the OptionsSelected methods.
 */
package net.sollavan.zhitong.data.result;

public class AgeItem implements OptionsSelected {
    private int ageFrom;
    private int ageTo;
    private String condition;
    /**
     * This defaults to false, so a newly built item is unselected until setIsSelected is called.
     */
    private boolean isSelected;

    public AgeItem(int ageFrom, int ageTo, String condition) {
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.condition = condition;
    }

    /**
     * The option's display text: the age range, or 不限 for the 0-0 entry.
     */
    @Override
    public String getString() {
        // For example, ageFrom 20 and ageTo 30 give "20-30岁", and 0 and 0 give the unlimited
        // label; 0 and 5 still give "0-5岁", because both ends must be 0.
        return ageFrom == 0 && ageTo == 0 ? "不限" : ageFrom + "-" + ageTo + "岁";
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public int getAgeFrom() {
        return ageFrom;
    }

    public void setAgeFrom(int ageFrom) {
        this.ageFrom = ageFrom;
    }

    public int getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(int ageTo) {
        this.ageTo = ageTo;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
