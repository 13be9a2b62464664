/*
 * A checked exception whose no-argument constructor supplies a fixed message about an external
 * issuer email that has no linked Loyalty member.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.repository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialSignOnLoyaltyNotFoundException extends Exception {

    public SocialSignOnLoyaltyNotFoundException() {
        this(null, 1, null);
    }

    public SocialSignOnLoyaltyNotFoundException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * If bit 1 of i is set, the caller left out the message, so the default text replaces str; the
     * no-argument constructor passes 1 and null.
     */
    public SocialSignOnLoyaltyNotFoundException(String str, int i, DefaultConstructorMarker syntheticDefaultsMarker) {
        this((i & 1) != 0 ? "The user's external issuer email is not currently linked with an existing Loyalty Member" : str);
    }
}
