/*
 * Lite-style generated message holding six floats, two nested messages and a bit field. One shared
 * default instance is registered when the class loads, and all behaviour is routed through
 * dynamicMethod.
 */
package unnamed;

public final class ProtoMessageWithFloats extends GeneratedMessage2
  implements MessageOrBuilder
{
  private static final ProtoMessageWithFloats DEFAULT_INSTANCE = new ProtoMessageWithFloats();
  private int bitField0_;
  private float floatValue1_;
  private float floatValue2_;
  private float floatValue3_;
  private float floatValue4_;
  private FloatPointMessage floatPoint_;
  private float floatValue5_;
  private ExtraInfoMessage extra_;
  private float floatValue6_;
  private byte memoizedIsInitialized = 2;
  private EmptyFieldSet emptyFields = EmptyFieldSet.DEFAULT_INSTANCE;
  private EmptyFieldSet emptyFieldsCopy = this.emptyFields;

  static
  {
    GeneratedMessage2.registerDefaultInstance(ProtoMessageWithFloats.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 arg)
  {
    // Dispatches on method minus one. Method 1 returns the memoized byte, 3 schema info, 4 a new
    // empty message, 5 a builder and 6 the default instance. Any other code, such as 2, stores 1
    // if arg is non-null and 0 otherwise, then returns null.
    switch (method - 1)
    {
    default:
      byte b = 0;
      if (arg != null)
        b = 1;
      this.memoizedIsInitialized = b;
      return null;
    case 0:
      return Byte.valueOf(this.memoizedIsInitialized);
    case 2:
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "", "", "", "" });
    case 3:
      return new ProtoMessageWithFloats();
    case 4:
      return new MessageBuilder(DEFAULT_INSTANCE);
    case 5:
    }

    return DEFAULT_INSTANCE;
  }
}
