/*
 * Gives a copy of a context whose resources resolve for the Persian (fa) locale, and that locale's
 * layout direction.
 */
package com.hamirt.wp.custome;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

public class ContextHelper {

    static final Locale LOCALE = new Locale("fa");
    Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    public Context getLocaleContext() {
        // The configuration is copied so the wrapped context's own configuration stays unchanged;
        // only the returned context sees fa.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(LOCALE);
        return context.createConfigurationContext(config);
    }

    public int getLayoutDirection() {
        // For fa this is right-to-left.
        return TextUtils.getLayoutDirectionFromLocale(LOCALE);
    }
}
