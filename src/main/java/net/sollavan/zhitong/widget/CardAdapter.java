package net.sollavan.zhitong.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Supplies the cards of a CardSlidePanel: the card layout, the number of cards, the binding of a
 * card and the part of a card that can be dragged.
 */
public abstract class CardAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract void bindView(BaseViewHolder helper, int position);

    public abstract Object getItem(int position);

    /**
     * The area of the card view, in its own coordinates, where a drag may start.
     */
    public Rect obtainDraggableArea(View view) {
        return new Rect(0, 0, view.getWidth(), view.getHeight());
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
