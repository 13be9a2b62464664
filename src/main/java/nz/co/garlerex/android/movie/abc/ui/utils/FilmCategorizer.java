package nz.co.garlerex.android.movie.abc.ui.utils;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.VistaClock;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import org.joda.time.DateTime;

public class FilmCategorizer {

    private final VistaClock clock;
    private final IBusinessCalendar businessCalendar;

    public enum FilmListCategory {
        NONE, ADVANCE_SALE, NOW_SHOWING, COMING_SOON;
    }

    public enum CarouselCategory {
        NONE, NOW_SHOWING, COMING_SOON;
    }

    @Inject
    public FilmCategorizer(final IBusinessCalendar businessCalendar, final VistaClock clock) {
        this.businessCalendar = businessCalendar;
        this.clock = clock;
    }


    /**
     * Following logic determines whether the film can be booked tickets for.
     * 1. If no session found, return false, no booking possible.
     * 2. If no advance booking date found, return true.
     * 3. Otherwise return true only once the advance booking date has passed.
     */
    public boolean canBuyTicketsForFilm(final Film film) {

        if (!FilmUtils.hasSessions(film)) {
            return false;
        }

        final DateTime bookingDate = film.getAdvanceBookingDate();
        if (bookingDate == null) return true;

        return hasOpeningDatePassed(bookingDate);
    }

    /**
     * Strict comparison: a business day equal to the current instant has not passed yet.
     */
    public boolean hasOpeningDatePassed(final DateTime date) {
        return businessCalendar.asBusinessDay(date).isBefore(clock.getNow());
    }

    /**
     * Same as the two-argument form with the split-week cut-off.
     */
    @NonNull
    public FilmListCategory getFilmListCategory(final Film film) {
        return getFilmListCategory(film, true);
    }

    /**
     * A film without an opening date, or opening before the cut-off, is Now showing.
     * Otherwise it is Advance sale if its advance booking date has passed, else Coming soon.
     * if useSplitWeek is false, the cut-off is the current time
     * if useSplitWeek is true, the cut-off is the start of the next business week
     *
     * @return filmListCategory
     */
    @NonNull
    public FilmListCategory getFilmListCategory(final Film film, final boolean useSplitWeek) {

        // A null film is treated as Now showing rather than rejected.
        if (film == null) {
            return FilmListCategory.NOW_SHOWING;
        }

        // Example: if the business week starts Thursday and today is Monday, the cut-off is this
        // coming Thursday. A film opening Wednesday is Now showing, and one opening that Thursday
        // is not.
        DateTime validSection = useSplitWeek ? businessCalendar.startOfBusinessWeek(clock.getNow()).plusWeeks(1) : clock.getNow();

        DateTime openingDate = film.getOpeningDate();

        if (openingDate == null || openingDate.isBefore(validSection)) {
            return FilmListCategory.NOW_SHOWING;
        }

        DateTime advanceBookingDate = film.getAdvanceBookingDate();

        // Advance sale always compares against the current time, whatever useSplitWeek is.
        if (advanceBookingDate != null && advanceBookingDate.isBefore(clock.getNow())) {
            return FilmListCategory.ADVANCE_SALE;
        }

        return FilmListCategory.COMING_SOON;
    }

    /**
     * Always uses the split-week cut-off. Unlike getFilmListCategory, the film must be non-null.
     */
    public CarouselCategory getCarouselCategory(final Film film) {
        DateTime validSection = businessCalendar.startOfBusinessWeek(clock.getNow()).plusWeeks(1);
        DateTime openingDate = film.getOpeningDate();

        if (openingDate == null || openingDate.isBefore(validSection)) {
            // A current film with no sessions is left out of the carousel. Coming-soon films are
            // not checked for sessions.
            return FilmUtils.hasSessions(film) ? CarouselCategory.NOW_SHOWING : CarouselCategory.NONE;
        }

        return CarouselCategory.COMING_SOON;
    }
}
