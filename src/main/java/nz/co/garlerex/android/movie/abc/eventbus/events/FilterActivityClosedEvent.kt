/*
 * Immutable event value holding three booleans, one for each kind of filter change it reports.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events

data class FilterActivityClosedEvent(val cinemaOrSiteGroupChanged: Boolean, val attributeFilterChanged: Boolean, val filmSortingChanged: Boolean)
