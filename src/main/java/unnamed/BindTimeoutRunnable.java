package unnamed;

public final class BindTimeoutRunnable implements Runnable {
    public final BindingConnection connection;

    public BindTimeoutRunnable(BindingConnection connection) {
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BindingConnection connection = this.connection;
        synchronized (connection) {
            // Only fail the connection if it is still waiting for the bind to complete.
            if (connection.state == 1) {
                connection.handleFailure(1, "Timed out while binding");
            }
        }
    }
}
