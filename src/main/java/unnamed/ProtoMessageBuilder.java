/*
 * Message builder over the shaded Tink protobuf base class, created from a default message
 * instance that the constructor passes straight to the superclass.
 */
package unnamed;

public final class ProtoMessageBuilder extends com.google.crypto.tink.shaded.protobuf.j implements ProtobufMessage {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.k b() {
        return a;
    }

    @Override
    public final Object clone() {
        return f_3();
    }

    public ProtoMessageBuilder(com.google.crypto.tink.shaded.protobuf.k defaultInstance) {
        super(defaultInstance);
    }
}
