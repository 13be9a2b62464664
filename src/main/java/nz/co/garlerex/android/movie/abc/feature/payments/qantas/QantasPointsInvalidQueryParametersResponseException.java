/*
 * Wraps a payment-parameters query response in a checked points error with no cause, so a handler
 * can read the response back through getQueryParameters.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse;

import kotlin.jvm.internal.Intrinsics;

public final class QantasPointsInvalidQueryParametersResponseException extends QantasPointsException {
    public QantasPointsInvalidQueryParametersResponseException(final QueryPaymentParametersResponse queryParameters) {
        // A null argument selects the marker-only base constructor, so no cause is attached.
        super(null);
        Intrinsics.checkNotNullParameter(queryParameters, "queryParameters");
        this.queryParameters = queryParameters;
    }

    public final QueryPaymentParametersResponse getQueryParameters() {
        return queryParameters;
    }

    private final QueryPaymentParametersResponse queryParameters;
}
