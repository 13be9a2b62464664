/*
 * Handle a consumer uses to cancel a stream or request n more items.
 */
package unnamed;

public interface Subscription {

    void cancel();

    void request(long n);

}
