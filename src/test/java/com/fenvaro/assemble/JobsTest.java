/*
 * End-to-end Robolectric checks of two flows: launch to the home screen and back out, and one
 * photo edited from the picker through the editor to the share screen. Each step takes the
 * activity the previous one started from next(...).
 */
package com.fenvaro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fenvaro.assemble.activity.LaunchActivity;
import com.fenvaro.assemble.activity.MainActivity;
import com.fenvaro.assemble.activity.ShareActivity;
import com.fenvaro.assemble.fragment.MyTuEditMultipleFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JobsTest extends AppCase {

    @Test
    public void launchOpensTheHomeScreen() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainActivity main = next(launch);
        assertTrue(launch.isFinishing());
        // The home title reads BeautyCam, and back on the home screen finishes it.
        assertEquals("BeautyCam", ((TextView) main.findViewById(R.id.title)).getText().toString());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void editAPhotoEndsInShare() throws Exception {
        Uri uri = photo("Pictures", 40, 30, Color.RED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.edit_line).performClick();
        Activity picker = next(main);
        row(picker, 0);
        back(main, picker);
        FragmentActivity editor = next(main);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MyTuEditMultipleFragment);
        // The path is resolved the same way MainActivity resolves the picked Uri, so it must equal
        // what Mango hands the editor.
        String picked = MainActivity.getRealFilePath(main, uri);
        assertEquals(picked, Mango.getPath());
        text(editor, "Done").performClick();
        idle();
        ShareActivity share = next(main);
        String file = share.getIntent().getStringExtra("file");
        assertTrue(new File(file).exists());
        assertEquals(album().getPath(), new File(file).getParent());
        // Done writes a new file into album() instead of overwriting the picked photo, then closes
        // the editor.
        assertNotEquals(picked, file);
        assertTrue(editor.isFinishing());
    }
}
