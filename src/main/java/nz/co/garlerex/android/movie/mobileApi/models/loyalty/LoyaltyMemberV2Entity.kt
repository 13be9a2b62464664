/*
 * Describes one loyalty member as exchanged in JSON. Each constructor property carries a Gson
 * SerializedName that gives its JSON key, so a Kotlin name can differ from the wire name, as when
 * photoUri is read into memberImage and nationalID into nationalId. Balances, expiring points,
 * push settings, subscriptions and friends are nested in their own response types.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * As a data class, its equals, hashCode, toString and copy cover every property, password
 * included. Only sendNewsletter, subscriptions and friends are var with null defaults, so they can
 * be set after construction. giftCard, giftCardBalance and isAnonymous are the only non-null
 * types.
 */
data class LoyaltyMemberV2Entity(
        @SerializedName("memberId") val memberId: String?,
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("cardNumber") val cardNumber: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("clubID") val clubID: String?,
        @SerializedName("balanceList") val balanceList: List<MemberBalanceV2Response>?,
        @SerializedName("userName") val userName: String?,
        @SerializedName("password") val password: String?,
        @SerializedName("address1") val address1: String?,
        @SerializedName("dateOfBirth") val dateOfBirth: DateTime?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("preferredComplex") val preferredComplex: Int?,
        @SerializedName("preferredComplexList") val preferredComplexList: List<Int>?,
        @SerializedName("clubName") val clubName: String?,
        @SerializedName("expiryPointsList") val expiryPointsList: List<ExpiryPointsV2Response>?,
        @SerializedName("memberLevelName") val memberLevelName: String?,
        @SerializedName("giftCard") val giftCard: Boolean,
        @SerializedName("giftCardBalance") val giftCardBalance: Double,
        @SerializedName("homePhone") val homePhone: String?,
        @SerializedName("mobilePhone") val mobilePhone: String?,
        @SerializedName("nationalID") val nationalId: String?,
        @SerializedName("externalID") val externalId: String?,
        @SerializedName("pushNotificationSubscription") val pushNotificationSubscription: PushNotificationSubscriptionV2Response?,
        @SerializedName("isAnonymous") val isAnonymous: Boolean,
        @SerializedName("sendNewsletter") var sendNewsletter: Boolean? = null,
        @SerializedName("photoUri") val memberImage: String?,
        @SerializedName("subscriptions") var subscriptions: LoyaltyMemberSubscriptionsV2Response? = null,
        @SerializedName("friends") var friends: List<LoyaltyMemberFriendV2Response>? = null
)
