/*
 * Builds the sign-in screen, with the controller handed this fragment as its view in
 * onViewCreated; addSignInMethod and populateAdvertisingCarousel are the view calls that fill the
 * screen. Loading state flows from the controller's showLoading into the progress view and the
 * enabled state of the method buttons. Navigation events from two view models are routed to the
 * host activity, and Okta tokens arrive through LiveData tied to the view lifecycle and go back to
 * the controller. onDestroyView removes the listener, the controller setup and the subscriptions,
 * and onViewCreated adds them again when the view is rebuilt.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormFragment
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginFragment
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import unnamed.ClickRouter

/**
 * The sign-in screen with one button per available sign-in method: loyalty, or an external issuer
 * whose token then signs the member in.
 */
class SocialSignOnFragment : VistaContentFragment(), SocialSignOnView {

    /**
     * The controller must be set before onCreateView, which reads it; an unset lateinit throws.
     */
    @Inject
    private lateinit var controller: SocialSignOnViewController

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    /**
     * Optional; when it is unset, an Okta click skips the onExternalAuthStarted notice.
     */
    private var fragmentListener: SocialSignOnFragmentListener? = null
    /**
     * Cleared, not disposed, in onDestroyView, so it can take new subscriptions when the view is
     * created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var rootView: View
    /**
     * Kept in a field so that the same instance can be removed in onDestroyView.
     */
    private val loadingListener = ChangeEvent.Listener<Boolean> { _, loading -> showLoading(loading) }

    fun setListener(listener: SocialSignOnFragmentListener) {
        fragmentListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    // The toolbar's way home ends the sign-in with no one signed in
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // SHOW_AS_ACTION_ALWAYS keeps the item on the toolbar rather than in the overflow menu.
        menu.add(Menu.NONE, R.id.social_sign_on_home, Menu.NONE, R.string.menu_heading_home).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.social_sign_on_home) {
            return super.onOptionsItemSelected(item)
        }
        controller.viewModel.goToHome()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView has to be set before any call to find, both here and in the later callbacks.
        rootView = inflater.inflate(R.layout.fragment_social_sign_on, container, false)
        val signUp = find<View>(R.id.social_sign_on_sign_up)
        // showSignUpLink is read once for each view creation.
        signUp.visibility = if (controller.showSignUpLink) View.VISIBLE else View.GONE
        signUp.setOnClickListener { controller.onLoyaltySignUpClick() }
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.showLoading.changeEvent.addListener(loadingListener)
        // Applies the current value; the listener added above reports changes after this point.
        showLoading(controller.showLoading.get())
        controller.initialize(this)

        val viewModel = controller.viewModel
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.oktaToken.observe(viewLifecycleOwner) { token ->
            controller.onExternalIssuerTokenReceived(SignInMethod.OKTA, token.accessToken)
        }
        // A canceled Okta login only hides the progress, and no navigation follows.
        viewModel.oktaCanceledLogin.observe(viewLifecycleOwner) { showLoading(false) }
        // navigation is cast to an Observable of LoyaltyLoginNavigation, which is why the method
        // suppresses unchecked-cast warnings.
        disposables.add((viewModel.navigation as Observable<LoyaltyLoginNavigation>).subscribe(::onNavigation))
        // Events from the loyalty-not-found view model go through the same routing.
        disposables.add((controller.viewModelLoyaltyNotFoundViewModel.navigation as Observable<LoyaltyLoginNavigation>)
            .subscribe(::onNavigation))
        // the sign-up with the outside account (its sign-in found no member) failed
        disposables.add((controller.viewModelLoyaltyNotFoundViewModel.networkError as Observable<Unit>)
            .subscribe { errorPresenter.showError(R.string.message_generic_network_error) })
        // The extra is removed before acting, so a view rebuilt under the same activity intent
        // does not open sign-up a second time.
        if (requireActivity().intent.getBooleanExtra(LoyaltyLoginActivity.EXTRA_SIGN_UP, false)) {
            requireActivity().intent.removeExtra(LoyaltyLoginActivity.EXTRA_SIGN_UP)
            controller.onLoyaltySignUpClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is looked up in this fragment's own layout; a layout without R.id.toolbar
        // makes find throw.
        val toolbar = find<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let { ActionBarUtilsKt.setupActionBar(it, toolbar) }
        toolbar.setTitle(R.string.loyalty_login_button_label_login)
    }

    override fun onDestroyView() {
        // Removed first, so no loading change reaches the views while they are torn down.
        controller.showLoading.changeEvent.removeListener(loadingListener)
        controller.cleanup()
        disposables.clear()
        super.onDestroyView()
    }

    override fun addSignInMethod(signInMethod: SignInMethod) {
        // Buttons are appended in call order, so the order of the calls is the order on screen,
        // and a new button starts enabled whatever the loading state.
        val button = Button(requireContext())
        when (signInMethod) {
            SignInMethod.LOYALTY -> {
                button.text = controller.loyaltyLoginText
                button.setOnClickListener { controller.onLoyaltySignInClick() }
            }
            SignInMethod.OKTA -> {
                button.text = getString(R.string.social_sign_on_button_external, signInMethod.issuerName)
                // The Okta click goes through ClickRouter with this fragment and the method,
                // instead of a lambda.
                button.setOnClickListener(ClickRouter(20, this, signInMethod))
            }
        }
        find<LinearLayout>(R.id.social_sign_on_methods).addView(button)
    }

    override fun populateAdvertisingCarousel(adverts: List<Advertisement>) {
        val container = find<FrameLayout>(R.id.social_sign_on_adverts)
        // Cleared first, so each call replaces the carousel instead of stacking another on top.
        container.removeAllViews()
        if (adverts.isEmpty()) {
            container.visibility = View.GONE
        } else {
            container.addView(AdvertPagerComponent(requireContext()).apply { setData(adverts) })
            container.visibility = View.VISIBLE
        }
    }

    private fun showLoading(loading: Boolean) {
        find<View>(R.id.social_sign_on_progress).visibility = if (loading) View.VISIBLE else View.GONE
        val methods = find<LinearLayout>(R.id.social_sign_on_methods)
        for (i in 0 until methods.childCount) {
            methods.getChildAt(i).isEnabled = !loading
        }
    }

    private fun onNavigation(navigation: LoyaltyLoginNavigation) {
        (activity as? LoyaltyLoginActivity)?.apply {
            // NavSignUpOkta changes no screen here but starts the Okta sign-up through the
            // controller; the sign-up and sign-in pages are shown with back navigation enabled.
            when (navigation) {
                is LoyaltyLoginNavigation.LoginFinished -> onLoginResult(navigation.success)
                is LoyaltyLoginNavigation.NavSignUpPage -> showFragmentEnableBack(LoyaltySignupFormFragment(), "LoyaltySignupFormFragment")
                is LoyaltyLoginNavigation.NavSignUpOkta -> controller.onOktaSignUpClick()
                is LoyaltyLoginNavigation.NavSignInPage -> showFragmentEnableBack(LoyaltyLoginFragment(), "LoyaltyLoginFragment")
                is LoyaltyLoginNavigation.NavSSONotFoundDialog ->
                    SocialSignOnLoyaltyNotFoundDialog().show(supportFragmentManager, "SocialSignOnLoyaltyNotFoundDialog")
            }
        }
    }

    /**
     * Searches only inside rootView and throws IllegalStateException when the id is missing; the
     * cast to T is unchecked.
     */
    private fun <T : View> find(@IdRes id: Int): T = checkNotNull(rootView.findViewById(id))

    companion object {
        const val TAG = "SocialSignOnFragment"

        @JvmStatic
        fun onOktaButtonClick(fragment: SocialSignOnFragment, signInMethod: SignInMethod, view: View) {
            // The listener hears that external sign-in began before the Okta login starts, using
            // the clicked view's context.
            fragment.fragmentListener?.onExternalAuthStarted()
            fragment.controller.viewModel.oktaLogin(view.context)
        }
    }
}
