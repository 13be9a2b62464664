/*
 * Thin subclass of com.google.protobuf.i that only passes its com.google.protobuf.j input to the
 * parent constructor.
 */
package unnamed;

public final class ProtoStreamWrapper extends com.google.protobuf.i implements ProtoMessageOrBuilder {
    public ProtoStreamWrapper(com.google.protobuf.j input) {
        super(input);
    }
}
