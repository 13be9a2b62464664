package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.PriceCalculationApiEntity

/**
 * A discount the server offers on a ticket, as the ticketing service sends it.
 */
data class Discount(
    var Description: String? = null,
    var Code: String? = null,
    var PriceToUseInCents: Int = 0,
    var LoyaltyBalanceTypeId: String? = null,
    var LoyaltyPointsCost: Double = 0.0,
    var IsLoyaltyOnly: Boolean = false,
    var LoyaltyHasUnlimitedRedemptions: Boolean = false,
    var MaxAvailable: Int? = null,
    var PriceCalculation: PriceCalculationApiEntity? = null
)
