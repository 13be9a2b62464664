/*
 * Shows the loyalty member hub as a list and turns what the user does there into view model
 * actions, then turns the view model's navigation events into screens. Injection runs in the
 * initializer, so the item builder and adapter exist before any view is made. onCreateView
 * attaches the adapter and asks the view model to refresh. Between onStart and onStop the fragment
 * subscribes on the main thread to two view model streams: data, which drives the spinner and
 * list, and navigation, which opens fragments, activities or a browser. Logout takes an extra Okta
 * step when a shared preference flag is set.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.MenuOption
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.databinding.LoyaltydetailsMainBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.actionbar.setupActionBar
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity
import nz.co.garlerex.android.movie.abc.ui.fragments.BackButtonListener
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaContentFragmentFactory
import nz.co.garlerex.android.movie.abc.ui.fragments.content.AboutContentFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.content.WebFragment
import nz.co.garlerex.android.movie.abc.ui.utils.OktaUtils
import nz.co.garlerex.android.movie.abc.utils.ResultData
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.openBrowser

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Hooks into back presses only while started, and only when hosted by MainActivity.
 */
class LoyaltyDetailsFragment : VistaContentFragment() {

    @Inject
    private lateinit var viewModel: LoyaltyDetailsViewModel

    /**
     * Holds only the two subscriptions made in onStart, so clearing it in onStop ends both.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: LoyaltydetailsMainBinding
    /**
     * Assigned in the initializer after injection, because the builder needs the injected string
     * resources.
     */
    private val dataBuilder: LoyaltyDetailsItemListBuilder

    @Inject
    private lateinit var stringResources: StringResources

    private val adapter: LoyaltyDetailsAdapter

    @Inject
    private lateinit var navigationController: NavigationController

    @Inject
    private lateinit var fragmentFactory: VistaContentFragmentFactory

    init {
        // Must run before any lateinit field below is read; building the item list builder next
        // would otherwise throw UninitializedPropertyAccessException on stringResources.
        Injection.getInjector().injectMembers(this)
        dataBuilder = LoyaltyDetailsItemListBuilder(stringResources)
        // The adapter starts empty and outlives each view; its rows change only through onNewData.
        this.adapter = LoyaltyDetailsAdapter(emptyList(), object : OnMenuEntryClickListener {
            override fun onEntryClicked(item: LoyaltyDetailsItem) {
                when(item){
                    is LoyaltyDetailsItemMenuEntry -> {
                        // Logout is split on the "oktaLoggedIn" preference. When it is set, the
                        // view model's Okta logout runs first, and the observer in onCreate clears
                        // the flag and then sends the regular Logout action.
                        if (item.entry == LoyaltyDetailsViewDataAction.Logout) {
                            // The flag defaults to false, so a missing preference takes the plain
                            // logout path.
                            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                            if (sharedPreferences.getBoolean("oktaLoggedIn", false)) {
                                viewModel.oktaLogOut(requireContext())
                            } else {
                                viewModel.onActionSelected(item.entry)
                            }
                        } else {
                            viewModel.onActionSelected(item.entry)
                        }
                    }
                    is LoyaltyDetailsItemButton -> viewModel.onActionSelected(item.buttonType)
                    is LoyaltyDetailsItemHeader -> {}
                    // Header rows, named or anonymous, carry no action, so taps on them are
                    // ignored.
                    LoyaltyDetailsItemHeaderAnonymous -> {}
                }
            }
        })
    }

    private val backButtonListener = BackButtonListener { handleBackPress() }

    /**
     * Always consumes the press by returning true, sending the user to the default page instead of
     * popping the back stack.
     */
    fun handleBackPress(): Boolean {
        navigationController.showDefaultPage(null)
        return true
    }

    private fun navigate(navigation: LoyaltyDetailsNavigation) {
        when (navigation) {
            is LoyaltyDetailsNavigation.OpenAbout -> openAbout(navigation.url)
            is LoyaltyDetailsNavigation.OpenChangePassword -> openChangePassword()
            is LoyaltyDetailsNavigation.OpenLogin -> {
                // Offline login is blocked only when Okta is enabled: a long toast shows and the
                // view model's loading state is hidden, because no login screen will follow.
                // Online, or offline without Okta, login opens as usual.
                if (!OktaUtils.isNetworkAvailable(requireContext())) {
                    if (OktaUtils.isOktaEnabled) {
                        Toast.makeText(requireContext(), R.string.message_generic_network_error, Toast.LENGTH_LONG).show()
                        viewModel.hideLoading()
                    } else {
                        openLogin()
                    }
                } else {
                    openLogin()
                }
            }
            is LoyaltyDetailsNavigation.OpenNotifications -> openMessages()
            is LoyaltyDetailsNavigation.OpenPurchases -> openPurchases()
            is LoyaltyDetailsNavigation.OpenRewards -> openRewards()
            is LoyaltyDetailsNavigation.OpenSettings -> openSettings()
            is LoyaltyDetailsNavigation.OpenTerritorySelection -> openTerritorySelection()
            is LoyaltyDetailsNavigation.OpenUpdateDetails -> openUpdateDetails()
            is LoyaltyDetailsNavigation.OpenWallet -> openWallet()
            is LoyaltyDetailsNavigation.OpenSubscription -> {
                // The web view opener is passed to openBrowser as a lambda. With no attached
                // context the event is dropped.
                context?.let { context -> openBrowser(context, navigation.url) { openWebView(navigation.url, getString(R.string.loyalty_details_subscription)) } }
            }
            is LoyaltyDetailsNavigation.OpenMoreOptions -> {
                context?.let { context -> openBrowser(context, navigation.url) { openWebView(navigation.url, getString(R.string.loyalty_details_more_options)) } }
            }
            is LoyaltyDetailsNavigation.OpenPrivacyPolicy -> openWebView(navigation.url, getString(R.string.menu_heading_privacy_policy))
            is LoyaltyDetailsNavigation.OpenWatchList -> openWatchList()
        }.exhaustive
    }

    /**
     * Loading shows the spinner and hides the list with INVISIBLE, so the list keeps its layout
     * space. Success rebuilds the rows only when data is non-null, otherwise the old rows stay.
     * Idle and error change nothing, so an error leaves the spinner in whatever state it was.
     */
    private fun onNewData(data: ResultData<LoyaltyDetailsViewData>) {
        when (data.state) {
            is ResultStateLoading -> {
                binding.loyaltydetailsProgress.visibility = View.VISIBLE
                binding.mainList.visibility = View.INVISIBLE
            }

            is ResultStateSuccess -> {
                data.data?.let {
                    // Throws if the fragment has no context when a success arrives.
                    adapter.update(dataBuilder.build(it, context ?: throw IllegalArgumentException("Required value was null.")))
                }
                binding.loyaltydetailsProgress.visibility = View.GONE
                // The list stays hidden for 500 ms after the spinner goes, then appears already
                // scrolled to the top.
                binding.mainList.postDelayed({
                    showListAndScrollToTop()
                }, 500)
            }
            ResultStateIdle, is ResultStateError -> {
            }
        }
    }

    /**
     * Scrolling to position 0 means a rebuilt list never appears part-way down.
     */
    fun showListAndScrollToTop() {
        binding.mainList.visibility = View.VISIBLE
        binding.mainList.scrollToPosition(0)
    }

    private fun openAbout(url: String) {
        openFragment(AboutContentFragment.newInstance(url))
    }

    private fun openChangePassword() {
        openFragment(fragmentFactory.getFragment(MenuOption.ChangePassword))
    }

    private fun openFragment(fragment: Fragment?) {
        // With no attached activity, or no fragment for the option, the navigation is silently
        // dropped.
        fragment ?: return
        // replace puts the target into the main content frame. The back stack entry is named after
        // the LoyaltyMember option, and popping it restores this fragment.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.activity_main_content_frame, fragment)
            .addToBackStack(MenuOption.LoyaltyMember.toString())
            .commit()
        // Forces the queued replace to run now rather than on a later pass of the main loop.
        fragmentManager.executePendingTransactions()
    }

    private fun openLogin() {
        navigationController.showLogin()
    }

    private fun openMessages() {
        openFragment(fragmentFactory.getFragment(MenuOption.LoyaltyMessages))
    }

    private fun openPurchases() {
        navigationController.showPurchases(true)
    }

    private fun openRewards() {
        openFragment(fragmentFactory.getFragment(MenuOption.LoyaltyRewards))
    }

    private fun openSettings() {
        // Settings opens as its own activity, so it is not part of this fragment manager's back
        // stack.
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    private fun openTerritorySelection() {
        openFragment(fragmentFactory.getFragment(MenuOption.TerritorySelection))
    }

    private fun openUpdateDetails() {
        openFragment(fragmentFactory.getFragment(MenuOption.MemberDetails))
    }

    private fun openWallet() {
        openFragment(fragmentFactory.getFragment(MenuOption.CardWallet))
    }

    private fun openWatchList() {
        openFragment(fragmentFactory.getFragment(MenuOption.WatchList))
    }

    private fun openWebView(url: String, title: String) {
        openFragment(WebFragment.newInstance(url, title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When Okta logout completes, the local Okta flag is cleared before the normal logout
        // runs. The observer is registered once for the fragment, so a later start or a new view
        // does not deliver the same logout again.
        viewModel.oktaLogoutLiveData.observe(this) {
            // The observer is bound to this fragment's lifecycle, so it only fires while the
            // fragment is started and attached.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // apply updates the in-memory preferences at once and writes to disk later, so a tap
            // right after already reads false.
            sharedPreferences.edit().putBoolean("oktaLoggedIn", false).apply()
            // The flag is cleared before the regular Logout is sent, so a Logout tap that follows
            // takes the plain path instead of starting Okta logout again.
            viewModel.onActionSelected(LoyaltyDetailsViewDataAction.Logout)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent. The binding is replaced for each new view, while the adapter
        // is reused.
        binding = LoyaltydetailsMainBinding.inflate(inflater)
        binding.mainList.adapter = adapter
        (requireActivity() as AppCompatActivity).setupActionBar(binding.actionBar.toolbar)
        binding.actionBar.toolbar.setTitle(R.string.loyalty_details_page_title)
        // A refresh is requested on every view creation, including a return from the back stack.
        viewModel.refresh()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // A deleted account triggers a single Logout and clears the flag; the observers below then
        // show the hub that the logout builds for a guest.
        if (VistaApplication.getAccountDeleted()) {
            viewModel.onActionSelected(LoyaltyDetailsViewDataAction.Logout)
            VistaApplication.setAccountDeleted(false)
        }
        // observeOn moves delivery to the main thread because both handlers touch views. An error
        // is only logged, and it ends that subscription until the next onStart.
        disposables.add(viewModel.loyaltyDetailsData.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error: Throwable -> Timber.e(error) }, onNext = { data: ResultData<LoyaltyDetailsViewData> -> onNewData(data) }))
        disposables.add(viewModel.navigation.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error: Throwable -> Timber.e(error) }, onNext = { navigation: LoyaltyDetailsNavigation -> navigate(navigation) }))
        (activity as? MainActivity)?.register(backButtonListener)
    }

    override fun onStop() {
        super.onStop()
        // clear disposes both subscriptions but leaves the container usable, so the next onStart
        // can add new ones. dispose would instead make every later add dispose at once.
        disposables.clear()

        (activity as? MainActivity)?.unregister(backButtonListener)
    }
}
