/*
 * Turns an optional Cinema into an optional name: a present cinema yields its name and an absent
 * one stays absent, so the cinema-name stream needs no null checks.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import kotlin.jvm.internal.Lambda;
import com.google.common.base.Optional;
import kotlin.jvm.functions.Function1;

final class CinemaNameMapper extends Lambda implements Function1 {
    public static final CinemaNameMapper INSTANCE = new CinemaNameMapper();

    public CinemaNameMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Optional) obj);
    }

    public final Optional<String> invoke(Optional optionalCinema) {
        if (optionalCinema.isPresent()) {
            // The cast assumes the Optional holds a Cinema; anything else throws
            // ClassCastException.
            Cinema cinema = (Cinema) optionalCinema.get();
            return Optional.of(cinema.getName());
        }
        return Optional.absent();
    }
}
