/*
 * The two outcomes a third-party card check can report.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

enum class ThirdPartyCardValidationResult {
    SUCCESS,
    FAILED
}
