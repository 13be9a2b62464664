/*
 * Message type in the GeneratedMessage2 scheme whose dynamicMethod answers requests by number.
 * Request 1 gives byte 1, 3 a RawMessageInfo, 4 a new instance, 5 a ParserFactory, and 6 the
 * shared default instance. A static block creates that default instance and registers it with
 * GeneratedMessage2 under this class.
 */
package unnamed;

public final class ThreeFieldMessage extends GeneratedMessage2
        implements MessageOrBuilder {
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 whoCares) {
        // Subtracting one maps request 1 to case 0. Request 2, and any value outside 1 to 6,
        // returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {
                        ""
                        ,""
                        ,""
                };
                Object[] i = objects;
                ThreeFieldMessage o = ThreeFieldMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(o, "", i);
            }
            case 3: {
                return new ThreeFieldMessage();
            }
            case 4: {
                return new ParserFactory(ThreeFieldMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ThreeFieldMessage.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public ThreeFieldMessage() {
    }

    private static final ThreeFieldMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int firstValue;
    private int secondValue;

    static {
        ThreeFieldMessage y = new ThreeFieldMessage();
        DEFAULT_INSTANCE = y;
        GeneratedMessage2.registerDefaultInstance(ThreeFieldMessage.class, y);
    }
}
