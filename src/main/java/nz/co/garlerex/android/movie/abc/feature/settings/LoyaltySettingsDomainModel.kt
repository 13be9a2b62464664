/*
 * Turns either of two nullable server models into one non-null settings value, through two
 * companion factories that map the same six fields in the same order.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import nz.co.garlerex.android.movie.mobileApi.models.LoyaltySettingsMobileApiEntity
import unnamed.LoyaltySettingsModel

/**
 * The loyalty settings the app works with, from either the launch endpoint or the OData call.
 * A value the server leaves out counts as false, or 0 months.
 */
data class LoyaltySettingsDomainModel(
    val allowMultiplePreferredComplexes: Boolean,
    val allowUserPreferenceSelection: Boolean,
    val allowSignInToMultipleMemberships: Boolean,
    val isPinNumberRequired: Boolean,
    val numOfMonthsBeforePointsExpiry: Int,
    val displayAverageCustomerRatings: Boolean
) {
    companion object {
        /**
         * Arguments are positional and five of them are Booleans, so a swap would still compile;
         * e.g. IsPinNumberRequired = true with all else null gives isPinNumberRequired true, every
         * other flag false and 0 months.
         */
        fun fromApiModel(model: LoyaltySettingsModel) = LoyaltySettingsDomainModel(
            model.AllowMultiplePreferredComplexes ?: false,
            model.AllowUserPreferenceSelection ?: false,
            model.AllowSignInToMultipleMemberships ?: false,
            model.IsPinNumberRequired ?: false,
            model.NumOfMonthsBeforePointsExpiry ?: 0,
            model.DisplayAverageCustomerRatings ?: false
        )

        /**
         * The same mapping from the mobile API entity's camelCase fields; a field added to the
         * constructor has to be added to both factories.
         */
        fun fromMobileApiModel(entity: LoyaltySettingsMobileApiEntity) = LoyaltySettingsDomainModel(
            entity.allowMultiplePreferredComplexes ?: false,
            entity.allowUserPreferenceSelection ?: false,
            entity.allowSignInToMultipleMemberships ?: false,
            entity.isPinNumberRequired ?: false,
            entity.numOfMonthsBeforePointsExpiry ?: 0,
            entity.displayAverageCustomerRatings ?: false
        )
    }
}
