/*
 * Carries a user session and an ExternalPaymentInfo that names the payment provider and the
 * callback URL, with a launch-data flag and optional key-value extras.
 */
package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * Starts a payment that the member completes outside the app (a web page or a payment app),
 * which then calls the app back at ExternalPaymentInfo.CallbackUrl.
 */
public class StartExternalPaymentRequest extends ClientRequest {
    public String UserSessionId;
    public ExternalPaymentInfo ExternalPaymentInfo;

    /**
     * Leaves UserSessionId and ExternalPaymentInfo null until they are assigned.
     */
    public StartExternalPaymentRequest() {
    }

    public StartExternalPaymentRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }

    public static class ExternalPaymentInfo {
        public String PaymentProvider;
        public String CallbackUrl;
        public boolean ReturnApplicationLaunchData;
        /**
         * Null when built through the three-argument constructor; otherwise the caller's list is
         * stored as passed in, not copied.
         */
        public List<KeyValuePair> AdditionalData;

        /**
         * Delegates to the four-argument constructor with null extras, so AdditionalData is null
         * rather than an empty list when none are given.
         */
        public ExternalPaymentInfo(String paymentProvider, String callbackUrl, boolean returnApplicationLaunchData) {
            this(paymentProvider, callbackUrl, returnApplicationLaunchData, null);
        }

        public ExternalPaymentInfo(String paymentProvider, String callbackUrl, boolean returnApplicationLaunchData,
                                   List<KeyValuePair> additionalData) {
            this.PaymentProvider = paymentProvider;
            this.CallbackUrl = callbackUrl;
            this.ReturnApplicationLaunchData = returnApplicationLaunchData;
            this.AdditionalData = additionalData;
        }
    }
}
