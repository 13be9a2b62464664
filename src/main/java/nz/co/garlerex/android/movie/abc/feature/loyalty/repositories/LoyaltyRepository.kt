package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import io.reactivex.Completable
import org.joda.time.DateTime as LocalDate2
import unnamed.LoyaltyMember
import io.reactivex.Observable as FilmDetailsModel2
import io.reactivex.Single
import io.reactivex.Observable as DataObservable
import unnamed.LoyaltyMessage
import unnamed.MemberActivity
import unnamed.LoyaltyMessageResponse as MessageAnswer

interface LoyaltyRepository {

    companion object {
        /**
         * Shared by every implementation through the companion object.
         */
        const val memberImageFileName = "memberImage.png"
    }

    /**
     * isAnonymous defaults to false, so a plain call logs in a regular member.
     */
    fun loginLoyaltyMember(username: String, password: String, isAnonymous: Boolean = false): Single<*>
    fun logoutLoyaltyMember(resubscribe: Boolean): Completable
    fun validateSavedMember(delivererPresent: Boolean): Single<*>
    fun getSSOLoginParams(): SSOLoginParams
    fun setSSOLoginParams(params: SSOLoginParams)
    fun clearSSOLoginParams()
    fun getLoyaltyDataObservable(): DataObservable<LoyaltyData>
    /**
     * Both passwords default to null, so a call without them updates member details only.
     */
    fun updateLoyaltyMember(member: LoyaltyMember, oldPassword: String? = null, newPassword: String? = null): Single<*>
    fun refreshCurrentLoyaltyMemberDetails(): Single<*>
    fun deleteLoyaltyMember(member: LoyaltyMember): Single<*>
    fun memberLoggedIn(): Boolean
    fun clearAnonymousMember(): Completable
    fun deleteMemberImage()
    fun getMemberPhoto(): FilmDetailsModel2<*>
    fun createNewMember(loyaltyMember: LoyaltyMember): Single<*>
    fun changeMemberPassword(member: LoyaltyMember, oldPassword: String, newPassword: String): Single<*>
    fun getLastLoginForCurrentMember(): LocalDate2
    fun getLoyaltyMessages(): Single<*>
    fun replyToLoyaltyMessage(messageAnswer: MessageAnswer): Completable
    fun markMessageAsRead(loyaltyMessage: LoyaltyMessage): Completable
    fun getLoyaltyItems(): Single<*>
    fun trackMemberActivities(memberActivities: List<MemberActivity>): Completable
    fun createNewAnonymousMember(): Single<*>
    fun loginAnonymousMember(anonymousMemberSessionId: String): Single<*>
    fun setCachedUserSessionId(cachedSessionId: String)
    fun getCachedUserSessionId(): String
    fun getUserSessionToken(): FilmDetailsModel2<*>
    fun loginLoyaltyMemberFromExternalIssuer(externalId: String, issuer: String): Single<*>
    fun attemptLoginForCreatedMember(member: LoyaltyMember): Single<*>
    fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(externalId: String, issuer: String): Single<*>


    /**
     * All fields are mutable. The generated equals compares messages by array reference, so copies
     * with equal message contents are not equal.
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

        /**
         * Each helper is true for exactly one constant.
         */
        fun isEmail() = this == EMAIL
        fun isUsername() = this == USERNAME
        fun isAnonymous() = this == ANONYMOUS
    }
}
