package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipService;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.AppSchedulers;
import unnamed.Checks;
import unnamed.RxSubscribers;

/**
 * Tipping is allowed only when the order has concessions costing more than zero and the service
 * reports tip values for the cinema.
 */
public final class IsAddTipAllowedTransition implements Transition {

  private final OrderState orderState;
  private final AddTipService addTipService;

  public IsAddTipAllowedTransition(OrderState orderState, AddTipService addTipService) {
    Checks.checkParameterNotNull(orderState, "orderState");
    Checks.checkParameterNotNull(addTipService, "addTipService");

    this.orderState = orderState;
    this.addTipService = addTipService;
  }

  @Override
  public Promise<Boolean, String, Progress> isAllowed() {
    // The total is in cents. A total of zero or less skips the service call and resolves false.
    int concessionTotal = orderState.getSelectedConcessions().getTotalCostInCents();
    if (concessionTotal > 0) {
      Deferred<Boolean, String, Progress> deferred = new DeferredObject();
      // The lookup runs on the background scheduler. The deferred is settled only through the
      // resolve in IsAddTipAllowedCallback.
      RxSubscribers.subscribeSingleDefault(
        addTipService.hasTipValues(orderState.getCinemaId()).subscribeOn(AppSchedulers.background),
        null,
        new IsAddTipAllowedCallback(deferred),
        3
      );
      Promise<Boolean, String, Progress> promise = deferred.promise();

      Checks.checkValueNotNull(promise, "promise(...)");
      return promise;
    } else {
      Promise<Boolean, String, Progress> resolve = Promises.resolve(
        false
      );

      Checks.checkValueNotNull(resolve, "resolve(...)");
      return resolve;
    }
  }
}
