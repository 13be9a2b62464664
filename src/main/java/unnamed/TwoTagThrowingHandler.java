/*
 * Singleton ErrorHandler whose reject always throws the exception EncoderSupport.failure builds
 * from its first argument. Class loading also registers, through EncoderSupport, ProtoTag
 * properties built with tags 1 and 2.
 */
package unnamed;

/**
 * Handler that always throws for the given value.
 */
public final class TwoTagThrowingHandler implements ErrorHandler {

    public static final TwoTagThrowingHandler INSTANCE = new TwoTagThrowingHandler();

    static {
        TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        TagBuilder next = EncoderSupport.nextBuilder(EncoderSupport.property(ProtoTag.class, builder.build()));
        next.tag = 2;
        EncoderSupport.register(EncoderSupport.property(ProtoTag.class, next.build()));
    }

    @Override
    public final void reject(Object obj, Object obj2) {
        throw EncoderSupport.failure(obj);
    }
}
