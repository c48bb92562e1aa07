/*
 * Carried on LiveBus to X5OutWebViewActivity, which passes result, type and function to
 * dispatchPictures. Nothing is answered if result or function is null, and type "url" skips base64
 * encoding.
 */
package com.taldabex.sample.x5webview.bridge.bean;

import java.util.List;
import com.luck.picture.lib.entity.LocalMedia;
import app.base.web.x5.callback.JsCallback;

/** Pictures picked for the page (LiveBus picture_event): answer type (base64, url, both), result, callback. */
public class PictureEvent {
    private JsCallback function;
    private String type;
    private List<LocalMedia> result;

    public JsCallback getFunction() { return function; }

    public void setFunction(JsCallback function) { this.function = function; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public List<LocalMedia> getResult() { return result; }

    public void setResult(List<LocalMedia> result) { this.result = result; }

}
