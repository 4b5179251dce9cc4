// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the handle a header gets when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
