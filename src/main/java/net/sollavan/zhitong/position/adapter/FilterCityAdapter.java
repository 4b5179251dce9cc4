/*
 * Lists CityData rows, checks those that appear among the children of the picked ProvinceData, and
 * can add a location mark to one city. updateFilterPickResult stores the province and redraws all
 * rows. For each row, convert sets the background, name and optional colour list, then calls
 * updateCheckedMode. That method decides the checked state and passes it to updateCityCheckedMark.
 * updateCityCheckedMark uses isNearbyCityCode to decide whether the row gets a mark and which
 * drawable it shows.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

/**
 * 城市筛选列表的适配器
 */
public class FilterCityAdapter extends BaseQuickAdapter<CityData, BaseViewHolder> {
    /**
     * Evaluated once at class load; it picks the blue colour list and the blue mark variant.
     */
    private static final boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
    private ProvinceData mPickResult;
    /**
     * Overwritten on every isNearbyCityCode call with the stored city code as text, or null when
     * none is stored.
     */
    private String mLocationData;

    /**
     * True only through the boolean constructor; other constructors leave it false, so the
     * location mark stays enabled.
     */
    private boolean isNotLocation;

    public FilterCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FilterCityAdapter() {
        super(R.layout.layout_item_filter_address);
    }

    public FilterCityAdapter(@LayoutRes int layoutResId, @Nullable List<CityData> data) {
        super(layoutResId, data);
    }

    public FilterCityAdapter(@Nullable List<CityData> data) {
        super(data);
    }

    public FilterCityAdapter(boolean isNotLocation) {
        super(R.layout.layout_item_filter_address);
        this.isNotLocation = isNotLocation;
    }

    public void updateFilterPickResult(ProvinceData filterPickResult) {
        mPickResult = filterPickResult;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CityData item) {
        CheckedTextView tvCity = helper.getView(R.id.filter_address_item_province);
        // Set on every bind, so a recycled row never keeps an older background.
        tvCity.setBackground(mContext.getResources().getDrawable(R.drawable.color_bg_gray_white));
        ImageView markIv = helper.getView(R.id.filter_address_item_mark);
        tvCity.setText(item.getName());
        if (isCom) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}}
                    , new int[]{ResourceUtils.getColor(R.color.color_blue), ResourceUtils.getColor(R.color.text_color_999999)});
            tvCity.setTextColor(colorStateList);
        }
        updateCheckedMode(tvCity, markIv, item);
    }

    private void updateCheckedMode(CheckedTextView tvCity, ImageView markIv, CityData item) {
        if (mPickResult == null) {
            tvCity.setChecked(false);
            updateCityCheckedMark(item, markIv, false);
        } else {
            // Unlike the area adapters, every child city is checked against this row, so several
            // rows can be checked at once.
            if (mPickResult.isHasChild() && mPickResult.getChild().size() > 0) {
                for (int i = 0; i < mPickResult.getChild().size(); i++) {
                    CityData temp = mPickResult.getChild().get(i);
                    // Null children are skipped. A miss resets the row, and the first match checks
                    // it and returns.
                    if (temp != null && temp.getId() == item.getId()) {
                        tvCity.setChecked(true);
                        updateCityCheckedMark(item, markIv, true);
                        return;
                    } else {
                        tvCity.setChecked(false);
                        updateCityCheckedMark(item, markIv, false);
                    }
                }
            } else {
                tvCity.setChecked(false);
                updateCityCheckedMark(item, markIv, false);
            }
        }
    }

    /**
     * Rows that are not the stored location city hide the mark with GONE, so they take no space.
     * The location row always shows its mark, and the drawable depends on whether the row is
     * checked.
     */
    private void updateCityCheckedMark(CityData item, ImageView markIv, boolean checked) {
        if (isNearbyCityCode(item)) {
            markIv.setVisibility(View.VISIBLE);
            if (checked) {
                if (isCom) {
                    // Checked location rows use the blue mark when isCom is set and the default
                    // enabled mark otherwise.
                    markIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_location_mark_enable_blue));
                } else {
                    markIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_location_mark_enable));
                }
            } else {
                markIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_location_mark_unable));
            }
        } else {
            markIv.setVisibility(View.GONE);
        }
    }

    private boolean isNearbyCityCode(CityData item) {
        // Reads the stored pick on every bind, so a change to it shows after the next redraw
        // without a new adapter.
        LocationData locationData = SPUtils.getInstance().getPickAreaCode();
        mLocationData = locationData != null ? String.valueOf(locationData.getCityCode()) : null;
        // mLocationData is still updated before this early return.
        if (isNotLocation) {
            return false;
        }
        if (!TextUtils.isEmpty(mLocationData)) {
            // Parses the stored code back from text and compares it to the row id; a stored code
            // of 310100 marks only the row whose id is 310100.
            return Integer.valueOf(mLocationData) == item.getId();
        } else {
            return false;
        }
    }
}
