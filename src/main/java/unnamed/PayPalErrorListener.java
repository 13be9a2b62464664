/*
 * Callback that receives a PayPal account nonce together with the exception that occurred.
 */
package unnamed;

import com.braintreepayments.api.PayPalAccountNonce;

public interface PayPalErrorListener {
   void onPayPalError(PayPalAccountNonce nonce, Exception error);
}
