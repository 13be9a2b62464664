package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * Payment configuration read by the app. Amounts and durations use fixed units:
 * getServiceFeeInCents returning 250 means 2.50 in the currency, and getOrderTimeLimitInSeconds
 * returning 600 is a ten-minute order window.
 */
public interface PaymentSettings {
    /**
     * Payment method.
     */
    PaymentMethod getPaymentMethod();

    /**
     * Whether the gift card PIN is visible.
     */
    boolean isGiftCardPinVisible();

    /**
     * Indicates whether multiple gift cards can be used in the one order.
     */
    boolean isMultipleGiftCardPaymentsAllowed();

    /**
     * Settings for controlling payment flow for MasterPass
     */
    boolean getPaymentMasterPassEnabled();

    /**
     * Settings for controlling payment flow for Braintree
     */
    boolean getPaymentBraintreeEnabled();

    /**
     * Whether loyalty points can be used as a form of payment.
     */
    boolean isLoyaltyPointPaymentEnabled();

    /**
     * Determines if Gift Card (Pre-Paid) forms of payment will be used. If they are, they will be shown
     * alongside the other forms of payment.
     */
    boolean isGiftCardPaymentEnabled();

    /**
     * Whether OCBC payment is enabled.
     */
    boolean getOcbcEnabled();

    /**
     * Whether zonal pricing is shown.
     */
    boolean getShowZonalPricingEnabled();

    /**
     * Determines whether or not a booking fee will be shown per ticket line with a ticket price.
     */
    boolean getShowBookingFeePerTicketLineEnabled();

    /**
     * Used to format the booking fee per ticket line if the show fee per ticket line feature is enabled.
     */
    String getBookingFeePerLineFormat();

    /**
     * Whether the order timer is shown.
     */
    boolean isShowOrderTimer();

    /**
     * Order time limit in seconds.
     */
    int getOrderTimeLimitInSeconds();

    /**
     * Message to show when credit card payments have been disabled for the site.
     */
    String getCreditDisabledMessage();

    /**
     * Defines if the printer stream should use Text or EscPos by looking at the PrintStreamType
     */
    int printStreamType();

    /**
     * Web payment provider.
     */
    String getWebPaymentProvider();

    /**
     * Currency Symbol used for payment
     */
    String getCurrencySymbol();

    /**
     * Service fee in cents, not dollars.
     */
    int getServiceFeeInCents();

    /**
     * Indicates the message that should be shown if a ServiceFee has been applied to the booking
     */
    String getServiceFeeMessage();
}
