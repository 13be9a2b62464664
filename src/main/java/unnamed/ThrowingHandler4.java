/*
 * Singleton error handler whose handle always throws what Util.failure builds from the target,
 * ignoring value. Its static block registers a FieldTag description with tag 1 when the class
 * initializes.
 */
package unnamed;

public final class ThrowingHandler4 implements ErrorHandler {
    public static final ThrowingHandler4 INSTANCE = new ThrowingHandler4();

    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        Util.register(Util.describe(FieldTag.class, builder.build()));
    }

    @Override
    public final void handle(Object target, Object value) {
        throw Util.failure(target);
    }
}
