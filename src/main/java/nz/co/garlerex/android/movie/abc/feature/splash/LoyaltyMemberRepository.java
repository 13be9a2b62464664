package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.FilmDetailsModel2;

/**
 * Supplies the signed-in loyalty member as an Optional, or None.
 */
public interface LoyaltyMemberRepository {
FilmDetailsModel2 getLoyaltyMember();
}
