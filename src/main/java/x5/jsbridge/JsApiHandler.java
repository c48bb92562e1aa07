/*
 * Groups a set of operations that each receive the activity, a raw request string and a JsCallback
 * for the reply. A subclass overrides only the operations it supports. handleSnapshotFiles differs
 * from the rest: it takes a list of files and an ImageCallbackBean instead of a request string.
 */
package x5.jsbridge;

import com.taldabex.sample.x5webview.bridge.bean.ImageCallbackBean;
import com.taldabex.sample.x5webview.view.X5OutWebViewActivity;

import app.base.web.x5.callback.JsCallback;

import java.io.File;
import java.util.List;

/**
 * The class is abstract although no method is, and every default body is empty. An operation a
 * subclass leaves alone does nothing and never calls its callback.
 */
public abstract class JsApiHandler {
    //发起网络请求
    public void request(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //发起网络上传
    public void upload(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //下载文件
    public void download(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //跳转新页面
    public void openNewPage(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //扫二维码
    public void scan(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //打开微信小程序
    public void openWxMini(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //微信支付
    public void wxPay(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //分享
    public void share(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //统计
    public void statistics(X5OutWebViewActivity activity, String requestData, JsCallback callback) {
    }

    //快照
    public void handleSnapshotFiles(X5OutWebViewActivity activity, List<File> snapshotFiles, ImageCallbackBean resultBean, JsCallback callback) {
    }
}
