/*
 * Helpers on throwables: adding a suppressed exception while skipping self-suppression, and
 * capturing a full stack trace as a string.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt {
    public static void addSuppressed(final Throwable $this$addSuppressed, final Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects an exception suppressing itself, so that case is skipped
        // silently.
        if ($this$addSuppressed != exception) {
            $this$addSuppressed.addSuppressed(exception);
        }
    }

    public static String stackTraceToString(final Exception $this$stackTraceToString) {
        StringWriter sw = new StringWriter();

        final PrintWriter pw = new PrintWriter(sw);
        // The whole trace, including causes and suppressed exceptions, is printed into the
        // in-memory writer, then flushed before its text is read.
        $this$stackTraceToString.printStackTrace(pw);
        pw.flush();

        String string = sw.toString();
        Intrinsics.checkNotNullExpressionValue(string, "sw.toString()");

        return string;
    }
}
