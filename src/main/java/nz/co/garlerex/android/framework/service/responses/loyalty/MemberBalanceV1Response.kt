package nz.co.garlerex.android.framework.service.responses.loyalty

import unnamed.MemberBalance

data class MemberBalanceV1Response(
    val BalanceTypeID: String?,
    val Name: String?,
    val Message: String?,
    val PointsRemaining: Double = 0.0,
    val LifetimePointsBalanceDisplay: Double = 0.0,
    val IsDefault: Boolean = false,
    val NameAlt: String?,
    val NameTranslations: List<NameTranslationV1Response>?,
    val RedemptionRate: Double?
) {
    /**
     * NameTranslations stays null when absent rather than becoming an empty list, and
     * RedemptionRate is passed to the lowercase redemptionRate parameter.
     */
    fun toDomain(): MemberBalance {
        return MemberBalance(
            BalanceTypeID = this.BalanceTypeID,
            Name = this.Name,
            Message = this.Message,
            PointsRemaining = this.PointsRemaining,
            LifetimePointsBalanceDisplay = this.LifetimePointsBalanceDisplay,
            IsDefault = this.IsDefault,
            NameAlt = this.NameAlt,
            NameTranslations = this.NameTranslations?.map { it.toDomain() },
            redemptionRate = this.RedemptionRate
        )
    }
}
