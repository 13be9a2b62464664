package nz.co.garlerex.android.movie.abc.feature.concessions.search

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the search results: the item's name, its price and points, and the count in the order.
 * A tap is handed to the listener.
 */
class ConcessionSearchResultView(context: Context) : LinearLayout(context) {
    private val title = TextView(context)
    private val detail = TextView(context)

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(detail)
    }

    fun populateModel(model: ConcessionSearchResultModel, clickListener: ConcessionSearchResultClickListener) {
        title.text = if (model.selectedCount > 0) "${model.selectedCount} × ${model.title}" else model.title
        detail.text = listOfNotNull(model.priceText, model.pointsText).joinToString("  ")
        alpha = if (model.isConcessionAvailable.get() || model.isConcessionRestricted.get()) 1f else 0.5f
        setOnClickListener { clickListener.onRowTapped(model) }
    }
}
