/*
 * Callback interface receiving a named event with its data, a boxed integer, a context and a
 * handler.
 */
package unnamed;

public interface EventListener {
    void onEvent(String str, EventData eventData, Integer num, EventContext context, EventHandler handler);
}
