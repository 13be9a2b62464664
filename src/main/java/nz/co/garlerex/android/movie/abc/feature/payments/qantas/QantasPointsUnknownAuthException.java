package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import unnamed.Checks;

public final class QantasPointsUnknownAuthException extends QantasPointsException {
    /**
     * Wraps an unexpected authentication failure. The cause must be non-null.
     */
    public QantasPointsUnknownAuthException(final Throwable cause) {
        super(cause, null);
        Checks.checkNotNullParameter(cause, "cause");
    }
}
