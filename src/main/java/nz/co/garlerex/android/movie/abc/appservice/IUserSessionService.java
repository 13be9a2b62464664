/*
 * Refreshes the user session token asynchronously, returning a jdeferred Promise that resolves
 * with the token, fails with a VolleyError and reports progress as TaskSuccessState.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

public interface IUserSessionService {

    Promise<UserSessionToken, VolleyError, TaskSuccessState> refreshTokenPromise();
}
