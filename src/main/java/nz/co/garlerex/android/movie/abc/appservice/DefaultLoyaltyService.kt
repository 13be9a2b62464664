/*
 * Implements the loyalty service by pairing synchronous reads from LoyaltyMemberStorage (member,
 * messages, items, balances) with asynchronous LoyaltyRepository calls. At construction it
 * subscribes to the repository's loyalty-data and session-token streams and keeps their latest
 * values in fields. Lookups by id try stored data first, and otherwise wait for the first
 * logged-in loyalty data before fetching from the repository. Login, logout and marking a message
 * read add local side effects: clearing the film cache, deleting bookings and posting an event, or
 * updating the stored message. Calls that need a user session id build their repository request
 * inside userSessionManager.sendWithUserSessionIdRetry, which hands the lambda a token.
 */
package nz.co.garlerex.android.movie.abc.appservice

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.sendWithUserSessionIdRetry
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import io.reactivex.Observable
import org.joda.time.DateTime
import timber.log.Timber
import unnamed.LoyaltyMember
import unnamed.MemberItem as LoyaltyMemberItem
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import unnamed.MemberActivity
import android.text.TextUtils

class DefaultLoyaltyService @Inject
constructor(
        private val loyaltyStorage: LoyaltyMemberStorage,
        private val loyaltySettings: LoyaltySettings,
        private val userSessionManager: UserSessionManager,
        private val loyaltyMessageController: LoyaltyMessageController,
        private val loyaltyRepository: LoyaltyRepository,
        private val filmRepository: FilmRepository,
        private val bookingsRepository: BookingsRepository,
        private val bus: BusInterface) : LoyaltyService {

    // Written only through setLoyaltySessionToken, either from the init subscription or by outside
    // callers; null until the token stream emits, and reset to null when that stream errors.
    private var loyaltySessionToken: String? = null
        set

    private val memberPhoto: Observable<Optional<File>>
    // Latest loyalty data pushed by the repository stream; null until the first emission.
    private var currentMemberData: LoyaltyRepository.LoyaltyData? = null


    init {
        loyaltyRepository.loyaltyDataObservable
                .subscribeBy(
                        onError = { throwable ->
                            Timber.d(throwable)
                        },
                        onNext = { memberData ->
                            this.currentMemberData = memberData
                        }
                )

        // An empty optional or a stream error both leave the token null, so getLoyaltySessionToken
        // never returns a value from before the failure.
        loyaltyRepository.userSessionToken
                .subscribeBy(
                        onError = { throwable ->
                            Timber.d(throwable)
                            setLoyaltySessionToken(null)
                        },
                        onNext = { opt ->
                            val token: UserSessionToken? = get(opt)
                            setLoyaltySessionToken(token?.loyaltySessionToken)
                        }
                )

        bus.register(this)

        // The repository's observable is kept as-is and handed out by getMemberPhoto, so every
        // caller shares that same stream.
        memberPhoto = loyaltyRepository.memberPhoto
    }

    // The source follows login state: a logged-in member's stored messages, otherwise the
    // anonymous member's, and either may be null.
    private fun getLoyaltyMessagesFromCache() : Array<LoyaltyMessage>? =
        if (isMemberLoggedIn()) loyaltyStorage.getLoyaltyMemberMessages() else loyaltyStorage.getAnonymousMemberMessages()

    // Null when storage holds no items or no item in all has this RecognitionID.
    private fun getLoyaltyItemFromCache(recognitionId: String): LoyaltyMemberItem? =
            getLoyaltyMemberItems()?.all?.find { it.RecognitionID == recognitionId }

    private fun getLoyaltyMessageFromCache(messageId: String): LoyaltyMessage? =
            getLoyaltyMessagesFromCache()?.find { it.MessageId == messageId }

    // First loyalty data in which the member is logged in
    private fun loggedInEvent() = loyaltyRepository.loyaltyDataObservable
            .filter { it.loggedIn }
            .firstOrError()

    // Mutates the message objects inside the given array and returns that same array, so the
    // caller must store it back. Only the first message matching both MessageId and RecognitionId
    // gets the current time as its read date.
    private fun updateMessageInListAsRead(messageId: String, recognitionId: Int, messages: Array<LoyaltyMessage>): Array<LoyaltyMessage> =
        messages.let { messagesTemp ->
            for (message in messagesTemp) {
                if (message.MessageId == messageId && message.RecognitionId == recognitionId) {
                    message.MessageReadDate = DateTime()
                    break
                }
            }
            messagesTemp
        }

    // The logged-in branch wins. The anonymous branch runs only when an anonymous member is
    // stored, and with neither present nothing changes. The !! throws if storage has no messages
    // array for the chosen branch.
    private fun updateStoredMessageAsRead(messageId: String, recognitionId: Int) {
        when {
            isMemberLoggedIn() -> {
                val loyaltyMemberMessages: Array<LoyaltyMessage> = loyaltyStorage.getLoyaltyMemberMessages()!!
                updateMessageInListAsRead(messageId, recognitionId, loyaltyMemberMessages).also { loyaltyStorage.putLoyaltyMemberMessages(it) }
            }
            getAnonymousMember() != null -> {
                val anonymousMemberMessages: Array<LoyaltyMessage> = loyaltyStorage.getAnonymousMemberMessages()!!
                updateMessageInListAsRead(messageId, recognitionId, anonymousMemberMessages).also { loyaltyStorage.putAnonymousMemberMessages(it) }
            }
        }
    }

    override fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember> =
            loyaltyRepository.attemptLoginForCreatedMember(newMember)

    override fun changeMemberPassword(member: LoyaltyMember, oldPassword: String): Single<Boolean> =
            userSessionManager.sendWithUserSessionIdRetry { token ->
                loyaltyRepository.changeMemberPassword(member, oldPassword, token.userSessionId)
            }

    // Storage is checked when the Completable is subscribed, not when it is created, and the
    // repository is asked to clear only when an anonymous member exists.
    override fun clearAnonymousMember(): Completable =
            Single.create<Boolean> {
                it.onSuccess(loyaltyStorage.getAnonymousLoyaltyMember() != null)
            }.flatMapCompletable { anonymousMemberExists ->
                if (anonymousMemberExists) {
                    loyaltyRepository.clearAnonymousMember()
                } else {
                    Completable.complete()
                }
            }

    // The value returned by creation is discarded and the login uses the same newMember passed in.
    override fun createNewMemberAndLogin(newMember: LoyaltyMember): Single<LoyaltyMember> =
            loyaltyRepository.createNewMember(newMember)
                    .flatMap { attemptLoginForCreatedMember(newMember) }

    override fun getAnonymousMember(): LoyaltyMember? = loyaltyStorage.getAnonymousLoyaltyMember()

    override fun getAnonymousMemberMessages(): Array<LoyaltyMessage>? {
        return loyaltyStorage.getAnonymousMemberMessages()
    }

    // A logged-in member takes precedence over an anonymous one.
    override fun getCurrentLoyaltyMember(): LoyaltyMember? = getLoyaltyMember() ?: getAnonymousMember()

    override fun getCurrentLoyaltyMemberId(): String? = getCurrentLoyaltyMember()?.memberId

    // Falls back to 0.0 when there is no member, no balance list, or no default balance.
    override fun getDefaultBalanceTypeRedemptionRate(): Double = MemberBalanceUtils.getDefaultMemberBalance(getLoyaltyMember()?.balanceList)?.redemptionRate ?: 0.0

    // An empty balance type selects the default balance
    override fun getLoyaltyBalance(balanceType: String?): Double? {
        // Example: with balances [{typeId "A", default}, {typeId "B"}], passing null or "" returns
        // A's points, passing "B" returns B's points, and passing "C" falls through to null. No
        // member or an empty list also gives null.
        getLoyaltyMember()?.balanceList?.let { balanceList ->
            if (balanceList.isEmpty()) {
                return null
            }

            balanceList.forEach { balance ->
                if (TextUtils.isEmpty(balanceType)) {
                    if (balance.isDefault) {
                        return balance.points
                    }
                } else if (balanceType == balance.typeId) {
                    return balance.points
                }
            }
        } ?: return null
        return null
    }

    override fun getLoyaltyMember(): LoyaltyMember? = loyaltyStorage.getLoyaltyMember()

    override fun getLoyaltyMemberId(): String? = loyaltyStorage.getLoyaltyMemberId()

    override fun getLoyaltyMemberItemForIdAsync(recognitionId: String?): Single<LoyaltyMemberItem> {
        // A null id fails at once with NotFoundException, before storage or the network is
        // touched.
        if (recognitionId == null) {
            return Single.error(NotFoundException())
        }

        // On a cache miss the fetch waits for the first logged-in emission. If the data stream
        // completes without one, firstOrError fails with NoSuchElementException. A fetched list
        // without the id fails with NotFoundException.
        return getLoyaltyItemFromCache(recognitionId)?.let {
            Single.just(it)
        } ?: loggedInEvent().flatMap { loyaltyRepository.getLoyaltyItems() }
                .map { loyaltyItems ->
                    loyaltyItems.all.find { it.RecognitionID == recognitionId }
                            ?: throw NotFoundException()
                }
    }

    override fun getLoyaltyMemberItems(): LoyaltyMemberItems? = loyaltyStorage.getLoyaltyMemberItems()

    override fun getLoyaltyMemberMessages(): Array<LoyaltyMessage>? = loyaltyStorage.getLoyaltyMemberMessages()

    override fun getLoyaltyMessageForIdAsync(messageId: String?): Single<LoyaltyMessage> {
        if (messageId == null) {
            return Single.error(NotFoundException())
        }
        // Same cache-then-wait-for-login pattern as the item lookup, matching on MessageId only.
        return getLoyaltyMessageFromCache(messageId)?.let {
            Single.just(it)
        } ?: loggedInEvent().flatMap { loyaltyRepository.getLoyaltyMessages() }
                .map { loyaltyMessages ->
                    loyaltyMessages.find { it.MessageId == messageId } ?: throw NotFoundException()
                }
    }

    override fun getLoyaltySessionToken(): String? {
        return loyaltySessionToken
    }

    override fun getMemberPhoto(): Observable<Optional<File>> {
        return memberPhoto
    }

    override fun getPaymentBalanceTypeRedemptionRate(): Double = MemberBalanceUtils.getPaymentMemberBalance(getLoyaltyMember()?.balanceList)?.redemptionRate ?: 0.0

    override fun getUnreadMessageCount(): Int {
        // Anonymous messages count only when an anonymous member is stored. Example: three
        // messages, one with a read date, gives 2. Null or empty gives 0.
        val messages =
                if (isMemberLoggedIn()) getLoyaltyMemberMessages()
                else getAnonymousMember()?.let { getAnonymousMemberMessages() }

        var unreadCount = 0
        if (messages != null && messages.isNotEmpty()) {
            for (message in messages) {
                if (message.MessageReadDate == null) {
                    unreadCount++
                }
            }
        }
        return unreadCount
    }

    override fun getUserSessionIdIfUserIsLoggedIn(): String? {
        // The stored session id is withheld unless storage reports a logged-in member.
        if (isMemberLoggedIn()) {
            return userSessionManager.storedUserSessionId
        }
        return null
    }

    override fun isMemberLoggedIn(): Boolean {
        return loyaltyStorage.isMemberLoggedIn()
    }

    // The film cache is cleared only after a successful login; a failed login leaves it intact.
    override fun loginLoyaltyMember(login: String, password: String): Single<LoyaltyMember> = loyaltyRepository.loginLoyaltyMember(login, password)
            .doOnSuccess { filmRepository.clearCache() }

    // Bookings are deleted and the logged-out event is posted only when the repository logout
    // completes; an error skips both.
    override fun logoutLoyaltyMember(): Completable = loyaltyRepository.logoutLoyaltyMember(true)
            .doOnComplete {
                bookingsRepository.deleteAllBookings()
                bus.post(LoyaltyMemberLoggedOutEvent())
            }

    // doOnError only logs, so the error still reaches the subscriber.
    override fun markMessageAsRead(loyaltyMessage: LoyaltyMessage): Completable = loyaltyRepository.markMessageAsRead(loyaltyMessage)
            .doOnComplete {
                // Storage is updated for the passed message. This
                // happens only after the repository call completes, so a failed call leaves the
                // stored read date unset.
                updateStoredMessageAsRead(loyaltyMessage.MessageId, loyaltyMessage.RecognitionId)
            }.doOnError { Timber.d(it) }


    // The refreshed details are dropped; the Completable just reports whether the refresh
    // succeeded.
    override fun reloadLoyaltyItems(): Completable = loyaltyRepository.refreshCurrentLoyaltyMemberDetails().ignoreElement()

    fun setLoyaltySessionToken(loyaltySessionToken: String?) {
        this.loyaltySessionToken = loyaltySessionToken
    }

    override fun shouldFetchSavedCards(): Boolean {
        // Needs a stored logged-in member (an anonymous member does not count) as well as the card
        // wallet setting.
        return getLoyaltyMember() != null && loyaltySettings.cardWalletEnabled
    }

    override fun trackMemberActivities(memberActivities: List<MemberActivity>?): Completable = loyaltyRepository.trackMemberActivities(memberActivities)

    // The repository call is built inside the lambda using the userSessionId of the token that
    // sendWithUserSessionIdRetry supplies.
    override fun updateLoyaltyMember(member: LoyaltyMember): Single<Boolean> =
            userSessionManager.sendWithUserSessionIdRetry { token -> loyaltyRepository.updateLoyaltyMember(member, token.userSessionId) }
}
