/*
 * Allows adding a tip only when the order has chosen concessions and the tip service reports tip
 * values for the cinema. When the concession total is zero or below, it answers false at once and
 * never calls the service. Otherwise it subscribes to the service's check and returns a deferred's
 * promise. The first value or an error settles that promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipService;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

public final class IsAddTipAllowedTransition implements Transition {

  private final OrderState orderState;
  private final AddTipService addTipService;

  public IsAddTipAllowedTransition(OrderState orderState, AddTipService addTipService) {
    Intrinsics.checkNotNullParameter(orderState, "orderState");
    Intrinsics.checkNotNullParameter(addTipService, "addTipService");

    this.orderState = orderState;
    this.addTipService = addTipService;
  }

  @Override
  public Promise<Boolean, String, Progress> isAllowed() {
    int concessionTotal = orderState.getSelectedConcessions().getTotalCostInCents();
    // A positive total is required, so an order with 0 cents of concessions resolves false without
    // a lookup.
    if (concessionTotal > 0) {
      Deferred<Boolean, String, Progress> deferred = new DeferredObject();
      // The lookup runs on the background scheduler. The deferred is resolved in
      // IsAddTipAllowedCallback and rejected when the lookup fails.
      SubscribersKt.subscribeBy(
        addTipService.hasTipValues(orderState.getCinemaId()).subscribeOn(Schedulers.io()),
        error -> {
          // Rejects with the throwable's message, so the rejection text is whatever getMessage
          // returns.
          deferred.reject(error.getMessage());
          return Unit.INSTANCE;
        },
        () -> Unit.INSTANCE,
        new IsAddTipAllowedCallback(deferred)
      );
      // Returned before the lookup finishes, so callers must wait on the promise rather than read
      // it at once.
      Promise<Boolean, String, Progress> promise = deferred.promise();

      Intrinsics.checkNotNullExpressionValue(promise, "promise(...)");
      return promise;
    } else {
      Promise<Boolean, String, Progress> resolve = Promises.resolve(
        false
      );

      Intrinsics.checkNotNullExpressionValue(resolve, "resolve(...)");
      return resolve;
    }
  }
}
