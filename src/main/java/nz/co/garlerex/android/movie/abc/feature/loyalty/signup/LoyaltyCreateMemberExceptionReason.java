package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * An enum detailing common failure reasons for [LoyaltyCreateMemberException].
 */
public enum LoyaltyCreateMemberExceptionReason  {

    /**
     * Creating the member failed because of a network problem.
     */
    NETWORK_ERROR,

    /** The desired member details already exist. */
    MEMBER_EXISTS,

    /** The (desired) username is already in use. */
    USERNAME_IN_USE,

    /** Something else not covered above.  */
    UNKNOWN,

    /**
     * Login failures are kept apart from the creation failures above.
     */
    LOGIN_FAILURE_NETWORK,
    LOGIN_FAILURE_UNKNOWN,

    VALIDATION_FAILURE,

    LOYALTY_UNSUPPORTED;

    /**
     * Built once from values() when the class loads.
     */
    static private final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    static public EnumEntries getEntries() {
        return entries;
    }
}
