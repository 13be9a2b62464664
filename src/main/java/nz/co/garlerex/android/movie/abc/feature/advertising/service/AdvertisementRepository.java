/*
 * Supplies advertisements for a given territory id as an RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service;

import io.reactivex.Single;

public interface AdvertisementRepository {
    Single getAdvertisements(String str);
}
