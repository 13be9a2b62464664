/*
 * Drives a popover that tells the user about "start my order" for one booking. It shows either the
 * booking's pickup number or a prompt with a button to start the order. `setup` stores the booking
 * and, when the feature is enabled and the cinema has an id, fetches the collection status and
 * passes it to `refresh`, which picks what to show. `action` sends the start request; on success
 * `pendingRefresh` hides the content for the medium animation time, then refreshes and emits the
 * new status, while a failure is turned into a message on the failed subject. `setup` has to run
 * first, because `action`, `dismiss` and the start-my-order check all read the stored booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.databinding.ObservableBoolean;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.application.IntegerResources;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.InfoPopoverViewModel;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;

/**
 * Handles the presentation of bookings start my order details, with a button to allow the user to complete the booking start my order.
 */
public final class BookingInfoStartMyOrderViewModel extends InfoPopoverViewModel<BookingCollectionStatus> implements IBookingInfoStartMyOrderViewModel, IColorProviderViewModel {

    private final StringResources stringResources;
    private final IntegerResources integerResources;
    private final IBookingCollectionService bookingCollectionService;
    private final TicketingSettings ticketingSettings;
    /**
     * Fetched from the injector rather than passed to the constructor; `getSecondaryAccentColor`
     * only forwards to it.
     */
    private final IColorProviderViewModel iColorProviderViewModel;

    /**
     * Starts true; only `pendingRefresh` clears it, for the length of its delay.
     */
    private final ObservableBoolean contentVisible = new ObservableBoolean(true);
    /**
     * The success subject carries the new collection status, the failed subject a user-facing
     * message string, and the visibility subject a boolean.
     */
    private final PublishSubject actionSucceedEvent = PublishSubject.create();
    private final PublishSubject actionFailedEvent = PublishSubject.create();
    private final PublishSubject visibilityChangedEvent = PublishSubject.create();

    /**
     * Set by `setup`; `action`, `dismiss` and `showStartMyOrder` all read it.
     */
    private Booking booking;
    /**
     * The last status handed to `refresh`, possibly null; `dismiss` reuses it and
     * `showExistingBookingStatus` reads its pickup number.
     */
    private BookingCollectionStatus collectionStatus;

    @Inject
    public BookingInfoStartMyOrderViewModel(final StringResources stringResources,
                                     final IntegerResources integerResources,
                                     final IBookingCollectionService bookingCollectionService,
                                     final TicketingSettings ticketingSettings) {
        this.stringResources = stringResources;
        this.integerResources = integerResources;
        this.bookingCollectionService = bookingCollectionService;
        this.ticketingSettings = ticketingSettings;

        this.iColorProviderViewModel = Injection.getInjector().getInstance(IColorProviderViewModel.class);

        // Stays hidden until `setup` or `refresh` decides there is something to show.
        this.getVisible().set(false);
    }

    @Override
    public void action() {
        // The in-progress flag is raised before the request and cleared in `always`, so it drops
        // on success and on failure alike.
        this.getActivityInProgress().set(true);
        this.bookingCollectionService.requestStartMyOrder(this.booking)
                .then(bookingCollectionStatus -> {
                    this.pendingRefresh(bookingCollectionStatus);
                })
                .fail(throwable -> {
                    this.parseError(throwable);
                })
                .always((state, bookingCollectionStatus, throwable) -> {
                    this.getActivityInProgress().set(false);
                });
    }

    @Override
    public void dismiss() {
        this.getVisible().set(false);

        // With no status loaded yet, a status is built from the booking's Vista id and cinema id
        // (an empty string when there is no cinema), so the dismissal can still be recorded.
        BookingCollectionStatus bookingCollectionStatus = this.collectionStatus;
        if (bookingCollectionStatus == null) {
            final String cinemaId = this.booking.cinema != null ? this.booking.cinema.getId() : null;
            bookingCollectionStatus = new BookingCollectionStatus(this.booking.vistaBookingId, cinemaId == null ? "" : cinemaId, true, null);
        }

        // The dismissed flag is set before the status goes to the service, so a later `refresh`
        // with this status keeps the popover hidden.
        bookingCollectionStatus.setDismissed(true);
        this.bookingCollectionService.updateCollectionStatus(bookingCollectionStatus);
        this.getVisibilityChangedEvent().onNext(false);
    }

    @Override
    public ObservableBoolean getContentVisible() {
        return this.contentVisible;
    }

    @Override
    public void refresh(final BookingCollectionStatus bookingCollectionStatus) {
        // Decision order: a null status shows the start prompt, a dismissed status hides the
        // popover, a non-empty pickup number shows that number, and anything else shows the start
        // prompt. For example, a status with pickup number "42" that is not dismissed shows "42".
        this.collectionStatus = bookingCollectionStatus;

        if (bookingCollectionStatus != null) {
            if (bookingCollectionStatus.getDismissed()) {
                this.getVisible().set(false);
            } else {
                if (bookingCollectionStatus.getPickUpNumber() != null && !bookingCollectionStatus.getPickUpNumber().isEmpty()) {
                    this.showExistingBookingStatus();
                } else {
                    this.showStartMyOrder();
                }
            }
        } else {
            this.showStartMyOrder();
        }
    }

    @Override
    public void setup(final Booking booking) {
        this.booking = booking;

        // Both early returns leave the popover hidden and make no service call, so `refresh` never
        // runs for this booking.
        if (!this.ticketingSettings.isStartMyOrderEnabled()) {
            this.getVisible().set(false);
            return;
        }

        final boolean cinameIdExists = booking.cinema != null && !TextUtils.isEmpty(booking.cinema.getId());
        if (!cinameIdExists) {
            this.getVisible().set(false);
            return;
        }

        // Only the success callback is handled; if the lookup fails, the popover keeps its current
        // state.
        this.bookingCollectionService.getCollectionStatus(this.booking).then(status -> {
            this.refresh(status);
        });
    }

    @Override
    public PublishSubject getActionFailedEvent() {
        return this.actionFailedEvent;
    }

    @Override
    public PublishSubject getActionSucceedEvent() {
        return this.actionSucceedEvent;
    }

    @Override
    public PublishSubject getVisibilityChangedEvent() {
        return this.visibilityChangedEvent;
    }

    @ColorInt
    @Override
    public int getSecondaryAccentColor() {
        return this.iColorProviderViewModel.getSecondaryAccentColor();
    }

    public void pendingRefresh(final BookingCollectionStatus status) {
        // Hiding the content first lets the view animate out while the delayed step prepares the
        // new state.
        this.getContentVisible().set(false);

        final Handler handler = new Handler();

        // The `Handler` is bound to the calling thread's looper. After `config_mediumAnimTime`
        // milliseconds it refreshes before emitting success, so subscribers already see the
        // updated title and text, and then it shows the content again.
        handler.postDelayed(() -> {
            this.refresh(status);
            this.getActionSucceedEvent().onNext(status);
            this.getContentVisible().set(true);
        }, this.integerResources.getInteger(android.R.integer.config_mediumAnimTime));
    }

    private void parseError(final Throwable e) {
        final String message;

        // Only a `VolleyError` that maps to `FailedNetworkError` gets the network message; every
        // other throwable, including other Volley failures, gets the generic start-my-order error.
        if (e instanceof VolleyError && TaskSuccessState.Companion.from((VolleyError) e) == TaskSuccessState.FailedNetworkError) {
            message = this.stringResources.getString(R.string.message_generic_network_error);
        } else {
            message = this.stringResources.getString(R.string.start_my_order_error);
        }

        this.getActionFailedEvent().onNext(message);
    }

    private void showExistingBookingStatus() {
        // A null status counts as not dismissed. When `refresh` reaches this method the status is
        // never dismissed, so there the full title and message are used.
        final boolean dismissed = KotlinExtensionsKt.orFalse(this.collectionStatus != null ? this.collectionStatus.getDismissed() : null);

        this.getTitle().set(this.stringResources.getString(dismissed ? R.string.pickup_number_abbreviated_title : R.string.pickup_number_popup_title));
        // Falls back to "-" when there is no pickup number.
        this.getHeroText().set(this.collectionStatus != null && this.collectionStatus.getPickUpNumber() != null ? this.collectionStatus.getPickUpNumber() : "-");
        this.getMessage().set(dismissed ? null : this.stringResources.getString(R.string.pickup_number_popup_message));
        this.getShowButton().set(false);
        this.getButtonText().set(null);
        this.getVisible().set(true);

        // The visibility event is emitted only for a non-dismissed status, matching the full title
        // and message set above.
        if (!dismissed) {
            this.getVisibilityChangedEvent().onNext(true);
        }
    }

    private void showStartMyOrder() {
        // The eligibility check runs as a `Single`. Its errors go to `RxJavaPlugins.onError`,
        // wrapped in `OnErrorNotImplementedException`, and the popover's state is left unchanged.
        final Single<Boolean> canStartMyOrder = RxHelperKt.asRx(() -> BookingUtilsKt.canStartMyOrder(this.booking, this.bookingCollectionService, this.ticketingSettings, false, false));
        SubscribersKt.subscribeBy(canStartMyOrder, error -> {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        }, canDoStartMyOrder -> {
            // The button appears only when the check passes and the booking is not
            // concession-only; otherwise the popover is hidden.
            if (canDoStartMyOrder && !this.booking.isConcessionOnly()) {
                this.getTitle().set(this.stringResources.getString(R.string.start_my_order_popup_title));
                this.getHeroText().set(null);
                this.getMessage().set(this.stringResources.getString(R.string.start_my_order_popup_message));
                this.getShowButton().set(true);
                this.getButtonText().set(this.stringResources.getString(R.string.start_my_order_button_label));
                this.getVisible().set(true);
            } else {
                this.getVisible().set(false);
            }
            return Unit.INSTANCE;
        });
    }

}
