/*
 * Backs the feedback form with bound fields and three event subjects. The constructor fills in the
 * device details and builds the option list: the general option first, then the cinemas once they
 * load. submit validates every field, builds a Feedback from the trimmed input and sends it
 * through FeedbackService, locking the button until the call ends. The subjects then report the
 * success, the later dismissal or the failure text. onCleared disposes every subscription,
 * including a pending dismissal timer.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.os.Build;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The feedback form: a general option and one option per cinema, a reply address and a message.
 * Each field is checked on submit and its error shown beside it. After a successful send the form
 * closes once the success animation has had time to play.
 */
public class FeedbackViewModelImpl extends ViewModel implements FeedbackViewModel {
    private final FeedbackService feedbackService;
    private final StringResources stringResources;
    /**
     * Holds the cinema load, each send and each dismissal timer, so onCleared cancels all of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * addOption keeps this list index for index with feedbackOptionEntries, so the selected index
     * picks from both.
     */
    private final List<FeedbackOption> feedbackOptions = new ArrayList<>();

    private final ObservableBoolean submitInProgress = new ObservableBoolean(false);
    private final ValidatedObservableField<String> email = new ValidatedObservableField<>("",
            value -> value == null || value.trim().isEmpty() || Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches());
    /**
     * The lambda reads the list when the check runs, not when the field is built, so index 0 is
     * valid once the general option is added. With three options, 0 to 2 pass.
     */
    private final ValidatedObservableField<Integer> selectedFeedbackOptionIndex = new ValidatedObservableField<>(0,
            value -> value != null && value >= 0 && value < feedbackOptions.size());
    private final ObservableList<String> feedbackOptionEntries = new ObservableArrayList<>();
    /**
     * Starts true, but the constructor always adds the general option, so the flag is already
     * false when the constructor returns.
     */
    private final ObservableBoolean feedbackOptionsEmpty = new ObservableBoolean(true);
    /**
     * A message made only of spaces fails.
     */
    private final ValidatedObservableField<String> message = new ValidatedObservableField<>("",
            value -> value != null && !value.trim().isEmpty());
    private final ObservableField<String> emailError = new ObservableField<>();
    private final ObservableField<String> messageError = new ObservableField<>();
    private final ObservableField<String> feedbackOptionError = new ObservableField<>();
    private final ObservableField<String> buttonMessage;
    private final ObservableBoolean submitEnabled = new ObservableBoolean(true);
    private final ObservableField<String> appVersion = new ObservableField<>();
    private final ObservableField<String> androidVersion = new ObservableField<>();
    private final ObservableField<String> deviceModel = new ObservableField<>();
    /**
     * Starts hidden, and nothing here changes it.
     */
    private final ObservableInt mainMenuVisibility = new ObservableInt(View.GONE);
    /**
     * Plain subjects keep no history, so an event sent while the screen is not subscribed is lost.
     */
    private final PublishSubject<Object> submitSuccess = PublishSubject.create();
    private final PublishSubject<Object> dismissForm = PublishSubject.create();
    private final PublishSubject<String> submitFailed = PublishSubject.create();

    @Inject
    public FeedbackViewModelImpl(FeedbackService feedbackService, CinemaService cinemaService, StringResources stringResources) {
        this.feedbackService = feedbackService;
        this.stringResources = stringResources;
        this.buttonMessage = new ObservableField<>(stringResources.getString(R.string.feedback_form_send_button));

        Map<String, String> properties = feedbackService.createPropertiesMap();
        // Null when the map has no such key.
        appVersion.set(properties.get("App Version Name"));
        androidVersion.set("Android " + Build.VERSION.RELEASE);
        deviceModel.set(Build.MANUFACTURER + " " + Build.MODEL);

        // The general option comes first and uses an empty Cinema, so index 0, the default
        // selection, is always this option.
        addOption(new FeedbackOption(FeedbackType.GENERAL, new Cinema()),
                stringResources.getString(R.string.feedback_form_general_option));
        // Cinemas are appended after the general option in the order received. On error the list
        // still holds the general option, so the flag stays false.
        disposables.add(cinemaService.getCinemasSingle(false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cinemas -> {
                    for (Cinema cinema : cinemas) {
                        addOption(new FeedbackOption(FeedbackType.CINEMA, cinema), cinema.getName());
                    }
                }, error -> feedbackOptionsEmpty.set(feedbackOptions.isEmpty())));
    }

    /**
     * Ends the submission in progress, whatever its outcome.
     */
    public static void endSubmission(FeedbackViewModelImpl viewModel) {
        // Called from doFinally, so the button unlocks after the send succeeds, fails or is
        // disposed.
        viewModel.submitInProgress.set(false);
        viewModel.submitEnabled.set(true);
    }

    private void addOption(FeedbackOption option, String title) {
        feedbackOptions.add(option);
        feedbackOptionEntries.add(title);
        feedbackOptionsEmpty.set(false);
    }

    @Override
    public void submit() {
        // A second tap during a send is ignored.
        if (submitInProgress.get()) {
            return;
        }
        // All three fields are checked before returning, so every invalid field shows its error at
        // the same time.
        boolean emailValid = email.isValid();
        boolean messageValid = message.isValid();
        boolean optionValid = selectedFeedbackOptionIndex.isValid();
        // Valid fields get null, which clears an error left over from an earlier attempt.
        emailError.set(emailValid ? null : stringResources.getString(R.string.customer_details_validation_error_email_invalid));
        messageError.set(messageValid ? null : stringResources.getString(R.string.feedback_form_message_required));
        feedbackOptionError.set(optionValid ? null : stringResources.getString(R.string.feedback_form_option_required));
        if (!emailValid || !messageValid || !optionValid) {
            return;
        }

        // A blank address goes into the Feedback as null.
        String address = email.get() == null ? "" : email.get().trim();
        // The message is non-null here because its validator passed, and the index is in range for
        // the same reason.
        Feedback feedback = new Feedback(address.isEmpty() ? null : address, message.get().trim(),
                feedbackOptions.get(selectedFeedbackOptionIndex.get()));
        submitInProgress.set(true);
        submitEnabled.set(false);
        // Results come back on the main thread, where the bound fields and subjects are updated. A
        // failure publishes the service's message for the error, and doFinally unlocks the button
        // either way.
        disposables.add(feedbackService.sendFeedback(feedback)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> endSubmission(this))
                .subscribe(() -> {
                    // A successful send clears shouldAskForFeedback.
                    feedbackService.setShouldAskForFeedback(false);
                    submitSuccess.onNext(feedback);
                    // Dismissal comes two seconds after success. The timer is held in disposables,
                    // so clearing the view model before then cancels it.
                    disposables.add(Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .subscribe(() -> dismissForm.onNext(feedback)));
                }, error -> submitFailed.onNext(feedbackService.getErrorMessage(error))));
    }

    @Override
    protected void onCleared() {
        // Disposing stops any pending load, send or dismissal timer once the screen is gone for
        // good.
        disposables.dispose();
        super.onCleared();
    }

    @Override
    public ObservableBoolean getSubmitInProgress() {
        return submitInProgress;
    }

    @Override
    public ValidatedObservableField<String> getEmail() {
        return email;
    }

    @Override
    public ValidatedObservableField<Integer> getSelectedFeedbackOptionIndex() {
        return selectedFeedbackOptionIndex;
    }

    @Override
    public ObservableList<String> getFeedbackOptionEntries() {
        return feedbackOptionEntries;
    }

    @Override
    public ObservableBoolean getFeedbackOptionsEmpty() {
        return feedbackOptionsEmpty;
    }

    @Override
    public ValidatedObservableField<String> getMessage() {
        return message;
    }

    @Override
    public ObservableField<String> getEmailError() {
        return emailError;
    }

    @Override
    public ObservableField<String> getMessageError() {
        return messageError;
    }

    @Override
    public ObservableField<String> getFeedbackOptionError() {
        return feedbackOptionError;
    }

    @Override
    public ObservableField<String> getButtonMessage() {
        return buttonMessage;
    }

    @Override
    public ObservableBoolean getSubmitEnabled() {
        return submitEnabled;
    }

    @Override
    public ObservableField<String> getAppVersion() {
        return appVersion;
    }

    @Override
    public ObservableField<String> getAndroidVersion() {
        return androidVersion;
    }

    @Override
    public ObservableField<String> getDeviceModel() {
        return deviceModel;
    }

    @Override
    public ObservableInt getMainMenuVisibility() {
        return mainMenuVisibility;
    }

    /**
     * submitSuccess and dismissForm emit the Feedback that was sent; submitFailed emits the error
     * text.
     */
    @Override
    public Observable getSubmitSuccess() {
        return submitSuccess;
    }

    @Override
    public Observable getDismissForm() {
        return dismissForm;
    }

    @Override
    public Observable getSubmitFailed() {
        return submitFailed;
    }
}
