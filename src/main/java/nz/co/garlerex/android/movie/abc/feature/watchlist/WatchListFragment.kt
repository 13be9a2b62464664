/*
 * Shows the member's watch list and forwards its taps to WatchListViewModel. In onViewCreated it
 * subscribes to three streams of the view model: the list result drives the progress bar, retry
 * button and rows, messages become toasts, and each emitted film id opens the ticketing wizard.
 * The subscriptions live in disposables from onViewCreated to onDestroyView, so a recreated view
 * subscribes afresh. Row taps come back through WatchListListener because the adapter is built
 * with this fragment.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.utils.ResultData
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

/**
 * The member's watch list. A tapped film starts its booking; the bookmark takes it off the list,
 * and a failed load offers a retry.
 */
class WatchListFragment : VistaContentFragment(), WatchListListener {

    @Inject
    private lateinit var navigationController: NavigationController

    private lateinit var viewModel: WatchListViewModel
    private lateinit var rootView: View
    private val adapter = WatchListAdapter(this)
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained through ViewModelProviders for this fragment, so the same view model is
        // returned across configuration changes.
        viewModel = ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
            .get(WatchListViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_watch_list, container, false)
        // find reads from rootView, so it works only after rootView is assigned above.
        val list = find<RecyclerView>(R.id.watch_list_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Retry goes through onButtonClicked to selectRetry, which asks the service to reload the
        // list.
        find<View>(R.id.watch_list_retry).setOnClickListener { onButtonClicked(this, it) }
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainThread = AndroidSchedulers.mainThread()
        // The casts give the untyped streams of the view model their element types. An error in
        // the list stream is shown as an error state with no data, which reveals the retry button
        // and leaves the current rows in place.
        disposables.add((viewModel.watchList as Observable<ResultData<List<WatchListViewData>>>)
            .observeOn(mainThread)
            .subscribe({ show(it) }, { show(ResultData(ResultStateError(it), null)) }))
        disposables.add((viewModel.message as Observable<WatchListOperationViewResult>).observeOn(mainThread)
            .subscribe { Toast.makeText(context, it.resId, Toast.LENGTH_SHORT).show() })
        // Each film id sent by selectFilm opens the ticketing wizard for that film.
        disposables.add((viewModel.navigation as Observable<String>).observeOn(mainThread)
            .subscribe { navigationController.showTicketingWizardWithFilmIdFromWatchList(it, true) })
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on each resume and given the watch list title.
        val toolbar = find<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let { ActionBarUtilsKt.setupActionBar(it, toolbar) }
        toolbar.setTitle(R.string.loyaltydetails_watchlist)
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable for the subscriptions of the next
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Loading shows only the progress bar, an error shows only the retry button, and any other
     * state hides both.
     */
    private fun show(result: ResultData<List<WatchListViewData>>) {
        find<View>(R.id.watch_list_progress).visibility =
            if (result.state == ResultStateLoading) View.VISIBLE else View.GONE
        find<View>(R.id.watch_list_retry).visibility =
            if (result.state is ResultStateError) View.VISIBLE else View.GONE
        // A null data list keeps the rows already shown; a non-null one, even empty, replaces
        // them.
        result.data?.let { adapter.submitList(it) }
    }

    override fun onBookmarkClicked(isChecked: Boolean, filmId: String) {
        viewModel.toggleWatchlistIcon(isChecked, filmId)
    }

    override fun onFilmClicked(filmId: String) {
        viewModel.selectFilm(filmId)
    }

    /**
     * checkNotNull turns a missing view id into an exception at once instead of a later null
     * failure.
     */
    private fun <T : View> find(@IdRes id: Int): T = checkNotNull(rootView.findViewById(id))

    companion object {
        @JvmStatic
        fun onButtonClicked(fragment: WatchListFragment, view: View) {
            fragment.viewModel.selectRetry()
        }
    }
}
