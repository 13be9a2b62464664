/*
 * A heading row over a section of a list, built from list_section_header. bind puts the given text
 * in its title, and null leaves the title empty.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

/**
 * The heading of a section of a list.
 */
class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.list_section_header_title)!!

    fun bind(text: String?) {
        title.text = text
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): SectionViewHolder =
            SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_section_header, parent, false))
    }
}
