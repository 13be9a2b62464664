package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import unnamed.Function2;

public final class ThrowableMapper implements Function2 {


	@Override
	public final Object apply(Object it) {
		// The cast assumes the argument is a Throwable, so other inputs throw ClassCastException.
		return FilmDetailsProviderImpl$filmIdToFilmDetailsModel$2.mapErrorToNone((Throwable) it);
	}
}
