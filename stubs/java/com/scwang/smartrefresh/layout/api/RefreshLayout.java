// Stand-in for SmartRefreshLayout (not served by any registry here): the refresh-layout calls a load-more listener makes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishLoadMore();

    void setEnableLoadMore(boolean enabled);
}
