/*
 * Tells whether a film's advance booking date is still in the future. It also builds the
 * user-facing message that shows that date in the device's locale date format, using the
 * application context. A film without an advance booking date is never an advance sale and gets no
 * message.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.joda.time.DateTime;

public final class AdvanceSalesServiceImpl implements AdvanceSalesService {

    private final IContextProvider contextProvider;
    private final VistaClock clock;
    private final StringResources stringResources;

    @Inject
    public AdvanceSalesServiceImpl(final StringResources stringResources, final VistaClock clock, final IContextProvider contextProvider) {
        Intrinsics.checkNotNull(stringResources, "stringResources");
        Intrinsics.checkNotNull(clock, "clock");
        Intrinsics.checkNotNull(contextProvider, "contextProvider");
        this.stringResources = stringResources;
        this.clock = clock;
        this.contextProvider = contextProvider;
    }

    @Override
    public String getAdvanceSalesMessage(final Film film) {
        Intrinsics.checkNotNull(film, "film");
        final DateTime advanceBookingDate = film.getAdvanceBookingDate();
        // Returns null when the film has no advance booking date. When a date is present the
        // message is built even if that date has already passed; isAdvanceSale is what checks it
        // against the clock.
        if (advanceBookingDate != null) {

            final java.text.DateFormat androidFormat = android.text.format.DateFormat.getDateFormat(contextProvider.getApplicationContext());
            final String dateString = androidFormat.format(advanceBookingDate.toDate());
            return stringResources.getString(R.string.advanced_sales_start_message, dateString);
        }
        return null;
    }

    @Override
    public boolean isAdvanceSale(final Film film) {
        Intrinsics.checkNotNull(film, "film");

        final DateTime advanceBookingDate = film.getAdvanceBookingDate();
        // Strictly after now: a booking date equal to the clock's current time counts as not an
        // advance sale.
        return advanceBookingDate != null && advanceBookingDate.isAfter(clock.getNow());
    }
}
