/*
 * Shared map-entry metadata that pairs an int32 type defaulting to 0 with a message type
 * defaulting to the nested message's default instance.
 */
package unnamed;

public abstract class Int32FieldDefaults {
  public static final MapEntryMetadata defaults;

  static {
    WireFieldType runtimeType = WireFieldType.INT32;

    Integer defaultDefault = (Integer) 0;

    WireFieldType messageType = WireFieldType.MESSAGE;
    NestedMessage messageDefault = NestedMessage.getDefaultInstance();

    defaults = new MapEntryMetadata(runtimeType, defaultDefault, messageType, messageDefault);
  }
}
