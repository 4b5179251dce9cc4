package net.sollavan.zhitong.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import net.sollavan.zhitong.widget.wheel.config.PickerConfig;

/**
 * Interface for a wheel adapter.
 */
public interface WheelViewAdapter {

    /**
     * 获取data中的对象个数
     *
     * @return 无论是否cycle，都要为真实数目
     */
    public int getItemsCount();

    /**
     * 获取data中的对象
     *
     * @param index wheelView的index
     * @param convertView
     * @param parent
     *
     * @return 对应的item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View that displays an empty wheel item placed before the first or after
     * the last wheel item.
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel empty item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册观察者
     *
     * @param observer the observer to be registered
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册的观察者
     *
     * @param observer the observer to be unregistered
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 设置 Config 配置
     *
     * @param config 配置
     */
    public void setConfig(PickerConfig config);

    /**
     * 获取 Config配置
     *
     * @return PickerConfig 配置
     */
    public PickerConfig getConfig();
}
