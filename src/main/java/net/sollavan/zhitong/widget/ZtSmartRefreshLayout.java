/*
 * Behaves as SmartRefreshLayout but gives each instance a ChitoneLoadingHeader as its refresh
 * header. The one- and two-argument constructors chain to this three-argument one, so instances
 * built in code and inflated from XML both get it.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout with the app's loading header.
 */
public class ZtSmartRefreshLayout extends SmartRefreshLayout {

    public ZtSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public ZtSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZtSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRefreshHeader(new ChitoneLoadingHeader(context));
    }
}
