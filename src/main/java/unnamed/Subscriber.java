/*
 * A lifecycle-aware flow collector that can test values and be reset.
 */
package unnamed;

public interface Subscriber
extends Lifecycle2,
FlowCollector {
    public boolean matches(Object value);

    public void reset();
}
