package unnamed;

/**
 * A handler of errors that always throws when given one.
 */
public final class FailingHandler implements ErrorHandler {

    /**
     * Shared instance; the class keeps no state.
     */
    public static final FailingHandler INSTANCE = new FailingHandler();

    // Registers the properties for tags 1 and 2.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        TagBuilder builder1 = HashCombiner.nextBuilder(HashCombiner.property(ProtoTag.class, builder.build()));
        builder1.tag = 2;
        HashCombiner.register(HashCombiner.property(ProtoTag.class, builder1.build()));
    }

    /**
     * The context is ignored, and this always throws.
     */
    @Override public final void fail(Object error, Object context) {
        throw HashCombiner.failure(error);
    }
}
