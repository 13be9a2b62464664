package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * The text of the search box changed.
 */
class SearchTextChangedEvent(val text: String?)
