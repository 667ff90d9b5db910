/*
 * Application entry point that sets up ads, the image SDK and multidex at startup, and exposes the
 * single instance through me() so other code can use its small preference helpers. Each helper
 * opens one named SharedPreferences file ("sys_info", "photo_size", "sys_preview" or "Timing") and
 * reads or writes one key, committing synchronously. The helpers rely on context and me, which
 * onCreate sets, so they work only after the application has been created.
 */
package com.fenvaro.assemble;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import com.fenvaro.assemble.util.CameraADInit;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkApplication;

import picture.image.photo.gallery.folder.ADInit;

public class TuApplication extends TuSdkApplication {
	private static Context context;
	private SharedPreferences sharedPreferences;
	private static TuApplication me;
	/**
	 * Returns null until onCreate has run.
	 */
	public static TuApplication me() {
	    return me;
    }
	@Override
	public void onCreate() {
		super.onCreate();
		// Resets this default-preferences value to 8 on each launch.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("intent_detailIndex",8).commit();
		MultiDex.install(this);
		context = this;
		me = this;
		CameraADInit.init(this);
		ADInit.init(this);
		TuSdk.setResourcePackageClazz(R.class);
        setEnableLog(true);
        initPreLoader(getApplicationContext(), "YOUR_TUSDK_APP_KEY");
	}



    public void setIsCheck(boolean value,String key) {
		SharedPreferences sharedPreferences=context.getSharedPreferences("sys_info", MODE_PRIVATE);
		SharedPreferences.Editor editor =sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();

	}
	
	public boolean getCheck(String key) {
		SharedPreferences sharedPreferences=context.getSharedPreferences("sys_info",MODE_PRIVATE);
		// Missing keys read as true here, while getGrid reads missing keys as false.
		return sharedPreferences.getBoolean(key, true);
	}

	public String getPhotoSize(String tag) {
	    SharedPreferences sharedPreferences = me.getSharedPreferences("photo_size",MODE_PRIVATE);
	    // Returns null when nothing was stored under the tag.
	    return sharedPreferences.getString(tag,null);
    }


	public void setPhotoSize(String tag,String result_info) {
	    SharedPreferences sharedPreferences = me.getSharedPreferences("photo_size",MODE_PRIVATE);
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putString(tag,result_info);
	    editor.commit();

	}

	public boolean getGrid(String key) {
		SharedPreferences sharedPreferences=context.getSharedPreferences("sys_preview",MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);

	}
	public void setIsGrid(boolean value,String key) {
		SharedPreferences sharedPreferences=context.getSharedPreferences("sys_preview", MODE_PRIVATE);
		SharedPreferences.Editor editor =sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();

	}
    public String getTiming(String key) {
        sharedPreferences = me.getSharedPreferences("Timing", MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }
    public void setTiming(String key,String value) {
        sharedPreferences = me.getSharedPreferences("Timing", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();

    }
    /**
     * Removes the key from the "Timing" file, so a later getTiming for it returns null.
     */
    public void Clean(String key) {
        SharedPreferences preferences = me.getSharedPreferences("Timing", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();

    }
}
