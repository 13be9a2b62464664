package nz.co.garlerex.android.movie.abc.service.restloyalty;

import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest;

import unnamed.vb5;

/**
 * Version 2 loyalty calls. The member lookup takes a plain identifier string.
 */
public interface LoyaltyV2Api {

    vb5 getExternalIssuers();

    vb5 getLoyaltyMember(String identifier);

    vb5 refreshLoyaltyToken(RefreshLoyaltyTokenRequest request);
}
