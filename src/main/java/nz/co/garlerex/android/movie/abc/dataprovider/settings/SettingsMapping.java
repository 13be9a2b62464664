package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.common.collect.ImmutableMap;

/**
 * A class containing mapping between external settings, used by the mobile site and MobileApi
 * and the Mobile App (internal).
 */
public class SettingsMapping {

    /**
     * Key prefix for any settings specific to the current app.
     */
    public static final String INTERNAL_SETTING_KEY_PREFIX = "vista_";

    /**
     * Key prefix for any settings specific to all MobileApps of a cinema.
     */
    public static final String EXTERNAL_SETTING_KEY_PREFIX = "mobile_";

    /*
    External Settings not prefixed with "mobile_" but needed
    */
    private static final String KEY_CDN_URI = "CdnUri";
    /**
     * Public and listed in excludedSettings; it is not part of internalToExternalSettingsMap.
     */
    public  static final String KEY_HOST = "Mobile_HostUrl";

    private static final String KEY_LOYALTY_DEFAULT_CLUB_ID = "LoyaltyDefaultClubID";
    private static final String KEY_PASSWORD_MAX_LENGTH = "PasswordMaxLength";
    private static final String KEY_PASSWORD_MIN_LENGTH = "PasswordMinLength";

    private static final String KEY_GIFT_CARD_PAYMENT_ENABLED = "IT_GiftCardPaymentEnabled";
    private static final String KEY_LOYALTY_SIGN_IN_USING_EMAIL = "LoyaltySignInUsingEmail";

    private static final String KEY_IT_CLIENT_ID = "IT_ClientID";
    private static final String KEY_START_DAY_OF_WEEK = "StartDayOfWeek";

    /**
     * list of other external settings (currently unprefixed) that may be used in the app.
     */
    public static final String[] otherSettings = new String[]{
            KEY_CDN_URI,
            KEY_LOYALTY_DEFAULT_CLUB_ID,
            KEY_PASSWORD_MAX_LENGTH,
            KEY_PASSWORD_MIN_LENGTH,
            KEY_GIFT_CARD_PAYMENT_ENABLED,
            KEY_LOYALTY_SIGN_IN_USING_EMAIL,
            KEY_IT_CLIENT_ID,
            KEY_START_DAY_OF_WEEK
    };

    /**
     * Array of external settings that the app does not use.
     */
    public static final String[] excludedSettings = new String[]{
            KEY_HOST
    };

    /**
     * Gets the default instance of SettingsMapping.
     */
    public static final SettingsMapping DEFAULT = new SettingsMapping();

    /**
     * Map of internal settings to external settings. The first item in the external list is
     * treated with highest priority by the caller.
     */
    public Map<String, List<String>> internalToExternalSettingsMap;

    /**
     * The only instance is DEFAULT, built once when the class loads.
     */
    private SettingsMapping() {
        createMap();
    }

    private void createMap() {
        // Keys are case-insensitive, so "VISTA_CDNURL" and "vista_cdnUrl" hit the same entry.
        internalToExternalSettingsMap = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

        for (SettingConstants.Setting setting : SettingConstants.ALL) {

            // Each "vista_" setting gets one external source with the prefix swapped, for example
            // "vista_cdnUrl" -> ["mobile_cdnUrl"]. Settings without the prefix get no entry.
            if (setting.key.startsWith(INTERNAL_SETTING_KEY_PREFIX)) {
                // this is a setting specific to this app
                String externalSetting = setting.key.substring(INTERNAL_SETTING_KEY_PREFIX.length());

                ArrayList<String> prefixedSources = new ArrayList<String>();
                prefixedSources.add(EXTERNAL_SETTING_KEY_PREFIX + externalSetting);
                internalToExternalSettingsMap.put(setting.key, prefixedSources);
            }
        }

        // add unprefixed external keys for some settings.
        internalToExternalSettingsMap.get("vista_cdnUrl").add(KEY_CDN_URI);
        // Each lookup here assumes the named setting exists in SettingConstants.ALL with the
        // "vista_" prefix; a missing one throws NullPointerException during class loading.
        // Unprefixed keys are appended, so the "mobile_" key keeps priority.
        internalToExternalSettingsMap.get("vista_loyaltyDefaultClubID").add(KEY_LOYALTY_DEFAULT_CLUB_ID);
        internalToExternalSettingsMap.get("vista_passwordMaxLength").add(KEY_PASSWORD_MAX_LENGTH);
        internalToExternalSettingsMap.get("vista_passwordMinLength").add(KEY_PASSWORD_MIN_LENGTH);

        internalToExternalSettingsMap.get("vista_giftCardPaymentEnabled").add(KEY_GIFT_CARD_PAYMENT_ENABLED);
        internalToExternalSettingsMap.get("vista_loyaltySignInUsingEmail").add(KEY_LOYALTY_SIGN_IN_USING_EMAIL);

        // Drops the default "mobile_clientId" source, giving the priority Mobile_ClientId_Android,
        // then Mobile_ClientID, then IT_ClientID.
        internalToExternalSettingsMap.get("vista_clientId").clear();
        internalToExternalSettingsMap.get("vista_clientId").add("Mobile_ClientId_Android");
        internalToExternalSettingsMap.get("vista_clientId").add("Mobile_ClientID");
        internalToExternalSettingsMap.get("vista_clientId").add(KEY_IT_CLIENT_ID);

        internalToExternalSettingsMap.get("vista_startDayOfWeek").add(KEY_START_DAY_OF_WEEK);

        // Done last, after every list edit above.
        internalToExternalSettingsMap = ImmutableMap.copyOf(internalToExternalSettingsMap);
    }

    /**
     * Given a map of all external settings, return a correctly named map of just the internal settings.
     * prioritising the external settings, where more than one external setting maps to internal setting.
     *
     * @param externalSettings The external settings as they are returned by the web services.
     * @return Map of external settings using app naming convention, prioritised to consistent values.
     */
    public Map<String, String> convertToInternalSettings(Map<String, String> externalSettings) {
        // Case-insensitive like the mapping, so callers can read keys in any case.
        TreeMap<String, String> internalSettings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

        for (Map.Entry<String, List<String>> entry : internalToExternalSettingsMap.entrySet()) {

            for (String extKey : entry.getValue()) {

                // Uses containsKey rather than a null check, so a key present with a null value
                // still wins and stops the search. Internal settings with no source present are
                // left out of the result.
                if (externalSettings.containsKey(extKey)) {
                    // the setting exists under extKey, map it to the internal name.
                    String value = externalSettings.get(extKey);
                    internalSettings.put(entry.getKey(), value);
                    // The first external key found in list order wins; for vista_cdnUrl,
                    // mobile_cdnUrl beats CdnUri when both are set.
                    break;
                }
            }
        }

        return internalSettings;
    }
}
