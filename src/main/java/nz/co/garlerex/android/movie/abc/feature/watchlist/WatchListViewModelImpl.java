/*
 * Turns the watch list of FilteredFilmsService into rows for WatchListFragment and carries out the
 * screen's actions. getWatchList maps each result's films to WatchListViewData while keeping the
 * result state, and asks the service to refresh when subscribed. A bookmark toggle asks the
 * service to add or remove the film and sends one success or failure item into message; selectFilm
 * sends the film id into navigation. Both are PublishSubjects, so only subscribers present at that
 * moment receive a value.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

/**
 * The member's watch list as rows, each with what can be done with the film now: book, pre-book,
 * wait for its release date, or nothing. Toggling a row's bookmark adds or removes the film and
 * reports the outcome as a message; selecting a film asks for its booking to start.
 */
public final class WatchListViewModelImpl extends ViewModel implements WatchListViewModel {
    private final FilteredFilmsService filteredFilmsService;
    private final FilmCategorizer filmCategorizer;
    /**
     * Nothing is replayed: a message sent while no view is subscribed is lost.
     */
    private final PublishSubject<WatchListOperationViewResult> message = PublishSubject.create();
    private final PublishSubject<String> navigation = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public WatchListViewModelImpl(FilteredFilmsService filteredFilmsService, FilmCategorizer filmCategorizer) {
        // A null argument fails here with the parameter's name instead of later inside the
        // service.
        Intrinsics.checkNotNullParameter(filteredFilmsService, "filteredFilmsService");
        Intrinsics.checkNotNullParameter(filmCategorizer, "filmCategorizer");
        this.filteredFilmsService = filteredFilmsService;
        this.filmCategorizer = filmCategorizer;
    }

    @Override
    public Observable getMessage() {
        return this.message;
    }

    /**
     * The id of the film whose booking is to start.
     */
    @Override
    public Observable getNavigation() {
        return this.navigation;
    }

    @Override
    public Observable getWatchList() {
        // Each result keeps its state while its film list is mapped to rows; because the refresh
        // starts on subscription, every new subscriber, such as a recreated view, reloads the
        // list.
        return this.filteredFilmsService.getWatchList()
                .map(result -> new ResultData<>(result.getState(), mapToViewData(result.getData())))
                .doOnSubscribe(disposable -> this.filteredFilmsService.refreshWatchlist());
    }

    @Override
    public void selectFilm(String filmId) {
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        this.navigation.onNext(filmId);
    }

    @Override
    public void selectRetry() {
        // The reloaded list arrives through the stream returned by getWatchList.
        this.filteredFilmsService.refreshWatchlist();
    }

    @Override
    public void toggleWatchlistIcon(boolean isChecked, String filmId) {
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        // isChecked is the bookmark's new state: true adds the film and false removes it. For
        // example, unchecking film F1 calls removeFromWatchList and later sends
        // WatchListRemoveSuccess or WatchListRemoveFail.
        Completable call = isChecked ? this.filteredFilmsService.addToWatchList(filmId) : this.filteredFilmsService.removeFromWatchList(filmId);
        WatchListOperationViewResult success = isChecked ? WatchListOperationViewResult.WatchListAddSuccess.INSTANCE : WatchListOperationViewResult.WatchListRemoveSuccess.INSTANCE;
        WatchListOperationViewResult failure = isChecked ? WatchListOperationViewResult.WatchListAddFail.INSTANCE : WatchListOperationViewResult.WatchListRemoveFail.INSTANCE;
        // toSingleDefault turns completion into the success item and onErrorReturnItem turns any
        // error into the failure item, so each toggle sends exactly one message and the stream
        // never errors. The subscription is held until onCleared.
        this.disposables.add(call.toSingleDefault(success).onErrorReturnItem(failure).subscribe(this.message::onNext));
    }

    @Override
    protected void onCleared() {
        // Cancels any toggle still running when the view model is discarded.
        this.disposables.clear();
    }

    private List<WatchListViewData> mapToViewData(List<Film> films) {
        // A null film list stays null, which the fragment reads as keep the current rows; an empty
        // list gives no rows.
        if (films == null) {
            return null;
        }
        List<WatchListViewData> rows = new ArrayList<>();
        for (Film film : films) {
            rows.add(new WatchListViewData(film.getId(), film.getTitle(), film.isBookmarked(), extraInfoType(film)));
        }
        return rows;
    }

    private WatchListViewData.ExtraInfoType extraInfoType(Film film) {
        // Advance sale gives a pre-book row and coming soon a row with the film's opening date;
        // any other category becomes book now when tickets can be bought, and not available
        // otherwise.
        switch (this.filmCategorizer.getFilmListCategory(film, false)) {
            case ADVANCE_SALE:
                return WatchListViewData.ExtraInfoType.PrebookAvailable.INSTANCE;
            case COMING_SOON:
                return new WatchListViewData.ExtraInfoType.ReleaseDate(film.getOpeningDate());
            default:
                return this.filmCategorizer.canBuyTicketsForFilm(film)
                        ? WatchListViewData.ExtraInfoType.BookNow.INSTANCE
                        : WatchListViewData.ExtraInfoType.NotAvailable.INSTANCE;
        }
    }
}
