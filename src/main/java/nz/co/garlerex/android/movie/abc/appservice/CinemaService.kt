package nz.co.garlerex.android.movie.abc.appservice

import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity
import io.reactivex.Single

/**
 * Supplies cinemas and site groups as Rx Singles, and also looks up a cinema by a nullable ID
 * directly. getCinemasSingle takes two fetch flags, with the second one defaulting to true.
 * siteGroups may emit a null list.
 */
interface CinemaService {
    fun getCinemasForFilm(film: Film): Single<List<Cinema>>

    fun getCinemaForIdSync(cinemaId: String?): Cinema?

    fun getCinemaForId(cinemaId: String): Single<Cinema?>

    fun getCinemasSingle(shouldFetchFavorites: Boolean, shouldFetchAltImages: Boolean = true): Single<List<Cinema>>

    val siteGroups: Single<List<SiteGroupEntity>?>
}
