/*
 * Holds an authentication reply made of token details, a member record and a user session id, and
 * converts it into an AuthenticateLoyaltyModel, with the token expiry computed by the token
 * details from the given request time.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class AuthenticateLoyaltyResponse {

	private final AuthenticationResponse tokenInfo;

	private final LoyaltyMemberV2Entity loyaltyMember;

	private final String userSessionId;

	public AuthenticateLoyaltyResponse(AuthenticationResponse tokenInfo,
	                                   LoyaltyMemberV2Entity loyaltyMember,
	                                   String userSessionId) {
		this.tokenInfo = tokenInfo;
		this.loyaltyMember = loyaltyMember;
		this.userSessionId = userSessionId;
	}

	public final LoyaltyMemberV2Entity getLoyaltyMember() {
		return loyaltyMember;
	}

	public final AuthenticationResponse getTokenInfo() {
		return tokenInfo;
	}

	public final String getUserSessionId() {
		return userSessionId;
	}

	/**
	 * When tokenInfo is null, all four LoyaltyToken arguments are null, but the member and session
	 * id still pass through unchanged; a null requestTime throws before anything is built.
	 */
	public final AuthenticateLoyaltyModel toDomain(DateTime requestTime) {
		Intrinsics.checkNotNullParameter(requestTime, "requestTime");
		return new AuthenticateLoyaltyModel(
				new LoyaltyToken(
						tokenInfo != null ? tokenInfo.getAccessToken() : null,
						tokenInfo != null ? tokenInfo.getTokenType() : null,
						tokenInfo != null ? tokenInfo.calculateExpiryDate(requestTime) : null,
						tokenInfo != null ? tokenInfo.getRefreshToken() : null),
				loyaltyMember,
				userSessionId
		);
	}
}
