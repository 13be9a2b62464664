/*
 * Checked exception tagging a password-update failure with an UpdateMemberPasswordExceptionReason,
 * which getReason reads back.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateMemberPasswordException extends Exception {

    private final UpdateMemberPasswordExceptionReason reason;

    public UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason reason, String message) {
        super(message);
        this.reason = reason;
        
    }

    /**
     * If bit 2 of mask is set, message is replaced by an empty string. The one-argument
     * constructor passes mask 2 with a null message, so it always yields message "".
     */
    public UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason reason, String message, int mask, DefaultConstructorMarker marker) {
        this(reason, (mask & 2) != 0 ? "" : message);
    }

    public UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason reason) {
        this(reason, null, 2, null);
    }

    public final UpdateMemberPasswordExceptionReason getReason() {
        return this.reason;
    }
}
