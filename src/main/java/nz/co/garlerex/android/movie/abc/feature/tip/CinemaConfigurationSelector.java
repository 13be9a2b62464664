/*
 * Picks, from a list of tip configurations, the one for a given cinema, falling back to a general
 * configuration whose cinema id is null. It scans the list in order at most twice: first for an
 * exact cinema id match, then for the first entry with a null id. The outcome, which may be null,
 * is wrapped in an Optional.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CinemaConfigurationSelector extends Lambda implements Function1 {
    final String cinemaId;

    public CinemaConfigurationSelector(String cinemaId) {
        super(1);
        this.cinemaId = cinemaId;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    /**
     * Example: for cinema A and the list [null-id, B, A], the first scan stops at A. For cinema C
     * the first scan finds nothing and the second returns the null-id entry. An empty list gives
     * an Optional around null.
     */
    public final Optional<TipsConfiguration> invoke(List<TipsConfiguration> configurations) {
        Object matchingConfiguration;
        Object fallbackConfiguration;
        Intrinsics.checkNotNullParameter(configurations, "configurations");
        String targetCinemaId = this.cinemaId;
        TipsConfiguration selectedConfiguration = null;
        Iterator iterator = configurations.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                // Intrinsics.areEqual is null-safe, so entries with a null cinema id never match a
                // non-null target here; when several entries share the id, the earliest in the
                // list wins.
                if (Intrinsics.areEqual(((TipsConfiguration) element).getCinemaId(), targetCinemaId)) {
                    matchingConfiguration = element;
                    break;
                }
            } else {
                matchingConfiguration = null;
                break;
            }
        }
        TipsConfiguration it = (TipsConfiguration) matchingConfiguration;
        if (it != null) {
            selectedConfiguration = it;
        } else {
            // falls back to the configuration that has no cinema id
            iterator = configurations.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (((TipsConfiguration) element).getCinemaId() == null) {
                        fallbackConfiguration = element;
                        break;
                    }
                } else {
                    fallbackConfiguration = null;
                    break;
                }
            }
            selectedConfiguration = (TipsConfiguration) fallbackConfiguration;
        }
        return OptionalKt.asOptional(selectedConfiguration);
    }
}
