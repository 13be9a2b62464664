package unnamed;

import java.io.IOException;

/**
 * Abstract definition used for pluggable number reading (deserialization)
 */
public interface NumberReader {
    /**
     * Reads one number from the input, and may throw IOException.
     */
    public Number read(JsonInput jp) throws IOException;
}
