/*
 * Answers, at call time, whether the customer service already holds customer details that report
 * themselves valid. A missing customer never reaches isValid; null is passed to orFalse instead.
 * The result is wrapped in a promise through Promises.resolve.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import kotlin.jvm.internal.Intrinsics;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

public final class RequiresCustomerDetail implements Transition {

  private final ICustomerService customerService;

  public RequiresCustomerDetail(ICustomerService customerService) {
    // Kotlin's runtime check fails at construction, naming the parameter, if the service is null.
    Intrinsics.checkNotNullParameter(customerService, "customerService");

    this.customerService = customerService;
  }

  @Override
  public Promise<Boolean, String, Progress> isAllowed() {
    // The details are read once per isAllowed call, so later edits only count on the next check.
    Customer customer = customerService.getExistingDetails();
    Promise<Boolean, String, Progress> resolve = Promises.resolve(
      KotlinExtensionsKt.orFalse(customer == null ? null : customer.isValid())
    );

    Intrinsics.checkNotNullExpressionValue(resolve, "resolve(...)");
    return resolve;
  }
}
