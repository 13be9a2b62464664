/*
 * Failure raised when creating a loyalty member, carrying a non-null
 * LoyaltyCreateMemberExceptionReason and a non-null message that falls back to an empty string
 * when none is given.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Thrown when creating a new loyalty member fails.
 */
public final class LoyaltyCreateMemberException extends Exception {

    private final LoyaltyCreateMemberExceptionReason reason;

    public final LoyaltyCreateMemberExceptionReason getReason() {
        return reason;
    }

    public LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason reason, String message) {
        super(message);

        // super(message) must come first in Java, so the null checks run only after the base
        // Exception has already been built.
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(message, "message");

        this.reason = reason;
    }

    public LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason loyaltyCreateMemberExceptionReason, String str, int i, DefaultConstructorMarker syntheticDefaultsMarker) {
        this(loyaltyCreateMemberExceptionReason, (i & 2) != 0 ? "" : str);
    }

    /**
     * Passing mask 2 to the defaults constructor replaces the message, so new
     * LoyaltyCreateMemberException(UNKNOWN) has message "" and reason UNKNOWN.
     */
    public LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason reason) {
        this(reason, null, 2, null);
    }

}
