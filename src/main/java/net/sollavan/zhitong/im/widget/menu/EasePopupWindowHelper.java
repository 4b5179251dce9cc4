/*
 * Holds the item list and listeners for a message's long-press menu and passes them to one
 * EasePopupWindow on each show. initMenu must be called first, because it creates the window that
 * setOutsideTouchable and show use. It also empties the list, so setDefaultMenus and visibility
 * changes must come after it.
 */
package net.sollavan.zhitong.im.widget.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the long-press menu of a message: copy (4097) and recall (4098).
 */
public class EasePopupWindowHelper {
    private static final int MENU_COPY = 4097;
    private static final int MENU_RECALL = 4098;

    private final List<MenuItemBean> items = new ArrayList<>();
    private EasePopupWindow popupWindow;
    private EasePopupWindow.OnPopupWindowItemClickListener itemClickListener;
    private EasePopupWindow.OnPopupWindowDismissListener dismissListener;

    public void initMenu(Context context) {
        popupWindow = new EasePopupWindow(context);
        // Re-creating the window also drops any items from an earlier use.
        items.clear();
    }

    public void setDefaultMenus() {
        items.clear();
        // findItemVisible matches entries by these ids.
        items.add(new MenuItemBean(MENU_COPY, "复制"));
        items.add(new MenuItemBean(MENU_RECALL, "撤回"));
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    /**
     * Changes every item with that id, and an unknown id changes nothing. The change shows on the
     * next show, which rebuilds the entry views.
     */
    public void findItemVisible(int itemId, boolean visible) {
        for (MenuItemBean item : items) {
            if (item.getItemId() == itemId) item.setVisible(visible);
        }
    }

    public void setOnPopupMenuItemClickListener(EasePopupWindow.OnPopupWindowItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPopupMenuDismissListener(EasePopupWindow.OnPopupWindowDismissListener listener) {
        dismissListener = listener;
    }

    /** Shows the visible entries over the target view; with none visible nothing is shown. */
    public void show(View parent, View target) {
        boolean any = false;
        for (MenuItemBean item : items) any |= item.isVisible();
        // With no visible entry nothing is shown; a parent without a window token is not attached,
        // so the popup is not shown against it either.
        if (!any || parent.getWindowToken() == null) return;
        popupWindow.setItems(items, itemClickListener);
        // Re-registered on each show so that the current dismissListener is called with this
        // window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss(popupWindow);
            }
        });
        popupWindow.showAbove(target);
    }
}
