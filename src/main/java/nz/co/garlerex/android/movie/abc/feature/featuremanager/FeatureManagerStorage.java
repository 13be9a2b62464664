/*
 * Persists the latest feature response and reads it back. The read emits an Optional that is
 * absent when nothing is stored.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface FeatureManagerStorage {

    Completable save(FeatureResponseEntity response);

    Single retrieveFeatureResponse();
}
