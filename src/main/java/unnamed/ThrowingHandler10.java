/*
 * Provides a singleton error handler whose handle method ignores the tag and always throws the
 * exception that Util.createException builds from the value.
 */
package unnamed;

public final class ThrowingHandler10 implements ErrorHandler {
    public static final ThrowingHandler10 INSTANCE = new ThrowingHandler10();

    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        Util.verify(
                Util.of(ErrorTarget.class, builder.build()));
    }

    @Override
    public final void handle(Object value, Object tag) {
        throw Util.createException(value);
    }
}
