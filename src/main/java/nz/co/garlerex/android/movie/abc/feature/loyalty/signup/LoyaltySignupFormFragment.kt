/*
 * Drives the loyalty sign-up screen from its view model. onCreateView finds the views, builds the
 * form adapter and turns checkbox, link, join and retry taps into view model calls. onResume then
 * subscribes to the view model's streams and onPause disposes them, so the screen reacts only
 * while it is in front. Element lists fill the RecyclerView behind a header row, load and busy
 * states toggle the progress, retry button, list, footer and controls, and navigation events reach
 * the hosting login activity.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.actionbar.setupActionBar
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.toRx
import timber.log.Timber

/**
 * The loyalty sign-up form: the server-driven member fields under the form header, the terms and
 * conditions, and the join button. A successful sign-up ends the login activity as a login.
 */
class LoyaltySignupFormFragment : VistaContentFragment() {

    /**
     * Obtained in onCreate and read by every listener and subscription below, so it must exist
     * before onCreateView runs.
     */
    private lateinit var viewModel: LoyaltySignupFormViewModel
    private lateinit var formElementAdapter: FormElementAdapter
    private lateinit var formList: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var retryButton: Button
    private lateinit var footer: View
    private lateinit var termsCheckBox: CheckBox
    private lateinit var termsError: TextView
    private lateinit var signupButton: Button
    /**
     * Replaced in onResume, because a disposed CompositeDisposable also disposes anything added to
     * it afterwards and could not hold the next round of subscriptions.
     */
    private var disposable = CompositeDisposable()

    @Suppress("TooGenericExceptionCaught")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
        try {
            // Any failure to build the view model is logged and rethrown as a RuntimeException
            // naming the interface, so the fragment never goes on without one.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.getCachedViewModelFactory())
                .get(LoyaltySignupFormViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: " + LoyaltySignupFormViewModel::class.java.canonicalName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_loyalty_signup_form, container, false)
        // The !! lookups throw at once if the layout lacks a view, rather than failing later
        // inside a listener.
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
        (requireActivity() as AppCompatActivity).setupActionBar(toolbar)
        toolbar.setTitle(R.string.loyalty_login_signup)

        formList = root.findViewById<RecyclerView>(R.id.signup_form_list)!!
        progress = root.findViewById<ProgressBar>(R.id.signup_progress)!!
        retryButton = root.findViewById<Button>(R.id.signup_retry)!!
        footer = root.findViewById<View>(R.id.signup_footer)!!
        termsCheckBox = root.findViewById<CheckBox>(R.id.signup_tnc_checkbox)!!
        termsError = root.findViewById<TextView>(R.id.signup_tnc_error)!!
        signupButton = root.findViewById<Button>(R.id.signup_button)!!

        // Called before the adapter below reads viewModel.header and before onResume subscribes to
        // any stream.
        viewModel.configure()

        // The adapter starts with no rows, which arrive from formElements once onResume
        // subscribes. The second callback hides the keyboard.
        formElementAdapter = FormElementAdapter(viewModel.header.layoutId, {}, {
            KeyboardUtils.hideKeyboard(this)
        }, emptyList<FormElement<*>>())
        formList.adapter = formElementAdapter
        formList.layoutManager = LinearLayoutManager(context)

        // The checkbox writes its state into the view model, which echoes it back through the
        // subscription in onResume.
        termsCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.termsAndConditionsChecked.set(checked) }
        root.findViewById<View>(R.id.signup_tnc_link)!!.setOnClickListener { viewModel.showTermsAndConditions() }
        signupButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            viewModel.onButtonClick()
        }
        // Retry asks the view model to load the form again; the button is visible only in the
        // FAILED state.
        retryButton.setOnClickListener { viewModel.loadForm() }
        return root
    }

    /**
     * Back is held while a request runs; otherwise any partial social sign-on state is dropped.
     */
    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(this)
        // Returning true while a request runs keeps the screen in place. Otherwise onBack lets the
        // view model drop its state, and the method returns false so the press is not held.
        if (viewModel.formActivityInProgress.get()) {
            return true
        }
        viewModel.onBack()
        return false
    }

    override fun onPause() {
        disposable.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        disposable = CompositeDisposable()

        // An empty list clears every row, header included, so no lone header shows before the form
        // loads.
        disposable.add(viewModel.formElements
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ elements ->
                // The header row comes first, so element i of the form is row i + 1, as the first
                // error index counts it.
                formElementAdapter.updateFormElements(
                    if (elements.isEmpty()) emptyList() else listOf(viewModel.header.headingFormElement) + elements)
            }, { Timber.d(it) }))

        disposable.add(viewModel.formState.toRx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state -> showFormState(state) }, { Timber.d(it) }))

        // The progress stays visible while either the form loads or a request runs. showFormState
        // applies the same rule, because either stream can change without the other.
        disposable.add(viewModel.formActivityInProgress.toRx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ busy ->
                progress.visibility = if (busy || viewModel.formState.get() == SignupFormLoadingState.LOADING) View.VISIBLE else View.GONE
                // Join and the checkbox are disabled for the length of a request, so a second
                // submit cannot start.
                signupButton.isEnabled = !busy
                termsCheckBox.isEnabled = !busy
            }, { Timber.d(it) }))

        disposable.add(viewModel.buttonText.toRx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ text -> signupButton.text = text }, { Timber.d(it) }))

        // Only a differing value is written back, which stops the checkbox listener and this
        // subscription from re-setting each other.
        disposable.add(viewModel.termsAndConditionsChecked.toRx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checked -> if (termsCheckBox.isChecked != checked) termsCheckBox.isChecked = checked }, { Timber.d(it) }))

        disposable.add(viewModel.showTermsAndConditionError.toRx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show -> termsError.visibility = if (show) View.VISIBLE else View.GONE }, { Timber.d(it) }))

        // Scrolls the list until the first invalid row is in view.
        disposable.add(viewModel.firstErrorElement
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ position -> formList.smoothScrollToPosition(position) }, { Timber.d(it) }))

        // Navigation is handled only while the fragment is resumed, since onPause disposes this
        // subscription.
        disposable.add(viewModel.navigation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigation -> onNavigation(navigation) }, { Timber.d(it) }))
    }

    /**
     * Maps the load state onto the screen: LOADING shows only the progress, FAILED only the retry
     * button, and LOADED the list and footer. A request in progress keeps the progress up whatever
     * the state.
     */
    private fun showFormState(state: SignupFormLoadingState) {
        progress.visibility = if (state == SignupFormLoadingState.LOADING || viewModel.formActivityInProgress.get()) View.VISIBLE else View.GONE
        retryButton.visibility = if (state == SignupFormLoadingState.FAILED) View.VISIBLE else View.GONE
        val loaded = state == SignupFormLoadingState.LOADED
        formList.visibility = if (loaded) View.VISIBLE else View.GONE
        footer.visibility = if (loaded) View.VISIBLE else View.GONE
    }

    private fun onNavigation(navigation: LoyaltyLoginNavigation) {
        // Any host other than LoyaltyLoginActivity drops the event.
        val activity = activity as? LoyaltyLoginActivity ?: return
        // LoginFinished hands its success flag to the activity, and NavSignInPage goes back
        // through the activity's back handling. Other events are only logged.
        when (navigation) {
            is LoyaltyLoginNavigation.LoginFinished -> activity.onLoginResult(navigation.success)
            is LoyaltyLoginNavigation.NavSignInPage -> activity.onBackPressed()
            else -> Timber.d("Sign-up form ignores navigation $navigation")
        }
    }
}
