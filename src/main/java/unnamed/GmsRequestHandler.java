/*
 * Runs one remote call in a mode fixed at construction. Mode 0 sends a stored Bundle as a
 * short-link request to the link service, and mode 1 passes the client and result source on to a
 * CallBuilder's action.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class GmsRequestHandler extends RemoteCall {

    public final int mode;
    public final Object payload;

    public GmsRequestHandler(CallBuilder builder, Feature[] features, boolean flag, int code) {
        super(features, flag, code);
        this.mode = 1;
        this.payload = builder;
    }

    public GmsRequestHandler(Bundle bundle) {
        // The Bundle mode passes no features and the flag false to the base call.
        super(null, false, 13202);
        this.mode = 0;
        this.payload = bundle;
    }

    @Override
    public final void handle(AnyApiClient requestValueApi, TaskResultSource listener) {
        // Any mode but 0 falls to the default branch, which casts payload to CallBuilder; only the
        // first constructor stores one.
        switch (this.mode) {
            case 0: {
                RemoteServiceClient client = (LinkServiceClient) requestValueApi;
                ShortLinkCallback callback = new ShortLinkCallback(listener);
                Bundle bundle = (Bundle) this.payload;
                // Throws NullPointerException here if the client is null, before any remote call
                // is made.
                client.getClass();
                try {
                    ((LinkServiceProxy) (LinkService) client.getRemoteService()).requestShortLink(callback, bundle);
                } catch (RemoteException e) {
                    // ignored
                }
                return;
            }
            default:
                ((CallBuilder) this.payload).action.accept(requestValueApi, listener);
                return;
        }
    }
}
