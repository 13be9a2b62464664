package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * The current order changed.
 */
class OrderStateChangedEvent
