/*
 * Supplies the full feature list and single-feature lookups by name, as untyped Singles.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import io.reactivex.Single;

public interface FeatureManagerRepository {

    Single getFeature(String featureName);

    Single getFeatures();
}
