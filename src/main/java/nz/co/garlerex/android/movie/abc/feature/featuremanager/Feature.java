/*
 * Holds one server-side feature flag in app form: its name, whether its availability depends on
 * the cinema, and which cinema ids it is on for. The nested Companion converts an API response
 * into a list of these. It is used both for fresh API results and for the copy read back from
 * storage.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureEntity;
import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Feature {

    private final boolean availabilityVariesByCinema;
    private final String name;
    /**
     * This may be null, and FeatureValuePredicate treats null as no cinema listed.
     */
    private final String[] perCinemaAvailabilityCinemaIds;

    public Feature(boolean availabilityVariesByCinema, String name, String[] perCinemaAvailabilityCinemaIds) {
        this.availabilityVariesByCinema = availabilityVariesByCinema;
        this.name = name;
        this.perCinemaAvailabilityCinemaIds = perCinemaAvailabilityCinemaIds;
    }

    public boolean getAvailabilityVariesByCinema() {
        return availabilityVariesByCinema;
    }

    public String getName() {
        return name;
    }

    public String[] getPerCinemaAvailabilityCinemaIds() {
        return perCinemaAvailabilityCinemaIds;
    }

    /**
     * Single shared instance through which map is called.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates one Feature per entity in response order, so an empty feature list yields an
         * empty list; the constructor stores the id array as given.
         */
        public final List<Feature> map(FeatureResponseEntity featureEntity) {
            Iterable features = featureEntity.getFeatures();
            // Presizes the list to the collection's size, or to 10 when the iterable is not a
            // Collection.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(features, 10));
            for (FeatureEntity entity : (Iterable<FeatureEntity>) features) {
                list.add(new Feature(entity.getAvailabilityVariesByCinema(), entity.getName(),
                        entity.getPerCinemaAvailabilityCinemaIds()));
            }
            // Returns a copy made by toList rather than the working list.
            return CollectionsKt.toList(list);
        }
    }
}
