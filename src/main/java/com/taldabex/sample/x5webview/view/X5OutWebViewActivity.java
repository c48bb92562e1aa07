/*
 * Hosts a web page in an X5WebView under a title bar and connects it to the JS bridge. onCreate
 * binds the views and reads the extras, then ties chrome callbacks to the WebProgress bar. It lets
 * a subclass adjust clients and set customHandler, registers the bridge, subscribes to the picture
 * and camera LiveBus channels, and loads the url last. Picked pictures go straight to
 * dispatchPictures. A camera call waits in cameraEvent until onCameraResult consumes it, and both
 * paths end in JsApiRegistry.dispatchImageResult.
 */
package com.taldabex.sample.x5webview.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.commonlib.R;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.taldabex.sample.x5webview.bridge.bean.CameraEvent;
import com.taldabex.sample.x5webview.bridge.bean.PictureEvent;
import com.taldabex.sample.x5webview.widget.WebProgress;

import java.util.ArrayList;
import java.util.List;

import app.base.common.util.ImageUtils;
import app.base.web.x5.callback.JsCallback;
import app.base.web.x5.client.BaseWebViewClient;
import app.web.callback.WebViewCallback;
import x5.jsbridge.JsApiHandler;
import x5.jsbridge.JsApiRegistry;

/**
 * The web page container: title bar (back, close, title, right menu), progress bar and an X5WebView
 * with the JS bridge handlers of JsApiRegistry. Extras: "url", "showBar" (default true).
 * Subclasses hook in through initProgressBar, setupWebClients (sets customHandler) and loadUrl.
 */
public class X5OutWebViewActivity extends AppCompatActivity {
    protected X5WebView webView;
    protected WebProgress webProgress;
    protected QDRoundTextView backButton;
    protected QDRoundTextView closeButton;
    protected QDRoundTextView titleText;
    protected TextView rightText;
    protected ImageView rightImage;
    protected RelativeLayout navigationBar;
    protected String url;
    /**
     * Null unless a subclass's setupWebClients sets it; registerJsToApp and dispatchImageResult
     * get whatever value it holds at that time.
     */
    protected JsApiHandler customHandler;
    private ProgressBar loading;
    /**
     * The latest camera_event, kept until onCameraResult takes it; a newer event overwrites one
     * that was never answered.
     */
    private CameraEvent cameraEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5_activity_out_web_view);
        webView = findViewById(R.id.x5_web_view);
        webProgress = findViewById(R.id.x5_web_progress);
        backButton = findViewById(R.id.x5_tv_back);
        closeButton = findViewById(R.id.x5_tv_close);
        titleText = findViewById(R.id.x5_tv_title);
        rightText = findViewById(R.id.x5_tv_right);
        rightImage = findViewById(R.id.x5_iv_right);
        navigationBar = findViewById(R.id.x5_rl_navigation_bar);
        loading = findViewById(R.id.x5_loading);
        View statusBar = findViewById(R.id.x5_status_bar);
        url = getIntent().getStringExtra("url");
        // A missing extra becomes an empty string, so loadUrl never gets null.
        if (url == null) url = "";
        boolean showBar = getIntent().getBooleanExtra("showBar", true);
        navigationBar.setVisibility(showBar ? View.VISIBLE : View.GONE);

        // Back goes through onBackPressed and so steps back in page history first; close finishes
        // the activity at once.
        backButton.setOnClickListener(v -> onBackPressed());
        closeButton.setOnClickListener(v -> finish());
        // Override point; by default it only resets the bar to 0 and shows it.
        initProgressBar();
        webView.getX5WebChromeClient().setCallback(new WebViewCallback() {
            @Override
            public void onProgressStarted(int newProgress) {
                // Each new load resets the bar to 0 and makes it visible again after an earlier
                // hide.
                webProgress.setup();
            }

            @Override
            public void onReceivedTitle(String title) {
                // Null titles and titles beginning with http are skipped, so the bar keeps its
                // previous text.
                if (title != null && !title.startsWith("http")) titleText.setText(title);
            }

            @Override
            public void onPageFinished() {
                webProgress.hide();
            }

            @Override
            public void onProgressChanged(int newProgress) {
                webProgress.setWebProgress(newProgress);
            }
        });
        // Installed before setupWebClients so that a subclass override can replace this client.
        webView.setWebViewClient(new BaseWebViewClient(webView, this));
        setupWebClients();
        // Runs after setupWebClients so the customHandler the subclass set is the one passed in.
        JsApiRegistry.registerJsToApp(this, webView, findViewById(R.id.x5_view_top), navigationBar, titleText,
                rightText, rightImage, statusBar, titleText, (LinearLayout) findViewById(R.id.x5_ll_web_project), customHandler);
        // Picked pictures are answered directly in the type the event carries, with no default
        // applied.
        LiveBus.getInstance().getChannel("picture_event", PictureEvent.class).observe(this, event ->
                dispatchPictures(event.getResult(), event.getType(), event.getFunction()));
        // A camera event only records the pending call; its answer comes later through
        // onCameraResult.
        LiveBus.getInstance().getChannel("camera_event", CameraEvent.class).observe(this, event -> cameraEvent = event);
        // Loading comes last, so the bridge and both observers are in place before the page runs.
        loadUrl();
    }

    protected void initProgressBar() {
        webProgress.setup();
    }

    protected void setupWebClients() {
    }

    protected void loadUrl() {
        webView.loadUrl(url);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /** The photo of a jsShowCamera call: answered like a picked picture, in the type its data asked for. */
    public void onCameraResult(List<LocalMedia> result) {
        CameraEvent event = cameraEvent;
        // Cleared before the null check, so each pending call is answered at most once and a
        // second result finds null and returns.
        cameraEvent = null;
        if (event == null) return;
        String type = null;
        try {
            type = JSON.parseObject(event.getData()).getString("type");
        } catch (Exception ignored) {
        }
        // Missing or unparsable data, or an absent or empty type, falls back to base64: data "{}"
        // gives type base64.
        dispatchPictures(result, type == null || type.isEmpty() ? "base64" : type, event.getFunction());
    }

    private void dispatchPictures(List<LocalMedia> result, String type, JsCallback callback) {
        // Nothing is answered when there is no result list or no callback.
        if (result == null || callback == null) return;
        List<String> paths = new ArrayList<>();
        List<String> base64 = new ArrayList<>();
        for (LocalMedia media : result) {
            paths.add(media.getPath());
            // Only type "url" skips encoding: the base64 list then stays empty while paths holds
            // every picture, and any other type decodes and encodes each file.
            if (!"url".equals(type)) {
                base64.add(ImageUtils.toBase64(android.graphics.BitmapFactory.decodeFile(media.getPath())));
            }
        }
        JsApiRegistry.dispatchImageResult(this, paths, base64, type, callback, customHandler);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the activity handles back itself only when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
