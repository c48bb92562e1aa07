/*
 * Callback that receives a single result of type T.
 */
package app.bridge.message;

public interface ResultCallback<T> {
    void onResult(T t);
}
