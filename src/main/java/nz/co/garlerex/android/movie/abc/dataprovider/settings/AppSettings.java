/*
 * Joins the connectivity, flow, ticketing, payment, loyalty, seating, voucher and location groups
 * into one type. It adds general settings such as the first page, home button and barcode format.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import com.google.zxing.BarcodeFormat;

/**
 * All the app's settings in one view.
 */
public interface AppSettings extends ConnectivitySettings, UiFlowSettings, TicketingSettings, PaymentSettings,
        LoyaltySettings, SeatingSettings, VoucherSettings, LocationSettings {

    FirstPage getFirstPage();

    boolean hideHomeButton();

    BarcodeFormat getBookingBarcodeFormat();

    boolean getUseAttributeDescriptionForFilterList();

    boolean showBookingConfirmationLoyaltyPoints();

    String getAboutUrl();

    String getPrivacyPolicyUrl();

    String getDeliveryWaitTimeMsg();
}
