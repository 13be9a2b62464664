/*
 * Turns the result of a feature lookup into on or off for one cinema, and FeatureManagerImpl uses
 * it for every feature type.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.common.base.Optional;

// A missing feature is off; a feature that varies by cinema is on only for the listed cinema ids.
final class FeatureValuePredicate extends Lambda implements Function1 {
    final String cinemaId;

    public final Boolean invoke(Optional optionalFeature) {
        if (!optionalFeature.isPresent()) {
            return false;
        } else {
            Feature feature = (Feature)optionalFeature.get();
            // A feature that does not vary by cinema is on whatever the cinemaId, even null.
            if (!feature.getAvailabilityVariesByCinema()) {
                return true;
            } else if (this.cinemaId == null) {
                return false;
            } else {
                String[] cinemaIds = feature.getPerCinemaAvailabilityCinemaIds();
                String match = null;
                // A null id array means no cinema is listed, so the result is false. Example: ids
                // ["4","7"] with cinemaId "7" set match and return true.
                if (cinemaIds != null) {
                    for (String id : cinemaIds) {
                        if (Objects.equals(id, this.cinemaId)) {
                            match = id;
                            break;
                        }
                    }
                }
                // cinemaId is non-null here, so match is non-null exactly when some id equalled
                // it.
                return match != null;
            }
        }
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Optional) value);
    }

    FeatureValuePredicate(String cinemaId) {
        super(1);
        this.cinemaId = cinemaId;
    }
}
