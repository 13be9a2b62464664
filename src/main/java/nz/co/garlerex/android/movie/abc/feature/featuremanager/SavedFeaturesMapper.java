/*
 * Converts the Optional read from storage into a feature list for the repository's fallback. A
 * stored response is mapped through Feature.Companion, and an absent one becomes an empty list.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.common.base.Optional;

final class SavedFeaturesMapper extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every fallback.
     */
    public static final SavedFeaturesMapper INSTANCE = new SavedFeaturesMapper();

    public final List invoke(Optional savedEntity) {
        if (savedEntity.isPresent()) {
            Feature.Companion companion = Feature.Companion;
            Object saved = savedEntity.get();
            return companion.map((FeatureResponseEntity) saved);
        } else {
            // With an empty list every later lookup is absent, so all features then read as off.
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Optional) value);
    }

    SavedFeaturesMapper() {
        super(1);
    }
}
