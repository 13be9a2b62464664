/*
 * Reloads films after login by asking FilmRepository for films with an empty list, false, and the
 * current member-login state, completing when that request succeeds.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import kotlin.collections.EmptyList;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

public final class AfterLoginManagerImpl implements AfterLoginManager {
    private final FilmRepository filmRepository;
    public final FilmRepository getFilmRepository() {
        return this.filmRepository;
    }

    private final LoyaltyService loyaltyService;

    @Inject
    public AfterLoginManagerImpl(FilmRepository filmRepository, LoyaltyService loyaltyService) {
        Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        this.filmRepository = filmRepository;
        this.loyaltyService = loyaltyService;
    }

    @Override
    public Completable load() {
        // isMemberLoggedIn is read when load is called, not when the returned Completable is
        // subscribed.
        Single films = this.filmRepository.getFilms(EmptyList.INSTANCE, false, this.loyaltyService.isMemberLoggedIn());
        // The films value is discarded and only success or error is passed on; subscription to the
        // request happens on the computation scheduler.
        return new CompletableSubscribeOn(new CompletableFromSingle(films), Schedulers.computation());
    }
}
