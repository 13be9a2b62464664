/*
 * A message type that registers one shared default instance when the class loads and answers
 * runtime requests through dynamicMethod by method number.
 */
package unnamed;

public final class LabelledPayloadMessage extends GeneratedMessage2
  implements MessageOrBuilder
{
  private static final LabelledPayloadMessage DEFAULT_INSTANCE = new LabelledPayloadMessage();
  private int bitField0_;
  private Object payload_;
  private int kind_ = 0;
  private String label_ = "";

  static
  {
    GeneratedMessage2.registerDefaultInstance(LabelledPayloadMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 arg)
  {
    // Method 1 gives byte 1, method 3 the schema info, method 4 a new empty message, and method 5
    // a builder over the default instance. Method 6 falls out of the switch and gets the default
    // instance, and every other number, including 2, gives null.
    switch (method - 1)
    {
    default:
      return null;
    case 0:
      return Byte.valueOf((byte) 1);
    case 2:
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", ProtoMessage10.class, PayloadMessage.class, FieldDescriptor.class, ItemListMessage.class });
    case 3:
      return new LabelledPayloadMessage();
    case 4:
      return new MessageBuilder(DEFAULT_INSTANCE);
    case 5:
    }

    return DEFAULT_INSTANCE;
  }
}
