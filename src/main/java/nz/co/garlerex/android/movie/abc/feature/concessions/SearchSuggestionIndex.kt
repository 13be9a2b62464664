package nz.co.garlerex.android.movie.abc.feature.concessions

import java.util.Locale

/**
 * Search text of a concession: the suggestion shown and the places its words are looked for
 */
class SearchSuggestionIndex(val index: String, searchablePlaces: List<String>) {

    private val places = searchablePlaces.map { it.lowercase(Locale.getDefault()) }

    fun isMatch(searchText: String): Boolean {
        val text = searchText.trim().lowercase(Locale.getDefault())
        return text.isNotEmpty() && places.any { it.contains(text) }
    }
}
