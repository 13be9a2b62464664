/*
 * Drives a get-help form for one booking. configure restores a saved topic and comment, or jumps
 * straight to the completed screen when help isn't available. editMessageRequest collects and
 * stores the comment, and getHelp fetches the booking and submits the request. Every state change
 * goes through updateState and configWaitingState, which set the flags, texts and icon the view
 * binds to, and on completion reset the stored form. configure must run before getHelp, because
 * getHelp reads the lateinit bookingId that only configure sets.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import unnamed.HelpTopic
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.rxkotlin.subscribeBy

class GetHelpViewModelImpl @Inject constructor(private val stringResources: StringResources,
                                               private val navigationController: NavigationController,
                                               private val getHelpService: GetHelpService,
                                               private val dialogManager: DialogManager,
                                               private val userNotificationSettings: UserNotificationSettings,
                                               private val bookingsRepository: BookingsRepository,
                                               private val loyaltyService: LoyaltyService) : BaseViewModel(), GetHelpViewModel {

    /**
     * Current form step; written only by configWaitingState, and read by confirm to choose between
     * retry and dismiss.
     */
    override val formState = ObservableField<GetHelpViewModel.GetHelpState>(GetHelpViewModel.GetHelpState.STATE_IDLE)
    override val ongoingDescription = ObservableField<String>()
    override val ongoingTitle = ObservableField<String>()
    override val inputComments = ObservableField<String>()
    /**
     * True while the form is editable; recomputed from formState on every state change.
     */
    override val isEditingStatue = ObservableBoolean(true)
    override val isFinishedStatus = ObservableBoolean(false)
    override val title = ObservableField<String>()
    override val confirmButtonText = ObservableField<String>()
    /**
     * Emits false when the form should close; nothing here emits true.
     */
    override val visibilityChangedEvent = PublishSubject.create<Boolean>()
    override val titleIcon = ObservableInt(0)
    override val message = ObservableField<String>()
    /**
     * Reset to -1 on every submission; not read elsewhere here.
     */
    override var lastSelectedIndex = -1
    private lateinit var bookingId: String

    private fun configWaitingState(state: GetHelpViewModel.GetHelpState) {
        formState.set(state)
        // Compares states by enum declaration order: every state declared up to SELECTED counts as
        // editable, and every state from COMPLETED on counts as finished.
        isEditingStatue.set(state <= GetHelpViewModel.GetHelpState.STATE_SELECTED)
        isFinishedStatus.set(state >= GetHelpViewModel.GetHelpState.STATE_COMPLETED)
        // Refreshes all bound properties for the new flags; the state-specific texts set below are
        // ObservableFields and notify on their own.
        notifyChange()
        when (state) {
            GetHelpViewModel.GetHelpState.STATE_COMPLETED -> {
                ongoingTitle.set(stringResources.getString(R.string.get_help_accepted_title))
                ongoingDescription.set(stringResources.getString(R.string.get_help_accepted_message))
                confirmButtonText.set(stringResources.getString(R.string.general_ok))
                titleIcon.set(R.drawable.ic_get_help_completed)
                // Clearing the stored form on success means the next configure restores no topic
                // and an empty comment.
                getHelpService.updateGetHelpForm(GetHelpModel(HelpTopic.UNAVAILABLE, ""))
            }
            GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR -> {
                ongoingTitle.set(stringResources.getString(R.string.get_help_error_title))
                ongoingDescription.set(stringResources.getString(R.string.get_help_error_message))
                // Only this state gets a retry label, matching confirm, which re-submits only on a
                // network error.
                confirmButtonText.set(stringResources.getString(R.string.payment_retry))
                titleIcon.set(R.drawable.ic_get_help_error)
            }
            GetHelpViewModel.GetHelpState.STATE_RESPONSE_ERROR -> {
                ongoingTitle.set(stringResources.getString(R.string.get_help_error_title))
                ongoingDescription.set(stringResources.getString(R.string.get_help_error_message))
                confirmButtonText.set(stringResources.getString(R.string.general_ok))
                // Same texts as the network error, but with an OK button, so confirm just closes
                // the form.
                titleIcon.set(R.drawable.ic_get_help_no_response)
            }
            else -> {
            }
        }
    }

    private fun saveComments(comments: String) {
        var getHelpModel = getHelpService.retrieveGetHelpForm()
        // Keeps the stored topic and replaces only the comment; with no stored form it uses
        // UNAVAILABLE, which updateState never takes as a selected category.
        getHelpModel = if (getHelpModel != null) GetHelpModel(getHelpModel.helpTopic, comments)
        else GetHelpModel(HelpTopic.UNAVAILABLE, comments)

        getHelpService.updateGetHelpForm(getHelpModel)
    }

    override fun configure(bookingId: String) {
        val defaultState = GetHelpViewModel.GetHelpState.STATE_IDLE
        // Resets to idle first, then drops any submission still running so its callbacks can't
        // overwrite the fresh state.
        updateState(defaultState)
        disposable.dispose()
        title.set(stringResources.getString(R.string.get_help_form_title))
        this.bookingId = bookingId

        // When help is unavailable the form goes straight to completed, which also clears the
        // stored form.
        if (getHelpService.isGetHelpAvailable()) {
            val retrieveForm = getHelpService.retrieveGetHelpForm()
            retrieveForm?.let {
                if (it.helpTopic != HelpTopic.UNAVAILABLE) {
                    // A stored real topic makes submit available through isEnableSubmit; an
                    // UNAVAILABLE topic stays idle and leaves selectedCategory unchanged.
                    updateState(GetHelpViewModel.GetHelpState.STATE_SELECTED, it.helpTopic)
                } else {
                    updateState(defaultState, it.helpTopic)
                }

                // The stored comment replaces the field's text, so an empty one clears it.
                inputComments.set(it.userComment)
            }
        } else {
            updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED)
        }
    }

    override fun confirm() {
        // Only a network error turns confirm into a retry; every other state closes the form.
        if (formState.get() == GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR) {
            getHelp()
        } else {
            dismiss()
        }
    }

    override fun dismiss() {
        visibilityChangedEvent.onNext(false)
    }

    override fun editMessageRequest() {
        val title = stringResources.getString(R.string.get_help_form_title)
        // Opens the entry with the current comment and the placeholder followed by "...", passing
        // 349 and a dark theme.
        val modalTextEntryModel = ModalTextEntryModel(title,
                stringResources.getString(R.string.get_help_form_comment_text_entry_placeholder) + "...",
                inputComments.get(), 349, Theme.DARK)

        // The result updates the field and is stored through saveComments, so a later configure
        // can restore it; errors go to RxJava's global error consumer.
        navigationController.showTextEntry(modalTextEntryModel).subscribe(ConsumerSingleObserver({
            inputComments.set(it)
            saveComments(it!!)
            notifyChange()
        }, Functions.ERROR_CONSUMER))
    }

    override fun getHelp() {
        // Disposing the previous submission keeps an older result from changing the state after a
        // retry.
        disposable.dispose()
        lastSelectedIndex = -1
        // Refreshes the system push check before it is read below and again when the request is
        // sent.
        userNotificationSettings.checkPushEnabledBySystem()
        var memberId: String? = null

        // Users who aren't logged in fetch the booking with a null member id.
        if (loyaltyService.isMemberLoggedIn()) {
            memberId = loyaltyService.getLoyaltyMemberId()
        }
        // Without system push permission the user is asked first, and the request runs only if
        // they decline to open settings.
        if (!userNotificationSettings.isPushEnabledBySystem()) {
            val appName = stringResources.getString(R.string.app_name)
            var promptTitle = stringResources.getString(R.string.get_help_allow_push_prompt_title, appName)
            var promptMessage = stringResources.getString(R.string.get_help_allow_push_prompt_message, appName)
            val settings = stringResources.getString(R.string.open_settings)

            val promptResult = SingleDoOnSuccess(dialogManager.showAlertDialog(promptTitle, promptMessage, settings,
                    stringResources.getString(R.string.no_thanks))) {
                // The settings button sends the user to the system settings and stops the request
                if (it == -1L) {
                    navigationController.gotoSystemNotificationSettings()
                    // Throwing ends the chain before the booking fetch; the error handler
                    // recognises the "setting" message and leaves the state as it was.
                    throw Throwable("setting")
                }
            }
            val bookingRequest = SingleFlatMap(promptResult) { _: Long ->
                updateState(GetHelpViewModel.GetHelpState.STATE_WAITING)
                bookingsRepository.getBooking(bookingId, memberId)
            }

            // Sends the category kept by updateState, the comment (empty when null) and the push
            // flag as read at send time.
            SingleFlatMapCompletable(bookingRequest) { booking: Booking ->
                getHelpService.getHelp(GetHelpModel(selectedCategory, inputComments.get().orEmpty()), booking,
                        userNotificationSettings.isPushEnabledBySystem())
            }.subscribeBy({ error: Throwable ->
                if (error.message != "setting")
                    // Any other failure, from the dialog, the booking fetch or the submission,
                    // shows the retry state.
                    updateState(GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR)
            }) {
                updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED)
            }.let { disposable = it }

        } else {
            // Push is already allowed, so there is no prompt and waiting is shown at once.
            updateState(GetHelpViewModel.GetHelpState.STATE_WAITING)

            // This branch calls getHelp without the push flag.
            SingleFlatMapCompletable(bookingsRepository.getBooking(bookingId, memberId)) { booking: Booking ->
                getHelpService.getHelp(GetHelpModel(selectedCategory, inputComments.get().orEmpty()), booking)
            }.subscribeBy({ error: Throwable ->
                print(error.message)
                updateState(GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR)
            }) {
                updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED)
            }.let { disposable = it }
        }
    }
    /**
     * Builds a new ObservableBoolean on every read, so bindings see a change only when they read
     * it again, for example after notifyChange. Idle with comment "late" gives true; idle with a
     * null or "" comment gives false.
     */
    override val isEnableSubmit: ObservableBoolean
        get() = ObservableBoolean(formState.get() == GetHelpViewModel.GetHelpState.STATE_SELECTED
                || (inputComments.get() != null && inputComments.get() != ""))

    /**
     * Requests are sent as OTHER until updateState receives another topic.
     */
    private var selectedCategory = HelpTopic.OTHER
    override fun updateState(formState: GetHelpViewModel.GetHelpState, selectedCategory: HelpTopic) {
        configWaitingState(formState)

        // UNAVAILABLE never replaces the kept category, so restoring a form without a topic keeps
        // any earlier choice.
        if (selectedCategory != HelpTopic.UNAVAILABLE) {
            this.selectedCategory = selectedCategory
        }
    }

    /**
     * Starts as an empty composite, so the first dispose in configure or getHelp has a target;
     * afterwards holds the latest submission.
     */
    private var disposable: Disposable = CompositeDisposable()

}
