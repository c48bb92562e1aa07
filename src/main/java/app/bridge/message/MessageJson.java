/*
 * Converts BridgeMessage to and from JSONObject, mapping each of the five fields to a key of the
 * same name. Both directions copy only what is present: fromJson skips absent keys and toJson
 * skips null fields, so unset fields stay absent across a round trip. JSON errors are printed and
 * swallowed, so callers always get a result back, which may be only partly filled.
 */
package app.bridge.message;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJson {

    private static final String callbackIdKey = "callbackId";
    private static final String responseIdKey = "responseId";
    private static final String responseDataKey = "responseData";

    private static final String dataKey = "data";
    private static final String handlerNameKey = "handlerName";

    public static BridgeMessage fromJson(JSONObject json) {
        BridgeMessage message = new BridgeMessage();
        // One try block wraps every step, so a JSONException skips all the keys after it, and the
        // message filled so far is still returned.
        try {
            if (json.has(callbackIdKey)) {
                message.callbackId = json.getString(callbackIdKey);
            }

            if (json.has(dataKey)) {
                // data keeps whatever JSON type the value has, such as a JSONObject, JSONArray,
                // string or number.
                message.data = json.get(dataKey);
            }

            if (json.has(handlerNameKey)) {
                message.handlerName = json.getString(handlerNameKey);
            }

            if (json.has(responseIdKey)) {
                message.responseId = json.getString(responseIdKey);
            }

            if (json.has(responseDataKey)) {
                message.responseData = json.get(responseDataKey);
            }

        } catch (JSONException err) {
            err.printStackTrace();
        }
        return message;
    }

    public static JSONObject toJson(BridgeMessage message) {

        JSONObject json = new JSONObject();

        try {
            if (message.callbackId != null) {
                json.put(callbackIdKey, message.callbackId);
            }

            if (message.data != null) {
                json.put(dataKey, message.data);
            }

            if (message.handlerName != null) {
                json.put(handlerNameKey, message.handlerName);
            }

            if (message.responseId != null) {
                json.put(responseIdKey, message.responseId);
            }

            if (message.responseData != null) {
                json.put(responseDataKey, message.responseData);
            }

        } catch (JSONException err) {
            err.printStackTrace();
        }

        return json;
    }
}
