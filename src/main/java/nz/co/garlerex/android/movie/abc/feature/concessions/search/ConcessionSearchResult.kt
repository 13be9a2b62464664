package nz.co.garlerex.android.movie.abc.feature.concessions.search

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity

/**
 * A concession that matches the search, under the title of the menu tab that lists it
 */
data class ConcessionSearchResult(val tabTitle: String?, val concessionItemWithQuantity: ConcessionItemWithQuantity)
