/*
 * Shared error handler that never completes normally: a null event raises NullPointerException,
 * and any other event raises ClassCastException.
 */
package unnamed;

public final class ThrowingBiConsumer2 implements ErrorHandler {
    public static final ThrowingBiConsumer2 INSTANCE = new ThrowingBiConsumer2();

    @Override
    public final void handle(Object event, Object properties) {
        if (event == null) {
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Class loading also builds a field descriptor for clientMetrics and discards it.
        FieldDescriptors.of("clientMetrics");
    }
}
