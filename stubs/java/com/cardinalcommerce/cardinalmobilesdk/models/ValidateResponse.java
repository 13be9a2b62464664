/*
 * Stand-in for the Cardinal Commerce 3-D Secure SDK (cardinalmobilesdk), which no registry serves.
 * The outcome of a set-up or a challenge; Braintree passes it between activities, so it is
 * serializable.
 */
package com.cardinalcommerce.cardinalmobilesdk.models;

import java.io.Serializable;

public final class ValidateResponse implements Serializable {

    private final CardinalActionCode actionCode;
    private final String errorDescription;

    public ValidateResponse(CardinalActionCode actionCode, String errorDescription) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
