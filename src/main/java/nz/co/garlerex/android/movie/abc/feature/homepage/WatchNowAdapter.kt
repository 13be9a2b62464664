/*
 * Shows the watch-now sessions through a ListAdapter, which diffs each submitted list against the
 * last one off the main thread and updates only the rows that changed; every row gets the same
 * click listener.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nz.co.garlerex.android.movie.abc.databinding.ListItemWatchNowSessionBinding

/**
 * The horizontal row of watch-now sessions at the preferred cinema.
 */
class WatchNowAdapter(private val listener: HomePageClickListener) :
    ListAdapter<WatchNowSession, WatchNowSessionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchNowSessionViewHolder =
        WatchNowSessionViewHolder(ListItemWatchNowSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: WatchNowSessionViewHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WatchNowSession>() {
            // Rows are matched by session id, so a session whose details change is rebound in
            // place rather than removed and added again.
            override fun areItemsTheSame(oldItem: WatchNowSession, newItem: WatchNowSession) = oldItem.sessionId == newItem.sessionId

            override fun areContentsTheSame(oldItem: WatchNowSession, newItem: WatchNowSession) = oldItem == newItem
        }
    }
}
