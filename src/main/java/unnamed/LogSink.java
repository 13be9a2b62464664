/*
 * Receives log output: error messages with an attached throwable, and plain warnings.
 */
package unnamed;

public interface LogSink {
    void error(String message, Throwable error);
    void warn(String message);
}
