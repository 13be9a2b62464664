package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.NameTranslation

/**
 * One balance of a loyalty member: the points of a balance type, whether it is the default
 * balance, and the rate at which its points pay for an order.
 */
class MemberBalance(
    BalanceTypeID: String?,
    Name: String?,
    Message: String?,
    PointsRemaining: Double,
    LifetimePointsBalanceDisplay: Double,
    IsDefault: Boolean,
    NameAlt: String?,
    NameTranslations: List<NameTranslation>?,
    redemptionRate: Double?
) {
    @JvmField
    val typeId: String? = BalanceTypeID

    @JvmField
    val name: String? = Name

    @JvmField
    val message: String? = Message

    @JvmField
    val points: Double = PointsRemaining

    @JvmField
    val lifetimePoints: Double = LifetimePointsBalanceDisplay

    @JvmField
    val isDefault: Boolean = IsDefault

    @JvmField
    val nameAlt: String? = NameAlt

    @JvmField
    val nameTranslations: List<NameTranslation>? = NameTranslations

    @JvmField
    val redemptionRate: Double? = redemptionRate

    val balanceTypeId: String?
        get() = typeId

    /** The points left to spend, as payment options read them. */
    @JvmField
    val balance: Double = PointsRemaining

    /** The points that can be spent now. */
    val available: Double
        get() = balance

    /** What the spendable points are worth in money, or null without a redemption rate. */
    val availableAmount: Double?
        get() = redemptionRate?.let { balance * it }

    /** Balances with the same values are equal, as when the same member is read twice from storage. */
    override fun equals(other: Any?): Boolean = other is MemberBalance && typeId == other.typeId && name == other.name &&
        message == other.message && points == other.points && lifetimePoints == other.lifetimePoints &&
        isDefault == other.isDefault && nameAlt == other.nameAlt && redemptionRate == other.redemptionRate

    override fun hashCode(): Int = listOf(typeId, name, points, isDefault, redemptionRate).hashCode()
}
