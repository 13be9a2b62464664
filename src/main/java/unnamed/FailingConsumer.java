package unnamed;

/**
 * A handler of errors that always throws when given one.
 */
public final class FailingConsumer implements ErrorHandler {

    /**
     * Shared instance; the class keeps no state, so one instance serves every caller.
     */
    public static final FailingConsumer INSTANCE = new FailingConsumer();

    // Registers the properties for tags 1 to 3.
    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        TagBuilder builder1 = HashCombiner.nextBuilder(HashCombiner.property(ProtoTag.class, builder.build()));
        builder1.tag = 2;
        TagBuilder builder2 = HashCombiner.nextBuilder(HashCombiner.property(ProtoTag.class, builder1.build()));
        builder2.tag = 3;
        HashCombiner.register(HashCombiner.property(ProtoTag.class, builder2.build()));
    }

    /**
     * The context is ignored, and this never returns normally.
     */
    @Override public final void fail(Object error, Object context) {
        throw HashCombiner.failure(error);
    }
}
