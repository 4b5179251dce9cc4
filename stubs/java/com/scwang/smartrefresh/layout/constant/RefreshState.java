// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states a pull-to-refresh passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    ReleaseToLoad,
    Loading
}
