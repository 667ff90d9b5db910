/*
 * A settings entry for photo size: tapping it opens a single-choice dialog of three labels. The
 * chosen index is stored as the string "0", "1" or "2" under Photosize through TuApplication. The
 * summary shows the label for the stored index, and when nothing is stored yet, binding writes "0"
 * as the default. CameraOption reads the same value to scale the camera output size.
 */
package com.fenvaro.assemble.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.assemble.R;
import com.fenvaro.assemble.TuApplication;

import org.lasque.tusdk.core.TuSdkContext;

public class SizeDialogPrefrence extends Preference implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private Context mContext;
    /**
     * Label order matches the stored index: 0 is high, 1 is centre, 2 is low.
     */
    final String[] sizeLabels = {TuSdkContext.getString(R.string.high), TuSdkContext.getString(R.string.centre), TuSdkContext.getString(R.string.low)};

    public SizeDialogPrefrence(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnPreferenceClickListener(this);
        setOnPreferenceChangeListener(this);
    }

    @Override
    protected void onBindView(View view) {
        // The stored value must parse to 0, 1 or 2, since it indexes sizeLabels directly.
        if (TuApplication.me().getPhotoSize("Photosize") != null) {
            setSummary(sizeLabels[Integer.parseInt(TuApplication.me().getPhotoSize("Photosize"))]);
        } else {
            setSummary(sizeLabels[0]);
            TuApplication.me().setPhotoSize("Photosize", "0");
        }
        super.onBindView(view);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String res = (String) newValue;

        if (preference == this) {
            // Sets the raw new value as the summary, not a label from sizeLabels.
            setSummary(res);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A NullPointerException while reading the value or showing the dialog is swallowed;
        // returning true marks the click as handled either way.
        try {
            if (TuApplication.me().getPhotoSize("Photosize") != null) {
                showSizeDialog(Integer.parseInt(TuApplication.me().getPhotoSize("Photosize")));
            } else {
                showSizeDialog(0);
            }

        } catch (NullPointerException e) {
        }
        return true;
    }

    private void showSizeDialog(int Photosize) {
        AlertDialog.Builder Builder = new AlertDialog.Builder(mContext);
        Builder.setTitle(R.string.pref_camera_picturesize_title);
        // The stored index preselects the matching row. Choosing a row saves it, shows it in the
        // summary at once and closes the dialog, with no OK step.
        Builder.setSingleChoiceItems(sizeLabels, Photosize,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TuApplication.me().setPhotoSize("Photosize", "" + which);
                        setSummary(sizeLabels[which]);
                        dialog.dismiss();
                    }
                });
        // Cancel only closes the dialog; the stored size stays as it was.
        Builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        Builder.show();
    }
}
