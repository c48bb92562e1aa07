package app.base.web.x5.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.EncodeUtils;
import com.taldabex.sample.x5webview.view.X5WebView;
import com.tencent.smtt.sdk.WebView;

import common.tools.web.base.client.X5WebViewClient;

/** The web container's view client: runs the "yy://" bridge and hands app schemes (tel:, weixin: ...) to the system. */
public class BaseWebViewClient extends X5WebViewClient {
    protected final X5WebView webView;
    protected final Context context;

    public BaseWebViewClient(X5WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matching uses the URL-decoded form, while the parent client still receives the raw url.
        String decoded = EncodeUtils.urlDecode(url);
        if (decoded.startsWith("yy://return/")) {
            if (webView != null) webView.handleReturnData(decoded);
            return true;
        } else if (decoded.startsWith("yy://")) {
            if (webView != null) webView.flushMessageQueue();
            // Returning true keeps the web view from loading the bridge URL as a page.
            return true;
        }
        return handleAppScheme(decoded) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) webView.onBridgePageFinished();
    }

    /** A URL that is not http(s), file, about, data or javascript goes to the app that owns its scheme. */
    public boolean handleAppScheme(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) return false;
        // Lower-casing lets "HTTPS" or "Tel" match the cases.
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return false;
            default:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
                // True even when no app takes the intent, so the web view never tries to load the
                // scheme itself.
                return true;
        }
    }
}
