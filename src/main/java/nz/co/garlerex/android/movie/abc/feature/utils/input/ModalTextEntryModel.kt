package nz.co.garlerex.android.movie.abc.feature.utils.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme

/**
 * What the modal text entry asks for: its title, the hint shown while empty, the text to start
 * from, the most characters allowed and the theme to show it in.
 */
@Parcelize
data class ModalTextEntryModel(
    val title: String,
    val hint: String,
    val text: String?,
    val maxLength: Int,
    val theme: Theme
) : Parcelable
