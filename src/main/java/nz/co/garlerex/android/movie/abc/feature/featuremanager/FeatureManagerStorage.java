package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;

import unnamed.Completable;
import unnamed.Single;

public interface FeatureManagerStorage {

    Completable save(FeatureResponseEntity response);

    Single retrieveFeatureResponse();
}
