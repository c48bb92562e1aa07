/*
 * Carries a two-way message bridge between Java and a page. Messages from Java wait in
 * startupMessages until the first onBridgePageFinished and are then sent straight to the page's
 * _handleMessageFromNative. Messages from the page arrive in batches through handleReturnData
 * after flushMessageQueue. Answers are matched to requests by id: responseCallbacks holds Java's
 * pending callbacks, and handler replies go back with the page's callbackId. All script runs
 * through loadJs on the main thread.
 */
package com.taldabex.sample.x5webview.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taldabex.sample.x5webview.wv.X5WvWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.web.x5.callback.JsCallback;
import app.base.web.x5.callback.JsMessageListener;

/**
 * X5 web view with the "yy://" JS bridge: the page queues messages and signals "yy://__QUEUE_MESSAGE__/";
 * the app fetches the queue, which comes back as "yy://return/_fetchQueue/[json]" (handleReturnData).
 * A message is {handlerName, data, callbackId} from the page or {responseId, responseData} as an answer.
 */
public class X5WebView extends X5WvWebView {
    static final String SCHEME_RETURN = "yy://return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    /** Defines window.WebViewJavascriptBridge (registerHandler, callHandler) on the page. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},cb={},uid=1,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "function send(m,c){if(c){var id='cb_'+(uid++)+'_'+new Date().getTime();cb[id]=c;m.callbackId=id;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,c){send({handlerName:n,data:d},c);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);if(m.responseId){var c=cb[m.responseId];"
            + "if(c){c(m.responseData);delete cb[m.responseId];}}else{var fn=h[m.handlerName];"
            + "if(fn)fn(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    /**
     * One handler per name: registering a name again replaces it, and a null handler is ignored.
     */
    private final Map<String, JsMessageListener> handlers = new HashMap<>();
    /**
     * Pending callbacks by id. Each is removed when its answer arrives, so it runs at most once.
     */
    private final Map<String, JsCallback> responseCallbacks = new HashMap<>();
    /**
     * Non-null only until the first page finish; afterwards null means messages go out
     * immediately.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, JsMessageListener handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Calls the page's handler (registered with WebViewJavascriptBridge.registerHandler). */
    public void callJs(String handlerName, String data) {
        callJs(handlerName, data, null);
    }

    public void callJs(String handlerName, String data, JsCallback responseCallback) {
        JSONObject m = new JSONObject();
        m.put("handlerName", handlerName);
        m.put("data", data);
        if (responseCallback != null) {
            // Ids look like JAVA_CB_1_ followed by the current millis; the counter keeps ids apart
            // within one millisecond.
            String id = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(id, responseCallback);
            m.put("callbackId", id);
        }
        queueMessage(m);
    }

    /** Called by the view client when a page has finished: installs the bridge and sends what waited. */
    public void onBridgePageFinished() {
        loadJs(BRIDGE_JS);
        // The list is detached before dispatching, so anything queued meanwhile goes out directly.
        // Later page finishes reinstall the script, which returns early when the bridge already
        // exists, and have nothing waiting to send.
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject m : waiting) dispatchMessage(m);
        }
    }

    /** The page signalled queued messages: ask it for the queue. */
    public void flushMessageQueue() {
        loadJs("javascript:WebViewJavascriptBridge." + FETCH_QUEUE + "();");
    }

    /** "yy://return/_fetchQueue/[json]" (already URL-decoded): runs each message of the queue. */
    public void handleReturnData(String url) {
        if (url == null || !url.startsWith(SCHEME_RETURN)) return;
        String rest = url.substring(SCHEME_RETURN.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : rest.substring(slash + 1);
        if (!FETCH_QUEUE.equals(function) || data.isEmpty()) return;
        JSONArray list;
        try {
            list = JSON.parseArray(data);
        } catch (Exception e) {
            // A queue that does not parse as a JSON array is dropped silently.
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            String responseId = m.getString("responseId");
            // A responseId marks an answer to callJs; an unknown or already used id is ignored.
            if (responseId != null && !responseId.isEmpty()) {
                JsCallback c = responseCallbacks.remove(responseId);
                if (c != null) c.onCallback(m.getString("responseData"));
                continue;
            }
            final String callbackId = m.getString("callbackId");
            JsCallback answer = responseData -> {
                // A reply is queued only when the page asked for one with a callbackId; otherwise
                // the handler's answer is dropped.
                if (callbackId == null || callbackId.isEmpty()) return;
                JSONObject r = new JSONObject();
                r.put("responseId", callbackId);
                r.put("responseData", responseData);
                queueMessage(r);
            };
            JsMessageListener handler = handlers.get(m.getString("handlerName"));
            // An unregistered handler name drops the message, and the page's callback is never
            // answered.
            if (handler != null) handler.handle(m.getString("data"), answer);
        }
    }

    private void queueMessage(JSONObject m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    private void dispatchMessage(JSONObject m) {
        // Backslashes are doubled first so the later escapes are not doubled again. Quotes and
        // line breaks, including U+2028 and U+2029, would end the single-quoted JS string, and %
        // is escaped because the javascript: URL is percent-decoded before it runs.
        String json = m.toJSONString().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                .replace("%", "%25");
        loadJs("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }

    private void loadJs(String js) {
        // WebView calls must happen on the main thread, so calls from other threads are posted to
        // the view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(() -> loadUrl(js));
        }
    }
}
