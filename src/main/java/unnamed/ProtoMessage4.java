/*
 * Holds at most one of three values: zbd records which one is set (1, 2 or 3, or 0 for none) and
 * zbe holds it. Each getter returns the stored value only when zbd matches, and otherwise returns
 * that type's default instance.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage2
  implements MessageOrBuilder
{
  private static final ProtoMessage4 DEFAULT_INSTANCE;
  // zbe and zbd are resolved reflectively by name through the message schema
  private Object zbe;
  private int zbd = 0;
  private byte memoizedIsInitialized = 2;

  @Override
  public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg1)
  {
    // The switch is on methodToInvoke minus one, so 1 returns the memoized flag, 3 the schema, 4 a
    // new instance, 5 the parser and 6 the default instance. Every other value, 2 included,
    // records whether arg1 is null and returns null.
    switch (methodToInvoke - 1)
    {
    case 0:
      return memoizedIsInitialized;
    case 2:
      Object[] objects = { "", "", FirstValue.class, SecondValue.class, ThirdValue.class };
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
    case 3:
      return new ProtoMessage4();
    case 4:
      return new ParserFactory(DEFAULT_INSTANCE);
    case 5:
      return DEFAULT_INSTANCE;
    default:
      this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
      return null;
    }
  }

  public static ProtoMessage4 getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public final boolean hasFirstValue()
  {
    return this.zbd == 1;
  }

  public final boolean hasThirdValue()
  {
    return this.zbd == 3;
  }

  public final ThirdValue getThirdValue()
  {
    return this.zbd == 3 ? (ThirdValue)this.zbe : ThirdValue.getDefaultInstance();
  }

  public final SecondValue getSecondValue() {
    return this.zbd == 2 ? (SecondValue)this.zbe : SecondValue.getDefaultInstance();
  }

  public final FirstValue getFirstValue() {
    return this.zbd == 1 ? (FirstValue)this.zbe : FirstValue.getDefaultInstance();
  }

  static
  {
    ProtoMessage4 message = new ProtoMessage4();
    DEFAULT_INSTANCE = message;
    GeneratedMessage2.registerDefaultInstance(ProtoMessage4.class, message);
  }
}
