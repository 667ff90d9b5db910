// Stand-in for the promotion SDK's app list screen: without a server the list is always empty.
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class GiftActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText("There are no apps to show.");
        setContentView(t);
    }
}
