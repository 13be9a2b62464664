/*
 * Writes messages and exception reports to standard error.
 */
package unnamed;

import java.io.PrintStream;

public class ConsoleLog {
    public static final void log(String message) {
        System.err.println("" + message);
    }

    public static final void logException(String message, Throwable exception) {
        PrintStream printStream = System.err;
        printStream.println(message);
        printStream.println("Reported exception:");
        // printStackTrace() with no argument also writes to standard error, so the trace follows
        // the two lines above.
        exception.printStackTrace();
    }
}
