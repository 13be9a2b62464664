package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * The cinema filter has its first data and can be used.
 */
class FilterReadyEvent
