package unnamed;

public final class ThrowingSingleton implements ErrorHandler {
    public static final ThrowingSingleton INSTANCE;

    static {
        INSTANCE = new ThrowingSingleton();
        final ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag = 1;
        Util.finish(Util.annotate(ProtobufTag.class, tagBuilder.build()));
    }

    @Override
    public final void handle(final Object e, final Object foo) {
        throw Util.failure(e);
    }
}
