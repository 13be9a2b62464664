/*
 * Turns a stored invite-friend link into a session the user can book. The public handleTag takes
 * the first stored URI, removes it, and extracts its booking tag. It then looks up the tag info,
 * the cinemas, that cinema's films and the matching session, and adds whether seat-first ordering
 * is enabled for the session. Each failed lookup raises an Exception whose message is one of the
 * two companion codes. The private handleTag maps that code to a localized
 * InviteFriendFailedToLoadException.
 */
package nz.co.garlerex.android.movie.abc.feature.splash.impl

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderService
import nz.co.garlerex.android.movie.abc.feature.splash.InviteFriendHandlingService
import nz.co.garlerex.android.movie.abc.feature.splash.InviteFriendUriRepository
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import io.reactivex.Single

class InviteFriendHandlingServiceImpl @Inject internal constructor(
    private val inviteFriendUriRepository: InviteFriendUriRepository,
    private val cinemaService: CinemaService,
    private val sessionService: SessionService,
    private val filmRepository: FilmRepository,
    private val bookingService: BookingService,
    private val stringResources: StringResources,
    private val seatFirstOrderService: SeatFirstOrderService
): InviteFriendHandlingService {

    companion object {
        /**
         * The lookup helpers use these codes as exception messages, and the private handleTag
         * matches them to pick a string resource.
         */
        const val inviteUnavailable = "INVITE_UNAVAILABLE"
        const val sessionUnavailable = "SESSION_UNAVAILABLE"
    }

    override fun handleTag(): Single<InviteFriendInfo> {
        // Defer reads the repository's uri when the Single is subscribed, not when handleTag() is
        // called.
        return Single.defer {
            Single.just(inviteFriendUriRepository.uri)
        }.flatMap { tags ->
            val uri = tags.first()
            // The URI is removed before its tag is extracted, so it stays removed even if
            // extraction or any later lookup fails.
            inviteFriendUriRepository.removeURL(uri)
            inviteFriendUriRepository.extractBookingTag(uri)
        }.flatMap { tag ->
            handleTag(tag)
        }.flatMap { (inviteInfo, session) ->
            seatFirstOrderService.isSeatFirstOrderingEnabled(session.id).map { seatFirstFlow ->
                InviteFriendInfo(inviteInfo, session, seatFirstFlow)
            }
        }
    }

    private fun handleTag(tag: String): Single<Pair<BookingTagInfo, Session>> =
            tag.let {
                retrieveTagInfo(it)
            }.flatMap { tagInfo ->
                retrieveCinemaList().flatMap {
                    // The cinema list is discarded here; it only has to load successfully before
                    // the films are fetched.
                    retrieveFilmList(tagInfo.cinemaId)
                }.flatMap {
                    // The film list is also discarded, so the session lookup runs only after both
                    // earlier requests succeed.
                    retrieveSession(tagInfo.cinemaId, tagInfo.filmId, tagInfo.sessionId)
                }.map { session ->
                    tagInfo to session
                }
            }.onErrorResumeNext { error: Throwable ->
                // Any failure is turned into a user-facing message
                val errorStringResources = when (error.message) {
                    // Only sessionUnavailable selects the not-found text. Any other message,
                    // including a null message, falls through to the failed-to-load text.
                    sessionUnavailable -> {
                        R.string.invite_share_session_not_found
                    }
                    inviteUnavailable -> {
                        R.string.invite_failed_to_load
                    }
                    else -> {
                        R.string.invite_failed_to_load
                    }
                }
                Single.error(InviteFriendFailedToLoadException(stringResources.getString(errorStringResources)))
            }

    internal fun retrieveCinemaList(): Single<List<Cinema>> {
        // Any failure is replaced by the inviteUnavailable code, and the original error is
        // dropped.
        return cinemaService.getCinemasSingle(true).onErrorResumeNext {
            Single.error(Exception(inviteUnavailable))
        }
    }

    internal fun retrieveFilmList(cinemaId: String): Single<List<Film>> {
        return filmRepository.getFilmsForCinema(cinemaId).onErrorResumeNext {
            Single.error(Exception(inviteUnavailable))
        }
    }

    internal fun retrieveSession(cinemaId: String, filmId: String, sessionId: String): Single<Session> {
        // Turns the callback-style fail/done result into a Single, so it can be chained with the
        // other lookups.
        return Single.create { emitter ->
            sessionService.getSessionsForFilmAtCinema(filmId, cinemaId, true, false).fail {
                emitter.onError(Exception(sessionUnavailable))
            }.done { sessions ->
                val session = sessions.find { session ->
                    session.sessionId == sessionId
                }
                // Both a missing ID and a full session give sessionUnavailable. For example, if
                // sessions A and B load and B is Full, a tag for B fails.
                if (session != null && session.soldOutStatus != SoldOutStatus.Full) {
                    emitter.onSuccess(session)
                } else {
                    emitter.onError(Exception(sessionUnavailable))
                }
            }
        }
    }

    private fun retrieveTagInfo(tag: String): Single<BookingTagInfo> {
        return Single.create { emitter ->
            bookingService.getTagInfo(tag).fail {
                // A tag lookup failure uses inviteUnavailable, which surfaces as the
                // failed-to-load message.
                emitter.onError(Exception(inviteUnavailable))
            }.done { tagInfo ->
                emitter.onSuccess(tagInfo)
            }
        }
    }
}
