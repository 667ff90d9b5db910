// Stand-in for the promotion SDK's launch screen: asks for the permissions, then opens the app (no ad).
package net.fenvaro.android.xmlparser.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class AbstractLaunchActivity extends AppCompatActivity {
    protected int mAdShowInterval;
    protected String mAdsId;

    protected abstract void initParams();

    protected abstract String[] getPermissions();

    protected abstract Class getActivityClass();

    protected abstract boolean isDebug();

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        initParams();
        ArrayList<String> missing = new ArrayList<>();
        for (String p : getPermissions())
            if (ActivityCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) launch();
        else ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(code, permissions, results);
        launch();
    }

    private void launch() {
        startActivity(new Intent(this, getActivityClass()));
        finish();
    }
}
