/*
 * Serves advertisements for whichever territory is currently selected. It reads the territory id
 * synchronously, passes it to the repository and returns the repository's Single untouched.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

public final class AdvertisementServiceImpl implements AdvertisementService {
    private final AdvertisementRepository advertisementRepository;
    private final TerritorySelectionRepository territorySelectionRepository;

    @Inject
    public AdvertisementServiceImpl(AdvertisementRepository advertisementRepository, TerritorySelectionRepository territorySelectionRepository) {
        Intrinsics.checkNotNullParameter(advertisementRepository, "advertisementRepository");
        Intrinsics.checkNotNullParameter(territorySelectionRepository, "territorySelectionRepository");
        this.advertisementRepository = advertisementRepository;
        this.territorySelectionRepository = territorySelectionRepository;
    }

    @Override
    public Single getAdvertisements() {
        // The territory id is read when getAdvertisements is called, not when the Single is
        // subscribed, so a later territory change needs a new call.
        return this.advertisementRepository.getAdvertisements(this.territorySelectionRepository.getSelectedTerritoryIdSync());
    }
}
