/*
 * Interface that joins CoroutineScope and ApiComponent and adds no members of its own.
 */
package unnamed;

public interface LoyaltyApi extends CoroutineScope, ApiComponent {
}
