/*
 * Declares an in-memory holder for loyalty settings that can be loaded from a remote source, read
 * back and overwritten.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import io.reactivex.Completable;

public interface LoyaltySettingsRepository {
	LoyaltySettingsDomainModel getLoyaltySettings();

	Completable loadLoyaltySettings();

	void setLoyaltySettings(LoyaltySettingsDomainModel domainModel);
}
