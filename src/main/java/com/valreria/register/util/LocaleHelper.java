package com.valreria.register.util;

import android.content.Context;

import com.hamirt.wp.R;

import org.json.JSONObject;

public class LocaleHelper {

    JSONObject settings;

    public LocaleHelper(JSONObject settings) {
        this.settings = settings;
    }

    //1: users log in with their mobile number, otherwise with their e-mail address
    public int getLoginType() {
        return settings.optInt("login_type", 0);
    }

    public String getUsernameHint(Context context) {
        return context.getString(getLoginType() == 1 ? R.string.hint_mobile : R.string.hint_email);
    }
}
