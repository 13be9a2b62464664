/*
 * Cloneable base that satisfies MessageBuilderLike, but every override here is final and runs
 * throw null, so any call raises NullPointerException and subclasses cannot replace it.
 */
package unnamed;

public abstract class AbstractMessage implements Cloneable, MessageBuilderLike {
    @Override // java.lang.Object
    public final Object clone() {
        throw null;
    }

    @Override // unnamed.MessageBuilderLike
    public final MessageOutput newBuilderForType() {
        throw null;
    }

    @Override // unnamed.MessageBuilderLike
    public final MessageOutput getUnknownFields() {
        throw null;
    }

    @Override // unnamed.MessageBuilderLike
    public final void mergeFrom(MessageInput messageInput) {
        throw null;
    }
}
