package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import com.google.zxing.BarcodeFormat;

/**
 * Loyalty configuration read by the app; every member is a getter. The reward tag thresholds are
 * plain counts, one in days and one in remaining tags.
 */
public interface LoyaltySettings {
    /**
     * Sign up mode for loyalty members.
     */
    SignUpOption getSignUpOption();

    /**
     * Returns true if loyalty is enabled for apps
     */
    boolean getLoyaltyEnabled();

    /**
     * Returns true if loyalty details will be used instead of customer details in loyalty member
     * mode
     */
    boolean getUseLoyaltyForCustomerDetails();

    /**
     * Default loyalty club id.
     */
    String getDefaultClubId();

    /**
     * Points/currency unit to be displayed when referring to the currency used in loyalty system.
     */
    int getLoyaltyDisplayPoints();

    /**
     * True if the app is to make use of the Forgot Password API.
     */
    boolean updatePasswordEnabled();
    /**
     * True if only member tickets are shown when the member is signed in.
     */
    boolean getShowOnlyMemberTicketsWhenSignedIn();

    /**
     * LoyaltySignInUsingEmail: true or false
     */
    boolean getSignInUsingEmail();

    boolean getAllowLoyaltyPurchasesOnly();

    /**
     * If set, the UI will use particular type of barcode format.
     */
    BarcodeFormat getLoyaltyBarcodeFormat();

    /**
     * If set, the UI will use this pos type.
     */
    String getPosType();

    /**
     * Get Loyalty signup terms and conditions URL
     */
    String getSignupTermsAndConditionsUrl();

    /**
     * Boolean attribute to control wether Wallet card is visible or not. (On/Off switch)
     */
    boolean getCardWalletEnabled();

    /**
     * Get the subscription URL.
     */
    String getSubscriptionUrl();

    /**
     * Get the sign up URL.
     */
    String getExternalSignUpURL();

    /**
     * Get the reset member password URL.
     */
    String getResetPasswordUrl();

    /**
     * Threshold that determines if a loyalty tag is approaching expiry
     * Units: days
     */
    int loyaltyRewardTagExpiryThreshold();

    /**
     * Threshold that determines if a loyalty tag is limited in quantity
     * Units: remaining tags available
     */
    int loyaltyRewardTagQuantityThreshold();

    int getPasswordMinLength();

    int getPasswordMaxLength();

    boolean getLoyaltyHideMessages();

    boolean watchlistEnabled();

    boolean updateDetailsEnabled();

    String getMemberExternalRedirectUrl();
}
