/*
 * Builds a searchable cinema list in code and mirrors the injected picker view model into it.
 * Observable callbacks are added in onStart and removed in onStop, with the view model started
 * after adding and stopped before removing, so its changes reach the list, progress bar, empty
 * text and snackbar only while the screen is visible. Ticking a row hands selectionChanged a whole
 * new id list instead of editing checkedIds in place. The adapter reads cinemasToDisplay and
 * checkedIds directly on every redraw and holds no copy of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import com.google.android.material.snackbar.Snackbar
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerItemModel
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

/**
 * Lets the user tick the cinemas whose films and sessions are listed. The ticked cinemas are
 * stored as the preferred ones when the screen stops.
 */
class CinemaPickerActivity : ForegroundActivity() {
    /**
     * Taken from the injector when the activity object is built; the interface's ImplementedBy
     * makes CinemaPickerViewModel the default.
     */
    private val viewModel: ICinemaPickerViewModel = Injection.getInjector().getInstance(ICinemaPickerViewModel::class.java)
    private lateinit var listView: ListView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    private val adapter = CinemaAdapter()

    /**
     * Two instances of one generic callback, one for each observable list; any change to either
     * list redraws the whole adapter.
     */
    private val cinemasCallback = listCallback<CinemaPickerItemModel>()
    private val checkedIdsCallback = listCallback<String>()

    /**
     * One callback serves loading and empty, because both views' visibility depends on both flags.
     */
    private val stateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) = showState()
    }

    private val retryCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // A null message shows nothing; otherwise the snackbar is anchored to the list and
            // gets an action only when the message has one.
            val message = viewModel.retryMessage.get() ?: return
            val snackbar = Snackbar.make(listView, message.messageId, message.duration)
            if (message.action != null) {
                snackbar.setAction(message.actionTextId, message.action)
            }
            snackbar.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = resources.getDimensionPixelSize(R.dimen.default_space)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val search = EditText(this).apply {
            setHint(R.string.filter_select_your_cinemas)
            setSingleLine()
            setPadding(padding, padding, padding, padding)
        }
        search.addTextChangedListener(object : SimpleTextWatcher() {
            // Each edit passes the full current text to the view model, which decides which
            // cinemas to display.
            override fun afterTextChanged(editable: Editable) = viewModel.updateSearchQuery(editable.toString())
        })
        progressBar = ProgressBar(this)
        emptyView = TextView(this).apply {
            setText(R.string.list_cinema_empty_try_another_selection)
            setPadding(padding, padding, padding, padding)
        }
        listView = ListView(this)
        listView.adapter = adapter
        root.addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(emptyView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.filter_select_your_cinemas)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.cinemasToDisplay.addOnListChangedCallback(cinemasCallback)
        viewModel.checkedIds.addOnListChangedCallback(checkedIdsCallback)
        viewModel.loading.addOnPropertyChangedCallback(stateCallback)
        viewModel.empty.addOnPropertyChangedCallback(stateCallback)
        viewModel.retryMessage.addOnPropertyChangedCallback(retryCallback)
        // Callbacks are added first so changes made by start reach the views; showState and
        // notifyDataSetChanged then draw any state that changed while no callbacks were attached.
        viewModel.start()
        showState()
        adapter.notifyDataSetChanged()
    }

    override fun onStop() {
        // Callbacks come off after stop, so the view model keeps no hold on this activity's views
        // while the screen is not visible.
        viewModel.stop()
        viewModel.cinemasToDisplay.removeOnListChangedCallback(cinemasCallback)
        viewModel.checkedIds.removeOnListChangedCallback(checkedIdsCallback)
        viewModel.loading.removeOnPropertyChangedCallback(stateCallback)
        viewModel.empty.removeOnPropertyChangedCallback(stateCallback)
        viewModel.retryMessage.removeOnPropertyChangedCallback(retryCallback)
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The only item added, so onOptionsItemSelected can tell it by MENU_CLEAR.
        menu.add(Menu.NONE, MENU_CLEAR, Menu.NONE, R.string.filter_clear_selection)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        MENU_CLEAR -> {
            viewModel.clearSelection()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Every kind of list change is handled as a full change, since BaseAdapter only offers a
     * whole-list notify.
     */
    private fun <T> listCallback() = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = adapter.notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<T>, start: Int, count: Int) = adapter.notifyDataSetChanged()
        override fun onItemRangeInserted(sender: ObservableList<T>, start: Int, count: Int) = adapter.notifyDataSetChanged()
        override fun onItemRangeMoved(sender: ObservableList<T>, from: Int, to: Int, count: Int) = adapter.notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<T>, start: Int, count: Int) = adapter.notifyDataSetChanged()
    }

    private fun showState() {
        progressBar.visibility = if (viewModel.loading.get()) View.VISIBLE else View.GONE
        // The empty text stays hidden while loading, e.g. loading true and empty true show only
        // the progress bar.
        emptyView.visibility = if (viewModel.empty.get() && !viewModel.loading.get()) View.VISIBLE else View.GONE
    }

    private fun toggle(cinemaId: String) {
        // Works on a copy: an id that was ticked is removed, otherwise it is added, e.g. [A]
        // toggled with B gives [A, B] and with A gives [].
        val checked = viewModel.checkedIds.toMutableList()
        if (!checked.remove(cinemaId)) {
            checked.add(cinemaId)
        }
        viewModel.selectionChanged(checked)
    }

    /**
     * One row per item: a site group heading, or a cinema with its tick box.
     */
    private inner class CinemaAdapter : BaseAdapter() {
        override fun getCount(): Int = viewModel.cinemasToDisplay.size

        override fun getItem(position: Int): CinemaPickerItemModel = viewModel.cinemasToDisplay[position]

        /**
         * The row position is returned as the id, so ids shift whenever the list changes.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getViewTypeCount(): Int = 2

        /**
         * Type 0 for headings and 1 for cinemas lets the ListView hand back a recycled view of the
         * matching kind, which the casts in getView rely on.
         */
        override fun getItemViewType(position: Int): Int = if (getItem(position).cinema == null) 0 else 1

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            val cinema = item.cinema
            if (cinema == null) {
                val header = convertView as? TextView ?: TextView(parent.context).apply {
                    val padding = resources.getDimensionPixelSize(R.dimen.default_space)
                    setPadding(padding, padding, padding, padding)
                }
                // Favourite headings use the favourites text; others use the site group name, or
                // the others text when there is no site group.
                header.text = if (item.isFavourite) viewModel.favouritesHeaderText.get() else item.siteGroup?.name ?: viewModel.othersHeaderText.get()
                return header
            }
            val checkBox = convertView as? CheckBox
                ?: layoutInflater.inflate(R.layout.list_item_cinema_picker, parent, false) as CheckBox
            checkBox.text = cinema.name
            // The listener is cleared before setting the tick, so restoring a recycled box does
            // not call toggle and flip the selection.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = viewModel.checkedIds.contains(cinema.id)
            // The new checked value is ignored; toggle decides by id against the view model's
            // current list.
            checkBox.setOnCheckedChangeListener { _, _ -> toggle(cinema.id) }
            return checkBox
        }
    }

    companion object {
        private const val MENU_CLEAR = 1
    }
}
