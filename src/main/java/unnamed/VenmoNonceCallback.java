/*
 * Callback receiving a VenmoAccountNonce and an Exception in one call.
 */
package unnamed;

import com.braintreepayments.api.VenmoAccountNonce;

public interface VenmoNonceCallback {

    void onVenmoResult(VenmoAccountNonce venmoAccountNonce, Exception error);
}
