/*
 * A centred, padded text hint built in code, with no layout file.
 */
package com.fenvaro.assemble.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.assemble.R;

/**
 * The header GoRefreshLayout shows while the main screen is pulled down.
 */
public class CustomHeader extends LinearLayout {

    public CustomHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding of 24dp converted to pixels: at density 2 it is 48 on each side.
        int p = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        TextView hint = new TextView(context);
        hint.setText(R.string.pull_for_selfie);
        addView(hint);
    }
}
