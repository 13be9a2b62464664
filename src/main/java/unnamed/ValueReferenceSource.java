/*
 * A Referenced type that also exposes a ValueReference through getValueReference.
 */
package unnamed;

public interface ValueReferenceSource extends Referenced {

    ValueReference getValueReference();

}
