package app.base.web.x5.callback;

/** Answers one call that a page made through the JS bridge. */
public interface JsCallback {
    /**
     * data is the answer text handed back to the page's call.
     */
    void onCallback(String data);
}
