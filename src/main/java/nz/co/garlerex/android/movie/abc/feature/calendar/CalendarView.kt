/*
 * Draws the days straight from the bound view model. The adapter reads its count and cells from
 * availableDays, a list changer passes list edits on to the adapter, and a selection listener
 * redraws the cells that lost and gained the selection. Binding a new model moves both listeners
 * over and redraws everything. Until a model is set, the strip is empty.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter

/**
 * A horizontal strip with one cell per listed day. Tapping an enabled day selects it in the view
 * model, and the strip follows the view model's days and selection.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Null until setViewModel is first called, and the adapter reports no items while it is null.
     */
    private var viewModel: CalendarViewModel? = null
    private val dayAdapter = DayAdapter()
    private val listChanger = ListChangerForRecyclerViewAdapter<CalendarDayModel>(dayAdapter)
    /**
     * Each index is range-checked against the current item count, so an index outside the list,
     * such as one left over after the list shrank, is skipped.
     */
    private val selectionListener = ChangeEvent.Listener<Int> { oldIndex, newIndex ->
        if (oldIndex in 0 until dayAdapter.itemCount) dayAdapter.notifyItemChanged(oldIndex)
        if (newIndex in 0 until dayAdapter.itemCount) {
            dayAdapter.notifyItemChanged(newIndex)
            scrollToPosition(newIndex)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = dayAdapter
    }

    fun setViewModel(model: CalendarViewModel) {
        // Rebinding the same model would otherwise add its listeners a second time.
        if (viewModel === model) return
        // Detaches from the old model first, so its list and selection changes no longer reach
        // this view.
        viewModel?.let {
            it.availableDays.removeOnListChangedCallback(listChanger)
            it.selectedIndex.changeEvent.removeListener(selectionListener)
        }
        viewModel = model
        model.availableDays.addOnListChangedCallback(listChanger)
        model.selectedIndex.changeEvent.addListener(selectionListener)
        // The whole list is redrawn because the new model's days and selection may share nothing
        // with the old ones.
        dayAdapter.notifyDataSetChanged()
    }

    private inner class DayAdapter : RecyclerView.Adapter<DayHolder>() {
        override fun getItemCount(): Int = viewModel?.availableDays?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
            val label = TextView(parent.context)
            label.gravity = Gravity.CENTER
            // Converts 8dp to pixels: at density 3.0 the padding is 24px.
            val padding = (8 * parent.resources.displayMetrics.density).toInt()
            label.setPadding(padding, padding, padding, padding)
            return DayHolder(label)
        }

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val model = viewModel ?: return
            val day = model.availableDays[position]
            val label = holder.itemView as TextView
            label.text = day.label
            label.isEnabled = day.isEnabled
            val selected = position == model.selectedIndex.get()
            label.isSelected = selected
            label.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            // Disabled days are dimmed to 40% as well as disabled, and the click handler below
            // ignores their taps.
            label.alpha = if (day.isEnabled) 1f else 0.4f
            label.setOnClickListener {
                // The position is read at tap time rather than captured at bind, since items may
                // have moved after this holder was bound. NO_POSITION means the holder no longer
                // has a place in the adapter.
                val index = holder.bindingAdapterPosition
                if (index != NO_POSITION && model.availableDays[index].isEnabled) {
                    model.setSelectedDayIndex(index)
                }
            }
        }
    }

    private class DayHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
}
