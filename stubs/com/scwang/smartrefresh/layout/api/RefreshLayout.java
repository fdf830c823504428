package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the pull-to-refresh library's RefreshLayout: small working replacement written
 * from its callers. The refresh container as the refresh listener sees it.
 */
public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);
}
