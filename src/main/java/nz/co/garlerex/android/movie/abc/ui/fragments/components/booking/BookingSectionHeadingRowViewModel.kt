package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A heading between the groups of a booking's details, or with no title just a divider; it can
 * carry a line of detail such as the order comment.
 */
class BookingSectionHeadingRowViewModel {
    val title = ObservableField<String>()
    val primaryDetail = ObservableField<String>()
    val showTitleText = ObservableBoolean(true)
    val showDivider = ObservableBoolean(true)
    val showTopDivider = ObservableBoolean(false)
}
