/*
 * Tencent X5 WebView subclass that installs its own chrome client and view client at construction
 * and exposes both, so callers configure these instances instead of installing their own.
 */
package com.taldabex.sample.x5webview.wv;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import common.tools.web.base.client.X5WebChromeClient;
import common.tools.web.base.client.X5WebViewClient;

/** Tencent X5 web view with its own chrome and view clients installed. */
public class WvWebView extends WebView {
    /**
     * Field initialisers run right after super, so both clients exist before the constructor body
     * installs them.
     */
    private final X5WebChromeClient chromeClient = new X5WebChromeClient();
    private final X5WebViewClient viewClient = new X5WebViewClient();

    public WvWebView(Context context) {
        this(context, null);
    }

    public WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);
    }

    public X5WebChromeClient getWvWebChromeClient() {
        return chromeClient;
    }

    public X5WebViewClient getWvWebViewClient() {
        return viewClient;
    }
}
