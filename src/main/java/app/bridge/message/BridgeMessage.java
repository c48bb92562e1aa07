/*
 * Mutable message record whose five public fields start as null; MessageJson converts it to and
 * from JSON.
 */
package app.bridge.message;

public class BridgeMessage {
    public Object data = null;
    public String callbackId = null;
    public String handlerName = null;

    public String responseId = null;
    public Object responseData = null;
}
