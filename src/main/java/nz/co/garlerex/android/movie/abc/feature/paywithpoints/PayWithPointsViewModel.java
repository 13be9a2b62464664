/*
 * The contract the pay-with-points controller drives: commands for init, check-out, item toggling
 * and reset, plus streams of balances, order total, screen state and check-out result, and errors
 * carried as stream items rather than as stream failures.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import java.util.List;

import kotlin.Unit;
import io.reactivex.Observable;

public interface PayWithPointsViewModel {

    void checkOut();

    List<PayWithPointsConcessionItem> getConcessionsAvailableWithPoints();

    Observable<String> getAvailablePointsBalance();

    Observable<Unit> getCheckOutResult();

    Observable<Throwable> getCheckOutError();

    Observable<PayWithPointsState> getState();

    Observable<Throwable> getToggleError();

    Observable<String> getOrderTotalCost();

    Observable<String> getConsumedPointsBalance();

    void init();

    void resetPayWithPointsSelections();

    void toggleItemSelected(String idString);

}
