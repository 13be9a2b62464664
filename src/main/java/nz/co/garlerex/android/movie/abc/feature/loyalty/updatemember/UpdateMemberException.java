/*
 * Checked exception pairing an UpdateMemberExceptionReason with its message, so handlers can
 * branch on getReason instead of parsing text.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateMemberException
        extends Exception {
    
    private final UpdateMemberExceptionReason reason;
    
    public UpdateMemberException(UpdateMemberExceptionReason reason) {
        this(reason, null, 2, null);
    }
    
    public final UpdateMemberExceptionReason getReason() {
        return this.reason;
    }
    
    public UpdateMemberException(UpdateMemberExceptionReason reason, String message) {
        super(message);
        this.reason = reason;
        
    }
    
    /**
     * When bit 2 of mask is set, the message becomes an empty string. The one-argument constructor
     * passes mask 2 and a null message, so new UpdateMemberException(UNKNOWN) ends with message
     * "".
     */
    public UpdateMemberException(UpdateMemberExceptionReason reason, String message, int mask, DefaultConstructorMarker marker) {
        this(reason, (mask & 2) != 0 ? "" : message);
    }
}
