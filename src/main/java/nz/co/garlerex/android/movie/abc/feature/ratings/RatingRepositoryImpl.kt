/*
 * Fetches and submits film, trailer and experience ratings through LoyaltyV1Api, and caches the
 * results in LoyaltyMemberStorage and ExperienceRatingStorage. Each request is built by a private
 * helper: RequestFactory.create makes it from connectivitySettings, then the helper fills in the
 * session id and the payload. Fetching and trailer submission get their session id from the token
 * that UserSessionManager.sendWithRetry supplies, while submitFilmRating and
 * submitExperienceRating take it from the caller. getRating reads the cache first and falls back
 * to fetchRatings, which refreshes the cache. Submit outcomes for films and trailers are also
 * pushed to two subjects that other code can observe.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import nz.co.garlerex.android.framework.model.ExperienceRating
import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier
import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException
import nz.co.garlerex.android.framework.service.requests.GetExperienceRatingsRequest
import nz.co.garlerex.android.framework.service.requests.GetRatingsRequest
import nz.co.garlerex.android.framework.service.requests.SubmitExperienceRatingRequest
import nz.co.garlerex.android.framework.service.requests.SubmitFilmRatingRequest
import nz.co.garlerex.android.framework.service.requests.SubmitFilmTrailerRatingRequest
import nz.co.garlerex.android.movie.abc.analytics.FirebaseAnalyticsService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.sendWithRetry
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.FilmIdentifier
import unnamed.FilmRating
import unnamed.FilmTrailerRating
import timber.log.Timber
import kotlin.Pair
import unnamed.RatingFeature
import io.reactivex.subjects.PublishSubject
import unnamed.UserRating

/**
 * Injected repository whose storage fields are internal and whose analyticsService is public, so
 * code in the same module can reach them directly.
 */
class RatingRepositoryImpl @Inject constructor(

    private val connectivitySettings: ConnectivitySettings,
    private val loyaltyV1Api: LoyaltyV1Api,
    internal val loyaltyMemberStorage: LoyaltyMemberStorage,
    internal val experienceRatingStorage: ExperienceRatingStorage,
    private val userSessionManager: UserSessionManager,
    val analyticsService: FirebaseAnalyticsService

) : RatingRepository {

    /**
     * PublishSubject keeps no replay, so only observers subscribed at the moment of a trailer
     * submission see its result. submitFilmTrailerRating emits one value per call, on success, on
     * a non-OK code and on error.
     */
    private val filmTrailerRatingSubmitted = PublishSubject.create<RatingSubmitResult>()
    /**
     * Emitted only by submitFilmRating with a non-null rating; the null-rating shortcut emits
     * nothing.
     */
    private val filmRatingSubmitted = PublishSubject.create<RatingSubmitResult>()

    /**
     * Returned as Observable so callers can subscribe but cannot push values into the subject.
     */
    override fun getFilmTrailerRatingSubmitted(): Observable<RatingSubmitResult> = filmTrailerRatingSubmitted

    override fun getFilmRatingSubmitted(): Observable<RatingSubmitResult> = filmRatingSubmitted

    /**
     * The result of RequestFactory.create is cast to the requested class, so a mismatching factory
     * result throws ClassCastException here rather than later.
     */
    private fun createGetExperienceRatingsRequest(
        identifier: ExperienceRatingIdentifier,
        ratingTypes: List<RatingFeature>,
        userSessionId: String
    ) =
        (RequestFactory.create(GetExperienceRatingsRequest::class.java, connectivitySettings) as GetExperienceRatingsRequest).apply {
            UserSessionId = userSessionId
            CinemaTransactionNumber = identifier.CinemaTransactionNumber
            LoyaltyCinemaId = identifier.LoyaltyCinemaId
            this.RatingTypes = ratingTypes
            SessionTime = identifier.SessionTime
        }

    private fun createGetRatingsRequest(
        filmIdentifiers: List<FilmIdentifier>,
        userSessionId: String
    ) =
        (RequestFactory.create(GetRatingsRequest::class.java, connectivitySettings) as GetRatingsRequest).apply {
            FilmIdentifiers = filmIdentifiers
            UserSessionId = userSessionId
        }

    private fun createSubmitExperienceRatingRequest(
        experienceRating: ExperienceRating,
        userSessionId: String
    ) = (RequestFactory.create(SubmitExperienceRatingRequest::class.java, connectivitySettings) as SubmitExperienceRatingRequest)
        .apply {
            Rating = experienceRating
            UserSessionId = userSessionId
        }

    private fun createSubmitFilmRatingRequest(
        filmRating: FilmRating,
        userSessionId: String
    ): SubmitFilmRatingRequest =
        (RequestFactory.create(
            SubmitFilmRatingRequest::class.java,
            connectivitySettings
        ) as SubmitFilmRatingRequest).apply {
            Rating = filmRating
            UserSessionId = userSessionId
        }

    /**
     * Overload of the name above that actually builds a trailer request; the trailer rating is
     * created with null as its third argument.
     */
    private fun createSubmitFilmRatingRequest(
        film: Film,
        liked: Boolean,
        userSessionId: String
    ) =
        (RequestFactory.create(SubmitFilmTrailerRatingRequest::class.java, connectivitySettings) as SubmitFilmTrailerRatingRequest)
            .apply {
                Rating = FilmTrailerRating(film.filmIdentifier, liked, null)
                UserSessionId = userSessionId
            }

    /**
     * Any code other than OK, including unknown ones, becomes FAILED.
     */
    private fun mapToDomainResult(code: ResultCode): RatingSubmitResult =
        if (code == ResultCode.OK) RatingSubmitResult.SUCCESS
        else RatingSubmitResult.FAILED

    /**
     * Errors from sendWithRetry skip the storage writes and reach the subscriber unchanged.
     */
    override fun fetchRatings(filmIdentifiers: List<FilmIdentifier>) =
        userSessionManager
            .sendWithRetry { token -> loyaltyV1Api.getRatings(createGetRatingsRequest(filmIdentifiers, token.userSessionId)) }
            .map {
                // Null lists in the response become empty lists, so storage and callers always
                // receive non-null lists.
                val filmRatings = it.FilmRatings ?: emptyList<FilmRating>()
                val filmTrailerRatings = it.FilmTrailerRatings ?: emptyList<FilmTrailerRating>()
                Pair(filmRatings, filmTrailerRatings)
            }
            .doOnSuccess { (filmRatings, filmTrailerRatings) ->
                loyaltyMemberStorage.addOrUpdateFilmRatings(filmRatings)
                // Both lists are written to storage before the pair is passed downstream, so a
                // subscriber reading the cache afterwards sees the new data.
                loyaltyMemberStorage.addOrUpdateFilmTrailerRatings(filmTrailerRatings)
            }

    /**
     * Matches each requested type against every rating in the response and caches the outcome per
     * type. Ratings for types other than Food and Experience are cached but left out of the
     * returned UserRating. If several ratings match one type, the last one wins.
     */
    override fun getExperienceRatings(identifier: ExperienceRatingIdentifier, ratingTypes: List<RatingFeature>) =
        userSessionManager
            .sendWithRetry { token -> loyaltyV1Api.getExperienceRatings(createGetExperienceRatingsRequest(identifier, ratingTypes, token.userSessionId)) }
            .map {

                var experienceRating: ExperienceRating? = null
                var foodRating: ExperienceRating? = null

                ratingTypes.forEach { ratingType ->
                    try {
                        // The constructor can throw ExperienceRatingIdentifierInvalidException. It
                        // is caught per type, so the remaining types are still handled, but that
                        // type is neither cached nor returned.
                        val ratingIdentifier = ExperienceRatingIdentifier(
                            identifier.LoyaltyCinemaId,
                            identifier.CinemaTransactionNumber,
                            identifier.SessionTime,
                            ratingType
                        )
                        var isRatingFound = false

                        it.Ratings.forEach { rating ->
                            if (rating.identifier == ratingIdentifier) {
                                experienceRatingStorage.addOrUpdateRating(ratingIdentifier, rating)
                                if (ratingType == RatingFeature.Food) {
                                    foodRating = rating
                                } else if (ratingType == RatingFeature.Experience) {
                                    experienceRating = rating
                                }
                                isRatingFound = true
                            }
                        }

                        if (!isRatingFound) {
                            // Storing null for an unmatched type records in the cache that the
                            // server has no rating for it.
                            experienceRatingStorage.addOrUpdateRating(ratingIdentifier, null)
                        }
                    } catch (exception: ExperienceRatingIdentifierInvalidException) {
                        exception.printStackTrace()
                    }

                }

                // Example: ratingTypes [Food] with one matching Food rating in the response gives
                // UserRating(null, thatRating).
                UserRating(experienceRating, foodRating)
            }

    /**
     * Single.defer delays the cache lookup until subscription, so each subscriber sees the cache
     * as it is at that moment. A null list or a missing match falls through to a network fetch for
     * this film alone. An empty Optional then means the server has no rating for it either.
     */
    override fun getRating(filmIdentifier: FilmIdentifier): Single<Optional<FilmRating>> =
        Single.defer {
            loyaltyMemberStorage
                .getFilmRatings()
                ?.firstOrNull { it.FilmIdentifier == filmIdentifier }
                ?.let { Single.just(it.asOptional()) }
                ?: fetchRatings(listOf(filmIdentifier)).map { (filmRatings) ->
                    filmRatings.firstOrNull { it.FilmIdentifier == filmIdentifier }.asOptional()
                }
        }

    /**
     * A null rating short-circuits to SUCCESS without any network call or storage write.
     */
    override fun submitExperienceRating(
        experienceRating: ExperienceRating?,
        userSessionId: String
    ) =
        if (experienceRating == null) {
            Single.just(RatingSubmitResult.SUCCESS)
        } else {
            loyaltyV1Api
                .submitExperienceRating(createSubmitExperienceRatingRequest(experienceRating, userSessionId))
                .map { mapToDomainResult(it.ResponseCode) }
                .doOnSuccess { submitResult ->
                    experienceRatingStorage.addOrUpdateRating(experienceRating)
                }
        }

    /**
     * A null rating returns SUCCESS immediately and emits nothing on filmRatingSubmitted.
     */
    override fun submitFilmRating(filmRating: FilmRating?, userSessionId: String) =
        if (filmRating == null) {
            Single.just(RatingSubmitResult.SUCCESS)
        } else {
            loyaltyV1Api
                .submitFilmRating(createSubmitFilmRatingRequest(filmRating, userSessionId))
                .map { mapToDomainResult(it.ResponseCode) }
                .doOnSuccess { loyaltyMemberStorage.addOrUpdateFilmRating(filmRating) }
                .doOnEvent { result, _ -> filmRatingSubmitted.onNext(result ?: RatingSubmitResult.FAILED) }
        }

    /**
     * The map step returns Unit, so the outcome reaches callers only through
     * filmTrailerRatingSubmitted. Callers must subscribe to getFilmTrailerRatingSubmitted before
     * calling if they need the result.
     */
    override fun submitFilmTrailerRating(film: Film, liked: Boolean) =
        userSessionManager
            .sendWithRetry { token -> loyaltyV1Api.submitFilmTrailerRating(createSubmitFilmRatingRequest(film, liked, token.userSessionId)) }
            .map {

                val result: RatingSubmitResult

                if (it.ResponseCode == ResultCode.OK) {

                    // The trailer rating is cached only when the server answers OK; a non-OK
                    // answer leaves storage untouched.
                    val trailerRating = FilmTrailerRating(
                        film.filmIdentifier,
                        liked,
                        null
                    )

                    loyaltyMemberStorage.addOrUpdateFilmTrailerRating(trailerRating)

                    result = RatingSubmitResult.SUCCESS
                } else {
                    result = RatingSubmitResult.FAILED
                }

                filmTrailerRatingSubmitted.onNext(result)
            }
            .toCompletable()
            .onErrorResumeNext { ex ->
                // Log the error, report the failure and complete normally
                Timber.d(ex)
                // Because the error is swallowed here, the returned Completable always completes,
                // and failures are visible only as FAILED on the subject.
                filmTrailerRatingSubmitted.onNext(RatingSubmitResult.FAILED)
                Completable.complete()
            }
}
