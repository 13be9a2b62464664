/*
 * Coroutine that carries thread-context state between the thread that starts it and the thread
 * that resumes it. The constructor may capture the current state into a ThreadLocal. afterResume
 * restores that captured state, sets the delegate's context for the resume call, and restores the
 * previous state afterwards. clearThreadLocal lets an undispatched coroutine decide whether that
 * final restore still runs.
 */
package unnamed;

public final class ThreadContextCoroutine extends ScopedCoroutine {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal = new ThreadLocal<>();

    public ThreadContextCoroutine(ExecutionContext coroutineContext, ContinuationHandle continuation) {
        // Adds EmptyContext.INSTANCE to the context only when it is absent.
        super(coroutineContext.get(EmptyContext.INSTANCE) == null ? coroutineContext.plus(EmptyContext.INSTANCE) : coroutineContext, continuation);
        // Capture happens only when the continuation's interceptor is not a TaskDispatcher. The
        // state returned by the update is restored at once and saved.
        if (!(continuation.getContext().get(CoroutineJob.interceptorKey) instanceof TaskDispatcher)) {
            Object oldState = ThreadContextUtils.updateContext(coroutineContext, null);
            ThreadContextUtils.restoreContext(coroutineContext, oldState);
            setThreadLocalValue(coroutineContext, oldState);
        }
    }

    /**
     * Always removes the value. Returns false only when a value was saved at some point and none
     * is present on this thread now.
     */
    public final boolean clearThreadLocal() {
        boolean z;
        if (this.threadLocalIsSet && this.threadLocal.get() == null) {
            z = true;
        } else {
            z = false;
        }
        this.threadLocal.remove();
        return !z;
    }

    public final void setThreadLocalValue(ExecutionContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new Pair2(coroutineContext, obj));
    }

    @Override
    public final void afterResume(Object obj) {
        if (this.threadLocalIsSet) {
            Pair2 pair = (Pair2) this.threadLocal.get();
            if (pair != null) {
                ExecutionContext coroutineContext = (ExecutionContext) pair.component1();
                Object component2 = pair.component2();
                ThreadContextUtils.restoreContext(coroutineContext, component2);
            }
            this.threadLocal.remove();
        }
        Object result = CompletionStates.toResult(obj);
        ContinuationHandle continuation = this.delegate;
        ExecutionContext context = continuation.getContext();
        Object oldState = ThreadContextUtils.updateContext(context, null);
        ThreadContextCoroutine undispatched = null;
        if (oldState != ThreadContextUtils.noElements) {
            undispatched = UndispatchedSupport.findUndispatched(continuation, context, oldState);
        }
        try {
            continuation.resumeWith(result);
        } finally {
            // The previous state is restored unless the undispatched coroutine returns false from
            // clearThreadLocal.
            if (undispatched == null || undispatched.clearThreadLocal()) {
                ThreadContextUtils.restoreContext(context, oldState);
            }
        }
    }
}
