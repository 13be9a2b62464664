/*
 * Singleton error handler: loading the class registers three chained property descriptors, and
 * fail always throws the failure Util builds from the key.
 */
package unnamed;

public final class ChainedFailureHandler implements ErrorHandler {
   public static final ChainedFailureHandler INSTANCE = new ChainedFailureHandler();

   // Builds the property descriptors with tags 1 to 3.
   static {
      ConfigBuilder builder = new ConfigBuilder();
      builder.tag = 1;
      // Each next builder comes from the previous property's result, which chains tag 2 after tag
      // 1 and tag 3 after tag 2.
      ConfigBuilder second = Util.nextBuilder(Util.property(ConfigType.class, builder.build()));
      second.tag = 2;
      ConfigBuilder third = Util.nextBuilder(Util.property(ConfigType.class, second.build()));
      third.tag = 3;
      Util.complete(Util.property(ConfigType.class, third.build()));
   }

   @Override
   public final void fail(Object key, Object actual) {
      // Throws rather than returns, so a caller never continues past fail.
      throw Util.failure(key);
   }
}
