/*
 * Asynchronously turns sessions into row models grouped by cinema or by film, each emitted through
 * a Single.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Session;

import io.reactivex.Single;

public interface SessionListService {

    Single<List<Object>> getCinemaRowModels(List<? extends Session> sessions);

    Single<List<Object>> getFilmRowModels(List<? extends Session> sessions);

}
