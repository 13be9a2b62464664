/*
 * Wraps an upstream ValueCollector so that each collection feeds a CountingSink, built from a
 * fresh counter, the configured bufferSize and the downstream sink.
 */
package unnamed;

public final class BufferedCollector implements ValueCollector {
    public final int bufferSize;
    public final ValueCollector upstream;

    public BufferedCollector(ValueCollector source, int size) {
        this.upstream = source;
        this.bufferSize = size;
    }

    @Override
    public final Object collect(ValueSink collector, Resumable continuation) {
        // A new counter on each call keeps separate collections from sharing counts.
        IntCell counter = new IntCell();
        CountingSink sink = new CountingSink(counter, this.bufferSize, collector);
        Object result = this.upstream.collect(sink, continuation);
        // A suspension marker is passed back unchanged so the caller can resume later; otherwise
        // completion is reported as UnitValue.INSTANCE, and the upstream's own result is
        // discarded.
        if(result == SuspensionState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
