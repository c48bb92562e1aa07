package com.taldabex.sample.x5webview.bridge.bean;

import app.base.web.x5.callback.JsCallback;

/** A camera call of the page (LiveBus camera_event): its data and the callback that answers it. */
public class CameraEvent {
    /**
     * JSON text. onCameraResult reads its "type" field and uses base64 when the field is missing
     * or the text will not parse.
     */
    private String data;
    private JsCallback function;

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public JsCallback getFunction() { return function; }

    public void setFunction(JsCallback function) { this.function = function; }

}
