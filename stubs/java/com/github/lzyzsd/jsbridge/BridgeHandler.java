/*
 * Stand-in for BridgeHandler of the JsBridge library (com.github.lzyzsd:jsbridge), which no
 * registry serves: a native handler that the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** Receives the page's data; calling function sends the reply back to the page. */
    void handler(String data, CallBackFunction function);
}
