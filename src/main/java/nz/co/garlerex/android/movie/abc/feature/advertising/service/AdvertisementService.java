package nz.co.garlerex.android.movie.abc.feature.advertising.service;

import unnamed.Single;

public interface AdvertisementService {
    /**
     * Takes no territory. The implementation supplies the currently selected one.
     */
    Single getAdvertisements();
}
