/*
 * Immutable value wrapping one profile id string, compared by that id.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising

data class AdvertisementProfile(val profileId: String)
