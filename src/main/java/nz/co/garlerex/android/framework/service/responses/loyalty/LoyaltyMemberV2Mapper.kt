package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberV2Entity
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.MemberBalanceV2Response
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.NameTranslation
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.Platform
import unnamed.LoyaltyMember
import unnamed.MemberBalance
import unnamed.PushNotificationSubscription

/**
 * The member of a V2 (Mobile API) answer as the app holds it; no member gives null.
 */
fun LoyaltyMemberV2Entity?.toDomain(): LoyaltyMember? {
    // A null receiver ends the mapping at once with null, so callers get no member rather than an
    // exception.
    val entity = this ?: return null
    // Arguments go to LoyaltyMember by position, so their order must match its constructor. Null
    // nested lists stay null instead of becoming empty. The push platform is matched to a Platform
    // name ignoring case, so "android" or "ANDROID" both give Android; a null or unmatched
    // platform also falls back to Android.
    return LoyaltyMember(
        entity.memberId,
        entity.firstName,
        entity.lastName,
        entity.cardNumber,
        entity.email,
        entity.clubID,
        entity.balanceList?.map { it.toDomain() },
        entity.userName,
        entity.password,
        entity.address1,
        entity.dateOfBirth,
        entity.gender,
        entity.preferredComplex,
        entity.preferredComplexList,
        entity.clubName,
        entity.expiryPointsList?.map { it.toDomain() },
        entity.memberLevelName,
        entity.giftCard,
        entity.giftCardBalance,
        entity.homePhone,
        entity.mobilePhone,
        entity.nationalId,
        entity.externalId,
        entity.pushNotificationSubscription?.let { subscription ->
            PushNotificationSubscription(
                subscription.pushToken,
                Platform.values().firstOrNull { it.name.equals(subscription.platform, ignoreCase = true) } ?: Platform.Android
            )
        },
        entity.isAnonymous,
        entity.sendNewsletter,
        entity.memberImage,
        entity.subscriptions?.toDomain(),
        entity.friends?.map { it.toDomain() }
    )
}

/**
 * Copies a V2 balance field by field into MemberBalance, turning each name translation into a
 * NameTranslation; null translations stay null.
 */
private fun MemberBalanceV2Response.toDomain() = MemberBalance(
    balanceTypeID,
    name,
    message,
    pointsRemaining,
    lifetimePointsBalanceDisplay,
    isDefault,
    nameAlt,
    nameTranslations?.map { NameTranslation(it.languageTag, it.text) },
    redemptionRate
)
