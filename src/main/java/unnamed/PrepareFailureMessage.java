/*
 * Shared instance whose invoke always returns the same failure message text.
 */
package unnamed;

public final class PrepareFailureMessage extends LambdaBase implements Invokable {
  public static final PrepareFailureMessage INSTANCE = new PrepareFailureMessage();

  public PrepareFailureMessage() {
    super(0);
  }

  @Override 
  public final String invoke() {
    return "Failed to prepare message";
  }
}
