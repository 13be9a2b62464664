/*
 * Builds the attribute list for the selected territory by zipping all films, the repository
 * attributes and the selected territory id. It keeps only mobile-channel, non-promoted attributes
 * whose short name some film in that territory uses, sorted by short name. The session query
 * passes straight through to the repository.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import nz.co.garlerex.android.movie.abc.comparators.AttributeShortNameComparator
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepository
import nz.co.garlerex.android.movie.abc.utils.FilmUtils
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel

class AttributesServiceImpl @Inject constructor(
        private val attributesRepository: AttributesRepository,
        private val filmRepository: FilmRepository,
        private val territorySelectionRepository: TerritorySelectionRepository
) : AttributesService {

    override fun getAttributes(): Single<List<AttributeStorageModel>> {
        // The zip emits once all three Singles succeed. The territory stream is cut to its first
        // value on the io scheduler, and an empty territory stream or any source error fails the
        // result.
        return Singles.zip(
                filmRepository.getAllFilms(),
                getSessionAttributes(),
                territorySelectionRepository.getSelectedTerritoryId().firstOrError().subscribeOn(Schedulers.io())
        ).map { (films, attributes, selectedRegion) ->
            val mobileAttributes = attributes.filter { it.isForMobileSalesChannel() }

            // Films without a region code are shown in every territory
            val filmsForRegion = films.filter {
                // When no territory is selected, only films with a null region code pass.
                it.regionCode == null || (selectedRegion.get() != null && it.regionCode == selectedRegion.get())
            }

            // A hash set of every short name the kept films use keeps each containment check below
            // constant-time.
            val attributesForFilm = filmsForRegion.flatMap { FilmUtils.getAttributeShortNamesForFilm(it) }
                    .toHashSet()

            mobileAttributes
                    .filter { attributesForFilm.contains(it.shortName) }
                    .filterNot { it.isPromoted }
                    .sortedWith(AttributeShortNameComparator())
                    .toList()
        }
    }

    override fun getSessionAttributes(isSession: Boolean): Single<List<AttributeStorageModel>> {
        return attributesRepository.getAttributes(isSession)
    }
}
