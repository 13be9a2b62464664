package nz.co.garlerex.android.movie.abc.feature.multiterritory

/**
 * A territory the app can serve, by id and display name.
 */
data class Territory(val id: String, val name: String)
