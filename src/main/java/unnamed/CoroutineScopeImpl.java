/*
 * Holds one CoroutineContext, set once in the constructor, and exposes it as a CoroutineScope.
 * toString prints it as CoroutineScope(coroutineContext=...).
 */
package unnamed;

public final class CoroutineScopeImpl implements CoroutineScope {

    public final CoroutineContext coroutineContext;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ')';
    }

    public CoroutineScopeImpl(CoroutineContext coroutinecontext) {
        coroutineContext = coroutinecontext;
    }
}
