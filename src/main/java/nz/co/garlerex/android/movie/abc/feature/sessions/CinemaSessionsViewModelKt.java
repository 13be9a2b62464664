/*
 * Turns a cinema into the details model for the sessions screen. It merges the descriptive text
 * fields into one block and sets flags from which fields are present.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel;
import nz.co.garlerex.android.movie.abc.models.Cinema;

public final class CinemaSessionsViewModelKt {

    static final CinemaDetailsModel toCinemaDetailsModel(@NotNull Cinema cinema) {
        // Description and parking info, skipping missing or empty parts
        List<String> parts = new ArrayList<>();
        for (String part : Arrays.asList(cinema.getDescription(), cinema.getParkingInfo())) {
            if (part != null && part.length() != 0) {
                parts.add(part);
            }
        }
        // Description "A" with empty parking info gives "A", both present give "A\n\nB", and
        // neither gives an empty string.
        String parkingDescription = String.join("\n\n", parts);
        String phoneNumber = cinema.getPhoneNumber();

        // The phone flag is true only for a non-empty number, and the parking flag follows the
        // joined text; a null id or name throws NullPointerException.
        return new CinemaDetailsModel.Data(Objects.requireNonNull(cinema.getId()), parkingDescription, phoneNumber != null && phoneNumber.length() != 0, parkingDescription.length() > 0, Objects.requireNonNull(cinema.getName()));
    }
}
