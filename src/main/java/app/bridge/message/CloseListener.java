/*
 * Listener that is invoked on close and answers with a boolean.
 */
package app.bridge.message;

public interface CloseListener {
    boolean onClose();
}
