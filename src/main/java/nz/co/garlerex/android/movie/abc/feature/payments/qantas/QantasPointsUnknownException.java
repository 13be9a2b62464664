/*
 * Wraps a required cause in a points error, passing it on to Exception as the cause.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import kotlin.jvm.internal.Intrinsics;

public final class QantasPointsUnknownException extends QantasPointsException {
    public QantasPointsUnknownException(final Throwable cause) {
        super(cause, null);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
