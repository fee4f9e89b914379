package com.hamirt.wp.api;

import com.valreria.register.network.UrlBuilder;

public class UrlHelper {

    //the shop site's address, this machine unless set otherwise
    public static String site = "http://127.0.0.1:8080";

    //the site's web log-in page, which logs the WebView's session in too
    public static String getLoginUrl(String user, String pass) {
        return site + "/weblogin?" + UrlBuilder.loginParams(user, pass);
    }
}
