/*
 * Error handler singleton that throws whatever Util.failure builds from the first argument; the
 * second argument is ignored.
 */
package unnamed;

public final class NoopThrowingSingleton implements ErrorHandler {
    public static final NoopThrowingSingleton INSTANCE;

    static {
        INSTANCE = new NoopThrowingSingleton();
        // Chains the field tags 1 to 4
        final ProtobufTagBuilder first = new ProtobufTagBuilder();
        first.tag = 1;
        // Each built tag is annotated and a new builder continues from it. The tags are therefore
        // stacked in order before finish closes the chain.
        final ProtobufTagBuilder second = Util.continueBuilder(Util.annotate(ProtobufTag.class, first.build()));
        second.tag = 2;
        final ProtobufTagBuilder third = Util.continueBuilder(Util.annotate(ProtobufTag.class, second.build()));
        third.tag = 3;
        final ProtobufTagBuilder fourth = Util.continueBuilder(Util.annotate(ProtobufTag.class, third.build()));
        fourth.tag = 4;
        Util.finish(Util.annotate(ProtobufTag.class, fourth.build()));
    }

    @Override
    public final void handle(final Object o, final Object o2) {
        throw Util.failure(o);
    }
}
