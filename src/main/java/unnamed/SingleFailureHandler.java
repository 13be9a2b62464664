/*
 * Singleton error handler: loading the class registers one property descriptor, and fail always
 * throws the failure Util builds from the key.
 */
package unnamed;

public final class SingleFailureHandler implements ErrorHandler {
   public static final SingleFailureHandler INSTANCE = new SingleFailureHandler();

   // Builds the property descriptor with tag 1.
   static {
      ConfigBuilder builder = new ConfigBuilder();
      builder.tag = 1;
      Util.complete(Util.property(ConfigType.class, builder.build()));
   }

   @Override
   public final void fail(Object key, Object actual) {
      throw Util.failure(key);
   }
}
