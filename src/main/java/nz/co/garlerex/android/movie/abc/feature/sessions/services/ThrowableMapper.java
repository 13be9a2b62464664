/*
 * RxJava Function that casts each error to Throwable and maps it through
 * FilmDetailsProviderImpl$filmIdToFilmDetailsModel$2.mapErrorToNone.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import io.reactivex.functions.Function;

public final class ThrowableMapper implements Function {


	@Override
	public final Object apply(Object it) {
		return FilmDetailsProviderImpl$filmIdToFilmDetailsModel$2.mapErrorToNone((Throwable) it);
	}
}
