/*
 * At class load, chains five builders tagged 1 to 5: each is built, wrapped as a ConfigType
 * property, and handed to Util.nextConfigBuilder to yield the next builder, and the last property
 * goes to Util.finishDescriptor. handle never returns normally, since it throws what
 * Util.unsupported gives for its first argument.
 */
package unnamed;

public final class CrashSchemaDescriptors implements ErrorHandler {
  /**
   * Static initializers run in textual order, so INSTANCE exists before the chain below runs.
   */
  public static final CrashSchemaDescriptors INSTANCE = new CrashSchemaDescriptors();

  static {
    ConfigBuilder descriptorBuilder = new ConfigBuilder();
    descriptorBuilder.tag = 1;
    ConfigBuilder tag2Builder = Util.nextConfigBuilder(
        Util.configProperty(
            ConfigType.class, descriptorBuilder.build()));
    tag2Builder.tag = 2;
    ConfigBuilder tag3Builder = Util.nextConfigBuilder(
        Util.configProperty(
            ConfigType.class, tag2Builder.build()));
    tag3Builder.tag = 3;
    ConfigBuilder tag4Builder = Util.nextConfigBuilder(
        Util.configProperty(
            ConfigType.class, tag3Builder.build()));
    tag4Builder.tag = 4;
    ConfigBuilder tag5Builder = Util.nextConfigBuilder(
        Util.configProperty(
            ConfigType.class, tag4Builder.build()));
    tag5Builder.tag = 5;
    ConfigType messageType3 = Util.configProperty(
        ConfigType.class, tag5Builder.build());
    Util.finishDescriptor(messageType3);
  }

  @Override
  public final void handle(Object t, Object dst) {
    throw Util.unsupported(t);
  }
}
