/*
 * The static block builds FieldTag value 1, rebinds it through forTarget and toBuilder to set
 * value 2, and registers only that result; fail throws the exception Util.unexpected builds.
 */
package unnamed;

public final class TwoStepRegistrar implements ErrorTarget {
    public static final TwoStepRegistrar INSTANCE = new TwoStepRegistrar();

    @Override // unnamed.ErrorTarget
    public final void fail(Object value, Object context) {
        throw Util.unexpected(value);
    }

    static {
        Builder builder = new Builder();
        builder.value = 1;
        Builder builder2 = Util.toBuilder(Util.forTarget(FieldTag.class, builder.build()));
        builder2.value = 2;
        Util.register(Util.forTarget(FieldTag.class, builder2.build()));
    }
}
