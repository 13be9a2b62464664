/*
 * Message type with one shared default instance, created and registered with GeneratedMessage2
 * when the class loads. Callers pass m an operation code to get message info, a new instance, a
 * wrapper or the default.
 */
package unnamed;

public final class DetectorOptions3 extends GeneratedMessage2
        implements ve7 {

    private static final DetectorOptions3 DEFAULT_INSTANCE;
    private int bitField0;
    private DetectorConfig config;
    private CallbackConfig callbacks;
    private boolean flagEnabled;
    /**
     * Field initializers run for every new instance, so the default starts enabled and visible,
     * with threshold 0.7 and minThreshold 0.8.
     */
    private boolean isEnabled = true;
    private boolean isVisible = true;
    private float threshold = 0.7F;
    private float minThreshold = 0.8F;

    @Override
    public final Object m(int i, GeneratedMessage2 message) {
        // Codes are shifted by one. i=1 gives Byte 1, i=3 message info, i=4 a new instance, i=5 a
        // DefaultInstance wrapper and i=6 the default. i=2 and all other values give null.
        int index = i - 1;

        if (index != 0) {
            if (index == 2) {
                Object aobj[] = {
                        "", "", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", aobj);
            }
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new DefaultInstance(DEFAULT_INSTANCE);
            }
            return new DetectorOptions3();
        }
        return Byte.valueOf((byte) 1);
    }

    static {
        DetectorOptions3 defaultInstance = new DetectorOptions3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.i(
                DetectorOptions3.class, defaultInstance);
    }
}
