/*
 * Holds the picker's settings as public, mutable fields, with defaults from DefaultConfig where
 * one is given. Besides the shared type, title, labels, text style and calendars, most fields
 * belong to a single picker type, grouped under the type named above them, so only some groups
 * matter for a given mType.
 */
package net.sollavan.zhitong.widget.wheel.config;

import java.util.List;

import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelCalendar;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;
import net.sollavan.zhitong.widget.wheel.data.source.SalaryData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 滚轮选择器的配置，由 SuperWheelDialog.Builder 填写，SuperWheel 读取。
 * 最小、最大时间为 0 时表示不限（WheelCalendar.isNoRange）。
 */
public class PickerConfig {

    public WheelType mType = DefaultConfig.WHEEL_TYPE;
    public boolean cyclic = DefaultConfig.CYCLIC;

    public String mTitleText = DefaultConfig.TITLE;
    public String mYear = DefaultConfig.YEAR;
    public String mMonth = DefaultConfig.MONTH;
    public String mDay = DefaultConfig.DAY;
    public String mHour = DefaultConfig.HOUR;
    public String mMinute = DefaultConfig.MINUTE;

    public int mWheelTVSize = DefaultConfig.TV_SIZE;
    public int mWheelTVNormalColor = DefaultConfig.TV_NORMAL_COLOR;
    /**
     * Read by AbstractWheelTextAdapter when it creates a text view and by WheelView on each draw:
     * the selector colour for the middle item, the normal colour for the rest.
     */
    public int mWheelTVSelectorColor = DefaultConfig.TV_SELECTOR_COLOR;

    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    /**
     * Set to the moment this config is created, not to when the picker is shown.
     */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());

    public OnItemDataListener mCallBack;

    // OTHER_WORD
    public List<ItemData> mItemListData;
    public int itemPickDataId;
    public String itemPickDataName;
    public String itemSuffix;

    // ADDRESS / HOMETOWN
    public List<ProvinceData> mCityPickData;
    public String mPickAreaCode;

    // SALARY
    public SalaryData mPickSalaryData;
    public boolean isShowSalarySubsidy;

    // TIME_SLOT
    public List<String> mTimeSlot;

    // CUSTOMER
    public List<Object> mCustomerData;
    public ListWheelAdapter mCustomerAdapter;
    public int currentPickItem;
}
