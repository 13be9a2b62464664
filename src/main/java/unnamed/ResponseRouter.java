/*
 * Bridges callbacks into an RxJava SingleEmitter. A success always calls onSuccess, and a task
 * failure always goes to InviteFriendUriRepositoryImpl.forwardFailure. Only Volley errors depend
 * on kind, which is fixed at construction.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.SingleEmitter;

import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApiImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.InviteFriendUriRepositoryImpl;
import nz.co.garlerex.android.movie.mobileApi.models.ApiErrorsKt;

// Routes Volley and task callbacks to the handler selected by kind.
public final class ResponseRouter implements Response.Listener, Response.ErrorListener, OnFailureListener {
    public final int kind;
    public final SingleEmitter emitter;

    public ResponseRouter(SingleEmitter emitter, int kind) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        int kind = this.kind;
        SingleEmitter emitter = this.emitter;
        // Kinds 1, 3, 5, 16, 18, 20 and 25 pass the raw VolleyError, and kind 28 hands it to
        // SettingsApiImpl. Every other kind, for example 7, gets the error mapped by
        // mapToDomainError. tryOnError does not raise when the emitter is already disposed.
        switch (kind) {
            case 1:
            case 3:
            case 5:
            case 16:
            case 18:
            case 20:
            case 25:
                emitter.tryOnError(volleyError);
                return;
            case 28:
                SettingsApiImpl.deliverError(emitter, volleyError);
                return;
            default:
                emitter.tryOnError(ApiErrorsKt.mapToDomainError(volleyError));
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        this.emitter.onSuccess(obj);
    }

    @Override
    public void onFailure(Exception exc) {
        InviteFriendUriRepositoryImpl.forwardFailure(this.emitter, exc);
    }
}
