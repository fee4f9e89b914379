/*
 * Runs one HTTP request off the main thread and reports back on the main thread to the listener,
 * which must be set before execute. Setters come first. Then onPreExecute may show a wait dialog,
 * doInBackground sends the optional UTF-8 body and reads the whole reply, and onPostExecute closes
 * the dialog and calls exactly one of onResult or onError.
 */
package com.hamirt.wp.api.http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiRequest extends AsyncTask<Void, Void, Void> {

    public ApiRequestListener listener;
    Context context;
    String url, method, params, response;
    int code;
    Exception error;
    boolean showProgress;
    WaitDialog waitDialog;

    public ApiRequest(Context context, String url, String method) {
        this.context = context;
        this.url = url;
        this.method = method;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            waitDialog = new WaitDialog(context);
            waitDialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // A null params sends no body at all.
            if (params != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(params.getBytes("UTF-8"));
            }
            // Codes of 400 and up are not failures here: their body comes from the error stream
            // and still goes to onResult with that code.
            code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // A null stream, which getErrorStream gives when there is no error body, skips the
            // loop, so a bodiless 404 reaches onResult as an empty string with 404.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            response = out.toString("UTF-8");
        } catch (Exception e) {
            // Any thrown failure, an unreachable host included, is kept for onPostExecute instead
            // of a response.
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        //1000: the site could not be reached
        if (error != null) {
            listener.onError(this, error, 1000);
        } else {
            listener.onResult(this, response, code);
        }
    }

    public interface ApiRequestListener {
        void onResult(Object obj, String response, int statusCode);

        void onError(Object obj, Exception ex, int statusCode);
    }
}
