/*
 * Drives a change-password form: configure() loads the fields from the member details service,
 * links an in-progress flag to field enabling and the button label, and folds every field's
 * validation state into formIsValid. submitForm() applies the form values to a copy of the stored
 * member, forces validation on every field, and only when all are Valid calls the loyalty service.
 * Outcomes leave through the success and error subjects. configure() must run before
 * getFormElements() or submitForm(), and all subscriptions share one CompositeDisposable that is
 * disposed in onCleared().
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import unnamed.LoyaltyMember
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.utils.toRx

class UpdateMemberPasswordViewModelImpl @Inject constructor(
    private val loyaltyMemberDetailsService: LoyaltyMemberDetailsService,
    private val loyaltyService: LoyaltyService,
    private val stringResources: StringResources
): UpdateMemberPasswordViewModel, ViewModel() {

    /**
     * Is lateinit, so reading it before configure() throws UninitializedPropertyAccessException.
     */
    private lateinit var formElements: List<FormElement<*>>
    override fun getFormElements() = formElements

    private val formActivityInProgress = ObservableBoolean(false)
    override fun getFormActivityInProgress() = formActivityInProgress
    private val buttonText = ObservableField<String>()
    override fun getButtonText() = buttonText
    private val formIsValid = ObservableBoolean(false)
    override fun getFormIsValid() = formIsValid
    /**
     * PublishSubject does not replay, so only observers already subscribed when a result arrives
     * receive it; the same holds for the error subject.
     */
    private val updatePasswordSuccess = PublishSubject.create<Unit>()
    override fun getUpdatePasswordSuccess() = updatePasswordSuccess
    private val updatePasswordError = PublishSubject.create<String>()
    override fun getUpdatePasswordError() = updatePasswordError

    /**
     * Is a var so configure() can swap in a fresh container after onCleared() has disposed the old
     * one.
     */
    private var disposable = CompositeDisposable()

    /**
     * Turns a failure into a message, and emits it only when non-null. VALIDATION_ERROR maps to
     * null, so nothing is emitted. For UNKNOWN with message "timeout", the output is the generic
     * text, a newline, then "timeout". Any other Throwable gets the fixed unknown-error text.
     */
    private fun handleUpdatePasswordError(e: Throwable) {
        val error = if (e is UpdateMemberPasswordException) {
            when(e.reason) {
                UpdateMemberPasswordExceptionReason.NETWORK_ERROR -> {
                    stringResources.getString(R.string.message_generic_network_error)
                }
                UpdateMemberPasswordExceptionReason.ORIGINAL_PASSWORD_INCORRECT -> {
                    stringResources.getString(R.string.loyalty_card_verify_password_retry_msg)
                }
                UpdateMemberPasswordExceptionReason.NEW_PASSWORD_IS_OLD_PASSWORD -> {
                    stringResources.getString(R.string.loyalty_change_password_new_password_is_same)
                }
                UpdateMemberPasswordExceptionReason.UNKNOWN -> {
                    val errorMsg = stringResources.getString(R.string.loyalty_change_password_generic)
                    if (e.message?.isNotEmpty() == true) "$errorMsg\n${e.message}"
                    else errorMsg
                }
                UpdateMemberPasswordExceptionReason.VALIDATION_ERROR -> { null }
            }
        } else {
            stringResources.getString(R.string.loyalty_change_password_unknown_error)
        }
        if (error != null) {
            updatePasswordError.onNext(error)
        }
    }

    override fun configure() {
        // A disposed CompositeDisposable disposes anything added to it at once, so it has to be
        // replaced first.
        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }

        formElements = loyaltyMemberDetailsService.getChangePasswordFields()

        disposable.add(formActivityInProgress.toRx().subscribe {
            formElements.forEach { element ->
                element.isEnabled.set(!it)
            }

            // While busy the label is cleared, and every field is disabled.
            val newButtonText = if (it) "" else stringResources.getString(R.string.loyalty_update_password_button_label)
            buttonText.set(newButtonText)
        })

        // set(false) does not notify when the value is already false, so notifyChange() forces the
        // observer above to apply the idle state.
        formActivityInProgress.set(false)
        formActivityInProgress.notifyChange()

        // combineLatest emits only after every field has produced a validation state, so
        // formIsValid stays false until then.
        val validationStateSubscription = Observable.combineLatest(
            formElements.map { it.validationState }
        ) { allValidationStates: Array<out Any> ->
            return@combineLatest allValidationStates.all {
                it == ValidationState.Valid
            }
        }.subscribe {
            formIsValid.set(it)
        }

        disposable.add(validationStateSubscription)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    override fun submitForm() {
        // With no stored member, this reports UNKNOWN with no message, so only the generic text is
        // shown, and the busy flag is never set.
        val existingLoyaltyMember = loyaltyService.getLoyaltyMember()?.let { LoyaltyMember.copy(it, 0x18) } ?: return handleUpdatePasswordError(
                UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.UNKNOWN)
        )
        val loyaltyMember = loyaltyMemberDetailsService.updateLoyaltyMemberObject(formElements, existingLoyaltyMember)

        // Set before validation so the fields stay disabled for the whole request. doOnEvent
        // clears it on both success and error.
        formActivityInProgress.set(true)

        // zip waits for every field's forced validation. If any of them errors, the chain errors
        // and goes to handleUpdatePasswordError.
        val forceValidationSubscription = Single.zip(
                formElements.map { it.forceValidation() }
        ) { it }
                .flatMap {
                    // Any non-Valid field ends the chain as VALIDATION_ERROR, which emits no
                    // message.
                    if (it.any { validationResult -> validationResult != ValidationState.Valid } ) {
                        Single.error(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.VALIDATION_ERROR))
                    } else {
                        // The service call takes the value of the old password field alongside the updated member
                        val newPassword = formElements.firstOrNull { it.formField.type == "OldPassword" }?.input?.get() as String
                        loyaltyService.changeMemberPassword(loyaltyMember, newPassword)
                    }
                }
                .doOnEvent { _, _ -> formActivityInProgress.set(false) }
                .subscribeBy(onError = {
                    handleUpdatePasswordError(it)
                }, onSuccess = {
                    updatePasswordSuccess.onNext(Unit)
                })

        // Holding the request here lets onCleared() cancel a request that is still running.
        disposable.add(forceValidationSubscription)
    }
}
