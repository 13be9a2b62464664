/*
 * An ErrorHandler singleton whose class initialisation chains builder descriptions over
 * ErrorTarget. Its fail method always throws the failure built from its first argument and ignores
 * the second.
 */
package unnamed;

public final class SchemaRegistrarFour implements ErrorHandler {

    public static final SchemaRegistrarFour INSTANCE = new SchemaRegistrarFour();

    // Describes the tagged fields 1 to 4 of ErrorTarget.
    static {
        VistaBuilder builder = new VistaBuilder();
        builder.tag = 1;
        // Each description is fed to Util.nextBuilder to obtain the next builder, so tags are
        // registered in the order 1, 2, 3, 4. The last result goes to Util.complete.
        VistaBuilder builder2 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        VistaBuilder builder3 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        VistaBuilder builder4 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder3.build()));
        builder4.tag = 4;
        Util.complete(Util.describe(ErrorTarget.class, builder4.build()));
    }

    @Override
    public final void fail(Object default_tag1, Object default_tag2) {
        throw Util.failure(default_tag1);
    }
}
