/*
 * A popup holding a horizontal strip of text entries. setItems builds the strip from MenuItemBean
 * items and showAbove places it over a view. setItems must run before showAbove, because showAbove
 * measures the strip to centre it. Each entry's click goes to the item listener, and its return
 * value decides whether the popup closes.
 */
package net.sollavan.zhitong.im.widget.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu entries shown over a message.
 */
public class EasePopupWindow extends PopupWindow {

    public interface OnPopupWindowItemClickListener {
        boolean onMenuItemClick(MenuItemBean item);
    }

    public interface OnPopupWindowDismissListener {
        void onDismiss(PopupWindow menu);
    }

    private final LinearLayout content;

    public EasePopupWindow(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.DKGRAY);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes key focus and the back key dismisses it.
        setFocusable(true);
    }

    void setItems(List<MenuItemBean> items, final OnPopupWindowItemClickListener listener) {
        // Clearing first lets the same window be refilled on each show.
        content.removeAllViews();
        // This is 12 dp: at density 2.0 it gives 24 px of side padding and 12 px top and bottom.
        int padding = (int) (12 * content.getResources().getDisplayMetrics().density);
        for (final MenuItemBean item : items) {
            // Hidden items get no view, so they take no space.
            if (!item.isVisible()) continue;
            TextView view = new TextView(content.getContext());
            view.setText(item.getTitle());
            view.setTextColor(Color.WHITE);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener every click dismisses the popup; a listener that returns
                    // false keeps it open.
                    if (listener == null || listener.onMenuItemClick(item)) {
                        dismiss();
                    }
                }
            });
            content.addView(view);
        }
    }

    void showAbove(View target) {
        // Measured without bounds so the strip's natural size is known before it is attached.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown anchors below the target's bottom-left corner. The x offset centres the
        // strip: a 300 px target and a 200 px strip give 50. The y offset lifts the strip by the
        // target's height plus its own, so its bottom meets the target's top.
        showAsDropDown(target, (target.getWidth() - content.getMeasuredWidth()) / 2,
                -target.getHeight() - content.getMeasuredHeight(), Gravity.START);
    }
}
