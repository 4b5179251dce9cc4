/*
 * Steps through the parent's range in increments of unitNumber, so item i shows minValue + i *
 * unitNumber, formatted and given a unit suffix the same way as the parent. unitNumber starts at
 * 0, which means a step of 1 until setUnitNumber is called. The constructors leave reverse order
 * and the "至今" label off, and getItemText never consults them.
 */
package net.sollavan.zhitong.widget.wheel.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * 刻度数字适配
 */

public class UnitNumberWheelAdapter extends NumericWheelAdapter {
    private int unitNumber;

    public UnitNumberWheelAdapter(Context context) {
        super(context);
    }

    public UnitNumberWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
    }

    public UnitNumberWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }

    public UnitNumberWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        super(context, minValue, maxValue, format, unit);
    }

    /**
     * Only the field is stored. The step changes getItemsCount and getItemText from then on, so it
     * should be set before the wheel reads them.
     */
    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    /**
     * @return 最大值
     */
    public int getMaxCountNumber() {
        // This is the upper bound of the range, not the item count.
        return maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value;
            if (unitNumber > 0) {
                // With minValue 0 and step 5, index 3 gives 15.
                value = minValue + index * unitNumber;
            } else {
                value = minValue + index;
            }
            String result;
            if (!TextUtils.isEmpty(format)) {
                result = String.format(format, value);
            } else {
                result = Integer.toString(value);
            }
            if (!TextUtils.isEmpty(unit)) return result + unit;
            return result;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A positive step gives one item per step that stays within the inclusive span. For example,
        // 0..59 with step 5 gives 12 items (0, 5, ..., 55), and step 7 gives 9 items (0, 7, ..., 56).
        // Otherwise there is one item per integer.
        if (unitNumber <= 0) {
            return maxValue - minValue + 1;
        }
        return (maxValue - minValue + unitNumber) / unitNumber;
    }
}
