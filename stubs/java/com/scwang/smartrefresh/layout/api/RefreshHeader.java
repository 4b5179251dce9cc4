// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
