/*
 * Records every requested logger name in a shared list, guarded by that list, and returns one
 * shared no-op logger.
 */
package unnamed;

import java.util.ArrayList;

import org.slf4j.ILoggerFactory;

public class CollectingLoggerFactory implements ILoggerFactory {

  public final ArrayList<String> loggerNames = new ArrayList<>();

  @Override
  public final NoOpLogger getLogger(String name) {
    synchronized (loggerNames) {
      loggerNames.add(name);
    }
    return NoOpLogger.NOP_LOGGER;
  }

}
