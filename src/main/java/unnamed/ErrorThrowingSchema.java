/*
 * Provides a singleton error handler whose handle method never returns normally: it throws
 * whatever Util.failure builds from the response and ignores the result argument. The static
 * initializer creates the instance and then chains field descriptors for five tags through Util.
 */
package unnamed;

public final class ErrorThrowingSchema
        implements ErrorHandler {
    public static final ErrorThrowingSchema INSTANCE;
    static {
        ErrorThrowingSchema errorThrowingSchema = new ErrorThrowingSchema();
        INSTANCE = errorThrowingSchema;
        // Field descriptors for tags 1 to 5
        Builder builder = new Builder();
        builder.tag = 1;
        // Each step wraps the built descriptor as a FieldTag property and gets the builder for the
        // next tag from Util.nextBuilder; Util.finish closes the chain after tag 5.
        Builder builder2 = Util.nextBuilder(Util.withProperty(FieldTag.class, builder.build()));
        builder2.tag = 2;
        Builder builder2a = Util.nextBuilder(Util.withProperty(FieldTag.class, builder2.build()));
        builder2a.tag = 3;
        Builder builder3 = Util.nextBuilder(Util.withProperty(FieldTag.class, builder2a.build()));
        builder3.tag = 4;
        Builder builder3a = Util.nextBuilder(Util.withProperty(FieldTag.class, builder3.build()));
        builder3a.tag = 5;
        Util.finish(Util.withProperty(FieldTag.class, builder3a.build()));
    }
    @Override
    public final void handle(Object response, Object result) {
        throw Util.failure(response);
    }
}
