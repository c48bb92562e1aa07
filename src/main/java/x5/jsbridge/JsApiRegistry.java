/*
 * Wires the native side of a JavaScript bridge for an X5WebView page shown in an
 * X5OutWebViewActivity, under the string handler names declared as constants. The public
 * registerJsToApp registers every handler at once and binds the right tab clicks; each handler
 * captures the activity, views and optional JsApiHandler passed at that moment. A handler receives
 * the page's data string (a JSON object, a bare value or nothing) and then changes the title bar
 * views, calls a platform service, or hands the raw string to JsApiHandler. Replies go back
 * through the JsCallback as JSON text. Photo and camera results are not answered here but posted
 * with the callback on the LiveBus channels "picture_event" and "camera_event", and snapshots run
 * through handleSnapshot, takeSnapshotAndDispatch and dispatchImageResult.
 */
package x5.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.sample.x5webview.bridge.bean.AppInfo;
import com.taldabex.sample.x5webview.bridge.bean.CameraEvent;
import com.taldabex.sample.x5webview.bridge.bean.ImageCallbackBean;
import com.taldabex.sample.x5webview.bridge.bean.LocationInfo;
import com.taldabex.sample.x5webview.bridge.bean.PhoneInfo;
import com.taldabex.sample.x5webview.bridge.bean.PictureEvent;
import com.taldabex.sample.x5webview.view.X5OutWebViewActivity;
import com.taldabex.sample.x5webview.view.X5WebView;

import com.blankj.utilcode.util.AppUtils;
import app.common2.StringUtils;
import com.blankj.utilcode.util.PhoneUtils;
import app.image.ImageLoader;
import app.base.common.media.PictureHelper;
import base.picture.ResultCallback;
import app.picture.PictureSelectHelper;
import app.base.common.permission.PermissionUtils;
import app.base.common.util.ImageUtils;
import app.common2.DeviceUtils;
import app.base.common.util.FileSaver;
import app.base.web.x5.AppInitializer;
import app.base.web.x5.callback.JsMessageListener;
import app.base.web.x5.callback.JsCallback;
import app.base.web.x5.jsbridge.phone.PhoneHelper;
import app.web.util.WebCacheDirs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and keeps no fields of its own, so all state lives in the views and
 * callbacks captured by each registered listener.
 */
public class JsApiRegistry {
    /**
     * Each constant is the name the page uses to call a handler; registering the same name twice
     * on one web view goes through registerHandler again with the newer listener.
     */
    public static final String OPEN_WX_MINI = "jsOpenWXMini";//启动微信小程序
    public static final String WX_PAY = "jsWXPay";//微信支付
    public static final String SCAN = "jsScan";//扫码
    public static final String STATISTICS = "jsStatistics";//埋点
    public static final String PHONE_INFO = "jsPhoneInfo";//手机信息
    public static final String APP_INFO = "jsAppInfo";//获取APp信息
    public static final String CURRENT_LOCATION = "jsGetCurrentLocation";//定位
    public static final String NET_STATUS = "jsGetNetConnectionStatus";//网络状态
    public static final String TELL_CALL = "jsTellCall";//拨打弹框电话
    public static final String TELL_CALL_NO_DIALOG = "jsTellCallNoDialog";//拨打未弹框电话
    public static final String SEND_SMS = "jsSendSMS";//发送短信
    public static final String SEND_EMAIL = "jsSendEmil";//发送邮件
    public static final String SHOW_CAMERA = "jsShowCamera";//拍照
    public static final String SHOW_PHOTO = "jsShowPhoto";//图库
    public static final String TITLE = "jsTitle";//标题设置
    public static final String NAVIGATION_BAR_COLOR = "jsNavigationBarColor";//导航标题栏颜色
    public static final String SHOW_MENU = "jsShowMenu";//右上角显示
    public static final String SHOW_NAVIGATION_BAR = "jsShowNavigationBar";//导航栏显示
    public static final String GO_BACK = "jsGoBack";//返回
    public static final String GO_CLOSE = "jsGoClose";//关闭WEB页面
    public static final String CALL_WEB_PAGE = "jsCallWebPage";//打开网页
    public static final String CALL_NEW_PAGE = "jsCallNewPage";//打开新页面
    public static final String NET_REQUEST = "jsNetRequest";//网络请求
    public static final String NET_DOWNLOAD = "jsNetDownload";//文件下载
    public static final String NET_UPLOAD = "jsNetUpload";//文件上传
    public static final String SHARE = "jsShare";//分享
    public static final String SNAPSHOT = "jsSnapshot";//网页快照
    public static final String IS_INSTALL_APP = "jsIsInstallApp";//app是否安装
    public static final String SAVE_IMAGE = "jsSaveImage";//保存图片
    /**
     * Not registered as a handler: it is the name native code calls on the page through callJs
     * when the right tab is tapped.
     */
    public static final String RIGHT_TAB_CLICK = "appRightTabClick";//右上角点击


    /**
     * Expects a JSON object with "type", "text" and "image"; an empty type is treated like "text",
     * and a type other than "text" or "image" leaves both views as they were.
     */
    private static void registerShowMenu(X5OutWebViewActivity activity, X5WebView webView, TextView tvRight, ImageView ivRight) {
        webView.registerHandler(SHOW_MENU, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject jsonObject = JSON.parseObject(data);
                String type = jsonObject.getString("type");
                String text = jsonObject.getString("text");
                String image = jsonObject.getString("image");
                // Both right-side views must exist for any change; the listener rebinding below
                // still runs when they are missing.
                if (tvRight != null && ivRight != null) {
                    if (StringUtils.isEmpty(type)) {
                        // Clears any compound drawable so only the label shows, then shows the
                        // text view and removes the image view from layout.
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tvRight.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.GONE);
                        // An empty "text" keeps whatever label the view already had, so
                        // {"type":"text"} just reveals the old label.
                        if (!StringUtils.isEmpty(text)) {
                            tvRight.setText(text);
                        }
                    } else {
                        if (type.equals("text")) {
                            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvRight.setVisibility(View.VISIBLE);
                            ivRight.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(text)) {
                                tvRight.setText(text);
                            }
                        } else if (type.equals("image")) {
                            // INVISIBLE keeps the text view's space in the layout while the image
                            // view takes over.
                            tvRight.setVisibility(View.INVISIBLE);
                            ivRight.setVisibility(View.VISIBLE);
                            // Loads the "image" URL into the image view; an empty URL is passed on
                            // as is to ImageLoader.
                            ImageLoader.loadUrlSimple(activity, image, ivRight);
                        }
                    }
                }
                // attachRightTabListeners only binds views that are visible now, so it must run
                // after the visibility changes above for a newly shown view to report taps.
                bindRightTabListeners(activity, webView, tvRight, ivRight);
            }
        });
    }

    /**
     * The data is a bare string: "1" shows the navigation bar and status bar view, "0" hides both,
     * and anything else, or any missing view, leaves them unchanged.
     */
    private static void registerNavigationBarToggle(Activity activity, X5WebView webView, View viewTop, RelativeLayout rlNavigationBarParent, View statusBar) {
        webView.registerHandler(SHOW_NAVIGATION_BAR, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (!StringUtils.isEmpty(data) && rlNavigationBarParent != null && statusBar != null) {
                    if (data.equals("1")) {
                        rlNavigationBarParent.setVisibility(View.VISIBLE);
                        statusBar.setVisibility(View.VISIBLE);
                    } else if (data.equals("0")) {
                        rlNavigationBarParent.setVisibility(View.GONE);
                        statusBar.setVisibility(View.GONE);
                        // After hiding, ImmersionBar is set up with viewTop as its title bar and
                        // light status bar text; the "1" branch does not undo this setup.
                        ImmersionBar.with(activity)
                                .titleBar(viewTop)
                                .statusBarDarkFont(false).init();
                    }
                }
            }
        });
    }

    /**
     * Expects {"maxNum":n,"type":...}; getIntValue gives 0 for a missing maxNum, and the gallery
     * helper receives that value unchanged.
     */
    private static void registerShowPhoto(Activity activity, X5WebView webView) {
        webView.registerHandler(SHOW_PHOTO, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject jsonObject = JSON.parseObject(data);
                int maxNum = jsonObject.getIntValue("maxNum");
                String type = jsonObject.getString("type");
                // Copied into a separate local because the inner callback can only capture an
                // effectively final variable, and type is re-read from JSON.
                String mType;
                if (StringUtils.isEmpty(type)) {
                    // An empty or missing type defaults to "base64", the same default the snapshot
                    // handler uses.
                    mType = "base64";
                } else {
                    mType = type;
                }
                // The selection result is not returned here; it travels to the "picture_event"
                // subscriber together with the page callback and the chosen type.
                PictureSelectHelper.INSTANCE.openGallery2(activity, maxNum, null, new ResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        PictureEvent event = new PictureEvent();
                        event.setFunction(callback);
                        event.setType(mType);
                        event.setResult(list);
                        //稍作延迟后再发送图片事件
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LiveBus.getInstance().getChannel("picture_event", PictureEvent.class).postValue(event);
                            }
                        }, 20);

                    }
                });
            }
        });
    }

    /**
     * Takes the raw data string as the title; empty data keeps the current title and no reply is
     * sent.
     */
    private static void registerTitle(Activity activity, X5WebView webView, TextView tvTitle) {
        webView.registerHandler(TITLE, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (tvTitle != null) {
                    if (!StringUtils.isEmpty(data)) {
                        tvTitle.setText(data);
                    }
                }
            }
        });
    }

    /**
     * The snapshot is of llWebProject, the layout passed in, not of the web view alone.
     */
    private static void registerSnapshot(X5OutWebViewActivity activity, X5WebView webView, LinearLayout llWebProject, JsApiHandler handler) {
        webView.registerHandler(SNAPSHOT, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                // The bitmap is drawn before the payload is parsed, so the capture reflects the
                // views at the moment the call arrives.
                Bitmap webViewBitmap = com.blankj.utilcode.util.ImageUtils.view2Bitmap(llWebProject);
                // Empty data is allowed and means no options, so a plain call with no argument
                // still produces a base64 snapshot.
                JSONObject jsonObject = StringUtils.isEmpty(data) ? null : JSON.parseObject(data);
                String type = jsonObject == null ? null : jsonObject.getString("type");
                if (StringUtils.isEmpty(type)) {
                    type = "base64";
                }
                if (!StringUtils.isEmpty(type)) {
                    handleSnapshot(activity, webViewBitmap, type, callback, handler);
                }
            }
        });
    }

    /**
     * Forwards the raw data and the callback to JsApiHandler; with no handler the call is dropped
     * and the page gets no reply.
     */
    private static void registerStatistics(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(STATISTICS, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (handler != null) {
                    handler.statistics(activity, data, callback);
                }
            }
        });
    }

    /**
     * The data string is the phone number itself; PhoneHelper shows a confirmation dialog titled
     * "确认拨打" before dialing.
     */
    private static void registerTellCall(Activity activity, X5WebView webView) {
        webView.registerHandler(TELL_CALL, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                PhoneHelper.showCallDialog(activity, "确认拨打", data);
            }
        });
    }

    /**
     * Dials at once without a dialog, but only when a SIM card is present and CALL_PHONE is
     * granted.
     */
    private static void registerTellCallNoDialog(Activity activity, X5WebView webView) {
        webView.registerHandler(TELL_CALL_NO_DIALOG, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (PhoneHelper.hasSimCard(activity)) {
                    PermissionUtils.request(activity, new PermissionUtils.PermissionCallback() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onGranted() {
                            // The permission is granted at this point, which is why the lint
                            // warning is suppressed; data is passed to the dialer as the number.
                            PhoneUtils.call(data);
                        }

                        // A denial, even with do-not-ask-again, does nothing and sends no reply.
                        @Override
                        public void onDenied(boolean doNotAskAgain) {

                        }
                    }, Manifest.permission.CALL_PHONE);
                } else {
                    // Without a SIM card the user sees a toast and no permission request is made.
                    ToastUtils.showShort("请插入SIM卡");
                }
            }
        });
    }

    /**
     * The data is a color string for Color.parseColor, such as "#FF0000" or "#80FF0000" with
     * alpha.
     */
    private static void registerNavigationBarColor(Activity activity, X5WebView webView, RelativeLayout rlNavigationBarParent) {
        webView.registerHandler(NAVIGATION_BAR_COLOR, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (rlNavigationBarParent != null) {
                    if (!StringUtils.isEmpty(data)) {
                        try {
                            // An unparsable value throws IllegalArgumentException, which is caught
                            // so the bar keeps its current color.
                            rlNavigationBarParent.setBackgroundColor(Color.parseColor(data));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Documented payload is url, a "path" array of files, header and param; JsApiHandler.upload
     * receives the whole original data string and the callback.
     */
    private static void registerNetUpload(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(NET_UPLOAD, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                //开始解析目前规定为url---路径数组----参数
                JSONObject jsonObject = JSON.parseObject(data);
                String url = jsonObject.getString("url");
                JSONArray path = jsonObject.getJSONArray("path");
                JSONObject header = jsonObject.getJSONObject("header");
                JSONObject param = jsonObject.getJSONObject("param");
                if (handler != null) {
                    handler.upload(activity, data, callback);
                }
            }
        });
    }

    /**
     * Delegates payment entirely to JsApiHandler with the raw data; with no handler nothing
     * happens and no reply is sent.
     */
    private static void registerWxPay(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(WX_PAY, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (handler != null) {
                    handler.wxPay(activity, data, callback);
                }
            }
        });
    }

    /**
     * Routes image results by type: "url" sends only files, "base64" answers the page directly,
     * "both" sends files and base64 to the handler, and any other type does nothing.
     */
    public static void dispatchImageResult(X5OutWebViewActivity activity, List<String> path, List<String> base64, String type, JsCallback callback, JsApiHandler handler) {
        // The bean always carries the path list, so even the "base64" reply lists the saved file
        // paths next to the encoded images.
        ImageCallbackBean imageCallbackBean = new ImageCallbackBean();
        imageCallbackBean.setPathList(path);
        List<File> uploadFiles;
        // A switch on a String throws NullPointerException for null, so callers must pass a
        // non-null type; the snapshot path guarantees this by defaulting to "base64".
        switch (type) {
            case "url":
                uploadFiles = new ArrayList<>();
                // Files are built from paths only, so if saving failed and path is shorter than
                // base64, the handler sees fewer files than images.
                for (int i = 0; i < path.size(); i++) {
                    uploadFiles.add(new File(path.get(i)));
                }
                if (handler != null) {
                    handler.handleSnapshotFiles(activity, uploadFiles, imageCallbackBean, callback);
                }
                break;
            case "base64":
                //数据返回给H5
                imageCallbackBean.setBase64ImageList(base64);
                // The only branch that replies to the page here; in the "url" and "both" branches
                // the reply is left to handleSnapshotFiles.
                callback.onCallback(JSON.toJSONString(imageCallbackBean));
                break;
            case "both":
                //base64数据与文件一并交给处理者
                List<File> filesWithBase64 = new ArrayList<>();
                for (int i = 0; i < path.size(); i++) {
                    filesWithBase64.add(new File(path.get(i)));
                }
                imageCallbackBean.setBase64ImageList(base64);
                if (handler != null) {
                    handler.handleSnapshotFiles(activity, filesWithBase64, imageCallbackBean, callback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public entry for snapshot handling that lets code outside this class run the same
     * save-and-dispatch flow.
     */
    public static void handleSnapshot(X5OutWebViewActivity activity, Bitmap bitmap, String type, JsCallback callback, JsApiHandler handler) {
        takeSnapshotAndDispatch(activity, bitmap, type, callback, handler);
    }

    /**
     * Public entry so the right tab taps can be rebound from outside, for example after the title
     * bar changes.
     */
    public static void bindRightTabListeners(X5OutWebViewActivity activity, X5WebView webView, TextView tvRight, ImageView ivRight) {
        attachRightTabListeners(activity, webView, tvRight, ivRight);
    }

    /**
     * Public entry for the last known location; it may start the location settings screen as a
     * side effect.
     */
    public static Location getCurrentLocation(Activity activity) {
        return findBestLocation(activity);
    }

    /**
     * Binds only views visible at call time; setOnClickListener replaces any earlier listener, so
     * calling this repeatedly does not stack listeners.
     */
    private static void attachRightTabListeners(X5OutWebViewActivity activity, X5WebView webView, TextView tvRight, ImageView ivRight) {
        if (tvRight != null) {
            if (tvRight.getVisibility() == View.VISIBLE) {
                // Every tap sends the fixed text "点击右键" to the page under RIGHT_TAB_CLICK; the
                // text view and image view send the same message.
                tvRight.setOnClickListener(v -> webView.callJs(RIGHT_TAB_CLICK, "点击右键"));
            }
        }
        if (ivRight != null) {
            if (ivRight.getVisibility() == View.VISIBLE) {
                ivRight.setOnClickListener(v -> webView.callJs(RIGHT_TAB_CLICK, "点击右键"));
            }
        }
    }

    /**
     * Works on a list with one bitmap, so both result lists normally hold one entry each, in the
     * same order.
     */
    private static void takeSnapshotAndDispatch(X5OutWebViewActivity activity, Bitmap webViewBitmap, String type, JsCallback callback, JsApiHandler handler) {
        List<Bitmap> list = new ArrayList<>();
        list.add(webViewBitmap);
        List<String> base64 = new ArrayList<>();
        List<String> path = new ArrayList<>();
        for (Bitmap bitmap : list) {
            // The base64 entry is added before saving, so it is present even when writing the file
            // fails.
            base64.add(ImageUtils.toBase64(bitmap));
            try {
                // Saves into the web cache directory; on IOException the path is skipped, so one
                // bitmap can give base64 size 1 and path size 0.
                path.add(ImageUtils.saveBitmap(WebCacheDirs.getDir(activity), true, bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        dispatchImageResult(activity, path, base64, type, callback, handler);
    }

    @SuppressLint("MissingPermission")
    private static Location findBestLocation(Activity activity) {
        LocationManager locationManager;
        locationManager = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // GPS comes first, then the network provider; for example with only network enabled, the
        // network provider's last fix is returned.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 优先使用 GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如是 Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            // 当没有可用的位置提供器时，前往设置界面开启位置设置
            Intent intent = new Intent();
            // With no enabled provider the user is sent to the system location settings, and no
            // result waits for their choice.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
            locationProvider = "";
        }
        return locationManager.getLastKnownLocation(locationProvider);
    }

    /**
     * Answers with package name, app name and version name from AppUtils, plus a fixed sdk version
     * string, ignoring the data.
     */
    private static void registerAppInfo(Activity activity, X5WebView webView) {
        webView.registerHandler(APP_INFO, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(AppUtils.getAppPackageName());
                appInfo.setAppName(AppUtils.getAppName());
                appInfo.setVersionName(AppUtils.getAppVersionName());
                appInfo.setSdkVersion("1.0.1");
                callback.onCallback(JSON.toJSONString(appInfo));
            }
        });
    }

    /**
     * Payload holds url, "saveName", header and param; JsApiHandler.download receives the raw data
     * string, and nothing happens without a handler.
     */
    private static void registerNetDownload(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(NET_DOWNLOAD, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                // parseObject runs before the handler check, so a malformed payload throws before
                // any delegation.
                JSONObject jsonObject = JSON.parseObject(data);
                String url = jsonObject.getString("url");
                String filename = jsonObject.getString("saveName");
                JSONObject header = jsonObject.getJSONObject("header");
                JSONObject param = jsonObject.getJSONObject("param");
                if (handler != null) {
                    handler.download(activity, data, callback);
                }
            }
        });
    }

    /**
     * Uses the web view history first: only when there is nothing to go back to is the activity
     * closed.
     */
    private static void registerGoBack(Activity activity, X5WebView webView, TextView tvRight, ImageView ivRight, TextView title) {
        webView.registerHandler(GO_BACK, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (webView.canGoBack()) {
                    // The title passed in is tvNavigationTitle, which is made visible again if it
                    // was hidden before going back.
                    if (title.getVisibility() == View.GONE) {
                        title.setVisibility(View.VISIBLE);
                    }
                    webView.goBack();
                    // The right menu is hidden after going back, so the earlier page must call
                    // jsShowMenu again to show it.
                    tvRight.setVisibility(View.INVISIBLE);
                    ivRight.setVisibility(View.GONE);
                } else {
                    // finishAfterTransition exists only from API 21, so older devices fall back to
                    // finish.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.finishAfterTransition();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Closes the activity at once whatever the web history holds, unlike jsGoBack, and sends no
     * reply.
     */
    private static void registerGoClose(Activity activity, X5WebView webView) {
        webView.registerHandler(GO_CLOSE, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.finishAfterTransition();
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Expects {"packageName":...}; an empty name sends no reply, otherwise the reply is
     * {"packageName":...,"isInstalled":true|false}.
     */
    private static void registerIsInstallApp(X5OutWebViewActivity activity, X5WebView webView) {
        webView.registerHandler(IS_INSTALL_APP, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject jsonObject = JSON.parseObject(data);
                String packageName = jsonObject.getString("packageName");
                if (!StringUtils.isEmpty(packageName)) {
                    boolean isExist = DeviceUtils.isPackageInstalled(activity, packageName);
                    JSONObject json = new JSONObject();
                    json.put("packageName", packageName);
                    json.put("isInstalled", isExist);
                    callback.onCallback(json.toJSONString());
                }
            }
        });
    }

    /**
     * Requests fine and coarse location together before reading the position; the data string is
     * not used.
     */
    private static void registerCurrentLocation(Activity activity, X5WebView webView) {
        webView.registerHandler(CURRENT_LOCATION, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                PermissionUtils.request(activity, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // getCurrentLocation returns the last known fix, which can be null right
                        // after boot or with no provider, in which case no reply is sent.
                        Location location = getCurrentLocation(activity);
                        if (location != null) {
                            LocationInfo locationBean = new LocationInfo();
                            // Coordinates are sent as strings from Double.toString, so 116.4
                            // becomes "116.4" and very small values may use E notation.
                            locationBean.setLongitude(Double.toString(location.getLongitude()));
                            locationBean.setLatitude(Double.toString(location.getLatitude()));
                            String json = JSON.toJSONString(locationBean);
                            callback.onCallback(json);
                        }
                    }

                    // A denial sends no reply, so the page cannot tell it apart from a missing
                    // location.
                    @Override
                    public void onDenied(boolean doNotAskAgain) {

                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        });
    }

    /**
     * Documented payload is url, "methodType", header and param; JsApiHandler.request receives the
     * whole original data string.
     */
    private static void registerNetRequest(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(NET_REQUEST, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                //开始解析目前规定为url---文本---参数
                JSONObject jsonObject = JSON.parseObject(data);
                String url = jsonObject.getString("url");
                String methodType = jsonObject.getString("methodType");
                JSONObject header = jsonObject.getJSONObject("header");
                JSONObject param = jsonObject.getJSONObject("param");
                if (handler != null) {
                    handler.request(activity, data, callback);
                }

            }
        });
    }

    /**
     * Ignores the data and replies with a JSON object holding a "status" field built from the
     * current network type.
     */
    private static void registerNetStatus(Activity activity, X5WebView webView) {
        webView.registerHandler(NET_STATUS, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject json = new JSONObject();
                NetworkUtils.NetworkType state = NetworkUtils.getNetworkType();
                switch (state) {
                    case NETWORK_NO:
                    default:
                        json.put("status", "1");
                        break;
                }
                callback.onCallback(json.toJSONString());
            }
        });
    }

    /**
     * Expects {"url":...,"showBar":...}; a missing or empty showBar counts as "0".
     */
    private static void registerCallWebPage(Activity activity, X5WebView webView) {
        webView.registerHandler(CALL_WEB_PAGE, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject jsonObject = JSON.parseObject(data);
                String url = jsonObject.getString("url");
                String showBar = jsonObject.getString("showBar");
                if (StringUtils.isEmpty(showBar)) {
                    showBar = "0";
                }
                // Any showBar other than "0" shows the bar, so both "1" and "true" open the page
                // with its bar; the request goes through AppInitializer.
                AppInitializer.getInstance().openWebPage(activity, url, !showBar.equals("0"));
            }
        });
    }

    /**
     * Delegates page opening to JsApiHandler with the raw data; without a handler the call is
     * ignored.
     */
    private static void registerCallNewPage(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(CALL_NEW_PAGE, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (handler != null) {
                    handler.openNewPage(activity, data, callback);
                }
            }
        });
    }

    /**
     * 初始化js交互桥，和js交互
     */
    @JavascriptInterface
    public static void registerJsToApp(X5OutWebViewActivity activity, X5WebView webView, View viewTop,
                                       RelativeLayout rlNavigationBarParent, TextView tvTitle, TextView tvRight, ImageView ivRight, View statusBar
            , TextView tvNavigationTitle, LinearLayout llWebProject, JsApiHandler handler) {
        //获取手机信息
        registerPhoneInfo(activity, webView);
        //获取App信息
        registerAppInfo(activity, webView);
        //获取当前位置信息
        registerCurrentLocation(activity, webView);
        //获取网络状态信息
        registerNetStatus(activity, webView);
        //拨打电话
        registerTellCall(activity, webView);
        //拨打不带弹框电话
        registerTellCallNoDialog(activity, webView);
        //发送短信
        registerSendSms(activity, webView);
        //发送邮件
        registerSendEmail(activity, webView);
        //拍照
        registerShowCamera(activity, webView);
        //相册
        registerShowPhoto(activity, webView);
        //导航title变更
        registerTitle(activity, webView, tvTitle);
        //导航标题栏颜色
        registerNavigationBarColor(activity, webView, rlNavigationBarParent);
        //右上角菜单
        registerShowMenu(activity, webView, tvRight, ivRight);
        //导航栏隐藏系列操作
        registerNavigationBarToggle(activity, webView, viewTop, rlNavigationBarParent, statusBar);
        //webview返回操作
        registerGoBack(activity, webView, tvRight, ivRight, tvNavigationTitle);
        //webview页面关闭操作
        registerGoClose(activity, webView);
        //打开网页
        registerCallWebPage(activity, webView);
        //网络请求
        registerNetRequest(activity, webView, handler);
        //文件下载
        registerNetDownload(activity, webView, handler);
        //文件上传
        registerNetUpload(activity, webView, handler);
        //网页快照
        registerSnapshot(activity, webView, llWebProject, handler);
        //是否安装该软件
        registerIsInstallApp(activity, webView);
        //保存图片到系统
        registerSaveImage(activity, webView);
        //分享
        registerShare(activity, webView, handler);
        //启动小程序
        registerOpenWxMini(activity, webView, handler);
        //微信支付注册
        registerWxPay(activity, webView, handler);
        //打开新页面
        registerCallNewPage(activity, webView, handler);
        //右上角选项卡点击后通知h5
        bindRightTabListeners(activity, webView, tvRight, ivRight);
        //扫一扫
        registerScan(activity, webView, handler);
        //埋点
        registerStatistics(activity, webView, handler);

    }

    /**
     * Delegates scanning to JsApiHandler, which owns any reply to the page; without a handler the
     * call is dropped.
     */
    private static void registerScan(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(SCAN, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (handler != null) {
                    handler.scan(activity, data, callback);
                }
            }
        });
    }

    /**
     * Delegates launching to JsApiHandler with the raw data and callback; nothing happens without
     * a handler.
     */
    private static void registerOpenWxMini(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(OPEN_WX_MINI, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (handler != null) {
                    handler.openWxMini(activity, data, callback);
                }
            }
        });
    }

    /**
     * Collects device name, OS version, brand, model, device id and MAC address, with platform
     * fixed to "android", and replies as JSON.
     */
    private static void registerPhoneInfo(Activity activity, X5WebView webView) {
        webView.registerHandler(PHONE_INFO, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                PhoneInfo phoneInfo = new PhoneInfo();
                phoneInfo.setDeviceName(PhoneHelper.getDeviceName());
                phoneInfo.setoSVersion(PhoneHelper.getOsVersion());
                phoneInfo.setDeviceBrand(PhoneHelper.getDeviceBrand());
                phoneInfo.setDeviceModel(PhoneHelper.getDeviceModel());
                // The device id is read with the application context rather than the activity.
                phoneInfo.setDeviceId(DeviceUtils.getDeviceId(activity.getApplication()));
                phoneInfo.setMac(DeviceUtils.getMacAddress());
                phoneInfo.setPlatForm("android");
                callback.onCallback(JSON.toJSONString(phoneInfo));
            }
        });
    }

    /**
     * Expects {"base64":...}; an empty value sends no reply, otherwise the reply is
     * {"status":true} or {"status":false} from FileSaver.
     */
    private static void registerSaveImage(X5OutWebViewActivity activity, X5WebView webView) {
        webView.registerHandler(SAVE_IMAGE, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                // The payload must be a JSON object; parsing and the field read are chained, so
                // empty data never reaches the base64 check.
                String base64 = JSON.parseObject(data).getString("base64");
                if (!StringUtils.isEmpty(base64)) {
                    boolean isSuccess = FileSaver.saveBase64Image(activity, base64);
                    JSONObject json = new JSONObject();
                    json.put("status", isSuccess);
                    callback.onCallback(json.toJSONString());
                }
            }
        });
    }

    /**
     * Expects receiver, title and content; ACTION_SENDTO with a mailto: URI limits the chooser to
     * email apps.
     */
    private static void registerSendEmail(Activity activity, X5WebView webView) {
        webView.registerHandler(SEND_EMAIL, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject jsonObject = JSON.parseObject(data);
                String receiver = jsonObject.getString("receiver");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                Uri uri = Uri.parse("mailto:" + receiver);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, content);
                // The chooser titled "请选择邮件" is always shown, and no reply is sent to the page.
                activity.startActivity(Intent.createChooser(intent, "请选择邮件"));
            }
        });
    }

    /**
     * Expects {"phone":...,"content":...} and passes both to PhoneUtils.sendSms without a reply.
     */
    private static void registerSendSms(Activity activity, X5WebView webView) {
        webView.registerHandler(SEND_SMS, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSONObject jsonObject = JSON.parseObject(data);
                PhoneUtils.sendSms(jsonObject.getString("phone"), jsonObject.getString("content"));
            }
        });
    }

    /**
     * Delegates sharing to JsApiHandler with the raw data and callback; nothing happens without a
     * handler.
     */
    private static void registerShare(X5OutWebViewActivity activity, X5WebView webView, JsApiHandler handler) {
        webView.registerHandler(SHARE, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (handler != null) {
                    handler.share(activity, data, callback);
                }
            }
        });
    }

    /**
     * Opens the camera first, then posts the event at once, with no delay unlike the gallery path.
     */
    private static void registerShowCamera(Activity activity, X5WebView webView) {
        webView.registerHandler(SHOW_CAMERA, new JsMessageListener() {
            @Override
            public void handle(String data, JsCallback callback) {
                PictureHelper.openCamera(activity);
                CameraEvent event = new CameraEvent();
                // The event carries the raw data and the page callback; the "camera_event"
                // subscriber, not this handler, answers the page.
                event.setData(data);
                event.setFunction(callback);
                LiveBus.getInstance().getChannel("camera_event", CameraEvent.class).postValue(event);
            }
        });
    }
}
