/*
 * Drives a screen for editing a loyalty member's details. loadForm fetches form elements from the
 * member details service and derives form validity from every element's validation state.
 * submitForm forces validation of each element and, if none is invalid, sends the rebuilt member
 * through the loyalty service. State reaches the view through Rx subjects, data-binding
 * observables and LiveData, and the load, validity and submit subscriptions share one
 * CompositeDisposable. Account deletion is a separate path: deleteAccountForm chooses which
 * confirmation event to post, and deleteMember makes the deletion call.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.utils.toRx

import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnEvent
import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.operators.single.SingleZipIterable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single

class UpdateMemberDetailsViewModelImpl @Inject constructor(
    private val loyaltyMemberDetailsService: LoyaltyMemberDetailsService,
    private val loyaltyService: LoyaltyService,
    private val stringResources: StringResources
) : UpdateMemberDetailsViewModel, ViewModel() {

    /**
     * A BehaviorSubject, so late subscribers and submitForm can read the latest list. It starts
     * empty, so submitForm does nothing until a load succeeds.
     */
    private val formElements = BehaviorSubject.createDefault(emptyList<FormElement<*>>())
    override fun getFormElements() = formElements
    private val formIsValid = ObservableBoolean(false)
    override fun getFormIsValid() = formIsValid
    /**
     * An empty string means there is no loading error; any other value is the message to show.
     */
    private val loadingFailed = BehaviorSubject.createDefault("")
    override fun getLoadingFailed() = loadingFailed
    private val loading = ObservableBoolean(false)
    override fun getLoading() = loading
    private val submitting = ObservableBoolean(false)
    override fun getSubmitting() = submitting
    /**
     * A PublishSubject reaches only current subscribers; configure pushes an empty string to clear
     * an earlier message.
     */
    private val submitResult = PublishSubject.create<String>()
    override fun getSubmitResult() = submitResult
    private val submitSuccess = PublishSubject.create<Unit>()
    override fun getSubmitSuccess() = submitSuccess

    private val _deleteAccountWithSubscriptionLiveData = MutableLiveData<Unit>()
    private val deleteAccountWithSubscriptionLiveData: LiveData<Unit> = _deleteAccountWithSubscriptionLiveData
    override fun getDeleteAccountWithSubscriptionLiveData() = deleteAccountWithSubscriptionLiveData

    private val _deleteAccountWithoutSubscriptionLiveData = MutableLiveData<Unit>()
    private val deleteAccountWithoutSubscriptionLiveData: LiveData<Unit> = _deleteAccountWithoutSubscriptionLiveData
    override fun getDeleteAccountWithoutSubscriptionLiveData() = deleteAccountWithoutSubscriptionLiveData


    private val _accountSuccessfullyDeletedLiveData = MutableLiveData<Unit>()
    private val accountSuccessfullyDeletedLiveData: LiveData<Unit> = _accountSuccessfullyDeletedLiveData
    override fun getAccountSuccessfullyDeletedLiveData() = accountSuccessfullyDeletedLiveData

    private val _accountDeletionErrorLiveData = MutableLiveData<String>()
    private val accountDeletionErrorLiveData: LiveData<String> = _accountDeletionErrorLiveData
    override fun getAccountDeletionErrorLiveData() = accountDeletionErrorLiveData

    /**
     * Cleared to an empty string while a submission runs, and restored on configure and on
     * submission errors.
     */
    private val buttonText = ObservableField(stringResources.getString(R.string.menu_heading_update_details))
    override fun getButtonText() = buttonText

    /**
     * Replaced in configure once disposed. The deletion request in deleteMember is subscribed
     * outside this container.
     */
    internal var disposable = CompositeDisposable()

    override fun configure() {
        // A disposed container cannot take new subscriptions, so start a fresh one
        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }
        // clear disposes the existing subscriptions but keeps the container usable, so a repeat
        // configure drops the old enabling and validity subscriptions before adding new ones.
        disposable.clear()

        formIsValid.set(false)
        loading.set(false)
        submitting.set(false)
        loadingFailed.onNext("")
        submitResult.onNext("")
        buttonText.set(stringResources.getString(R.string.menu_heading_update_details))

        // Form inputs are disabled while a submission is in progress
        disposable.add(submitting.toRx().subscribeBy(onError = { }, onNext = { submitting ->
            formElements.value?.forEach {
                // Reads formElements.value at each emission, so only the elements present at that
                // moment are toggled.
                it.isEnabled.set(submitting.not())
            }
        }))

        loadForm()
    }

    override fun deleteAccountForm() {
        // Nothing is posted when no member is loaded. The when yields postValue's Unit when
        // subscriptions is non-null and null otherwise, so the elvis makes exactly one of the two
        // events fire.
        loyaltyService.loyaltyMember?.let {
            when {
                it.subscriptions != null
                        -> _deleteAccountWithSubscriptionLiveData.postValue(Unit)

                else -> null
            } ?: _deleteAccountWithoutSubscriptionLiveData.postValue(Unit)
        }
    }

    override fun deleteMember() {
        val loyaltyMember = loyaltyService.loyaltyMember
        loyaltyMember?.let {
            // Runs on the io scheduler and delivers on the main thread. A false result and a
            // thrown error both post the same error string.
            loyaltyMemberDetailsService.deleteLoyaltyMember(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerSingleObserver({ isDeletionSuccess ->
                    if (isDeletionSuccess) {
                        _accountSuccessfullyDeletedLiveData.postValue(Unit)
                    } else {
                        _accountDeletionErrorLiveData.postValue(
                            stringResources.getString(R.string.loyalty_delete_account_error)
                        )
                    }
                }, { e ->
                    Timber.d(e)
                    _accountDeletionErrorLiveData.postValue(
                        stringResources.getString(R.string.loyalty_delete_account_error)
                    )
                }))
        }
    }

    override fun loadForm() {
        // Stays true until either branch below finishes.
        loading.set(true)
        loadingFailed.onNext("")
        disposable.add(loyaltyMemberDetailsService.getMemberUpdateFields()
            .subscribeBy({ error ->
                val errorMessage =
                    error.message ?: stringResources.getString(R.string.loyalty_member_update_form_loading_error)
                // Emptying the list makes submitForm a no-op after a failed load.
                formElements.onNext(emptyList())
                loadingFailed.onNext(errorMessage)
                loading.set(false)
            }, { elements ->
                // The form is valid only while every input reports a valid state
                disposable.add(Observable.combineLatest(elements.map { it.validationState }) { allInputValidationStates ->
                    allInputValidationStates.all { it == ValidationState.Valid }
                }
                    .subscribe({ valid -> formIsValid.set(valid) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
                // Published after the validity subscription is added, so the view never gets
                // elements whose validity is not yet being tracked.
                formElements.onNext(elements)
                loading.set(false)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Uses clear rather than dispose. configure still copes with a disposed container by
        // creating a new one.
        disposable.clear()
    }

    override fun submitForm() {
        val currentFormElements = formElements.value
        // A missing or empty element list leaves the call without effect.
        if (!currentFormElements.isNullOrEmpty()) {
            val loyaltyMember = loyaltyService.loyaltyMember
            if (loyaltyMember == null) {
                // The UNKNOWN reason shows the generic update error. This happens before
                // submitting is set, so the inputs stay enabled.
                handleUpdateMemberError(
                    UpdateMemberException(
                        UpdateMemberExceptionReason.UNKNOWN
                    )
                )
                return
            }

            submitting.set(true)
            buttonText.set("")

            // Built from the element values at submit time, before validation runs.
            val newMemberDetails = loyaltyMemberDetailsService.updateLoyaltyMemberObject(
                currentFormElements, loyaltyMember
            )

            // Calls forceValidation on every element and zips the results into an array in element
            // order, waiting until all of them finish.
            val formValidations = SingleZipIterable(currentFormElements.map {
                it.forceValidation()
            }) {
                it
            }

            // The first Invalid state in element order becomes a VALIDATION_FAILURE error carrying
            // its message, or an empty string if it has none. The update call is made only when no
            // state is invalid. For example, Valid then Invalid gives an error with no update
            // request. The doOnEvent step resets submitting on both success and error, which
            // re-enables the inputs.
            val validationAndUpdateMemberSingle = SingleDoOnEvent(SingleFlatMap(formValidations) { validationArray ->
                validationArray.asSequence()
                    .filterIsInstance<ValidationState.Invalid>()
                    .firstOrNull()?.let {
                        Single.error<Boolean>(
                            UpdateMemberException(
                                UpdateMemberExceptionReason.VALIDATION_FAILURE,
                                it.errorMessage ?: ""
                            )
                        )
                    } ?: loyaltyService.updateLoyaltyMember(newMemberDetails)
            }) { _, _ ->
                submitting.set(false)
            }.observeOn(AndroidSchedulers.mainThread())

            disposable.add(validationAndUpdateMemberSingle.subscribeBy({ error ->
                handleUpdateMemberError(error)
                buttonText.set(stringResources.getString(R.string.menu_heading_update_details))
            }, {
                // Success emits only submitSuccess; the button text stays cleared and no message
                // is sent.
                submitSuccess.onNext(Unit)
            }))
        }
    }

    /**
     * Maps a submission error to a user message on submitResult. VALIDATION_FAILURE maps to null,
     * so nothing is emitted for it.
     */
    private fun handleUpdateMemberError(e: Throwable) {
        val errorMessage = when (e) {
            is UpdateMemberException -> when (e.reason) {
                UpdateMemberExceptionReason.NETWORK_ERROR -> stringResources.getString(R.string
                    .message_generic_network_error)
                UpdateMemberExceptionReason.UNKNOWN -> {
                    val mainMessage = stringResources.getString(R.string.loyalty_update_member_error_generic)
                    // With a main text M and an exception message E, the result is "M\nE"; with an
                    // empty or null E, it is just M.
                    if (e.message.isNullOrEmpty()) mainMessage else "$mainMessage\n${e.message}"
                }
                UpdateMemberExceptionReason.VALIDATION_FAILURE -> null
            }
            else -> stringResources.getString(R.string.loyalty_update_member_unknown_error_message)
        }
        errorMessage?.let(submitResult::onNext)
    }
}
