package unnamed;

import androidx.annotation.NonNull;

/** Registers the payment endpoints with the endpoint registry. */
public class PaymentEndpoints {
  static {
    EndpointRegistry.ENDPOINTS.register("union_pay_enrollments");
    EndpointRegistry.ENDPOINTS.register("payment_methods/credit_cards/capabilities");
  }

  public PaymentEndpoints(@NonNull ConfigSource configSource) {
    new EndpointRegistry(configSource);
  }
}
