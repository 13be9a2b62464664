/*
 * Callback pair reporting a connection made, or failed with an int code.
 */
package unnamed;

public interface ConnectionCallback {
    void onConnected();

    void onFailed(int errencode);
}
