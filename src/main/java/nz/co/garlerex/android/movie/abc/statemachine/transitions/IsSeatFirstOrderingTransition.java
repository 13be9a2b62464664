/*
 * Asks the seat-first order service whether seat-first ordering is enabled for the order's
 * indexing session, and returns the answer as a promise. On success the flag is first written into
 * the order state and then used to resolve the promise. So by the time listeners run, the order
 * state already holds the new flag. On error the throwable is logged through
 * LogSeatFirstOrderingError, and the promise is rejected with the throwable's string form.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderService;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import kotlin.Unit;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IsSeatFirstOrderingTransition implements Transition {

  private final SeatFirstOrderService seatFirstOrderService;
  private final OrderState orderState;

  public IsSeatFirstOrderingTransition(SeatFirstOrderService seatFirstOrderService, OrderState orderState) {
    Intrinsics.checkNotNullParameter(seatFirstOrderService, "seatFirstOrderService");
    Intrinsics.checkNotNullParameter(orderState, "orderState");

    this.seatFirstOrderService = seatFirstOrderService;
    this.orderState = orderState;
  }

  @Override
  public Promise<Boolean, String, Progress> isAllowed() {
    final Deferred<Boolean, String, Progress> deferred = new DeferredObject();
    SubscribersKt.subscribeBy(
      seatFirstOrderService.isSeatFirstOrderingEnabled(orderState.getIndexingSessionId()),
      new Function1() {
        public Object invoke(Object error) {
          // Logs before rejecting, so the failure is recorded even if no one handles the
          // rejection.
          LogSeatFirstOrderingError.INSTANCE.invoke((Throwable) error);
          // String.valueOf uses the throwable's toString, so the message includes its class name
          // and not only its message text.
          deferred.reject(String.valueOf(error));
          return Unit.INSTANCE;
        }
      },
      new Function1() {
        public Object invoke(Object value) {
          this.invoke(((Boolean) value).booleanValue());
          return Unit.INSTANCE;
        }

        public final void invoke(boolean it) {
          // Written to the order state before resolving, so code reacting to the promise sees the
          // flag already stored.
          orderState.setSeatFirstOrdering(it);
          deferred.resolve(it);
        }
      });

    Promise<Boolean, String, Progress> promise = deferred.promise();
    Intrinsics.checkNotNullExpressionValue(promise, "promise(...)");
    return promise;
  }
}
