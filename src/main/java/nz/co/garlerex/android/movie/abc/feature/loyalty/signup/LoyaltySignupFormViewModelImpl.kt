/*
 * View model for a loyalty sign-up form, covering both the plain loyalty sign-in method and
 * external social sign-in methods. configure resets every flag, builds the header, links the busy
 * and failed-login flags to field enabling and the button label, and then calls loadForm to fetch
 * the fields and keep formIsValid up to date. onButtonClick marks the form busy and then either
 * submits or, after a member was created but its login failed, retries only the login. Errors from
 * both paths go through handleCreateLoginError, and success emits a LoginFinished navigation
 * event. All subscriptions are held in one CompositeDisposable, which is disposed in onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.abc.utils.toRx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import unnamed.LoyaltyMember
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class LoyaltySignupFormViewModelImpl @Inject constructor(
    private val loyaltyMemberDetailsService: LoyaltyMemberDetailsService,
    private val loyaltyService: LoyaltyService,
    private val loyaltySettings: LoyaltySettings,
    private val stringResources: StringResources,
    private val navigationController: NavigationControllerImpl,
    private val socialSignOnService: SocialSignOnService,
    private val errorPresenter: IErrorPresenter) : ViewModel(), LoyaltySignupFormViewModel {

    private val formState = ObservableField<SignupFormLoadingState>(SignupFormLoadingState.LOADING)
    override fun getFormState() = formState

    /**
     * Set only by configure, so calling getHeader before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var header: FormHeader
    override fun getHeader() = header
    /**
     * Starts as an empty list, so submitForm and retryLogin see no fields until loadForm succeeds.
     */
    private val formElements = BehaviorSubject.createDefault(emptyList<FormElement<*>>())
    override fun getFormElements() = formElements

    // Whether all form inputs and the terms and conditions are valid
    private val formIsValid = ObservableBoolean(false)
    override fun getFormIsValid() = formIsValid

    /**
     * Starts busy and is cleared by configure, by the end of a submit or retry call, or by the
     * early return in submitForm.
     */
    private val formActivityInProgress = ObservableBoolean(true)
    override fun getFormActivityInProgress() = formActivityInProgress

    private val buttonText = ObservableField<String>()
    override fun getButtonText() = buttonText

    private val termsAndConditionsChecked = ObservableBoolean(false)
    override fun getTermsAndConditionsChecked() = termsAndConditionsChecked

    private val showTermsAndConditionError = ObservableBoolean(false)
    override fun getShowTermsAndConditionError() = showTermsAndConditionError

    /**
     * Emits an index into the combined list that submitForm builds, where terms and conditions sit
     * at index 0. A field at form position 2 is therefore reported as 3.
     */
    private val firstErrorElement = PublishSubject.create<Int>()
    override fun getFirstErrorElement() = firstErrorElement

    private val navigation = PublishSubject.create<LoyaltyLoginNavigation>()
    override fun getNavigation() = navigation

    /**
     * Becomes true once a member exists but its login failed. It selects retryLogin in
     * onButtonClick and the retry label in updateState.
     */
    private var formFailedLogin = BehaviorSubject.createDefault(false)

    /**
     * Replaced in configure when already disposed, because RxJava disposes anything added to a
     * disposed CompositeDisposable at once.
     */
    internal var disposable = CompositeDisposable()

    /**
     * The loyalty method gets an empty heading with the sign-up layout. Any other method gets a
     * title and description built from its issuerName, with the update layout.
     */
    private fun createFormHeader(): FormHeader {

        val currentlySelectedSignInMethod = socialSignOnService.currentlySelectedSignInMethod
        return if (currentlySelectedSignInMethod === SignInMethod.LOYALTY) {
            FormHeader(headingFormElement = HeadingFormElement(),
                layoutId = R.layout.form_header_signup)
        } else {
            val title = stringResources.getString(R.string.social_sign_on_sign_up_with_external_provider_title, currentlySelectedSignInMethod.issuerName)
            val description = stringResources.getString(R.string.social_sign_on_sign_up_with_external_provider_description, currentlySelectedSignInMethod.issuerName)
            FormHeader(headingFormElement = HeadingFormElement(title, description),
                layoutId = R.layout.form_header_update)
        }
    }

    /**
     * Maps a failure to a long error message or to no message. Validation, existing-member and
     * username reasons show nothing. Both login-failure reasons also set formFailedLogin, which
     * switches the form into retry mode.
     */
    private fun handleCreateLoginError(e: Throwable) {

        val message: String? = when (e) {
            is LoyaltyCreateMemberException -> when (e.reason) {
                LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE,
                LoyaltyCreateMemberExceptionReason.MEMBER_EXISTS,
                LoyaltyCreateMemberExceptionReason.USERNAME_IN_USE -> null

                LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN -> {
                    formFailedLogin.onNext(true)
                    stringResources.getString(R.string.loyalty_created_member_but_login_failed_other)
                }
                LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK -> {
                    formFailedLogin.onNext(true)
                    stringResources.getString(R.string.loyalty_created_member_but_login_failed_network)
                }
                LoyaltyCreateMemberExceptionReason.LOYALTY_UNSUPPORTED ->
                    stringResources.getString(R.string.loyalty_signup_validation_error_unsupported)
                LoyaltyCreateMemberExceptionReason.NETWORK_ERROR ->
                    stringResources.getString(R.string.message_generic_network_error)
                LoyaltyCreateMemberExceptionReason.UNKNOWN -> {
                    val genericMessage = stringResources.getString(R.string.loyalty_signup_validation_error_signing_up)
                    // With a message of "Timeout" the result is the generic text, a newline, then
                    // "Timeout". A null or empty message leaves the generic text alone.
                    e.message.let { if (it.isNullOrEmpty()) genericMessage else "$genericMessage\n${e.message}" }
                }
            }
            else -> stringResources.getString(R.string.loyalty_signup_validation_error_signing_up)
        }

        message?.let { errorPresenter.showErrorLong(it) }
    }

    /**
     * Rebuilds the member from the current field values. Only the loyalty path passes it on; the
     * social path retries with no argument.
     */
    private fun retryLogin() {

        val formFields = formElements.value ?: emptyList()

        val loyaltyMember = loyaltyMemberDetailsService.generateLoyaltyMemberObject(formFields)

        val retryLoginCall =
                if (socialSignOnService.currentlySelectedSignInMethod == SignInMethod.LOYALTY) {
                    loyaltyService.attemptLoginForCreatedMember(loyaltyMember)
                } else {
                    socialSignOnService.attemptLoginForCreatedMember()
                }

        // doOnEvent clears the busy flag on both success and error, before either callback runs.
        disposable += retryLoginCall
                .doOnEvent { _, _ -> formActivityInProgress.set(false) }
                .subscribeBy(
                        onError = { handleCreateLoginError(it) },
                        onSuccess = {
                            socialSignOnService.onLoginComplete(false)
                            navigation.onNext(LoyaltyLoginNavigation.LoginFinished(true)) }
                )
    }

    private fun submitForm() {
        // With no fields loaded there is nothing to submit, so the busy flag is cleared and the
        // click does nothing further.
        val form = formElements.value?.takeUnless { it.isEmpty() } ?: run {
            formActivityInProgress.set(false)
            return
        }

        // check the terms and conditions value; if it is false, show the error and treat it as invalid
        val tnCValidationState =
                if (termsAndConditionsChecked.get())
                    ValidationState.Valid
                else {
                    showTermsAndConditionError.set(true)
                    ValidationState.Invalid(stringResources.getString(R.string.loyalty_signup_validation_error_accept_tnc))
                }

        // The member is built from the inputs as they are before validation runs.
        val member: LoyaltyMember = loyaltyMemberDetailsService.generateLoyaltyMemberObject(form)

        // forceValidation runs on every field, and zip yields their states in field order.
        val validationObservables = Single.zip(form.map { it.forceValidation() }) {
                    it
                }

        disposable += validationObservables
                .flatMap { validationResultStates ->
                    val combinedValidation = listOf(tnCValidationState) + validationResultStates

                    // An index of -1 means terms and every field are Valid, so sign-up goes ahead.
                    combinedValidation.indexOfFirst { it is ValidationState.Invalid }
                            .let { indexOfFirstError ->
                                return@flatMap when {
                                    indexOfFirstError == -1 ->
                                        // Validation Success... attempt to sign up
                                        if (socialSignOnService.currentlySelectedSignInMethod === SignInMethod.LOYALTY) {
                                            loyaltyService.createNewMemberAndLogin(member)
                                        } else {
                                            socialSignOnService.createNewMemberAndLogin(member)
                                        }

                                    // validation fail
                                    indexOfFirstError < (combinedValidation.size - 1) -> {
                                        // Example with terms unchecked and three fields: the size
                                        // is 4 and the index is 0, and 0 < 3, so 0 is emitted. If
                                        // only the last field fails, the index equals size - 1 and
                                        // nothing is emitted. Both failure branches raise
                                        // VALIDATION_FAILURE, which handleCreateLoginError does
                                        // not display.
                                        firstErrorElement.onNext(indexOfFirstError)
                                        Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE))
                                    }

                                    // validation fail on the last element
                                    else -> Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE))
                                }
                            }
                }
                .doOnEvent { _, _ -> formActivityInProgress.set(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { handleCreateLoginError(it) },
                        onSuccess = {
                            socialSignOnService.onLoginComplete(false)
                            navigation.onNext(LoyaltyLoginNavigation.LoginFinished(true))
                        })
    }

    /**
     * Called by the combineLatest in configure. Fields stay enabled and editable only when the
     * form is neither busy nor in a failed-login state. For example, busy false with failure true
     * disables the fields and shows the retry label.
     */
    private fun updateState(isProcessBusy: Boolean, loginFailure: Boolean) {

        formElements.value?.forEach { formElement ->
            val stateFlag = !isProcessBusy && !loginFailure
            formElement.isEnabled.set(stateFlag)
            formElement.isEditable.set(stateFlag)
        }

        when {
            // An empty label is shown while a request is in progress.
            isProcessBusy -> buttonText.set("")
            loginFailure -> buttonText.set(stringResources.getString(R.string.loyalty_created_member_but_login_failed_retry_button_label))
            else -> buttonText.set(stringResources.getString(R.string.loyalty_login_signup))
        }
    }

    /**
     * Resets the view model for a fresh display, and may be called again after a previous run.
     */
    override fun configure() {

        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }

        // combineLatest calls updateState only after both sources have emitted. formFailedLogin is
        // a BehaviorSubject, so it supplies its current value as soon as it is subscribed.
        disposable += Observable.combineLatest(
                formActivityInProgress.toRx(),
                formFailedLogin, ::updateState)
                .subscribe { }

        formIsValid.set(false)

        formActivityInProgress.set(false)

        termsAndConditionsChecked.set(false)

        // Drops the old fields so a stale form is not used while loadForm runs.
        formElements.onNext(emptyList())

        formFailedLogin.onNext(false)

        showTermsAndConditionError.set(false)

        // Rebuilt on every configure because the selected sign-in method may have changed.
        header = createFormHeader()

        // Checking the box hides the terms error and unchecking it shows the error again.
        disposable += termsAndConditionsChecked.toRx()
                .subscribe {
                    showTermsAndConditionError.set(!it)
                }

        // present any error from creating the member automatically
        val errorOnAutomaticCreateMember = socialSignOnService.getAutomaticCreateMemberError()
        // The failure is mapped exactly like a button-triggered failure, so a login-failure reason
        // here also starts the form in retry mode.
        if (errorOnAutomaticCreateMember != null) {
            handleCreateLoginError(errorOnAutomaticCreateMember)
        }

        loadForm()
    }

    /**
     * On success, validity combines the terms state with each field's validationState. An
     * unchecked box counts as Invalid with an empty message, so formIsValid is true only when
     * every state equals Valid. A fetch error only sets FAILED, and calling this method again
     * retries.
     */
    override fun loadForm() {
        formState.set(SignupFormLoadingState.LOADING)

        disposable += loyaltyMemberDetailsService.getSignupFormFields()
                .subscribeBy(
                        onError = {
                            formState.set(SignupFormLoadingState.FAILED)
                        },
                        onSuccess = { formFields ->
                            val termsAndConditionsFormElementValidationState = termsAndConditionsChecked
                                    .toRx()
                                    .map { checked ->
                                        if (checked) ValidationState.Valid
                                        else ValidationState.Invalid("")
                                    }

                            val allInputValidationStates =
                                    listOf(termsAndConditionsFormElementValidationState) +
                                            formFields.map { it.validationState }

                            // for external sign-in methods, validate the fields that already have input
                            if (socialSignOnService.currentlySelectedSignInMethod != SignInMethod.LOYALTY) {
                                // Only fields whose input is already set, such as values filled in
                                // from the external provider, are validated up front.
                                formFields
                                        .filter { it.input.get() != null }
                                        .forEach { it.forceValidation(true) }
                            }

                            // the form is valid when all the validation states, terms and conditions included, are Valid
                            disposable += Observable.combineLatest(allInputValidationStates) { validationStates ->
                                        validationStates.all { it == ValidationState.Valid }
                                    }
                                    .subscribe { formIsValid.set(it) }

                            formElements.onNext(formFields)

                            formState.set(SignupFormLoadingState.LOADED)
                        }
                )
    }

    override fun onBack() {
        // Discards the partial social sign-on state when the user leaves the form.
        socialSignOnService.clearSocialSignOnPartialState()
    }

    override fun onButtonClick() {
        // Set before the call so that updateState disables the fields and blanks the label while
        // the request runs.
        formActivityInProgress.set(true)
        // A missing value counts as false, which means a normal submit.
        if (formFailedLogin.value.orFalse()) {
            retryLogin()
        } else {
            submitForm()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every form, validation and request subscription when the view model is cleared.
        disposable.dispose()
    }

    override fun showTermsAndConditions() {
        // The web view opens only for a non-null, non-blank URL. Otherwise the tap does nothing.
        loyaltySettings.signupTermsAndConditionsUrl
                ?.takeUnless { it.isNullOrBlank() }
                ?.let { url -> navigationController.showWebView(url, true) }
    }
}
