/*
 * Pairs a letter string with a list of CityData entries in a serializable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class PickCityLetterData implements Serializable {
    private String letter;
    private List<CityData> cityList;

    public PickCityLetterData() {
    }

    /**
     * Stores the given list as is, so the caller's later changes to it show through getCityList;
     * the no-argument form leaves both fields null.
     */
    public PickCityLetterData(String letter, List<CityData> cityList) {
        this.letter = letter;
        this.cityList = cityList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<CityData> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityData> cityList) {
        this.cityList = cityList;
    }
}
