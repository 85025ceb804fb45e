package com.dalteza.gamesmania.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalteza.gamesmania.Constatnts.AppConstants;

/**
 * The app's stored string values, such as the login fields kept under AppConstants' keys.
 */
public class SharedPreferenceUtil {
    private final SharedPreferences mPrefs;

    public SharedPreferenceUtil(Context context) {
        // Every value this class reads or writes lives in one private file named by
        // AppConstants.APP_NAME.
        mPrefs = context.getSharedPreferences(AppConstants.APP_NAME, Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        // apply writes to disk later, but getStringValue sees the new value at once.
        mPrefs.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }
}
