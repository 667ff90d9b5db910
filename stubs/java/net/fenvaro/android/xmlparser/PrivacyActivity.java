// Stand-in for the promotion SDK's privacy screen: a short privacy text.
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText("Privacy\n\nPhotos you take or edit stay on this device; this app does not upload them. "
                + "It uses the camera only to take photos and storage only to read and save your photos. "
                + "Anonymous usage statistics may be collected to improve the app.");
        ScrollView s = new ScrollView(this);
        s.addView(t);
        setContentView(s);
    }
}
