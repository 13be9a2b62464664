@file:JvmName("CinemaListExtensionsKt")

package nz.co.garlerex.android.movie.abc.models

import unnamed.LoyaltyCinemaModel

/**
 * The cinemas whose id is not among the excluded ids.
 */
fun List<Cinema>.filterByExcludedIds(excludedIds: List<String>): List<Cinema> = filter { it.id !in excludedIds }

/**
 * The loyalty cinemas that are among the app's cinemas, which already leave out the excluded ids.
 */
@JvmName("filterLoyaltyCinemasByExcludedIds")
fun List<LoyaltyCinemaModel>.filterByExcludedIds(cinemas: List<Cinema>): List<LoyaltyCinemaModel> =
    filter { loyaltyCinema -> cinemas.any { it.id == loyaltyCinema.ID } }
