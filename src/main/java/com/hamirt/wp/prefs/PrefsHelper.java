/*
 * Reads and writes the app's one private shared-preferences file, named prefs. Writers are
 * instance methods and readers are static.
 */
package com.hamirt.wp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsHelper {

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    //the site's settings, kept as one JSON object under pref_settings
    public static JSONObject getSettings(Context context) {
        try {
            return new JSONObject(getPrefs(context).getString("pref_settings", "{}"));
        } catch (JSONException e) {
            // Stored settings that are not valid JSON count as no settings, so callers always get
            // an object; a missing key gives an empty one too.
            return new JSONObject();
        }
    }
}
