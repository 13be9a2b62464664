/*
 * An immutable holder of the display values for a booking overlay: title, censor rating as text
 * and as a CdnUrl, cinema, date and time, price, loyalty points and quantity. Three flags say
 * whether the cinema name, loyalty points and quantity should be shown. Each flag is stored
 * independently of its value, and nothing checks that they agree. Every getter returns exactly
 * what the constructor received.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

public final class BookingOverlayModel {
    private final String bookingTitle;
    private final String cinemaName;
    private final String dateAndTime;
    private final String loyaltyPoints;
    private final String price;
    private final String quantity;

    /**
     * The rating is kept both as plain text and as an image URL, so a view can use either one.
     */
    private final String censorRating;
    private final CdnUrl censorRatingCdnUrl;


    /**
     * These flags are not derived from their matching strings. A caller can pass a value with its
     * flag false, or a flag true with a null value, and both are stored unchanged.
     */
    private final boolean isDisplayCinemaName;
    private final boolean isDisplayLoyaltyPoints;
    private final boolean isDisplayQuantity;

    /**
     * The parameter order differs from the field order. The rating URL comes before the rating
     * text, and each flag comes right before its value. Because most parameters are Strings,
     * swapping two of them still compiles, so keep the order when calling.
     */
    public BookingOverlayModel(String bookingTitle,
                               CdnUrl censorRatingCdnUrl,
                               String censorRating,
                               boolean isDisplayCinemaName,
                               String cinemaName,
                               String dateAndTime,
                               String price,
                               boolean isDisplayLoyaltyPoints,
                               String loyaltyPoints,
                               boolean isDisplayQuantity,
                               String quantity) {

        this.bookingTitle = bookingTitle;

        this.censorRatingCdnUrl = censorRatingCdnUrl;
        this.censorRating = censorRating;

        this.isDisplayCinemaName = isDisplayCinemaName;
        this.cinemaName = cinemaName;

        this.dateAndTime = dateAndTime;

        this.price = price;

        this.isDisplayLoyaltyPoints = isDisplayLoyaltyPoints;
        this.loyaltyPoints = loyaltyPoints;

        this.isDisplayQuantity = isDisplayQuantity;
        this.quantity = quantity;
    }

    /**
     * The class is final and so are its getters, so no subclass can change what these return.
     */
    public final String getBookingTitle() {
        return bookingTitle;
    }

    public final CdnUrl getCensorRatingCdnUrl() {
        return censorRatingCdnUrl;
    }

    public final String getCensorRating() {
        return censorRating;
    }

    public final boolean isDisplayCinemaName() {
        return isDisplayCinemaName;
    }

    public final String getCinemaName() {
        return cinemaName;
    }

    public final String getDateAndTime() {
        return dateAndTime;
    }

    public final String getPrice() {
        return price;
    }

    public final boolean isDisplayLoyaltyPoints() {
        return isDisplayLoyaltyPoints;
    }

    public final String getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public final boolean isDisplayQuantity() {
        return isDisplayQuantity;
    }

    public final String getQuantity() {
        return quantity;
    }
}
