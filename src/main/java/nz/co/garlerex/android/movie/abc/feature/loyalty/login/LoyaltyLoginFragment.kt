/*
 * Hosts the loyalty login screen. onCreate injects fields and obtains the view model, and
 * onCreateView binds that view model into the layout. onCreateView also subscribes to the view
 * model's progress and navigation streams and watches layout passes to detect the soft keyboard
 * and rearrange constraints. Navigation events go to the host LoyaltyLoginActivity. An order
 * timeout runs while the fragment is resumed. Subscriptions and the layout listener are created in
 * onCreateView and released in onDestroyView, so each created view owns its own set.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentLoyaltyLoginBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormFragment
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnLoyaltyNotFoundDialog
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class LoyaltyLoginFragment : VistaContentFragment(), StatefulProgressButton {

    /**
     * Backs the StatefulProgressButton behaviour. It reads binding, so it fails if used before
     * onCreateView has run.
     */
    override val button: Button
        get() = binding.loginButton
    override val progressBar: ProgressBar?
        get() = binding.loginSpinner
    /**
     * A fresh instance is made in every onCreateView and disposed in onDestroyView.
     */
    private lateinit var disposable: CompositeDisposable
    private lateinit var binding: FragmentComponentLoyaltyLoginBinding
    private lateinit var viewModel: LoyaltyLoginViewModel

    /**
     * Filled by injectMembers in onCreate; these fields must not be read before that call.
     */
    @Inject
    private lateinit var titleManager: TitleManager

    @Inject
    private lateinit var mOrderState: OrderState

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    /**
     * Set in onResume and cancelled in onPause, so the timer runs only while the fragment is
     * resumed.
     */
    private var orderTimeout: OrderTimeout? = null

    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        fun newInstance() = LoyaltyLoginFragment()
    }

    override fun onBackPressed(): Boolean {
        // The view model is told first; the default back handling then decides the return value.
        viewModel.onBack()
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injection.getInjector().injectMembers(this)

        try {
            // The view model is scoped to this fragment through the cached factory. Any failure is
            // logged at debug level and rethrown as a RuntimeException naming the interface.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory).get(LoyaltyLoginViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${LoyaltyLoginViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentComponentLoyaltyLoginBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        viewModel.configure()

        binding.loginButton.setOnClickListener { onLoginClick() }

        disposable = CompositeDisposable()
        // true shows the spinner; false restores the login label on the button. Errors are
        // ignored.
        disposable.add(viewModel.isLoginActivityInProgress().subscribeBy(onError = {}, onNext = {
            if (it) showProgress()
            else hideProgress(R.string.loyalty_login_button_label_login)
        }))

        disposable.add(viewModel.navigation.subscribeBy(onError = { Timber.d(it) }, onNext = { onNavigation(it) }))
        if (requireActivity().intent.getBooleanExtra(LoyaltyLoginActivity.EXTRA_SIGN_UP, false)) {
            // The extra is removed before sign-up is launched, so a later onCreateView on the same
            // activity does not launch sign-up again.
            requireActivity().intent.removeExtra(LoyaltyLoginActivity.EXTRA_SIGN_UP)
            viewModel.launchSignUp()
        }

        val root = binding.root

        val listener = ViewTreeObserver.OnGlobalLayoutListener {

            val r = Rect()
            root.getWindowVisibleDisplayFrame(r)

            // The height below the visible frame's bottom edge. With a 2000 px root and a visible
            // bottom of 1200, the difference is 800, above the 400 threshold, so the keyboard
            // counts as shown. A bottom of 1900 gives 100, so it counts as hidden.
            val heightDiff = root.rootView.height - r.bottom

            val keyboardShown = heightDiff > (root.rootView.height * 0.2)
            viewModel.isKeyboardVisible().set(keyboardShown)

	    // adjust constraints on container for different title mode
            if (viewModel.showTitle) {

                val cs = ConstraintSet()

                cs.clone(binding.loyaltyLoginContainer)

                if (keyboardShown) {
                    // The two connects tie the containers to each other both ways while the
                    // keyboard is up. Clearing both ends in the else branch undoes this when it
                    // hides.
                    cs.connect(
                        R.id.login_button_container,
                        ConstraintSet.TOP,
                        R.id.forgot_password_signup_container,
                        ConstraintSet.BOTTOM
                    )
                    cs.connect(
                        R.id.forgot_password_signup_container,
                        ConstraintSet.BOTTOM,
                        R.id.login_button_container,
                        ConstraintSet.TOP
                    )
                } else {
                    cs.clear(R.id.login_button_container, ConstraintSet.TOP)
                    cs.clear(R.id.forgot_password_signup_container, ConstraintSet.BOTTOM)
                }

                // Runs on every global layout pass, so the constraints follow each keyboard
                // change.
                cs.applyTo(binding.loyaltyLoginContainer)
            }
        }
        layoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)

    	// rearrange container if title is hidden
        if (!viewModel.showTitle) {

            // With the title hidden, the two containers are linked once here; the layout listener
            // leaves them alone because it only acts when showTitle is true.
            val cs = ConstraintSet()

            cs.clone(binding.loyaltyLoginContainer)

            cs.connect(R.id.login_button_container, ConstraintSet.TOP, R.id.forgot_password_signup_container, ConstraintSet.BOTTOM)
            cs.connect(R.id.forgot_password_signup_container, ConstraintSet.BOTTOM, R.id.login_button_container, ConstraintSet.TOP)

            cs.applyTo(binding.loyaltyLoginContainer)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // binding still refers to the old view here, so the exact listener can be detached from
        // it. Disposing stops emissions from reaching a view that no longer exists.
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        titleManager.displayTitle(R.string.menu_heading_loyalty_login)

        // A new timer is started on every resume, paired with the cancel in onPause.
        orderTimeout = OrderTimeout.startTimer(fragmentManager, mOrderState, paymentSettings, null, context, false)
    }

    override fun onPause() {
        super.onPause()

        OrderTimeout.cancelTimer(orderTimeout)
    }

    private fun onLoginClick() {
        // The keyboard is hidden before the login request starts.
        KeyboardUtils.hideKeyboard(this)
        viewModel.login()
    }

    private fun onNavigation(navigation: LoyaltyLoginNavigation) {
        (activity as? LoyaltyLoginActivity)?.apply {
            // NavSignUpPage and NavSignUpOkta open the same sign-up form. NavSignInPage pushes a
            // new login fragment, and both of these allow back.
            when (navigation) {

                is LoyaltyLoginNavigation.LoginFinished -> onLoginResult(navigation.success)
                is LoyaltyLoginNavigation.NavSignUpPage,
                is LoyaltyLoginNavigation.NavSignUpOkta -> showFragmentEnableBack(LoyaltySignupFormFragment(), "LoyaltySignupFormFragment")
                is LoyaltyLoginNavigation.NavSignInPage -> showFragmentEnableBack(LoyaltyLoginFragment(), "LoyaltyLoginFragment")
                is LoyaltyLoginNavigation.NavSSONotFoundDialog -> {
                    val bottomSheetFragment = SocialSignOnLoyaltyNotFoundDialog()
                    // Shown as a bottom sheet on the activity's fragment manager, not on this
                    // fragment's.
                    bottomSheetFragment.show(supportFragmentManager, "SocialSignOnLoyaltyNotFoundDialog")
                }
            }.exhaustive
        }
    }

    override fun onStop() {
        // Hides the keyboard before the fragment stops.
        KeyboardUtils.hideKeyboard(this)

        super.onStop()
    }
}
