/*
 * Defines one booking row: a data-binding observable view model that is bound to a Booking,
 * exposes display strings and image URLs, and passes a click to a Callback set on it. Injection
 * supplies BookingItemViewModel unless configured otherwise.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import com.google.inject.ImplementedBy;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

/**
 * One booking row of a purchase list and the listener of its clicks.
 */
public interface BookingItemContract {

    interface Callback {
        void onBookingClicked(Booking booking);
    }

    @ImplementedBy(BookingItemViewModel.class)
    interface ViewModel extends androidx.databinding.Observable {
        void bind(Booking booking);

        void bookingClicked();

        String getCensorRating();

        CdnUrl getCensorRatingCdnUrl();

        String getCinemaName();

        String getDateAndTime();

        String getFallbackImageUrl();

        String getImageUrl();

        String getLoyaltyPoints();

        String getPrice();

        String getQuantity();

        String getTitle();

        void setCallback(Callback callback);
    }
}
