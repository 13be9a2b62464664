/*
 * Declares a single method that yields a File for callers.
 */
package unnamed;

import java.io.File;

public interface FileSupplier {
  File getFile();
}
