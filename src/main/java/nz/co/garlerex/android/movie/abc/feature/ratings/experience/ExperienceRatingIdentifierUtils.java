/*
 * Turns a booking plus a rating feature into an ExperienceRatingIdentifier, or rejects it with
 * BookingConversionException. The booking must have at least one session and a cinema whose
 * loyalty code is an integer. Its first session's showtime must also be before the current time
 * from Now. The identifier is then built from the parsed code, the booking's vistaTransNumber,
 * that showtime and the feature.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import lombok.SneakyThrows;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.utils.Now;

import unnamed.RatingFeature;

public class ExperienceRatingIdentifierUtils {
    @SneakyThrows
    public static ExperienceRatingIdentifier getExperienceRatingIdentifierForBooking(Booking booking, RatingFeature ratingFeature) {
        // The session check runs first, so a booking that lacks both sessions and a cinema reports
        // the session message.
        if (booking.sessions == null || booking.sessions.size() < 1) {
            throw new ExperienceRatingIdentifierUtils.BookingConversionException("booking needs at least one session");
        }

        if (booking.cinema == null || booking.cinema.getLoyaltyCode() == null) {
            throw new ExperienceRatingIdentifierUtils.BookingConversionException("booking missing cinema or cinema loyalty code");
        }

        // Only the first session is used; any later sessions play no part in the identifier.
        Session session = booking.sessions.get(0);

        Integer cinemaLoyaltyCode;
        try {
            // Example: "0042" parses to 42, while "A12" throws NumberFormatException, which is
            // rethrown as a conversion failure.
            cinemaLoyaltyCode = Integer.valueOf(booking.cinema.getLoyaltyCode());
        } catch (NumberFormatException e) {
            throw new ExperienceRatingIdentifierUtils.BookingConversionException("cinema loyalty code is not an integer");
        }

        // A showtime equal to the current instant is not after it, so a session starting exactly
        // now is rejected as well.
        if (!Now.get().isAfter(session.getShowtime())) {
            throw new ExperienceRatingIdentifierUtils.BookingConversionException("booking must be a past booking to be rated");
        }

        try {
            return new ExperienceRatingIdentifier(cinemaLoyaltyCode, booking.vistaTransNumber, session.getShowtime(), ratingFeature);
        } catch (ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException e) {
            throw new ExperienceRatingIdentifierUtils.BookingConversionException(e.getMessage());
        }
    }

    public static class BookingConversionException extends Exception {
        public BookingConversionException(String message) {
            super(message);
        }
    }
}
