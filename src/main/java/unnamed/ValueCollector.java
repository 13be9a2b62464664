/*
 * Single-method contract: collect takes a FlowCollector and a Continuation.
 */
package unnamed;

public interface ValueCollector {
    Object collect(FlowCollector collector, Continuation continuation);
}
