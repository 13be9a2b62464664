/*
 * A single shared error handler whose handle ignores the target and always throws the error that
 * Util.newError builds from e. Loading the class builds ErrorTarget descriptors tagged 1, 2 and 3,
 * and each one is fed into the next builder.
 */
package unnamed;

public final class ErrorThrowingHandler implements ErrorHandler {
    public static final ErrorThrowingHandler INSTANCE = new ErrorThrowingHandler();

    static {
        TagBuilder tagBuilder = new TagBuilder();
        tagBuilder.tag = 1;
        TagBuilder tagBuilder2 = Util.newTagBuilder(Util.describe(ErrorTarget.class, tagBuilder.build()));
        tagBuilder2.tag = 2;
        TagBuilder tagBuilder3 = Util.newTagBuilder(Util.describe(ErrorTarget.class, tagBuilder2.build()));
        tagBuilder3.tag = 3;
        Util.finishDescriptor(Util.describe(ErrorTarget.class, tagBuilder3.build()));
    }

    @Override
    public final void handle(Object e, Object target) {
        throw Util.newError(e);
    }
}
