// Stand-in for the AdvancedWebView library, which no registry serves: a plain WebView that hands its page
// events to the listener under the names the app uses.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public interface d_2 {
        void f(String url, Bitmap favicon); //page started

        void m(String url); //page finished

        void l(String url); //external page request; this stand-in makes none

        void g(String url, String userAgent, String contentDisposition, long contentLength, String mimetype, String filename); //download

        void k(int code, String description, String failingUrl); //page error
    }

    public AdvancedWebView(Context context) {
        super(context);
    }

    public void j(Activity activity, final d_2 listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.f(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.m(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.k(errorCode, description, failingUrl);
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.g(url, userAgent, contentDisposition, contentLength, mimetype, URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
        });
    }
}
