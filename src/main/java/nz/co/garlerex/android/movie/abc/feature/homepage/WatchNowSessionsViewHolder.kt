/*
 * Shows a row of watch-now sessions by keeping one WatchNowAdapter on the row's list and passing
 * each new session list to it.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import nz.co.garlerex.android.movie.abc.databinding.ListItemHomePageWatchNowSessionsBinding

class WatchNowSessionsViewHolder(
    val binding: ListItemHomePageWatchNowSessionsBinding,
    val listener: HomePageClickListener,
) : HomePageViewHolder(binding.root) {

    /**
     * Later binds reuse the adapter and its listener, so the cast below expects the list to hold a
     * WatchNowAdapter.
     */
    fun bind(sessions: List<WatchNowSession>) {
        if (binding.recommendedWatchnowSessionList.adapter == null) { // Avoid recreating adapter in every bind
            binding.recommendedWatchnowSessionList.adapter = WatchNowAdapter(listener)
        }
        (binding.recommendedWatchnowSessionList.adapter as WatchNowAdapter).submitList(sessions)
    }
}
