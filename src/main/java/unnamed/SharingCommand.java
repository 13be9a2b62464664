package unnamed;

/**
 * Commands for starting and stopping sharing.
 *
 */
public enum SharingCommand{
  /**
   * Starts sharing.
   *
   */
  START, 

  /**
   * Stops sharing.
   *
   */
  STOP, 

  /**
   * Stops sharing and resets the replay cache.
   */
  STOP_AND_RESET_REPLAY_CACHE;
}
