package nz.co.garlerex.android.movie.abc.feature.seatmap

/**
 * The session has no seat left to pick.
 */
class SeatMapSoldOutException : Exception()
