package nz.co.garlerex.android.movie.abc.feature.paywithpoints

/**
 * Whether the order can go through the pay-with-points step
 */
interface PayWithPointsService {
    val orderIsEligibleForPayWithPoints: Boolean
}
