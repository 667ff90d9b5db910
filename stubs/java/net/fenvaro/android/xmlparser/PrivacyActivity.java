// Stand-in for the promotion SDK's privacy screen: no server to load the policy from, so it shows only its title.
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText(getTitle());
        setContentView(t);
    }
}
