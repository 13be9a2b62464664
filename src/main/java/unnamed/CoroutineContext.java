/*
 * Contract for keyed context elements that can be looked up, folded, combined, or have a key
 * removed.
 */
package unnamed;

public interface CoroutineContext {

    CoroutineContextElement get(CoroutineContextKey key);

    Object fold(Object initial, BinaryFunction operation);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(CoroutineContextKey key);
}
