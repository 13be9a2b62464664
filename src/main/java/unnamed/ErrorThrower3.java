/*
 * Error handler that throws on every handle call, with the exception built from the value. Class
 * initialization registers a configuration built with id 1 and then rebuilt with id 2.
 */
package unnamed;

public final class ErrorThrower3 implements ErrorHandler
{
  public static final ErrorThrower3 INSTANCE = new ErrorThrower3();

  @Override
  public final void handle(Object value, Object errorType)
  {
    throw Util.newUnsupportedException(value);
  }

  static
  {
    ConfigBuilder builder = new ConfigBuilder();
    builder.id = 1;

    ConfigBuilder nextBuilder = Util.toBuilder(Util.configure(ConfigType.class, builder.build()));
    nextBuilder.id = 2;

    Util.register(Util.configure(ConfigType.class, nextBuilder.build()));
  }
}
