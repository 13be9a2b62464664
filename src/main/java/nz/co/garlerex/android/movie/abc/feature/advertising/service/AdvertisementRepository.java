package nz.co.garlerex.android.movie.abc.feature.advertising.service;

import unnamed.Single;

public interface AdvertisementRepository {
    /**
     * Loads the advertisements for the territory id passed as str.
     */
    Single getAdvertisements(String str);
}
