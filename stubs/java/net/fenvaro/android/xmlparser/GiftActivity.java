// Stand-in for the promotion SDK's app list screen: lists the loaded apps (none without a server).
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class GiftActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        if (PromotionSDK.apps.isEmpty()) {
            TextView t = new TextView(this);
            t.setPadding(48, 48, 48, 48);
            t.setText("There are no apps to show.");
            setContentView(t);
        } else {
            ListView l = new ListView(this);
            l.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PromotionSDK.apps));
            setContentView(l);
        }
    }
}
