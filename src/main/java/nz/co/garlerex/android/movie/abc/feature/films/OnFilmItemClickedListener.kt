package nz.co.garlerex.android.movie.abc.feature.films

import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel

/**
 * Receives the tap on a film row of a film list.
 */
interface OnFilmItemClickedListener {
    fun onItemClicked(filmListItem: FilmListDataModel)
}
