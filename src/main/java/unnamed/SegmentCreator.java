/*
 * A stateless function object, shared through INSTANCE, that builds a new semaphore segment node
 * from an id and the previous node, always starting the third constructor argument at 0.
 */
package unnamed;

public final class SegmentCreator extends FunctionReferenceBase implements Function22 {
    public static final SegmentCreator INSTANCE = new SegmentCreator();

    public SegmentCreator() {
        super(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public final SemaphoreSegmentNode invoke(long j, SemaphoreSegmentNode previous) {
        int segmentSize = SemaphoreConstants.SEGMENT_SIZE;
        return new SemaphoreSegmentNode(j, previous, 0);
    }

    @Override // unnamed.Function22
    public Object invoke(Object object, Object object2) {
        // Unboxes the id from any Number; any other argument type throws ClassCastException.
        return invoke(((Number) object).longValue(), (SemaphoreSegmentNode) object2);
    }
}
