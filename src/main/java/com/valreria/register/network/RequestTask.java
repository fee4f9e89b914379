/*
 * Routes a GET's outcome to one of four listener callbacks, chosen by showLoading. The public
 * listener field is read only when the reply comes back, so it must be non-null by then. The
 * loading dialog is built in every case but shown only with showLoading. Nothing here dismisses
 * it; the dialog-taking callbacks hand it over for closing.
 */
package com.valreria.register.network;

import android.content.Context;

import com.hamirt.wp.api.http.ApiRequest;
import com.hamirt.wp.custome.LoadingDialog;

//a GET through ApiRequest; with the loading dialog shown, its listener gets onSuccess/onFailure, else onResponse/onError
public class RequestTask {

    public RequestListener listener;
    ApiRequest request;
    LoadingDialog loadingDialog;
    boolean showLoading;

    public RequestTask(Context context, String url, boolean showLoading) {
        // No params are set, so the request sends no body.
        request = new ApiRequest(context, url, "GET");
        loadingDialog = new LoadingDialog(context);
        this.showLoading = showLoading;
    }

    public void execute() {
        request.listener = new ApiRequest.ApiRequestListener() {
            @Override
            public void onResult(Object obj, String response, int statusCode) {
                if (showLoading) {
                    listener.onSuccess(response, statusCode, loadingDialog);
                } else {
                    listener.onResponse(response, statusCode);
                }
            }

            @Override
            public void onError(Object obj, Exception ex, int statusCode) {
                if (showLoading) {
                    listener.onFailure(ex, statusCode, loadingDialog);
                } else {
                    listener.onError(ex, statusCode);
                }
            }
        };
        if (showLoading) {
            loadingDialog.show();
        }
        // An AsyncTask runs once, so a second call of this method throws after showing the dialog
        // again.
        request.execute();
    }

    public interface RequestListener {
        void onResponse(String obj, int StatusCode);

        void onError(Exception e, int StatusCode);

        void onSuccess(String response, int StatusCode, LoadingDialog dialog);

        void onFailure(Exception e, int StatusCode, LoadingDialog dialog);
    }
}
