package app.web.callback;

/** Page events a web view's clients pass on: load start, progress, title, finish. */
public interface WebViewCallback {
    /**
     * Called when a page load begins, with the progress at that point.
     */
    void onProgressStarted(int newProgress);

    void onReceivedTitle(String title);

    void onPageFinished();

    void onProgressChanged(int newProgress);
}
