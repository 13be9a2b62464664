@file:JvmName("CinemaListExtensionsKt")

package nz.co.garlerex.android.movie.abc.models

/**
 * The cinemas whose id is not among the excluded ids.
 */
fun List<Cinema>.filterByExcludedIds(excludedIds: List<String>): List<Cinema> = filter { it.id !in excludedIds }
