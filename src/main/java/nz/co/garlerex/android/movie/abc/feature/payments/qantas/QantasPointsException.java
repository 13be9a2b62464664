/*
 * Abstract base for the points payment errors. The public constructors ignore their
 * DefaultConstructorMarker and delegate to private ones, either with or without a cause.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class QantasPointsException extends Exception {
    public QantasPointsException(final DefaultConstructorMarker marker) {
        this();
    }

    public QantasPointsException(final Throwable cause, final DefaultConstructorMarker marker) {
        this(cause);
    }

    private QantasPointsException() {
        super();
    }

    private QantasPointsException(final Throwable cause) {
        super(cause);
    }
}
