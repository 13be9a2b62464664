/*
 * Declares the loyalty-member API: Rx calls for creating, logging in, updating and logging out a
 * member, changing the password, and loading messages, items and the photo, plus synchronous
 * getters for the current member, balances, redemption rates and unread count. It extends
 * IAnonymousMemberService, and ServicesModule binds both interfaces to the one singleton
 * DefaultLoyaltyService, so callers of either share one state. Most Single returns are raw, so
 * their result type is left open and subscribers receive Object.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.io.File;
import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.Optional;

import io.reactivex.Completable;
import unnamed.MemberActivity;
import io.reactivex.Observable;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMessage;
import unnamed.LoyaltyMemberItems;
import io.reactivex.Single;

public interface LoyaltyService extends IAnonymousMemberService {

    Completable clearAnonymousMember();

    Single createNewMemberAndLogin(final LoyaltyMember newLoyaltyMember);

    Single attemptLoginForCreatedMember(final LoyaltyMember loyaltyMember);

    Single loginLoyaltyMember(final String username, final String password);

    Single updateLoyaltyMember(final LoyaltyMember updatedMemberDetails);

    Single changeMemberPassword(final LoyaltyMember updatedMemberDetails, final String newPassword);

    Single getLoyaltyMessageForIdAsync(String id);

    Single getLoyaltyMemberItemForIdAsync(String memberItemToken);

    Completable logoutLoyaltyMember();

    Completable markMessageAsRead(final LoyaltyMessage loyaltyMessage);

    Observable<Optional<File>> getMemberPhoto();

    Double getLoyaltyBalance(String balanceId);

    double getDefaultBalanceTypeRedemptionRate();

    double getPaymentBalanceTypeRedemptionRate();

    int getUnreadMessageCount();

    /**
     * The wildcard accepts a list of any MemberActivity subtype without copying it into a
     * List<MemberActivity>.
     */
    Completable trackMemberActivities(List<? extends MemberActivity> activities);

    LoyaltyMemberItems getLoyaltyMemberItems();

    LoyaltyMessage[] getLoyaltyMemberMessages();

    LoyaltyMember getLoyaltyMember();

    LoyaltyMember getCurrentLoyaltyMember();

    String getCurrentLoyaltyMemberId();

    Completable reloadLoyaltyItems();

    boolean shouldFetchSavedCards();

    boolean isMemberLoggedIn();

    String getUserSessionIdIfUserIsLoggedIn();

    String getLoyaltyMemberId();

    String getLoyaltySessionToken();
}
