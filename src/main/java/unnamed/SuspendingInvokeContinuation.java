/*
 * Stores a resumed value and re-enters the client's execute with this same continuation object.
 */
package unnamed;

/** Continuation state for a suspending call on {@link CredentialClient}. */
public final class SuspendingInvokeContinuation extends BaseContinuation {
    Object result;
    int label;
    final CredentialClient client;

    public SuspendingInvokeContinuation(CredentialClient client, SuspendContinuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, before handing this
        // continuation back to execute.
        this.label |= Integer.MIN_VALUE;
        return client.execute(this);
    }
}
