/*
 * Carries either a successful 3-D Secure outcome (result, nonce and lookup details) or a
 * BraintreeException, never both. Each constructor sets its own fields and nulls the rest, so a
 * non-null error marks a failure.
 */
package unnamed;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.ThreeDSecureResult;

public final class ThreeDSecureOutcome {
    public final BraintreeException error;
    public final String nonce;
    public final LookupDetails lookupDetails;
    public final ThreeDSecureResult result;

    public ThreeDSecureOutcome(ThreeDSecureResult threeDSecureResult, String str, LookupDetails lookupDetails) {
        this.nonce = str;
        this.lookupDetails = lookupDetails;
        this.result = threeDSecureResult;
        this.error = null;
    }

    public ThreeDSecureOutcome(BraintreeException exception) {
        this.error = exception;
        this.nonce = null;
        this.lookupDetails = null;
        this.result = null;
    }
}
