/*
 * Declares the tip operations: adding a tip in cents, and reading for a cinema either its tip
 * choices or whether any configuration applies.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AddTipService {
    Completable addTip(long tipInCents);
    Observable<List<TipValue>> getTipValues(String cinemaId);
    Observable hasTipValues(String cinemaId);
}
