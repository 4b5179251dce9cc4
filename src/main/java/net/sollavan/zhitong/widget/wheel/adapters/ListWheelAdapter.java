package net.sollavan.zhitong.widget.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 * The simple List wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    protected List<T> items;

    /**
     * Constructor
     * 
     * @param items
     * @param context
     *            the current context
     */
    public ListWheelAdapter(Context context, List<T> items) {
        super(context);

        this.items = items;
    }

    /**
     * 更新数据
     *
     * @param items
     */
    public void updateData(List<T> items) {
        // A null list is ignored. The old items stay and observers are not notified.
        if (items != null) {
            this.items = items;
            notifyDataChangedEvent();
        }
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            // CharSequence items are returned unchanged, so any styling they carry is kept.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    /**
     * 根据position 获取对应的实体数据
     *
     * @param index
     * @return
     */
    public T getListItemData(int index) {
        // Any failure, including a bad index, is logged and returns null.
        try {
            return items.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
