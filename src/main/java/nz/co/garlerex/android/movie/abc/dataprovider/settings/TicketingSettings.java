package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * Rules of a ticket order.
 */
public interface TicketingSettings {

    int getMaxTicketsAllowed();

    /**
     * Whether ticket prices are shown with the booking fee included.
     */
    boolean applyBookingFeeToTicketPrice();

    boolean isStartMyOrderEnabled();

    boolean isUpdateUpcomingBookingEnabled();

    EmailField getEmailFieldRequired();

    boolean isCustomerPhoneUsed();

    boolean getZipCodeRequired();

    String getBookingIdentifier();

    boolean shouldDisableRememberThirdPartyTicketCardNumbers();
}
