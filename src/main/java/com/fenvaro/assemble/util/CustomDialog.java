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
    TextView Dlg_title;
    TextView Dlg_Content;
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
        setCanceledOnTouchOutside(false);
        InitViews();
    }

    private void InitViews() {
        // Despite their names, Dlg_title is the positiveButton view and Dlg_Content is the
        // negativeButton view. Only title changes the button text. content goes to text_dialog.
        Dlg_title = (TextView) findViewById(R.id.positiveButton);
        Dlg_Content = (TextView) findViewById(R.id.negativeButton);
        text_dialog = (TextView) findViewById(R.id.text_dialog);

        Dlg_title.setOnClickListener(this);
        Dlg_Content.setOnClickListener(this);
        if(content!=null){
            text_dialog.setText(content);
        }
        if(title!=null){
            Dlg_title.setText(title);
        }
    }

    /**
     * cdListener must not be null. It runs before the dismiss and receives the clicked view, so it
     * can tell the buttons apart by id.
     */
    public void onClick(View v) {
        cdListener.OnClick(v);
        dismiss();
    }

    public void dismiss() {
        System.out.println("dialog dismiss...");
        super.dismiss();
    }
}
