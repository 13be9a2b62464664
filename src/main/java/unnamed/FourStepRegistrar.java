/*
 * The static block builds a chain of FieldTag values: each built value is rebound with forTarget,
 * turned back into a builder and given the next value, 1 through 4, and only the last is passed to
 * Util.register. fail throws the exception that Util.unexpected builds from the value.
 */
package unnamed;

public final class FourStepRegistrar implements ErrorTarget {
    public static final FourStepRegistrar INSTANCE = new FourStepRegistrar();

    @Override // unnamed.ErrorTarget
    public final void fail(Object value, Object context) {
        throw Util.unexpected(value);
    }

    static {
        Builder builder = new Builder();
        builder.value = 1;
        Builder builder2 = Util.toBuilder(Util.forTarget(FieldTag.class, builder.build()));
        builder2.value = 2;
        Builder builder3 = Util.toBuilder(Util.forTarget(FieldTag.class, builder2.build()));
        builder3.value = 3;
        Builder builder4 = Util.toBuilder(Util.forTarget(FieldTag.class, builder3.build()));
        builder4.value = 4;
        Util.register(Util.forTarget(FieldTag.class, builder4.build()));
    }
}
