/*
 * Orders letter groups by String.compareTo on their letter, so "A" precedes "B"; used after
 * grouping cities.
 */
package net.sollavan.zhitong.register.presenter;

import java.util.Comparator;

import net.sollavan.zhitong.data.result.PickCityLetterData;

/**
 * 按首字母对城市分组数据进行 A-Z 排序.
 */

public class PickResultComparator implements Comparator<PickCityLetterData> {

    @Override
    public int compare(PickCityLetterData lhs, PickCityLetterData rhs) {
        return lhs.getLetter().compareTo(rhs.getLetter());
    }

}
