package com.fenvaro.assemble.ctrls;

/**
 * Called when a full-screen ad is closed.
 */
public interface ADFullistener {
    void Exitwithprogress();
}
