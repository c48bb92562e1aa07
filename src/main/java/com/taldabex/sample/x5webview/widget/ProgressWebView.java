/*
 * Inflates a layout holding an X5WebView and a WebProgress bar, and links them through the web
 * view's chrome-client callback. Progress updates move the bar, a finished page hides it, and each
 * received page title is stored for getTitle. All three constructors run initView, so both child
 * views are always set up.
 */
package com.taldabex.sample.x5webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.commonlib.R;
import com.taldabex.sample.x5webview.view.X5WebView;

import app.web.callback.WebViewCallback;

public class ProgressWebView extends FrameLayout {
    private String title;

    private X5WebView webView;

    public ProgressWebView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ProgressWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The view is inflated into this layout, and the web view and progress bar are looked up
        // from it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_web_view, this, true);
        webView = view.findViewById(R.id.web_view);
        // Declared final so the anonymous callback below can use it. The bar is shown in blue
        // before any page loads.
        final WebProgress progress = view.findViewById(R.id.progress);
        progress.show();
        progress.setColor(Color.BLUE);
        // The callback is the only link between page loading and this view's state.
        webView.getX5WebChromeClient().setCallback(new WebViewCallback() {
            @Override
            public void onProgressStarted(int newProgress) {

            }

            @Override
            public void onReceivedTitle(String title) {
                // Overwritten by each new title the page reports.
                ProgressWebView.this.title = title;
            }

            @Override
            public void onPageFinished() {
                // GONE also frees the bar's layout space.
                progress.setVisibility(GONE);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // The raw progress value is passed straight to the bar.
                progress.setWebProgress(newProgress);
            }
        });
    }


    /**
     * Returns null until the first onReceivedTitle call, and after that the most recent title.
     */
    public String getTitle() {
        return title;
    }

    public X5WebView getWebView() {
        return webView;
    }
}
