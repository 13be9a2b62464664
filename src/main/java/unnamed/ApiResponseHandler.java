/*
 * Volley success and error listener that forwards to V2ApiBase on behalf of a ResultCallback
 * target. Errors always go to handleError whatever the mode, while successes go to handleResponse
 * when mode is 0 and to handleSecondaryResponse for any other mode.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.V2ApiBase;

public final class ApiResponseHandler implements Response.Listener, Response.ErrorListener {
    public final int mode;
    public final ResultCallback target;

    public ApiResponseHandler(final ResultCallback target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        V2ApiBase.handleError(this.target, error);
    }

    @Override
    public final void onResponse(final Object response) {
        switch (this.mode) {
            default:
                V2ApiBase.handleSecondaryResponse(this.target, response);
                return;
            case 0:
                V2ApiBase.handleResponse(this.target, response);
                return;
        }
    }
}
