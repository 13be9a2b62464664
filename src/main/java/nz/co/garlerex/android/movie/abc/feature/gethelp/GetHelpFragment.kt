/*
 * Shows a grid of four help topics for one booking and lets the user pick one. onCreate reads the
 * booking id, gets and configures the view model, and subscribes to its close event; onCreateView
 * binds the view model, onViewCreated fills the grid, and onStart subscribes to taps. A tap
 * selects an item or, if it matches the current selection, clears it, and each change is pushed
 * into the view model's state.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.BindingRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentGetHelpBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import unnamed.HelpTopic as GetHelpTopic
import timber.log.Timber
import unnamed.HelpTopicKt

class GetHelpFragment : Fragment() {
    /**
     * One above the selected item's list index, or 0 when nothing is selected; each tap value in
     * onStart is compared with it.
     */
    private var preSelectItemPos: Int = 0
    private lateinit var getHelpViewModel: GetHelpViewModel
    private lateinit var binding: FragmentGetHelpBinding
    private lateinit var getHelpGridViewModel: ArrayList<GetHelpGridItemViewModel>
    /**
     * Holds the tap subscription and is replaced in each onStart, because a disposed
     * CompositeDisposable disposes anything added to it later.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Lives from onCreate to onDestroy and holds the subscription that finishes the activity.
     */
    private val createDisposables = CompositeDisposable()
    private val adapter: GetHelpGridAdapter = GetHelpGridAdapter()
    internal class GetHelpGridAdapter : BindingRecyclerViewAdapter<GetHelpGridItemViewModel>()

    private fun initialize(adapter: GetHelpGridAdapter) {
        // The list order fixes the index used by selectItemByIndex: 0 FOOD_PROBLEM, 1
        // SEAT_PROBLEM, 2 EXTRA_ICE, 3 EXTRA_CONDIMENTS.
        getHelpGridViewModel = arrayListOf (
            Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java).apply {
                setup(GetHelpTopic.FOOD_PROBLEM)
            },
            Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java).apply {
                setup(GetHelpTopic.SEAT_PROBLEM)
            },
            Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java).apply {
                setup(GetHelpTopic.EXTRA_ICE)
            },
            Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java).apply {
                setup(GetHelpTopic.EXTRA_CONDIMENTS)
            }
        )
        adapter.items = getHelpGridViewModel
    }

    companion object {
        private const val ARG_BOOKING_ID: String = "arg-booking-id"

        /**
         * The booking id is required; onCreate finishes the activity when it is absent.
         */
        fun newInstance(bookingId: String): GetHelpFragment =
                GetHelpFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_BOOKING_ID, bookingId)
                    }
                }
    }

    private fun selectItemByIndex(selectIndex: Int) {
        // The chosen item gets state 3, every other item state 2
        getHelpGridViewModel.forEachIndexed {index, viewModel ->
            if (index == selectIndex) {
                viewModel.updateState(3)
            } else {
                viewModel.updateState(2)
            }
        }
        getHelpViewModel.lastSelectedIndex = selectIndex
        // Example: selectIndex 1 stores lastSelectedIndex 1 and preSelectItemPos 2, and the topic
        // is then looked up from 2, not 1.
        preSelectItemPos = selectIndex + 1
        getHelpViewModel.updateState(GetHelpViewModel.GetHelpState.STATE_SELECTED, getHelpOptionEnum = HelpTopicKt.toGetHelpTopic(preSelectItemPos))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookingId = arguments?.getString(ARG_BOOKING_ID)
        // Without a booking id the activity is finished and getHelpViewModel stays unset, which
        // onCreateView checks.
        if (bookingId == null) {
            activity?.finish()
            return
        }
        getHelpViewModel = try {
            // The interface class is cast to Class<ViewModel> so that it fits get; any failure is
            // logged and rethrown with the interface's name.
            @Suppress("UNCHECKED_CAST")
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                .get(GetHelpViewModel::class.java as Class<ViewModel>) as GetHelpViewModel
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${GetHelpViewModel::class.java.canonicalName}")
        }
        getHelpViewModel.configure(bookingId)
        // Any emission finishes the activity whatever its value; errors go to RxJava's global
        // error handler.
        createDisposables += getHelpViewModel.visibilityChangedEvent.subscribe({
            activity?.finish()
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::getHelpViewModel.isInitialized) {
            // No view is returned when onCreate stopped early, so onViewCreated and its use of
            // binding do not run.
            return null
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_help, container, false)
        binding.viewModel = getHelpViewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val compositeDisposable = CompositeDisposable()
        disposables = compositeDisposable
        compositeDisposable += adapter.positionClicked.subscribe(
            {
                // Every tap first sets the form back to idle; a new selection then moves it to
                // selected.
                getHelpViewModel.updateState(GetHelpViewModel.GetHelpState.STATE_IDLE)
                // Example: with nothing selected (0), tap value 3 selects index 2; a second tap
                // value 3 matches and clears the selection.
                if (it != preSelectItemPos) {
                    selectItemByIndex(it - 1)
                } else {
                    // Tapping the selected item again resets every item to state 1
                    getHelpGridViewModel.forEach {
                        it.updateState(1)
                    }
                    // 0 and -1 both mark that nothing is selected.
                    preSelectItemPos = 0
                    getHelpViewModel.lastSelectedIndex = -1
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION)
    }

    override fun onStop() {
        super.onStop()
        // After a restart, the next tap with a value other than 0 is treated as a new selection.
        preSelectItemPos = 0
        disposables?.dispose()
    }

    override fun onDestroy() {
        // clear disposes the finish subscription while leaving the container usable, unlike
        // dispose.
        createDisposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before initialize gives it items; the item list is rebuilt for
        // each new view.
        binding.helpMethods.adapter = adapter
        initialize(adapter)
    }
}
