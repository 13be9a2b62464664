/*
 * Passes the given builder to its superclass constructor and adds nothing else.
 */
package unnamed;

public final class ProtoLiteWrapper extends com.google.protobuf.i implements ProtoLiteType
{
  public ProtoLiteWrapper(com.google.protobuf.j builder)
  {
    super(builder);
  }
}
