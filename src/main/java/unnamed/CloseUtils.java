/*
 * Closes a resource without hiding an earlier failure. A null resource is ignored. With no cause,
 * a close failure propagates. Otherwise the close failure is added to the cause as suppressed and
 * swallowed.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseUtils {
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) return;
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
                return;
            } catch (Throwable throwable) {
                ThrowablesKt.addSuppressed(cause, throwable);
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged without wrapping, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
