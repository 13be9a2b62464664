/*
 * Singleton ErrorHandler whose handle always throws what Util.fail builds from the target and
 * ignores the property. Its static block builds four Builders with codes 1 to 4. Each one is
 * chained from the typed result of the one before, and the last is reported.
 */
package unnamed;

public final class ExceptionThrower implements ErrorHandler {
   public static final ExceptionThrower INSTANCE = new ExceptionThrower();

   @Override
   public final void handle(Object target, Object property) {
      throw Util.fail(target);
   }

   static {
      Builder tag1Builder = new Builder();
      tag1Builder.code = 1;
      Builder tag2Builder = Util.chain(Util.typed(ErrorTarget.class, tag1Builder.build()));
      tag2Builder.code = 2;
      Builder tag3Builder = Util.chain(Util.typed(ErrorTarget.class, tag2Builder.build()));
      tag3Builder.code = 3;
      Builder tag4Builder = Util.chain(Util.typed(ErrorTarget.class, tag3Builder.build()));
      tag4Builder.code = 4;
      Util.report(Util.typed(ErrorTarget.class, tag4Builder.build()));
   }
}
