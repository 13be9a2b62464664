/*
 * Runs a handler on an element that was not delivered and folds any failure into one
 * UndeliveredElementException, returning the prior exception unchanged when the handler succeeds.
 */
package unnamed;

import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class UndeliveredElementHelper {
    public static final UndeliveredElementException callUndeliveredElementHandler(Function1 function1, Object obj, UndeliveredElementException kClassImpl) {
        try {
            function1.invoke(obj);
        } catch (Throwable th) {
            // With no prior exception, or when the handler threw the prior one's own cause, a new
            // exception wraps the failure; otherwise the failure is added as suppressed to the
            // prior one.
            if (kClassImpl == null || kClassImpl.getCause() == th) {
                return new UndeliveredElementException(AppendHelper.concat(obj, "Exception in undelivered element handler for "), th);
            }
            ThrowablesKt.addSuppressed(kClassImpl, th);
        }
        return kClassImpl;
    }
}
