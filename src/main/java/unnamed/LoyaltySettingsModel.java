package unnamed;

/**
 * The loyalty settings that the OData GetLoyaltySettings call returns. A key absent from the JSON
 * leaves its field null.
 */
public final class LoyaltySettingsModel {
    public Boolean AllowMultiplePreferredComplexes;
    public Boolean AllowUserPreferenceSelection;
    public Boolean AllowSignInToMultipleMemberships;
    public Boolean IsPinNumberRequired;
    public Integer NumOfMonthsBeforePointsExpiry;
    public Boolean DisplayAverageCustomerRatings;
}
