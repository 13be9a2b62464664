package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApiImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.InviteFriendUriRepositoryImpl;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.NewMobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.V2ApiBase;
import nz.co.garlerex.android.movie.abc.service.odata.ODataResponse;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl;

// Routes Volley and task callbacks to the handler selected by kind.
public final class ResponseRouter implements Response.Listener, Response.ErrorListener, ErrorCallback {
    public final int kind;
    public final ResultEmitter emitter;

    public ResponseRouter(ResultEmitter emitter, int kind) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        int kind = this.kind;
        ResultEmitter emitter = this.emitter;
        switch (kind) {
            case 1:
                ConnectApiBase.emitSingleError(emitter, volleyError);
                return;
            case 3:
                ConnectApiBase.emitPostError(emitter, volleyError);
                return;
            case 5:
                ConnectApiBase.emitDeleteError(emitter, volleyError);
                return;
            case 8:
                LoyaltyV1ApiImpl.onPostError(emitter, volleyError);
                return;
            case 10:
                LoyaltyV1ApiImpl.onGetError(emitter, volleyError);
                return;
            case 12:
                MobileApiImpl.failPost(emitter, volleyError);
                return;
            case 13:
                MobileApiImpl.failRequestGet(emitter, volleyError);
                return;
            case 16:
                NewMobileApiImpl.handleGetError(emitter, volleyError);
                return;
            case 18:
                NewMobileApiImpl.onPostError(emitter, volleyError);
                return;
            case 20:
                NewMobileApiImpl.onGetListError(emitter, volleyError);
                return;
            case 25:
                emitter.tryOnError(volleyError);
                return;
            case 27:
                RestDataApiImpl.onGetRequestError(emitter, volleyError);
                return;
            case 28:
                SettingsApiImpl.deliverError(emitter, volleyError);
                return;
            default:
                V2ApiBase.notifyPostError(emitter, volleyError);
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        int kind = this.kind;
        ResultEmitter emitter = this.emitter;
        switch (kind) {
            case 0:
                ConnectApiBase.emitSingleResult(emitter, obj);
                return;
            case 2:
                ConnectApiBase.emitPostResult(emitter, obj);
                return;
            case 4:
                ConnectApiBase.emitDeleteResult(emitter, obj);
                return;
            case 7:
                LoyaltyV1ApiImpl.onPostSuccess(emitter, obj);
                return;
            case 9:
                LoyaltyV1ApiImpl.onGetSuccess(emitter, obj);
                return;
            case 11:
                emitter.onSuccess(obj);
                return;
            case 15:
                NewMobileApiImpl.onGetSuccess(emitter, obj);
                return;
            case 17:
                NewMobileApiImpl.onPostSuccess(emitter, obj);
                return;
            case 19:
                NewMobileApiImpl.onGetListSuccess(emitter, (Object[]) obj);
                return;
            case 21:
                emitter.onSuccess((ResponsePayload) obj);
                return;
            case 22:
                emitter.onSuccess((ResponseBody) obj);
                return;
            case 23:
                emitter.onSuccess((ODataResponse) obj);
                return;
            case 24:
                emitter.onSuccess((ResponseEnvelope) obj);
                return;
            default:
                emitter.onSuccess((IResponse) obj);
                return;
        }
    }

    @Override
    public void onError(Exception exc) {
        InviteFriendUriRepositoryImpl.onExtractBookingTagError(this.emitter, exc);
    }
}
