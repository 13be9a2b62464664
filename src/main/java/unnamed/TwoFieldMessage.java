/*
 * Message type registered with GeneratedMessage2 through its DEFAULT_INSTANCE. That instance is
 * created by a field initialiser placed before the static block, so registration sees a non-null
 * instance. dynamicMethod maps request numbers 1, 3, 4, 5 and 6 to byte 1, a RawMessageInfo, a new
 * instance, a ParserFactory2 and the default instance.
 */
package unnamed;

public final class TwoFieldMessage extends GeneratedMessage2
        implements MessageOrBuilder {

    public TwoFieldMessage() {
    }

    private static final TwoFieldMessage DEFAULT_INSTANCE = new TwoFieldMessage();

    private int bitField0 = 0;
    private Object value;

    static {
        GeneratedMessage2.registerDefaultInstance(TwoFieldMessage.class, DEFAULT_INSTANCE);
    }


    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 whoCares) {
        // Requests are shifted down by one. Request 2, and any number outside 1 to 6, returns
        // null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {
                         ""
                        ,""
                };
                TwoFieldMessage o = DEFAULT_INSTANCE;
                return new RawMessageInfo(o, "", objects);
            }
            case 3: {
                return new TwoFieldMessage();
            }
            case 4: {
                return new ParserFactory2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
