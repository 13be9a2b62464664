/*
 * Pools fixed-size buffer segments per bucket of threads without locks. Each bucket holds a singly
 * linked stack of free segments, and the head's limit records the total bytes pooled in that
 * bucket. recycle pushes an unlinked, unshared segment and take pops one or allocates a fresh one.
 * Both briefly swap EMPTY_SEGMENT into the bucket as a lock, and a thread that finds it locked
 * skips the pool.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final BufferSegment EMPTY_SEGMENT;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] hashBuckets;

    static {
        int i = 0;
        EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false, false);
        // The bucket count is the highest power of two not above 2 × processors − 1, so it can
        // serve as a mask: with 8 processors, 15 gives 8 buckets, and thread id 13 maps to 13 & 7
        // = 5.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        HASH_BUCKET_COUNT = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        hashBuckets = references;
    }

    public static final void recycle(BufferSegment bufferSegment) {
        Checks.requireNotNullParameter(bufferSegment, "segment");
        // Only a segment already removed from any list may be pooled; a linked one is rejected.
        if (bufferSegment.next != null || bufferSegment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!bufferSegment.shared) {
            // Bucket is chosen by the current thread's id; EMPTY_SEGMENT marks a bucket as locked
            AtomicReference atomicReference = hashBuckets[(int) (Thread.currentThread().getId() & ((long) (HASH_BUCKET_COUNT - 1)))];
            BufferSegment empty = EMPTY_SEGMENT;
            BufferSegment bufferSegment2 = (BufferSegment) atomicReference.getAndSet(empty);
            // If the bucket was locked, the segment is dropped instead of waiting.
            if (bufferSegment2 != empty) {
                int i = 0;
                if (bufferSegment2 != null) {
                    i = bufferSegment2.limit;
                }
                // Caps a bucket at 65536 bytes, eight 8192-byte segments; when it is full, the old
                // stack is restored and the segment dropped.
                if (i >= 65536) {
                    atomicReference.set(bufferSegment2);
                    return;
                }
                bufferSegment.next = bufferSegment2;
                bufferSegment.pos = 0;
                // The new head's limit is the previous total plus 8192, so an empty bucket gives 0
                // + 8192.
                bufferSegment.limit = i + 8192;
                atomicReference.set(bufferSegment);
            }
        }
    }

    public static final BufferSegment take() {
        AtomicReference atomicReference = hashBuckets[(int) (Thread.currentThread().getId() & ((long) (HASH_BUCKET_COUNT - 1)))];
        BufferSegment empty = EMPTY_SEGMENT;
        BufferSegment bufferSegment = (BufferSegment) atomicReference.getAndSet(empty);
        // On a locked bucket, allocate instead of waiting, because the lock holder restores the
        // bucket itself.
        if (bufferSegment == empty) {
            return new BufferSegment();
        }
        // On an empty bucket, the lock must be released by writing null back before allocating.
        if (bufferSegment == null) {
            atomicReference.set(null);
            return new BufferSegment();
        }
        // Pops the head, which releases the lock, then clears its link and its limit, which held
        // the pool total rather than a data length.
        atomicReference.set(bufferSegment.next);
        bufferSegment.next = null;
        bufferSegment.limit = 0;
        return bufferSegment;
    }
}
