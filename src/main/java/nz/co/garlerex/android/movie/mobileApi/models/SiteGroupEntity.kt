package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A named group of cinemas (a city or an area) that the cinema picker offers as one choice.
 */
class SiteGroupEntity(val id: String? = null, val name: String? = null) {
    val cinemaIds: HashSet<String> = HashSet()

    fun addCinemaId(cinemaId: String) {
        cinemaIds.add(cinemaId)
    }
}
