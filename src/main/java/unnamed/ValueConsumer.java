/*
 * Keyed item that accepts values through consume and maps a CoroutineContext through transform.
 */
package unnamed;

public interface ValueConsumer extends KeyedItem {
   void consume(Object value);

   Object transform(CoroutineContext context);
}
