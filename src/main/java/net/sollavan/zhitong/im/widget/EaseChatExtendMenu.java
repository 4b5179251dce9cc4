/*
 * Shows the registered actions as a four-column grid of text labels, each with an icon above it.
 * registerMenuItem appends an item and refreshes the adapter. A click on a cell calls that item's
 * own listener with the id given at registration, not the cell position.
 */
package net.sollavan.zhitong.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of extra actions under the input bar (photo, short messages, positions...).
 */
public class EaseChatExtendMenu extends GridView {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * One registered action: its label, the drawable resource drawn above it, the id chosen by the
     * caller, and its click listener.
     */
    private static final class Item {
        final String name;
        final int image;
        final int id;
        final EaseChatExtendMenuItemClickListener listener;

        Item(String name, int image, int id, EaseChatExtendMenuItemClickListener listener) {
            this.name = name;
            this.image = image;
            this.id = id;
            this.listener = listener;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the caller's item id rather than the position.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Item item = items.get(position);
            // A recycled cell is reused only when it is a TextView; every field, including the
            // click listener, is set again because that cell may have shown another item.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setText(item.name);
            view.setGravity(Gravity.CENTER);
            // A drawable id of 0 shows no icon.
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) item.listener.onClick(item.id, v);
                }
            });
            return view;
        }
    };

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: six items fill one row of four and a second row of two.
        setNumColumns(4);
        setAdapter(adapter);
    }

    public void registerMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        // Items keep the order they were registered in; duplicate ids are not checked.
        items.add(new Item(name, drawableRes, itemId, listener));
        adapter.notifyDataSetChanged();
    }
}
