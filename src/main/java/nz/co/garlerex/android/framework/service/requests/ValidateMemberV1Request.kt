/*
 * Carries member validation input as a Gson-serialisable body. Each property is bound by
 * @SerializedName to a JSON key spelled exactly like the property name.
 */
package nz.co.garlerex.android.framework.service.requests

import com.google.gson.annotations.SerializedName

/**
 * None of the nullable fields has a default, so callers must pass each one, even as null. Only
 * ReturnMember, IncludeAdvanceBooking and OptionalClientName can be left out, and they then take
 * false, false and "Android".
 */
data class ValidateMemberV1Request(
        @SerializedName("OptionalClientClass") val OptionalClientClass: String?,
        @SerializedName("OptionalClientId") val OptionalClientId: String?,
        @SerializedName("UserSessionId") val UserSessionId: String?,
        @SerializedName("MemberPassword") val MemberPassword: String?,
        @SerializedName("MemberLogin") val MemberLogin: String?,
        @SerializedName("ReturnMember") val ReturnMember: Boolean = false,
        @SerializedName("MemberId") val MemberId: String?,
        @SerializedName("MemberCardNumber") val MemberCardNumber: String?,
        @SerializedName("MemberEmail") val MemberEmail: String?,
        @SerializedName("ClubId") val ClubId: String?,
        @SerializedName("IncludeAdvanceBooking") val IncludeAdvanceBooking: Boolean = false,
        @SerializedName("OptionalClientName") val OptionalClientName: String = "Android"
)
