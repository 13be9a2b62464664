/*
 * Stand-in for the Cardinal Commerce 3-D Secure SDK (cardinalmobilesdk), which no registry serves.
 * Braintree's 3-D Secure client drives it. 3-D Secure is an outside service that is not rebuilt:
 * set-up and challenges always end with an ERROR response, which Braintree handles as Cardinal
 * being unavailable.
 */
package com.cardinalcommerce.cardinalmobilesdk;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalChallengeObserver;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;

public final class Cardinal {

    private static final String NOT_AVAILABLE = "3-D Secure is not available";
    private static final Cardinal INSTANCE = new Cardinal();

    private Context context;

    private Cardinal() {
    }

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.context = context.getApplicationContext();
    }

    public void init(String serverJwt, CardinalInitService service) {
        service.onValidated(new ValidateResponse(CardinalActionCode.ERROR, NOT_AVAILABLE), null);
    }

    public void cca_continue(String transactionId, String payload, CardinalChallengeObserver observer) {
        observer.receiver.onValidated(context, new ValidateResponse(CardinalActionCode.ERROR, NOT_AVAILABLE), null);
    }

    public void cleanup() {
        context = null;
    }
}
