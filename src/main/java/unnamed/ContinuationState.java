/*
 * Holds the resume state for a suspended call to StorageImpl.loadState, which receives this same
 * object each time it is resumed.
 */
package unnamed;

public final class ContinuationState extends BaseContinuation {
    Object spilledReceiver;
    final StorageImpl storage;
    int label;
    Object result;

    public ContinuationState(StorageImpl storage, b41 continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label together with the stored result before loadState is entered
        // again.
        this.label |= 0x80000000;
        return this.storage.loadState(this);
    }
}
