/*
 * One cinema row with a checkbox. bind shows the cinema's name and checked state, then reports the
 * user's ticks to the Listener along with the holder itself, so the caller can find the row's
 * position. create inflates list_item_cinema_picker.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.models.Cinema

/**
 * A cinema in the cinema picker, ticked when chosen.
 */
class CinemaPickerItemViewHolder(itemView: View, private val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onCinemaCheckedChanged(viewHolder: RecyclerView.ViewHolder, cinema: Cinema, checked: Boolean)
    }

    private val checkBox: CheckBox = itemView.findViewById(R.id.cinema_picker_item_checkbox)!!

    fun bind(cinema: Cinema, checked: Boolean) {
        // The listener is removed first so that setting isChecked below is not reported as a user
        // tick for this cinema or for the cinema a recycled holder showed before.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = cinema.name
        checkBox.isChecked = checked
        // The lambda captures the cinema from this bind, so a recycled holder reports the cinema
        // it shows now.
        checkBox.setOnCheckedChangeListener { _, isChecked -> listener.onCinemaCheckedChanged(this, cinema, isChecked) }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, listener: Listener): CinemaPickerItemViewHolder =
            CinemaPickerItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cinema_picker, parent, false), listener)
    }
}
