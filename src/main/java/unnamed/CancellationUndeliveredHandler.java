/*
 * One-argument callback that, when invoked, runs a stored undelivered-element handler for a stored
 * element and reports any exception this produces to coroutine exception handling for the stored
 * context.
 */
package unnamed;

import kotlinx.coroutines.internal.UndeliveredElementException;

public final class CancellationUndeliveredHandler extends LambdaBase implements Function1 {

    final Function1 handler;
    final Object element;
    final CoroutineContext context;

    public CancellationUndeliveredHandler(Function1 handler, Object element, CoroutineContext context) {
        super(1);
        this.handler = handler;
        this.element = element;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point: it casts to Throwable, so another argument type throws
        // ClassCastException, and it always answers UnitValue.INSTANCE.
        invoke((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        Function1 function = handler;
        Object item = element;
        CoroutineContext coroutineContext = context;
        UndeliveredElementException undeliveredElement =
            UndeliveredElementHelper.callUndeliveredElementHandler(
                function, item, null);
        // Only a non-null exception from the helper is dispatched; a null result returns quietly.
        if (undeliveredElement != null) {
            ExceptionDispatch.handleCoroutineException(undeliveredElement, coroutineContext);
        }
    }
}
