/*
 * Allows the move only when the pay-with-points service reports that the order is eligible. The
 * service is asked once per isAllowed call, and its value is wrapped in a promise through
 * Promises.resolve.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import kotlin.jvm.internal.Intrinsics;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

public final class CanUsePayWithPointsTransition implements Transition {

  private final PayWithPointsService payWithPointsService;

  public CanUsePayWithPointsTransition(PayWithPointsService payWithPointsService) {
    // Kotlin's runtime check fails at construction, naming the parameter, if the service is null.
    Intrinsics.checkNotNullParameter(payWithPointsService, "payWithPointsService");

    this.payWithPointsService = payWithPointsService;
  }

  @Override
  public Promise<Boolean, String, Progress> isAllowed() {
    // The eligibility flag is read at the moment isAllowed runs, so the answer does not change
    // later if eligibility does.
    Promise<Boolean, String, Progress> resolve = Promises.resolve(
      payWithPointsService.getOrderIsEligibleForPayWithPoints()
    );

    Intrinsics.checkNotNullExpressionValue(resolve, "resolve(...)");
    return resolve;
  }


}
