/*
 * Provides a singleton error handler whose handle method never returns normally: it throws what
 * Util.failure builds from the destination and ignores the result. The static initializer chains
 * field descriptors for two tags through Util and ends with Util.finish.
 */
package unnamed;

public final class NoOpErrorSchema
        implements ErrorHandler {
    public static final NoOpErrorSchema INSTANCE;
    static {
        NoOpErrorSchema noOpErrorSchema = new NoOpErrorSchema();
        INSTANCE = noOpErrorSchema;
        // Field descriptors for tags 1 and 2
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.nextBuilder(Util.withProperty(FieldTag.class, builder.build()));
        builder2.tag = 2;
        Util.finish(Util.withProperty(FieldTag.class, builder2.build()));
    }
    @Override
    public final void handle(Object destination, Object result) {
        throw Util.failure(destination);
    }
}
