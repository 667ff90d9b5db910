package com.fenvaro.assemble.interfaces;

/**
 * Called by GoRefreshLayout when a pull passes its threshold and is released.
 */
public interface RefreshListener {
    void onRefresh();
}
