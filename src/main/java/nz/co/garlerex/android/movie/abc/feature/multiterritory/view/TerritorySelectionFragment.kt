/*
 * Binds the territory list and its two buttons to a view model taken from the injector.
 * onViewCreated sets up the list, sends both buttons to onButtonClicked and subscribes on the main
 * thread to four view model streams: the rows, whether to show close, error messages and the
 * dismissed signal. A tapped row reaches the view model through onTerritorySelected; every
 * subscription is cleared in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewData
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewModel
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewModelImpl

/**
 * The territory list with its save and close buttons, in the territory screen or in the account hub.
 * Save stores the pick; then, or on close, the screen goes: the territory screen closes, the hub
 * goes back.
 */
class TerritorySelectionFragment : Fragment(), TerritorySelectionListListerner {

    /**
     * Fetched when the fragment object is built, before any lifecycle call.
     */
    private val viewModel: TerritorySelectionViewModel =
        Injection.getInjector().getInstance(TerritorySelectionViewModelImpl::class.java)
    private val adapter = TerritorySelectionAdapter(this)
    /**
     * Cleared rather than disposed, so it can take new subscriptions when the view is created
     * again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_territory_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.territory_selection_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val dismiss = view.findViewById<Button>(R.id.territory_selection_dismiss)!!
        // Both buttons share onButtonClicked, which tells them apart by view id.
        dismiss.setOnClickListener { onButtonClicked(this, it) }
        view.findViewById<Button>(R.id.territory_selection_save)!!.setOnClickListener { onButtonClicked(this, it) }

        val mainThread = AndroidSchedulers.mainThread()
        // The empty error handlers drop stream failures, so RxJava does not pass them to its
        // global error handler.
        disposables.add(viewModel.territories.observeOn(mainThread).subscribe({ territories ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(territories as List<TerritorySelectionViewData>)
        }, { }))
        disposables.add(viewModel.showDismiss.observeOn(mainThread).subscribe({ show ->
            dismiss.visibility = if (show == true) View.VISIBLE else View.GONE
        }, { }))
        disposables.add(viewModel.error.observeOn(mainThread).subscribe({ message ->
            Toast.makeText(context, message.toString(), Toast.LENGTH_LONG).show()
        }, { }))
        // Any emission closes the screen; its value is unused.
        disposables.add(viewModel.dismissed.observeOn(mainThread).subscribe({ close() }, { }))
    }

    override fun onTerritorySelected(id: String) {
        viewModel.selectTerritory(id)
    }

    private fun close() {
        val host = activity ?: return
        if (host is TerritorySelectionActivity) host.finish() else parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        // Clearing first stops late emissions from touching views being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** Save stores the pick; close leaves it as it was. */
        @JvmStatic
        fun onButtonClicked(fragment: TerritorySelectionFragment, view: View) {
            // Any view that is not save closes without saving.
            if (view.id == R.id.territory_selection_save) fragment.viewModel.save() else fragment.close()
        }
    }
}
