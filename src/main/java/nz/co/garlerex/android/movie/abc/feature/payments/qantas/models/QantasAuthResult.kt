package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

/**
 * A completed Qantas sign-in: the member's id and the token that authorises the points charge.
 */
data class QantasAuthResult(
    val membershipId: String,
    val accessToken: String
)
