/*
 * Wraps a LoyaltyApi as an ApiHandler, exposing it through one public field.
 */
package unnamed;

public final class DelegatingHandler implements ApiHandler {
   public final LoyaltyApi source;

   public DelegatingHandler(LoyaltyApi source) {
      this.source = source;
   }
}
