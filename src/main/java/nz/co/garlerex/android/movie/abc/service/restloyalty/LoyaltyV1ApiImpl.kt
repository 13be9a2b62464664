/*
 * Implements the loyalty API as JSON POST calls over a shared Volley queue, each returned as an
 * RxJava Single. Each public method builds its URL when it is called, from
 * connectivitySettings.hostUrl, then /WSVistaWebClient/RESTLoyalty.svc, then its own path such as
 * /member/create. It serializes its request with JsonUtils and passes the body and the response
 * class to post. post only queues the request when the Single is subscribed, so each subscription
 * sends a new request. getMember and validateLoyaltyMember then map the raw response to
 * LoyaltyModel, and create, update and delete can add a loyaltySessionToken header.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import com.android.volley.RequestQueue
import com.google.inject.Inject

import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest
import nz.co.garlerex.android.framework.service.requests.DeleteMemberRequest
import nz.co.garlerex.android.framework.service.requests.GetExperienceRatingsRequest
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.GetRatingsRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.SubmitExperienceRatingRequest
import nz.co.garlerex.android.framework.service.requests.SubmitFilmRatingRequest
import nz.co.garlerex.android.framework.service.requests.SubmitFilmTrailerRatingRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.requests.ValidateMemberV1Request
import nz.co.garlerex.android.framework.service.requests.VerifyNewMembershipDetailsRequest
import nz.co.garlerex.android.framework.service.responses.AddMemberActivityResponse
import nz.co.garlerex.android.framework.service.responses.GetExperienceRatingsResponse
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.GetMemberMessageListResponse
import nz.co.garlerex.android.framework.service.responses.GetRatingsResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.SubmitRatingResponse
import nz.co.garlerex.android.framework.service.responses.VerifyNewMembershipDetailsResponse
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyModelV1Response
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest
import nz.co.garlerex.android.movie.mobileApi.models.mapToDomainError

import unnamed.RequestSerializer as JsonUtils
import unnamed.LoyaltyModel
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Both dependencies are injected. hostUrl is read each time a method is called, not when this
 * class is constructed, so a changed host applies to the next call.
 */
class LoyaltyV1ApiImpl @Inject constructor(
        private val connectivitySettings: ConnectivitySettings,
        private val requestQueue: RequestQueue
) : LoyaltyV1Api {
    override fun getMember(userSessionId: String?): Single<LoyaltyModel> = SingleMap(post("${getBaseUrl()}/member", getMemberRequest(userSessionId), LoyaltyModelV1Response::class.java))
            { it.toDomain() }

    /**
     * The token header is optional. For example, a token "abc" gives headers
     * {loyaltySessionToken=abc}. A null token gives a null map, which post replaces with an empty
     * map, so no header is sent.
     */
    override fun createLoyaltyMember(request: LoyaltyRequest, loyaltySessionToken: String?): Single<Response> =
            post("${getBaseUrl()}/member/create", JsonUtils.objectToJson(request), Response::class.java, loyaltySessionToken?.let { mapOf("loyaltySessionToken" to it) })

    /**
     * Uses the same optional token header as createLoyaltyMember, on the /member/update path.
     */
    override fun updateLoyaltyMember(request: UpdateMemberRequest, loyaltySessionToken: String?): Single<Response> =
            post("${getBaseUrl()}/member/update", JsonUtils.objectToJson(request), Response::class.java, loyaltySessionToken?.let { mapOf("loyaltySessionToken" to it) })

    /**
     * No headers are passed, so post falls back to an empty header map.
     */
    override fun verifyNewLoyaltyMemberDetails(request: VerifyNewMembershipDetailsRequest): Single<VerifyNewMembershipDetailsResponse> =
            post("${getBaseUrl()}/member/verifynewmembershipdetails", JsonUtils.objectToJson(request), VerifyNewMembershipDetailsResponse::class.java)

    /**
     * The response is mapped the same way as in getMember.
     */
    override fun validateLoyaltyMember(request: ValidateMemberV1Request): Single<LoyaltyModel> =
            SingleMap(post("${getBaseUrl()}/member/validate", JsonUtils.objectToJson(request), LoyaltyModelV1Response::class.java))
                    { it.toDomain() }

    /**
     * Deletion attaches the session token the same way as create and update when one is given.
     */
    override fun deleteLoyaltyMember(request: DeleteMemberRequest, loyaltySessionToken: String?): Single<Response> =
            post("${getBaseUrl()}/member/delete", JsonUtils.objectToJson(request), Response::class.java, loyaltySessionToken?.let { mapOf("loyaltySessionToken" to it) })

    /**
     * This call and getLoyaltyMemberMessages take the same request type. Only the path and the
     * response class differ.
     */
    override fun getLoyaltyMemberItems(request: GetMemberItemListRequest): Single<GetMemberItemListResponse> =
            post("${getBaseUrl()}/member/items", JsonUtils.objectToJson(request), GetMemberItemListResponse::class.java)

    /**
     * The reply is parsed into GetMemberMessageListResponse rather than the item-list response
     * used by getLoyaltyMemberItems.
     */
    override fun getLoyaltyMemberMessages(request: GetMemberItemListRequest): Single<GetMemberMessageListResponse> =
            post("${getBaseUrl()}/member/messages", JsonUtils.objectToJson(request), GetMemberMessageListResponse::class.java)

    /**
     * Sends a member's reply to a message and parses the result only as the base Response type.
     */
    override fun replyToLoyaltyMessage(request: RespondMemberMessageRequest): Single<Response> =
            post("${getBaseUrl()}/member/messages/respond", JsonUtils.objectToJson(request), Response::class.java)

    /**
     * Records member activity and returns an AddMemberActivityResponse.
     */
    override fun trackUserActivity(request: AddMemberActivityRequest): Single<AddMemberActivityResponse> =
            post("${getBaseUrl()}/member/activity/add", JsonUtils.objectToJson(request), AddMemberActivityResponse::class.java)

    /**
     * Flags a message as read; the result is parsed only as the base Response type.
     */
    override fun markMessageAsRead(request: MarkMessageAsReadRequest): Single<Response> =
            post("${getBaseUrl()}/member/messages/markasread", JsonUtils.objectToJson(request), Response::class.java)

    /**
     * Every ratings call sits under /member/customerratings, and the film, trailer and experience
     * submissions all parse into SubmitRatingResponse.
     */
    override fun getRatings(request: GetRatingsRequest): Single<GetRatingsResponse> =
            post("${getBaseUrl()}/member/customerratings", JsonUtils.objectToJson(request), GetRatingsResponse::class.java)

    override fun submitFilmRating(request: SubmitFilmRatingRequest): Single<SubmitRatingResponse> =
            post("${getBaseUrl()}/member/customerratings/film/submit", JsonUtils.objectToJson(request), SubmitRatingResponse::class.java)

    /**
     * The path differs from submitFilmRating only in the filmtrailer segment.
     */
    override fun submitFilmTrailerRating(request: SubmitFilmTrailerRatingRequest): Single<SubmitRatingResponse> =
            post("${getBaseUrl()}/member/customerratings/filmtrailer/submit", JsonUtils.objectToJson(request), SubmitRatingResponse::class.java)

    /**
     * Fetches experience ratings; submitting one goes to the same path with /submit appended.
     */
    override fun getExperienceRatings(request: GetExperienceRatingsRequest): Single<GetExperienceRatingsResponse> =
            post("${getBaseUrl()}/member/customerratings/experience", JsonUtils.objectToJson(request), GetExperienceRatingsResponse::class.java)

    override fun submitExperienceRating(request: SubmitExperienceRatingRequest): Single<SubmitRatingResponse> =
            post("${getBaseUrl()}/member/customerratings/experience/submit", JsonUtils.objectToJson(request), SubmitRatingResponse::class.java)

    // region Private methods

    private fun getBaseUrl() = "${connectivitySettings.hostUrl}/WSVistaWebClient/RESTLoyalty.svc"

    /**
     * Both LoyaltyRequest constructor arguments are null, and only UserSessionId is set, to
     * whatever the caller passed, including null. The object is serialized at once, so the JSON
     * body is fixed before getMember builds its Single.
     */
    private fun getMemberRequest(userSessionId: String?): String = LoyaltyRequest(null, null)
            .apply { this.UserSessionId = userSessionId }
            .let { JsonUtils.objectToJson(it) }

    /**
     * Queues the request on the shared Volley queue inside the SingleCreate block. Success forwards the
     * parsed response. Failures are turned into domain errors with mapToDomainError before they
     * reach the emitter. A null header map becomes an empty mutable map.
     */
    private fun <T> post(url: String, requestBody: String, type: Class<T>, headers: Map<String, String>? = null): Single<T> = SingleCreate { singleEmitter ->
        requestQueue.add(VistaVolleyPostRequest(
                url,
                requestBody,
                type,
                { response -> singleEmitter.onSuccess(response) },
                { error -> singleEmitter.tryOnError(error.mapToDomainError()) },
                headers?.toMutableMap() ?: mutableMapOf())
        )
    }

    private fun <T> get(url: String, type: Class<T>, headers: Map<String, String>? = null): Single<T> = SingleCreate { singleEmitter ->
        requestQueue.add(VistaVolleyGetRequest(
                url,
                type,
                { response -> singleEmitter.onSuccess(response) },
                { error -> singleEmitter.tryOnError(error.mapToDomainError()) },
                headers)
        )
    }

    // endregion
}
