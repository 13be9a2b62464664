/*
 * A singleton ErrorHandler that throws Util.unsupported for every object. At load it builds a
 * chain of six ErrorTarget properties tagged 1 to 6.
 */
package unnamed;

public final class ThrowingSchemaB implements ErrorHandler {
    public static final ThrowingSchemaB INSTANCE = new ThrowingSchemaB();

    static {
        // Each builder comes from Util.nextBuilder on the previous property, so the order of the
        // steps fixes the tag order.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.nextBuilder(Util.property(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.nextBuilder(Util.property(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Builder builder4 = Util.nextBuilder(Util.property(ErrorTarget.class, builder3.build()));
        builder4.tag = 4;
        Builder builder5 = Util.nextBuilder(Util.property(ErrorTarget.class, builder4.build()));
        builder5.tag = 5;
        Builder builder6 = Util.nextBuilder(Util.property(ErrorTarget.class, builder5.build()));
        builder6.tag = 6;
        // Util.finish is applied only to the sixth property, which ends the chain.
        Util.finish(Util.property(ErrorTarget.class, builder6.build()));
    }

    @Override
    public final void handle(Object obj, Object encoder) {
        throw Util.unsupported(obj);
    }
}
