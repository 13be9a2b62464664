package unnamed;

/**
 * A callback receiving a result.
 */
public interface ResultCallback2{
  /**
   * Notifies the receiver that a {@code result} has been delivered.
   */
  void onResult(CallResult result);
}
