/*
 * Error handler whose handle always throws an exception built from the value. On class
 * initialization it registers a configuration that is first built with id 1 and then rebuilt with
 * id 2.
 */
package unnamed;

public final class ErrorThrower2 implements ErrorHandler
{
  public static final ErrorThrower2 INSTANCE = new ErrorThrower2();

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
