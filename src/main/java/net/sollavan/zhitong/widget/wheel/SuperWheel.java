/*
 * Builds a picker from up to three wheel views (top, middle, end) found in a supplied root view,
 * in one of several modes chosen by the PickerConfig type: year/month date, year/month/day,
 * hour/minute, province/city/area address, province/city hometown, plain item list,
 * caller-supplied adapter, salary range, or start/end hour slot. The constructor only copies the
 * preset selections out of the config. initView then checks the mode's data, installs adapters per
 * mode and attaches change listeners, so moving an outer wheel rebuilds the adapters of the wheels
 * after it. The package-private getters turn wheel positions back into values by adding the same
 * minimum offsets used to build the adapters, so they only make sense after initView. The three
 * wheels and the adapter fields are shared state: the listeners replace the adapters and the
 * getters read them.
 */
package net.sollavan.zhitong.widget.wheel;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.google.common.collect.Lists;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.adapters.NumericWheelAdapter;
import net.sollavan.zhitong.widget.wheel.config.PickerConfig;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.AddressBase;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;
import net.sollavan.zhitong.widget.wheel.data.source.SalaryData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeRepository;

/**
 * Only the constructor and the result getters are package-private; everything else runs inside
 * initView or from the wheel listeners it registers.
 */
public class SuperWheel {
    /**
     * Applied through setVisibleItems to each wheel that a mode configures.
     */
    private static final int DEFAULT_VISIBLE_COUNT = 5;
    private Context mContext;
    private View mRootView;
    /**
     * Roles depend on the mode: year/month/day in the date modes, hour/minute in TIME_HOUR_MINUTE,
     * province/city/area for addresses, type/start/end for salary, start/end hour for TIME_SLOT.
     */
    private WheelView topWheel, middleWheel, endWheel;
    private WheelType mWheelType;
    private PickerConfig mPickerConfig;
    /**
     * Gives the min and max of each time unit, given the units above it, plus the default calendar
     * that sets the starting positions.
     */
    private TimeRepository mTimeRepository;

    // TIME
    private NumericWheelAdapter mYearAdapter, mMonthAdapter, mDayAdapter, mHourAdapter, mMinuteAdapter;

    // work
    private int pickItemId;
    /**
     * When not null, the name takes priority over pickItemId when configWorkTime picks the
     * starting item.
     */
    private String pickItemName;
    private List<ItemData> mListData;
    /**
     * Comes from the config and is installed unchanged on the top wheel in CUSTOMER mode.
     */
    private ListWheelAdapter mCustomerListAdapter;

    // address
    private String defaultAreaCode;
    /**
     * The city and area adapters are replaced each time a higher wheel changes, so
     * getCurrentCityPick always reads the lists that match the current province and city.
     */
    private CityDataAdapter<ProvinceData> provinceAdapter;
    private CityDataAdapter<CityData> cityAdapter;
    private CityDataAdapter<AreaData> areaAdapter;

    // salary
    private SalaryData mPickSalaryData;
    /**
     * The minimum value of each numeric adapter is added to the wheel index in getSalaryItemData,
     * so these fields must stay the adapters that are actually on the middle and end wheels.
     */
    private NumericWheelAdapter mSalaryStartAdapter, mSalaryEndAdapter;
    private ListWheelAdapter<String> mSalaryTypeAdapter;

    // timeSlot
    private List<String> mTimeSlot;

    /**
     * A three-level tree: each province's getChild gives its cities and each city's getChild gives
     * its areas. Wheel positions index straight into it.
     */
    private List<ProvinceData> mProvinceList;
    /**
     * Appended to each item name by ItemDataAdapter in OTHER_WORD mode.
     */
    private String itemSuffix;


    /**
     * Only copies config values into fields; no wheel is looked up or configured until initView
     * runs.
     */
    SuperWheel(View rootView, PickerConfig pickerConfig) {
        mRootView = rootView;
        mContext = mRootView.getContext();
        mPickerConfig = pickerConfig;
        mTimeRepository = new TimeRepository(pickerConfig);
        mWheelType = pickerConfig.mType;

        this.pickItemId = pickerConfig.itemPickDataId;
        this.pickItemName = pickerConfig.itemPickDataName;
        this.mListData = pickerConfig.mItemListData;
        this.defaultAreaCode = pickerConfig.mPickAreaCode;

        this.mPickSalaryData = pickerConfig.mPickSalaryData;
        mTimeSlot = pickerConfig.mTimeSlot;

        this.mProvinceList = pickerConfig.mCityPickData;
        this.mCustomerListAdapter = pickerConfig.mCustomerAdapter;
        this.itemSuffix = pickerConfig.itemSuffix;
    }

    /**
     * Call once, after construction. It throws IllegalArgumentException when the mode's required
     * data is missing, looks up the three wheels, configures them for the mode, registers the
     * listeners and returns the same root view it was given.
     */
    protected View initView() {
        if (mRootView == null)
            throw new IllegalArgumentException("view can't be null, please sure config.");

        // ADDRESS needs at least one province. HOMETOWN is not checked here; configHomeTownPick
        // simply returns on an empty list.
        if (mWheelType == WheelType.ADDRESS && (mProvinceList == null || mProvinceList.size() == 0))
            throw new IllegalArgumentException("wheel type address config error");

        if (mWheelType == WheelType.OTHER_WORD && mListData == null)
            throw new IllegalArgumentException("wheel type item error, please sure config.");

        if (mWheelType == WheelType.CUSTOMER && mCustomerListAdapter == null)
            throw new IllegalArgumentException("wheel type item customer, please sure config.");

        // The layout must contain these three ids. The switch below configures only the wheels
        // each mode uses.
        topWheel = mRootView.findViewById(R.id.superWheel_top);
        middleWheel = mRootView.findViewById(R.id.superWheel_middle);
        endWheel = mRootView.findViewById(R.id.superWheel_end);

        // There is no default branch, so a type not listed here gets no adapters from this switch,
        // only the listeners.
        switch (mWheelType) {
            case TIME_START:
                configTimeWheel(false);
                break;
            case TIME_END:
                configTimeWheel(true);
                break;
            case ADDRESS:
                AppUtils.showViews(middleWheel, endWheel);
                configAddressPick();
                break;
            case HOMETOWN:
                AppUtils.showViews(middleWheel);
                configHomeTownPick();
                break;
            case OTHER_WORD:
                configWorkTime();
                break;
            case CUSTOMER:
                configCustomerData();
                break;
            case TIME_HOUR_MINUTE:
                configTimeHourMinute();
                break;
            case SALARY:
                configSalaryWheel();
                break;
            case TIME_SIMPLE_DAY:
                configTimeSimpleDay();
                break;
            case TIME_SLOT:
                AppUtils.showViews(middleWheel);
                configTimeSlot();
                break;
        }

        // Rebuilds the lower wheels when the top wheel moves. In the date modes the month comes
        // before the day, because the day bounds are read from the month wheel.
        topWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (mWheelType == WheelType.TIME_START || mWheelType == WheelType.TIME_END
                        || mWheelType == WheelType.TIME_SIMPLE_DAY) {
                    updateMonthWheel();
                    updateDayWheel();
                } else if (mWheelType == WheelType.TIME_HOUR_MINUTE) {
                    updateMinuteWheel();
                } else if (mWheelType == WheelType.ADDRESS) {
                    // updateCityData resets the middle position, and the middle position for
                    // updateAreaData is read only after that call, so the areas match the newly
                    // chosen city.
                    updateCityData(wheel.getCurrentItem());
                    updateAreaData(wheel.getCurrentItem(), middleWheel.getCurrentItem());
                } else if (mWheelType == WheelType.HOMETOWN) {
                    updateCityData(wheel.getCurrentItem());
                } else if (mWheelType == WheelType.SALARY) {
                    // A change of salary type swaps both numeric adapters and resets the start
                    // selection.
                    updateSalaryMiddleAdapter();
                }
            }
        });
        // For ADDRESS, a new city reloads the areas; for TIME_SIMPLE_DAY, a new month re-bounds
        // the days; for SALARY, a new start value rebuilds the end range.
        middleWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (mWheelType == WheelType.ADDRESS) {
                    updateAreaData(topWheel.getCurrentItem(), middleWheel.getCurrentItem());
                } else if (mWheelType == WheelType.TIME_SIMPLE_DAY ||
                        mWheelType == WheelType.TIME_HOUR_MINUTE) {
                    updateDayWheel();
                } else if (mWheelType == WheelType.SALARY) {
                    updateSalaryEndAdapter();
                }
            }
        });

        // No wheel depends on the end wheel, so this listener does nothing.
        endWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });

        return mRootView;
    }

    /**
     * Year and month only. TIME_END passes true so the year adapter is built with its contain-now
     * option. The day used in results then falls back to the default day in getCurrentDay.
     */
    private void configTimeWheel(boolean isContainNow) {
        AppUtils.showViews(middleWheel);
        initYearWheel(isContainNow);
        initMonthWheel();
    }

    /**
     * The initialisation order matters: initDayWheel reads the year and month from the wheels set
     * up just before it.
     */
    private void configTimeSimpleDay() {
        AppUtils.showViews(middleWheel, endWheel);
        initYearWheel(false);
        initMonthWheel();
        initDayWheel();
    }


    /**
     * Both wheels share one adapter of 24 hour labels, and the preset selection is found by exact
     * label match.
     */
    private void configTimeSlot() {
        List<String> hours = Lists.newArrayList();
        for (int i = 0; i < 24; i++) {
            // The "00" format pads single digits, so 7 becomes "07:00".
            hours.add(new DecimalFormat("00").format(i) + ":00");
        }
        ListWheelAdapter adapter = new ListWheelAdapter(mContext, hours);
        topWheel.setViewAdapter(adapter);
        middleWheel.setViewAdapter(adapter);
        // A preset is applied only when at least two entries exist; an empty entry selects the
        // first hour. A label not in the list makes indexOf return -1, which is passed on as is.
        if (mTimeSlot != null && mTimeSlot.size() > 1) {
            if (TextUtils.isEmpty(mTimeSlot.get(0))) {
                topWheel.setCurrentItem(0);
            } else {
                topWheel.setCurrentItem(hours.indexOf(mTimeSlot.get(0)));
            }
            if (TextUtils.isEmpty(mTimeSlot.get(1))) {
                middleWheel.setCurrentItem(0);
            } else {
                middleWheel.setCurrentItem(hours.indexOf(mTimeSlot.get(1)));
            }
        }
        topWheel.setCyclic(false);
        topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
        middleWheel.setCyclic(false);
        middleWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
    }

    /**
     * The hour bounds are computed from the default year, month and day, because this mode has no
     * date wheels.
     */
    private void configTimeHourMinute() {
        AppUtils.showViews(middleWheel);
        initHourWheel();
        initMinuteWheel();
    }


    /********************************************** 初始化数据 **********************************************/

    private void initYearWheel(boolean isContainNow) {
        // The year adapter spans minYear to maxYear. Its reverse and contain-now flags decide how
        // a wheel index maps to a year, and both defYear below and getCurrentYear use that
        // mapping.
        int minYear = mTimeRepository.getMinYear();
        int maxYear = mTimeRepository.getMaxYear();

        boolean isCurrentYear = mPickerConfig.mCurrentCalendar.isNow();
        mYearAdapter = new NumericWheelAdapter(mContext, minYear, maxYear, "%02d年",
                false, isContainNow);
        mYearAdapter.setConfig(mPickerConfig);
        topWheel.setViewAdapter(mYearAdapter);
        topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);

        // Without reverse, the index is the year minus minYear: a default year 10 above minYear
        // gives index 10, or 11 when the current calendar is marked as now. With reverse and
        // contain-now, index 1 maps to maxYear (see getCurrentYear), so a default year 4 below
        // maxYear gives index 5.
        int defYear = 0;
        if (!mYearAdapter.isReverse()) {
            defYear = isCurrentYear
                    ? mTimeRepository.getDefaultCalendar().year - minYear + 1
                    : mTimeRepository.getDefaultCalendar().year - minYear;
        } else if (mYearAdapter.isContainNow()) {
            defYear = isCurrentYear ? 0
                    : Math.max(0, mTimeRepository.getMaxYear() - mTimeRepository.getDefaultCalendar().year) + 1;
        } else {
            // Math.max clamps to 0 when the default year lies above maxYear.
            defYear = Math.max(0, mTimeRepository.getMaxYear() - mTimeRepository.getDefaultCalendar().year);
        }
        topWheel.setCurrentItem(defYear);
    }

    /**
     * The month range depends on the selected year. Any exception is printed and swallowed, so the
     * middle wheel may keep no adapter.
     */
    private void initMonthWheel() {
        try {
            int mYear = getCurrentYear();
            int minMonth = mTimeRepository.getMinMonth(mYear);
            int maxMonth = mTimeRepository.getMaxMonth(mYear);
            String currentValue = mYearAdapter.getItemText(topWheel.getCurrentItem()).toString();
            // When the selected year label is "至今", the upper bound becomes 0, collapsing the
            // month list.
            mMonthAdapter = new NumericWheelAdapter(mContext, minMonth, currentValue.equals("至今") ? 0 : maxMonth,
                    "%02d" + mPickerConfig.mMonth);
            middleWheel.setViewAdapter(mMonthAdapter);
            // If the default month lies below minMonth, the first entry is selected.
            int defMonth = mTimeRepository.getDefaultCalendar().month - minMonth >= 0 ? mTimeRepository.getDefaultCalendar().month - minMonth : 0;
            middleWheel.setCurrentItem(defMonth);
            middleWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after a year change and rebuilds the months for the new year. There is no exception
     * guard here, unlike initMonthWheel.
     */
    private void updateMonthWheel() {
        int mYear = getCurrentYear();
        String text = mYearAdapter.getItemText(topWheel.getCurrentItem()).toString();
        int minMonth = mTimeRepository.getMinMonth(mYear);
        int maxMonth = mTimeRepository.getMaxMonth(mYear);
        mMonthAdapter = new NumericWheelAdapter(mContext, minMonth, text.endsWith("至今") ? 0 : maxMonth,
                "%02d" + mPickerConfig.mMonth);
        middleWheel.setViewAdapter(mMonthAdapter);
        // Selects the default month, clamped into the new range: with months 1 to 6 and default
        // month 9, the index is min(5, 8) = 5.
        middleWheel.setCurrentItem(mTimeRepository.getDefaultCalendar().month - minMonth >= 0 ?
                Math.min(maxMonth - minMonth, mTimeRepository.getDefaultCalendar().month - minMonth) : 0);
    }

    /**
     * Must run after the year and month wheels are set, because both are read back from them to
     * bound the days.
     */
    private void initDayWheel() {
        int mYear = getCurrentYear();
        int mMonth = getCurrentMonth();
        int minDay = mTimeRepository.getMinDay(mYear, mMonth);
        int maxDay = mTimeRepository.getMaxDay(mYear, mMonth);
        mDayAdapter = new NumericWheelAdapter(mContext, minDay, maxDay, "%02d" + mPickerConfig.mDay);
        endWheel.setViewAdapter(mDayAdapter);
        endWheel.setCurrentItem(mTimeRepository.getDefaultCalendar().day - minDay >= 0 ? mTimeRepository.getDefaultCalendar().day - minDay : 0);
        endWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
    }

    /**
     * Keeps the user's day index where possible instead of jumping back to the default.
     */
    private void updateDayWheel() {
        int mYear = getCurrentYear();
        int mMonth = getCurrentMonth();
        int minDay = mTimeRepository.getMinDay(mYear, mMonth);
        int maxDay = mTimeRepository.getMaxDay(mYear, mMonth);
        int currentDayIndex = endWheel.getCurrentItem();
        // keep the selection inside the new day range
        currentDayIndex = Math.min(currentDayIndex, maxDay - minDay);

        mDayAdapter = new NumericWheelAdapter(mContext, minDay, maxDay, "%02d" + mPickerConfig.mDay);
        endWheel.setViewAdapter(mDayAdapter);
        // Math.max keeps the index non-negative if the repository returns maxDay below minDay.
        // Example: index 30, moving to a month with days 1 to 28, gives min(30, 27) = 27.
        endWheel.setCurrentItem(Math.min(currentDayIndex, Math.max(maxDay - minDay, 0)));
    }

    /**
     * The day comes straight from the default calendar, so the hour range is the one for the
     * default date.
     */
    private void initHourWheel() {
        int mYear = getCurrentYear();
        int mMonth = getCurrentMonth();
        int mDay = mTimeRepository.getDefaultCalendar().day;

        int minHour = mTimeRepository.getMinHour(mYear, mMonth, mDay);
        int maxHour = mTimeRepository.getMaxHour(mYear, mMonth, mDay);

        mHourAdapter = new NumericWheelAdapter(mContext, minHour, maxHour, "%02d" + mPickerConfig.mHour);
        topWheel.setViewAdapter(mHourAdapter);
        topWheel.setCurrentItem(mTimeRepository.getDefaultCalendar().hour - minHour >= 0 ? mTimeRepository.getDefaultCalendar().hour - minHour : 0);
    }

    /**
     * getCurrentHour reads the top wheel, so this must follow initHourWheel.
     */
    private void initMinuteWheel() {
        int mYear = getCurrentYear();
        int mMonth = getCurrentMonth();
        int mDay = getCurrentDay();
        int mHour = getCurrentHour();

        int minMinute = mTimeRepository.getMinMinute(mYear, mMonth, mDay, mHour);
        int maxMinute = mTimeRepository.getMaxMinute(mYear, mMonth, mDay, mHour);

        mMinuteAdapter = new NumericWheelAdapter(mContext, minMinute, maxMinute, "%02d" + mPickerConfig.mMinute);
        middleWheel.setViewAdapter(mMinuteAdapter);

        // A default minute below the range selects the first entry.
        middleWheel.setCurrentItem(mTimeRepository.getDefaultCalendar().minute - minMinute < 0 ? 0 : mTimeRepository.getDefaultCalendar().minute - minMinute);
    }

    /**
     * Re-bounds the minutes after an hour change and keeps the current index, clamped like
     * updateDayWheel.
     */
    private void updateMinuteWheel() {
        int mYear = getCurrentYear();
        int mMonth = getCurrentMonth();
        int mDay = getCurrentDay();
        int mHour = getCurrentHour();

        int minMinute = mTimeRepository.getMinMinute(mYear, mMonth, mDay, mHour);
        int maxMinute = mTimeRepository.getMaxMinute(mYear, mMonth, mDay, mHour);

        int currentMinuteIndex = middleWheel.getCurrentItem();

        currentMinuteIndex = Math.min(currentMinuteIndex, maxMinute - minMinute);

        mMinuteAdapter = new NumericWheelAdapter(mContext, minMinute, maxMinute, "%02d" + mPickerConfig.mMinute);
        middleWheel.setViewAdapter(mMinuteAdapter);

        middleWheel.setCurrentItem(Math.min(currentMinuteIndex, Math.max(maxMinute - minMinute, 0)));
    }

    /********************************************** 获取时间数据 **********************************************/

    TimeData getCurrentTime() {
        // These hold the actual calendar values returned by the getters (for example a month from
        // 1 to 12), not wheel positions.
        int yearIndex = getCurrentYear();
        int monthIndex = getCurrentMonth();
        int dayIndex = getCurrentDay();
        int hourIndex = getCurrentHour();
        int minuteIndex = getCurrentMinute();

        String display;
        long dateMill;
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds are 0 and the result
        // depends only on the fields set below.
        calendar.clear();
        if (mWheelType == WheelType.TIME_HOUR_MINUTE) {
            String hour = mHourAdapter.getItemText(topWheel.getCurrentItem()).toString();
            String minutes = mMinuteAdapter.getItemText(middleWheel.getCurrentItem()).toString();

            calendar.set(Calendar.YEAR, yearIndex);
            // Calendar.MONTH is zero-based, so month 3 is stored as 2.
            calendar.set(Calendar.MONTH, monthIndex - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayIndex);
            calendar.set(Calendar.HOUR_OF_DAY, hourIndex);
            calendar.set(Calendar.MINUTE, minuteIndex);

            // The display text is the hour label followed by the minute label, exactly as the
            // adapters render them.
            display = hour + minutes;
            dateMill = calendar.getTimeInMillis();
            return new TimeData(display, dateMill);
        } else {
            String year = mYearAdapter.getItemText(topWheel.getCurrentItem()).toString();
            CharSequence month = mMonthAdapter.getItemText(middleWheel.getCurrentItem());
            // Choosing the "至今" year makes the display that label alone and the timestamp the
            // current time instead of the calendar value.
            boolean isNow = year.equals("至今");

            calendar.set(Calendar.YEAR, yearIndex);
            calendar.set(Calendar.MONTH, monthIndex - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayIndex);
            calendar.set(Calendar.HOUR_OF_DAY, hourIndex);
            calendar.set(Calendar.MINUTE, minuteIndex);

            display = isNow ? year : year + month;
            dateMill = isNow ? System.currentTimeMillis() : calendar.getTimeInMillis();
            return new TimeData(display, dateMill, isNow);
        }
    }

    /**
     * Returns a three-level result when the area list is non-empty, a province-plus-city result
     * when only cities exist, and otherwise a province-only result. In HOMETOWN mode areaAdapter
     * stays null, so the city branch is used. Coordinates are parsed with Float.parseFloat, which
     * throws NumberFormatException on text that is not a number.
     */
    CityPickResult getCurrentCityPick() {
        CityPickResult cityPickResult = null;
        if (areaAdapter != null && areaAdapter.getItemsCount() > 0) {
            int areaItem = endWheel.getCurrentItem();
            AreaData areaData = areaAdapter.getItemData(areaItem);
            int cityItem = middleWheel.getCurrentItem();
            CityData cityData = cityAdapter.getItemData(cityItem);
            int provinceItem = topWheel.getCurrentItem();
            ProvinceData provinceData = provinceAdapter.getItemData(provinceItem);

            // The PointF is built with latitude as x and longitude as y.
            cityPickResult = new CityPickResult(
                    cityData.getName(),
                    provinceData.getName(),
                    areaData.getName(),
                    provinceData.getId(),
                    areaData.getId(),
                    cityData.getId(),
                    areaData.getId(),
                    new PointF(Float.parseFloat(areaData.getLat()), Float.parseFloat(areaData.getLng()))
            );
        } else if (cityAdapter.getItemsCount() > 0) {
            int cityItem = middleWheel.getCurrentItem();
            CityData cityData = cityAdapter.getItemData(cityItem);
            int provinceItem = topWheel.getCurrentItem();
            ProvinceData provinceData = provinceAdapter.getItemData(provinceItem);

            cityPickResult = new CityPickResult(
                    cityData.getName(),
                    provinceData.getName(),
                    provinceData.getId(),
                    cityData.getId(),
                    cityData.getId(),
                    new PointF(Float.parseFloat(cityData.getLat()), Float.parseFloat(cityData.getLng()))
            );
        } else {
            int provinceItem = topWheel.getCurrentItem();
            ProvinceData provinceData = provinceAdapter.getItemData(provinceItem);
            cityPickResult = new CityPickResult(
                    provinceData.getName(),
                    provinceData.getId(),
                    provinceData.getId(),
                    new PointF(Float.parseFloat(provinceData.getLat()), Float.parseFloat(provinceData.getLng()))
            );
        }
        return cityPickResult;
    }

    /**
     * In the date modes: reversed gives maxYear minus the index (plus 1 with contain-now);
     * otherwise minYear plus the index, so index 3 gives minYear + 3. Every other mode uses the
     * default year.
     */
    private int getCurrentYear() {
        if (mWheelType == WheelType.TIME_START | mWheelType == WheelType.TIME_END
                |mWheelType == WheelType.TIME_SIMPLE_DAY) {
            return mYearAdapter.isReverse()
                    ? mTimeRepository.getMaxYear() - topWheel.getCurrentItem() + (mYearAdapter.isContainNow() ? 1 : 0)
                    : topWheel.getCurrentItem() + mTimeRepository.getMinYear();
        }
        return mTimeRepository.getDefaultCalendar().year;
    }

    /**
     * The month is the index plus the minimum month allowed for the selected year, so the getters
     * recompute the whole chain from the outer wheels on every call.
     */
    private int getCurrentMonth() {
        if (mWheelType == WheelType.TIME_START | mWheelType == WheelType.TIME_END
                | mWheelType == WheelType.TIME_SIMPLE_DAY) {
            int year = getCurrentYear();
            return middleWheel.getCurrentItem() + mTimeRepository.getMinMonth(year);
        }
        return mTimeRepository.getDefaultCalendar().month;
    }

    /**
     * TIME_SIMPLE_DAY reads the end wheel. TIME_HOUR_MINUTE has no day wheel and uses the first
     * allowed day. Other modes use the default day.
     */
    private int getCurrentDay() {
        if (mWheelType == WheelType.TIME_SIMPLE_DAY | mWheelType == WheelType.TIME_HOUR_MINUTE) {
            int mYear = getCurrentYear();
            int mMonth = getCurrentMonth();
            return mWheelType == WheelType.TIME_SIMPLE_DAY
                    ? mTimeRepository.getMinDay(mYear, mMonth) + endWheel.getCurrentItem()
                    : mTimeRepository.getMinDay(mYear, mMonth);
        }
        return mTimeRepository.getDefaultCalendar().day;
    }

    /**
     * Only TIME_HOUR_MINUTE has an hour wheel (the top one); the index is offset by the minimum
     * hour for the derived date.
     */
    private int getCurrentHour() {
        if (mWheelType == WheelType.TIME_HOUR_MINUTE) {
            int mYear = getCurrentYear();
            int mMonth = getCurrentMonth();
            int mDay = getCurrentDay();

            return topWheel.getCurrentItem() + mTimeRepository.getMinHour(mYear, mMonth, mDay);
        }
        return mTimeRepository.getDefaultCalendar().hour;
    }

    /**
     * Only TIME_HOUR_MINUTE has a minute wheel (the middle one); the index is offset by the
     * minimum minute for the derived date and hour.
     */
    private int getCurrentMinute() {
        if (mWheelType == WheelType.TIME_HOUR_MINUTE) {
            int mYear = getCurrentYear();
            int mMonth = getCurrentMonth();
            int mDay = getCurrentDay();
            int mHour = getCurrentHour();

            return middleWheel.getCurrentItem() + mTimeRepository.getMinMinute(mYear, mMonth, mDay, mHour);
        }
        return mTimeRepository.getDefaultCalendar().minute;
    }


    /************************************************* item *************************************************************/

    ItemData getCurrentItemData() {
        // The wheel index is used directly as a list index, which relies on ItemDataAdapter
        // showing mListData in its own order.
        if (mWheelType == WheelType.OTHER_WORD && mListData != null && mListData.size() > 0) {
            int index = topWheel.getCurrentItem();
            return mListData.get(index);
        }
        return null;
    }

    /************************************************* customer ******************************************************/

    Object getCustomerItemData() {
        // Gets the object from the caller's adapter, not a label; an empty adapter gives null.
        if (mWheelType == WheelType.CUSTOMER && mCustomerListAdapter.getItemsCount() > 0) {
            int index = topWheel.getCurrentItem();
            return mCustomerListAdapter.getListItemData(index);
        }
        return null;
    }


    /************************************************* salary ******************************************************/

    SalaryData getSalaryItemData() {
        // Maps the type wheel back to a salary type code: index 0 gives 2, index 1 gives 3, index
        // 2 gives 4. This is the inverse of topPos in configSalaryWheel.
        if (mWheelType == WheelType.SALARY) {
            int salaryTypeIndex = topWheel.getCurrentItem();
            int salaryType;
            if (salaryTypeIndex == 1) {
                salaryType = 3;
            } else if (salaryTypeIndex == 2) {
                salaryType = 4;
            }else {
                salaryType = 2;
            }

            int salaryMinIndex = middleWheel.getCurrentItem();
            int salaryMaxIndex = endWheel.getCurrentItem();

            // Each value is the index plus its adapter's minimum: a start min of 1 at index 4
            // gives 5, and an end min of 6 at index 2 gives 8.
            return new SalaryData(salaryType,
                    salaryMinIndex + mSalaryStartAdapter.getMinValue(),
                    salaryMaxIndex + mSalaryEndAdapter.getMinValue());
        } else {
            return null;
        }
    }


    /******************************************** timeSlot ***********************************************************/

    List<String> getTimeSlotData() {
        // Both labels come from the top wheel's adapter because configTimeSlot puts the same
        // adapter on both wheels. Outside TIME_SLOT the result is null.
        if (mWheelType == WheelType.TIME_SLOT) {
            ListWheelAdapter adapter = (ListWheelAdapter) topWheel.getViewAdapter();
            return Lists.newArrayList(
                    (String) adapter.getListItemData(topWheel.getCurrentItem()),
                    (String) adapter.getListItemData(middleWheel.getCurrentItem())
            );
        } else {
            return null;
        }
    }

    /********************************************** CUSTOMER **********************************************************/
    private void configCustomerData() {
        // The starting position comes from currentPickItem in the config.
        if (mCustomerListAdapter != null) {
            topWheel.setViewAdapter(mCustomerListAdapter);
            topWheel.setCurrentItem(mPickerConfig.currentPickItem);
            topWheel.setCyclic(false);
            topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
        }
    }


    /********************************************** WORK ITEM **********************************************************/

    private void configWorkTime() {
        // An empty or null list leaves the top wheel without an adapter, and getCurrentItemData
        // then returns null.
        if (mListData != null && mListData.size() > 0) {
            ItemDataAdapter adapter = new ItemDataAdapter(mContext, mListData, itemSuffix);
            topWheel.setViewAdapter(adapter);

            if (pickItemName != null) {
                topWheel.setCurrentItem(getPickItemNamePos(pickItemName));
            } else {
                topWheel.setCurrentItem(getPickItemIdPos(pickItemId));
            }
            topWheel.setCyclic(false);
            topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
        }
    }

    /**
     * Returns the first item whose id matches. An id of 0, or one that is not found, gives
     * position 0.
     */
    private int getPickItemIdPos(int pickItemId) {
        int itemPos = 0;
        if (pickItemId != 0 && mListData.size() != 0) {
            for (int i = 0; i < mListData.size(); i++) {
                if (mListData.get(i).getId() == pickItemId) {
                    itemPos = i;
                    break;
                }
            }
        }
        return itemPos;
    }

    /**
     * Exact, case-sensitive match on name; no match gives position 0.
     */
    private int getPickItemNamePos(String name) {
        int itemPos = 0;
        if (name != null && mListData.size() != 0) {
            for (int i = 0; i < mListData.size(); i++) {
                if (name.equals(mListData.get(i).getName())) {
                    itemPos = i;
                    break;
                }
            }
        }
        return itemPos;
    }

    /********************************************** salary **********************************************************/
    private void configSalaryWheel() {
        // The type wheel gets two labels, plus a third when isShowSalarySubsidy is set; their
        // order must match the index-to-code mapping in getSalaryItemData.
        AppUtils.showViews(middleWheel, endWheel);

        List<String> salaryType = Lists.newArrayList("月薪", "年薪");
        if (mPickerConfig.isShowSalarySubsidy) {
            salaryType.add("津贴");
        }
        mSalaryTypeAdapter = new ListWheelAdapter<>(mContext, salaryType);
        topWheel.setCyclic(false);
        topWheel.setViewAdapter(mSalaryTypeAdapter);
        topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);

        // With no preset, the start runs from 1 to 98 and the end holds the single value 2, the
        // range that goes with the default first start value.
        if (mPickSalaryData == null) {
            mSalaryStartAdapter = new NumericWheelAdapter(mContext, 1, 98, "%d千");
            mSalaryEndAdapter = new NumericWheelAdapter(mContext, 2, 2, "%d千");
        } else {
            int salaryType2 = mPickSalaryData.getSalaryType();
            boolean isThousand;
            // Only type codes 2, 3 and 4 are accepted. Any other code shows a toast and returns
            // before the middle and end adapters are created.
            if (salaryType2 == 2
                    || salaryType2 == 3
                    || salaryType2 == 4) {
                // Codes 2 and 4 use the "千" format with a start cap of 98; code 3 uses the "万"
                // format with a start cap of 99.
                isThousand = salaryType2 == 2
                             || salaryType2 == 4;
            } else {
                ToastUtil.showShort("不支持的薪酬类型");
                return;
            }

            // Code 2 maps to position 0, code 3 to 1, code 4 to 2.
            int topPos = salaryType2 == 2 ? 0
                    : (salaryType2 == 4 ? 2 : 1);
            topWheel.setCurrentItem(topPos);

            mSalaryStartAdapter = new NumericWheelAdapter(mContext, 1,
                    isThousand ? 98 : 99,
                    isThousand ? "%d千" : "%d万"
            );
            // The end range runs from start + 1 to twice the start, or to 99 for code 4: code 2
            // with start 5 gives 6 to 10.
            mSalaryEndAdapter = new NumericWheelAdapter(mContext, mPickSalaryData.getSalaryStart() + 1,
                    salaryType2 == 4 ? 99
                            : mPickSalaryData.getSalaryStart() * 2,
                    isThousand ? "%d千" : "%d万"
            );
        }

        try {
            middleWheel.setCyclic(false);
            middleWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
            middleWheel.setViewAdapter(mSalaryStartAdapter);
            endWheel.setCyclic(false);
            endWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
            endWheel.setViewAdapter(mSalaryEndAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mPickSalaryData != null) {
                // Each index is the value minus its adapter's minimum. The start minimum is 1; the
                // end minimum is start + 1, so start 5 and end 8 give end index 2, which
                // getSalaryItemData maps back to 6 + 2 = 8.
                middleWheel.setCurrentItem(mPickSalaryData.getSalaryStart() - 1);
                endWheel.setCurrentItem(mPickSalaryData.getSalaryEnd() - mPickSalaryData.getSalaryStart() - 1);
            }
        } catch (Exception e) {
            // An out-of-range preset is only logged; the wheels keep the positions they already
            // had.
            LogUtil.e("pickSalary Data is error, please check");
        }
    }

    /**
     * A type change resets both numeric ranges to their defaults (the -1 sentinels) and moves the
     * start back to its first entry.
     */
    private void updateSalaryMiddleAdapter() {
        int salaryType = topWheel.getCurrentItem();
        changeSalaryNumAdapter(salaryType, -1, -1);
        middleWheel.setCurrentItem(0);
    }

    /**
     * The start value is the index plus 1, since the start adapter begins at 1. The end runs from
     * start + 1 to the smaller of twice the start and the cap: index 9 gives start 10 and end 11
     * to 20; index 60 gives end 62 to 99 for a "千" type.
     */
    private void updateSalaryEndAdapter() {
        boolean isThousand = topWheel.getCurrentItem() == 0 || topWheel.getCurrentItem() == 2;
        int maxValue = isThousand ? 99 : 100;
        int minSalary = middleWheel.getCurrentItem();
        minSalary += 1;
        int maxSalary = Math.min(minSalary * 2, maxValue);
        changeSalaryNumAdapter(topWheel.getCurrentItem(), minSalary + 1, maxSalary);
        endWheel.setCurrentItem(0);
    }

    /**
     * A value of -1 means "use the default": the end minimum defaults to 2. The end maximum
     * defaults to 99 for the "千" types and 2 for the "万" type, and type 2 always uses 99.
     */
    private void changeSalaryNumAdapter(int type, int minValue, int maxValue) {
        if (type == 0 || type == 2) {
            mSalaryStartAdapter = new NumericWheelAdapter(mContext, 1, 98, "%d千");
            minValue = minValue == -1 ? 2 : minValue;
            mSalaryEndAdapter = new NumericWheelAdapter(mContext, minValue,
                    maxValue == -1 || type == 2 ? 99 : maxValue,
                    "%d千");
        } else {
            mSalaryStartAdapter = new NumericWheelAdapter(mContext, 1, 99, "%d万");
            minValue = minValue == -1 ? 2 : minValue;
            mSalaryEndAdapter = new NumericWheelAdapter(mContext, minValue,
                    maxValue == -1 ? 2 : maxValue,
                    "%d万");
        }
        middleWheel.setViewAdapter(mSalaryStartAdapter);
        endWheel.setViewAdapter(mSalaryEndAdapter);
    }


    /******************************* address ***************************************/
    private void configAddressPick() {
        // Fills province, then city, then area. Each step reads the position the step before it
        // just set, and the preset area code decides every starting position.
        if (mProvinceList == null || mProvinceList.size() == 0)
            return;
        provinceAdapter = new CityDataAdapter<>(mContext, mProvinceList);
        topWheel.setViewAdapter(provinceAdapter);
        topWheel.setCurrentItem(getPickCityProvincePos());
        topWheel.setCyclic(false);
        topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);

        updateCityData(topWheel.getCurrentItem());
        updateAreaData(topWheel.getCurrentItem(), middleWheel.getCurrentItem());
    }

    /******************************* hometown ***************************************/
    private void configHomeTownPick() {
        // HOMETOWN fills only the province and city levels, so areaAdapter stays null.
        if (mProvinceList == null || mProvinceList.size() == 0)
            return;
        provinceAdapter = new CityDataAdapter<>(mContext, mProvinceList);
        topWheel.setViewAdapter(provinceAdapter);
        topWheel.setCurrentItem(getPickCityProvincePos());
        topWheel.setCyclic(false);
        topWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);

        updateCityData(topWheel.getCurrentItem());
    }

    /**
     * With no usable preset code the first province is chosen.
     */
    private int getPickCityProvincePos() {
        return getDefaultAreaCode() == null ? 0 :
                getProvincePosById(defaultAreaCode);
    }

    /**
     * A null, empty or "0" code all count as no preset.
     */
    private String getDefaultAreaCode() {
        if (defaultAreaCode == null || TextUtils.isEmpty(defaultAreaCode) || defaultAreaCode.equals("0"))
            return null;
        return defaultAreaCode;
    }

    /**
     * Builds the province id from the first two characters of the code followed by "000000":
     * "123456" gives 12000000. A non-numeric code, or no matching province, gives 0.
     */
    private int getProvincePosById(String areaCode) {
        try {
            int id = Integer.valueOf(areaCode.substring(0, 2) + "000000");
            for (int i = 0; i < mProvinceList.size(); i++) {
                if (id == mProvinceList.get(i).getId()) {
                    return i;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns early when the middle wheel is GONE. Otherwise it replaces the city adapter and
     * selects the city from the preset code, or the first city when there is none.
     */
    private void updateCityData(int pos) {
        if (middleWheel.getVisibility() == View.GONE) {
            return;
        }
        List<CityData> cityList = mProvinceList.get(pos).getChild();
        if (cityList != null && cityList.size() >= 0) {
            cityAdapter = new CityDataAdapter<>(mContext, cityList);
            middleWheel.setViewAdapter(cityAdapter);
            middleWheel.setCurrentItem(getPickCityPos());
            middleWheel.setCyclic(false);
            middleWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
        } else {
            // A null child list still gets an empty adapter, so later code never reads the
            // previous province's cities.
            cityAdapter = new CityDataAdapter<>(mContext, Collections.<CityData>emptyList());
            middleWheel.setViewAdapter(cityAdapter);
        }
    }

    private int getPickCityPos() {
        int provincePos = topWheel.getCurrentItem();
        return getDefaultAreaCode() == null ? 0 :
                getCityPosById(provincePos, defaultAreaCode);
    }

    /**
     * Takes the first four characters of the code. If they end in "00", the id is the first six
     * characters plus "00"; otherwise it is the four plus "0000". For example, "123456" gives
     * 12340000 and "120056" gives 12005600.
     */
    private int getCityPosById(int provincePos, String areaCode) {
        try {
            String cityCode = areaCode.substring(0, 4);
            boolean isSpecial = !TextUtils.isEmpty(cityCode) && cityCode.endsWith("00");
            int id = isSpecial ? Integer.valueOf(areaCode.substring(0, 6) + "00") : Integer.valueOf(cityCode + "0000");

            List<CityData> cityList = mProvinceList.get(provincePos).getChild();
            for (int i = 0; i < cityList.size(); i++) {
                if (id == cityList.get(i).getId()) {
                    return i;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns early when the end wheel is GONE. Provinces with no cities, and cities with no area
     * list, get an empty adapter, and any other exception is printed with the end wheel left as it
     * was.
     */
    private void updateAreaData(int curProvincePos, int curCityPos) {
        if (endWheel.getVisibility() == View.GONE) {
            return;
        }

        try {

            List<CityData> cityList = mProvinceList.get(curProvincePos).getChild();
            if (cityList == null || cityList.size() <= 0) {
                areaAdapter = new CityDataAdapter<>(mContext, Collections.emptyList());
                endWheel.setViewAdapter(areaAdapter);
                return;
            }

            // The area list of the city at curCityPos within the chosen province.
            List<AreaData> areaData = mProvinceList.get(curProvincePos).getChild().get(curCityPos).getChild();

            if (areaData == null) {
                areaAdapter = new CityDataAdapter<>(mContext, Collections.emptyList());
                endWheel.setViewAdapter(areaAdapter);
                return;
            }

            areaAdapter = new CityDataAdapter<>(mContext, areaData);
            endWheel.setViewAdapter(areaAdapter);
            endWheel.setCurrentItem(getPickAreaPos());
            endWheel.setCyclic(false);
            endWheel.setVisibleItems(DEFAULT_VISIBLE_COUNT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the province and city positions already set on the wheels, so it must run after both
     * are filled.
     */
    private int getPickAreaPos() {
        int provincePos = topWheel.getCurrentItem();
        int cityPos = middleWheel.getCurrentItem();
        return getDefaultAreaCode() == null ? 0 :
                getAreaPosById(provincePos, cityPos, defaultAreaCode);
    }

    private int getAreaPosById(int provincePos, int cityPos, String areaCode) {
        try {
            List<AreaData> areaData = mProvinceList
                    .get(provincePos).getChild()
                    .get(cityPos).getChild();
            // The area id is the first six characters plus "00": "123456" gives 12345600. No match
            // gives 0.
            int id = Integer.valueOf(areaCode.substring(0, 6) + "00");
            for (int i = 0; i < areaData.size(); i++) {
                if (id == areaData.get(i).getId()) {
                    return i;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Shows each AddressBase item by its name; an index outside the list, or an item that is not
     * an AddressBase, gives null text. getItemData has no range check and throws on a bad index.
     */
    private class CityDataAdapter<T> extends ListWheelAdapter<T> {
        CityDataAdapter(Context context, List<T> datas) {
            super(context, datas);
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && index < items.size()) {
                T item = items.get(index);
                if (item instanceof AddressBase) {
                    return ((AddressBase) item).getName();
                }
            }
            return null;
        }

        T getItemData(int index) {
            return items.get(index);
        }
    }


    /**
     * Shows each ItemData by name, with itemSuffix appended when one is set; out-of-range indices
     * and null items give null text.
     */
    private class ItemDataAdapter extends ListWheelAdapter<ItemData> {
        private String itemSuffix;

        private ItemDataAdapter(Context context, List<ItemData> datas) {
            super(context, datas);
        }

        private ItemDataAdapter(Context context, List<ItemData> datas, String itemSuffix) {
            super(context, datas);
            this.itemSuffix = itemSuffix;
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && index < items.size()) {
                ItemData item = items.get(index);
                if (item != null) {
                    // Name "A" with suffix "x" shows as "Ax"; a null suffix shows the bare name.
                    return itemSuffix != null ? item.getName() + itemSuffix : item.getName();
                }
            }
            return null;
        }
    }
}
