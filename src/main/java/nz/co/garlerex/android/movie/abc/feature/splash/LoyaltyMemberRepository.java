/*
 * Contract for a stream of the current loyalty member, exposed as a raw Observable.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Observable;

public interface LoyaltyMemberRepository {
Observable getLoyaltyMember();
}
