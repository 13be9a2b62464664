/*
 * Callback that writes one int value to an output target and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamWriter {
  void write(OutputTarget output, int value) throws IOException;
}
