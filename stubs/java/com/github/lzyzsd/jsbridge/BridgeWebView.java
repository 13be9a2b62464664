/*
 * Stand-in for BridgeWebView of the JsBridge library (com.github.lzyzsd:jsbridge), which no
 * registry serves. It passes string messages both ways between the loaded page and Java.
 *
 * Page side: once a page has loaded, window.WebViewJavascriptBridge offers
 *   registerHandler(name, function (data, reply) { ... })  for calls from Java, and
 *   callHandler(name, data, function (replyData) { ... })  for calls to a Java handler;
 * the event "WebViewJavascriptBridgeReady" is fired on document when it is there.
 * Data that is not a string is sent as its JSON text. Java calls made before the page has loaded
 * wait and are delivered once it has.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String PORT = "JsBridgePort";

    private static final String PAGE_SIDE = "(function () {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, replies = {}, next = 0;"
            + "function text(d) { return d === undefined || d === null || typeof d === 'string' ? d : JSON.stringify(d); }"
            + "function post(m) { window." + PORT + ".post(JSON.stringify(m)); }"
            + "window.WebViewJavascriptBridge = {"
            + " registerHandler: function (name, fn) { handlers[name] = fn; },"
            + " callHandler: function (name, data, fn) {"
            + "  var m = { handlerName: name, data: text(data) };"
            + "  if (fn) { m.callbackId = 'page_' + (++next); replies[m.callbackId] = fn; }"
            + "  post(m); },"
            + " _receive: function (json) {"
            + "  var m = JSON.parse(json);"
            + "  if (m.responseId) { var fn = replies[m.responseId]; delete replies[m.responseId]; if (fn) { fn(m.responseData); } return; }"
            + "  var reply = function (d) { if (m.callbackId) { post({ responseId: m.callbackId, responseData: text(d) }); } };"
            + "  var h = handlers[m.handlerName];"
            + "  if (h) { h(m.data, reply); } else { reply(null); } }"
            + "};"
            + "var e = document.createEvent('Events'); e.initEvent('WebViewJavascriptBridgeReady'); document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> replies = new HashMap<>();
    private final List<JSONObject> waiting = new ArrayList<>();
    private boolean pageReady;
    private int nextCallbackId;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Port(), PORT);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(PAGE_SIDE, null);
                pageReady = true;
                for (JSONObject message : waiting) {
                    deliver(message);
                }
                waiting.clear();
            }
        });
    }

    /** Makes handler answer the page's calls to name. */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /** Calls the page's handler name with data; the page's reply, if any, goes to callback. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data);
            if (callback != null) {
                String callbackId = "native_" + (++nextCallbackId);
                replies.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (pageReady) {
            deliver(message);
        } else {
            waiting.add(message);
        }
    }

    private void deliver(JSONObject message) {
        evaluateJavascript("window.WebViewJavascriptBridge._receive(" + JSONObject.quote(message.toString()) + ");", null);
    }

    private void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = text(message, "responseId");
            if (responseId != null) {
                CallBackFunction reply = replies.remove(responseId);
                if (reply != null) {
                    reply.onCallBack(text(message, "responseData"));
                }
                return;
            }
            final String callbackId = text(message, "callbackId");
            CallBackFunction answer = data -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                deliver(response);
            };
            BridgeHandler handler = handlers.get(text(message, "handlerName"));
            if (handler != null) {
                handler.handler(text(message, "data"), answer);
            } else {
                answer.onCallBack(null);
            }
        } catch (JSONException e) {
            // Not a bridge message: ignored.
        }
    }

    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    /** The page's way in; calls arrive on a WebView thread and are handled on the main thread. */
    public final class Port {

        @JavascriptInterface
        public void post(final String json) {
            BridgeWebView.this.post(() -> receive(json));
        }
    }
}
