/*
 * Holds one reward as immutable data, with nullable images, description, availability date and
 * price.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import org.joda.time.DateTime

/**
 * Data class equality covers all eleven properties, so a matching recognitionId alone doesn't make
 * two rewards equal.
 */
data class LoyaltyReward(
    val recognitionId: String,
    val rewardType: LoyaltyRewardType,
    val name: String,
    val thumbnailCdnUrl: CdnUrl?,
    val imageCdnUrl: CdnUrl?,
    val description: String?,
    val latestDateAvailable: DateTime?,
    val price: LoyaltyRewardPrice?,
    val quantityRemaining: Int,
    val limitPerOrder: Int,
    val isUnlimited: Boolean,
)
