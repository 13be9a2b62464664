package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberFriend
import org.joda.time.DateTime

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * JSON keys that are absent keep these defaults: null for most fields, false for GiftCard and
 * IsAnonymous, and 0.0 for GiftCardBalance. The JSON key PhotoUri is stored as memberImage, which
 * is the only read-only property.
 */
data class LoyaltyMemberV1Entity(
        @SerializedName("MemberId") var MemberId: String? = null,
        @SerializedName("FirstName") var FirstName: String? = null,
        @SerializedName("LastName") var LastName: String? = null,
        @SerializedName("CardNumber") var CardNumber: String? = null,
        @SerializedName("Email") var Email: String? = null,
        @SerializedName("ClubID") var ClubID: String? = null,
        @SerializedName("BalanceList") var BalanceList: List<MemberBalanceV1Response>? = null,
        @SerializedName("UserName") var UserName: String? = null,
        @SerializedName("Password") var Password: String? = null,
        @SerializedName("Address1") var Address1: String? = null,
        @SerializedName("DateOfBirth") var DateOfBirth: DateTime? = null,
        @SerializedName("Gender") var Gender: String? = null,
        @SerializedName("PreferredComplex") var PreferredComplex: Int? = null,
        @SerializedName("PreferredComplexList") var PreferredComplexList: List<Int>? = null,
        @SerializedName("ClubName") var ClubName: String? = null,
        @SerializedName("ExpiryPointsList") var ExpiryPointsList: List<ExpiryPointsV1Response>? = null,
        @SerializedName("MemberLevelName") var MemberLevelName: String? = null,
        @SerializedName("GiftCard") var GiftCard: Boolean = false,
        @SerializedName("GiftCardBalance") var GiftCardBalance: Double = 0.0,
        @SerializedName("HomePhone") var HomePhone: String? = null,
        @SerializedName("MobilePhone") var MobilePhone: String? = null,
        @SerializedName("NationalID") var NationalID: String? = null,
        @SerializedName("ExternalID") var ExternalID: String? = null,
        @SerializedName("PushNotificationSubscription") var PushNotificationSubscription: PushNotificationSubscriptionV1Response? = null,
        @SerializedName("IsAnonymous") var IsAnonymous: Boolean = false,
        @SerializedName("SendNewsletter") var SendNewsletter: Boolean? = null,
        @SerializedName("PhotoUri") val memberImage: String? = null,
        @SerializedName("Subscriptions") var subscriptions: LoyaltyMemberSubscriptionsV1Response? = null,
        @SerializedName("Friends") var friends: List<LoyaltyMemberFriend>? = null

) {
    // Builds the domain object with positional arguments, so their order must match the
    // LoyaltyMember constructor exactly. Swapping two String fields here would compile but put
    // each value in the wrong place. A null BalanceList or ExpiryPointsList stays null rather than
    // becoming an empty list. DateOfBirth is passed through validDateOfBirth only when it is
    // non-null; otherwise null is passed.
    fun toDomain(): unnamed.LoyaltyMember{
        return  unnamed.LoyaltyMember(
                MemberId,
                FirstName,
                LastName,
                CardNumber,
                Email,
                ClubID,
                BalanceList?.map{ it.toDomain()},
                UserName,
                Password,
                Address1,
                DateOfBirth?.let { validDateOfBirth(it) },
                Gender,
                PreferredComplex,
                PreferredComplexList,
                ClubName,
                ExpiryPointsList?.map{ it.toDomain()},
                MemberLevelName,
                GiftCard,
                GiftCardBalance,
                HomePhone,
                MobilePhone,
                NationalID,
                ExternalID,
                PushNotificationSubscription?.toDomain(),
                IsAnonymous,
                SendNewsletter,
                memberImage,
                subscriptions?.toDomain(),
                friends
        )
    }

}
