/*
 * Declares how callers ask whether a given feature is enabled, answered asynchronously as an
 * RxJava Single, and how they fetch the full feature list.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import io.reactivex.Single

interface FeatureManager {

    /**
     * applicationId defaults to null, so callers may leave it out; what null means is up to the
     * implementation.
     */
    fun getFeature(feature: FeatureType, applicationId: String? = null): Single<Boolean>
    fun getFeatures(): Single<List<Feature>>

    enum class FeatureType {

        GET_HELP,
        BOOKING_FEE_OVERRIDE,
        SOCIAL_SIGN_ON,
        RECOMMENDATIONS_CONCESSIONS,
        RECOMMENDATIONS_FILMS,
        RECOMMENDATIONS_CINEMAS,
        PAYMENT_METHODS,
        LOYALTY_SESSION_TOKEN,
        AUTHENTICATION_V2,
        WATCHLIST,
        APP_LAUNCH
    }
}
