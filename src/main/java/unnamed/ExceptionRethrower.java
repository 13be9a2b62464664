/*
 * An ErrorHandler singleton whose accept ignores the context and throws whatever Util.errorFor
 * builds from the value, so it never returns normally.
 */
package unnamed;

public final class ExceptionRethrower implements ErrorHandler {
  public static final ExceptionRethrower INSTANCE = new ExceptionRethrower();

  @Override
  public void accept(Object value, Object context) {
    throw Util.errorFor(value);
  }

  static {
    // Builds objects tagged 1 to 4 in turn, each passed with ErrorTarget.class to
    // Util.withProperty; every result feeds Util.nextBuilder, except the last, which goes to
    // Util.complete.
    Builder builder = new Builder();
    builder.tag = 1;
    Builder builder2 = Util.nextBuilder(Util.withProperty(ErrorTarget.class, builder.build()));
    builder2.tag = 2;
    Builder builder3 = Util.nextBuilder(Util.withProperty(ErrorTarget.class, builder2.build()));
    builder3.tag = 3;
    Builder builder4 = Util.nextBuilder(Util.withProperty(ErrorTarget.class, builder3.build()));
    builder4.tag = 4;
    Util.complete(Util.withProperty(ErrorTarget.class, builder4.build()));
  }
}
