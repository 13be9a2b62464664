/*
 * Error handler that throws the error Util.errorFor builds from the value. Its static block
 * finishes a single tagged property with tag 1.
 */
package unnamed;

public final class ThrowingErrorHandler
  implements ErrorHandler
{
  @Override
  public final void handle(Object value, Object context)
  {
    throw Util.errorFor(value);
  }
  
  public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();
  
  static
  {
    TagBuilder builder = new TagBuilder();
    builder.tag = 1;
    Util.finishProperty(Util.property(TagProperty.class, builder.build()));
  }
}
