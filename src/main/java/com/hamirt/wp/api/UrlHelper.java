package com.hamirt.wp.api;

public class UrlHelper {

    //the shop site's address, this machine unless set otherwise
    public static String site = "http://127.0.0.1:8080";

    //the site's web log-in page, which logs the WebView's session in too; the user and password are posted to it
    public static String getLoginUrl() {
        return site + "/weblogin";
    }
}
