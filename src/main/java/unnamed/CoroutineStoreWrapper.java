/*
 * Decorates an EntryStore so that every operation runs as a task under one MutexLock owned by the
 * wrapper, letting only one of its operations run at a time. Each method builds a task bound to
 * this wrapper and its arguments and passes it, with the caller's continuation, to withLock. Some
 * methods pass the locked result straight back; the others reduce it to either the suspension
 * marker or EmptyResult.INSTANCE.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class CoroutineStoreWrapper implements EntryStore
{
    public final EntryStore store;
    /**
     * Created per wrapper, so two wrappers around the same store do not exclude each other.
     */
    public final MutexLock mutex;

    public CoroutineStoreWrapper(final EntryStore store) {
        Checks.checkNotNull(store, "store");
        this.store = store;
        this.mutex = new MutexLock();
    }

    @Override
    public Object clearAll(final BaseContinuation baseContinuation) {
        // clearAll, deleteKey, rename, transform and updateAll return withLock's value unchanged,
        // so the task's own result reaches the caller.
        return this.mutex.withLock(new ClearAllTask(this, null), baseContinuation);
    }

    @Override
    public Object deleteKey(final String s, final BaseContinuation baseContinuation) {
        return this.mutex.withLock(new DeleteKeyTask(this, s, null), baseContinuation);
    }

    @Override
    public Object deleteOne(final String s, final ContinuationImpl continuationImpl) {
        final Object a = this.mutex.withLock(new DeleteOneTask(this, s, null), continuationImpl);
        // If the locked call suspended, COROUTINE_SUSPENDED is returned so the caller suspends
        // too; a finished result is dropped and EmptyResult.INSTANCE returned in its place.
        return (a == CoroutineState.COROUTINE_SUSPENDED) ? a : EmptyResult.INSTANCE;
    }

    @Override
    public Object insertAll(final List list, final BaseContinuation baseContinuation) {
        final Object a = this.mutex.withLock(new InsertAllTask(this, list, null), baseContinuation);
        return (a == CoroutineState.COROUTINE_SUSPENDED) ? a : EmptyResult.INSTANCE;
    }

    @Override
    public Object removeAll(final List list, final BaseContinuation baseContinuation) {
        final Object a = this.mutex.withLock(new RemoveAllTask(this, list, null), baseContinuation);
        return (a == CoroutineState.COROUTINE_SUSPENDED) ? a : EmptyResult.INSTANCE;
    }

    @Override
    public Object removeMatching(final List list, final BaseContinuation baseContinuation) {
        final Object a = this.mutex.withLock(new RemoveMatchingTask(this, list, null), baseContinuation);
        return (a == CoroutineState.COROUTINE_SUSPENDED) ? a : EmptyResult.INSTANCE;
    }

    @Override
    public Object rename(final String s, final String s2, final BaseContinuation baseContinuation) {
        return this.mutex.withLock(new RenameTask(this, s, s2, null), baseContinuation);
    }

    @Override
    public Object replaceKeys(final String s, final Set set, final BaseContinuation baseContinuation) {
        final Object a = this.mutex.withLock(new ReplaceKeysTask(this, s, set, null), baseContinuation);
        return (a == CoroutineState.COROUTINE_SUSPENDED) ? a : EmptyResult.INSTANCE;
    }

    @Override
    public Object transform(final String s, final Function1 function1, final BaseContinuation baseContinuation) {
        return this.mutex.withLock(new TransformTask(this, s, function1, null), baseContinuation);
    }

    @Override
    public Object updateAll(final List list, final Function2 function2, final BaseContinuation baseContinuation) {
        return this.mutex.withLock(new UpdateAllTask(this, list, function2, null), baseContinuation);
    }

    @Override
    public Object upsertAll(final List list, final BaseContinuation baseContinuation) {
        final Object a = this.mutex.withLock(new UpsertAllTask(this, list, null), baseContinuation);
        return (a == CoroutineState.COROUTINE_SUSPENDED) ? a : EmptyResult.INSTANCE;
    }
}
