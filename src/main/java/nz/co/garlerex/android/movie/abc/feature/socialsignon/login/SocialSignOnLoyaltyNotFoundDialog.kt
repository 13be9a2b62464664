/*
 * A bottom sheet that fills its four texts with the external issuer's name, forwards its four
 * buttons to the injected view model, and reacts to the view model's loading flag and event
 * streams. Members are injected in onAttach, so the view model is ready when onCreateView reads
 * it. onCreateView registers a loading listener and subscribes to the dismiss, navigation and
 * network error streams, and onDestroyView undoes both. Cancelling the sheet and a CLEAR_SSO_STATE
 * dismissal both end in clearSsoState, and navigation is carried out by the hosting
 * LoyaltyLoginActivity.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginFragment
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormFragment
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.DismissType
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter

/**
 * Shown when the external account has no loyalty member: the member can sign in to an existing
 * membership to link it, or join with the external account's details.
 */
class SocialSignOnLoyaltyNotFoundDialog : BottomSheetDialogFragment() {

    /**
     * Filled by injectMembers in onAttach; every use in this class comes after that call.
     */
    @Inject
    private lateinit var viewModel: SocialSignOnLoyaltyNotFoundViewModel

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    /**
     * Holds the subscriptions made in onCreateView. clear disposes them but leaves the container
     * usable, so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()
    private lateinit var rootView: View
    /**
     * Kept in a field so onDestroyView removes the same instance that onCreateView added; it
     * ignores the sender and passes only the new value on.
     */
    private val loadingListener = ChangeEvent.Listener<Boolean> { _, loading -> showLoading(loading) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.getInjector().injectMembers(this)
    }

    /**
     * The casts give each view model stream the element type this dialog reads, and the annotation
     * silences the unchecked-cast warnings they raise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.dialog_social_sign_on_loyalty_not_found, container, false)
        val issuer = viewModel.externalIssuerName
        find<TextView>(R.id.sso_not_found_link_title).text =
            getString(R.string.social_sign_on_link_external_provider_to_loyalty_title, issuer)
        find<TextView>(R.id.sso_not_found_link_description).text =
            getString(R.string.social_sign_on_link_external_provider_to_loyalty_description, issuer)
        find<TextView>(R.id.sso_not_found_sign_up_title).text =
            getString(R.string.social_sign_on_sign_up_with_external_provider_title, issuer)
        find<TextView>(R.id.sso_not_found_sign_up_description).text =
            getString(R.string.social_sign_on_sign_up_with_external_provider_description, issuer)
        find<View>(R.id.sso_not_found_sign_in).setOnClickListener { viewModel.signInExistingLoyaltyMember() }
        find<View>(R.id.sso_not_found_sign_up).setOnClickListener { viewModel.signUpWithExternalIssuer() }
        find<View>(R.id.sso_not_found_terms).setOnClickListener { viewModel.showTermsAndConditions() }
        find<View>(R.id.sso_not_found_close).setOnClickListener { viewModel.close() }

        // A listener reports only later changes, so the current value is applied once at once: if
        // a request is already running, the progress shows and both buttons start disabled.
        viewModel.loading.changeEvent.addListener(loadingListener)
        showLoading(viewModel.loading.get())
        // Every dismissal closes the sheet; only CLEAR_SSO_STATE also clears the view model's
        // sign-on state, before closing.
        disposables.add((viewModel.dismissEvent as Observable<DismissType>).subscribe { dismissType ->
            if (dismissType == DismissType.CLEAR_SSO_STATE) {
                viewModel.clearSsoState()
            }
            dismiss()
        })
        disposables.add((viewModel.navigation as Observable<LoyaltyLoginNavigation>).subscribe(::onNavigation))
        disposables.add((viewModel.networkError as Observable<Unit>).subscribe { errorPresenter.showError(R.string.message_generic_network_error) })
        return rootView
    }

    /**
     * Cancelling by back press or an outside tap, possible only while not loading, clears the
     * sign-on state just as a CLEAR_SSO_STATE dismissal does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.clearSsoState()
    }

    override fun onDestroyView() {
        // Removing the listener and clearing subscriptions before the view goes stops later events
        // from updating the old views or dismissing the sheet.
        viewModel.loading.changeEvent.removeListener(loadingListener)
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * While loading, the progress shows, sign-in and sign-up are disabled and the sheet cannot be
     * cancelled; terms and close stay usable.
     */
    private fun showLoading(loading: Boolean) {
        find<View>(R.id.sso_not_found_progress).visibility = if (loading) View.VISIBLE else View.GONE
        find<View>(R.id.sso_not_found_sign_in).isEnabled = !loading
        find<View>(R.id.sso_not_found_sign_up).isEnabled = !loading
        isCancelable = !loading
    }

    /**
     * Does nothing unless the host is a LoyaltyLoginActivity. Both sign-up destinations open the
     * same form, each page is shown with its class name as tag, and NavSSONotFoundDialog is
     * ignored here.
     */
    private fun onNavigation(navigation: LoyaltyLoginNavigation) {
        (activity as? LoyaltyLoginActivity)?.apply {
            when (navigation) {
                is LoyaltyLoginNavigation.LoginFinished -> onLoginResult(navigation.success)
                is LoyaltyLoginNavigation.NavSignUpPage,
                is LoyaltyLoginNavigation.NavSignUpOkta -> showFragmentEnableBack(LoyaltySignupFormFragment(), "LoyaltySignupFormFragment")
                is LoyaltyLoginNavigation.NavSignInPage -> showFragmentEnableBack(LoyaltyLoginFragment(), "LoyaltyLoginFragment")
                is LoyaltyLoginNavigation.NavSSONotFoundDialog -> Unit
            }
        }
    }

    /**
     * Valid only after onCreateView has set rootView; an id missing from the layout throws
     * IllegalStateException.
     */
    private fun <T : View> find(@IdRes id: Int): T = checkNotNull(rootView.findViewById(id))
}
