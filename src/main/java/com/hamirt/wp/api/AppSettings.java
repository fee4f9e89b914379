/*
 * Reads the app's colours from the settings JSON that PrefsHelper keeps in shared preferences. Any
 * colour missing from that JSON falls back to a fixed colour.
 */
package com.hamirt.wp.api;

import android.content.Context;
import android.graphics.Typeface;

import com.hamirt.wp.prefs.PrefsHelper;

public class AppSettings {

    Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    /**
     * Re-reads and re-parses the stored settings on every call, so a value saved later shows up at
     * once. A missing key, or stored settings that do not parse, give defValue.
     */
    public String getSetting(String key, String defValue) {
        return PrefsHelper.getSettings(context).optString(key, defValue);
    }

    public String getThemeColor() {
        return getSetting("theme_color", "#1565C0");
    }

    public String getPrimaryColor() {
        return getSetting("primary_color", "#1565C0");
    }

    public String getPrimaryTextColor() {
        return getSetting("primary_text_color", "#FFFFFF");
    }

    public String getBackgroundColor() {
        return getSetting("background_color", "#FFFFFF");
    }

    /**
     * Ignores the settings and always gives the system default typeface.
     */
    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
