/*
 * Sends a Google account's e-mail as user and its id as pass, in the same form as a password
 * login, and turns the reply into onSuccess or onFailure. ApiRequest's own progress stays off, so
 * only this class's dialog can appear. execute shows that dialog only with showProgress, but both
 * callbacks receive it either way.
 */
package com.valreria.register.google;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.hamirt.wp.api.http.ApiRequest;
import com.hamirt.wp.api.http.WaitDialog;
import com.valreria.register.network.UrlBuilder;

//posts a Google account to the site, which finds or makes its user; the wait dialog stays open for the listener
public class GoogleLoginTask {

    ApiRequest request;
    WaitDialog waitDialog;
    boolean showProgress;

    public GoogleLoginTask(Context context, final GoogleSignInAccount account, boolean showProgress, final GoogleLoginListener listener) {
        this.showProgress = showProgress;
        waitDialog = new WaitDialog(context);
        request = new ApiRequest(context, UrlBuilder.googleLoginUrl(), "POST");
        request.setParams(UrlBuilder.loginParams(account.getEmail(), account.getId()));
        request.listener = new ApiRequest.ApiRequestListener() {
            @Override
            public void onResult(Object obj, String response, int statusCode) {
                // Only status 200 counts as success and the body is not inspected, so a 500 reply
                // gives onFailure with the message "500".
                if (statusCode == 200) {
                    listener.onSuccess(response, waitDialog, account);
                } else {
                    listener.onFailure(String.valueOf(statusCode), waitDialog);
                }
            }

            @Override
            public void onError(Object obj, Exception ex, int statusCode) {
                // The message is the exception's toString, which includes its class name.
                listener.onFailure(ex.toString(), waitDialog);
            }
        };
    }

    public void execute() {
        if (showProgress) {
            waitDialog.show();
        }
        request.execute();
    }

    public interface GoogleLoginListener {
        void onSuccess(String response, WaitDialog wd, GoogleSignInAccount account);

        void onFailure(String message, WaitDialog wd);
    }
}
