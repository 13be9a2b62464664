/*
 * Concession tabs from the service, with responseCode defaulting to 0 and errorDescription to
 * empty text.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetConcessionItemsGroupedByTabsResponse(
    val concessionTabs: Array<ConcessionTabEntity>,
    val errorDescription: String = "",
    val responseCode: Int = 0)
