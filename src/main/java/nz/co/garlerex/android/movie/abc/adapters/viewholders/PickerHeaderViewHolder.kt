/*
 * A header row at the top of a picker, using the same list_section_header layout as the section
 * headings. bind takes a string resource id instead of text.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

/**
 * The instruction at the top of a picker list.
 */
class PickerHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.list_section_header_title)!!

    fun bind(@StringRes text: Int) {
        // setText with an Int looks the id up in resources, so a number that is not a string
        // resource id throws at bind.
        title.setText(text)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): PickerHeaderViewHolder =
            PickerHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_section_header, parent, false))
    }
}
