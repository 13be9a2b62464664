/*
 * Tracks per-session startup flags and handled booking ids in BehaviorSubjects, so each subscriber
 * gets the latest value at once and every later change. Nothing is persisted: a new instance
 * starts with both flags false and an empty booking set.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public final class AppSessionDataRepositoryImpl implements AppSessionDataRepository {

    private final BehaviorSubject hasShownStartupCinemaSelectionSubject = BehaviorSubject.createDefault(Boolean.FALSE);

    private final BehaviorSubject hasSkippedStartupLoginSubject = BehaviorSubject.createDefault(Boolean.FALSE);

    private final BehaviorSubject handledUpcomingBookingSubject = BehaviorSubject.createDefault(EmptySet.INSTANCE);
    /**
     * handledUpcomingBooking emits this same mutable set each time, so subscribers holding an
     * earlier emission see later additions; a duplicate id leaves the set unchanged but still
     * triggers an emission.
     */
    private final Set<String> handledUpcomingBookingSet = new LinkedHashSet<>();

    @Override
    public Observable getHandledUpcomingBooking() {
        return this.handledUpcomingBookingSubject;
    }

    @Override
    public Observable getHasShownStartupCinemaSelection() {
        return this.hasShownStartupCinemaSelectionSubject;
    }

    @Override
    public Observable getHasSkippedStartupLogin() {
        return this.hasSkippedStartupLoginSubject;
    }

    @Override
    public void handledUpcomingBooking(String bookingId) {
        Intrinsics.checkNotNullParameter(bookingId, "bookingId");
        this.handledUpcomingBookingSet.add(bookingId);
        this.handledUpcomingBookingSubject.onNext(this.handledUpcomingBookingSet);
    }

    @Override
    public void showedStartupCinemaSelection() {
        // Emits TRUE on every call, even when the value is already TRUE, so subscribers may see
        // repeated values.
        this.hasShownStartupCinemaSelectionSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void skippedStartupLogin() {
        this.hasSkippedStartupLoginSubject.onNext(Boolean.TRUE);
    }
}
