// Stand-in for SmartRefreshLayout's RefreshLayout interface: the members the app calls on its refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    boolean autoRefresh();

    RefreshLayout finishRefresh();
}
