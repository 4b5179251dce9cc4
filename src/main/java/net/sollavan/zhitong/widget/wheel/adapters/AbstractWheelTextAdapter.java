/*
 * Turns the texts from getItemText into centred single-line TextViews for WheelView, reusing any
 * TextView handed back as convertView. It also keeps the DataSetObserver list through which
 * subclasses tell the wheels of data changes. A config set later affects only text views created
 * after it.
 */
package net.sollavan.zhitong.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.widget.wheel.config.DefaultConfig;
import net.sollavan.zhitong.widget.wheel.config.PickerConfig;

/**
 * Wheel adapter whose items are single lines of text from getItemText.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /**
     * Top and bottom padding of each item; since WheelView measures item 0 for its row height,
     * this padding is part of every row.
     */
    private static final int ITEM_PADDING_DP = 8;

    protected Context context;
    private PickerConfig mConfig;
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return the text of the item at index, or null when there is none
     */
    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range gives null, which WheelView skips.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        CharSequence text = getItemText(index);
        // A null text shows as empty, so a reused view never keeps an earlier item's text.
        textView.setText(text == null ? "" : text);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        int padding = (int) (ITEM_PADDING_DP * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        // Size and normal colour come from the config at creation; WheelView recolours TextViews
        // on each draw, but the size stays.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mConfig != null ? mConfig.mWheelTVSize : DefaultConfig.TV_SIZE);
        textView.setTextColor(mConfig != null ? mConfig.mWheelTVNormalColor : DefaultConfig.TV_NORMAL_COLOR);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /**
     * Tells the registered wheels that the data changed.
     */
    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            // Iterates a copy, so an observer may unregister while being notified.
            for (DataSetObserver observer : new ArrayList<>(datasetObservers)) {
                observer.onChanged();
            }
        }
    }

    @Override
    public void setConfig(PickerConfig config) {
        mConfig = config;
    }

    @Override
    public PickerConfig getConfig() {
        return mConfig;
    }
}
