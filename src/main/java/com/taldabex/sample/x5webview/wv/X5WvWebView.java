/*
 * Configures an X5 (Tencent) web view for scanning-sample pages once, at construction time. Zoom
 * gestures are enabled while the on-screen zoom buttons stay hidden, caching and DOM storage are
 * on, JavaScript runs, and text scale is pinned at 100%. The remaining methods forward to the base
 * web view, its settings or its clients.
 */
package com.taldabex.sample.x5webview.wv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;

import common.tools.web.base.client.X5WebChromeClient;
import common.tools.web.base.client.X5WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class X5WvWebView extends WvWebView {

    public X5WvWebView(Context context) {
        // Delegates so both constructors run the same settings setup.
        this(context, null);
    }

    public X5WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
        // Runs after initWebSettings, so the settings are already applied when the view becomes
        // clickable.
        getView().setClickable(true);
    }

    private void initWebSettings() {
        WebSettings settings = getSettings();

        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls, but their on-screen buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        // 设置应用缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Long.MAX_VALUE removes any practical size cap on the application cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 支持js
        settings.setJavaScriptEnabled(true);

        // 允许DOM存储
        settings.setDomStorageEnabled(true);

        //设置默认编码
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //允许混合内容
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }

        //固定字号缩放比例
        settings.setTextZoom(100);
        // Together with the fixed text zoom, this keeps both page scale and font size at 100%
        // regardless of system font settings.
        setInitialScale(100);

        // Images load automatically only on KitKat and later; on older releases they are not
        // loaded automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        // Passing false leaves the layer type untouched, because setOpenLayerType acts only when
        // given true.
        setOpenLayerType(false);

        // 不保存密码
        setSavePassword(false);
    }

    /**
     * 重新加载页面
     */
    public void reloadPage() {
        reload();
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return getWvWebChromeClient();
    }

    public X5WebViewClient getX5WebViewClient() {
        return getWvWebViewClient();
    }

    /**
     * When given true, uses a hardware layer on KitKat and above and a software layer below that;
     * false makes no change.
     */
    public void setOpenLayerType(boolean openLayerType) {
        if (openLayerType) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    public void setSavePassword(boolean save) {
        if (save) {
            getSettings().setSavePassword(true);
        } else {
            getSettings().setSavePassword(false);
        }
    }
}
