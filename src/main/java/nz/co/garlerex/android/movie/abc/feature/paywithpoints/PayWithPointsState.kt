/*
 * Whether the screen is idle or a checkout request is running.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

enum class PayWithPointsState {
    READY,
    ACTIVITY_IN_PROGRESS
}
