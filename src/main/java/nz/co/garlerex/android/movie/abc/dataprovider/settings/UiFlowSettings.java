package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * How the screens look and which flows they offer.
 */
public interface UiFlowSettings {

    Theme getTheme();

    /**
     * The style resource of the theme.
     */
    int getThemeId();

    boolean getRotationEnabled();

    /**
     * The configured secondary accent colour, or null when none is set.
     */
    Integer getSecondaryAccentColor();

    FoodAndDrinkMode getFoodAndDrinkMode();

    boolean isFoodAndDrinkInTicketing();

    TicketingFlow getTicketingFlow();

    FilmSortOrder getHomePageFilmSortOrder();

    boolean isHomePageIncludingComingSoon();

    String getDefaultAdvertisingUrl();

    /**
     * Seconds between two adverts of the carousel.
     */
    int getAutoScrollAdsSeconds();

    boolean forceCinemaSelection();

    boolean showWatchNow();

    boolean enableSeatFirstOrdering();

    boolean isSocialSharingEnabled();

    String getInviteUrl();

    boolean isTermsAndConditionsUsed();

    String getPaymentTermsAndConditionsURL();

    String getWheelchairAccessibleInfoUrl();
}
