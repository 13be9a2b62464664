/*
 * Passes the Boolean through unchanged, so true stays true and false stays false.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object ForceCinemasRequiredIdentity : (Boolean) -> Boolean by ({ required -> required })
