/*
 * Wraps a possibly null list of films in one value with data-class equality.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import nz.co.garlerex.android.movie.abc.models.Film

data class ComingSoonFilmData(val films:List<Film>?)
