/*
 * Subclass of the shaded protobuf j that passes its argument to the superclass, returns inherited
 * field a from b(), and clones via f_3().
 */
package unnamed;

public final class ProtoKeysetWrapper2 extends com.google.crypto.tink.shaded.protobuf.j implements ProtobufMessage
{
    @Override
    public final com.google.crypto.tink.shaded.protobuf.k b() {
        return this.a;
    }
    
    @Override
    public final Object clone() {
        return this.f_3();
    }

    public ProtoKeysetWrapper2(final com.google.crypto.tink.shaded.protobuf.k message) {
        super(message);
    }
}
