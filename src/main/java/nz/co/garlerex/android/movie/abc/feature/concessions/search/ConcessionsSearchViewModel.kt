package nz.co.garlerex.android.movie.abc.feature.concessions.search

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList

/**
 * The rows of the concession search, replaced whole by each search
 */
class ConcessionsSearchViewModel @Inject constructor() {
    @JvmField
    val searchResultRows = ObservableArrayList<ConcessionSearchResult>()
}
