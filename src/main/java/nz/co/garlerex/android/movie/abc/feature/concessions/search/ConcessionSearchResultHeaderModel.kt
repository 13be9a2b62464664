package nz.co.garlerex.android.movie.abc.feature.concessions.search

/**
 * Heading of a group of concession search results
 */
data class ConcessionSearchResultHeaderModel(val mainText: String)
