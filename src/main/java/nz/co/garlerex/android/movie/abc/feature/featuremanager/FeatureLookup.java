/*
 * Finds the first feature whose name equals the given name and wraps it in a Guava Optional, which
 * is absent when none matches. FeatureManagerRepositoryImpl.getFeature maps its feature list
 * through this.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.common.base.Optional;

final class FeatureLookup extends Lambda implements Function1 {
    final String featureName;

    public final Optional invoke(List<Feature> features) {
        String name = this.featureName;
        Iterator<Feature> iterator = features.iterator();

        // With duplicate names the first in list order wins, and Objects.equals lets a null name
        // match a feature whose name is null.
        Object match = null;
        while (iterator.hasNext()) {
            Feature feature = iterator.next();
            if (Objects.equals(feature.getName(), name)) {
                match = feature;
                break;
            }
        }

        return Optional.fromNullable(match);
    }

    /**
     * Untyped entry point required by Function1; it casts the value and delegates.
     */
    @Override
    public Object invoke(Object value) {
        return invoke((List<Feature>) value);
    }

    FeatureLookup(String featureName) {
        // Passes an arity of 1 to the Lambda base.
        super(1);
        this.featureName = featureName;
    }
}
