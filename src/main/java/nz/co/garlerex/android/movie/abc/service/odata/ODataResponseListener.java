/*
 * Routes a Volley success response to one of four static handlers in ODataApiImpl, chosen by the
 * index fixed at construction, and passes along the RxJava SingleEmitter that the handler
 * completes. The response object is cast to that handler's response type, so the index must match
 * the request that produced the response or a ClassCastException follows.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import com.android.volley.Response;

import io.reactivex.SingleEmitter;

public final class ODataResponseListener implements Response.Listener {
    public final int callbackIndex;
    public final SingleEmitter request;

    public ODataResponseListener(SingleEmitter apiRequest, int i) {
        this.callbackIndex = i;
        this.request = apiRequest;
    }

    // Dispatches the response to the ODataApiImpl handler selected by callbackIndex
    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        // Indexes 0 to 2 each pick their own handler; any other value falls through to the
        // attributes handler.
        switch (this.callbackIndex) {
            case 0:
                ODataApiImpl.handleLoyaltyClubsResponse(this.request, (ODataApiImpl.ClubODataResponse) obj);
                return;
            case 1:
                ODataApiImpl.handleSiteGroupsResponse(this.request, (ODataApiImpl.SiteGroupsODataResponse) obj);
                return;
            case 2:
                ODataApiImpl.handleLoyaltyCinemasResponse(this.request, (ODataApiImpl.LoyaltyCinemaODataResponse) obj);
                return;
            default:
                ODataApiImpl.handleAttributesResponse(this.request, (ODataApiImpl.AttributeODataResponse) obj);
                return;
        }
    }
}
