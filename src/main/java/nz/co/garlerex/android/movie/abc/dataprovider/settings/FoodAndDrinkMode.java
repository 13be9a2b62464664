/*
 * Parsed from setting text, with callers giving their own fallback.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * Which ways of getting food and drink the cinema offers.
 */
public enum FoodAndDrinkMode {
    PICKUPANDDELIVERY,
    COUNTERPICKUPONLY,
    INSEATDELIVERYONLY,
    FOODANDDRINKDISABLED;

    /**
     * Trims and upper-cases in the root locale, so "counterPickupOnly" matches; null, blank or
     * unknown text gives defaultValue.
     */
    public static FoodAndDrinkMode parse(String value, FoodAndDrinkMode defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return valueOf(value.trim().toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            return defaultValue;
        }
    }
}
