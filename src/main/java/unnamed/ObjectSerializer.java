/*
 * Contract for writing one object through a ValueEncoder.
 */
package unnamed;

public interface ObjectSerializer extends SerializerBase {
    void serialize(ValueEncoder encoder, Object value);
}
