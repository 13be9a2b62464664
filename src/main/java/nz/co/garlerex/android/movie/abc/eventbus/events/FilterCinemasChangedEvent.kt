package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * The cinemas chosen in the filter changed.
 */
class FilterCinemasChangedEvent(val cinemaIds: List<String>)
