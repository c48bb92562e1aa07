package app.bridge.message;

/**
 * The result comes through the callback, so handle may answer later.
 */
public interface RequestHandler<I, O> {
    void handle(I params, ResultCallback<O> callback);
}
