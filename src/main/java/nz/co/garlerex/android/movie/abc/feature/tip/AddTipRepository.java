/*
 * Declares the contract for sending a tip amount, given in cents, for one user session.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import io.reactivex.Completable;

public interface AddTipRepository {
    Completable addTip(long tipInCents, String userSessionId);
}
