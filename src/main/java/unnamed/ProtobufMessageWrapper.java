/*
 * Message wrapper whose b returns the inherited field a, and whose clone returns whatever the
 * inherited f_3 gives.
 */
package unnamed;

public final class ProtobufMessageWrapper
  extends com.google.crypto.tink.shaded.protobuf.j
  implements ProtobufMessage
{
  @Override
  public final com.google.crypto.tink.shaded.protobuf.k b()
  {
    return a;
  }
  
  public ProtobufMessageWrapper(com.google.crypto.tink.shaded.protobuf.k message)
  {
    super(message);
  }
  
  @Override
  public final Object clone()
  {
    return f_3();
  }
}
