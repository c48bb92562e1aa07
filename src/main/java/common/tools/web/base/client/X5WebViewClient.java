/*
 * Forwards page start and finish of the X5 web view to an optional WebViewCallback, after the base
 * handling. The URL and favicon are not passed on.
 */
package common.tools.web.base.client;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.web.callback.WebViewCallback;

/** View client that passes page start and finish on to a WebViewCallback. */
public class X5WebViewClient extends WebViewClient {
    private WebViewCallback callback;

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A page start is reported through the progress callback with 0.
        if (callback != null) callback.onProgressStarted(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) callback.onPageFinished();
    }
}
