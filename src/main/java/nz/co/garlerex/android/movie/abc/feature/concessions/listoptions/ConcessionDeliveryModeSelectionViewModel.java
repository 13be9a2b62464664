/*
 * Drives a three-way radio choice for how concessions reach the customer: seat delivery tied to
 * the customer's next booking at the current cinema (option 3), seat delivery without a booking
 * (option 1), or counter pickup (option 2). The constructor builds the three item models and hides
 * the options that the food-and-drink mode or the cinema does not support. onStart and onRetry
 * load bookings and pick the earliest upcoming one at the order's cinema. onEndLoading then
 * applies a default option and notifies the weakly held callback. Every selection, whether clicked
 * or defaulted, is written to OrderState and mirrored into RandomFlagsRepository.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.models.BookingsLoadError;
import nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar;
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.BookingUtils;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

import timber.log.Timber;

public class ConcessionDeliveryModeSelectionViewModel implements ConcessionDeliveryModeContract.ViewModel {
    /**
     * The option-3 item also displays the next logical booking; the other two items are plain
     * models for options 1 and 2.
     */
    private final NextBookingDeliverySelectionItemViewModel radioButtonModelExistingBooking;
    private final DeliveryModeSelectionItemViewModel radioButtonModelWithoutBooking;
    private final DeliveryModeSelectionItemViewModel radioButtonModelPickupCounter;
    private final OrderState orderState;
    private final BookingCollectionService bookingCollectionService;
    private final LoyaltyService mLoyaltyService;
    /**
     * Only setCallback assigns this reference, and notifyDeliveryModeSelected reads it, so
     * setCallback must run before any click or load completes.
     */
    private WeakReference<ConcessionDeliveryModeContract.Callback> callbackRef;
    //hold the booking list
    private final List<Booking> bookingList;
    //Logical booking
    private Booking nextLogicalBooking;
    private final TicketingSettings ticketingSettings;
    private final BookingsRepository mBookingsRepository;

    /**
     * The last chosen option, which is 0 until something is chosen. It survives reloads, so the
     * default-selection helpers below keep an earlier non-zero choice where their rules allow.
     */
    private  int selectedDeliveryOption=0;
    private final RandomFlagsRepository randomFlagsRepository;

    private final CinemaService cinemaService;

    /**
     * Set to true in onStartLoading and back to false in onEndLoading; getLoading returns this
     * same instance.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBindingSnackbar snackbar = new ObservableBindingSnackbar();


    @Inject
    public ConcessionDeliveryModeSelectionViewModel(@NonNull final StringResources resources,
                                                    @NonNull final OrderState orderState,
                                                    @NonNull final UiFlowSettings uiFlowSettings,
                                                    @NonNull final BookingCollectionService bookingCollectionService,
                                                    @NonNull final BookingItemContract.ViewModel itemViewModel,
                                                    @NonNull final TicketingSettings ticketingSettings,
                                                    @NonNull final BookingsRepository bookingsRepository,
                                                    @NonNull final LoyaltyService loyaltyService,
                                                    @NonNull final RandomFlagsRepository randomFlagsRepository,
                                                    @NonNull final CinemaService cinemaService
    ) {
        // These fields are assigned before the item models are built, because hasPickupConcessions
        // and hasDeliveryConcessions read orderState and cinemaService from them.
        this.orderState = orderState;
        this.bookingCollectionService = bookingCollectionService;
        this.ticketingSettings = ticketingSettings;
        mBookingsRepository = bookingsRepository;
        mLoyaltyService = loyaltyService;
        this.randomFlagsRepository = randomFlagsRepository;
        this.cinemaService = cinemaService;

        // Each item gets its option number (3, 1 or 2) and a listener that routes back into
        // onConcessionDeliveryModeSelected, so a tap updates the items, OrderState and the
        // callback in one path.
        radioButtonModelExistingBooking = new NextBookingDeliverySelectionItemViewModel(3, resources.getString(R.string.deliver_to_my_seat_from_existing_booking), resources.getString(R.string.deliver_to_my_seat_from_existing_booking_desc), /*selectable*/ true, itemViewModel, new ConcessionDeliveryModeSelectionEvent() {
            @Override
            public void onRadioButtonClick(final int deliveryOption) {
                onConcessionDeliveryModeSelected(deliveryOption);
            }
        });

        radioButtonModelWithoutBooking = new DeliveryModeSelectionItemViewModel(1, resources.getString(R.string.deliver_to_my_seat_without_a_booking), resources.getString(R.string.deliver_to_my_seat_without_a_booking_desc), /*selectable*/ true, new ConcessionDeliveryModeSelectionEvent() {
            @Override
            public void onRadioButtonClick(final int deliveryOption) {
                onConcessionDeliveryModeSelected(deliveryOption);
            }
        });

        radioButtonModelPickupCounter = new DeliveryModeSelectionItemViewModel(2, resources.getString(R.string.purchase_items_pickup_title), resources.getString(R.string.purchase_items_pickup_description), /*selectable*/ true, new ConcessionDeliveryModeSelectionEvent() {
            @Override
            public void onRadioButtonClick(final int deliveryOption) {
                onConcessionDeliveryModeSelected(deliveryOption);
            }
        });

        // An item is hidden and made unselectable when the configured mode excludes it or the
        // cinema lacks that kind of concession; the existing-booking item is not hidden here.
        if (uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.INSEATDELIVERYONLY || !hasPickupConcessions()) {
            radioButtonModelPickupCounter.setVisibility(false);
            radioButtonModelPickupCounter.setSelectable(false);
        }
        if (uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY || !hasDeliveryConcessions()) {
            radioButtonModelWithoutBooking.setVisibility(false);
            radioButtonModelWithoutBooking.setSelectable(false);
        }
        bookingList = new ArrayList<>();
    }

    //Filter the Next Logical Booking from the list of all Concession deliverable Bookings
    private Booking filterNextLogicalBooking(List<Booking> bookings) {
        // Keeps bookings at the order's cinema that are not concession-only, not past and have at
        // least one session, then returns the one whose first session starts earliest, or null if
        // none qualify. TextUtils.equals treats two nulls as equal, so a booking without a cinema
        // matches only when the order has no cinema id either.
        final String cinemaId = orderState.getCinemaId();
        final List<Booking> filteredSortedList = new ArrayList<>();

        for (final Booking booking : bookings) {
            final Cinema bookingCinema = booking.getCinema();
            final String bookingCinemaId = (bookingCinema != null) ? bookingCinema.getId() : null;

            // The non-empty sessions check is required, because compareBookingsByShowtime reads
            // sessions.get(0) from every kept booking.
            if (TextUtils.equals(bookingCinemaId, cinemaId)
                    && !booking.isConcessionOnly()
                    && !BookingUtilsKt.isPast(booking)
                    && !booking.sessions.isEmpty()) {
                filteredSortedList.add(booking);
            }
        }

        // Sorts ascending by first showtime; for example, bookings at 19:00 and 14:30 sort with
        // 14:30 first, so the 14:30 booking is returned.
        Collections.sort(filteredSortedList, ConcessionDeliveryModeSelectionViewModel::compareBookingsByShowtime);
        return filteredSortedList.isEmpty() ? null : filteredSortedList.get(0);
    }

    /**
     * A cinema that the synchronous lookup cannot find counts as offering delivery, so the option
     * stays visible instead of being hidden for lack of data.
     */
    private boolean hasDeliveryConcessions() {
        final String cinemaId = orderState.getCinemaId();
        final Cinema selectedCinema = cinemaService.getCinemaForIdSync(cinemaId);
        if (selectedCinema == null) {
            return true;
        }
        return selectedCinema.hasDeliveryConcessions();
    }

    /**
     * Uses the same lookup and the same true default for an unknown cinema, but reads the pickup
     * flag.
     */
    private boolean hasPickupConcessions() {
        final String cinemaId = orderState.getCinemaId();
        final Cinema selectedCinema = cinemaService.getCinemaForIdSync(cinemaId);
        if (selectedCinema == null) {
            return true;
        }
        return selectedCinema.hasPickupConcessions();
    }


    /**
     * Compares only the first session of each booking; both bookings must have at least one
     * session.
     */
    private static int compareBookingsByShowtime(final Booking b1, final Booking b2) {
        return b1.sessions.get(0).getShowtime().compareTo(b2.sessions.get(0).getShowtime());
    }

    /**
     * Failure path of loadData. When the error carries cached bookings, they still yield a next
     * logical booking, but without the refresh that loadNextLogicalBooking applies. With no cache,
     * the previous value is kept.
     */
    private void handleLoadFailure(final BookingsLoadError error) {
        final List<Booking> cachedData = error.getCachedData();
        if (cachedData != null) {
            nextLogicalBooking = filterNextLogicalBooking(cachedData);
        }

        // Once we've tried to use cache as a fallback, show a retry UI.
        final TaskSuccessState taskSuccessState = TaskSuccessState.Companion.from(error.getVolleyError());
        showRetryMessage(taskSuccessState);

    }

    /**
     * Success path. It stores the filtered booking first, then lets BookingUtils.updateIfNeed
     * replace it with the loaded copy. If that update rejects, the unrefreshed booking stays in
     * place. With no candidate it resolves at once with null, so the chain can still finish.
     */
    private Promise loadNextLogicalBooking(final List<Booking> bookings) {

        nextLogicalBooking = filterNextLogicalBooking(bookings);
        if (nextLogicalBooking != null) {
            return BookingUtils.INSTANCE.updateIfNeed(nextLogicalBooking, mBookingsRepository, ticketingSettings, mLoyaltyService)
                    .then(loadedBooking -> {
                        setNextLogicalBooking(loadedBooking);
                });
        }
        return Promises.resolve(null);
    }

    private void setNextLogicalBooking(Booking loadedBooking) {
        nextLogicalBooking = loadedBooking;
    }

    /**
     * Called from always(), so loading ends whether the chain resolves or rejects; the arguments
     * are ignored.
     */
    private void finishLoadData(Promise.State state, Booking result, Throwable reject) {
        onEndLoading();
    }

    private void onRetryButtonClicked(final View view) {
        onRetry();
    }

    /**
     * A loyalty member id is passed only for a logged-in member and is null otherwise. useCache is
     * true from onStart and false from onRetry.
     */
    private void loadData(final boolean useCache) {
        onStartLoading();
        String loyaltyMemberId = null;
        if(mLoyaltyService.isMemberLoggedIn()) {
            loyaltyMemberId = mLoyaltyService.getLoyaltyMemberId();
        }
        // The always handler is attached to the piped promise, so onEndLoading waits for any
        // booking refresh started by loadNextLogicalBooking.
        mBookingsRepository.getBookingsPromise(useCache, loyaltyMemberId)
                .fail(reject -> handleLoadFailure(reject))
                .then((DonePipe<List<Booking>, Booking, Throwable, Object>) results -> loadNextLogicalBooking(results))
                .always((state, result, reject) -> finishLoadData(state, result, reject));
    }

    private void notifyDeliveryModeSelected() {
        final ConcessionDeliveryModeContract.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.onDeliveryModeSelected();
        }
    }

    /**
     * Entry point for clicks. It records the option so later defaults keep it, applies it to the
     * items and OrderState, then notifies the callback.
     */
    private void onConcessionDeliveryModeSelected(final int deliveryOption) {
        selectedDeliveryOption = deliveryOption;
        setConcessionListType(deliveryOption);
        notifyDeliveryModeSelected();
    }

    private void onEndLoading() {
        // Tells observables that we're done loading stuff.
        loading.set(false);
        // The booking is pushed to the option-3 item before the default selection below is
        // applied. The callback is notified after that selection.
        radioButtonModelExistingBooking.setBooking(nextLogicalBooking);
        setSelectionAfterLoading();
        notifyDeliveryModeSelected();

    }



    private void onStartLoading() {
        loading.set(true);
    }

    // Options: 1 = deliver without a booking, 2 = counter pickup, 3 = deliver to an existing booking
    private void setConcessionListType(final int deliveryOption) {
        // Exactly one item is marked selected for options 1 to 3. For option 0, all three items
        // are cleared and OrderState keeps its previous mode.
        radioButtonModelWithoutBooking.setSelected(deliveryOption == 1);
        radioButtonModelPickupCounter.setSelected(deliveryOption == 2);
        radioButtonModelExistingBooking.setSelected(deliveryOption == 3);
        updateDeliveryOption(deliveryOption);
    }

    /**
     * Prefers the existing-booking item, then delivery without a booking, then pickup. While the
     * existing-booking item is selectable, any non-zero choice is kept. Otherwise a 0 or 3 becomes
     * 1 and a 2 stays 2. Only when both delivery items are unselectable is the option forced to 2.
     */
    private void setDeliveryAndPickup() {
        //setting to delivery first
        if (radioButtonModelExistingBooking.isSelectable().get()) {
            if (selectedDeliveryOption == 0) {
                selectedDeliveryOption = 3;
            }
        } else if (radioButtonModelWithoutBooking.isSelectable().get()) {
            if (selectedDeliveryOption == 0
                    || selectedDeliveryOption == 3) {
                selectedDeliveryOption = 1;
            }

        }
        else if (radioButtonModelPickupCounter.isSelectable().get()) {
            selectedDeliveryOption= 2;
        }
        else {
            //should never happen
            Timber.d("we should not have this delivery selection ");
        }
        setConcessionListType(selectedDeliveryOption);
    }

    /**
     * Follows the same preference as setDeliveryAndPickup but has no pickup fallback. If neither
     * delivery item is selectable, the current option is reapplied unchanged, and a 0 clears every
     * item.
     */
    private void setDelivery() {
        //setting to delivery first
        if (radioButtonModelExistingBooking.isSelectable().get()) {
            if (selectedDeliveryOption == 0) {
                selectedDeliveryOption = 3;
            }
        } else if (radioButtonModelWithoutBooking.isSelectable().get()) {
            if (selectedDeliveryOption == 0
                    || selectedDeliveryOption == 3) {
                selectedDeliveryOption = 1;
            }

        } else {
            //should never happen
            Timber.d("we should not have this delivery selection ");
        }
        setConcessionListType(selectedDeliveryOption);
    }

    /**
     * Forces option 2 when the pickup item is selectable; otherwise it reapplies the current
     * option as it is.
     */
    private void setPickup() {
        //setting to pickup
        if (radioButtonModelPickupCounter.isSelectable().get()) {
            selectedDeliveryOption = 2;
        }
        else {
            //should never happen
            Timber.d("we should not have this delivery selection ");
        }
        setConcessionListType(selectedDeliveryOption);
    }

    private void setSelectionAfterLoading() {
        final boolean isLinkedBookingIdEmpty = TextUtils.isEmpty(orderState.getLinkedBookingId());
        // The stored mode is read before any helper runs, because updateDeliveryOption rewrites
        // it. For example, a linked booking with a stored mode of 1 runs setDeliveryAndPickup
        // first and then still takes case 1 below.
        final int concessionDeliveryMode = orderState.getConcessionDeliveryMode();

        if (!isLinkedBookingIdEmpty) {
            setDeliveryAndPickup();
        }

        // A stored mode of 1 limits the default to the delivery items, 2 forces pickup, and 3 runs
        // the full chain. Any other value leaves the selection as the linked-booking step left it.
        switch (concessionDeliveryMode) {
            case 1: {
                setDelivery();
                break;
            }
            case 2: {
                setPickup();
                break;
            }
            case 3: {
                setDeliveryAndPickup();
                break;
            }
            default: {
                Timber.d("setSelectionAfterLoading(): unknown delivery mode");
            }
        }
    }

    /**
     * Reloads without the cache; this is also what the snackbar's retry action ends up calling.
     */
    public void onRetry() {
        loadData(false);
    }

    @SuppressLint("Range")
    private void showRetryMessage(final TaskSuccessState taskSuccessState) {
        final int messageResId;
        // Bad data and server errors both map to the contact-the-cinema message; every other state
        // gets the check-connection message.
        switch (taskSuccessState) {
            case FailedBadData:
                messageResId = R.string.list_empty_problem_contact_cinema;
                break;
            case FailedServerError:
                messageResId = R.string.list_empty_problem_contact_cinema;
                break;
            default:
                messageResId = R.string.list_empty_check_connection;
                break;
        }

        // The retry action goes through onRetryButtonClicked to onRetry, which reloads without the
        // cache.
        final BindingSnackbar snackbar = BindingSnackbar
                .builder(messageResId, 0)
                .setAction(R.string.label_retry, this::onRetryButtonClicked)
                .build();

        this.snackbar.set(snackbar);
    }

    @Override
    public NextBookingDeliverySelectionItemViewModel getExistingBookingViewModel() {
        return radioButtonModelExistingBooking;
    }

    @Override
    public DeliveryModeSelectionItemViewModel getWithoutBookingViewModel() {
        return radioButtonModelWithoutBooking;
    }

    @Override
    public DeliveryModeSelectionItemViewModel getPickupCounterViewModel() {
        return radioButtonModelPickupCounter;
    }

    @Override
    public boolean isSelected() {
        // True when any of the three items is selected.
        return radioButtonModelExistingBooking.isSelected().get() || radioButtonModelPickupCounter.isSelected().get() || radioButtonModelWithoutBooking.isSelected().get();
    }

    @Override
    public ObservableBoolean getLoading() {
        return loading;
    }

    @Override
    public ObservableBindingSnackbar getSnackbar() {
        return snackbar;
    }

    @Override
    public Booking getNextLogicalBooking() {
        return nextLogicalBooking;
    }

    @Override
    public void onStart() {
        // The first load may be served from the repository cache.
        loadData(/*useCache*/ true);
    }

    @Override
    public void setCallback(@NonNull final ConcessionDeliveryModeContract.Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * Maps the option to the stored mode: 1 stays 1, 2 stays 2, and 3 is stored as 1, so delivery
     * to an existing booking is recorded as seat delivery. For option 0, OrderState is left as it
     * was.
     */
    private void updateDeliveryOption(final int deliveryOption) {

        if (deliveryOption == 1) {
            orderState.setConcessionDeliveryMode(1);
        }
        else if (deliveryOption == 2) {
            orderState.setConcessionDeliveryMode(2);
        }
        else if (deliveryOption == 3) {
            orderState.setConcessionDeliveryMode(1);
        }

        // Always mirrors the mode now held in OrderState, even when the option left that mode
        // unchanged.
        randomFlagsRepository.setDeliveryOptionForFoodAndDrinkFlow(orderState.getConcessionDeliveryMode());
    }
}
