/*
 * An error handler whose accept always throws the exception that Util.unsupported builds from the
 * context, ignoring the exception argument.
 */
package unnamed;

public final class ProtoSchemaFailHandler implements ErrorHandler {

    public static final ProtoSchemaFailHandler INSTANCE = new ProtoSchemaFailHandler();

    static {
        // Registers one description nested four deep. Each builder, tagged 1 to 4, wraps the
        // description of the one before it.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.toBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.toBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Builder builder4 = Util.toBuilder(Util.describe(ErrorTarget.class, builder3.build()));
        builder4.tag = 4;
        Util.register(Util.describe(ErrorTarget.class, builder4.build()));
    }

    @Override
    public final void accept(Object context, Object exception) {
        throw Util.unsupported(context);
    }
}
