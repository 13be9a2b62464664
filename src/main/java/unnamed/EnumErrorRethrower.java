/*
 * Singleton ErrorHandler that throws whatever failure Util.toFailure builds from the value it
 * receives. Its static block describes three ConfigTarget fields tagged 1, 2 and 3, in a chain.
 */
package unnamed;

public final class EnumErrorRethrower implements ErrorHandler {
    public static final EnumErrorRethrower INSTANCE = new EnumErrorRethrower();

    static {
        ConfigTargetBuilder builder = new ConfigTargetBuilder();
        builder.tag = 1;
        // Each described field is finished, and that step hands back the builder for the next tag.
        ConfigTargetBuilder secondBuilder = Util.finishAndNextConfig(Util.describeConfigField(ConfigTarget.class, builder.build()));
        secondBuilder.tag = 2;
        ConfigTargetBuilder thirdBuilder = Util.finishAndNextConfig(Util.describeConfigField(ConfigTarget.class, secondBuilder.build()));
        thirdBuilder.tag = 3;
        Util.finish(Util.describeConfigField(ConfigTarget.class, thirdBuilder.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Never returns normally: the context is ignored and the converted value is thrown.
        throw Util.toFailure(value);
    }
}
