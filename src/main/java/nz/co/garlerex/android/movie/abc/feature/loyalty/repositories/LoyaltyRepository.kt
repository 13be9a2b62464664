/*
 * Declares the contract for loyalty member data: credential, anonymous and external-issuer login,
 * logout, profile and password changes, deletion, messages, items and activity tracking, most of
 * it returned as an RxJava Single or Completable. Current state is pushed through BehaviorSubjects
 * for loyalty data, the member photo and the session token, so a new subscriber receives the
 * latest emitted value. SSO login parameters and a cached session id are kept as mutable state
 * beside these streams.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import java.io.File
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.utils.Optional
import io.reactivex.Completable
import org.joda.time.DateTime
import unnamed.LoyaltyMember
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import unnamed.MemberActivity
import unnamed.LoyaltyMessageResponse as MessageAnswer

interface LoyaltyRepository {

    companion object {
        /**
         * Compile-time constant reached through the interface's companion, so implementations and
         * callers share one member image file name.
         */
        const val memberImageFileName = "memberImage.png"
    }

    /**
     * isAnonymous defaults to false; Kotlin carries interface defaults over to overrides, which
     * cannot declare their own.
     */
    fun loginLoyaltyMember(username: String?, password: String?, isAnonymous: Boolean = false): Single<LoyaltyMember>
    fun logoutLoyaltyMember(resubscribe: Boolean): Completable
    fun validateSavedMember(delivererPresent: Boolean): Single<LoyaltyMember>
    var ssoLoginParams: SSOLoginParams?
    fun clearSSOLoginParams()
    val loyaltyDataObservable: BehaviorSubject<LoyaltyData>
    fun updateLoyaltyMember(member: LoyaltyMember, oldPassword: String? = null, newPassword: String? = null): Single<Boolean>
    fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember>
    fun deleteLoyaltyMember(member: LoyaltyMember): Single<Response>
    fun memberLoggedIn(): Boolean
    fun clearAnonymousMember(): Completable
    fun deleteMemberImage()
    /**
     * Optional lets an absent photo travel as a value, since RxJava 2 subjects reject null
     * emissions.
     */
    val memberPhoto: BehaviorSubject<Optional<File>>
    fun createNewMember(loyaltyMember: LoyaltyMember): Single<LoyaltyMember>
    fun changeMemberPassword(member: LoyaltyMember, oldPassword: String, newPassword: String): Single<Boolean>
    fun getLastLoginForCurrentMember(): DateTime?
    fun getLoyaltyMessages(): Single<List<LoyaltyMessage>>
    fun replyToLoyaltyMessage(messageAnswer: MessageAnswer): Completable
    fun markMessageAsRead(loyaltyMessage: LoyaltyMessage): Completable
    fun getLoyaltyItems(): Single<LoyaltyMemberItems>
    fun trackMemberActivities(memberActivities: List<MemberActivity>?): Completable
    fun createNewAnonymousMember(): Single<LoyaltyMember>
    fun loginAnonymousMember(anonymousMemberSessionId: String?): Single<LoyaltyMember>
    fun setCachedUserSessionId(cachedSessionId: String?)
    fun getCachedUserSessionId(): String?
    val userSessionToken: BehaviorSubject<Optional<UserSessionToken>>
    fun loginLoyaltyMemberFromExternalIssuer(externalId: String?, issuer: String?): Single<ExternalLoginResult>
    fun attemptLoginForCreatedMember(member: LoyaltyMember): Single<LoyaltyMember>
    fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(externalId: String?, issuer: String?): Single<LoyaltyMember>


    /**
     * All properties are var, so an instance that has already been emitted can be changed in
     * place; messages is an Array, so the generated equals and hashCode compare it by reference
     * rather than by content.
     */
    data class LoyaltyData(
        var loggedIn: Boolean,
        var loyaltyMember: LoyaltyMember?,
        var anonymous: Boolean,
        var messages: Array<LoyaltyMessage>?,
        var password: String?
    )

    enum class LoyaltyLoginType {
        USERNAME,
        EMAIL,
        ANONYMOUS;

        fun isEmail() = this == EMAIL
        fun isUsername() = this == USERNAME
        fun isAnonymous() = this == ANONYMOUS
    }
}
