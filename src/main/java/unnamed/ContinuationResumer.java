/*
 * Bridges a dialog result to a suspended caller. Invoking it with a DialogOutcome resumes the
 * owning awaiter's stored continuation with that outcome as a successful result, and does nothing
 * while no continuation is stored.
 */
package unnamed;

public final class ContinuationResumer extends LambdaBase implements SingleArgFunction {
    final OutcomeAwaiter owner;

    public ContinuationResumer(OutcomeAwaiter awaiter) {
        super(1);
        this.owner = awaiter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((DialogOutcome) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(DialogOutcome dialogOutcome) {
        Checks.checkNotNullParameter(dialogOutcome, "");
        PendingContinuation continuation = this.owner.continuation;
        if (continuation != null) {
            continuation.resumeWith(ResultBox.constructor_impl(dialogOutcome));
        }
    }
}
