/*
 * Implements the feedback service over the mobile API, tracking preferences and a promise cache.
 * getFeedbackAvailability calls the API and sets the in-memory availability flag on completion or
 * clears it on error. It then rewrites any error into one whose message comes from
 * getErrorMessage. sendFeedback reuses a promise cached under a fixed key when one exists.
 * Otherwise it builds a request from the form, the device properties from createPropertiesMap and
 * the cinema details, and sends it with a user session id. The ask and reminder flags are stored
 * in TrackingService.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.os.Build;

import com.android.volley.VolleyError;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest;
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import unnamed.ActionDispatcher;
import timber.log.Timber;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

/**
 * Service for submitting user feedback.
 */

public final class FeedbackServiceImpl implements FeedbackService {
    private final TrackingService trackingService;
    private final UserSessionManager userSessionManager;
    private final StringResources stringResources;
    private final PromiseManager promiseManager;
    final MobileApi mobileApi;
    /**
     * Starts false and changes only through getFeedbackAvailability; it is held in memory, so a
     * new instance starts unavailable.
     */
    private boolean feedbackServiceAvailable;

    @Inject
    public FeedbackServiceImpl(final TrackingService trackingService,
                               final UserSessionManager userSessionManager,
                               final StringResources stringResources,
                               final PromiseManager promiseManager,
                               final MobileApi mobileApi) {
        // Each check throws at once with the name of the null argument.
        Intrinsics.checkNotNullParameter(trackingService, "trackingService");
        Intrinsics.checkNotNullParameter(userSessionManager, "userSessionManager");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(promiseManager, "promiseManager");
        Intrinsics.checkNotNullParameter(mobileApi, "mobileApi");
        this.trackingService = trackingService;
        this.userSessionManager = userSessionManager;
        this.stringResources = stringResources;
        this.promiseManager = promiseManager;
        this.mobileApi = mobileApi;
    }

    // Entry points used by the lambda adapters of getFeedbackAvailability()
    public static void consumeError(final Function1 callback, final Object error) {
        // Calls the callback with the error and discards its result.
        invokeConsumer(callback, error);
    }

    public static CompletableSource resumeOnError(final Function1 callback, final Object error) {
        // The callback's result is cast to CompletableSource, so a callback returning any other
        // type throws ClassCastException.
        return invokeFunction(callback, error);
    }

    public static void onAvailable(final FeedbackServiceImpl service) {
        // Invoked from the doOnComplete step in getFeedbackAvailability.
        markAvailable(service);
    }

    private static void markAvailable(final FeedbackServiceImpl service) {
        service.feedbackServiceAvailable = true;
    }

    private static void invokeConsumer(final Function1 callback, final Object value) {
        callback.invoke(value);
    }

    private static CompletableSource invokeFunction(final Function1 callback, final Object value) {
        return (CompletableSource) callback.invoke(value);
    }

    /**
     * Also true when no purchase has succeeded yet, since 0 % 3 == 0; with the tracking flag set,
     * 3 or 6 successes give true and 4 gives false.
     */
    public boolean shouldAskForFeedback() {
        // Ask an user to give feedback for every 3 purchases.
        return trackingService.shouldAskForFeedback() && trackingService.getPurchaseSuccesses() % 3 == 0;
    }

    public void setShouldAskForFeedback(final boolean shouldAsk) {
        // Writes to the same TrackingService flag that shouldAskForFeedback reads.
        trackingService.setShouldAskForFeedback(shouldAsk);
    }

    public boolean shouldShowReminder() {
        return trackingService.shouldShowReminder();
    }

    public void setShouldShowReminder(final boolean shouldShowReminder) {
        trackingService.setShouldShowReminder(shouldShowReminder);
    }

    public Completable sendFeedback(final Feedback feedback) {
        Intrinsics.checkNotNullParameter(feedback, "feedback");

        // When a promise is cached under this key, it is returned as a Completable instead of
        // sending again.
        if (promiseManager.contains("feedbackPromise")) {
            return RxHelperKt.asCompletable(new Function0<Promise<Object, Object, ?>>() {
                @Override
                public Promise<Object, Object, Object> invoke() {
                    // checkNotNullExpressionValue throws if get returns null despite contains
                    // having matched.
                    final Promise<Object, Object, Object> promise = promiseManager.get("feedbackPromise");
                    Intrinsics.checkNotNullExpressionValue(promise, "get(...)");
                    return promise;
                }
            });
        }

        final SendFeedbackRequest request = new SendFeedbackRequest();
        request.setReplyToAddress(feedback.emailAddress);

        request.setMessage(feedback.message);
        // Starts from the device properties; the LinkedHashMap keeps them first and the cinema
        // entries after them.
        final Map<String, String> properties = createPropertiesMap();
        final String cinemaId = feedback.option.getCinema().getId();
        final String cinemaName = feedback.option.getCinema().getName();
        // Both id and name are needed to tag a cinema. If either is null, only the name key is
        // set, to General Feedback, and no id is sent.
        if (cinemaId != null && cinemaName != null) {
            properties.put("Cinema Name", cinemaName);
            properties.put("Cinema Id", cinemaId);
        }
        else {
            properties.put("Cinema Name", "General Feedback");
        }
        request.setMessage(feedback.message);
        request.setProperties(properties);



        // The function receives a session token and puts its id on the shared request before
        // calling the API.
        final Single sendResult = UserSessionManagerKt.sendWithUserSessionIdRetry(userSessionManager, new Function1<UserSessionToken, Single<Unit>>() {
            @Override
            public Single<Unit> invoke(UserSessionToken token) {
                Intrinsics.checkNotNullParameter(token, "token");
                request.setUserSessionId(token.getUserSessionId());
                // The API Completable is mapped to a Unit success so it fits the Single-based
                // session helper.
                return mobileApi.sendFeedback(request).toSingleDefault(Unit.INSTANCE);
            }
        });
        // Drops the Unit value and completes when the send succeeds.
        return new CompletableFromSingle(sendResult);
    }

    /**
     * Insertion order is kept, which fixes the line order of an email body built from this map.
     * Version and commit values are fixed strings; the rest come from app resources and
     * android.os.Build.
     */
    public Map<String, String> createPropertiesMap() {
        final Map<String, String> properties = new LinkedHashMap<>();
        properties.put("App Version Name", "5.14.100");
        properties.put("App Version Code", Integer.toString(29522426));
        properties.put("Customer", stringResources.getString(R.string.app_name));
        properties.put("Git SHA", "ff5e6597");
        properties.put("Product", Build.PRODUCT);
        properties.put("Model", Build.MODEL);
        properties.put("Device", Build.DEVICE);
        properties.put("Brand", Build.BRAND);
        // OS release and incremental build are joined with a comma.
        properties.put("OS Version", Build.VERSION.RELEASE + "," + Build.VERSION.INCREMENTAL);

        return properties;
    }

    public String getErrorMessage(final Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");

        // Errors that are not Volley errors are logged and mapped to the generic send error.
        if (!(error instanceof VolleyError)) {
            Timber.d(error);
            return stringResources.getString(R.string.feedback_form_send_error);
        }

        final TaskSuccessState taskSuccessState = TaskSuccessState.Companion.from((VolleyError) error);
        final String message;

        // Only a network failure gets the check-connection text; bad data, server errors and every
        // other state get the generic send error.
        switch (taskSuccessState) {
            case FailedNetworkError:
                message = stringResources.getString(R.string.list_empty_check_connection);
                break;
            case FailedBadData:
            case FailedServerError:
                message = stringResources.getString(R.string.feedback_form_send_error);
                break;
            default:
                message = stringResources.getString(R.string.feedback_form_send_error);
                break;
        }

        return message;
    }

    @Override
    public Completable getFeedbackAvailability() {
        final GetFeedbackAvailabilityRequest feedbackAvailabilityRequest = new GetFeedbackAvailabilityRequest();
        // The completion hook is attached first, so only a successful call sets the flag to true.
        final Completable availabilityCall =
                mobileApi.getFeedbackAvailability(feedbackAvailabilityRequest).doOnComplete(() -> onAvailable(this));

        // A failed availability call marks the feedback service as unavailable
        final Function1<Throwable, Object> markUnavailable = new Function1<Throwable, Object>() {
            @Override
            public Object invoke(Throwable e) {
                // Clears the flag, so a later failure undoes an earlier success.
                feedbackServiceAvailable = false;
                return Unit.INSTANCE;
            }
        };
        // Adapts markUnavailable for use as the peek's error consumer.
        final ActionDispatcher errorCallback = new ActionDispatcher(markUnavailable, 19);
        final Consumer onSubscribe = Functions.emptyConsumer();
        final Action noAction = Functions.EMPTY_ACTION;
        // Arguments are source, onSubscribe, onError, onComplete, onTerminate, onAfterTerminate
        // and onDispose; only onError does any work here, because completion is handled by
        // doOnComplete above.
        final CompletablePeek availabilityWithErrorHandling = new CompletablePeek(availabilityCall,
                                                                                  onSubscribe,
                                                                                  errorCallback,
                                                                                  noAction,
                                                                                  noAction,
                                                                                  noAction,
                                                                                  noAction);

        // Replaces the error with one carrying a readable message
        final Function1<Throwable, CompletableSource> toReadableError =
                new Function1<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource invoke(Throwable throwable) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        // getErrorMessage gets the original error, so Volley failures are
                        // classified before being replaced; the new Throwable carries only the
                        // message and no cause.
                        return Completable.error(new Throwable(getErrorMessage(throwable)));
                    }
                };
        // Adapts toReadableError for use as the resume function.
        final ActionDispatcher errorResume = new ActionDispatcher(toReadableError, 20);
        // The peek sits inside the resume, so the flag is cleared with the original error and
        // subscribers see only the rewritten one.
        return new CompletableResumeNext(availabilityWithErrorHandling, errorResume);
    }

    @Override
    public boolean isFeedbackServiceAvailable() {
        // Reads the in-memory flag without starting a check; it is false until an availability
        // call completes.
        return feedbackServiceAvailable;
    }
}
