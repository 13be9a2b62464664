/*
 * A generated-message class for detector settings: several floats, a mode, and a timeout
 * defaulting to 15000 ms. One default instance is created and registered per class. dispatch
 * answers the framework's numbered operations by returning the initialized marker, message field
 * info, a new instance, a parser factory, or the default.
 */
package unnamed;

public final class DetectorOptions extends GeneratedMessage2 implements MessageOrBuilder {
    private static final DetectorOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private float minColorThreshold_;
    private float xOffset_;
    private float scaleX_;
    private int mode_;
    private float scaleY_;
    /**
     * New instances start with a 15000 ms timeout unless it is overwritten.
     */
    private int timeoutMillis_ = 15000;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        DEFAULT_INSTANCE = detectorOptions;
        // The default instance is registered in the static block, so the framework can reach it
        // before any other instance exists.
        GeneratedMessage2.registerDefaultInstance(DetectorOptions.class, detectorOptions);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // The operation number is shifted down by one. So 1 gives byte 1, 3 gives field info, 4 a
        // new instance, 5 a ParserFactory, 6 the default, and 2 or any unknown number gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The field table includes verifiers for the two enum-valued entries.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", EnumVerifiers.MODE_VERIFIER, "", EnumVerifiers.FORMAT_VERIFIER, ""});
            case 3:
                return new DetectorOptions();
            case 4:
                return new ParserFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
