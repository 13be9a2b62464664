package nz.co.garlerex.android.movie.mobileApi.service;

import nz.co.garlerex.android.movie.mobileApi.models.AppLaunchDataRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest;

import io.reactivex.Single;

/**
 * authenticate gives the token, member and session of a login; it takes the session manager id
 * alongside the request.
 */
public interface NewMobileApi {
	Single<AuthenticateLoyaltyModel> authenticate(AuthenticateLoyaltyRequest request, String sessionManagerId);

	Single getAppLaunchData(AppLaunchDataRequest request);

	Single getFeatures();

	Single getCinemas(GetCinemasRequest request);
}
