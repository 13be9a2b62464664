/*
 * Gson fills these properties from the JSON keys named in @SerializedName; most keys are standard
 * JWT claim names, plus two issuer fields whose keys start with vista.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a claim absent from the JSON leaves its property null; nbf, exp
 * and iat are read as plain Int values, not as dates.
 */
data class LoyaltyTokenPayload(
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
        @SerializedName("vista_external_issuer_name")
        val vistaAuthenticationSource: String?,
        @SerializedName("vista_external_issuer_id")
        val vistaLoyaltyMemberShipId: String?,
        @SerializedName("nbf")
        val notBefore: Int?,
        @SerializedName("exp")
        val expiry: Int?,
        @SerializedName("iat")
        val issuedAt: Int?,
        @SerializedName("iss")
        val issuer: String?,
        @SerializedName("aud")
        val audience: String?
)
