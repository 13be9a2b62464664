/*
 * Formats a retry log line lazily from an operation name and its retry state, only when invoke is
 * called.
 */
package unnamed;

public final class OperationRetryMessage extends Lambda implements Invokable {
    final String name;
    final RetryPolicy.RetryState result;

    public OperationRetryMessage(String str, RetryPolicy.RetryState retryState) {
        super(0);
        this.name = str;
        this.result = retryState;
    }

    @Override // unnamed.Invokable
    public final String invoke() {
        return "Operation " + this.name + " retrying " + this.result;
    }
}
