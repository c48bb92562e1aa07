package app.base.web.x5.callback;

/** A JS bridge handler: gets the page's data and a callback to answer it. */
public interface JsMessageListener {
    /**
     * The handler answers through callback, possibly later, not by a return value.
     */
    void handle(String data, JsCallback callback);
}
