/*
 * Builds seat-plan and ticket URLs under a fixed service path on the configured host and sends
 * them as GET requests through the base class's enqueueRequest. Each public call returns an RxJava
 * Single. SingleCreate runs its lambda once per subscriber, so no request is sent until
 * subscription, and subscribing twice sends two requests. Results go to the emitter, and Volley
 * errors are first mapped to domain errors by ApiErrorsKt.mapToDomainError. The barcode lookup
 * builds its URL with OkHttp's HttpUrl and goes through the Promise returned by get, while the
 * other calls use String.format and requestGet.
 */
package nz.co.garlerex.android.movie.abc.service.restdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForSessionResponse;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.SeatPlanResponse;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider;
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ApiErrorsKt;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;

import okhttp3.HttpUrl;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

public class RestDataApiImpl extends ConnectApiBase implements IRestDataApi {

    private final ConnectivitySettings connectivitySettings;

    /**
     * All arguments except connectivitySettings go to the base class; connectivitySettings
     * supplies the host for every URL built here.
     */
    @Inject
    public RestDataApiImpl(final ConnectivitySettings connectivitySettings, final RequestQueue requestQueue, final IUserSessionService userSessionService, final VistaSettings settingsService, final HmacProvider hmacProvider, final DateAndIdProvider dateAndIdProvider) {
        super (requestQueue, userSessionService, settingsService, hmacProvider, dateAndIdProvider);
        this.connectivitySettings = connectivitySettings;
    }

    public static String buildQueryUrl(String url, List<NameValuePair> params) {
        return (!url.endsWith("?") ? url.concat("?") : url) + URLEncodedUtils.format(params, "utf-8");
    }

    /**
     * The request is created inside the lambda passed to SingleCreate, so it is enqueued only when that
     * lambda runs, not when this method returns.
     */
    private <TResponse extends IResponse> Single requestGet(String baseUrl, Class<TResponse> responseType) {
        return new SingleCreate(emitter -> requestGetInternal(baseUrl, responseType, emitter));
    }

    private void requestGetInternal(String baseUrl, Class responseType, SingleEmitter emitter) {
        // Success goes straight to emitter.onSuccess, and failures go through handleGetError.
        enqueueRequest(new VistaVolleyGetRequest(baseUrl, responseType, emitter::onSuccess, error -> handleGetError(emitter, error)));
    }

    private static void handleGetError(final SingleEmitter emitter, final VolleyError error) {
        // tryOnError drops the error if the subscriber has already disposed, instead of sending it
        // to RxJavaPlugins' global error handler as onError would.
        emitter.tryOnError(ApiErrorsKt.mapToDomainError(error));
    }

    @Override
    public <TResponse extends IResponse> Promise<TResponse, VolleyError, String> get(String url, Class<TResponse> responseType) {
        // The Volley listener callbacks resolve or reject the deferred, so callers attach done and
        // fail handlers to the returned promise. Unlike requestGet, the request is enqueued as
        // soon as this method runs.
        DeferredObject<TResponse, VolleyError, String> deferred = new DeferredObject<>();
        enqueueRequest(new VistaVolleyGetRequest<>(url, responseType, deferred::resolve, deferred::reject));
        return deferred.promise();
    }

    /**
     * @param cinemaId      The cinema id
     * @param sessionId     The session id
     * @param userSessionId Optional user session id, appended to the query when present
     * @return the Single response
     */
    @Override
    public Single getSeatPlanLayout(final String cinemaId, final String sessionId, @Nullable final String userSessionId) {

        String seatLayoutUrl = getSeatLayoutUrl(cinemaId, sessionId, userSessionId);

        return requestGet(seatLayoutUrl, SeatPlanResponse.class);
    }

    private String getSeatLayoutUrl(final String cinemaId, final String sessionId, @Nullable final String userSessionId) {
        String baseUrl = getBaseUrl();

        baseUrl += "/cinemas/%s/sessions/%s/seat-plan";

        // cinemaId and sessionId fill the two %s in that order; for example, "1" and "42" give
        // ".../cinemas/1/sessions/42/seat-plan".
        String urlFormat = String.format(baseUrl, cinemaId, sessionId);

        // A null userSessionId leaves the query off entirely, but an empty one still adds
        // "?userSessionId=" with no value, unlike getTicketsForBarcode, which skips empty ids.
        if (userSessionId != null) {
            urlFormat += "?userSessionId=%s";
            urlFormat = String.format(urlFormat, userSessionId);
        }

        return urlFormat;
    }

    @Override
    public Single getTicketsForBarcode(GetTicketsForBarcodeParams params) {
        final HttpUrl baseUrl = HttpUrl.parse(getBaseUrl());

        // HttpUrl.parse returns null for text it cannot read as an http or https URL, such as a
        // host setting with no scheme; in that case the error Single is returned and nothing is
        // sent.
        if (baseUrl == null) {
            return Single.error(new Exception("RestData baseUrl invalid"));
        }

        // addPathSegment and addQueryParameter percent-encode their values, so an id or barcode
        // containing "/" or a space stays within one segment or parameter.
        final HttpUrl.Builder builder = baseUrl.newBuilder()
                .addPathSegment("cinemas")
                .addPathSegment(params.getCinemaId())
                .addPathSegment("sessions")
                .addPathSegment(params.getSessionId())
                .addPathSegment("tickets-for-barcode")
                .addQueryParameter("voucherBarcode", params.getVoucherBarcode());

        if (params.getUserSessionId() != null && !params.getUserSessionId().isEmpty()) {
            builder.addQueryParameter("userSessionId", params.getUserSessionId());
        }

        // The builder is captured and built only on subscription; each subscription then issues
        // its own request through get.
        return new SingleCreate(emitter -> requestBarcodeTickets(builder, emitter));
    }

    private void requestBarcodeTickets(HttpUrl.Builder builder, SingleEmitter emitter) {
        Promise<GetTicketsForBarcodeResponse, VolleyError, String> promise = get(builder.build().toString(), GetTicketsForBarcodeResponse.class);
        promise.done(emitter::onSuccess).fail(error -> handleBarcodeError(emitter, error));
    }

    private static void handleBarcodeError(final SingleEmitter emitter, final VolleyError error) {
        // Unlike handleGetError, this checks isDisposed before calling onError, so a disposed
        // subscriber receives nothing.
        if (!emitter.isDisposed()) {
            emitter.onError(ApiErrorsKt.mapToDomainError(error));
        }
    }

    @Override
    @NonNull
    public Single getTicketsForSession(@NonNull GetTicketsRequest getTicketsRequest) {
        return requestGet(
                getTicketsForSessionUrl(getTicketsRequest),
                GetTicketsForSessionResponse.class);
    }


    private String getBaseUrl() {
        // Host from settings plus the service path, read again on every call so a changed host
        // applies to the next request. No separator is inserted, so a host ending in "/" yields a
        // double slash.
        return this.connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTData.svc";
    }

    @NonNull
    private String getTicketsForSessionUrl(@NonNull GetTicketsRequest getTicketsRequest) {
        // Unlike the other builders, this one always appends userSessionId and inserts values
        // without encoding; returnDiscountInfo becomes the literal "true" or "false". For example,
        // cinema 1, session 42, filter X and user u give
        // ".../cinemas/1/sessions/42/tickets?salesChannelFilter=X&userSessionId=u&returnDiscountInfo=true&includeProductCodeForVouchers="
        // followed by that value as printed by %s.
        return new StringBuilder(getBaseUrl())
                .append(String.format("/cinemas/%1$s/sessions/%2$s/tickets?salesChannelFilter=%3$s", getTicketsRequest.getCinemaId(), getTicketsRequest.getSessionId(), getTicketsRequest.getSalesChannelFilter()))
                .append(String.format("&userSessionId=%1$s", getTicketsRequest.getUserSessionId()))
                .append(String.format("&returnDiscountInfo=%1$s", getTicketsRequest.getReturnDiscountInfo() ? "true" : "false"))
                .append(String.format("&includeProductCodeForVouchers=%1$s", getTicketsRequest.getIncludeProductCodeForVouchers()))
                .toString();
    }

    /**
     * Fixed request tuning: backoff multiplier 1.0, two retries, and a 10000 ms (10 second)
     * timeout.
     */
    public float getBackoffMultiplier() {
        return 1.0F;
    }

    public int getMaxRetries() {
        return 2;
    }

    public int getTimeoutMs() {
        return 10000;
    }

}
