/*
 * Passes a message up to the shaded protobuf base class and exposes the base's stored field
 * through getFields; clone returns the result of the inherited f_3.
 */
package unnamed;

public final class ProtoBuilderWrapper extends com.google.crypto.tink.shaded.protobuf.j implements ProtobufMessage {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.k getFields() {
        return this.a;
    }

    @Override
    public final Object clone() {
        return f_3();
    }

    public ProtoBuilderWrapper(com.google.crypto.tink.shaded.protobuf.k message) {
        super(message);
    }
}
