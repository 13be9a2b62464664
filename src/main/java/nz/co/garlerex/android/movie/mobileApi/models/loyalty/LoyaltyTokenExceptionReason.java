/*
 * The reasons a LoyaltyTokenException can carry, read back through its getReason.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

public enum LoyaltyTokenExceptionReason {
	MISSING_LOYALTY_TOKEN,
	MISSING_REFRESH_TOKEN,
	UNKNOWN
}
