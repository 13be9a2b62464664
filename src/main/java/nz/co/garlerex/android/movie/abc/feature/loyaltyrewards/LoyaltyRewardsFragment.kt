/*
 * Lists the member's rewards. The RecyclerView gets an adapter that lives as long as the fragment.
 * onViewCreated subscribes to the view model's reward results, submits each data list to the
 * adapter, and then asks for a refresh. A tapped row comes back through onRewardsClicked and opens
 * that reward's details.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

/**
 * The member's rewards; a tapped reward opens its details.
 */
class LoyaltyRewardsFragment : VistaContentFragment(), LoyaltyRewardsListener {

    @Inject
    private lateinit var navigationController: NavigationController

    private lateinit var viewModel: LoyaltyRewardsViewModel
    private lateinit var rootView: View
    /**
     * Built with the fragment as its row listener and kept across view recreation, then attached
     * to each new list in onCreateView.
     */
    private val adapter = LoyaltyRewardsAdapter(this)
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
            .get(LoyaltyRewardsViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_loyalty_rewards, container, false)
        val list = find<RecyclerView>(R.id.loyalty_rewards_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress shows only while loading with no data yet; an error just hides it.
        disposables.add((viewModel.rewards as Observable<ResultData<List<LoyaltyRewardViewData>>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                find<View>(R.id.loyalty_rewards_progress).visibility =
                    if (result.state == ResultStateLoading && result.data == null) View.VISIBLE else View.GONE
                // A result without data leaves the current rows in place.
                result.data?.let { adapter.submitList(it) }
            }, { find<View>(R.id.loyalty_rewards_progress).visibility = View.GONE }))
        // Called each time the view is created, after the subscription is in place.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        val toolbar = find<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let { ActionBarUtilsKt.setupActionBar(it, toolbar) }
        toolbar.setTitle(R.string.loyalty_details_rewards)
    }

    override fun onDestroyView() {
        // Unlike dispose, clear keeps the composite usable for the next view's subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The recognition id of the tapped row selects which details screen opens.
     */
    override fun onRewardsClicked(recognitionId: String) {
        navigationController.showRewardDetails(recognitionId)
    }

    /**
     * Throws IllegalStateException when the id is missing; valid only after onCreateView has set
     * rootView.
     */
    private fun <T : View> find(@IdRes id: Int): T = checkNotNull(rootView.findViewById(id))
}
