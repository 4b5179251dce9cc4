/*
 * Orders cities ascending by String.compareTo on getF(); the hot-city list is sorted with it
 * before display.
 */
package net.sollavan.zhitong.register.presenter;

import java.util.Comparator;

import net.sollavan.zhitong.widget.wheel.data.source.CityData;

/**
 * 城市 拼音排序。 按照 CityData 实体中的getF() 排序.
 *
 */

public class PinYinComparator implements Comparator<CityData> {

    @Override
    public int compare(CityData city1, CityData city2) {
        return city1.getF().compareTo(city2.getF());
    }
}
