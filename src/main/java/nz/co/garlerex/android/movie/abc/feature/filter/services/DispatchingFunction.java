/*
 * Adapts a Kotlin one-argument function to an RxJava Function. An integer selector, fixed at
 * construction, chooses which static helper gets the function and each incoming value.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

// Shared adapter whose selector picks which static mapping wraps the function
public final class DispatchingFunction implements Function {
	public final Function1 function;
	public final int selector;

	public DispatchingFunction(Function1 function, int selector) {
		this.selector = selector;
		this.function = function;
	}

	@Override
	public final Object apply(Object obj) {
		// Selectors 0 to 4 each go to one named helper. Any other value, including 5 and negative
		// numbers, falls to the default error-result helper, so an unexpected selector is never
		// rejected.
		switch (selector) {
			case 0:
				return FilteredFilmsServiceImpl$availableWatchListOptionalStream$1.mapToOptional(function, obj);
			case 1:
				return FilteredFilmsServiceImpl$filteredFilms$1.mapFilteredFilmsResult(function, obj);
			case 2:
				return FilteredFilmsServiceImpl$filteredFilms$1.mapFilteredFilmsLoading(function, obj);
			case 3:
				return FilteredFilmsServiceImpl$watchList$1.mapWatchListResult(function, obj);
			case 4:
				// The helpers for selector 4 and the default both reject a null function, invoke
				// it on the value and cast the result to ResultData.
				return FilteredSessionsServiceImpl$getFilteredSessions$3.applySuccessResult(function, obj);
			default:
				return FilteredSessionsServiceImpl$getFilteredSessions$3.applyErrorResult(function, obj);
		}
	}
}
