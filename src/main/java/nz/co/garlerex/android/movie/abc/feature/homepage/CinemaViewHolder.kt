/*
 * Shows one cinema name in a text row, bold when it is the preferred cinema, and passes that
 * cinema to the given callback when the row is tapped.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

/**
 * A cinema row of the watch-now picker; the preferred cinema is shown in bold.
 */
class CinemaViewHolder(
    private val textView: TextView,
    private val onCinemaClicked: (CinemaPickerViewData) -> Unit
) : WatchNowCinemaPickerViewHolder(textView, null) {

    fun bind(item: WatchNowCinemaPickerCinemaItem) {
        textView.text = item.cinema.name
        textView.setTypeface(null, if (item.cinema.isSelected) Typeface.BOLD else Typeface.NORMAL)
        // The listener is replaced on each bind, so a recycled row reports the cinema it now
        // shows.
        textView.setOnClickListener { onCinemaItemClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        fun onCinemaItemClick(holder: CinemaViewHolder, item: WatchNowCinemaPickerCinemaItem, view: View) {
            holder.onCinemaClicked(item.cinema)
        }
    }
}
