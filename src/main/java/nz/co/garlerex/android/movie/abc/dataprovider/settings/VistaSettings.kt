/*
 * Implements every settings interface as one object whose getters read the preferences afresh on
 * each call, so a stored change shows on the next read. The readers string, bool and int turn
 * stored text, numbers or booleans into typed values and fall back to the SettingConstants
 * default. Most getters then parse an enum with a fallback of their own. setContext must run
 * before any getter that touches preferences or resources. init supplies the build facts used by
 * getCurrentVersion and isDevModeEnabled.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.preference.PreferenceManager
import com.google.gson.JsonElement
import com.google.inject.Inject
import com.google.zxing.BarcodeFormat
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingConstants.*
import java.util.Locale

/**
 * The app's settings. Each value is read from the default shared preferences under its
 * SettingConstants key, where the settings screen and the settings storage keep it, and falls
 * back to the constant's default when the key is unset or holds nothing usable.
 */
object VistaSettings : AppSettings, UpgradeSettings, FeedbackSettings, QantasPointsSettings, BusinessSettings,
    AnalyticsSettings, DevSettings {

    /**
     * Turns the text form of a setting into the JSON value it is stored as.
     */
    abstract class JsonElementMapper<T : JsonElement> {
        /**
         * Subclasses fix the JsonElement type T that a setting's text becomes.
         */
        abstract fun mapStringToJsonElement(value: String): T
    }

    /**
     * Appended to the host in getApiV1Url.
     */
    private const val API_V1_PATH = "/WSVistaWebClient/api/mobile/v1"
    /**
     * Header name under which getRequestHeaders sends the connect token.
     */
    private const val HEADER_CONNECT_API_TOKEN = "ConnectApiToken"
    /**
     * Only # followed by exactly six hex digits matches: "#1A2B3C" passes, while "#FFF" and
     * "#801A2B3C" fail.
     */
    private val HEX_COLOR = Regex("^#[0-9A-Fa-f]{6}$")

    /**
     * Set through injection by setContext; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    /**
     * Empty until init is called; getCurrentVersion returns it as is.
     */
    private var currentVersion: String = ""
    /**
     * Until init runs, the build counts as release and not debuggable, so isDevModeEnabled follows
     * the setting alone.
     */
    private var releaseBuild = true
    private var debuggableBuild = false

    /**
     * Built once on first use from SettingConstants.ALL; if two entries share a key, associate
     * keeps the last.
     */
    private val defaults: Map<String, Any> by lazy { SettingConstants.ALL.associate { it.key to it.defaultValue } }

    @Inject
    fun setContext(context: Context) {
        // The application context is kept so this long-lived object holds no activity; the given
        // context is used when that is null.
        this.context = context.applicationContext ?: context
    }

    /**
     * Records the running build: its version name, whether it is a release build, and whether it
     * is debuggable.
     */
    fun init(version: String, isReleaseBuild: Boolean, isDebuggable: Boolean) {
        currentVersion = version
        releaseBuild = isReleaseBuild
        debuggableBuild = isDebuggable
    }

    /**
     * JvmStatic lets Java code call this as a static method.
     */
    @JvmStatic
    fun isValidHexColor(color: String?): Boolean = color != null && HEX_COLOR.matches(color)

    /**
     * Fetched on every access rather than stored, so it uses whatever context setContext last set.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns the raw stored value of any type, or null when unset; preferences.all copies the
     * whole map on each call.
     */
    private fun stored(key: String): Any? = preferences.all[key]

    /**
     * Any stored value becomes text, so a stored 5 reads "5". When unset, the default is used if
     * it is a String, else the empty string.
     */
    private fun string(key: String): String = stored(key)?.toString() ?: defaults[key] as? String ?: ""

    private fun bool(key: String): Boolean {
        // Real booleans pass through. Text counts only when it is yes, true, no or false after
        // trimming, ignoring case, so " YES " gives true. "1" or any other type gives the default,
        // or false without one.
        val default = defaults[key] as? Boolean ?: false
        return when (val value = stored(key)) {
            is Boolean -> value
            is String -> when (value.trim().lowercase(Locale.ROOT)) {
                "yes", "true" -> true
                "no", "false" -> false
                else -> default
            }
            else -> default
        }
    }

    private fun int(key: String): Int {
        // Stored numbers are truncated, so 2.9 gives 2. Text is trimmed and parsed, so " 15 "
        // gives 15, but "15min" gives the default, or 0 without an Int default.
        val default = defaults[key] as? Int ?: 0
        return when (val value = stored(key)) {
            is Number -> value.toInt()
            is String -> value.trim().toIntOrNull() ?: default
            else -> default
        }
    }

    /**
     * The stored text matches a BarcodeFormat name after trimming, ignoring case. Otherwise the
     * default must be present and name a constant exactly, or the cast or valueOf throws.
     */
    private fun barcodeFormat(key: String): BarcodeFormat =
        BarcodeFormat.values().firstOrNull { it.name.equals(string(key).trim(), ignoreCase = true) }
            ?: BarcodeFormat.valueOf(defaults[key] as String)

    // Connectivity

    override fun getHostUrl(): String = string(KEY_HOST_URL).trimEnd('/')

    /**
     * getHostUrl strips trailing slashes, so a host stored with a final slash still gives a single
     * slash before the path.
     */
    override fun getApiV1Url(): String = getHostUrl() + API_V1_PATH

    override fun getODataUrl(): String = string(KEY_ODATA_URL)

    override fun getCdnUrl(): String = string(KEY_CDN_URL)

    override fun getClientClass(): String = string(KEY_CLIENT_CLASS)

    override fun getClientId(): String = string(KEY_CLIENT_ID)

    override fun getConnectApiToken(): String = string(KEY_CONNECT_SECURITY_TOKEN)

    override fun getRequestHeaders(): Map<String, String> {
        val token = getConnectApiToken()
        // An empty token gives no headers at all rather than a header with an empty value.
        return if (token.isEmpty()) emptyMap() else mapOf(HEADER_CONNECT_API_TOKEN to token)
    }

    /**
     * The ids listed in the exclude setting, separated by commas.
     */
    override fun getExcludedCinemaIds(): List<String> =
        string(KEY_EXCLUDE_ID).split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Text that is not a whole number falls back to the default, as in int.
     */
    override fun getDataRefreshMinutes(): Int = int(KEY_DATA_REFRESH_INTERVAL)

    // Screens and flows

    override fun getTheme(): Theme = Theme.parse(string(KEY_THEME), Theme.DARK)

    /**
     * The "Dark" or "Light" style of the app, matching getTheme.
     */
    override fun getThemeId(): Int {
        // The style is looked up by name at run time; getIdentifier returns 0 when the package has
        // no such style.
        val name = if (getTheme() == Theme.DARK) "Dark" else "Light"
        return context.resources.getIdentifier(name, "style", context.packageName)
    }

    /**
     * Tablets may rotate; phones stay in portrait.
     */
    override fun getRotationEnabled(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Text that is not a six-digit hex colour, such as "red" or "#FFF", gives null instead of
     * reaching Color.parseColor.
     */
    override fun getSecondaryAccentColor(): Int? =
        string(KEY_SECONDARY_HEX_COLOUR).takeIf { isValidHexColor(it) }?.let { Color.parseColor(it) }

    /**
     * Unset or unknown text gives PICKUPANDDELIVERY.
     */
    override fun getFoodAndDrinkMode(): FoodAndDrinkMode =
        FoodAndDrinkMode.parse(string(KEY_FOOD_AND_DRINK_ENABLED), FoodAndDrinkMode.PICKUPANDDELIVERY)

    /**
     * Follows the bool rules: a real boolean, or yes, true, no or false as text.
     */
    override fun isFoodAndDrinkInTicketing(): Boolean = bool(KEY_FOOD_AND_DRINK_IN_TICKETING)

    /**
     * TicketingFlow.parse upper-cases in the English locale; anything unknown gives MOVIES.
     */
    override fun getTicketingFlow(): TicketingFlow = TicketingFlow.parse(string(KEY_TICKETING_FLOW), TicketingFlow.MOVIES)

    /**
     * Accepts a one-letter code or a constant name; anything else gives SEQUENCE.
     */
    override fun getHomePageFilmSortOrder(): FilmSortOrder =
        FilmSortOrder.parse(string(KEY_HOME_PAGE_FILM_SORT_ORDER), FilmSortOrder.SEQUENCE)

    override fun isHomePageIncludingComingSoon(): Boolean = bool(KEY_HOME_PAGE_INCLUDE_COMING_SOON)

    override fun getDefaultAdvertisingUrl(): String = string(KEY_DEFAULT_ADVERTISING_URL)

    /**
     * No range check: zero or negative values are returned as stored.
     */
    override fun getAutoScrollAdsSeconds(): Int = int(KEY_AUTO_SCROLL_ADS_SECONDS)

    override fun forceCinemaSelection(): Boolean = bool(KEY_FORCE_CINEMA_SELECTION)

    override fun showWatchNow(): Boolean = bool(KEY_SHOW_WATCH_NOW)

    override fun enableSeatFirstOrdering(): Boolean = bool(KEY_ENABLE_SEAT_FIRST_ORDERING)

    override fun isSocialSharingEnabled(): Boolean = bool(KEY_SOCIAL_SHARING_ENABLED)

    override fun getInviteUrl(): String = string(KEY_FIREBASE_DYNAMIC_LINK_BASE_URL)

    /**
     * Terms and conditions are shown unless the setting is "NONE".
     */
    override fun isTermsAndConditionsUsed(): Boolean {
        // Blank text also turns them off, and "none" matches in any case.
        val value = string(KEY_TERMS_AND_CONDITIONS).trim()
        return value.isNotEmpty() && !value.equals("NONE", ignoreCase = true)
    }

    /**
     * Returned as stored, or the string default, or empty.
     */
    override fun getPaymentTermsAndConditionsURL(): String = string(KEY_TERMS_AND_CONDITIONS_URL)

    override fun getWheelchairAccessibleInfoUrl(): String = string(KEY_WHEELCHAIR_ACCESSIBLE_INFO_URL)

    /**
     * Matches a FirstPage name after trimming, ignoring case; unknown or blank text gives
     * ADVERTISING.
     */
    override fun getFirstPage(): FirstPage =
        FirstPage.values().firstOrNull { it.name.equals(string(KEY_FIRST_PAGE).trim(), ignoreCase = true) } ?: FirstPage.ADVERTISING

    override fun hideHomeButton(): Boolean = bool(KEY_HIDE_HOME_BUTTON)

    override fun getUseAttributeDescriptionForFilterList(): Boolean = bool(KEY_USE_ATTRIBUTE_DESCRIPTION_FOR_FILTER_LIST)

    override fun getAboutUrl(): String = string(KEY_ABOUT_URL)

    override fun getPrivacyPolicyUrl(): String = string(KEY_PRIVACY_POLICY_URL)

    override fun getDeliveryWaitTimeMsg(): String = string(KEY_DELIVERY_WAIT_TIME_MSG)

    /**
     * Unknown text gives PromptOption.NONE.
     */
    override fun getAskLocationOnStartup(): PromptOption =
        PromptOption.parse(string(KEY_ASK_LOCATION_ON_STARTUP), PromptOption.NONE)

    // Ticketing

    override fun getMaxTicketsAllowed(): Int = int(KEY_MAX_TICKETS_ALLOWED)

    /**
     * True when the booking fee display mode is "INCLUSIVE".
     */
    override fun applyBookingFeeToTicketPrice(): Boolean =
        string(KEY_BOOKING_FEE_DISPLAY_MODE).trim().equals("INCLUSIVE", ignoreCase = true)

    override fun isStartMyOrderEnabled(): Boolean = bool(KEY_START_MY_ORDER_ENABLED)

    override fun isUpdateUpcomingBookingEnabled(): Boolean = bool(KEY_UPDATE_UPCOMING_BOOKING)

    /**
     * Unknown text gives EmailField.REQUIRED.
     */
    override fun getEmailFieldRequired(): EmailField = EmailField.parse(string(KEY_EMAIL_FIELD_REQUIRED), EmailField.REQUIRED)

    override fun isCustomerPhoneUsed(): Boolean = bool(KEY_USE_BOOKING_CONFIRMATION_PHONE_FIELD)

    override fun getZipCodeRequired(): Boolean = bool(KEY_ZIP_CODE_REQUIRED)

    override fun getBookingIdentifier(): String = string(KEY_BOOKING_IDENTIFIER)

    override fun shouldDisableRememberThirdPartyTicketCardNumbers(): Boolean =
        bool(KEY_DISABLE_REMEMBER_THIRD_PARTY_TICKET_CARD_NUMBERS)

    override fun getBookingBarcodeFormat(): BarcodeFormat = barcodeFormat(KEY_BOOKING_BARCODE_FORMAT)

    override fun showBookingConfirmationLoyaltyPoints(): Boolean =
        bool(KEY_SHOW_LOYALTY_POINTS_SUMMARY_IN_BOOKING_CONFIRMATION)

    // Payment

    override fun getPaymentMethod(): PaymentMethod = PaymentMethod.parse(string(KEY_PAYMENT_METHOD), PaymentMethod.CREDIT)

    override fun isGiftCardPinVisible(): Boolean = bool(KEY_GIFT_CARD_PIN_VISIBLE)

    override fun isMultipleGiftCardPaymentsAllowed(): Boolean = bool(KEY_ALLOW_MULTIPLE_GIFT_CARD_PAYMENTS)

    override fun getPaymentMasterPassEnabled(): Boolean = bool(KEY_MASTERPASS_ENABLED)

    override fun getPaymentBraintreeEnabled(): Boolean = bool(KEY_BRAINTREE_ENABLED)

    override fun isLoyaltyPointPaymentEnabled(): Boolean = bool(KEY_LOYALTY_POINT_PAYMENT_ENABLED)

    override fun isGiftCardPaymentEnabled(): Boolean = bool(KEY_GIFT_CARD_PAYMENT_ENABLED)

    override fun getOcbcEnabled(): Boolean = bool(KEY_OCBC_PAY_ANYONE_ENABLED)

    override fun getShowZonalPricingEnabled(): Boolean = bool(KEY_ZONAL_PRICING)

    override fun getShowBookingFeePerTicketLineEnabled(): Boolean = bool(KEY_SHOW_BOOKING_FEE_PER_TICKET_LINE_ENABLED)

    override fun getBookingFeePerLineFormat(): String = string(KEY_BOOKING_FEE_PER_TICKET_LINE_FORMAT)

    override fun isShowOrderTimer(): Boolean = bool(KEY_SHOW_ORDER_TIMER)

    /**
     * Seconds, read through int, so non-numeric text gives the default.
     */
    override fun getOrderTimeLimitInSeconds(): Int = int(KEY_ORDER_TIME_LIMIT)

    override fun getCreditDisabledMessage(): String = string(KEY_CREDIT_DISABLED_MESSAGE)

    /**
     * 1 (EscPos) when the print template format names EscPos, else 0 (text).
     */
    override fun printStreamType(): Int =
        if (string(KEY_PRINT_TEMPLATE_FORMAT).contains("EscPos", ignoreCase = true)) 1 else 0

    override fun getWebPaymentProvider(): String = string(KEY_WEB_PAYMENT_PROVIDER)

    override fun getCurrencySymbol(): String = string(KEY_CURRENCY_SYMBOL)

    /**
     * Read from the booking fee override key, in cents.
     */
    override fun getServiceFeeInCents(): Int = int(KEY_BOOKING_FEE_OVERRIDE)

    override fun getServiceFeeMessage(): String = string(KEY_BOOKING_FEE_OVERRIDE_MESSAGE)

    // Loyalty

    override fun getSignUpOption(): SignUpOption = SignUpOption.parse(string(KEY_SIGN_UP_OPTION), SignUpOption.BASIC)

    override fun getLoyaltyEnabled(): Boolean = bool(KEY_LOYALTY_ENABLED)

    override fun getUseLoyaltyForCustomerDetails(): Boolean = bool(KEY_USE_LOYALTY_FOR_CUSTOMER_DETAILS)

    override fun getDefaultClubId(): String = string(KEY_LOYALTY_DEFAULT_CLUB_ID)

    /**
     * Read from the points-decimals key.
     */
    override fun getLoyaltyDisplayPoints(): Int = int(KEY_LOYALTY_POINTS_DECIMALS)

    /**
     * Negated: the stored flag hides the change-password option, so true in storage gives false
     * here, and an unset key gives the negated default.
     */
    override fun updatePasswordEnabled(): Boolean = !bool(KEY_HIDE_CHANGE_PASSWORD)

    override fun getShowOnlyMemberTicketsWhenSignedIn(): Boolean = bool(KEY_SHOW_ONLY_MEMBER_TICKETS_WHEN_SIGNED_IN)

    override fun getSignInUsingEmail(): Boolean = bool(KEY_LOYALTY_SIGN_IN_USING_EMAIL)

    override fun getAllowLoyaltyPurchasesOnly(): Boolean = bool(KEY_ALLOW_LOYALTY_PURCHASES_ONLY)

    /**
     * Same fallback rule as getBookingBarcodeFormat, with its own key and default.
     */
    override fun getLoyaltyBarcodeFormat(): BarcodeFormat = barcodeFormat(KEY_LOYALTY_BAR_CODE_TYPE)

    override fun getPosType(): String = string(KEY_POS_TYPE)

    override fun getSignupTermsAndConditionsUrl(): String = string(KEY_SIGN_UP_TERMS_AND_CONDITIONS_URL)

    override fun getCardWalletEnabled(): Boolean = bool(KEY_CARD_WALLET_ENABLED)

    override fun getSubscriptionUrl(): String = string(KEY_SUBSCRIPTION_URL)

    override fun getExternalSignUpURL(): String = string(KEY_EXTERNAL_SIGN_UP_URL)

    override fun getResetPasswordUrl(): String = string(KEY_RESET_PASSWORD_URL)

    override fun loyaltyRewardTagExpiryThreshold(): Int = int(KEY_REWARD_TAG_EXPIRY_THRESHOLD)

    override fun loyaltyRewardTagQuantityThreshold(): Int = int(KEY_REWARD_TAG_QTY_THRESHOLD)

    override fun getPasswordMinLength(): Int = int(KEY_PASSWORD_MIN_LENGTH)

    override fun getPasswordMaxLength(): Int = int(KEY_PASSWORD_MAX_LENGTH)

    override fun getLoyaltyHideMessages(): Boolean = bool(KEY_LOYALTY_HIDE_MESSAGES)

    override fun watchlistEnabled(): Boolean = bool(KEY_WATCHLIST_ENABLED)

    /**
     * Negated like updatePasswordEnabled: a stored true gives false here.
     */
    override fun updateDetailsEnabled(): Boolean = !bool(KEY_HIDE_UPDATE_YOUR_DETAILS)

    override fun getMemberExternalRedirectUrl(): String = string(KEY_MEMBER_MISC_REDIRECT_URL)

    // Seating

    override fun getAvailableSeatColor(): String = string(KEY_SEAT_HEX_COLOR_AVAILABLE)

    override fun getSelectedSeatColor(): String = string(KEY_SEAT_HEX_COLOR_SELECTED)

    /**
     * "YES" fills whole sofas, "PARTIAL" allows part of a sofa to stay empty when the rest is
     * taken, anything else turns the sofa rule off.
     */
    override fun getMustFillSofa(): SeatingSettings.MustFillSofa =
        when (string(KEY_MUST_FILL_SOFA).trim().uppercase(Locale.ROOT)) {
            "YES", "TRUE", "FILL_ENTIRE_SOFA" -> SeatingSettings.MustFillSofa.FILL_ENTIRE_SOFA
            "PARTIAL", "FILL_PARTIAL_SOFA" -> SeatingSettings.MustFillSofa.FILL_PARTIAL_SOFA
            else -> SeatingSettings.MustFillSofa.DISABLED
        }

    override fun isSeatingGapValidationDisabled(): Boolean = bool(KEY_DISABLE_SEAT_GAP_VALIDATION)

    /**
     * Trims, upper-cases in the root locale and turns spaces into underscores, so "sofa only
     * allowed" becomes SOFA_ONLY_ALLOWED; hyphens stay as they are.
     */
    private fun gapValue(key: String): String = string(key).trim().uppercase(Locale.ROOT).replace(' ', '_')

    /**
     * The gap setting is read again for each constant compared; unknown text gives NOT_ALLOWED.
     */
    override fun getSeatGapBetweenSelections(): SeatingSettings.SeatGapBetweenSelections =
        SeatingSettings.SeatGapBetweenSelections.values().firstOrNull { it.name == gapValue(KEY_SEAT_GAP_BETWEEN_SELECTION) }
            ?: SeatingSettings.SeatGapBetweenSelections.NOT_ALLOWED

    /**
     * Unknown text gives NOT_ALLOWED, as for the other gap rules.
     */
    override fun getSeatGapFromUnavailable(): SeatingSettings.SeatGapFromUnavailable =
        SeatingSettings.SeatGapFromUnavailable.values().firstOrNull { it.name == gapValue(KEY_SEAT_GAP_FROM_UNAVAILABLE) }
            ?: SeatingSettings.SeatGapFromUnavailable.NOT_ALLOWED

    override fun getSeatGapFromAisle(): SeatingSettings.SeatGapFromAisle =
        SeatingSettings.SeatGapFromAisle.values().firstOrNull { it.name == gapValue(KEY_SEAT_GAP_FROM_AISLE) }
            ?: SeatingSettings.SeatGapFromAisle.NOT_ALLOWED

    override fun getCanPurchaseCompanionSeatsWithoutSpecialSeat(): Boolean =
        bool(KEY_CAN_PURCHASE_COMPANION_SEATS_WITHOUT_SPECIAL_SEAT)

    override fun getShowCompanionSeatPurchaseWarning(): Boolean = bool(KEY_SHOW_COMPANION_SEAT_PURCHASE_WARNING)

    override fun getShowSpecialSeatPurchaseWarning(): Boolean = bool(KEY_SHOW_SPECIAL_SEAT_PURCHASE_WARNING)

    override fun getAreaNameEnabled(): Boolean = bool(KEY_AREA_NAME_ENABLED)

    override fun isSeatNumberEnabled(): Boolean = bool(KEY_SEAT_NUMBERS_ENABLED)

    override fun getIconCustomisationUrl(): String = string(KEY_SEAT_MAP_CUSTOMISATION_URL)

    // Vouchers

    override fun isVouchersEnabled(): Boolean = bool(KEY_ALLOW_VOUCHER_REDEMPTION)

    override fun isVoucherPinRequired(): Boolean = bool(KEY_VOUCHERS_REQUIRE_PINS)

    /**
     * Maximum voucher length as an Int, with no range check.
     */
    override fun getVoucherMaxLength(): Int = int(KEY_MAX_VOUCHER_LENGTH)

    override fun getVoucherPinMaxLength(): Int = int(KEY_MAX_VOUCHER_PIN_LENGTH)

    override fun isDealVoucherFormEnabled(): Boolean = bool(KEY_DEAL_VOUCHER_FORM_ENABLED)

    // Upgrade, feedback, Qantas, business day, analytics, dev

    override fun getAppStoreUrl(): String = string(KEY_ANDROID_STORE_URL)

    override fun getCurrentVersion(): String = currentVersion

    override fun getToEmailAddress(): String = string(KEY_FEEDBACK_TO_EMAIL_ADDRESS)

    override fun getFeedbackSubject(): String = string(KEY_FEEDBACK_SUBJECT)

    override fun qantasPaymentEnabled(): Boolean = bool(KEY_QANTAS_PAYMENT_ENABLED)

    override fun qantasPaymentClientId(): String = string(KEY_QANTAS_PAYMENT_CLIENT_ID)

    override fun qantasPaymentAuthUrl(): String = string(KEY_QANTAS_PAYMENT_AUTH_URL)

    override fun qantasPaymentTokenUrl(): String = string(KEY_QANTAS_PAYMENT_TOKEN_URL)

    /**
     * Minimum order value in cents for points payment.
     */
    override fun qantasPaymentMinOrderValueCents(): Int = int(KEY_QANTAS_PAYMENT_MIN_ORDER_VALUE_CENTS)

    /**
     * Read from the cinema-day offset key.
     */
    override fun getStartTimeOfDay(): Int = int(KEY_CINEMA_DAY_OFFSET)

    override fun getStartDayOfWeek(): String = string(KEY_START_DAY_OF_WEEK)

    override fun enableAnalyticsTracking(): Boolean = bool(KEY_ENABLE_ANALYTICS_TRACKING)

    /**
     * On when the setting says so, or on a debuggable build that is not a release build.
     */
    override fun isDevModeEnabled(): Boolean = bool(KEY_DEV_MODE_ENABLED) || (debuggableBuild && !releaseBuild)

    /**
     * Read fresh from its key on every access, like the getters above.
     */
    val iosBundleId: String
        get() = string(KEY_IOS_BUNDLE_ID)

    /**
     * Same key as getInviteUrl, so both always return the same text.
     */
    val firebaseDynamicLinkBaseUrl: String
        get() = string(KEY_FIREBASE_DYNAMIC_LINK_BASE_URL)

    /**
     * Returned as stored, with no check of the code's form.
     */
    fun phoneRegionCode(): String = string(KEY_PHONE_REGION_CODE)
}
