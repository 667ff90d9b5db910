package com.fenvaro.assemble.util;

import android.view.View;

/**
 * Receives the clicked button of a CustomDialog.
 */
public interface CustomDialogListener {
    void OnClick(View view);
}
