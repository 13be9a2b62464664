/*
 * An error handler whose accept rethrows the cause as a throwable and ignores the completion
 * argument. Its static block registers ConfigType field descriptors tagged 1, 2 and 3.
 */
package unnamed;

public final class FailingConsumer2 implements ErrorHandler {
    public static final FailingConsumer2 instance = new FailingConsumer2();

    static {
        ConfigBuilder builder = new ConfigBuilder();
        // Each later builder is derived from the descriptor just built, so the tags are chained in
        // order.
        builder.tag = 1; ConfigBuilder secondBuilder = Util.nextTagBuilder(Util.fieldDescriptor(ConfigType.class, builder.build()));
        secondBuilder.tag = 2; ConfigBuilder thirdBuilder = Util.nextTagBuilder(Util.fieldDescriptor(ConfigType.class, secondBuilder.build()));
        thirdBuilder.tag = 3; Util.register(Util.fieldDescriptor(ConfigType.class, thirdBuilder.build()));
    }

    @Override
    public final void accept(Object cause, Object completion) {
        throw Util.asThrowable(cause);
    }
}
