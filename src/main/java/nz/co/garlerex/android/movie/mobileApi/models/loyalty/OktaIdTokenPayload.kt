/*
 * Holds the claims of an ID token payload, read by Gson from the token's JSON claim names such as
 * sub, given_name and preferred_username.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

/**
 * marketingConsent and termsAndConditions carry no SerializedName, so Gson matches them by their
 * Kotlin field names.
 */
data class OktaIdTokenPayload(
    @SerializedName("sub")
    val subject: String?,
    @SerializedName("unique_name")
    val uniqueName: String?,
    @SerializedName("given_name")
    val givenName: String?,
    @SerializedName("family_name")
    val familyName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("firstname")
    val firstName: String? = "",
    @SerializedName("lastname")
    val lastName: String? = "",
    val marketingConsent: Boolean = false,
    @SerializedName("preferred_username")
    val preferredUsername: String? = "",
    val termsAndConditions: Boolean = false
)
