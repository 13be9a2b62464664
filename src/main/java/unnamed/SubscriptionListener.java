/*
 * Callback that receives the Releasable created when a subscription starts.
 */
package unnamed;

public interface SubscriptionListener {
    void onSubscribe(Releasable disposable);
}
