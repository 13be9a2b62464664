/*
 * Produces, for a given date, a stream of session results that reloads whenever the filter changes
 * or refresh() is called. Filter emissions become (filter, false) pairs, while refresh signals are
 * paired with the latest filter and become (filter, true). Both are merged and switch-mapped into
 * the per-load Observable built by getFilteredSessions$3. The one PublishSubject links refresh()
 * to every stream returned so far, and the loaded sessions are then kept only if they carry at
 * least one of the filter's attribute names.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterRepository;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ActionDispatcher;
import kotlin.collections.CollectionsKt;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import org.joda.time.DateTime;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Pair;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;

public final class FilteredSessionsServiceImpl implements FilteredSessionsService {
	private final FilterRepository filterRepository;
	/**
	 * Hot subject with no replay. A refresh() made before a stream subscribes is lost, and
	 * withLatestFrom also drops a signal that arrives before the filter has emitted.
	 */
	private final PublishSubject refreshEvent;
	/**
	 * Package-private so the load lambda in getFilteredSessions$3 can reach the session service
	 * directly.
	 */
	final SessionService sessionService;

	@Inject
	public FilteredSessionsServiceImpl(FilterRepository filterRepository, SessionService sessionService) {
		Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
		Intrinsics.checkNotNullParameter(sessionService, "sessionService");
		this.filterRepository = filterRepository;
		this.sessionService = sessionService;
		this.refreshEvent = PublishSubject.create();
	}

	/**
	 * Each helper rejects a null function, invokes it on the value and casts the result to the
	 * declared type. A mismatched result fails with ClassCastException.
	 */
	public static ObservableSource applySessionsFlow(Function1 function, Object obj) {
		return getFilteredSessions$lambda$2(function, obj);
	}

	public static Pair applyRefreshPair(Function1 function, Object obj) {
		return getFilteredSessions$lambda$1(function, obj);
	}

	public static Pair applyFilterPairFirst(Function1 function, Object obj) {
		return getFilteredSessions$lambda$0(function, obj);
	}

	private static final Pair getFilteredSessions$lambda$0(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (Pair) function.invoke(obj);
	}

	private static final Pair getFilteredSessions$lambda$1(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (Pair) function.invoke(obj);
	}

	private static final ObservableSource getFilteredSessions$lambda$2(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (ObservableSource) function.invoke(obj);
	}

	@Override
	public Observable getFilteredSessions(final DateTime date) {
		Intrinsics.checkNotNullParameter(date, "date");
		// This subscription to the filter starts a reload on every filter emission.
		Observable one = this.filterRepository.getFilter();
		// Filter changes load sessions without a forced refresh
		FilteredSessionsServiceImpl$getFilteredSessions$1 toPair = FilteredSessionsServiceImpl$getFilteredSessions$1.INSTANCE;
		ObservableMap filterPairs = new ObservableMap(one, new ActionDispatcher(toPair, 29));
		// getFilter() is subscribed separately here, so a refresh pair uses whatever filter this
		// subscription last received.
		Observable combined = this.refreshEvent.withLatestFrom(this.filterRepository.getFilter(), new BiFunction() {
			@Override
			public Object apply(Object refresh, Object filter) {
				return new Pair(refresh, filter);
			}
		});
		// Refresh events reload sessions for the current filter
		FilteredSessionsServiceImpl$getFilteredSessions$2 toEnabled = FilteredSessionsServiceImpl$getFilteredSessions$2.INSTANCE;
		// Both sources feed one stream, so whichever event came last decides which load is active.
		Observable merged = Observable.merge(filterPairs, new ObservableMap(combined, new ActionDispatcher(toEnabled, 0)));
		FilteredSessionsServiceImpl$getFilteredSessions$3 toSessions = new FilteredSessionsServiceImpl$getFilteredSessions$3(this, date);
		// switchMap disposes the previous load when a new pair arrives, so an older, slower
		// response cannot overwrite a newer one. For example, a filter change followed by
		// refresh() before the first load finishes gives idle, loading, loading, then the second
		// result.
		Observable resultSessions = merged.switchMap(new ActionDispatcher(toSessions, 1))
				.startWith(new ResultData<>(ResultStateIdle.INSTANCE, null));
		Intrinsics.checkNotNullExpressionValue(resultSessions, "startWith(...)");
		return resultSessions;
	}

	@Override
	public void refresh() {
		// Emits Unit. Its value is discarded, because only the paired filter is used.
		this.refreshEvent.onNext(Unit.INSTANCE);
	}

	final List<Session> filterSessionsByAttributes(List<? extends Session> sessions, FilterDataModel filterDataModel) {
		Set<String> attributeNames;
		// A null or empty attribute list means no attribute filter, so the same list object is
		// returned, not a copy.
		if (filterDataModel.getAttributeShortNames() == null || filterDataModel.getAttributeShortNames().size() <= 0) {
			return (List<Session>) sessions;
		}
		// A set makes each membership test fast and ignores duplicate names.
		attributeNames = CollectionsKt.toSet(filterDataModel.getAttributeShortNames());
		Iterable<? extends Session> candidates = sessions;
		ArrayList filtered = new ArrayList<>();
		Iterator<? extends Session> iterator = candidates.iterator();
		// Keeps the input order. For example, with filter names {3D, VIP}, sessions tagged [3D],
		// [2D] and [VIP, 2D] keep the first and the third.
		while (iterator.hasNext()) {
			Object element = iterator.next();
			Session it = (Session) element;
			if (filterByAttributes(it, attributeNames)) {
				filtered.add(element);
			}
		}
		return filtered;
	}

	/**
	 * Any-match rule: returns true as soon as one session attribute is in the set, and false when
	 * none is or the session has none.
	 */
	private final boolean filterByAttributes(Session session, Set<String> attributeShortNames) {
		String[] attributeShortNames2 = session.getAttributeShortNames();
		// A null array from the session throws here instead of being treated as empty.
		Intrinsics.checkNotNullExpressionValue(attributeShortNames2, "getAttributeShortNames(...)");
		for (String it : attributeShortNames2) {
			if (attributeShortNames.contains(it)) {
				return true;
			}
		}
		return false;
	}
}
