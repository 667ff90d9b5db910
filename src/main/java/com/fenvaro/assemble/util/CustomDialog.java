/*
 * Shows a modal two-button dialog from the dialog_normal_layo layout. The message text and the
 * positive button's label come from the constructor. A tap on either button is passed to the
 * listener before the dialog closes.
 */
package com.fenvaro.assemble.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvaro.assemble.R;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {
    CustomDialogListener cdListener;
    Button Dlg_No;
    Button Dlg_Yes;
    TextView positiveButton;
    TextView negativeButton;
    TextView text_dialog;

    String content;
    String title;
    public CustomDialog(Context context, int theme, String title, String content, CustomDialogListener cdListener) {
        super(context, theme);
        this.cdListener = cdListener;
        this.title = title;
        this.content = content;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_layo);
        // Touches outside are ignored, so the dialog ends through one of its buttons or a back-key
        // cancel, and the cancel does not reach the listener.
        setCanceledOnTouchOutside(false);
        InitViews();
    }

    private void InitViews() {
        // Only title changes a button's text, the positive one's. content goes to text_dialog.
        positiveButton = (TextView) findViewById(R.id.positiveButton);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        text_dialog = (TextView) findViewById(R.id.text_dialog);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        if(content!=null){
            text_dialog.setText(content);
        }
        if(title!=null){
            positiveButton.setText(title);
        }
    }

    public void onClick(View v) {
        // The listener must be non-null. It receives the tapped view and can compare its id to
        // tell which button was pressed.
        cdListener.OnClick(v);
        dismiss();
    }

    public void dismiss() {
        System.out.println("dialog dismiss...");
        super.dismiss();
    }
}
