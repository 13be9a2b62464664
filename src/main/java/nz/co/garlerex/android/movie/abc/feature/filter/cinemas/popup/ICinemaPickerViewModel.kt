package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import com.google.inject.ImplementedBy
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar

/**
 * The preferred-cinema picker: the cinemas grouped by site group, the ids ticked, and a search.
 */
@ImplementedBy(CinemaPickerViewModel::class)
interface ICinemaPickerViewModel {
    val loading: ObservableBoolean
    val empty: ObservableBoolean
    val retryMessage: ObservableBindingSnackbar
    val anyCinemasSelected: ObservableBoolean
    val shouldShowSectionHeaders: ObservableBoolean
    val cinemasToDisplay: ObservableList<CinemaPickerItemModel>
    val checkedIds: ObservableList<String>
    val favouritesHeaderText: ObservableField<String>
    val othersHeaderText: ObservableField<String>

    fun clearSelection()

    fun retry()

    fun selectionChanged(checkedIds: Collection<String>)

    /**
     * Reads the stored preferred cinemas and loads the list when nothing is shown yet.
     */
    fun start()

    /**
     * Stores the ticked cinemas as the preferred ones.
     */
    fun stop()

    fun updateSearchQuery(query: String)
}
