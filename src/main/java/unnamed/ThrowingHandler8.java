/*
 * Error handler shared through INSTANCE. Its static block chains builders tagged 1 to 3 and passes
 * the last map to Util.freeze. Its accept never returns normally, throwing Util.unsupported's
 * exception for the first argument and ignoring the second.
 */
package unnamed;

public final class ThrowingHandler8 implements ErrorHandler{
  public static final ThrowingHandler8 INSTANCE = new ThrowingHandler8();

  static{
    // Builds the entries for tags 1 to 3; the results are not kept.
    Builder builder = new Builder();
    builder.tag = 1;
    Builder builder2 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder.build()));
    builder2.tag = 2;
    Builder builder3 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder2.build()));
    builder3.tag = 3;
    Util.freeze(Util.newAnnotationMap(ErrorTarget.class, builder3.build()));
  }

  @Override
  public final void accept(Object o, Object o2){
    throw Util.unsupported(o);
  }
}
