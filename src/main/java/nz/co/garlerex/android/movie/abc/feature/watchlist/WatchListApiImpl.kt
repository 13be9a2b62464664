/*
 * Calls the watch list endpoints of the loyalty service through the request helpers of V2ApiBase.
 * One URL, built from the host in ConnectivitySettings, serves all three calls: GET reads the
 * list, while POST and DELETE on that URL with the film id appended add or remove one film. Each
 * request carries the member's session token in the loyaltySessionToken header.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist

import android.net.Uri
import com.android.volley.RequestQueue
import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.V2ApiBase
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider

/**
 * The member's watch list on the v2 loyalty service. Every call names the member by the loyalty
 * session token header.
 */
class WatchListApiImpl @Inject constructor(
    private val connectivitySettings: ConnectivitySettings,
    hmacProvider: HmacProvider,
    dateAndIdProvider: DateAndIdProvider,
    requestQueue: RequestQueue
) : V2ApiBase(requestQueue, hmacProvider, dateAndIdProvider), WatchListApi {

    /**
     * The host is read on each call, so a changed host applies to the next request.
     */
    private fun getWatchListUrl(): String = connectivitySettings.hostUrl + "/WSVistaWebClient/loyalty/member/watchlist"

    private fun tokenHeader(sessionToken: String) = mapOf(LOYALTY_SESSION_TOKEN to sessionToken)

    override fun getWatchList(sessionToken: String): Single<GetWatchListResponse> =
        get(getWatchListUrl(), GetWatchListResponse::class.java, tokenHeader(sessionToken))

    override fun postWatchList(filmId: String, sessionToken: String): Completable =
        post(getWatchListUrl() + "/" + Uri.encode(filmId), "{}", tokenHeader(sessionToken))

    override fun deleteWatchList(filmId: String, sessionToken: String): Completable =
        delete(getWatchListUrl() + "/" + Uri.encode(filmId), "{}", tokenHeader(sessionToken))

    companion object {
        private const val LOYALTY_SESSION_TOKEN = "loyaltySessionToken"
    }
}
