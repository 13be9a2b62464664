/*
 * A node of a circular doubly linked list of fixed 8192-byte buffers, where pos up to limit marks
 * the unread bytes. Segments can share one array through sharedCopy. Only an owner segment may be
 * written into, and a shared segment's bytes may not be moved.
 */
package unnamed;

public final class BufferSegment {
    public final byte[] data;
    public int limit;
    public final boolean owner;
    public int pos;
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;

    static {
        new Companion(null);
    }

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Unlinks this node by joining its neighbours and clearing its own links. Returns the next
     * node, or null when this was the only node, meaning next pointed to itself. Both links must
     * be set, or the null checks throw.
     */
    public final BufferSegment pop() {
        BufferSegment segment = this.next;
        if (segment == this) {
            segment = null;
        }
        BufferSegment segment2 = this.prev;
        Checks.checkNotNull(segment2);
        segment2.next = this.next;
        BufferSegment segment3 = this.next;
        Checks.checkNotNull(segment3);
        segment3.prev = this.prev;
        this.next = null;
        this.prev = null;
        return segment;
    }

    /**
     * Inserts segment right after this node; this node must already be linked, since its next is
     * dereferenced.
     */
    public final void push(BufferSegment segment) {
        Checks.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        BufferSegment segment2 = this.next;
        Checks.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }

    public final BufferSegment sharedCopy() {
        // Marking the source shared stops writeTo from compacting its array while the copy reads
        // it. The copy is shared and not an owner, so it can never be a write sink.
        this.shared = true;
        int copyPos = this.pos;
        int copyLimit = this.limit;
        return new BufferSegment(this.data, copyPos, copyLimit, true, false);
    }

    public final void writeTo(BufferSegment sink, int byteCount) {
        Checks.checkNotNullParameter(sink, "sink");
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }
        int sinkLimit = sink.limit;
        // Example: sink pos 100, limit 8150, byteCount 100 gives 8250, over 8192. 8250 minus 100
        // is 8150, which fits, so limit becomes 8050 and pos becomes 0.
        int newLimit = sinkLimit + byteCount;
        byte[] data = sink.data;
        if (newLimit > 8192) {
            // Move the sink's unread bytes to the front to make room.
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if (newLimit - sink.pos <= 8192) {
                ArraysKt.copyInto(data, 0, sink.pos, data, sinkLimit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            } else {
                throw new IllegalArgumentException();
            }
        }
        ArraysKt.copyInto(this.data, sink.limit, this.pos, data, this.pos + byteCount);
        sink.limit = byteCount + sink.limit;
        // This segment's read position advances by the bytes handed over.
        this.pos += byteCount;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        Checks.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public static final class Companion {
        public Companion(SyntheticDefaultsMarker constructorMarker) {
        }
    }
}
