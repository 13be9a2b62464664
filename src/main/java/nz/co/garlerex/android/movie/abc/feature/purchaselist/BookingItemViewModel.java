/*
 * A data-binding view model for one row of a booking list. bind() fills the row's display strings
 * from the booking's session, film and cinema, then calls notifyChange so bound views re-read
 * every getter. A null booking clears all fields, and any booking type other than 1 throws.
 * bookingClicked passes the stored booking to a callback that is held only weakly, so a click is
 * dropped if no callback was set or it has been collected.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import androidx.databinding.BaseObservable;

import com.google.inject.Inject;

import java.lang.ref.WeakReference;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;

public class BookingItemViewModel extends BaseObservable implements BookingItemContract.ViewModel {
    private final IDateFormatProvider dateFormatProvider;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    private final StringResources stringResources;
    private final NumberFormatHelper numberFormatHelper;
    private final CdnUrlHelper cdnUrlFactory;

    private String title;
    private String censorRating;
    private CdnUrl censorRatingCdnUrl;
    private String cinemaName;
    private String dateAndTime;
    private String price;
    private String loyaltyPoints;
    private String quantity;

    private String imageUrl;
    private String fallBackImageUrl;

    /**
     * Weak, so this view model never keeps the callback's owner alive; get() may return null at
     * any time.
     */
    private WeakReference<BookingItemContract.Callback> callbackRef;
    /**
     * Kept so bookingClicked can hand the same booking back to the callback, and it is null after
     * bind(null).
     */
    private Booking booking;


    @Inject
    public BookingItemViewModel(IDateFormatProvider dateFormatProvider, CurrencyDisplayFormatter currencyDisplayFormatting, StringResources stringResources, NumberFormatHelper numberFormatHelper, CdnUrlHelper cdnUrlFactory) {
        this.dateFormatProvider = dateFormatProvider;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.stringResources = stringResources;
        this.numberFormatHelper = numberFormatHelper;
        this.cdnUrlFactory = cdnUrlFactory;
    }

    /**
     * Requires a non-null booking whose getSession("") result is non-null, since the session is
     * used without a check. A missing film gives empty id, title and rating, while a missing
     * cinema gives a null id and name.
     */
    private void bindBookingTicket() {
        Session session = booking.getSession("");
        Film film = session.getFilm();
        Cinema cinema = session.getCinema();
        double loyaltyPointsValue = session.getTicketLoyaltyPoints();

        String filmId = (film != null) ? film.getId() : "";
        String filmTitle = (film != null) ? film.getTitle() : "";
        String filmRating = (film != null) ? film.getRating() : "";

        // Both image URLs come from the same film id at 800x450 and differ only in the boolean
        // passed; the true variant is kept as the fallback.
        imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(filmId, false).setSize(800, 450).toString();
        fallBackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(filmId, true).setSize(800, 450).toString();
        title = filmTitle;
        censorRating = filmRating;
        censorRatingCdnUrl = cdnUrlFactory.createUrlForRatingImage(filmRating);

        // The id may be null here and is passed to formatCurrency as is.
        String cinemaId = (cinema != null) ? cinema.getId() : null;
        cinemaName = (cinema == null) ? null : cinema.getName();
        dateAndTime = dateFormatProvider.mediumDateAndTime(session.getShowtime());
        price = currencyDisplayFormatting.formatCurrency(cinemaId, booking.totalPurchaseValueCents);
        // Points show only when positive; zero or a negative value leaves the field null. For
        // example, 150 points is formatted by formatPointsValue and then inserted into
        // ticket_points_format.
        loyaltyPoints = (loyaltyPointsValue > 0) ? stringResources.getString(R.string.ticket_points_format, numberFormatHelper.formatPointsValue(loyaltyPointsValue)) : null;
        quantity = TicketDisplayFormatting.getTicketListForDisplay(stringResources, session.getTickets());
    }

    private void reset() {
        imageUrl = null;
        fallBackImageUrl = null;
        title = null;
        censorRating = null;
        censorRatingCdnUrl = null;
        cinemaName = null;
        dateAndTime = null;
        price = null;
        loyaltyPoints = null;
        quantity = null;
    }

    @Override
    public void bind(Booking booking) {
        // Stored before the switch, so even when the type check throws, bookingClicked already
        // refers to the new booking.
        this.booking = booking;

        if (booking != null) {
            // Only type 1 is handled. Any other type throws before notifyChange, so the fields
            // keep the values from the earlier bind.
            switch (booking.getType()) {
                case 1: {
                    bindBookingTicket();
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unsupported booking type: " + booking.getType());
                }
            }
        } else {
            reset();
        }

        // Reached by both the bound and the cleared path, so views refresh in either case.
        notifyChange();
    }

    @Override
    public void bookingClicked() {
        // Null when setCallback was never called or the referent was collected; in both cases the
        // click does nothing.
        BookingItemContract.Callback callback = (callbackRef == null) ? null : callbackRef.get();
        if (callback != null)
            callback.onBookingClicked(booking);
    }

    @Override
    public String getCensorRating() {
        return censorRating;
    }

    @Override
    public CdnUrl getCensorRatingCdnUrl() {
        return censorRatingCdnUrl;
    }

    @Override
    public String getCinemaName() {
        return cinemaName;
    }

    @Override
    public String getDateAndTime() {
        return dateAndTime;
    }

    @Override
    public String getFallbackImageUrl() {
        return fallBackImageUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLoyaltyPoints() {
        return loyaltyPoints;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getQuantity() {
        return quantity;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setCallback(BookingItemContract.Callback callback) {
        // Each call replaces the reference, so passing null drops the earlier callback.
        callbackRef = new WeakReference<>(callback);
    }
}
