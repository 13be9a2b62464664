package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView

/**
 * A food and drink purchase in the bookings list, drawn as a large image card.
 */
class ConcessionViewHolder(itemView: BigImageView) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): ConcessionViewHolder {
            val view = BigImageView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ConcessionViewHolder(view)
        }
    }
}
