package nz.co.garlerex.android.movie.abc.feature.filter.services

/**
 * A film could not be added to the watch list.
 */
class WatchListFailedAddError : Exception("The film could not be added to the watch list.")

/**
 * A film could not be removed from the watch list.
 */
class WatchListFailedRemoveError : Exception("The film could not be removed from the watch list.")
