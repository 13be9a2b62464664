/*
 * Message with a float scale defaulting to 1.0 and a string label. One default instance is created
 * and registered with GeneratedMessage2 at class load, and dynamicMethod answers runtime requests
 * by operation number.
 */
package unnamed;

public final class ConfigMessage5 extends GeneratedMessage2 implements MessageAccessor {
  private static final ConfigMessage5 DEFAULT_INSTANCE;
  private int bitField0;
  private byte memoizedIsInitialized = 2;
  private String label = "";
  private float scale = 1.0F;

  public final float getScale() {
    return this.scale;
  }

  public final String getLabel() {
    return this.label;
  }

  // Any unlisted operation stores the initialization flag and returns null.
  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 t) {
    // Operations are shifted down by one: 1 returns the stored flag, 3 schema info, 4 a fresh
    // instance, 5 a parser over the default instance, 6 the default instance.
    switch (method - 1) {
      case 0:
        return this.memoizedIsInitialized;
      case 2:
        return new MessageSchemaInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[]{"", "", ""});
      case 3:
        ConfigMessage5 newMessage = new ConfigMessage5();
        return newMessage;
      case 4:
        ConfigMessage5 localProto = DEFAULT_INSTANCE;
        return new ParserFactory(localProto);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // For example, operation 2 with a non-null argument stores 1, and with null stores 0.
        byte b = t == null ? (byte)0 : (byte) 1;
        this.memoizedIsInitialized = b;
        return null;
    }
  }

  static {
    ConfigMessage5 localProto = new ConfigMessage5();
    DEFAULT_INSTANCE = localProto;
    GeneratedMessage2.registerDefaultInstance(ConfigMessage5.class, localProto);
  }
}
