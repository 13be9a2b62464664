/*
 * Turns MobileApi calls into HTTP requests on a shared Volley RequestQueue, building each URL from
 * the connectivity settings and each header set through createDefaultHeaders. Results come back in
 * two styles: RxJava Single and Completable values, whose requests are enqueued only on
 * subscription, and jdeferred Promises, whose requests are enqueued as soon as the method runs.
 * The Rx helpers pass errors through ApiErrorsKt.mapToDomainError, while the Promise helpers
 * reject with the raw VolleyError. The Promise helpers share one recovery path: a 400 or 401
 * reply, while retries remain, makes the user session service refresh its token, and then the same
 * request is sent again with one fewer retry. Every POST gets date, request id and HMAC headers
 * computed over the exact JSON string that is sent.
 */
package nz.co.garlerex.android.movie.abc.service;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import org.jdeferred.android.AndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider;
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.ApiErrorsKt;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendationApiResponse;
import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationApiResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.mobileApi.models.FilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendationApiResponse;
import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionItemsGroupedByTabsResponse;
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetDiscountAvailabilityResponse;
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetFilmsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetHelpRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetInAppMessagesRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsForSessionResponse;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodEntity;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentRequest;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersRequest;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse;
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest;
import nz.co.garlerex.android.movie.mobileApi.models.SessionEntity;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiGetRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiPostRequest;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import org.joda.time.DateTime;
import io.reactivex.internal.operators.single.SingleMap;
import unnamed.RequestSerializer;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

/**
 * Keeps no per-request state in fields; every call builds its own URL, its own header map and, for
 * Promise calls, its own deferred object.
 */
public class MobileApiImpl implements MobileApi {
    /**
     * Source of both base URLs (API v1 and host) and of the optional ConnectApiToken. It is read
     * on every call, so a changed setting applies from the next request on.
     */
    private final ConnectivitySettings vistaSettings;
    /**
     * Every request, Rx or Promise, is dispatched by adding it to this queue.
     */
    private final RequestQueue requestQueue;
    /**
     * Used only to refresh the session token before a retry that follows a 400 or 401 reply.
     */
    private final IUserSessionService userSessionService;
    /**
     * Yields the HMAC header from the date value, the request id value and the body; it is used
     * only in createDefaultHeaders.
     */
    private final HmacProvider hmacProvider;
    /**
     * Supplies the date and request id headers whose values also feed hmacProvider.
     */
    private final DateAndIdProvider dateAndIdProvider;

    /**
     * Only stores its collaborators, so building the object sends no request.
     */
    @Inject
    public MobileApiImpl(ConnectivitySettings vistaSettings,
                         RequestQueue requestQueue,
                         IUserSessionService userSessionService,
                         HmacProvider hmacProvider,
                         DateAndIdProvider dateAndIdProvider) {
        this.vistaSettings = vistaSettings;
        this.requestQueue = requestQueue;
        this.userSessionService = userSessionService;
        this.hmacProvider = hmacProvider;
        this.dateAndIdProvider = dateAndIdProvider;
    }

    @Override
    @NonNull
    public Single getBookings(@NonNull final GetBookingsRequest request) {
        // The request's query string is appended as is after the path, so the request object
        // controls its own encoding.
        String url = vistaSettings.getApiV1Url() + "/bookings" + request.toUrlQueryString();

        // A null body gives unsigned headers: Content-Type, Accept and, if set, ConnectApiToken.
        Single bookings = requestGet(url, BookingEntity[].class, createDefaultHeaders(null));
        // Arrays.asList wraps the decoded array in a fixed-size list backed by it, so subscribers
        // get a list they cannot add to or remove from.
        return new SingleMap(bookings, x -> Arrays.asList((BookingEntity[]) x));
    }

    @Override
    @NonNull
    public Single getDiscountAvailabilityForCinema(@NonNull final String cinemaId) {
        // Built from the host URL and the RESTData.svc path rather than the API v1 base; cinemaId
        // is concatenated without encoding.
        return requestGet(vistaSettings.getHostUrl()
            + "/WSVistaWebClient/RESTData.svc/cinemas/"
            + cinemaId
            + "/discount-availability", GetDiscountAvailabilityResponse.class, createDefaultHeaders(null));
    }

    @Override
    @NonNull
    public Single getDiscountAvailabilityForSession(@NonNull final String cinemaId, @NonNull final String sessionId) {
        // Same host-based path as the cinema variant with a session segment added, e.g.
        // cinemas/C1/sessions/S9/discount-availability.
        return requestGet(vistaSettings.getHostUrl()
            + "/WSVistaWebClient/RESTData.svc/cinemas/"
            + cinemaId
            + "/sessions/"
            + sessionId
            + "/discount-availability", GetDiscountAvailabilityResponse.class, createDefaultHeaders(null));
    }

    @Override
    @NonNull
    public Single getFilms(@NonNull final GetFilmsRequest request) {
        String url = vistaSettings.getApiV1Url() + "/films" + request.toUrlQueryString();

        Single films = requestGet(url, FilmEntity[].class, createDefaultHeaders(null));
        // The film array is handed on as a fixed-size list, as for bookings.
        return new SingleMap(films, x -> Arrays.asList((FilmEntity[]) x));
    }

    @Override
    public Promise<List<MobileCinema>, VolleyError, String> getCinemas(final GetCinemasRequest request) {
        // A retry count of 0 means a 400 or 401 rejects the promise at once, without a token
        // refresh.
        return getListWithRetry(vistaSettings.getApiV1Url() + "/cinemas" + request.toUrlQueryString(), MobileCinema[].class, 0, createDefaultHeaders(null));
    }

    @Override
    public Promise<List<SessionEntity>, VolleyError, String> getSessions(final GetSessionsRequest request) {
        // One retry is allowed; the territory id becomes the Connect-Region-Code header, and the
        // same header map is sent again if the retry happens.
        return getListWithRetry(vistaSettings.getApiV1Url() + "/sessions" + request.toUrlQueryString(), SessionEntity[].class, 1, createDefaultHeaders(null, null, request.getTerritoryId()));
    }

    @NonNull
    @Override
    public Single getTicketsForSession(@NonNull final GetTicketsRequest request) {
        // The URL comes from getTicketsForSessionUrl, which builds its query by string formatting
        // rather than through a Uri builder.
        return requestGet(getTicketsForSessionUrl(request), GetTicketsForSessionResponse.class, createDefaultHeaders(null));
    }

    @NonNull
    @Override
    public Single getConcessions(@NonNull final GetConcessionsRequest request) {
        return requestGet(vistaSettings.getApiV1Url() + "/concessions/grouped-by-tabs" + request.toUrlQueryString(),
            GetConcessionItemsGroupedByTabsResponse.class,
            createDefaultHeaders(null)
        );
    }

    @Override
    @NonNull
    public Single getRecommendationConcessions(@NonNull final ConcessionRecommendationRequest request) {
        // appendQueryParameter percent-encodes each value, while encodedPath keeps the base URL
        // unchanged, giving
        // "<apiV1>/recommendations/concessions?cinemaId=...&excludeUnavailableDelivery=...".
        final Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.encodedPath(vistaSettings.getApiV1Url() + "/recommendations/concessions");
        urlBuilder.appendQueryParameter("cinemaId", request.getCinemaId());
        // String.valueOf turns each boolean flag into "true" or "false".
        urlBuilder.appendQueryParameter("excludeUnavailableDelivery", String.valueOf(request.getExcludeUnavailableDelivery()));
        urlBuilder.appendQueryParameter("excludeUnavailablePickup", String.valueOf(request.getExcludeUnavailablePickup()));
        urlBuilder.appendQueryParameter("cinemaOperatorCode", String.valueOf(request.getCinemaOperatorCode()));

        // The loyalty session token travels as a header, not in the query; with no body the
        // headers stay unsigned.
        return requestGet(urlBuilder.build().toString(), ConcessionRecommendationApiResponse.class, createDefaultHeaders(null, request.getLoyaltySessionToken(), null));
    }

    @NonNull
    @Override
    public Single getRecommendedCinemas(@NonNull CinemaRecommendationRequest request) {
        String url = vistaSettings.getApiV1Url() + "/recommendations/cinemas";
        // This endpoint has no query string; the loyalty token and territory id are sent only as
        // headers.
        return requestGet(url, CinemaRecommendationApiResponse.class, createDefaultHeaders(null, request.getLoyaltySessionToken(), request.getTerritoryId()));
    }

    @NonNull
    @Override
    public Single getRecommendedFilms(@NonNull FilmRecommendationRequest filmRecommendationRequest) {
        String url = vistaSettings.getApiV1Url() + "/recommendations/films";
        // Same header scheme as the cinema recommendations.
        return requestGet(url, FilmRecommendationApiResponse.class, createDefaultHeaders(null, filmRecommendationRequest.getLoyaltySessionToken(), filmRecommendationRequest.getTerritoryId()));
    }

    @NonNull
    @Override
    public Single getPaymentMethods(@NonNull final PaymentMethodsRequest request) {
        final Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.encodedPath(vistaSettings.getApiV1Url() + "/payment-methods");
        // cinemaId is the only query parameter and is percent-encoded.
        urlBuilder.appendQueryParameter("cinemaId", request.getCinemaId());

        Single paymentMethods = requestGet(urlBuilder.build().toString(), PaymentMethodEntity[].class, createDefaultHeaders(null));
        return new SingleMap(paymentMethods, x -> Arrays.asList((PaymentMethodEntity[]) x));
    }

    @NonNull
    @Override
    public Single queryPaymentParameters(@NonNull final QueryPaymentParametersRequest request,
                                          @NonNull final String cinemaId) {
        // cinemaId is concatenated into the path without encoding.
        final String url = vistaSettings.getApiV1Url() + "/cinema/" + cinemaId + "/query-payment-parameters";
        // Serialized once, so the signed body and the sent body are the same string on every
        // attempt, the retry included.
        final String body = RequestSerializer.serialize(request);

        // SingleCreate defers the POST, so each subscription sends a fresh request with up to one
        // token-refresh retry. tryOnError drops the mapped error instead of raising it when the
        // subscriber has already gone.
        return new SingleCreate<>(emitter -> postSingleItemWithRetry(url, body, QueryPaymentParametersResponse.class, 1)
            .done(emitter::onSuccess)
            .fail(error -> emitter.tryOnError(ApiErrorsKt.mapToDomainError(error))));
    }

    @NonNull
    @Override
    public Completable sendFeedback(@NonNull final SendFeedbackRequest request) {
        final String url = vistaSettings.getApiV1Url() + "/feedback";
        // Json.serialize is used here, not RequestSerializer; the same string is both hashed and
        // sent.
        final String body = Json.serialize(request);

        // This map is signed from the call-time body; postCompletable signs again at subscription
        // and then lays this map over its own, so the call-time date, id and HMAC values are the
        // ones sent.
        return postCompletable(url, body, createDefaultHeaders(body));
    }

    @NonNull
    @Override
    public Completable getFeedbackAvailability(@NonNull final GetFeedbackAvailabilityRequest request) {
        // The URL is emitted inside SingleCreate, so the settings are read and the GET is built
        // only on subscription; the Completable completes when any successful reply arrives and
        // ignores its body.
        return new SingleFlatMapCompletable(
            new SingleCreate<>(emitter -> emitter.onSuccess(vistaSettings.getApiV1Url() + "/feedback")),
            url -> requestGetCompletable((String) url, createDefaultHeaders(null)));
    }

    @NonNull
    @Override
    public Single refund(@NonNull final String bookingGroupId,
                          @NonNull final String cinemaId,
                          @NonNull final String userSessionId,
                          @Nullable final String giftCardNumber) {

        // appendPath encodes each segment, so an id holding a reserved character such as '/' stays
        // in one segment, e.g. .../cinemas/C1/bookings/G%2F2/refund.
        final Uri uri = Uri.parse(vistaSettings.getApiV1Url())
            .buildUpon()
            .appendPath("cinemas")
            .appendPath(cinemaId)
            .appendPath("bookings")
            .appendPath(bookingGroupId)
            .appendPath("refund")
            .build();

        // The parameters are gathered in a map and serialized as one JSON object; mergeChildren is
        // always true.
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("userSessionId", userSessionId);
        parameters.put("giftCardNumber", giftCardNumber);
        parameters.put("mergeChildren", true);

        final String jsonBody = Json.serialize(parameters);

        // The map passed here holds no signing keys, so the date, id and HMAC that post builds
        // from jsonBody at subscription are kept.
        final Single bookings = post(uri.toString(), jsonBody, BookingEntity[].class, createDefaultHeaders(null));
        // The refund reply is decoded as an array of bookings and handed on as a list.
        return new SingleMap(bookings, x -> Arrays.asList((BookingEntity[]) x));
    }

    @NonNull
    @Override
    public Single getSingleBooking(@NonNull final String bookingId, @NonNull final GetSingleBookingRequest request) {
        // bookingId is concatenated unencoded before the request's own query string.
        String url = vistaSettings.getApiV1Url() + "/bookings/" + bookingId + request.toUrlQueryString();

        return requestGet(url, BookingEntity.class, createDefaultHeaders(null));
    }

    @Override
    public Single completeOrder(@Nullable ConfirmOrderRequest request, String orderGroupId, @Nullable String loyaltySessionToken) {
        String url = vistaSettings.getApiV1Url() + "/orders/" + orderGroupId + "/pay";

        // PaymentRequest wraps the confirm request, which may be null; the string is computed once
        // and used both for signing and as the body.
        String body = RequestSerializer.serialize(new PaymentRequest(request));
        // These headers already carry date, request id and HMAC for body, plus the loyalty token
        // when it is non-empty. post lays them over its own fresh set, so these call-time values
        // are the ones sent.
        Map<String, String> headers = createDefaultHeaders(body, loyaltySessionToken, null);

        // The Single is lazy: nothing is sent until subscription, and each subscription sends the
        // payment POST again.
        return post(url, body, ConfirmOrderResponse.class, headers);
    }

    @Override
    public Promise<ConfirmOrderResponse, VolleyError, String> completeOrderPromise(@Nullable ConfirmOrderRequest request, String orderGroupId, @Nullable String loyaltySessionToken) {
        // Same URL and body as completeOrder, but returned as an eager Promise with one retry.
        String url = vistaSettings.getApiV1Url() + "/orders/" + orderGroupId + "/pay";

        String body = RequestSerializer.serialize(new PaymentRequest(request));
        Map<String, String> headers = createDefaultHeaders(body, loyaltySessionToken, null);

        // Passing headers skips the default signing in postSingleItemWithRetry for the first
        // attempt. A retry keeps these headers, with freshly signed defaults laid over them.
        return postSingleItemWithRetry(url, body, ConfirmOrderResponse.class, 1, headers);
    }

    @Override
    public Promise<List<BookingTagInfoEntity>, VolleyError, String> getBookingInfosForTag(String tagId) {
        // tagId is appended without encoding; there is no retry.
        String requestUrl = vistaSettings.getApiV1Url() + "/tag-bookings/" + tagId;
        return getListWithRetry(requestUrl, BookingTagInfoEntity[].class, 0, createDefaultHeaders(null));
    }

    @Override
    public Promise<Void, VolleyError, String> getHelp(final GetHelpRequest request,
                                                      final String cinemaId) {
        final String url = vistaSettings.getApiV1Url() + "/cinemas/" + cinemaId + "/help";
        // A null request is sent as an empty JSON object, so there is still a body to sign.
        final String body = request == null ? "{}" : RequestSerializer.serialize(request);

        // The four-argument overload passes null headers, so each attempt signs the body itself;
        // one refresh-and-retry is allowed and the promise resolves with Void.
        return postSingleItemWithRetry(url, body, Void.class, 1);
    }

    @Override
    public Promise<List<InAppMessageEntity>, VolleyError, String> getInAppMessages(GetInAppMessagesRequest request) {
        String url = vistaSettings.getApiV1Url() + "/messages" + request.toUrlQueryString();
        // No retry: a 400 or 401 rejects straight away.
        return getListWithRetry(url, InAppMessageEntity[].class, 0, createDefaultHeaders(null));
    }

    @Override
    public Promise<List<DateTime>, VolleyError, String> getSessionDates(GetSessionsRequest request) {
        String url = vistaSettings.getApiV1Url() + "/sessions/dates" + request.toUrlQueryString();
        // One retry is allowed; array entries decode as Joda DateTime values.
        return getListWithRetry(url, DateTime[].class, 1, createDefaultHeaders(null));
    }

    /**
     * Sends a GET for a JSON array and resolves with it as a list. retriesLeft counts the
     * token-refresh retries still allowed: with 1, a first 401 triggers a refresh and a second
     * attempt with 0, and any failure of that attempt rejects the outer promise. The same headers
     * map is sent on every attempt.
     */
    private <TElement> Promise<List<TElement>, VolleyError, String> getListWithRetry(String url, Class<TElement[]> type, int retriesLeft, Map<String, String> headers) {
        // This deferred is the one the caller sees; the promises of later attempts only forward
        // their outcome into it.
        AndroidDeferredObject<List<TElement>, VolleyError, String> promise = new AndroidDeferredObject<>();
        requestQueue.add(new MobileApiGetRequest<>(url,
            type,
            response -> promise.resolve(Arrays.asList(response)),
            error -> {
                // Refresh the session token and retry on an auth failure.
                if (isUnauthorised(error) && retriesLeft > 0) {
                    // Once the refresh succeeds, the DonePipe starts the next attempt and chains
                    // onto its promise; if the refresh itself fails, the refresh's rejection is
                    // what reaches the caller.
                    userSessionService.refreshTokenPromise()
                        .then((DonePipe<UserSessionToken, List<TElement>, VolleyError, String>) token -> getListWithRetry(url, type, retriesLeft - 1, headers))
                        .always((state, result, rejection) -> {
                            // Forwards whichever way the chained promise settled; the default
                            // branch ignores any other state.
                            switch (state) {
                                case REJECTED:
                                    promise.reject(rejection);
                                    break;
                                case RESOLVED:
                                    promise.resolve(result);
                                    break;
                                default:
                                    break;
                            }
                        });
                    // Without this return the original auth error would also reject the promise
                    // while the retry is still running.
                    return;
                }
                // Errors without a 400 or 401 status, or with no retries left, reject with the raw
                // VolleyError.
                promise.reject(error);
            },
            headers));

        // promise() hands out a view that lets callers attach callbacks but not resolve or reject.
        return promise.promise();
    }

    /**
     * Single-object counterpart of getListWithRetry; here each attempt builds its own unsigned
     * default headers instead of reusing a caller map.
     */
    private <TElement> Promise<TElement, VolleyError, String> getSingleItemWithRetry(String url, Class<TElement> type, int retriesLeft) {
        AndroidDeferredObject<TElement, VolleyError, String> promise = new AndroidDeferredObject<>();
        requestQueue.add(new MobileApiGetRequest<>(url,
            type,
            response -> promise.resolve(response),
            error -> {
                // Refresh the session token and retry on an auth failure.
                if (isUnauthorised(error) && retriesLeft > 0) {
                    userSessionService.refreshTokenPromise()
                        .then((DonePipe<UserSessionToken, TElement, VolleyError, String>) token -> getSingleItemWithRetry(url, type, retriesLeft - 1))
                        .always((state, result, rejection) -> {
                            switch (state) {
                                case REJECTED:
                                    promise.reject(rejection);
                                    break;
                                case RESOLVED:
                                    promise.resolve(result);
                                    break;
                                default:
                                    break;
                            }
                        });
                    return;
                }
                promise.reject(error);
            },
            createDefaultHeaders(null)));

        return promise.promise();
    }

    /**
     * Lazy POST returning a Single. Signed defaults for jsonBody are built at subscription, and
     * then non-empty caller headers overwrite the keys they share: a caller loyaltySessionToken is
     * added, and a caller HMAC replaces the fresh one.
     */
    private <T> Single post(String url, String jsonBody, Class<T> type, final Map<String, String> headers) {
        return new SingleCreate<>(emitter -> {
            Map<String, String> requestHeaders = createDefaultHeaders(jsonBody);
            // A null or empty caller map leaves the fresh signed defaults as they are.
            if (headers != null && !headers.isEmpty()) {
                requestHeaders.putAll(headers);
            }
            // Errors pass through ApiErrorsKt.mapToDomainError before they reach the subscriber.
            requestQueue.add(new MobileApiPostRequest<>(url,
                jsonBody,
                type,
                emitter::onSuccess,
                error -> emitter.tryOnError(ApiErrorsKt.mapToDomainError(error)),
                requestHeaders));
        });
    }


    /**
     * Completable twin of post, with the same header merging; the reply is decoded as Void and
     * only completion is signalled.
     */
    private Completable postCompletable(String url, String jsonBody, final Map<String, String> headers) {
        return new CompletableCreate(emitter -> {
            Map<String, String> requestHeaders = createDefaultHeaders(jsonBody);
            if (headers != null && !headers.isEmpty()) {
                requestHeaders.putAll(headers);
            }
            requestQueue.add(new MobileApiPostRequest<>(url,
                jsonBody,
                Void.class,
                response -> emitter.onComplete(),
                error -> emitter.tryOnError(ApiErrorsKt.mapToDomainError(error)),
                requestHeaders));
        });
    }


    /**
     * Lazy GET: the request is enqueued on each subscription, and the caller's map is sent as
     * given, with no signing or merging.
     */
    private <T> Single requestGet(String url, Class<T> type, final Map<String, String> headers) {
        return new SingleCreate<>(emitter -> {
            requestQueue.add(new MobileApiGetRequest<>(url,
                type,
                emitter::onSuccess,
                error -> emitter.tryOnError(ApiErrorsKt.mapToDomainError(error)),
                headers));
        });
    }


    /**
     * GET whose reply body is ignored; success only completes the Completable.
     */
    private Completable requestGetCompletable(String url, final Map<String, String> headers) {
        return new CompletableCreate(emitter -> {
            requestQueue.add(new MobileApiGetRequest<>(url,
                Void.class,
                response -> emitter.onComplete(),
                error -> emitter.tryOnError(ApiErrorsKt.mapToDomainError(error)),
                headers));
        });
    }

    /**
     * Prepares headers for a POST retry. Null stays null, so the next attempt signs on its own;
     * otherwise the caller's extras are kept and date, request id and HMAC are made again.
     * Example: {Accept, loyaltySessionToken, old HMAC} becomes {Accept, loyaltySessionToken, new
     * HMAC}, because the defaults hold no loyalty token that could overwrite it.
     */
    @Nullable
    private Map<String, String> withFreshDefaults(@Nullable final Map<String, String> headers, String jsonBody) {
        if (headers == null) {
            return null;
        }
        // Copying leaves the previous attempt's map untouched.
        final Map<String, String> merged = new HashMap<>(headers);
        merged.putAll(createDefaultHeaders(jsonBody));
        return merged;
    }

    /**
     * Null headers mean each attempt builds and signs its own.
     */
    private <TElement> Promise<TElement, VolleyError, String> postSingleItemWithRetry(String url, String jsonBody, Class<TElement> type, int retriesLeft) {
        return postSingleItemWithRetry(url, jsonBody, type, retriesLeft, null);
    }

    private <TElement> Promise<TElement, VolleyError, String> postSingleItemWithRetry(String url, String jsonBody, Class<TElement> type, int retriesLeft, @Nullable final Map<String, String> headers) {
        // A caller map replaces the fresh defaults instead of being merged with them, so anything
        // it lacks is not added on this attempt.
        final Map<String, String> requestHeaders = headers != null ? headers : createDefaultHeaders(jsonBody);
        AndroidDeferredObject<TElement, VolleyError, String> promise = new AndroidDeferredObject<>();
        requestQueue.add(new MobileApiPostRequest<>(url,
            jsonBody,
            type,
            response -> promise.resolve(response),
            error -> {
                // Refresh the session token and retry on an auth failure.
                if (isUnauthorised(error) && retriesLeft > 0) {
                    // Each retry goes through withFreshDefaults, so a signed caller map gets a new
                    // date, id and HMAC, while the body string is reused unchanged.
                    userSessionService.refreshTokenPromise()
                        .then((DonePipe<UserSessionToken, TElement, VolleyError, String>) token -> postSingleItemWithRetry(url, jsonBody, type, retriesLeft - 1, withFreshDefaults(headers, jsonBody)))
                        .always((state, result, rejection) -> {
                            switch (state) {
                                case REJECTED:
                                    promise.reject(rejection);
                                    break;
                                case RESOLVED:
                                    promise.resolve(result);
                                    break;
                                default:
                                    break;
                            }
                        });
                    return;
                }
                promise.reject(error);
            },
            requestHeaders));

        return promise.promise();
    }

    /**
     * Treats both 400 and 401 as failures worth a token refresh. A VolleyError with no HTTP reply
     * attached is never retried.
     */
    private boolean isUnauthorised(VolleyError x) {
        NetworkResponse networkResponse = x.networkResponse;

        if (networkResponse != null) {
            int statusCode = networkResponse.statusCode;

            return statusCode == 400 || statusCode == 401;
        } else {
            return false;
        }
    }

    /**
     * Builds the query with String.format and no encoding, so values go in verbatim and a null
     * renders as "null". Example: cinema C1, session S9, filter F gives
     * ".../cinemas/C1/sessions/S9/tickets?salesChannelFilter=F&userSessionId=...".
     */
    @NonNull
    private String getTicketsForSessionUrl(@NonNull final GetTicketsRequest request) {
        return new StringBuilder(vistaSettings.getApiV1Url())
            .append(String.format("/cinemas/%1$s/sessions/%2$s/tickets?salesChannelFilter=%3$s",
                request.getCinemaId(),
                request.getSessionId(),
                request.getSalesChannelFilter()))
            .append(String.format("&userSessionId=%1$s", request.getUserSessionId()))
            .append(String.format("&returnDiscountInfo=%1$s", request.getReturnDiscountInfo() ? "true" : "false"))
            .append(String.format("&includeProductCodeForVouchers=%1$s", request.getIncludeProductCodeForVouchers()))
            .append(String.format("&includeOVVCompTickets=%1$s", request.getIncludeOVVCompTickets()))
            .toString();
    }

    /**
     * Shortcut with no loyalty token and no region code.
     */
    private Map<String, String> createDefaultHeaders(@Nullable final String body) {
        return createDefaultHeaders(body, null, null);
    }

    // A non-null body is signed with date, request id and HMAC headers.
    private Map<String, String> createDefaultHeaders(@Nullable final String body, @Nullable final String loyaltySessionToken, @Nullable final String countryCode) {
        // A new map is made on each call, so callers may add to it or merge it freely.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        if (body != null) {
            // Date and id are fetched once and reused for both the signature and the headers
            // below, so all three describe the same request.
            final Header dateHeader = dateAndIdProvider.getDateHeader();
            final Header requestIdHeader = dateAndIdProvider.getRequestIdHeader();
            final Header hmacHeader = hmacProvider.getHmacHeader(dateHeader.getValue(), requestIdHeader.getValue(), body);

            // The header names come from the providers, not from constants here.
            headers.put(dateHeader.getName(), dateHeader.getValue());
            headers.put(requestIdHeader.getName(), requestIdHeader.getValue());
            headers.put(hmacHeader.getName(), hmacHeader.getValue());
        }

        // Read on each call; TextUtils.isEmpty treats null and "" alike, so either one leaves the
        // header out.
        final String connectApiToken = vistaSettings.getConnectApiToken();

        if (!TextUtils.isEmpty(connectApiToken)) {
            headers.put("ConnectApiToken", connectApiToken);
        }

        // A null or empty token adds no header.
        if (!TextUtils.isEmpty(loyaltySessionToken)) {
            headers.put("loyaltySessionToken", loyaltySessionToken);
        }

        // countryCode is filled from a territory id by getSessions and the cinema and film
        // recommendation calls.
        if (!TextUtils.isEmpty(countryCode)) {
            headers.put("Connect-Region-Code", countryCode);
        }

        return headers;
    }
}
