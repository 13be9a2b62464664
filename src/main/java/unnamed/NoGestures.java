/*
 * Shared producer whose invoke always returns a fixed message saying no gestures are defined.
 */
package unnamed;

public final class NoGestures
extends LambdaBase
implements Producer {
    public static final NoGestures INSTANCE = new NoGestures();

    public NoGestures() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "No gestures defined.";
    }
}
