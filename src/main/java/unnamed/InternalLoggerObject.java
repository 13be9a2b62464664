/*
 * Builds a script object named internal.logger. Its log function and its two mode sub-objects,
 * silent and unmonitored, each carry a LogFunction with a different pair of flags. Calling the
 * object itself does nothing and returns undefined.
 */
package unnamed;

import java.util.List;

public final class InternalLoggerObject extends JsObjectBase
{
  public final Logger logger;

  public InternalLoggerObject(Logger logger)
  {
    super("internal.logger");
    this.logger = logger;
    properties.put("log", new LogFunction(this, false, true));
    properties.put("silent", new LoggerMode("silent", 0));
    ((JsObjectBase)properties.get("silent")).setMethod("log", new LogFunction(this, true, true));
    properties.put("unmonitored", new LoggerMode("unmonitored", 1));
    ((JsObjectBase)properties.get("unmonitored")).setMethod("log", new LogFunction(this, false, false));
  }

  @Override
  public final JsValue evaluate(JsScope scope, List args)
  {
    return JsValue.UNDEFINED;
  }
}
