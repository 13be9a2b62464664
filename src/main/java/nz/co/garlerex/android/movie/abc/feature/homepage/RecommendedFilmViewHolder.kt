/*
 * Builds and binds a recommended film card in code, without a layout file. create assembles a
 * vertical card of poster, title and details text and wraps it in a holder together with the
 * listener. bind fills those views from one item and sets a click handler that passes the film to
 * the listener through the companion's onRecommendedFilmClick.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.binding.Bindings

/**
 * A recommended film card: the landscape poster, the title and, when shown, the average rating.
 */
class RecommendedFilmViewHolder private constructor(
    itemView: LinearLayout,
    private val poster: ImageView,
    private val title: TextView,
    private val details: TextView,
    private val listener: HomePageClickListener
) : HomePageViewHolder(itemView) {

    fun bind(item: HomePageRecommendedFilmItem) {
        val film = item.film
        // The fallback url is used only when the poster url is the empty string.
        Bindings.loadImage(poster, film.landscapePosterUrl.ifEmpty { film.landscapeFallbackUrl })
        title.text = film.title
        // The rating shows only when both parts are present; for example 4.2 and 5 give "4.2/5",
        // while a missing maximum drops the rating altogether.
        val rating = if (film.averageRating != null && film.maxRatingScore != null) "${film.averageRating}/${film.maxRatingScore}" else null
        // Censor rating and rating are joined with two spaces between them; with neither present
        // the text is empty and the next line hides the details, so the card keeps no blank gap.
        details.text = listOfNotNull(film.censorRating, rating).joinToString("  ")
        details.visibility = if (details.text.isEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener { onRecommendedFilmClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        fun onRecommendedFilmClick(holder: RecommendedFilmViewHolder, item: HomePageRecommendedFilmItem, view: View) {
            holder.listener.onRecommendedFilmClick(item.film)
        }

        fun create(parent: ViewGroup, listener: HomePageClickListener): RecommendedFilmViewHolder {
            val context = parent.context
            val padding = context.resources.getDimensionPixelSize(R.dimen.default_space)
            val card = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val poster = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val title = TextView(context)
            val details = TextView(context)
            card.addView(poster, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            card.addView(title)
            card.addView(details)
            return RecommendedFilmViewHolder(card, poster, title, details, listener)
        }
    }
}
