/*
 * CoroutineContext element type that reports its KeyType through getKey.
 */
package unnamed;

public interface KeyedItem extends CoroutineContext {
    KeyType getKey();
}
