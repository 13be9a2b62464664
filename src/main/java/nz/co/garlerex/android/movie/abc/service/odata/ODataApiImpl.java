/*
 * Fetches reference data from the OData service through a shared Volley queue and exposes each
 * result as an RxJava Single. Most getters wrap a fetch method in SingleCreate. That method builds
 * the query URL with ODataRequestBuilder from the configured OData address and queues a
 * VistaVolleyGetRequest with default headers. The response or error then goes to the emitter,
 * sometimes through a handler that unwraps its value array. The two advertising getters defer
 * building the URL, flatMap it into requestGet with headers carrying the region code, and map the
 * parsed response into a list. Nothing is sent until a subscriber arrives, and each subscription
 * queues its own request.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

import unnamed.AdvertisingMediaModel;
import unnamed.AdvertisingProfileModel;
import io.reactivex.SingleEmitter;
import unnamed.ClubModel;
import unnamed.CustomerRatingTypeModel;
import unnamed.CustomerRatingTypesODataResponse;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleFlatMap;
import unnamed.LoyaltyCinemaModel;
import unnamed.LoyaltySettingsModel;
import io.reactivex.internal.operators.single.SingleMap;
import unnamed.MemberFieldSettingsModel;
import unnamed.ODataQuery;
import unnamed.ODataRequestBuilder;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.SingleSource;
import unnamed.SiteGroupModel;
import android.text.TextUtils;

/**
 * Http api to retrieve OData exposed by the api
 */
public class ODataApiImpl implements ODataApi {

    /**
     * Every request built in this class is added to this one queue, which performs the HTTP call
     * and runs the callbacks.
     */
    private final RequestQueue requestQueue;
    private final ConnectivitySettings connectivitySettings;
    private final AppSettings appSettings;

    @Inject
    public ODataApiImpl(ConnectivitySettings connectivitySettings, RequestQueue requestQueue, AppSettings appSettings) {
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
        this.appSettings = appSettings;
    }

    /**
     * Each subclass fixes ODataResponse's element type as a concrete class. That class can then be
     * passed as responseClass, which a generic type like ODataResponse<T> cannot be.
     */
    public class AdvertisingMediaODataResponse extends ODataResponse<AdvertisingMediaModel> {
        private AdvertisingMediaODataResponse() {}
    }

    public class AdvertisingProfileODataResponse extends ODataResponse<AdvertisingProfileModel> {
        private AdvertisingProfileODataResponse() {}
    }

    public class AttributeODataResponse extends ODataResponse<AttributeStorageModel> {
        private AttributeODataResponse() {}
    }

    public class ClubODataResponse extends ODataResponse<ClubModel> {
        private ClubODataResponse() {}
    }

    public class LoyaltyCinemaODataResponse extends ODataResponse<LoyaltyCinemaModel> {
        private LoyaltyCinemaODataResponse() {}
    }

    public class SiteGroupsODataResponse extends ODataResponse<SiteGroupModel> {
        private SiteGroupsODataResponse() {}
    }

    /**
     * The same as createHeaders(null), so these requests never carry Connect-Region-Code.
     */
    private Map<String, String> createDefaultHeaders() {
        return createHeaders(null);
    }

    /**
     * The four JSON and OData headers are always set. The token and region headers are added only
     * when TextUtils sees them as non-empty. For example, a null token and vistaId "A1" give five
     * headers, the last being Connect-Region-Code: A1.
     */
    private Map<String, String> createHeaders(@Nullable String vistaId) {
        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("DataServiceVersion", "2.0");
        headers.put("Prefer", "return-content");

        String connectApiToken = connectivitySettings.getConnectApiToken();
        if (!TextUtils.isEmpty(connectApiToken)) {
            headers.put("ConnectApiToken", connectApiToken);
        }
        if (!TextUtils.isEmpty(vistaId)) {
            headers.put("Connect-Region-Code", vistaId);
        }

        return headers;
    }

    static List toAdvertisingMediaList(AdvertisingMediaODataResponse response) {
        // Copying into an ArrayList gives callers a resizable list, whereas Arrays.asList alone is
        // fixed-size.
        return new ArrayList<>(Arrays.asList(response.value));
    }

    static List toAdvertisingProfileList(AdvertisingProfileODataResponse response) {
        return new ArrayList<>(Arrays.asList(response.value));
    }

    static void handleAttributesResponse(SingleEmitter apiRequest, AttributeODataResponse response) {
        // Unlike the cinema and club handlers, this emits the fixed-size Arrays.asList view
        // without copying it.
        apiRequest.onSuccess(Arrays.asList(response.value));
    }


    static void handleLoyaltyCinemasResponse(SingleEmitter apiRequest, LoyaltyCinemaODataResponse response) {
        apiRequest.onSuccess(new ArrayList<>(Arrays.asList(response.value)));
    }

    static void handleLoyaltyClubsResponse(SingleEmitter apiRequest, ClubODataResponse response) {
        apiRequest.onSuccess(new ArrayList<>(Arrays.asList(response.value)));
    }

    /**
     * Builds one SiteGroupEntity per group from its ID and Name and adds the ID of each nested
     * cinema. An exception thrown while reading the models is passed to onError.
     */
    static void handleSiteGroupsResponse(SingleEmitter apiRequest, SiteGroupsODataResponse response) {
        List<SiteGroupEntity> siteGroups = new ArrayList<>();
        try {
            for (SiteGroupModel groupModel : response.value) {
                SiteGroupEntity entity = new SiteGroupEntity(groupModel.ID, groupModel.Name);

                // Load the Cinemas
                for (SiteGroupModel.CinemaRefModel cinemaModel : groupModel.Cinemas) {
                    entity.addCinemaId(cinemaModel.ID);
                }
                siteGroups.add(entity);
            }
        } catch (Throwable throwable) {
            apiRequest.onError(throwable);
        }
        apiRequest.onSuccess(siteGroups);
    }

    /**
     * Joins the ids with " or ", so ["a","b"] becomes "AdvertisingProfileId eq 'a' or
     * AdvertisingProfileId eq 'b'". Ids are inserted inside the quotes exactly as given.
     */
    private SingleSource buildAdvertisingMediaQuery(List<String> profileIds) {
        // Build the profiles id query
        StringBuilder profileQuery = new StringBuilder();
        for (String profileId : profileIds) {
            if (profileQuery.length() > 0) {
                profileQuery.append(" or ");
            }
            profileQuery.append("AdvertisingProfileId eq '" + profileId + "'");
        }

        // Build the request
        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(connectivitySettings.getODataUrl());
        ODataQuery dataQuery = requestBuilder.from(AdvertisingMediaModel.class, "AdvertisingMediaSets");
        //only return advertising media for the passed in profiles
        dataQuery.filter = profileQuery.toString().isEmpty() ? null : profileQuery.toString();
        // Wrapped in Single.just because SingleDefer needs a SingleSource, and the URL is built
        // only when the deferred Single is subscribed.
        return Single.just(dataQuery.build());
    }

    private SingleSource buildAdvertisingProfilesQuery() {
        // Build the request
        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(connectivitySettings.getODataUrl());
        ODataQuery query = requestBuilder.from(AdvertisingProfileModel.class, "AdvertisingProfiles");
        // Only profiles flagged for mobile are requested.
        query.filter = "IsForMobile eq true";
        return Single.just(query.build());
    }

    private void fetchAttributes(SingleEmitter request) {
        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(AttributeStorageModel.class, "Attributes");

        // Keeps attributes whose SalesChannels contain the client class, sorted by Description. A
        // client class "X" gives substringof('X',SalesChannels).
        query.filter = "substringof('" + this.connectivitySettings.getClientClass() + "',SalesChannels)";
        query.orderBy = "Description";

        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                AttributeODataResponse.class,
                response -> handleAttributesResponse(request, response),
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);
    }


    private void fetchCustomerRatingTypes(SingleEmitter request) {
        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(CustomerRatingTypeModel.class, "CustomerRatingTypes");

        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        // The whole parsed CustomerRatingTypesODataResponse is emitted as is, not unwrapped into a
        // list like cinemas or clubs.
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                CustomerRatingTypesODataResponse.class,
                request::onSuccess,
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);
    }


    private void fetchLoyaltyCinemas(SingleEmitter request) {
        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(LoyaltyCinemaModel.class, "LoyaltyCinemas");
        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                LoyaltyCinemaODataResponse.class,
                response -> handleLoyaltyCinemasResponse(request, response),
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);
    }


    private void fetchLoyaltyClubs(SingleEmitter request) {

        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(ClubModel.class, "Clubs");
        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                ClubODataResponse.class,
                response -> handleLoyaltyClubsResponse(request, response),
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);

    }


    private void fetchLoyaltyMemberFieldSettings(SingleEmitter request) {
        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(MemberFieldSettingsModel.class, "GetMemberFieldSettings");

        // Request the member field settings available for this client.
        String posType = appSettings.getPosType();
        // The app's posType is added as a custom query parameter next to the standard OData
        // options.
        query.customParams.put("posType", posType);

        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        // Parsed straight into MemberFieldSettingsModel rather than an ODataResponse wrapper, then
        // emitted unchanged.
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                MemberFieldSettingsModel.class,
                request::onSuccess,
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);
    }

    /**
     * Loads the loyalty settings
     */
    private void fetchLoyaltySettings(SingleEmitter request) {
        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(LoyaltySettingsModel.class, "GetLoyaltySettings");

        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        // Like member field settings, the single LoyaltySettingsModel is parsed and emitted with
        // no unwrapping.
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                LoyaltySettingsModel.class,
                request::onSuccess,
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);
    }


    private void fetchSiteGroups(SingleEmitter request) {
        String oDataUrl = this.connectivitySettings.getODataUrl();

        ODataRequestBuilder requestBuilder = new ODataRequestBuilder(oDataUrl);
        ODataQuery query = requestBuilder.from(SiteGroupModel.class, "SiteGroups");

        // Expanding Cinemas and selecting only Cinemas/ID, ID and Name fetches exactly the fields
        // that handleSiteGroupsResponse reads.
        query.expand = "Cinemas";
        query.select = "Cinemas/ID,ID,Name";

        String uri = query.build();

        RequestQueue requestQueue = this.requestQueue;
        VistaVolleyGetRequest apiRequest = new VistaVolleyGetRequest<>(
                uri,
                SiteGroupsODataResponse.class,
                response -> handleSiteGroupsResponse(request, response),
                request::onError,
                createDefaultHeaders()
        );
        requestQueue.add(apiRequest);
    }

    /**
     * The generic path behind requestGet: the parsed response object is emitted unchanged, and
     * errors go to onError.
     */
    private void invokeRequestGet(String url, Class responseClass, Map headers, SingleEmitter request) {
        requestQueue.add(new VistaVolleyGetRequest<>(
                url,
                responseClass,
                request::onSuccess,
                request::onError,
                headers
        ));
    }

    /**
     * Builds the OData url and requests
     */
    @Override
    public Single getAdvertisingMedia(List<String> profileIds, @Nullable String vistaId) {
        // The filter url is built inside a SingleDefer. It is then fetched with headers for
        // vistaId, and the response array is unwrapped into a list.
        SingleDefer urlSingle = new SingleDefer(() -> buildAdvertisingMediaQuery(profileIds));
        // The deferred value is cast to String to use it as the URL. Headers are built on each
        // subscription, so the region code comes from this call's vistaId.
        SingleFlatMap responseSingle = new SingleFlatMap(urlSingle,
                uri -> requestGet((String) uri, AdvertisingMediaODataResponse.class, createHeaders(vistaId)));
        return new SingleMap(responseSingle,
                response -> toAdvertisingMediaList((AdvertisingMediaODataResponse) response));
    }

    /**
     * Returns a list of advertising profiles
     */
    @Override
    public Single getAdvertisingProfiles(@Nullable String vistaId) {
        SingleDefer urlSingle = new SingleDefer(this::buildAdvertisingProfilesQuery);
        // Same chain as advertising media, but the query has the fixed mobile filter and no
        // profile ids.
        SingleFlatMap responseSingle = new SingleFlatMap(urlSingle,
                uri -> requestGet((String) uri, AdvertisingProfileODataResponse.class, createHeaders(vistaId)));
        return new SingleMap(responseSingle,
                response -> toAdvertisingProfileList((AdvertisingProfileODataResponse) response));
    }

    @Override
    public Single getAttributes() {
        // SingleCreate calls fetchAttributes once per subscription, so two subscribers cause two
        // requests and none is sent before subscribe. The other SingleCreate getters below behave
        // the same way.
        return new SingleCreate(this::fetchAttributes);
    }

    /**
     * return a list of ratings
     */
    @Override
    public Single getCustomerRatingTypes() {
        return new SingleCreate(this::fetchCustomerRatingTypes);
    }

    @Override
    public Single getLoyaltyCinemas() {
        return new SingleCreate(this::fetchLoyaltyCinemas);
    }

    @Override
    public Single getLoyaltyClubs() {
        return new SingleCreate(this::fetchLoyaltyClubs);
    }


    @Override
    public Single getLoyaltyMemberFieldSettings() {
        return new SingleCreate(this::fetchLoyaltyMemberFieldSettings);

    }

    /**
     * Retrieves Loyalty Settings
     */
    @Override
    public Single getLoyaltySettings() {
        return new SingleCreate(this::fetchLoyaltySettings);
    }

    @Override
    public Single getSiteGroups() {
        return new SingleCreate(this::fetchSiteGroups);
    }

    /**
     * Uses the default headers, so the request carries no Connect-Region-Code.
     */
    private <TResponse extends ODataResponse> Single requestGet(String uri, Class<TResponse> responseClass) {
        return requestGet(uri, responseClass, createDefaultHeaders());
    }

    private <TResponse extends ODataResponse> Single requestGet(String uri, Class<TResponse> responseClass, Map<String, String> headers) {
        // The request is queued only when the returned Single is subscribed, with that
        // subscriber's emitter receiving the result.
        return new SingleCreate(request -> invokeRequestGet(uri, responseClass, headers, request));
    }
}
