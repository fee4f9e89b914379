/*
 * Builds the site's endpoint addresses from UrlHelper.site, read on each call so a changed site
 * takes effect at once, and the login form body.
 */
package com.valreria.register.network;

import android.net.Uri;

import com.hamirt.wp.api.UrlHelper;

public class UrlBuilder {

    public static String loginUrl() {
        return UrlHelper.site + "/login";
    }

    public static String registerUrl() {
        return UrlHelper.site + "/register";
    }

    public static String googleLoginUrl() {
        return UrlHelper.site + "/google";
    }

    public static String forgetPasswordUrl(String email) {
        return UrlHelper.site + "/forget?user=" + Uri.encode(email);
    }

    public static String forgetPasswordSmsUrl(String mobile) {
        return UrlHelper.site + "/forget_sms?user=" + Uri.encode(mobile);
    }

    /**
     * For example, user "a b" and pass "x&y" give user=a%20b&pass=x%26y.
     */
    public static String loginParams(String user, String pass) {
        return "user=" + Uri.encode(user) + "&pass=" + Uri.encode(pass);
    }
}
