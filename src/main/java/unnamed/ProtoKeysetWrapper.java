/*
 * Thin subclass of the shaded protobuf base j, built from a k message; b() returns the inherited
 * field a, and clone delegates to f_3.
 */
package unnamed;

public final class ProtoKeysetWrapper extends com.google.crypto.tink.shaded.protobuf.j implements ProtobufMessage {

   public ProtoKeysetWrapper(com.google.crypto.tink.shaded.protobuf.k message) {
      super(message);
   }

   @Override
   public final com.google.crypto.tink.shaded.protobuf.k b() {
      return a;
   }

   @Override
   public final Object clone() {
      return this.f_3();
   }
}
