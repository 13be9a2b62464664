/*
 * Declares the version 2 loyalty calls, each returning a Single: listing external issuers,
 * fetching a member by a String identifier, and refreshing a loyalty token.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty;

import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest;

import io.reactivex.Single;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken;
import unnamed.ExternalIssuersResponse;
import unnamed.LoyaltyMember;

public interface LoyaltyV2Api {

    Single<ExternalIssuersResponse> getExternalIssuers();

    Single<LoyaltyMember> getLoyaltyMember(String identifier);

    Single<LoyaltyToken> refreshLoyaltyToken(RefreshLoyaltyTokenRequest request);
}
