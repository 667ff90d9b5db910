// Stand-in for the image engine's fragment host: shows the handed-over fragment, gives it keys and back presses first.
package org.lasque.tusdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public class TuSdkFragmentActivity extends AppCompatActivity {
    private static TuFragment next;

    public static void open(Activity from, TuFragment fragment) {
        next = fragment;
        from.startActivity(new Intent(from, TuSdkFragmentActivity.class));
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state == null && next != null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commit();
            next = null;
        }
    }

    private TuFragment top() {
        return (TuFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, down and up, goes to the fragment first.
        TuFragment f = top();
        return f != null && f.onActivityKeyDispatcher(this, event.getKeyCode()) || super.dispatchKeyEvent(event);
    }

    /** android:onClick of the camera layout's switch control. */
    public void switchCamera(View view) {
        ((TuCameraFragment) top()).switchCamera();
    }

    @Override
    public void onBackPressed() {
        TuFragment f = top();
        if (f == null || !f.onBackPressed()) super.onBackPressed();
    }
}
