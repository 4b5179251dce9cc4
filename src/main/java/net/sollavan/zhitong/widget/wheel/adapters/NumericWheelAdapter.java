/*
 * Maps wheel positions onto the integers from minValue to maxValue and renders each one as text,
 * counting up from minValue or, when reversed, down from maxValue, with an optional extra "至今"
 * label slot. Every constructor chains into the seven-argument one, which only stores the fields.
 * getItemsCount sets the valid index range that the three text methods check. All three share the
 * same index-to-value mapping and differ only in how the number is written out.
 */
package net.sollavan.zhitong.widget.wheel.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * 至今标签
     */
    private static final String HEAD_NOW_LABEL = "至今";
    /**
     * 默认的最小值
     */
    private static final int DEFAULT_MIN_VALUE = 0;
    /**
     * 默认的最大值
     */
    private static final int DEFAULT_MAX_VALUE = 9;
    /**
     * 至今的头占一个数字位置
     */
    private static final int CONTAIN_NOW_HEAD_COUNT = 1;
    // Values
    protected int minValue;
    protected int maxValue;
    // format
    protected String format;
    //单位
    protected String unit;
    /**
     * 是否逆序排列
     */
    protected boolean isReverse;
    /**
     * 是否包含至今
     */
    protected boolean isContainNow;

    /**
     * Constructor
     * @param context the current context
     */
    public NumericWheelAdapter(Context context) {
        // With the defaults the range is 0..9, which gives ten items, "0" to "9".
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this(context, minValue, maxValue, format, null);
    }

    /**
     * 构造函数
     * @param context 当前上下文
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param format 格式
     * @param isReverse 是否逆序，同时决定是否包含至今
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format,
                               boolean isReverse) {
        // The single flag sets both reverse order and the "至今" slot, so a reversed wheel always
        // gets the label at index 0.
        this(context, minValue, maxValue, format, null, isReverse, isReverse);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format,
                               boolean isReverse, boolean isContainNow) {
        this(context, minValue, maxValue, format, null, isReverse, isContainNow);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format,
                               String unit) {
        // Both reverse order and the label are off here, so items count up from minValue.
        this(context, minValue, maxValue, format, unit, false, false);
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     * @param unit 数字的单位
     * @param isReverse 是否逆序排列
     * @param isContainNow 是否包含至今
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format,
                               String unit, boolean isReverse, boolean isContainNow) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
        this.isReverse = isReverse;
        this.isContainNow = isContainNow;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public boolean isContainNow() {
        return isContainNow;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Any index outside 0..getItemsCount()-1 yields null instead of text.
        if (index >= 0 && index < getItemsCount()) {
            int value;
            if (isReverse) {
                if (isContainNow) {
                    if (index == 0) {
                        return HEAD_NOW_LABEL;
                    } else {
                        // The label takes index 0, so every value shifts down by one slot. For
                        // 2000..2020, index 1 gives 2020 - 1 + 1 = 2020 and index 21 gives 2000.
                        value = maxValue - index + CONTAIN_NOW_HEAD_COUNT;
                    }
                } else {
                    value = maxValue - index;
                }
            } else {
                if (isContainNow) {
                    // In ascending order the label sits after the numbers. For 2000..2020 there
                    // are 22 items: indexes 0..20 give 2000..2020 and index 21 is the label.
                    if (index == getItemsCount() - 1) {
                        return HEAD_NOW_LABEL;
                    } else {
                        value = minValue + index;
                    }
                } else {
                    value = minValue + index;
                }
            }
            String result;
            if (!TextUtils.isEmpty(format)) {
                // The format receives an int, so it needs an integer conversion. For example,
                // "%02d" turns 5 into "05".
                result = String.format(format, value);
            } else {
                result = Integer.toString(value);
            }
            // The unit is appended after formatting, so "05" plus a unit string becomes "05"
            // followed by that unit.
            if (!TextUtils.isEmpty(unit)) return result + unit;
            return result;
        }
        return null;
    }

    /**
     * 返回 xxxx - (带横线的item - 开始时间)，处理至今问题
     *
     * @param index
     * @return
     */
    public CharSequence getItemTextPoint(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value;
            if (isReverse) {
                if (isContainNow) {
                    if (index == 0) {
                        return HEAD_NOW_LABEL;
                    } else {
                        value = maxValue - index + CONTAIN_NOW_HEAD_COUNT;
                    }
                } else {
                    value = maxValue - index;
                }
            } else {
                if (isContainNow) {
                    if (index == getItemsCount() - 1) {
                        return HEAD_NOW_LABEL;
                    } else {
                        value = minValue + index;
                    }
                } else {
                    value = minValue + index;
                }
            }
            // This ignores format and unit and adds a trailing hyphen, so 2015 becomes "2015-".
            // The label is returned without the hyphen.
            return Integer.toString(value) + "-";
        }
        return null;
    }

    /**
     * 返回 xxxx (最后的item，即结束时间)，处理至今问题
     *
     * @param index
     * @return
     */
    public CharSequence getItemTextEnd(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value;
            if (isReverse) {
                if (isContainNow) {
                    if (index == 0) {
                        return HEAD_NOW_LABEL;
                    } else {
                        value = maxValue - index + CONTAIN_NOW_HEAD_COUNT;
                    }
                } else {
                    value = maxValue - index;
                }
            } else {
                if (isContainNow) {
                    if (index == getItemsCount() - 1) {
                        return HEAD_NOW_LABEL;
                    } else {
                        value = minValue + index;
                    }
                } else {
                    value = minValue + index;
                }
            }
            // Digits only, with no format or unit applied.
            return Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        if (isContainNow) {
            // One extra slot is counted for the label on top of the inclusive range, so 2000..2020
            // gives 22.
            return maxValue - minValue + 1 + CONTAIN_NOW_HEAD_COUNT;
        } else {
            // Without the label, the wheel is empty whenever maxValue is 0, whatever minValue is.
            if (maxValue == 0) {
                return 0;
            }
            return maxValue - minValue + 1;
        }
    }
}
