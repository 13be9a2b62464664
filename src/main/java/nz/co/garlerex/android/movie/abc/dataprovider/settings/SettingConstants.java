/*
 * Defines the app's catalogue of settings in four parallel layers: a string key for each setting,
 * a typed default for each, a Setting descriptor that binds key, DataType and default together,
 * and the ALL array that gathers the descriptors so they can be walked in one loop. All members
 * are static and final and are built once when the class initializes, so every caller shares the
 * same descriptor objects. The layers are linked only by naming and by the references in each
 * descriptor's constructor call. Adding a setting therefore means touching all four places, and
 * nothing fails to compile if one is skipped.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * The KEY_ and DEFAULT_ members are static final fields initialized with literals, which makes
 * them compile-time constants. Java copies such values into every class that reads them, so a
 * changed key string or default only reaches another class once that class is recompiled too. The
 * SETTING_ descriptors and ALL are ordinary objects built at class initialization, so they are
 * read at run time and always reflect the values written here.
 */
public class SettingConstants {

    /**
     * There are 140 key strings, one per SETTING_ descriptor further down. Thirteen begin with
     * local_ and the other 127 share a second prefix. The string, not the constant's Java name,
     * identifies a setting wherever keys are compared. Renaming KEY_CINEMA_DAY_OFFSET is harmless,
     * but editing its string means any lookup that still uses the old text no longer matches it.
     */
    public static final String KEY_CINEMA_DAY_OFFSET = "vista_cinemaDayOffset";
    public static final String KEY_HOST_URL = "vista_hostUrl";
    public static final String KEY_CLIENT_CLASS = "vista_clientClass";
    public static final String KEY_EXCLUDE_ID = "vista_excludeID";
    public static final String KEY_ASK_LOCATION_ON_STARTUP = "vista_askLocationOnStartup";
    public static final String KEY_ALLOW_LOYALTY_PURCHASES_ONLY = "vista_allowLoyaltyPurchasesOnly";
    public static final String KEY_CARD_WALLET_ENABLED = "vista_cardWalletEnabled";
    public static final String KEY_LOYALTY_ENABLED = "vista_loyaltyEnabled";
    public static final String KEY_LOYALTY_BAR_CODE_TYPE = "vista_loyaltyBarCodeType";
    public static final String KEY_LOYALTY_POINTS_DECIMALS = "vista_loyaltyPointsDecimals";
    public static final String KEY_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN = "vista_showOnlyMemberTicketsWhenSignedIn";
    public static final String KEY_BOOKING_BARCODE_FORMAT = "vista_bookingBarcodeFormat";
    public static final String KEY_ZIP_CODE_REQUIRED = "vista_zipCodeRequired";
    public static final String KEY_BOOKING_IDENTIFIER = "vista_bookingIdentifier";
    /**
     * Paired with DEFAULT_MAX_TICKETS_ALLOWED and SETTING_MAX_TICKETS_ALLOWED. That descriptor is
     * declared as DataType.Integer, so whatever value is kept under this key has to be read back
     * as a whole number and not as text.
     */
    public static final String KEY_MAX_TICKETS_ALLOWED = "vista_maxTicketsAllowed";
    public static final String KEY_USE_BOOKING_CONFIRMATION_PHONE_FIELD = "vista_useBookingConfirmationPhoneField";
    public static final String KEY_CURRENCY_SYMBOL = "vista_currencySymbol";
    public static final String KEY_PAYMENT_METHOD = "vista_paymentMethod";
    public static final String KEY_AREA_NAME_ENABLED = "vista_areaNameEnabled";
    public static final String KEY_SEAT_NUMBERS_ENABLED = "vista_seatNumbersEnabled";
    public static final String KEY_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT = "vista_canPurchaseCompanionSeatsWithoutSpecialSeat";
    public static final String KEY_MUST_FILL_SOFA = "vista_mustFillSofa";
    public static final String KEY_SOCIAL_SHARING_ENABLED = "vista_socialSharingEnabled";
    /**
     * Key strings are case-sensitive and mix camelCase with internal capitals. A lookup that
     * changed case, for example lower-casing every key, would stop matching entries such as this
     * one and vista_maxVoucherPINLength.
     */
    public static final String KEY_FIRST_PAGE = "vista_firstPage";
    public static final String KEY_TICKETING_FLOW = "vista_ticketingFlow";
    public static final String KEY_ENFORCE_TICKETING_FLOW = "vista_enforceTicketingFlow";
    public static final String KEY_TERMS_AND_CONDITIONS = "vista_termsAndConditions";
    public static final String KEY_HOME_PAGE_INCLUDE_COMING_SOON = "vista_homePageIncludeComingSoon";
    public static final String KEY_HOME_PAGE_FILM_SORT_ORDER = "vista_homePageFilmSortOrder";
    public static final String KEY_AUTO_SCROLL_ADS_SECONDS = "vista_autoScrollAdsSeconds";
    public static final String KEY_ALLOW_VOUCHER_REDEMPTION = "vista_allowVoucherRedemption";
    public static final String KEY_MAX_VOUCHER_LENGTH = "vista_maxVoucherLength";
    /**
     * Note the upper-case PIN inside this key and the PINs inside the next one. Both must be
     * reproduced exactly, since a key written as vista_maxVoucherPinLength would be a different
     * string.
     */
    public static final String KEY_MAX_VOUCHER_PIN_LENGTH = "vista_maxVoucherPINLength";
    public static final String KEY_VOUCHERS_REQUIRE_PINS = "vista_vouchersRequirePINs";
    public static final String KEY_ODATA_URL = "vista_odataUrl";
    public static final String KEY_CDN_URL = "vista_cdnUrl";
    public static final String KEY_USE_LOYALTY_FOR_CUSTOMER_DETAILS = "vista_useLoyaltyForCustomerDetails";
    public static final String KEY_ABOUT_URL = "vista_aboutUrl";
    public static final String KEY_LOYALTY_HIDE_MESSAGES = "vista_loyaltyHideMessages";
    public static final String KEY_THEME = "vista_theme";
    /**
     * This is the first of the keys that use the local_ prefix rather than the other one. The
     * prefix is part of the key text, so moving a setting between the two groups changes its
     * identity exactly as any other edit to the string would.
     */
    public static final String KEY_ALLOW_SERVER_TO_OVERRIDE_LOCAL_SETTINGS = "local_allowServerToOverrideLocalSettings";
    public static final String KEY_DEFAULT_ADVERTISING_URL = "local_defaultAdvertisingUrl";
    public static final String KEY_DEV_MODE_ENABLED = "vista_devModeEnabled";
    public static final String KEY_SHOW_COMPANION_SEAT_PURCHASE_WARNING = "vista_showCompanionSeatPurchaseWarning";
    public static final String KEY_SHOW_SPECIAL_SEAT_PURCHASE_WARNING = "vista_showSpecialSeatPurchaseWarning";
    public static final String KEY_ANDROID_STORE_URL = "vista_androidStoreUrl";
    public static final String KEY_ANDROID_MINIMUM_VERSION = "vista_androidMinimumVersion";
    public static final String KEY_LOGIN_ON_STARTUP = "vista_loginOnStartup";
    public static final String KEY_SIGN_UP_TERMS_AND_CONDITIONS_URL = "vista_signUpTermsAndConditionsUrl";
    public static final String KEY_RESET_PASSWORD_URL = "vista_resetPasswordUrl";
    public static final String KEY_LOYALTY_DEFAULT_CLUB_ID = "vista_loyaltyDefaultClubID";
    public static final String KEY_PASSWORD_MAX_LENGTH = "vista_passwordMaxLength";
    public static final String KEY_PASSWORD_MIN_LENGTH = "vista_passwordMinLength";
    public static final String KEY_SIGN_UP_OPTION = "vista_signUpOption";
    public static final String KEY_POS_TYPE = "vista_posType";
    public static final String KEY_WEB_PAYMENT_PROVIDER = "vista_webPaymentProvider";
    public static final String KEY_GIFT_CARD_PAYMENT_ENABLED = "vista_giftCardPaymentEnabled";
    public static final String KEY_GIFT_CARD_PIN_VISIBLE = "vista_giftCardPINVisible";
    public static final String KEY_LOYALTY_SIGN_IN_USING_EMAIL = "vista_loyaltySignInUsingEmail";
    public static final String KEY_LOYALTY_POINT_PAYMENT_ENABLED = "vista_loyaltyPointPaymentEnabled";
    public static final String KEY_WHEELCHAIR_ACCESSIBLE_INFO_URL = "vista_wheelchairAccessibleInfoUrl";
    public static final String KEY_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST = "vista_useAttributeDescriptionForFilterList";
    /**
     * This key and KEY_CLIENT_ID_ANDROID differ only by the trailing _Android. Only a full, exact
     * comparison keeps them apart; a startsWith test against this string would match both.
     */
    public static final String KEY_CLIENT_ID = "vista_clientId";
    public static final String KEY_LANGUAGE = "vista_language";
    public static final String KEY_MAX_NUMBER_OF_CINEMAS_TO_LOAD = "vista_maxNumberOfCinemasToLoad";
    public static final String KEY_HIDE_HOME_BUTTON = "vista_hideHomeButton";
    public static final String KEY_FORCE_CINEMA_SELECTION = "vista_forceCinemaSelection";
    public static final String KEY_CONNECT_SECURITY_TOKEN = "local_connectSecurityToken";
    public static final String KEY_PROMPT_3D_GLASSES = "local_prompt3DGlasses";
    public static final String KEY_PHONE_REGION_CODE = "local_phoneRegionCode";
    public static final String KEY_ORDER_TIME_LIMIT = "vista_orderTimeLimit";
    public static final String KEY_SHOW_ORDER_TIMER = "vista_showOrderTimer";
    public static final String KEY_START_DAY_OF_WEEK = "vista_startDayOfWeek";
    public static final String KEY_DATA_REFRESH_INTERVAL = "vista_dataRefreshInterval";
    public static final String KEY_CREDIT_DISABLED_MESSAGE = "vista_creditDisabledMessage";
    public static final String KEY_DISABLE_FORCE_HTTPS = "vista_disableForceHttps";
    public static final String KEY_BOOKING_FEE_OVERRIDE = "vista_bookingFeeOverride";
    public static final String KEY_BOOKING_FEE_OVERRIDE_MESSAGE = "vista_bookingFeeOverrideMessage";
    public static final String KEY_FEEDBACK_SUBJECT = "vista_feedbackSubject";
    public static final String KEY_FEEDBACK_TO_EMAIL_ADDRESS = "vista_feedbackToEmailAddress";
    /**
     * The four seat colour keys put an underscore before the state word (Selected, Available,
     * Unavailable, House), unlike the plain camelCase used elsewhere. Code building these keys
     * from parts must add that underscore.
     */
    public static final String KEY_SEAT_HEX_COLOR_SELECTED = "vista_seatHexColor_Selected";
    public static final String KEY_SEAT_HEX_COLOR_AVAILABLE = "vista_seatHexColor_Available";
    public static final String KEY_SEAT_HEX_COLOR_UNAVAILABLE = "vista_seatHexColor_Unavailable";
    public static final String KEY_SEAT_HEX_COLOR_HOUSE = "vista_seatHexColor_House";
    public static final String KEY_COMPANION_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE = "vista_companionSeatPurchaseWarningTextOverride";
    public static final String KEY_SPECIAL_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE = "vista_specialSeatPurchaseWarningTextOverride";
    public static final String KEY_EMAIL_FIELD_REQUIRED = "vista_emailFieldRequired";
    public static final String KEY_TERMS_AND_CONDITIONS_URL = "vista_termsAndConditionsUrl";
    public static final String KEY_CLIENT_ID_ANDROID = "vista_clientId_Android";
    public static final String KEY_MASTERPASS_ENABLED = "vista_masterpassEnabled";
    public static final String KEY_ANDROID_MINIMUM_RECOMMENDED_VERSION = "vista_androidMinimumRecommendedVersion";
    /**
     * This key begins with local_ while the neighbouring keys do not. The prefix groups are
     * interleaved through the list and are not kept in separate blocks.
     */
    public static final String KEY_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS = "local_disableRememberThirdPartyTicketCardNumbers";
    public static final String KEY_FOOD_AND_DRINK_ENABLED = "vista_foodAndDrinkEnabled";
    public static final String KEY_DELIVERY_WAIT_TIME_MSG = "vista_deliveryWaitTimeMsg";
    /**
     * The key text spells Colour, while KEY_PRIMARY_ACCENT_COLOR just below uses Color. Each must
     * be kept as written, because correcting the spelling changes the key.
     */
    public static final String KEY_SECONDARY_HEX_COLOUR = "vista_secondaryHexColour";
    public static final String KEY_START_MY_ORDER_ENABLED = "vista_startMyOrderEnabled";
    public static final String KEY_UPDATE_UPCOMING_BOOKING = "vista_updateUpcomingBooking";
    public static final String KEY_USE_GREY_NAV_BAR = "local_useGreyNavBar";
    public static final String KEY_PRIMARY_ACCENT_COLOR = "vista_primaryAccentColor";
    public static final String KEY_BRAINTREE_ENABLED = "vista_braintreeEnabled";
    /**
     * The Java name ends in ENABLED, but the key string does not contain Enabled. Matching by
     * string must use vista_showBookingFeePerTicketLine exactly.
     */
    public static final String KEY_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED = "vista_showBookingFeePerTicketLine";
    public static final String KEY_BOOKING_FEE_PER_TICKET_LINE_FORMAT = "vista_bookingFeePerTicketLineFormat";
    public static final String KEY_ZONAL_PRICING = "vista_zonalPricing";
    public static final String KEY_DISABLE_SEAT_GAP_VALIDATION = "vista_disableSeatGapValidation";
    public static final String KEY_FIREBASE_DYNAMIC_LINK_BASE_URL = "vista_firebaseDynamicLinkBaseUrl";
    public static final String KEY_IOS_BUNDLE_ID = "vista_iosBundleId";
    public static final String KEY_ENABLE_ANALYTICS_TRACKING = "vista_enableAnalyticsTracking";
    public static final String KEY_ENABLE_ANALYTICS_TRACKING_PROMPT_ON_FIRST_LAUNCH = "vista_enableAnalyticsTrackingPromptOnFirstLaunch";
    public static final String KEY_HIDE_GENERAL_FEEDBACK_OPTION = "local_hideGeneralFeedbackOption";
    /**
     * This key and the four after it share one name prefix and form a group. It holds a Boolean
     * switch, a client id, two URLs and an integer minimum, all with their own descriptors below.
     */
    public static final String KEY_QANTAS_PAYMENT_ENABLED = "vista_qantasPaymentEnabled";
    public static final String KEY_QANTAS_PAYMENT_CLIENT_ID = "vista_qantasPaymentClientId";
    public static final String KEY_QANTAS_PAYMENT_AUTH_URL = "vista_qantasPaymentAuthUrl";
    public static final String KEY_QANTAS_PAYMENT_TOKEN_URL = "vista_qantasPaymentTokenUrl";
    public static final String KEY_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS = "vista_qantasPaymentMinOrderValueCents";
    public static final String KEY_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS = "vista_allowMultipleGiftCardPayments";
    public static final String KEY_PRIVACY_POLICY_URL = "vista_privacyPolicyUrl";
    public static final String KEY_ENABLE_SEAT_FIRST_ORDERING = "vista_enableSeatFirstOrdering";
    public static final String KEY_EXTERNAL_SIGN_UP_URL = "vista_externalSignUpURL";
    public static final String KEY_HIDE_UPDATE_YOUR_DETAILS = "vista_hideUpdateYourDetails";
    public static final String KEY_HIDE_CHANGE_PASSWORD = "vista_hideChangePassword";
    public static final String KEY_BOOKING_FEE_DISPLAY_MODE = "vista_bookingFeeDisplayMode";
    public static final String KEY_SHOW_WATCH_NOW = "vista_showWatchNow";
    public static final String KEY_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION = "vista_showLoyaltyPointsSummaryInBookingConfirmation";
    public static final String KEY_SEAT_MAP_CUSTOMISATION_URL = "vista_seatMapCustomisationURL";
    public static final String KEY_SEAT_GAP_BETWEEN_SELECTION = "vista_seatGapBetweenSelection";
    public static final String KEY_SEAT_GAP_FROM_UNAVAILABLE = "vista_seatGapFromUnavailable";
    public static final String KEY_SEAT_GAP_FROM_AISLE = "vista_seatGapFromAisle";
    /**
     * This is the first of five consecutive local_ keys. One of them, KEY_TAX_NUMBER_VALIDATION,
     * is text-valued; the other four are Boolean, as their SETTING_ descriptors show.
     */
    public static final String KEY_OCBC_PAY_ANYONE_ENABLED = "local_ocbcPayAnyoneEnabled";
    public static final String KEY_TAX_NUMBER_VALIDATION = "local_taxNumberValidation";
    public static final String KEY_SHOW_TAX_NUMBER_FIELD = "local_showTaxNumberField";
    public static final String KEY_SHOW_TAX_NAME_FIELD = "local_showTaxNameField";
    public static final String KEY_USE_TAX_NUMBER_AS_USER_NAME = "local_useTaxNumberAsUserName";
    public static final String KEY_WATCHLIST_ENABLED = "vista_watchlistEnabled";
    public static final String KEY_REWARD_TAG_EXPIRY_THRESHOLD = "vista_rewardTagExpiryThreshold";
    public static final String KEY_REWARD_TAG_QTY_THRESHOLD = "vista_rewardTagQtyThreshold";
    public static final String KEY_SUBSCRIPTION_URL = "vista_subscriptionURL";
    public static final String KEY_MEMBER_MISC_REDIRECT_URL = "vista_memberMiscRedirectURL";
    public static final String KEY_FOOD_AND_DRINK_IN_TICKETING = "vista_foodAndDrinkInTicketing";
    public static final String KEY_PRINT_TEMPLATE_FORMAT = "vista_printTemplateFormat";
    public static final String KEY_DEAL_VOUCHER_FORM_ENABLED = "vista_dealVoucherFormEnabled";

    /**
     * These 14 int defaults, together with the one declared after the String block, belong to the
     * 15 descriptors built with DataType.Integer. Passing an int to Setting's Object parameter
     * autoboxes it. For example, 99 here reaches SETTING_MAX_TICKETS_ALLOWED.defaultValue as an
     * Integer holding 99.
     */
    public static final int DEFAULT_CINEMA_DAY_OFFSET = 0;
    public static final int DEFAULT_MAX_TICKETS_ALLOWED = 99;
    public static final int DEFAULT_AUTO_SCROLL_ADS_SECONDS = 4;
    public static final int DEFAULT_ORDER_TIME_LIMIT = 300;
    public static final int DEFAULT_MAX_VOUCHER_LENGTH = 12;
    public static final int DEFAULT_MAX_VOUCHER_PIN_LENGTH = 4;
    /**
     * This default is 0 while DEFAULT_PASSWORD_MIN_LENGTH just below is 6. Both are plain literals
     * handed on unchanged to their descriptors, and nothing in this class relates one to the
     * other.
     */
    public static final int DEFAULT_PASSWORD_MAX_LENGTH = 0;
    public static final int DEFAULT_PASSWORD_MIN_LENGTH = 6;
    public static final int DEFAULT_MAX_NUMBER_OF_CINEMAS_TO_LOAD = 3;
    public static final int DEFAULT_BOOKING_FEE_OVERRIDE = 0;
    public static final int DEFAULT_LOYALTY_POINTS_DECIMALS = 2;
    public static final int DEFAULT_REWARD_TAG_EXPIRY_THRESHOLD = 30;
    public static final int DEFAULT_REWARD_TAG_QTY_THRESHOLD = 0;
    public static final int DEFAULT_DATA_REFRESH_INTERVAL = 60;

    /**
     * These 56 boolean defaults go to the descriptors declared with DataType.Boolean and are
     * autoboxed to Boolean in the same way. Every Boolean descriptor in this class takes its
     * default from this block.
     */
    public static final boolean DEFAULT_ALLOW_LOYALTY_PURCHASES_ONLY = false;
    public static final boolean DEFAULT_CARD_WALLET_ENABLED = false;
    public static final boolean DEFAULT_LOYALTY_ENABLED = true;
    public static final boolean DEFAULT_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN = false;
    public static final boolean DEFAULT_ZIP_CODE_REQUIRED = false;
    public static final boolean DEFAULT_USE_BOOKING_CONFIRMATION_PHONE_FIELD = true;
    public static final boolean DEFAULT_AREA_NAME_ENABLED = false;
    public static final boolean DEFAULT_SEAT_NUMBERS_ENABLED = false;
    public static final boolean DEFAULT_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT = false;
    public static final boolean DEFAULT_SOCIAL_SHARING_ENABLED = true;
    public static final boolean DEFAULT_ENFORCE_TICKETING_FLOW = false;
    public static final boolean DEFAULT_HOME_PAGE_INCLUDE_COMING_SOON = true;
    public static final boolean DEFAULT_ALLOW_VOUCHER_REDEMPTION = true;
    public static final boolean DEFAULT_VOUCHERS_REQUIRE_PINS = false;
    public static final boolean DEFAULT_USE_LOYALTY_FOR_CUSTOMER_DETAILS = true;
    public static final boolean DEFAULT_LOYALTY_HIDE_MESSAGES = false;
    public static final boolean DEFAULT_ALLOW_SERVER_TO_OVERRIDE_LOCAL_SETTINGS = true;
    public static final boolean DEFAULT_DEV_MODE_ENABLED = false;
    public static final boolean DEFAULT_SHOW_COMPANION_SEAT_PURCHASE_WARNING = true;
    public static final boolean DEFAULT_SHOW_SPECIAL_SEAT_PURCHASE_WARNING = true;
    public static final boolean DEFAULT_GIFT_CARD_PAYMENT_ENABLED = true;
    public static final boolean DEFAULT_GIFT_CARD_PIN_VISIBLE = true;
    public static final boolean DEFAULT_LOYALTY_SIGN_IN_USING_EMAIL = false;
    public static final boolean DEFAULT_LOYALTY_POINT_PAYMENT_ENABLED = true;
    public static final boolean DEFAULT_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST = false;
    public static final boolean DEFAULT_FORCE_CINEMA_SELECTION = false;
    public static final boolean DEFAULT_HIDE_HOME_BUTTON = false;
    public static final boolean DEFAULT_SHOW_ORDER_TIMER = true;
    public static final boolean DEFAULT_PROMPT_3D_GLASSES = false;
    public static final boolean DEFAULT_DISABLE_FORCE_HTTPS = false;
    public static final boolean DEFAULT_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS = false;
    public static final boolean DEFAULT_MASTERPASS_ENABLED = false;
    public static final boolean DEFAULT_START_MY_ORDER_ENABLED = false;
    public static final boolean DEFAULT_UPDATE_UPCOMING_BOOKING = false;
    public static final boolean DEFAULT_USE_GREY_NAV_BAR = false;
    public static final boolean DEFAULT_BRAINTREE_ENABLED = false;
    public static final boolean DEFAULT_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED = true;
    /**
     * Despite the KEY_ in its name, this holds a boolean default, not a key string.
     * SETTING_ZONAL_PRICING reads it, so renaming it means updating that descriptor as well.
     */
    public static final boolean DEFAULT_KEY_ZONAL_PRICING = false;
    public static final boolean DEFAULT_DISABLE_SEAT_GAP_VALIDATION = false;
    public static final boolean DEFAULT_ENABLE_ANALYTICS_TRACKING = true;
    public static final boolean DEFAULT_ENABLE_ANALYTICS_TRACKING_PROMPT_ON_FIRST_LAUNCH = true;
    public static final boolean DEFAULT_HIDE_GENERAL_FEEDBACK_OPTION = false;
    public static final boolean DEFAULT_QANTAS_PAYMENT_ENABLED = false;
    public static final boolean DEFAULT_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS = true;
    public static final boolean DEFAULT_ENABLE_SEAT_FIRST_ORDERING = false;
    public static final boolean DEFAULT_HIDE_UPDATE_YOUR_DETAILS = false;
    public static final boolean DEFAULT_HIDE_CHANGE_PASSWORD = false;
    public static final boolean DEFAULT_SHOW_WATCH_NOW = true;
    /**
     * As with DEFAULT_KEY_ZONAL_PRICING, the extra KEY_ is part of the Java name only. This
     * constant is the boolean default for
     * SETTING_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION.
     */
    public static final boolean DEFAULT_KEY_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION = true;
    public static final boolean DEFAULT_OCBC_PAY_ANYONE_ENABLED = false;
    public static final boolean DEFAULT_SHOW_TAX_NUMBER_FIELD = false;
    public static final boolean DEFAULT_SHOW_TAX_NAME_FIELD = false;
    public static final boolean DEFAULT_USE_TAX_NUMBER_AS_USER_NAME = false;
    public static final boolean DEFAULT_WATCHLIST_ENABLED = true;
    public static final boolean DEFAULT_FOOD_AND_DRINK_IN_TICKETING = true;
    public static final boolean DEFAULT_DEAL_VOUCHER_FORM_ENABLED = false;

    /**
     * Every String default in this class is a non-null literal, and so is every int and boolean
     * default after boxing. As a result, defaultValue is never null for any descriptor declared
     * here. Many of the String defaults are empty literals, which are still non-null values.
     */
    public static final String DEFAULT_HOST_URL = "https://demo.cinema-app.example";
    public static final String DEFAULT_CLIENT_CLASS = "CELL";
    public static final String DEFAULT_EXCLUDE_ID = "";
    /**
     * This setting is typed DataType.String, not Boolean, with a word value. Code reading it has
     * to compare text; a boolean false would not equal the stored default.
     * DEFAULT_LOGIN_ON_STARTUP follows the same pattern.
     */
    public static final String DEFAULT_ASK_LOCATION_ON_STARTUP = "NO";
    public static final String DEFAULT_BOOKING_BARCODE_FORMAT = "CODE_39";
    public static final String DEFAULT_LOYALTY_BAR_CODE_TYPE = "CODE_128";
    public static final String DEFAULT_BOOKING_IDENTIFIER = "Reference";
    public static final String DEFAULT_CURRENCY_SYMBOL = "$";
    public static final String DEFAULT_PAYMENT_METHOD = "CREDIT";
    /**
     * This is another yes/no choice stored as upper-case text in a String-typed setting. Its
     * default is the affirmative word, where the two startup settings default to the negative one.
     */
    public static final String DEFAULT_MUST_FILL_SOFA = "YES";
    public static final String DEFAULT_FIRST_PAGE = "ADVERTISING";
    public static final String DEFAULT_TICKETING_FLOW = "MOVIES";
    public static final String DEFAULT_TERMS_AND_CONDITIONS = "NONE";
    public static final String DEFAULT_HOME_PAGE_FILM_SORT_ORDER = "S";
    public static final String DEFAULT_ODATA_URL = "https://demo.cinema-app.example/WSWebClient/OData.svc";
    public static final String DEFAULT_CDN_URL = "http://demo.cinema-app.example/CDN";
    public static final String DEFAULT_ABOUT_URL = "";
    public static final String DEFAULT_THEME = "DARK";
    public static final String DEFAULT_DEFAULT_ADVERTISING_URL = "";
    public static final String DEFAULT_ANDROID_STORE_URL = "";
    public static final String DEFAULT_ANDROID_MINIMUM_VERSION = "";
    public static final String DEFAULT_LOGIN_ON_STARTUP = "NO";
    public static final String DEFAULT_SIGN_UP_TERMS_AND_CONDITIONS_URL = "";
    public static final String DEFAULT_RESET_PASSWORD_URL = "";
    public static final String DEFAULT_LOYALTY_DEFAULT_CLUB_ID = "";
    public static final String DEFAULT_SIGN_UP_OPTION = "BASIC";
    public static final String DEFAULT_POS_TYPE = "";
    public static final String DEFAULT_WEB_PAYMENT_PROVIDER = "";
    public static final String DEFAULT_WHEELCHAIR_ACCESSIBLE_INFO_URL = "";
    public static final String DEFAULT_CLIENT_ID = "203.0.113.133";
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_CONNECT_SECURITY_TOKEN = "";
    public static final String DEFAULT_PHONE_REGION_CODE = "";
    /**
     * Unlike most word defaults here, this one is mixed case rather than upper case. A
     * case-sensitive comparison against values such as those in java.time.DayOfWeek, which are
     * upper case, would not match it without conversion.
     */
    public static final String DEFAULT_START_DAY_OF_WEEK = "Monday";
    public static final String DEFAULT_CREDIT_DISABLED_MESSAGE = "";
    /**
     * This is a java.util.Formatter pattern with one positional argument. For example,
     * String.format(DEFAULT_BOOKING_FEE_OVERRIDE_MESSAGE, "$2.00") gives "Includes non-refundable
     * service fee of $2.00". A replacement pattern containing a second placeholder, formatted with
     * one argument, throws MissingFormatArgumentException.
     */
    public static final String DEFAULT_BOOKING_FEE_OVERRIDE_MESSAGE = "Includes non-refundable service fee of %1$s";
    /**
     * This pattern also uses the positional %1$s. The argument is inserted inside the parentheses,
     * so a value of "2.3" yields "Mobile Cinema App Feedback (2.3)".
     */
    public static final String DEFAULT_FEEDBACK_SUBJECT = "Mobile Cinema App Feedback (%1$s)";
    public static final String DEFAULT_FEEDBACK_TO_EMAIL_ADDRESS = "appfeedback@cinema-app.example";
    /**
     * The seat colour defaults are six hex digits after #, which is a form that Android's
     * Color.parseColor accepts. The Unavailable and House defaults are the same string, so those
     * two states look alike unless one is overridden.
     */
    public static final String DEFAULT_SEAT_HEX_COLOR_SELECTED = "#2CB90F";
    public static final String DEFAULT_SEAT_HEX_COLOR_AVAILABLE = "#ADADAD";
    public static final String DEFAULT_SEAT_HEX_COLOR_UNAVAILABLE = "#E6E6E6";
    public static final String DEFAULT_SEAT_HEX_COLOR_HOUSE = "#E6E6E6";
    public static final String DEFAULT_COMPANION_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE = "";
    public static final String DEFAULT_SPECIAL_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE = "";
    public static final String DEFAULT_EMAIL_FIELD_REQUIRED = "REQUIRED";
    public static final String DEFAULT_TERMS_AND_CONDITIONS_URL = "";
    public static final String DEFAULT_CLIENT_ID_ANDROID = "";
    public static final String DEFAULT_ANDROID_MINIMUM_RECOMMENDED_VERSION = "";
    /**
     * The name suggests a switch, but this default is a single upper-case word with no separators,
     * and its descriptor is DataType.String. Values for this setting are therefore text and not
     * true or false.
     */
    public static final String DEFAULT_FOOD_AND_DRINK_ENABLED = "PICKUPANDDELIVERY";
    public static final String DEFAULT_DELIVERY_WAIT_TIME_MSG = "";
    public static final String DEFAULT_SECONDARY_HEX_COLOUR = "#FF5722";
    public static final String DEFAULT_PRIMARY_ACCENT_COLOR = "#00B1FF";
    public static final String DEFAULT_IOS_BUNDLE_ID = "";
    public static final String DEFAULT_FIREBASE_DYNAMIC_LINK_BASE_URL = "";
    public static final String DEFAULT_QANTAS_PAYMENT_CLIENT_ID = "";
    public static final String DEFAULT_QANTAS_PAYMENT_AUTH_URL = "";
    public static final String DEFAULT_QANTAS_PAYMENT_TOKEN_URL = "";
    public static final String DEFAULT_PRIVACY_POLICY_URL = "";
    public static final String DEFAULT_EXTERNAL_SIGN_UP_URL = "";
    public static final String DEFAULT_BOOKING_FEE_DISPLAY_MODE = "EXCLUSIVE";
    public static final String DEFAULT_SEAT_MAP_CUSTOMISATION_URL = "";
    /**
     * The three seat-gap defaults share this value, which contains a space. Code comparing against
     * it must keep the space, and splitting on whitespace would break it into two tokens.
     */
    public static final String DEFAULT_SEAT_GAP_BETWEEN_SELECTION = "NOT ALLOWED";
    public static final String DEFAULT_SEAT_GAP_FROM_UNAVAILABLE = "NOT ALLOWED";
    public static final String DEFAULT_SEAT_GAP_FROM_AISLE = "NOT ALLOWED";
    public static final String DEFAULT_TAX_NUMBER_VALIDATION = "NONE";
    public static final String DEFAULT_SUBSCRIPTION_URL = "";
    public static final String DEFAULT_MEMBER_MISC_REDIRECT_URL = "";
    /**
     * This default is written in camel case, unlike the upper-case word defaults around it. It is
     * handed to SETTING_PRINT_TEMPLATE_FORMAT unchanged.
     */
    public static final String DEFAULT_PRINT_TEMPLATE_FORMAT = "PerBooking";
    /**
     * This pattern uses the plain %s. String.format(DEFAULT_BOOKING_FEE_PER_TICKET_LINE_FORMAT,
     * "$1.50") gives "(+$1.50 booking fee)". A stored replacement needs at least one placeholder,
     * or the fee value is dropped from the output.
     */
    public static final String DEFAULT_BOOKING_FEE_PER_TICKET_LINE_FORMAT = "(+%s booking fee)";
    /**
     * This int default sits after the String block, away from the other ints. It is still boxed to
     * an Integer and is paired with DataType.Integer in its descriptor.
     */
    public static final int DEFAULT_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS = 0;

    /**
     * Each descriptor takes a key, a DataType and a default. Every one in this class uses the
     * three-argument constructor, so sensitive is false for all of them. The constructor does not
     * check that the type matches the default's runtime class; the rule kept here is that String
     * pairs with a String default, Boolean with a boxed boolean, and Integer with a boxed int.
     */
    public static final Setting SETTING_CINEMA_DAY_OFFSET = new Setting(KEY_CINEMA_DAY_OFFSET, DataType.Integer, DEFAULT_CINEMA_DAY_OFFSET);
    public static final Setting SETTING_HOST_URL = new Setting(KEY_HOST_URL, DataType.String, DEFAULT_HOST_URL);
    public static final Setting SETTING_CLIENT_CLASS = new Setting(KEY_CLIENT_CLASS, DataType.String, DEFAULT_CLIENT_CLASS);
    public static final Setting SETTING_EXCLUDE_ID = new Setting(KEY_EXCLUDE_ID, DataType.String, DEFAULT_EXCLUDE_ID);
    public static final Setting SETTING_ASK_LOCATION_ON_STARTUP = new Setting(KEY_ASK_LOCATION_ON_STARTUP, DataType.String, DEFAULT_ASK_LOCATION_ON_STARTUP);
    public static final Setting SETTING_ALLOW_LOYALTY_PURCHASES_ONLY = new Setting(KEY_ALLOW_LOYALTY_PURCHASES_ONLY, DataType.Boolean, DEFAULT_ALLOW_LOYALTY_PURCHASES_ONLY);
    public static final Setting SETTING_CARD_WALLET_ENABLED = new Setting(KEY_CARD_WALLET_ENABLED, DataType.Boolean, DEFAULT_CARD_WALLET_ENABLED);
    public static final Setting SETTING_LOYALTY_ENABLED = new Setting(KEY_LOYALTY_ENABLED, DataType.Boolean, DEFAULT_LOYALTY_ENABLED);
    public static final Setting SETTING_LOYALTY_BAR_CODE_TYPE = new Setting(KEY_LOYALTY_BAR_CODE_TYPE, DataType.String, DEFAULT_LOYALTY_BAR_CODE_TYPE);
    public static final Setting SETTING_LOYALTY_POINTS_DECIMALS = new Setting(KEY_LOYALTY_POINTS_DECIMALS, DataType.Integer, DEFAULT_LOYALTY_POINTS_DECIMALS);
    public static final Setting SETTING_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN = new Setting(KEY_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN, DataType.Boolean, DEFAULT_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN);
    public static final Setting SETTING_BOOKING_BARCODE_FORMAT = new Setting(KEY_BOOKING_BARCODE_FORMAT, DataType.String, DEFAULT_BOOKING_BARCODE_FORMAT);
    public static final Setting SETTING_ZIP_CODE_REQUIRED = new Setting(KEY_ZIP_CODE_REQUIRED, DataType.Boolean, DEFAULT_ZIP_CODE_REQUIRED);
    public static final Setting SETTING_BOOKING_IDENTIFIER = new Setting(KEY_BOOKING_IDENTIFIER, DataType.String, DEFAULT_BOOKING_IDENTIFIER);
    /**
     * An Integer descriptor with a boxed default. For example, ((Integer)
     * SETTING_MAX_TICKETS_ALLOWED.defaultValue).intValue() returns 99, while casting the same
     * defaultValue to String throws ClassCastException.
     */
    public static final Setting SETTING_MAX_TICKETS_ALLOWED = new Setting(KEY_MAX_TICKETS_ALLOWED, DataType.Integer, DEFAULT_MAX_TICKETS_ALLOWED);
    public static final Setting SETTING_USE_BOOKING_CONFIRMATION_PHONE_FIELD = new Setting(KEY_USE_BOOKING_CONFIRMATION_PHONE_FIELD, DataType.Boolean, DEFAULT_USE_BOOKING_CONFIRMATION_PHONE_FIELD);
    public static final Setting SETTING_CURRENCY_SYMBOL = new Setting(KEY_CURRENCY_SYMBOL, DataType.String, DEFAULT_CURRENCY_SYMBOL);
    public static final Setting SETTING_PAYMENT_METHOD = new Setting(KEY_PAYMENT_METHOD, DataType.String, DEFAULT_PAYMENT_METHOD);
    public static final Setting SETTING_AREA_NAME_ENABLED = new Setting(KEY_AREA_NAME_ENABLED, DataType.Boolean, DEFAULT_AREA_NAME_ENABLED);
    public static final Setting SETTING_SEAT_NUMBERS_ENABLED = new Setting(KEY_SEAT_NUMBERS_ENABLED, DataType.Boolean, DEFAULT_SEAT_NUMBERS_ENABLED);
    public static final Setting SETTING_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT = new Setting(KEY_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT, DataType.Boolean, DEFAULT_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT);
    /**
     * This descriptor, like those for ASK_LOCATION_ON_STARTUP and LOGIN_ON_STARTUP, is typed
     * String although it holds a yes/no word. Its type must stay String for as long as its default
     * stays a String, or the pairing rule above is broken.
     */
    public static final Setting SETTING_MUST_FILL_SOFA = new Setting(KEY_MUST_FILL_SOFA, DataType.String, DEFAULT_MUST_FILL_SOFA);
    public static final Setting SETTING_SOCIAL_SHARING_ENABLED = new Setting(KEY_SOCIAL_SHARING_ENABLED, DataType.Boolean, DEFAULT_SOCIAL_SHARING_ENABLED);
    public static final Setting SETTING_FIRST_PAGE = new Setting(KEY_FIRST_PAGE, DataType.String, DEFAULT_FIRST_PAGE);
    public static final Setting SETTING_TICKETING_FLOW = new Setting(KEY_TICKETING_FLOW, DataType.String, DEFAULT_TICKETING_FLOW);
    public static final Setting SETTING_ENFORCE_TICKETING_FLOW = new Setting(KEY_ENFORCE_TICKETING_FLOW, DataType.Boolean, DEFAULT_ENFORCE_TICKETING_FLOW);
    public static final Setting SETTING_TERMS_AND_CONDITIONS = new Setting(KEY_TERMS_AND_CONDITIONS, DataType.String, DEFAULT_TERMS_AND_CONDITIONS);
    public static final Setting SETTING_HOME_PAGE_INCLUDE_COMING_SOON = new Setting(KEY_HOME_PAGE_INCLUDE_COMING_SOON, DataType.Boolean, DEFAULT_HOME_PAGE_INCLUDE_COMING_SOON);
    public static final Setting SETTING_HOME_PAGE_FILM_SORT_ORDER = new Setting(KEY_HOME_PAGE_FILM_SORT_ORDER, DataType.String, DEFAULT_HOME_PAGE_FILM_SORT_ORDER);
    public static final Setting SETTING_AUTO_SCROLL_ADS_SECONDS = new Setting(KEY_AUTO_SCROLL_ADS_SECONDS, DataType.Integer, DEFAULT_AUTO_SCROLL_ADS_SECONDS);
    public static final Setting SETTING_ALLOW_VOUCHER_REDEMPTION = new Setting(KEY_ALLOW_VOUCHER_REDEMPTION, DataType.Boolean, DEFAULT_ALLOW_VOUCHER_REDEMPTION);
    public static final Setting SETTING_MAX_VOUCHER_LENGTH = new Setting(KEY_MAX_VOUCHER_LENGTH, DataType.Integer, DEFAULT_MAX_VOUCHER_LENGTH);
    public static final Setting SETTING_MAX_VOUCHER_PIN_LENGTH = new Setting(KEY_MAX_VOUCHER_PIN_LENGTH, DataType.Integer, DEFAULT_MAX_VOUCHER_PIN_LENGTH);
    public static final Setting SETTING_VOUCHERS_REQUIRE_PINS = new Setting(KEY_VOUCHERS_REQUIRE_PINS, DataType.Boolean, DEFAULT_VOUCHERS_REQUIRE_PINS);
    public static final Setting SETTING_ODATA_URL = new Setting(KEY_ODATA_URL, DataType.String, DEFAULT_ODATA_URL);
    public static final Setting SETTING_CDN_URL = new Setting(KEY_CDN_URL, DataType.String, DEFAULT_CDN_URL);
    public static final Setting SETTING_USE_LOYALTY_FOR_CUSTOMER_DETAILS = new Setting(KEY_USE_LOYALTY_FOR_CUSTOMER_DETAILS, DataType.Boolean, DEFAULT_USE_LOYALTY_FOR_CUSTOMER_DETAILS);
    public static final Setting SETTING_ABOUT_URL = new Setting(KEY_ABOUT_URL, DataType.String, DEFAULT_ABOUT_URL);
    public static final Setting SETTING_LOYALTY_HIDE_MESSAGES = new Setting(KEY_LOYALTY_HIDE_MESSAGES, DataType.Boolean, DEFAULT_LOYALTY_HIDE_MESSAGES);
    public static final Setting SETTING_THEME = new Setting(KEY_THEME, DataType.String, DEFAULT_THEME);
    /**
     * This is one of the local_ keys and has a Boolean default of true. Its descriptor is built
     * like every other, so nothing in this class treats it differently from the settings it is
     * named after.
     */
    public static final Setting SETTING_ALLOW_SERVER_TO_OVERRIDE_LOCAL_SETTINGS = new Setting(KEY_ALLOW_SERVER_TO_OVERRIDE_LOCAL_SETTINGS, DataType.Boolean, DEFAULT_ALLOW_SERVER_TO_OVERRIDE_LOCAL_SETTINGS);
    public static final Setting SETTING_DEFAULT_ADVERTISING_URL = new Setting(KEY_DEFAULT_ADVERTISING_URL, DataType.String, DEFAULT_DEFAULT_ADVERTISING_URL);
    public static final Setting SETTING_DEV_MODE_ENABLED = new Setting(KEY_DEV_MODE_ENABLED, DataType.Boolean, DEFAULT_DEV_MODE_ENABLED);
    public static final Setting SETTING_SHOW_COMPANION_SEAT_PURCHASE_WARNING = new Setting(KEY_SHOW_COMPANION_SEAT_PURCHASE_WARNING, DataType.Boolean, DEFAULT_SHOW_COMPANION_SEAT_PURCHASE_WARNING);
    public static final Setting SETTING_SHOW_SPECIAL_SEAT_PURCHASE_WARNING = new Setting(KEY_SHOW_SPECIAL_SEAT_PURCHASE_WARNING, DataType.Boolean, DEFAULT_SHOW_SPECIAL_SEAT_PURCHASE_WARNING);
    public static final Setting SETTING_ANDROID_STORE_URL = new Setting(KEY_ANDROID_STORE_URL, DataType.String, DEFAULT_ANDROID_STORE_URL);
    public static final Setting SETTING_ANDROID_MINIMUM_VERSION = new Setting(KEY_ANDROID_MINIMUM_VERSION, DataType.String, DEFAULT_ANDROID_MINIMUM_VERSION);
    public static final Setting SETTING_LOGIN_ON_STARTUP = new Setting(KEY_LOGIN_ON_STARTUP, DataType.String, DEFAULT_LOGIN_ON_STARTUP);
    public static final Setting SETTING_SIGN_UP_TERMS_AND_CONDITIONS_URL = new Setting(KEY_SIGN_UP_TERMS_AND_CONDITIONS_URL, DataType.String, DEFAULT_SIGN_UP_TERMS_AND_CONDITIONS_URL);
    public static final Setting SETTING_RESET_PASSWORD_URL = new Setting(KEY_RESET_PASSWORD_URL, DataType.String, DEFAULT_RESET_PASSWORD_URL);
    public static final Setting SETTING_LOYALTY_DEFAULT_CLUB_ID = new Setting(KEY_LOYALTY_DEFAULT_CLUB_ID, DataType.String, DEFAULT_LOYALTY_DEFAULT_CLUB_ID);
    public static final Setting SETTING_PASSWORD_MAX_LENGTH = new Setting(KEY_PASSWORD_MAX_LENGTH, DataType.Integer, DEFAULT_PASSWORD_MAX_LENGTH);
    public static final Setting SETTING_PASSWORD_MIN_LENGTH = new Setting(KEY_PASSWORD_MIN_LENGTH, DataType.Integer, DEFAULT_PASSWORD_MIN_LENGTH);
    public static final Setting SETTING_SIGN_UP_OPTION = new Setting(KEY_SIGN_UP_OPTION, DataType.String, DEFAULT_SIGN_UP_OPTION);
    public static final Setting SETTING_POS_TYPE = new Setting(KEY_POS_TYPE, DataType.String, DEFAULT_POS_TYPE);
    public static final Setting SETTING_WEB_PAYMENT_PROVIDER = new Setting(KEY_WEB_PAYMENT_PROVIDER, DataType.String, DEFAULT_WEB_PAYMENT_PROVIDER);
    public static final Setting SETTING_GIFT_CARD_PAYMENT_ENABLED = new Setting(KEY_GIFT_CARD_PAYMENT_ENABLED, DataType.Boolean, DEFAULT_GIFT_CARD_PAYMENT_ENABLED);
    public static final Setting SETTING_GIFT_CARD_PIN_VISIBLE = new Setting(KEY_GIFT_CARD_PIN_VISIBLE, DataType.Boolean, DEFAULT_GIFT_CARD_PIN_VISIBLE);
    public static final Setting SETTING_LOYALTY_SIGN_IN_USING_EMAIL = new Setting(KEY_LOYALTY_SIGN_IN_USING_EMAIL, DataType.Boolean, DEFAULT_LOYALTY_SIGN_IN_USING_EMAIL);
    public static final Setting SETTING_LOYALTY_POINT_PAYMENT_ENABLED = new Setting(KEY_LOYALTY_POINT_PAYMENT_ENABLED, DataType.Boolean, DEFAULT_LOYALTY_POINT_PAYMENT_ENABLED);
    public static final Setting SETTING_WHEELCHAIR_ACCESSIBLE_INFO_URL = new Setting(KEY_WHEELCHAIR_ACCESSIBLE_INFO_URL, DataType.String, DEFAULT_WHEELCHAIR_ACCESSIBLE_INFO_URL);
    public static final Setting SETTING_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST = new Setting(KEY_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST, DataType.Boolean, DEFAULT_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST);
    public static final Setting SETTING_CLIENT_ID = new Setting(KEY_CLIENT_ID, DataType.String, DEFAULT_CLIENT_ID);
    public static final Setting SETTING_LANGUAGE = new Setting(KEY_LANGUAGE, DataType.String, DEFAULT_LANGUAGE);
    public static final Setting SETTING_MAX_NUMBER_OF_CINEMAS_TO_LOAD = new Setting(KEY_MAX_NUMBER_OF_CINEMAS_TO_LOAD, DataType.Integer, DEFAULT_MAX_NUMBER_OF_CINEMAS_TO_LOAD);
    public static final Setting SETTING_HIDE_HOME_BUTTON = new Setting(KEY_HIDE_HOME_BUTTON, DataType.Boolean, DEFAULT_HIDE_HOME_BUTTON);
    public static final Setting SETTING_FORCE_CINEMA_SELECTION = new Setting(KEY_FORCE_CINEMA_SELECTION, DataType.Boolean, DEFAULT_FORCE_CINEMA_SELECTION);
    public static final Setting SETTING_CONNECT_SECURITY_TOKEN = new Setting(KEY_CONNECT_SECURITY_TOKEN, DataType.String, DEFAULT_CONNECT_SECURITY_TOKEN);
    public static final Setting SETTING_PROMPT_3D_GLASSES = new Setting(KEY_PROMPT_3D_GLASSES, DataType.Boolean, DEFAULT_PROMPT_3D_GLASSES);
    public static final Setting SETTING_PHONE_REGION_CODE = new Setting(KEY_PHONE_REGION_CODE, DataType.String, DEFAULT_PHONE_REGION_CODE);
    public static final Setting SETTING_ORDER_TIME_LIMIT = new Setting(KEY_ORDER_TIME_LIMIT, DataType.Integer, DEFAULT_ORDER_TIME_LIMIT);
    public static final Setting SETTING_SHOW_ORDER_TIMER = new Setting(KEY_SHOW_ORDER_TIMER, DataType.Boolean, DEFAULT_SHOW_ORDER_TIMER);
    public static final Setting SETTING_START_DAY_OF_WEEK = new Setting(KEY_START_DAY_OF_WEEK, DataType.String, DEFAULT_START_DAY_OF_WEEK);
    public static final Setting SETTING_DATA_REFRESH_INTERVAL = new Setting(KEY_DATA_REFRESH_INTERVAL, DataType.Integer, DEFAULT_DATA_REFRESH_INTERVAL);
    public static final Setting SETTING_CREDIT_DISABLED_MESSAGE = new Setting(KEY_CREDIT_DISABLED_MESSAGE, DataType.String, DEFAULT_CREDIT_DISABLED_MESSAGE);
    public static final Setting SETTING_DISABLE_FORCE_HTTPS = new Setting(KEY_DISABLE_FORCE_HTTPS, DataType.Boolean, DEFAULT_DISABLE_FORCE_HTTPS);
    public static final Setting SETTING_BOOKING_FEE_OVERRIDE = new Setting(KEY_BOOKING_FEE_OVERRIDE, DataType.Integer, DEFAULT_BOOKING_FEE_OVERRIDE);
    public static final Setting SETTING_BOOKING_FEE_OVERRIDE_MESSAGE = new Setting(KEY_BOOKING_FEE_OVERRIDE_MESSAGE, DataType.String, DEFAULT_BOOKING_FEE_OVERRIDE_MESSAGE);
    public static final Setting SETTING_FEEDBACK_SUBJECT = new Setting(KEY_FEEDBACK_SUBJECT, DataType.String, DEFAULT_FEEDBACK_SUBJECT);
    public static final Setting SETTING_FEEDBACK_TO_EMAIL_ADDRESS = new Setting(KEY_FEEDBACK_TO_EMAIL_ADDRESS, DataType.String, DEFAULT_FEEDBACK_TO_EMAIL_ADDRESS);
    public static final Setting SETTING_SEAT_HEX_COLOR_SELECTED = new Setting(KEY_SEAT_HEX_COLOR_SELECTED, DataType.String, DEFAULT_SEAT_HEX_COLOR_SELECTED);
    public static final Setting SETTING_SEAT_HEX_COLOR_AVAILABLE = new Setting(KEY_SEAT_HEX_COLOR_AVAILABLE, DataType.String, DEFAULT_SEAT_HEX_COLOR_AVAILABLE);
    public static final Setting SETTING_SEAT_HEX_COLOR_UNAVAILABLE = new Setting(KEY_SEAT_HEX_COLOR_UNAVAILABLE, DataType.String, DEFAULT_SEAT_HEX_COLOR_UNAVAILABLE);
    public static final Setting SETTING_SEAT_HEX_COLOR_HOUSE = new Setting(KEY_SEAT_HEX_COLOR_HOUSE, DataType.String, DEFAULT_SEAT_HEX_COLOR_HOUSE);
    public static final Setting SETTING_COMPANION_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE = new Setting(KEY_COMPANION_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE, DataType.String, DEFAULT_COMPANION_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE);
    public static final Setting SETTING_SPECIAL_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE = new Setting(KEY_SPECIAL_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE, DataType.String, DEFAULT_SPECIAL_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE);
    public static final Setting SETTING_EMAIL_FIELD_REQUIRED = new Setting(KEY_EMAIL_FIELD_REQUIRED, DataType.String, DEFAULT_EMAIL_FIELD_REQUIRED);
    public static final Setting SETTING_TERMS_AND_CONDITIONS_URL = new Setting(KEY_TERMS_AND_CONDITIONS_URL, DataType.String, DEFAULT_TERMS_AND_CONDITIONS_URL);
    public static final Setting SETTING_CLIENT_ID_ANDROID = new Setting(KEY_CLIENT_ID_ANDROID, DataType.String, DEFAULT_CLIENT_ID_ANDROID);
    public static final Setting SETTING_MASTERPASS_ENABLED = new Setting(KEY_MASTERPASS_ENABLED, DataType.Boolean, DEFAULT_MASTERPASS_ENABLED);
    public static final Setting SETTING_ANDROID_MINIMUM_RECOMMENDED_VERSION = new Setting(KEY_ANDROID_MINIMUM_RECOMMENDED_VERSION, DataType.String, DEFAULT_ANDROID_MINIMUM_RECOMMENDED_VERSION);
    public static final Setting SETTING_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS = new Setting(KEY_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS, DataType.Boolean, DEFAULT_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS);
    /**
     * Here DataType.String is correct for a setting whose name ends in ENABLED, because its
     * default is the word constant and not a boolean. Changing this to DataType.Boolean without
     * changing the default would pair Boolean with a String default.
     */
    public static final Setting SETTING_FOOD_AND_DRINK_ENABLED = new Setting(KEY_FOOD_AND_DRINK_ENABLED, DataType.String, DEFAULT_FOOD_AND_DRINK_ENABLED);
    public static final Setting SETTING_DELIVERY_WAIT_TIME_MSG = new Setting(KEY_DELIVERY_WAIT_TIME_MSG, DataType.String, DEFAULT_DELIVERY_WAIT_TIME_MSG);
    public static final Setting SETTING_SECONDARY_HEX_COLOUR = new Setting(KEY_SECONDARY_HEX_COLOUR, DataType.String, DEFAULT_SECONDARY_HEX_COLOUR);
    public static final Setting SETTING_START_MY_ORDER_ENABLED = new Setting(KEY_START_MY_ORDER_ENABLED, DataType.Boolean, DEFAULT_START_MY_ORDER_ENABLED);
    public static final Setting SETTING_UPDATE_UPCOMING_BOOKING = new Setting(KEY_UPDATE_UPCOMING_BOOKING, DataType.Boolean, DEFAULT_UPDATE_UPCOMING_BOOKING);
    public static final Setting SETTING_USE_GREY_NAV_BAR = new Setting(KEY_USE_GREY_NAV_BAR, DataType.Boolean, DEFAULT_USE_GREY_NAV_BAR);
    public static final Setting SETTING_PRIMARY_ACCENT_COLOR = new Setting(KEY_PRIMARY_ACCENT_COLOR, DataType.String, DEFAULT_PRIMARY_ACCENT_COLOR);
    public static final Setting SETTING_BRAINTREE_ENABLED = new Setting(KEY_BRAINTREE_ENABLED, DataType.Boolean, DEFAULT_BRAINTREE_ENABLED);
    /**
     * This descriptor and the next two are declared here, but they appear at the end of ALL rather
     * than in this position. Any code that depends on index positions in ALL sees a different
     * order from the one written here.
     */
    public static final Setting SETTING_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED = new Setting(KEY_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED, DataType.Boolean, DEFAULT_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED);
    public static final Setting SETTING_BOOKING_FEE_PER_TICKET_LINE_FORMAT = new Setting(KEY_BOOKING_FEE_PER_TICKET_LINE_FORMAT, DataType.String, DEFAULT_BOOKING_FEE_PER_TICKET_LINE_FORMAT);
    /**
     * Takes its default from DEFAULT_KEY_ZONAL_PRICING, the boolean constant whose name carries an
     * extra KEY_.
     */
    public static final Setting SETTING_ZONAL_PRICING = new Setting(KEY_ZONAL_PRICING, DataType.Boolean, DEFAULT_KEY_ZONAL_PRICING);
    public static final Setting SETTING_DISABLE_SEAT_GAP_VALIDATION = new Setting(KEY_DISABLE_SEAT_GAP_VALIDATION, DataType.Boolean, DEFAULT_DISABLE_SEAT_GAP_VALIDATION);
    public static final Setting SETTING_FIREBASE_DYNAMIC_LINK_BASE_URL = new Setting(KEY_FIREBASE_DYNAMIC_LINK_BASE_URL, DataType.String, DEFAULT_FIREBASE_DYNAMIC_LINK_BASE_URL);
    public static final Setting SETTING_IOS_BUNDLE_ID = new Setting(KEY_IOS_BUNDLE_ID, DataType.String, DEFAULT_IOS_BUNDLE_ID);
    public static final Setting SETTING_ENABLE_ANALYTICS_TRACKING = new Setting(KEY_ENABLE_ANALYTICS_TRACKING, DataType.Boolean, DEFAULT_ENABLE_ANALYTICS_TRACKING);
    public static final Setting SETTING_ENABLE_ANALYTICS_TRACKING_PROMPT_ON_FIRST_LAUNCH = new Setting(KEY_ENABLE_ANALYTICS_TRACKING_PROMPT_ON_FIRST_LAUNCH, DataType.Boolean, DEFAULT_ENABLE_ANALYTICS_TRACKING_PROMPT_ON_FIRST_LAUNCH);
    public static final Setting SETTING_HIDE_GENERAL_FEEDBACK_OPTION = new Setting(KEY_HIDE_GENERAL_FEEDBACK_OPTION, DataType.Boolean, DEFAULT_HIDE_GENERAL_FEEDBACK_OPTION);
    /**
     * This descriptor and the four after it form the group whose keys share a prefix. Their
     * defaults are false, three empty strings and the int 0, matching the Boolean, String, String,
     * String and Integer types given here.
     */
    public static final Setting SETTING_QANTAS_PAYMENT_ENABLED = new Setting(KEY_QANTAS_PAYMENT_ENABLED, DataType.Boolean, DEFAULT_QANTAS_PAYMENT_ENABLED);
    public static final Setting SETTING_QANTAS_PAYMENT_CLIENT_ID = new Setting(KEY_QANTAS_PAYMENT_CLIENT_ID, DataType.String, DEFAULT_QANTAS_PAYMENT_CLIENT_ID);
    public static final Setting SETTING_QANTAS_PAYMENT_AUTH_URL = new Setting(KEY_QANTAS_PAYMENT_AUTH_URL, DataType.String, DEFAULT_QANTAS_PAYMENT_AUTH_URL);
    public static final Setting SETTING_QANTAS_PAYMENT_TOKEN_URL = new Setting(KEY_QANTAS_PAYMENT_TOKEN_URL, DataType.String, DEFAULT_QANTAS_PAYMENT_TOKEN_URL);
    /**
     * This is the only Integer descriptor whose default is declared after the String defaults. It
     * still follows the pairing rule, Integer with a boxed int.
     */
    public static final Setting SETTING_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS = new Setting(KEY_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS, DataType.Integer, DEFAULT_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS);
    public static final Setting SETTING_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS = new Setting(KEY_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS, DataType.Boolean, DEFAULT_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS);
    public static final Setting SETTING_PRIVACY_POLICY_URL = new Setting(KEY_PRIVACY_POLICY_URL, DataType.String, DEFAULT_PRIVACY_POLICY_URL);
    public static final Setting SETTING_ENABLE_SEAT_FIRST_ORDERING = new Setting(KEY_ENABLE_SEAT_FIRST_ORDERING, DataType.Boolean, DEFAULT_ENABLE_SEAT_FIRST_ORDERING);
    public static final Setting SETTING_EXTERNAL_SIGN_UP_URL = new Setting(KEY_EXTERNAL_SIGN_UP_URL, DataType.String, DEFAULT_EXTERNAL_SIGN_UP_URL);
    public static final Setting SETTING_HIDE_UPDATE_YOUR_DETAILS = new Setting(KEY_HIDE_UPDATE_YOUR_DETAILS, DataType.Boolean, DEFAULT_HIDE_UPDATE_YOUR_DETAILS);
    public static final Setting SETTING_HIDE_CHANGE_PASSWORD = new Setting(KEY_HIDE_CHANGE_PASSWORD, DataType.Boolean, DEFAULT_HIDE_CHANGE_PASSWORD);
    public static final Setting SETTING_BOOKING_FEE_DISPLAY_MODE = new Setting(KEY_BOOKING_FEE_DISPLAY_MODE, DataType.String, DEFAULT_BOOKING_FEE_DISPLAY_MODE);
    public static final Setting SETTING_SHOW_WATCH_NOW = new Setting(KEY_SHOW_WATCH_NOW, DataType.Boolean, DEFAULT_SHOW_WATCH_NOW);
    public static final Setting SETTING_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION = new Setting(KEY_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION, DataType.Boolean, DEFAULT_KEY_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION);
    public static final Setting SETTING_SEAT_MAP_CUSTOMISATION_URL = new Setting(KEY_SEAT_MAP_CUSTOMISATION_URL, DataType.String, DEFAULT_SEAT_MAP_CUSTOMISATION_URL);
    public static final Setting SETTING_SEAT_GAP_BETWEEN_SELECTION = new Setting(KEY_SEAT_GAP_BETWEEN_SELECTION, DataType.String, DEFAULT_SEAT_GAP_BETWEEN_SELECTION);
    public static final Setting SETTING_SEAT_GAP_FROM_UNAVAILABLE = new Setting(KEY_SEAT_GAP_FROM_UNAVAILABLE, DataType.String, DEFAULT_SEAT_GAP_FROM_UNAVAILABLE);
    public static final Setting SETTING_SEAT_GAP_FROM_AISLE = new Setting(KEY_SEAT_GAP_FROM_AISLE, DataType.String, DEFAULT_SEAT_GAP_FROM_AISLE);
    public static final Setting SETTING_OCBC_PAY_ANYONE_ENABLED = new Setting(KEY_OCBC_PAY_ANYONE_ENABLED, DataType.Boolean, DEFAULT_OCBC_PAY_ANYONE_ENABLED);
    public static final Setting SETTING_TAX_NUMBER_VALIDATION = new Setting(KEY_TAX_NUMBER_VALIDATION, DataType.String, DEFAULT_TAX_NUMBER_VALIDATION);
    public static final Setting SETTING_SHOW_TAX_NUMBER_FIELD = new Setting(KEY_SHOW_TAX_NUMBER_FIELD, DataType.Boolean, DEFAULT_SHOW_TAX_NUMBER_FIELD);
    public static final Setting SETTING_SHOW_TAX_NAME_FIELD = new Setting(KEY_SHOW_TAX_NAME_FIELD, DataType.Boolean, DEFAULT_SHOW_TAX_NAME_FIELD);
    public static final Setting SETTING_USE_TAX_NUMBER_AS_USER_NAME = new Setting(KEY_USE_TAX_NUMBER_AS_USER_NAME, DataType.Boolean, DEFAULT_USE_TAX_NUMBER_AS_USER_NAME);
    public static final Setting SETTING_WATCHLIST_ENABLED = new Setting(KEY_WATCHLIST_ENABLED, DataType.Boolean, DEFAULT_WATCHLIST_ENABLED);
    /**
     * These are two Integer descriptors with defaults 30 and 0. They are passed straight through
     * like every other default, and nothing here limits their range.
     */
    public static final Setting SETTING_REWARD_TAG_EXPIRY_THRESHOLD = new Setting(KEY_REWARD_TAG_EXPIRY_THRESHOLD, DataType.Integer, DEFAULT_REWARD_TAG_EXPIRY_THRESHOLD);
    public static final Setting SETTING_REWARD_TAG_QTY_THRESHOLD = new Setting(KEY_REWARD_TAG_QTY_THRESHOLD, DataType.Integer, DEFAULT_REWARD_TAG_QTY_THRESHOLD);
    public static final Setting SETTING_SUBSCRIPTION_URL = new Setting(KEY_SUBSCRIPTION_URL, DataType.String, DEFAULT_SUBSCRIPTION_URL);
    public static final Setting SETTING_MEMBER_MISC_REDIRECT_URL = new Setting(KEY_MEMBER_MISC_REDIRECT_URL, DataType.String, DEFAULT_MEMBER_MISC_REDIRECT_URL);
    public static final Setting SETTING_FOOD_AND_DRINK_IN_TICKETING = new Setting(KEY_FOOD_AND_DRINK_IN_TICKETING, DataType.Boolean, DEFAULT_FOOD_AND_DRINK_IN_TICKETING);
    public static final Setting SETTING_PRINT_TEMPLATE_FORMAT = new Setting(KEY_PRINT_TEMPLATE_FORMAT, DataType.String, DEFAULT_PRINT_TEMPLATE_FORMAT);
    public static final Setting SETTING_DEAL_VOUCHER_FORM_ENABLED = new Setting(KEY_DEAL_VOUCHER_FORM_ENABLED, DataType.Boolean, DEFAULT_DEAL_VOUCHER_FORM_ENABLED);

    /**
     * ALL holds the 140 descriptors declared above. They appear in declaration order, except that
     * the three declared after SETTING_BRAINTREE_ENABLED are moved to the end. ALL must stay
     * textually after every SETTING_ field it lists: Java rejects an initializer that refers by
     * simple name to a static field declared later as an illegal forward reference. Nothing checks
     * for duplicate keys or for a descriptor that is left out, and leaving one out still compiles.
     * The trailing comma after the last element is allowed in Java array initializers.
     */
    public static final Setting[] ALL = new Setting[] {
            SETTING_CINEMA_DAY_OFFSET,
            SETTING_HOST_URL,
            SETTING_CLIENT_CLASS,
            SETTING_EXCLUDE_ID,
            SETTING_ASK_LOCATION_ON_STARTUP,
            SETTING_ALLOW_LOYALTY_PURCHASES_ONLY,
            SETTING_CARD_WALLET_ENABLED,
            SETTING_LOYALTY_ENABLED,
            SETTING_LOYALTY_BAR_CODE_TYPE,
            SETTING_LOYALTY_POINTS_DECIMALS,
            SETTING_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN,
            SETTING_BOOKING_BARCODE_FORMAT,
            SETTING_ZIP_CODE_REQUIRED,
            SETTING_BOOKING_IDENTIFIER,
            SETTING_MAX_TICKETS_ALLOWED,
            SETTING_USE_BOOKING_CONFIRMATION_PHONE_FIELD,
            SETTING_CURRENCY_SYMBOL,
            SETTING_PAYMENT_METHOD,
            SETTING_AREA_NAME_ENABLED,
            SETTING_SEAT_NUMBERS_ENABLED,
            SETTING_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT,
            SETTING_MUST_FILL_SOFA,
            SETTING_SOCIAL_SHARING_ENABLED,
            SETTING_FIRST_PAGE,
            SETTING_TICKETING_FLOW,
            SETTING_ENFORCE_TICKETING_FLOW,
            SETTING_TERMS_AND_CONDITIONS,
            SETTING_HOME_PAGE_INCLUDE_COMING_SOON,
            SETTING_HOME_PAGE_FILM_SORT_ORDER,
            SETTING_AUTO_SCROLL_ADS_SECONDS,
            SETTING_ALLOW_VOUCHER_REDEMPTION,
            SETTING_MAX_VOUCHER_LENGTH,
            SETTING_MAX_VOUCHER_PIN_LENGTH,
            SETTING_VOUCHERS_REQUIRE_PINS,
            SETTING_ODATA_URL,
            SETTING_CDN_URL,
            SETTING_USE_LOYALTY_FOR_CUSTOMER_DETAILS,
            SETTING_ABOUT_URL,
            SETTING_LOYALTY_HIDE_MESSAGES,
            SETTING_THEME,
            SETTING_ALLOW_SERVER_TO_OVERRIDE_LOCAL_SETTINGS,
            SETTING_DEFAULT_ADVERTISING_URL,
            SETTING_DEV_MODE_ENABLED,
            SETTING_SHOW_COMPANION_SEAT_PURCHASE_WARNING,
            SETTING_SHOW_SPECIAL_SEAT_PURCHASE_WARNING,
            SETTING_ANDROID_STORE_URL,
            SETTING_ANDROID_MINIMUM_VERSION,
            SETTING_LOGIN_ON_STARTUP,
            SETTING_SIGN_UP_TERMS_AND_CONDITIONS_URL,
            SETTING_RESET_PASSWORD_URL,
            SETTING_LOYALTY_DEFAULT_CLUB_ID,
            SETTING_PASSWORD_MAX_LENGTH,
            SETTING_PASSWORD_MIN_LENGTH,
            SETTING_SIGN_UP_OPTION,
            SETTING_POS_TYPE,
            SETTING_WEB_PAYMENT_PROVIDER,
            SETTING_GIFT_CARD_PAYMENT_ENABLED,
            SETTING_GIFT_CARD_PIN_VISIBLE,
            SETTING_LOYALTY_SIGN_IN_USING_EMAIL,
            SETTING_LOYALTY_POINT_PAYMENT_ENABLED,
            SETTING_WHEELCHAIR_ACCESSIBLE_INFO_URL,
            SETTING_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST,
            SETTING_CLIENT_ID,
            SETTING_LANGUAGE,
            SETTING_MAX_NUMBER_OF_CINEMAS_TO_LOAD,
            SETTING_HIDE_HOME_BUTTON,
            SETTING_FORCE_CINEMA_SELECTION,
            SETTING_CONNECT_SECURITY_TOKEN,
            SETTING_PROMPT_3D_GLASSES,
            SETTING_PHONE_REGION_CODE,
            SETTING_ORDER_TIME_LIMIT,
            SETTING_SHOW_ORDER_TIMER,
            SETTING_START_DAY_OF_WEEK,
            SETTING_DATA_REFRESH_INTERVAL,
            SETTING_CREDIT_DISABLED_MESSAGE,
            SETTING_DISABLE_FORCE_HTTPS,
            SETTING_BOOKING_FEE_OVERRIDE,
            SETTING_BOOKING_FEE_OVERRIDE_MESSAGE,
            SETTING_FEEDBACK_SUBJECT,
            SETTING_FEEDBACK_TO_EMAIL_ADDRESS,
            SETTING_SEAT_HEX_COLOR_SELECTED,
            SETTING_SEAT_HEX_COLOR_AVAILABLE,
            SETTING_SEAT_HEX_COLOR_UNAVAILABLE,
            SETTING_SEAT_HEX_COLOR_HOUSE,
            SETTING_COMPANION_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE,
            SETTING_SPECIAL_SEAT_PURCHASE_WARNING_TEXT_OVERRIDE,
            SETTING_EMAIL_FIELD_REQUIRED,
            SETTING_TERMS_AND_CONDITIONS_URL,
            SETTING_CLIENT_ID_ANDROID,
            SETTING_MASTERPASS_ENABLED,
            SETTING_ANDROID_MINIMUM_RECOMMENDED_VERSION,
            SETTING_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS,
            SETTING_FOOD_AND_DRINK_ENABLED,
            SETTING_DELIVERY_WAIT_TIME_MSG,
            SETTING_SECONDARY_HEX_COLOUR,
            SETTING_START_MY_ORDER_ENABLED,
            SETTING_UPDATE_UPCOMING_BOOKING,
            SETTING_USE_GREY_NAV_BAR,
            SETTING_PRIMARY_ACCENT_COLOR,
            SETTING_BRAINTREE_ENABLED,
            SETTING_DISABLE_SEAT_GAP_VALIDATION,
            SETTING_FIREBASE_DYNAMIC_LINK_BASE_URL,
            SETTING_IOS_BUNDLE_ID,
            SETTING_ENABLE_ANALYTICS_TRACKING,
            SETTING_ENABLE_ANALYTICS_TRACKING_PROMPT_ON_FIRST_LAUNCH,
            SETTING_HIDE_GENERAL_FEEDBACK_OPTION,
            SETTING_QANTAS_PAYMENT_ENABLED,
            SETTING_QANTAS_PAYMENT_CLIENT_ID,
            SETTING_QANTAS_PAYMENT_AUTH_URL,
            SETTING_QANTAS_PAYMENT_TOKEN_URL,
            SETTING_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS,
            SETTING_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS,
            SETTING_PRIVACY_POLICY_URL,
            SETTING_ENABLE_SEAT_FIRST_ORDERING,
            SETTING_EXTERNAL_SIGN_UP_URL,
            SETTING_HIDE_UPDATE_YOUR_DETAILS,
            SETTING_HIDE_CHANGE_PASSWORD,
            SETTING_BOOKING_FEE_DISPLAY_MODE,
            SETTING_SHOW_WATCH_NOW,
            SETTING_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION,
            SETTING_SEAT_MAP_CUSTOMISATION_URL,
            SETTING_SEAT_GAP_BETWEEN_SELECTION,
            SETTING_SEAT_GAP_FROM_UNAVAILABLE,
            SETTING_SEAT_GAP_FROM_AISLE,
            SETTING_OCBC_PAY_ANYONE_ENABLED,
            SETTING_TAX_NUMBER_VALIDATION,
            SETTING_SHOW_TAX_NUMBER_FIELD,
            SETTING_SHOW_TAX_NAME_FIELD,
            SETTING_USE_TAX_NUMBER_AS_USER_NAME,
            SETTING_WATCHLIST_ENABLED,
            SETTING_REWARD_TAG_EXPIRY_THRESHOLD,
            SETTING_REWARD_TAG_QTY_THRESHOLD,
            SETTING_SUBSCRIPTION_URL,
            SETTING_MEMBER_MISC_REDIRECT_URL,
            SETTING_FOOD_AND_DRINK_IN_TICKETING,
            SETTING_PRINT_TEMPLATE_FORMAT,
            SETTING_DEAL_VOUCHER_FORM_ENABLED,
            SETTING_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED,
            SETTING_BOOKING_FEE_PER_TICKET_LINE_FORMAT,
            SETTING_ZONAL_PRICING,
    };

    /**
     * These are the three value kinds a setting can declare. The constant names match
     * java.lang.String, Boolean and Integer. Because enum constants are fields and not types, a
     * bare String in a type position still means java.lang.String, while DataType.String names
     * this constant. Inside a switch on a DataType, the case labels are written unqualified as
     * String, Boolean and Integer.
     */
    public enum DataType {
        String,
        Boolean,
        Integer,
    }

    /**
     * An immutable record tying one key to its declared type and default. It is a static nested
     * class, so it needs no SettingConstants instance. It declares no equals or hashCode, so two
     * Setting objects with the same key are unequal unless they are the same object, and lookups
     * using descriptors as map keys depend on identity.
     */
    public static class Setting {
        public final String key;
        public final SettingConstants.DataType type;
        /**
         * Typed as Object so that one field can hold a String, a boxed Boolean or a boxed Integer.
         * Readers must cast according to type, and a cast that disagrees with the runtime class
         * throws ClassCastException.
         */
        public final Object defaultValue;
        /**
         * For every descriptor declared in this class this flag is false, because they all go
         * through the three-argument constructor. Only a caller using the four-argument
         * constructor can set it to true.
         */
        public final boolean sensitive;

        /**
         * Delegates to the four-argument constructor with sensitive set to false, so both
         * constructors set every field in one place.
         */
        public Setting(String key, SettingConstants.DataType type, Object defaultValue) {
            this(key, type, defaultValue, false);
        }

        /**
         * Stores its arguments as given, with no checks. A null key or type, or a default whose
         * runtime class disagrees with type, is accepted here, and any error only shows up later
         * when the value is read or cast.
         */
        public Setting(String key, SettingConstants.DataType type, Object defaultValue, boolean sensitive) {
            this.key = key;
            this.type = type;
            this.defaultValue = defaultValue;
            this.sensitive = sensitive;
        }
    }
}
