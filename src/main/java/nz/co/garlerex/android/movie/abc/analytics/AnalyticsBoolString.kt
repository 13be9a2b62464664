/*
 * Maps a boolean onto the Yes and No text held in rawValue for analytics properties.
 */
package nz.co.garlerex.android.movie.abc.analytics

enum class AnalyticsBoolString(@JvmField val rawValue: String) {
    True("Yes"),
    False("No")
}
