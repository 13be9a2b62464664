/*
 * Enumerates the two sign-in methods, each with a fixed issuer name, and caches the constants once
 * as a Kotlin EnumEntries list built from values().
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SignInMethod {
    LOYALTY("Loyalty"),
    OKTA("Okta");

    SignInMethod(String issuerName) {
        this.issuerName = issuerName;
    }

    private final String issuerName;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getIssuerName() {
        return issuerName;
    }
}
