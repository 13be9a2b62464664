/*
 * Builds a film row entirely in code: a fixed-width poster beside a vertical stack of title,
 * details and label. The private constructor means holders come only from create, which makes the
 * views and passes them in; bind then refills those same views each time the row is reused. bind
 * sets text, label visibility, selection and click listener every time, so nothing from a film
 * shown earlier stays on a recycled row.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.binding.Bindings
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel

/**
 * A film row of the film lists: the poster, the title, the genre and run time, the rating and,
 * where the list asks for it, a book-now or pre-book label.
 */
class FilmViewHolder private constructor(
    itemView: View,
    private val poster: ImageView,
    private val title: TextView,
    private val details: TextView,
    private val label: TextView,
    private val clickListener: OnFilmItemClickedListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * isSelected marks the row as the chosen one; hasBookNowLabel shows the booking label.
     */
    fun bind(item: FilmListDataModel, isSelected: Boolean, hasBookNowLabel: Boolean) {
        Bindings.loadImage(poster, item.imageUrl)
        title.text = item.title
        // The rating reads as average over maximum, e.g. 4.5 and 5 give "4.5/5"; if either is null
        // the rating part is left out.
        val rating = if (item.averageRating != null && item.maxRating != null) "${item.averageRating}/${item.maxRating}" else null
        // Null parts are skipped and the rest joined with two spaces, so a film with only genre
        // and run time shows just those two, with no stray separators.
        details.text = listOfNotNull(item.rating, item.genre, item.runTime, rating).joinToString("  ")
        if (hasBookNowLabel) {
            // isAdvanceSale is nullable and only true picks the pre-book text; null or false shows
            // book now.
            label.setText(if (item.isAdvanceSale == true) R.string.watch_list_pre_book_available_text else R.string.watch_list_book_now_text)
            label.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a row without the label keeps no empty space for it.
            label.visibility = View.GONE
        }
        itemView.isSelected = isSelected
        // Set again on every bind so a reused row reports the film it now shows.
        itemView.setOnClickListener { clickListener.onItemClicked(item) }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, clickListener: OnFilmItemClickedListener): FilmViewHolder {
            val context = parent.context
            // default_space sets the horizontal padding, half of it the vertical padding, and five
            // times it the poster width.
            val padding = context.resources.getDimensionPixelSize(R.dimen.default_space)
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val poster = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, 0, 0, 0)
            }
            val title = TextView(context)
            val details = TextView(context)
            val label = TextView(context)
            texts.addView(title)
            texts.addView(details)
            texts.addView(label)
            val posterWidth = context.resources.getDimensionPixelSize(R.dimen.default_space) * 5
            row.addView(poster, LinearLayout.LayoutParams(posterWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero width with weight 1 gives the text column all the width the poster leaves.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return FilmViewHolder(row, poster, title, details, label, clickListener)
        }
    }
}
