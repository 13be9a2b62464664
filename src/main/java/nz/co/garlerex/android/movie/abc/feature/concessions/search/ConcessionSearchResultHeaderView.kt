/*
 * A bold text view for the heading of a group of search results; populateModel copies the model's
 * text into it.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView

/**
 * The heading over the search results of one menu tab
 */
class ConcessionSearchResultHeaderView(context: Context) : AppCompatTextView(context) {
    init {
        setTypeface(typeface, Typeface.BOLD)
        // This converts 12 dp to pixels. At a density of 2.0 that gives 24 px on the sides and
        // top, and 12 px at the bottom.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
    }

    fun populateModel(model: ConcessionSearchResultHeaderModel) {
        text = model.mainText
    }
}
