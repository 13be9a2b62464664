/*
 * Exception carrying an ExtendedResultCode that tells why tickets could not be added. The
 * no-argument constructor passes mask 1 through the bridge constructor, so it ends up with
 * ExtendedResultCode.Unknown rather than null.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CannotAddTicketsException extends Exception {
    private final ExtendedResultCode extendedResultCode;

    public CannotAddTicketsException() {
        this(null, 1, null);
    }

    public CannotAddTicketsException(ExtendedResultCode code) {
        // Stores the code as given; calling this constructor directly with null leaves
        // getExtendedResultCode returning null.
        this.extendedResultCode = code;
    }

    // Default-argument bridge: bit 0 of the mask selects ExtendedResultCode.Unknown
    public CannotAddTicketsException(ExtendedResultCode code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ExtendedResultCode.Unknown : code);
    }

    public final ExtendedResultCode getExtendedResultCode() {
        return extendedResultCode;
    }
}
