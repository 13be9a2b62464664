package unnamed;

import com.braintreepayments.api.ThreeDSecureResult;

/**
 * Receives the outcome of a 3D Secure request as a result or an exception.
 */
public interface ThreeDSecureCallback {
    void onResult(ThreeDSecureResult threeDSecureResult, Exception exc);
}
