/*
 * Drives a seat-swap screen that moves an existing booking onto different seats. initialise merges
 * a one-off fetch of the booking with stored booking updates, drops bookings whose session has not
 * changed and loads a seat map for each remaining one, publishing the widget configuration through
 * seatMap. The widget reports back through seatStatusUpdated and selectedSeatsUpdated, which keep
 * selectedSeats and the enabled state of the swap button current. swapSeatsClicked only emits
 * performValidation, and the swap runs when a successful result reaches
 * seatMapValidationResultReturned. initialise must run first, because it sets bookingId, cinemaId
 * and initialSeats, which the swap uses.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapModelAdapter;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapService;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapSoldOutException;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapTicketFirstConfig;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult;
import nz.co.garlerex.android.movie.abc.feature.seatmap.WidgetSeatModelMapperKt;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.mobileApi.models.GeneralConnectionError;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat;

import unnamed.SeatAllocationArea;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.single.SingleFlatMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import kotlin.Triple;
import kotlin.Unit;

/**
 * Screen state leaves this class only through the subjects returned by the getters:
 * BehaviorSubjects replay their latest value to a new subscriber, while PublishSubjects (alerts,
 * validation requests, swap success) deliver only events emitted after subscribing.
 */
public final class SeatSwapViewModelImpl extends ViewModel implements SeatSwapViewModel {
    /**
     * Domain seats last chosen in the widget, rebuilt whole on each non-null selection update and
     * sent to swapSeats as the seats to move into.
     */
    private List<Seat> selectedSeats;
    private final SeatSwapService seatSwapService;
    private final BookingService bookingService;
    private final SeatMapService seatMapService;
    private final SeatingSettings seatingSettings;
    private final BehaviorSubject selectedSeatsInformation;
    private final BehaviorSubject title;
    private final BehaviorSubject buttonText;
    private final CompositeDisposable swapSeatDisposable;
    /**
     * Holds the subscription that turns bookings into seat maps; it is cleared when initialise
     * runs again and after a successful swap, so stale bookings stop reaching the subjects.
     */
    private CompositeDisposable bookingUpdateDisposable;
    /**
     * Allocated seats of the most recently loaded booking; they are the baseline the selection is
     * compared against and the seats given up by swapSeats.
     */
    private List<Seat> initialSeats;
    /**
     * Previous widget selection, used to tell which seat was just added for the companion and
     * wheelchair warnings; while it is null no warning can fire.
     */
    private List<SeatMapSeat> currentSelectedSeatsInWidget;
    private final PublishSubject showAlert;
    private final StringResources stringResources;
    private final IErrorPresenter errorPresenter;
    private final BehaviorSubject seatMap;
    private final PublishSubject seatSwapSuccess;
    private final BehaviorSubject seatSwapInProgress;
    private final BehaviorSubject seatSwapEnabled;
    private final PublishSubject performValidation;
    private final BehaviorSubject seatPageStatus;
    private final SeatMapModelAdapter seatMapModelAdapter;
    /**
     * Total SeatsToAllocate over all area categories of the loaded theatre; it stays 0 until a
     * seat map arrives and sets the count in the prompt shown when nothing is selected.
     */
    private int numberOfSeatsToBeAllocated;
    private final IAnalyticsService analyticsService;
    /**
     * Read once at construction; null when no member is logged in, and passed as is to every
     * booking fetch.
     */
    private final String loyaltyMemberId;
    private String bookingId;
    private String cinemaId;

    @Inject
    public SeatSwapViewModelImpl(final SeatMapService seatMapService, SeatSwapService seatSwapService, BookingService bookingService,
        StringResources stringResources, final IErrorPresenter errorPresenter, SeatingSettings seatingSettings, SeatMapModelAdapter seatMapModelAdapter, IAnalyticsService analyticsService, LoyaltyService loyaltyService)
    {

        super();
        this.seatMapService = seatMapService;
        this.seatSwapService = seatSwapService;
        this.bookingService = bookingService;
        this.stringResources = stringResources;
        this.errorPresenter = errorPresenter;
        this.seatingSettings = seatingSettings;
        this.seatMapModelAdapter = seatMapModelAdapter;
        this.analyticsService = analyticsService;
        this.seatMap = BehaviorSubject.create();
        this.selectedSeatsInformation = BehaviorSubject.create();
        // Starts false so the swap button stays disabled until a selection passes
        // selectedSeatsAreValid.
        this.seatSwapEnabled = BehaviorSubject.createDefault(Boolean.FALSE);
        this.seatSwapInProgress = BehaviorSubject.create();
        this.performValidation = PublishSubject.create();
        this.showAlert = PublishSubject.create();
        this.seatSwapSuccess = PublishSubject.create();
        this.seatPageStatus = BehaviorSubject.create();
        this.title = BehaviorSubject.create();
        this.buttonText = BehaviorSubject.create();
        this.swapSeatDisposable = new CompositeDisposable();
        this.bookingUpdateDisposable = new CompositeDisposable();
        this.loyaltyMemberId = loyaltyService.isMemberLoggedIn() ? loyaltyService.getLoyaltyMemberId() : null;
        // Generic labels fill the title and button until a booking loads, when initialise replaces
        // them with plural forms counted by the allocated seats.
        this.getTitle().onNext(stringResources.getString(R.string.button_swap_seats_label));
        this.getButtonText().onNext(stringResources.getString(R.string.button_swap_seats_label));
    }

    // Reduces seats to (row, column, area) triples sorted in that order, so two selections can be compared.
    private List<Triple> getMinimalSeatData(List<Seat> seatList){
        // collectionSizeOrDefault gives the list's starting capacity from the input's size,
        // falling back to 10 when the input is not a Collection.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(seatList, 10));
        for(Seat seat: seatList)
        {
            Triple tuple = new Triple(seat.getRowIndex(), seat.getColumnIndex(), seat.getAreaNumber());
            list.add(tuple);
        }
        // Sorting makes the result independent of selection order: seats (2,5,1) and (1,7,1)
        // become [(1,7,1),(2,5,1)] whichever was picked first.
        return CollectionsKt.sortedWith(list, ComparisonsKt.compareBy(new Function1[]{
                (Function1) triple -> (Comparable) ((Triple) triple).getFirst(),
                (Function1) triple -> (Comparable) ((Triple) triple).getSecond(),
                (Function1) triple -> (Comparable) ((Triple) triple).getThird()}));
    }

    public final IAnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    @Override
    public void initialise(String bookingId, String cinemaId, boolean retrieveFromNetwork){
        // Disposes any subscription from an earlier initialise so two chains never write to the
        // same subjects.
        this.bookingUpdateDisposable.clear();
        this.bookingId = bookingId;
        this.cinemaId = cinemaId;
        // The page shows LOADING until the widget reports a status or the chain fails.
        this.getSeatPageStatus().onNext(SeatMapPageStatus.LOADING);
        final Observable bookingUpdates = this.bookingService.getBookingUpdates(bookingId);
        // Booking updates are ignored while a seat swap is running.
        final ObservableFilter updatesOutsideSwap = new ObservableFilter(bookingUpdates,
                booking -> !Intrinsics.areEqual(this.getSeatSwapInProgress().getValue(), Boolean.TRUE));
        // The updated flag is cleared before storeBooking, so the stored copy no longer carries
        // it, and the user gets an alert with an empty title.
        final ObservableDoOnEach storedUpdates = new ObservableDoOnEach(updatesOutsideSwap, booking -> {
            Booking updatedBooking = (Booking) booking;
            if (updatedBooking.updated) {
                updatedBooking.updated = false;
                this.bookingService.storeBooking(updatedBooking);
                String string = this.stringResources.getString(R.string.booking_need_update_title);
                this.getShowAlert().onNext(new DialogInfo("", string));
            }
        }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        final Observable firstBooking = this.bookingService.getSingleBooking(bookingId, cinemaId, retrieveFromNetwork, this.loyaltyMemberId).toObservable();
        // The stored-update stream and the single fetch are merged, so whichever booking arrives
        // first starts the seat-map load; retrieveFromNetwork only affects the single fetch.
        final Observable bookings = Observable.merge(storedUpdates, firstBooking);
        // The seat map is only reloaded when the booking's session changes.
        final ObservableDistinctUntilChanged sessionChanges = new ObservableDistinctUntilChanged(bookings, Functions.identity(),
                (first, second) -> BookingUtilsKt.hasSameSessionCompareTo((Booking) first, (Booking) second));
        // For each new session, initialSeats and the labels are reset before the seat map is
        // requested; with delayErrors false, a failed seat-map fetch ends the whole chain.
        final ObservableFlatMapSingle seatMaps = new ObservableFlatMapSingle(sessionChanges, booking -> {
            Booking currentBooking = (Booking) booking;
            this.initialSeats = BookingUtilsKt.getAllocatedSeats(currentBooking);
            String seatListForDisplayWithoutTheWordsRowAndSeat = SeatDisplayFormatting.getSeatListForDisplayWithoutTheWordsRowAndSeat(this.initialSeats, ", ");
            this.getSelectedSeatsInformation().onNext(this.stringResources.getPluralString(R.plurals.seat_map_selected_seats_label,
                    this.initialSeats.size(), seatListForDisplayWithoutTheWordsRowAndSeat));
            this.getTitle().onNext(this.stringResources.getPluralString(R.plurals.button_swap_seats_label, this.initialSeats.size()));
            this.getButtonText().onNext(this.stringResources.getPluralString(R.plurals.button_swap_seats_label, this.initialSeats.size()));
            return this.seatSwapService.getSeatMapForBooking(currentBooking);
        }, false);
        // onComplete does nothing.
        this.bookingUpdateDisposable.add(SubscribersKt.subscribeBy(seatMaps, error -> {
            Throwable throwable = error;
            Timber.e(throwable);
            if (throwable instanceof SeatMapSoldOutException) {
                this.getSeatPageStatus().onNext(SeatMapPageStatus.SOLD_OUT);
            } else {
                this.getSeatPageStatus().onNext(SeatMapPageStatus.RETRY);
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, theatre -> {
            Theatre loadedTheatre = (Theatre) theatre;
            // Example: area categories needing 2 and 1 seats give numberOfSeatsToBeAllocated = 3.
            int seatsToAllocate = 0;
            for (SeatAllocationArea areaCategory : loadedTheatre.AreaCategories) {
                seatsToAllocate += areaCategory.SeatsToAllocate;
            }
            this.numberOfSeatsToBeAllocated = seatsToAllocate;
            SeatMapMobileData seatMapWidgetConfig = this.seatMapModelAdapter.getSeatMapWidgetConfig(loadedTheatre,
                    null, null, SeatMapTicketFirstConfig.INSTANCE);
            this.getSeatMap().onNext(seatMapWidgetConfig);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Both containers are cleared so neither the swap nor the booking chain keeps calling into
        // a cleared view model.
        this.swapSeatDisposable.clear();
        this.bookingUpdateDisposable.clear();
    }

    @Override
    public void seatMapValidationResultReturned(SeatMapValidationResult result) {
        if(result.getSuccess()){
            // The booking is fetched again with retrieveFromNetwork true, and swapSeats gets that
            // result together with initialSeats and selectedSeats.
            final Single singleBooking = this.bookingService.getSingleBooking(this.bookingId, this.cinemaId, true, this.loyaltyMemberId);
            final SingleFlatMap swappedSeats = new SingleFlatMap(singleBooking,
                    booking -> this.seatSwapService.swapSeats(this.initialSeats, this.selectedSeats, (Booking) booking));
            // Setting in-progress at subscribe time also makes the filter in initialise drop
            // booking updates during the swap; doFinally undoes both flags after success, error or
            // disposal, and it re-enables the button whatever the current selection is.
            final SingleDoOnSubscribe swapStarted = new SingleDoOnSubscribe(swappedSeats, disposable -> {
                this.getSeatSwapInProgress().onNext(Boolean.TRUE);
                this.getSeatSwapEnabled().onNext(Boolean.FALSE);
            });
            final SingleDoFinally swapFinished = new SingleDoFinally(swapStarted, () -> {
                this.getSeatSwapInProgress().onNext(Boolean.FALSE);
                this.getSeatSwapEnabled().onNext(Boolean.TRUE);
            });

            // Connection errors get the generic network message and area seat-count errors get the
            // area message; ResponseError and every other error get the failure message counted by
            // selectedSeats.
            this.swapSeatDisposable.add(SubscribersKt.subscribeBy(swapFinished, ex -> {
                Throwable throwable = ex;
                String string;
                if (throwable instanceof GeneralConnectionError) {
                    string = this.stringResources.getString(R.string.message_generic_network_error);
                } else if (throwable instanceof ResponseError) {
                    string = this.stringResources.getPluralString(R.plurals.seat_swap_failure_message, this.selectedSeats.size());
                } else if (throwable instanceof SeatSwapAreaCategorySeatCountException) {
                    string = this.stringResources.getString(R.string.swap_seat_area_error);
                } else {
                    string = this.stringResources.getPluralString(R.plurals.seat_swap_failure_message, this.selectedSeats.size());
                }
                this.getShowAlert().onNext(new DialogInfo("", string));
                return Unit.INSTANCE;
            }, seats -> {
                // After a successful swap the booking chain is stopped so later updates cannot
                // reload the map, and the success message is counted by the seats that swapSeats
                // returned.
                this.bookingUpdateDisposable.clear();
                this.getSeatSwapSuccess().onNext(this.stringResources.getPluralString(R.plurals.seat_swap_success_message,
                        ((List) seats).size()));
                return Unit.INSTANCE;
            }));
        } else{
            // Failed validation is turned into a dialog from its violations; a null result shows
            // nothing.
            final DialogInfo alertInformation = this.seatMapService.getSeatingValidationErrorMessage(result.getViolations());
            if (alertInformation != null) {
                this.getShowAlert().onNext(alertInformation);
            }
        }

    }

    @Override
    public void seatStatusUpdated(SeatMapWidgetViewStatus status) {
        // Any status other than LoadingComplete or SelectionChanged counts as a failure: the page
        // still goes IDLE, but a generic network error is also shown.
        if(status != SeatMapWidgetViewStatus.LoadingComplete &&
                status != SeatMapWidgetViewStatus.SelectionChanged){
           this.getSeatPageStatus().onNext(SeatMapPageStatus.IDLE);
           this.errorPresenter.showError(this.stringResources.getString(R.string.message_generic_network_error));
        }else{
            this.getSeatPageStatus().onNext(SeatMapPageStatus.IDLE);
        }
    }

    @Override
    public void selectedSeatsUpdated(List<SeatMapSeat> selectedSeatsInWidget) {
        List<SeatMapSeat> currentSelectedSeatsInWidget = this.currentSelectedSeatsInWidget;
        // The new selection is checked against the previous one, and the companion and wheelchair
        // checks are independent, so one update can raise two alerts.
        if(currentSelectedSeatsInWidget != null && this.seatMapService.isLatestSelectionCompanionSeat(selectedSeatsInWidget, currentSelectedSeatsInWidget)
                && this.seatingSettings.getShowCompanionSeatPurchaseWarning()){
            this.getShowAlert().onNext(new DialogInfo("", this.seatMapService.getCompanionSeatWarningMessage().getMessage()));
        }

        final List<SeatMapSeat> currentSelectedSeatsInWidget2 = this.currentSelectedSeatsInWidget;
        if(currentSelectedSeatsInWidget2 != null && this.seatMapService.isLatestSelectionWheelchairSeatIn(selectedSeatsInWidget, currentSelectedSeatsInWidget2)
                && this.seatingSettings.getShowSpecialSeatPurchaseWarning()){
            this.getShowAlert().onNext(new DialogInfo("", this.seatMapService.getWheelchairSeatWarningMessage().getMessage()));
        }
        // Stored before the null check, so a null update clears the previous selection and
        // suppresses the warnings on the next update.
        this.currentSelectedSeatsInWidget = selectedSeatsInWidget;
        if(selectedSeatsInWidget != null){
            ArrayList<Seat> list = new ArrayList<Seat>(CollectionsKt.collectionSizeOrDefault(selectedSeatsInWidget, 10));
            Iterator<SeatMapSeat> iterab = selectedSeatsInWidget.iterator();
            while (iterab.hasNext()){
                final SeatMapSeat next = iterab.next();
                list.add(WidgetSeatModelMapperKt.toDomainSeat(next));
            }

            this.selectedSeats = list;

            final String seatListForDisplayWithoutTheWordsRowAndSeat = SeatDisplayFormatting.getSeatListForDisplayWithoutTheWordsRowAndSeat(list, ", ");
            final Collection selectedSeats = this.selectedSeats;
            // Example: with nothing selected and 3 seats to allocate, the prompt asks for 3 seats;
            // with seats selected, the label is counted by them and lists them joined by ", ".
            String selectedSeatString = !selectedSeats.isEmpty() ? this.stringResources.getPluralString(R.plurals.seat_map_selected_seats_label, this.selectedSeats.size(), new Object[]{seatListForDisplayWithoutTheWordsRowAndSeat}) : this.stringResources.getPluralString(R.plurals.seat_swap_select_seats_message, this.numberOfSeatsToBeAllocated);
            this.getSelectedSeatsInformation().onNext(selectedSeatString);
            // Recomputed on every non-null update, so deselecting back to the original seats
            // disables the button again.
            this.getSeatSwapEnabled().onNext(this.selectedSeatsAreValid(this.initialSeats, this.selectedSeats));
        }

    }

    // A swap is valid when it moves to different seats while keeping the same number of seats.
    private boolean selectedSeatsAreValid(List<Seat> initialSeats, List<Seat> selectedSeats){
        final List<Triple> data = this.getMinimalSeatData(initialSeats);
        final List<Triple> data2 = this.getMinimalSeatData(selectedSeats);
        // Example: initial [(1,1,1),(1,2,1)] and the same seats picked in reverse order sort
        // equal, giving false; [(1,1,1),(1,3,1)] differs and both have size 2, giving true; one
        // selected seat gives false.
        return !Intrinsics.areEqual((Object)data, (Object)data2) && data.size() == data2.size();
    }


    @Override
    public void swapSeatsClicked() {
        // Analytics is tracked before validation is requested; no seats change here, since the
        // swap only starts when a successful result is passed to seatMapValidationResultReturned.
        VistaAnalytics_ViewModelExtensionsKt.trackSwapSeatsFinish(this);
        this.getPerformValidation().onNext(Unit.INSTANCE);
    }

    @Override
    public BehaviorSubject getButtonText() {
        return this.buttonText;
    }

    @Override
    public PublishSubject getPerformValidation() {
        return this.performValidation;
    }

    @Override
    public BehaviorSubject getSeatMap() {
        return this.seatMap;
    }

    @Override
    public BehaviorSubject getSeatPageStatus() {
        return this.seatPageStatus;
    }

    @Override
    public BehaviorSubject getSeatSwapEnabled() {
        return this.seatSwapEnabled;
    }

    @Override
    public BehaviorSubject getSeatSwapInProgress() {
        return this.seatSwapInProgress;
    }

    @Override
    public PublishSubject getSeatSwapSuccess() {
        return this.seatSwapSuccess;
    }

    @Override
    public BehaviorSubject getSelectedSeatsInformation() {
        return this.selectedSeatsInformation;
    }

    @Override
    public PublishSubject getShowAlert() {
        return this.showAlert;
    }

    @Override
    public BehaviorSubject getTitle() {
        return this.title;
    }
}
