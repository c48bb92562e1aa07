/*
 * Forwards the X5 web view's progress and title to an optional WebViewCallback, after the base
 * client has handled each event. With no callback set, only the base handling runs.
 */
package common.tools.web.base.client;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.web.callback.WebViewCallback;

/** Chrome client that passes progress and title on to a WebViewCallback. */
public class X5WebChromeClient extends WebChromeClient {
    /**
     * Null until setCallback is called, so each event checks it first.
     */
    private WebViewCallback callback;

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callback != null) callback.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callback != null) callback.onReceivedTitle(title);
    }
}
