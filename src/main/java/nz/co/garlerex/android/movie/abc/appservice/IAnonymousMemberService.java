/*
 * Supplies the anonymous loyalty member and that member's messages.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.LoyaltyMember;
import unnamed.LoyaltyMessage;

public interface IAnonymousMemberService {

    LoyaltyMember getAnonymousMember();

    LoyaltyMessage[] getAnonymousMemberMessages();
}
