/*
 * Shows the per-room call settings page in a WebView and connects it to locally stored call
 * configuration. The launcher puts tenant, person, token, project and page-environment values in
 * the intent; onCreate reads them, while the room ID comes from PhoneCallConfigStore. When a page
 * whose URL contains "setting" finishes loading, the activity hides the spinner and calls the
 * page's getRoomRequestData and initPhoneCallConfig functions. The page calls back through the
 * PhoneCall bridge to save do-not-disturb, video and phone-number settings under the current room,
 * to switch rooms, and to report its current page. Both back handlers use that reported page to
 * decide between leaving and stepping back.
 */
package com.taldabex.faceaccess.talk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldabex.faceaccess.talk.R;
import com.taldabex.faceaccess.talk.common.PhoneCallConfig;

import app.common.time.PhoneCallConfigStore;

import org.json.JSONObject;

public class PhoneCallActivity extends AppCompatActivity {

    /**
     * urlType picks the page environment: 1 and 2 select the two alternate settings addresses, and
     * any other value selects the default one.
     */
    public static void startPhoneCall(Activity activity, String tenantId, String personId,
                                      String token, String projectId, int urlType) {
        Intent intent = new Intent(activity, PhoneCallActivity.class);
        intent.putExtra(TENANT_ID_KEY, tenantId);
        intent.putExtra(PERSON_ID_KEY, personId);
        intent.putExtra(TOKEN_KEY, token);
        intent.putExtra(URL_TYPE_KEY, urlType);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        activity.startActivity(intent);
    }

    private WebView webView;

    private ImageView loadingImage;

    private int mode = 0;

    private Animation loadingAnimation = null;
    /**
     * Key for every config read and write; it is replaced when the page calls setRoomNum, and
     * pushPhoneCallConfig does nothing while it is empty.
     */
    private String roomId = "";

    private String tenantId = "";

    private String token = "";

    private String projectId = "";
    private String personId = "";

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays empty until the page calls onPageChange; an empty value never contains "setting", so
     * back presses before then step the WebView back whenever it has history.
     */
    private String currentPageUrl = "";

    private static final String TENANT_ID_KEY = "TENANT_ID";
    private static final String TOKEN_KEY = "TOKEN";

    private static final String PERSON_ID_KEY = "PERSON_ID";

    private static final String URL_TYPE_KEY = "URL_TYPE";

    private static final String PROJECT_ID_KEY = "PROJECT_ID";


    /**
     * Overwritten in initFromIntent, where a missing extra yields 0 and so the default
     * environment.
     */
    private int urlType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call);
        webView = findViewById(R.id.webPhoneCall);
        loadingImage = findViewById(R.id.ivLoading);
        // The views must be found first; initFromIntent runs before setupWebView because that
        // method starts the page load, and the finish callback sends the values initFromIntent
        // reads.
        startLoadingAnimation();
        initFromIntent();
        setupWebView();
        setupStatusBar();
    }


    private void initFromIntent() {
        roomId = PhoneCallConfigStore.getCurrentRoomId(this);
        Intent intent = getIntent();
        tenantId = intent.getStringExtra(TENANT_ID_KEY);
        token = intent.getStringExtra(TOKEN_KEY);
        personId = intent.getStringExtra(PERSON_ID_KEY);
        urlType = intent.getIntExtra(URL_TYPE_KEY, 0);
        projectId = intent.getStringExtra(PROJECT_ID_KEY);
    }

    private String getSettingUrl() {
        switch (this.urlType) {
            case 1:
                return "https://mc.uat.phonecall.example/conversation/setting";
            case 2:
                return "https://mc.dev.phonecall.example/conversation/setting";
            default:
                return "https://mc.phonecall.example/conversation/setting";
        }
    }

    private void startLoadingAnimation() {
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        loadingImage.startAnimation(loadingAnimation);
    }


    private void pushPhoneCallConfig() {
        // The stored config is read before the empty-room check, but nothing reaches the page when
        // roomId is empty.
        String callConfig = PhoneCallConfigStore.getRawConfig(this, roomId);
        PhoneCallConfig config = PhoneCallConfigStore.parseConfig(callConfig);
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // A room with no saved config gets defaults (do-not-disturb on from 22:00 to 07:00, and
        // video-with-data on), which are saved so later reads find them.
        if (config == null) {
            config = new PhoneCallConfig();
            config.setRoomId(roomId);
            config.setOpenDND(true);
            config.setOpenVideoWithData(true);
            config.setStartTime("22:00");
            config.setEndTime("07:00");
            PhoneCallConfigStore.saveRaw(this, config.toString(), roomId);
        }
        // The config's toString text is passed as a quoted JavaScript string, so the page receives
        // a string, not an object; the returned value is ignored.
        webView.evaluateJavascript("javascript:initPhoneCallConfig(" + jsString(config.toString()) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });

    }


    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under a transparent status bar; skipped below API 21.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 设置布局覆盖状态栏
            // 设置状态栏透明背景
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any URL containing "setting" matches, and every finished load of such a page,
                // including reloads, pushes the room data and then the config again.
                if (url.contains("setting")) {
                    getLoadingImage(PhoneCallActivity.this).setVisibility(View.GONE);
                    pushRoomRequestData(PhoneCallActivity.this);
                    applyPhoneCallConfig(PhoneCallActivity.this);
                }
            }
        });


        String settingUrl = getSettingUrl();


        // The bridge is added before loadUrl, so it is visible to JavaScript on the first page.
        webView.addJavascriptInterface(new PhoneCallJsBridge(), "PhoneCall");

        webView.loadUrl(settingUrl);
    }

    public static ImageView getLoadingImage(PhoneCallActivity activity) {
        return activity.loadingImage;
    }


    public static void pushRoomRequestData(PhoneCallActivity activity) {
        activity.evaluateRoomRequestData();
    }

    public static void applyPhoneCallConfig(PhoneCallActivity activity) {
        activity.pushPhoneCallConfig();
    }

    private void evaluateRoomRequestData() {
        // Arguments are passed in the order tenantId, roomId, personId, token, projectId, which
        // must match the page function's parameters.
        webView.evaluateJavascript("javascript:getRoomRequestData(" + jsString(tenantId) + ","
                        + jsString(roomId)
                        + "," + jsString(personId) + "," + jsString(token) + "," + jsString(projectId) + ")",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
    }


    /**
     * String.valueOf turns null into the text null, so a missing extra reaches the page as the
     * string "null" rather than JavaScript null; quote escapes quotes, backslashes and control
     * characters so each value stays one string literal.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen from the settings page or when the WebView has no history. Elsewhere
        // it steps the WebView back; currentPageUrl is set only by the page's onPageChange.
        if (currentPageUrl.contains("setting") || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    /**
     * The WebView calls these methods on a background thread rather than the main thread, which is
     * why code that touches the WebView is posted to mainHandler.
     */
    public class PhoneCallJsBridge {

        @JavascriptInterface
        public void onPageChange(String data) {
            setCurrentPageUrl(PhoneCallActivity.this, data);
        }


        @JavascriptInterface
        public void openDNDMode(boolean open) {
            // Each setter stores under the roomId current at call time, so after setRoomNum,
            // writes go to the new room.
            PhoneCallConfigStore.setDnd(PhoneCallActivity.this, open, getRoomId(PhoneCallActivity.this));
        }


        @JavascriptInterface
        public void onBack() {
            // Leaves from the settings page, or when the WebView has no history; canGoBack and
            // goBack are posted to the main handler, since WebView calls must happen on the UI thread.
            if (currentPageUrl.contains("setting")) {
                PhoneCallActivity.this.finish();
            } else {
                getMainHandler(PhoneCallActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted task may run after onDestroy has destroyed the view and
                        // cleared the field.
                        if (webView == null) {
                            return;
                        }
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void setDNDStartTime(String time) {
            PhoneCallConfigStore.setStartTime(PhoneCallActivity.this, time, getRoomId(PhoneCallActivity.this));
        }

        @JavascriptInterface
        public void setDNDEndTime(String time) {
            PhoneCallConfigStore.setEndTime(PhoneCallActivity.this, time, getRoomId(PhoneCallActivity.this));
        }


        @JavascriptInterface
        public void setRoomNum(String roomNum) {
            // The new room is kept in the field and stored as the current room, so the next launch
            // starts with it; the config push is posted to the main thread because it calls
            // evaluateJavascript.
            setRoomId(PhoneCallActivity.this, roomNum);
            Log.e("房号", roomNum);
            PhoneCallConfigStore.setCurrentRoomId(PhoneCallActivity.this, getRoomId(PhoneCallActivity.this));
            getMainHandler(PhoneCallActivity.this).post(new Runnable() {
                @Override
                public void run() {
                    applyPhoneCallConfig(PhoneCallActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void openVideoWithData(boolean open) {
            PhoneCallConfigStore.setOpenVideoWithData(PhoneCallActivity.this, open, getRoomId(PhoneCallActivity.this));
        }

        @JavascriptInterface
        public void confirmChangeNum(String num) {
            PhoneCallConfigStore.setPhoneNum(PhoneCallActivity.this, num, getRoomId(PhoneCallActivity.this));
        }


    }

    /**
     * Static accessors give the anonymous WebViewClient, the bridge and posted tasks access to the
     * activity's state; each setter returns the value it stored.
     */
    public static String getRoomId(PhoneCallActivity activity) {
        return activity.roomId;

    }

    public static String setRoomId(PhoneCallActivity activity, String roomId) {
        activity.roomId = roomId;
        return roomId;
    }


    public static String getCurrentPageUrl(PhoneCallActivity activity) {
        return activity.currentPageUrl;
    }


    public static String setCurrentPageUrl(PhoneCallActivity activity, String url) {
        activity.currentPageUrl = url;
        return url;
    }

    public static Handler getMainHandler(PhoneCallActivity activity) {
        return activity.mainHandler;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loads a blank page and clears history before detaching the view from its parent and
            // destroying it; nulling the field turns any pending back task into a no-op.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null once onDestroy has run.
     */
    public static WebView getWebView(PhoneCallActivity activity) {
        return activity.webView;
    }

}
