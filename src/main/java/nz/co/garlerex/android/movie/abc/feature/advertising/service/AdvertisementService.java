/*
 * Supplies advertisements as an RxJava Single, taking no arguments.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service;

import io.reactivex.Single;

public interface AdvertisementService {
    Single getAdvertisements();
}
