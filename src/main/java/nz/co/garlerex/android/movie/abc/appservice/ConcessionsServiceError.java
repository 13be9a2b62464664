/*
 * Abstract checked-exception base for concession service errors; the marker constructor just
 * delegates to the protected no-argument one.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConcessionsServiceError extends Exception {
    public ConcessionsServiceError(DefaultConstructorMarker marker) {
        this();
    }

    protected ConcessionsServiceError() {}
}
