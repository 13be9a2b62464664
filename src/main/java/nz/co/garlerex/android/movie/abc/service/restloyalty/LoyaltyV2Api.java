package nz.co.garlerex.android.movie.abc.service.restloyalty;

import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest;

import io.reactivex.Single;

/**
 * Version 2 loyalty calls. The member lookup takes a plain identifier string.
 */
public interface LoyaltyV2Api {

    Single getExternalIssuers();

    Single getLoyaltyMember(String identifier);

    Single refreshLoyaltyToken(RefreshLoyaltyTokenRequest request);
}
