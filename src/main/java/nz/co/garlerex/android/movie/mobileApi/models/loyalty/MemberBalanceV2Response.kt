/*
 * Describes one member balance type with its points remaining, lifetime points, default flag and
 * names; the numeric and flag fields default to zero or false, and redemptionRate defaults to
 * null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class MemberBalanceV2Response(
        val balanceTypeID: String?,
        val name: String?,
        val message: String?,
        val pointsRemaining: Double = 0.0,
        val lifetimePointsBalanceDisplay: Double = 0.0,
        val isDefault: Boolean = false,
        val nameAlt: String?,
        val nameTranslations: List<NameTranslationV2Response>?,
        val redemptionRate: Double? = null
)
