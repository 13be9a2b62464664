/*
 * Shows a dialog, built in code, with a search box, a progress spinner, an error line and a list
 * of cinemas grouped under headings. Typing passes the query to the view model, and the view
 * model's streams drive the list, the spinner, the error text and closing the dialog; a tap on a
 * cinema goes back to the view model. The view model is set in onCreate, so it exists before
 * onCreateView subscribes, and the subscriptions are cleared in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

/**
 * Lets the user choose the cinema whose sessions the home page's watch-now section shows.
 */
class WatchNowCinemaPickerDialogFragment : DialogFragment() {
    private lateinit var viewModel: WatchNowCinemaPickerViewModel
    /**
     * Holds the view's subscriptions; clear rather than dispose keeps it usable when the view is
     * created again.
     */
    private val disposables = CompositeDisposable()
    private val adapter = PickerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives a rebuilt view and keeps its
        // state across configuration changes.
        viewModel = ViewModelProviders.of(this, ViewModelUtils.getViewModelFactory()).get(WatchNowCinemaPickerViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.default_space)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val search = EditText(context).apply {
            setHint(R.string.filter_select_your_cinemas)
            setSingleLine()
        }
        search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) = viewModel.setSearchQuery(editable.toString())
        })
        val progress = ProgressBar(context)
        val error = TextView(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WatchNowCinemaPickerDialogFragment.adapter
        }
        root.addView(search)
        root.addView(progress)
        root.addView(error)
        // Zero height with weight 1 lets the list take all the space left under the search box,
        // spinner and error line.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        // initialize runs before the subscriptions below and again each time the view is created.
        viewModel.initialize()
        // The cast takes the groups as CinemaPickerSiteGroupViewData lists; each of these
        // subscriptions ignores errors, and after an error that stream updates the view no more.
        disposables.add(viewModel.siteGroupsView.observeOn(AndroidSchedulers.mainThread()).subscribe({ groups ->
            @Suppress("UNCHECKED_CAST")
            adapter.setGroups(groups as List<CinemaPickerSiteGroupViewData>)
        }, {}))
        // Comparing with true treats a null value as not loading.
        disposables.add(viewModel.isLoading().observeOn(AndroidSchedulers.mainThread()).subscribe({ loading ->
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
        }, {}))
        disposables.add(viewModel.error.observeOn(AndroidSchedulers.mainThread()).subscribe({ message ->
            error.text = message?.toString()
        }, {}))
        disposables.add(viewModel.dismissEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({ dismiss() }, {}))
        return root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private inner class PickerAdapter : RecyclerView.Adapter<WatchNowCinemaPickerViewHolder>() {
        private var items: List<WatchNowCinemaPickerItem> = emptyList()

        /**
         * Flattens the groups into one list with each group's heading before its cinemas; for
         * example group A with two cinemas and group B with one give heading A, cinema, cinema,
         * heading B, cinema. A group with no cinemas still shows its heading.
         */
        fun setGroups(groups: List<CinemaPickerSiteGroupViewData>) {
            items = groups.flatMap { group ->
                listOf(WatchNowCinemaPickerHeaderItem(group.name)) + group.cinemas.map { WatchNowCinemaPickerCinemaItem(it) }
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * Type 0 marks heading rows and 1 cinema rows; onCreateViewHolder relies on these values
         * to pick the holder and onBindViewHolder to cast it.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is WatchNowCinemaPickerHeaderItem) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchNowCinemaPickerViewHolder {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.default_space_x0_5)
            val text = TextView(parent.context).apply {
                setPadding(padding, padding, padding, padding)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return if (viewType == 0) HeaderViewHolder(text) else CinemaViewHolder(text) { viewModel.onCinemaClicked(it) }
        }

        override fun onBindViewHolder(holder: WatchNowCinemaPickerViewHolder, position: Int) {
            when (val item = items[position]) {
                is WatchNowCinemaPickerHeaderItem -> (holder as HeaderViewHolder).text.text = item.title
                is WatchNowCinemaPickerCinemaItem -> (holder as CinemaViewHolder).bind(item)
            }
        }
    }

    private class HeaderViewHolder(val text: TextView) : WatchNowCinemaPickerViewHolder(text, null)
}
