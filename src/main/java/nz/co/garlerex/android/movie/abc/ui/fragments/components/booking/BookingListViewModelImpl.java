/*
 * Loads the bookings for the current loyalty member, or for no member when logged out, and
 * publishes each outcome as a `ResultData` on a `BehaviorSubject`. `init` and `refresh` differ
 * only in the `showLoadingState` flag passed to the repository. Success publishes the new list,
 * and failure publishes the error together with the list last published. Every load's subscription
 * is collected and cleared in `onCleared`.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class BookingListViewModelImpl extends ViewModel implements BookingListViewModel {

    private final BookingsRepository bookingsRepository;
    private final LoyaltyService loyaltyService;
    private final CompositeDisposable disposables;
    private final Observable bookings;
    private final BehaviorSubject bookingsBS;

    @Inject
    public BookingListViewModelImpl(final BookingsRepository bookingsRepository, final LoyaltyService loyaltyService) {
        this.loyaltyService = loyaltyService;
        this.bookingsRepository = bookingsRepository;

        this.disposables = new CompositeDisposable();
        // The default value means subscribers immediately receive an idle result with an empty,
        // non-null list.
        this.bookingsBS = BehaviorSubject.createDefault(new ResultData<>(ResultStateIdle.INSTANCE, EmptyList.INSTANCE));
        // The same subject, exposed as a plain `Observable` through `getBookings`.
        this.bookings = bookingsBS;

    }

    @Override
    public void init() {
        load(true);
    }

    @Override
    public void refresh() {
        load(false);
    }

    @Override
    public Observable getBookings() {
        return this.bookings;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final LoyaltyService getLoyaltyService() {
        return loyaltyService;
    }

    public final BookingsRepository getBookingsRepository() {
        return bookingsRepository;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clearing disposes any loads still in flight, so no result reaches the subject after the
        // view model is cleared.
        this.disposables.clear();
    }

    private void load(boolean showLoadingState) {
        // Stays null when no member is logged in, and the repository receives that null.
        String memberId = null;

        if (loyaltyService.isMemberLoggedIn()) {
            memberId = loyaltyService.getLoyaltyMemberId();
        }

        // No loading state is published here; `showLoadingState` is only passed through to the
        // repository.
        Single<List<Booking>> bookingsSingle = bookingsRepository.getBookings(showLoadingState, memberId);

        Disposable subscription = SubscribersKt.subscribeBy(bookingsSingle, throwable -> {
            List<Booking> list;
            ResultData<List<Booking>> prev;
            // Keep the previously loaded bookings alongside the error
            bookingsBS.onNext(new ResultData<>(new ResultStateError(throwable), (list = (prev = (ResultData<List<Booking>>) bookingsBS.getValue()) != null ? prev.getData() : null) == null ? EmptyList.INSTANCE : list));
            return Unit.INSTANCE;
        }, list -> {
            bookingsBS.onNext(new ResultData<>(ResultStateSuccess.INSTANCE, list));
            return Unit.INSTANCE;
        });

        // Each load adds its subscription here, and they accumulate until `onCleared`.
        disposables.add(subscription);
    }
}
