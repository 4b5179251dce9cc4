package net.sollavan.zhitong.widget.wheel.data;

/**
 * DefaultConfig uses TIME_END as its default type.
 */
public enum WheelType {
    TIME_START,         //时间开始
    TIME_END,           //时间结束
    ADDRESS,            //地点
    HOMETOWN,           //籍贯
    OTHER_WORD,         //其他
    TIME_HOUR_MINUTE,   //时:分
    TIME_SIMPLE_DAY,    //天
    SALARY,             //薪资选择
    CUSTOMER,           //公司规模等
    TIME_SLOT,           //时间段
}
