/*
 * Immutable advert record holding an id and a link URL that may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising

data class Advertisement(val id: String, val linkUrl: String?)
