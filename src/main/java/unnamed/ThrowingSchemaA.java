/*
 * A singleton ErrorHandler whose handle throws the exception from Util.unsupported for every
 * object. Its static block builds three ErrorTarget properties tagged 1 to 3 and creates each next
 * builder from the previous property.
 */
package unnamed;

public final class ThrowingSchemaA implements ErrorHandler {
    public static final ThrowingSchemaA INSTANCE = new ThrowingSchemaA();

    static {
        // Each tag is set just before build, so the properties carry tags in chain order.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.nextBuilder(Util.property(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.nextBuilder(Util.property(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.finish(Util.property(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void handle(Object obj, Object encoder) {
        throw Util.unsupported(obj);
    }
}
