/*
 * Base adapter for BannerLayout that holds its own copy of the item list, counts and fetches
 * items, and leaves view creation to subclasses. updateDataList replaces the contents and calls
 * back the one registered OnDataChangedListener.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> {

    protected Context mContext;

    protected List<T> mDataList;

    protected OnDataChangedListener mOnDataChangedListener;

    public BannerAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 对传入的数据进行包装
     *
     * @param datas
     */
    public BannerAdapter(List<T> datas, Context context) {
        if (datas != null) {
            // The list is copied, so later changes to the caller's list are not seen until
            // updateDataList is called.
            mDataList = new ArrayList<>(datas);
        } else {
            mDataList = new ArrayList<>();
        }
        mContext = context;
    }

    public void updateDataList(List<T> dataList) {
        // A null list keeps the current items, but the listener is notified all the same.
        if (dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
        notifyDataChanged();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * Passes the position straight to ArrayList.get, so an index outside 0 to getCount()-1 throws.
     */
    public T getItem(int position) {
        return mDataList.get(position);
    }

    public abstract View getView(int position, T data);

    interface OnDataChangedListener {
        void onChanged();
    }
}
