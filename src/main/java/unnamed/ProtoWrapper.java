/*
 * Subclass of the shaded protobuf j that hands its constructor argument to the superclass, exposes
 * inherited a through b(), and clones via f_3().
 */
package unnamed;

public final class ProtoWrapper extends com.google.crypto.tink.shaded.protobuf.j implements ProtobufMessage
{
    @Override
    public final com.google.crypto.tink.shaded.protobuf.k b() {
        return this.a;
    }
    
    @Override
    public final Object clone() {
        return this.f_3();
    }

    public ProtoWrapper(final com.google.crypto.tink.shaded.protobuf.k message) {
        super(message);
    }
}
