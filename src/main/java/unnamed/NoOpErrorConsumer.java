/*
 * Singleton ErrorHandler whose reject throws whatever Util.unsupported builds from the rejected
 * value; loading the class also runs a five-step ConfigType chain.
 */
package unnamed;

public final class NoOpErrorConsumer implements ErrorHandler {

    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    static {
        // Each builder comes from the previous one's built description, ids running 1 to 5, and
        // Util.register is called only on the fifth.
        ConfigBuilder first = new ConfigBuilder();
        first.id = 1;
        ConfigBuilder second = Util.nextBuilder(Util.describe(ConfigType.class, first.build()));
        second.id = 2;
        ConfigBuilder third = Util.nextBuilder(Util.describe(ConfigType.class, second.build()));
        third.id = 3;
        ConfigBuilder fourth = Util.nextBuilder(Util.describe(ConfigType.class, third.build()));
        fourth.id = 4;
        ConfigBuilder fifth = Util.nextBuilder(Util.describe(ConfigType.class, fourth.build()));
        fifth.id = 5;
        Util.register(Util.describe(ConfigType.class, fifth.build()));
    }

    @Override
    public final void reject(Object what, Object why) {
        throw Util.unsupported(what);
    }

}
