package nz.co.garlerex.android.movie.abc.feature.sessions

/**
 * A blank cell that pads a row of session tiles.
 */
object EmptyView
