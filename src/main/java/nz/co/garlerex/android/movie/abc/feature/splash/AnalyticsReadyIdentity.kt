/*
 * Returns the Boolean unchanged, so true stays true and false stays false.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object AnalyticsReadyIdentity : (Boolean) -> Boolean by ({ optIn -> optIn })
