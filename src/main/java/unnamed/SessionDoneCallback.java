/*
 * Passes a resolved jdeferred promise result, cast to a List, to
 * SessionServiceImpl.onSessionsLoaded.
 */
package unnamed;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.SessionServiceImpl;

import org.jdeferred.DoneCallback;

public final class SessionDoneCallback implements DoneCallback {
    @Override
    public final void onDone(Object result) {
        SessionServiceImpl.onSessionsLoaded((List) result);
    }
}
