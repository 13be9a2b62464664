/*
 * Maps each home page list item to one of six view types and builds its holder. The advert
 * carousel, the watch-now session strip and the recommended films have their own holders. The
 * cinema picker header, section headers and the retry row share one row, built in code, of text
 * with an optional button. Taps go to the shared HomePageClickListener, and new lists are diffed
 * with DIFF_CALLBACK.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ListItemHomePageWatchNowSessionsBinding
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent

/**
 * The home page list: the advert carousel, the watch-now section, the recommended films and the
 * empty or error row.
 */
class HomePageAdapter(private val listener: HomePageClickListener) :
    ListAdapter<HomePageListItem, HomePageViewHolder>(DIFF_CALLBACK) {

    /**
     * The when has no else branch, so every new list item type needs its own view type here before
     * this compiles.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HomePageAdvertCarouselItem -> VIEW_TYPE_ADVERTS
        is HomePageCinemaPickerHeaderItem -> VIEW_TYPE_CINEMA_HEADER
        is HomePageWatchNowItem -> VIEW_TYPE_WATCH_NOW
        is HomePageHeaderItem -> VIEW_TYPE_HEADER
        is HomePageRecommendedFilmItem -> VIEW_TYPE_FILM
        is HomePageRetryItem -> VIEW_TYPE_RETRY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomePageViewHolder {
        val context = parent.context
        // The text row gets the full space at the sides and half of it above and below. For
        // example, 16 px gives 16, 8, 16, 8, and an odd 15 gives 7 by integer division.
        val padding = context.resources.getDimensionPixelSize(R.dimen.default_space)
        return when (viewType) {
            VIEW_TYPE_ADVERTS -> AdvertsViewHolder(AdvertPagerComponent(context))
            VIEW_TYPE_WATCH_NOW -> {
                val binding = ListItemHomePageWatchNowSessionsBinding.inflate(LayoutInflater.from(context), parent, false)
                // The session strip scrolls sideways; its layout manager is set once here, not on
                // every bind.
                binding.recommendedWatchnowSessionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                WatchNowSessionsViewHolder(binding, listener)
            }
            VIEW_TYPE_FILM -> RecommendedFilmViewHolder.create(parent, listener)
            else -> {
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(padding, padding / 2, padding, padding / 2)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                val text = TextView(context)
                val button = Button(context)
                // Width 0 with weight 1 lets the text take all the space that the button, sized to
                // its content, leaves.
                row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                TextRowViewHolder(row, text, button)
            }
        }
    }

    override fun onBindViewHolder(holder: HomePageViewHolder, position: Int) {
        // Each cast relies on getItemViewType and onCreateViewHolder pairing the item with its
        // holder class. The cinema header puts the title and the cinema name on two lines.
        when (val item = getItem(position)) {
            is HomePageAdvertCarouselItem -> (holder as AdvertsViewHolder).pager.setData(item.adverts)
            is HomePageWatchNowItem -> (holder as WatchNowSessionsViewHolder).bind(item.sessions)
            is HomePageRecommendedFilmItem -> (holder as RecommendedFilmViewHolder).bind(item)
            is HomePageCinemaPickerHeaderItem -> (holder as TextRowViewHolder).bind(
                "${item.title}\n${item.cinemaName}",
                holder.itemView.context.getString(R.string.home_page_change_cinema)
            ) { listener.onChangeCinemaClicked() }
            is HomePageHeaderItem -> (holder as TextRowViewHolder).bind(item.title, null, null)
            is HomePageRetryItem -> (holder as TextRowViewHolder).bind(
                item.message,
                if (item.showRetryButton) holder.itemView.context.getString(R.string.general_retry) else null
            ) { listener.onRetryClick() }
        }
    }

    private class AdvertsViewHolder(val pager: AdvertPagerComponent) : HomePageViewHolder(pager)

    /**
     * A line of text with an optional button beside it.
     */
    private class TextRowViewHolder(itemView: View, private val text: TextView, private val button: Button) :
        HomePageViewHolder(itemView) {
        fun bind(message: String, buttonText: String?, onClick: (() -> Unit)?) {
            text.text = message
            button.text = buttonText
            // GONE rather than INVISIBLE, so a row without a button gives the button's width to
            // the text.
            button.visibility = if (buttonText == null) View.GONE else View.VISIBLE
            // A null callback clears any listener left from an earlier item bound to this recycled
            // row.
            button.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
        }
    }

    companion object {
        private const val VIEW_TYPE_ADVERTS = 0
        private const val VIEW_TYPE_CINEMA_HEADER = 1
        private const val VIEW_TYPE_WATCH_NOW = 2
        private const val VIEW_TYPE_HEADER = 3
        private const val VIEW_TYPE_FILM = 4
        private const val VIEW_TYPE_RETRY = 5

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomePageListItem>() {
            override fun areItemsTheSame(oldItem: HomePageListItem, newItem: HomePageListItem): Boolean = when {
                // Films are matched by film id, and any other two items count as the same when
                // they are of the same class. So replacing, e.g., the retry row with a new message
                // animates as a change rather than a removal and an insertion.
                oldItem is HomePageRecommendedFilmItem && newItem is HomePageRecommendedFilmItem -> oldItem.film.filmId == newItem.film.filmId
                else -> oldItem.javaClass == newItem.javaClass
            }

            // Equality of the two items decides whether a matched row needs rebinding.
            override fun areContentsTheSame(oldItem: HomePageListItem, newItem: HomePageListItem) = oldItem == newItem
        }
    }
}
