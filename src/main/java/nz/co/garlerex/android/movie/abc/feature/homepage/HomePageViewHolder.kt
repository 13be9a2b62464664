package nz.co.garlerex.android.movie.abc.feature.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of any home page row.
 */
abstract class HomePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
