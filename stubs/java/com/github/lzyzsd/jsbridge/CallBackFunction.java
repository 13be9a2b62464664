/*
 * Stand-in for CallBackFunction of the JsBridge library (com.github.lzyzsd:jsbridge), which no
 * registry serves: receives the reply to a message sent across the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
