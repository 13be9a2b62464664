/*
 * Declares the display configuration stream as an Observable of ResultData carrying a
 * LoyaltyDetailsProfile.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsProfile;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import io.reactivex.Observable;

public interface DisplayConfigService {
	Observable<ResultData<LoyaltyDetailsProfile>> getDisplayConfig();
}
