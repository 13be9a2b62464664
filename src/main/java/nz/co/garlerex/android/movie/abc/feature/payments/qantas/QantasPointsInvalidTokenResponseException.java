/*
 * Wraps an AppAuth TokenResponse in a checked points error with no cause, so a handler can read it
 * back through getTokenResponse.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import kotlin.jvm.internal.Intrinsics;
import net.openid.appauth.TokenResponse;

public final class QantasPointsInvalidTokenResponseException extends QantasPointsException {
    public QantasPointsInvalidTokenResponseException(final TokenResponse tokenResponse) {
        // A null argument selects the base constructor that takes no cause.
        super(null);
        Intrinsics.checkNotNullParameter(tokenResponse, "tokenResponse");
        this.tokenResponse = tokenResponse;
    }

    public final TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    private final TokenResponse tokenResponse;
}
