/*
 * One-argument function that ignores its argument and returns the timeout given to its
 * constructor.
 */
package unnamed;

public final class TimeoutFunction extends LambdaBase implements UnaryFunction {
    final long $timeoutMillis;

    public TimeoutFunction(long l) {
        super(1);
        this.$timeoutMillis = l;
    }

    @Override
    public final Long invoke(final Object o) {
        return $timeoutMillis;
    }
}
