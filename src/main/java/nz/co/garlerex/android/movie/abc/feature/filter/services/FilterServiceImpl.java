/*
 * Builds two derived streams from the filter repository at construction: one maps each filter to
 * its sort order, the other maps each filter to its selected cinemas. The constructor only wraps
 * two separate getFilter() results in ObservableMap and subscribes to nothing. Each getter returns
 * the same stored instance on every call. The static helpers invoke a Kotlin function on a value
 * and cast the result to the type each stream expects.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterRepository;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ActionDispatcher;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class FilterServiceImpl implements FilterService {
	@Inject
	public FilterServiceImpl(FilterRepository filterRepository, final CinemaService cinemaService) {
		Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
		Intrinsics.checkNotNullParameter(cinemaService, "cinemaService");
		Observable one = filterRepository.getFilter();
		FilterServiceImpl$filmSorting$1 mapFilmSorting = FilterServiceImpl$filmSorting$1.INSTANCE;
		// The lambda is wrapped in ActionDispatcher together with a fixed number, and
		// ObservableMap applies that wrapper to each emitted filter.
		ActionDispatcher filmSortingFunction = new ActionDispatcher(mapFilmSorting, 18);
		this.filmSorting = new ObservableMap(one, filmSortingFunction);
		// getFilter() is called again rather than reusing the first Observable, so each derived
		// stream rests on its own repository Observable.
		Observable two = filterRepository.getFilter();
		FilterServiceImpl$cinemaFilter$1 mapCinemas = new FilterServiceImpl$cinemaFilter$1(cinemaService);
		ActionDispatcher cinemaFilterFunction = new ActionDispatcher(mapCinemas, 19);
		this.cinemaFilter = new ObservableMap(two, cinemaFilterFunction);
	}

	public static FilmSortOrder applyFilmSorting(Function1 function, Object obj) {
		return filmSorting$lambda$0(function, obj);
	}

	public static List applyCinemaFilter(Function1 function, Object obj) {
		return cinemaFilter$lambda$1(function, obj);
	}

	private static final List cinemaFilter$lambda$1(Function1 function, Object obj) {
		// Both helpers throw on a null function before invoking it. A result of the wrong type
		// fails at the cast with ClassCastException.
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (List) function.invoke(obj);
	}

	private static final FilmSortOrder filmSorting$lambda$0(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (FilmSortOrder) function.invoke(obj);
	}

	@Override
	public Observable getCinemaFilter() {
		return this.cinemaFilter;
	}

	@Override
	public Observable getFilmSorting() {
		return this.filmSorting;
	}
	private final Observable cinemaFilter;

	private final Observable filmSorting;
}
