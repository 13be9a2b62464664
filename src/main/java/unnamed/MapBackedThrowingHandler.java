/*
 * Error handler shared through INSTANCE whose accept never returns normally, throwing the
 * exception Util.unsupported builds from the field argument. Its static initializer chains nine
 * builders tagged 1 through 9. Each builder comes from Util.nextBuilder applied to the annotation
 * map keyed by ErrorTarget that was built from the previous one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class MapBackedThrowingHandler implements ErrorHandler{
  public static final MapBackedThrowingHandler INSTANCE = new MapBackedThrowingHandler();

  static{
    // Builds the entries for tags 1 to 9; the results are not kept.
    Builder builder = new Builder();
    builder.tag = 1;
    // Each step builds the current builder into a map before the next tag is set, so the builds
    // run in tag order.
    Builder builder2 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder.build()));
    builder2.tag = 2;
    Builder builder3 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder2.build()));
    builder3.tag = 3;
    Builder builder4 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder3.build()));
    builder4.tag = 4;
    Builder builder5 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder4.build()));
    builder5.tag = 5;
    Builder builder6 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder5.build()));
    builder6.tag = 6;
    Builder builder7 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder6.build()));
    builder7.tag = 7;
    Builder builder8 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder7.build()));
    builder8.tag = 8;
    Builder builder9 = Util.nextBuilder(Util.newAnnotationMap(ErrorTarget.class, builder8.build()));
    builder9.tag = 9;
    HashMap map = Util.newAnnotationMap(ErrorTarget.class, builder9.build());
    Collections.unmodifiableMap(new HashMap<>(map));
  }

  @Override
  public final void accept(Object field, Object throwable){
    // The throwable argument is ignored; the exception is made from the field alone.
    throw Util.unsupported(field);
  }
}
