/*
 * Passes a default message instance to its superclass; b() returns the inherited field a, and
 * clone() returns the result of f_3().
 */
package unnamed;

public final class ProtoBuilderWrapper2 extends com.google.crypto.tink.shaded.protobuf.j implements ProtobufMessage {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.k b() {
        return a;
    }

    public ProtoBuilderWrapper2(com.google.crypto.tink.shaded.protobuf.k defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return f_3();
    }
}
