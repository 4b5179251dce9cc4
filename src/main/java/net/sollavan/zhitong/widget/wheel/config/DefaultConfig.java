/*
 * Holds shared constants for the picker: whether it cycles, the default wheel type, text size, the
 * minute step, colours and the Chinese UI strings.
 */
package net.sollavan.zhitong.widget.wheel.config;

import android.graphics.Color;

import net.sollavan.zhitong.widget.wheel.data.WheelType;

public class DefaultConfig {
    public static final boolean CYCLIC = true;                        // 循环显示
    public static final WheelType WHEEL_TYPE = WheelType.TIME_END;              // 显示类型选择
    public static final int TV_SIZE = 18;                             // 文字大小
    public static final int MINUTE_UNIT = 1;                          // 分钟间隔是几分钟
    public static final int TOOLBAR_TV_COLOR = Color.WHITE;           // Toolbar 文字颜色
    public static final int TOOLBAR_TEXT_COLOR = Color.WHITE;         // Toolbar 中间文字颜色
    /**
     * The colours are 32-bit ARGB values with a fully opaque alpha byte.
     */
    public static final int TV_SELECTOR_COLOR = 0xff404040;           // 选中的颜色
    public static final int TV_NORMAL_COLOR = 0xff999999;             // 常规颜色
    public static final int centerLine_Color = 0xffbcbcbc;            // 中心条目的线条颜色
    public static final int COLOR = 0xff00B3FF;

    /**
     * These labels are public, static and not final, so reassigning one changes what every later
     * reader sees.
     */
    public static String CANCEL = "取消";
    public static String SURE = "确定";
    public static String TITLE = "选择时间";
    public static String YEAR = "年";
    public static String MONTH = "月";
    public static String DAY = "日";
    public static String HOUR = "时";
    public static String MINUTE = "分";
}
