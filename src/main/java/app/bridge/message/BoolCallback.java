/*
 * Callback that reports the outcome of an operation as a single boolean.
 */
package app.bridge.message;

public interface BoolCallback {
    void onComplete(boolean b);
}
