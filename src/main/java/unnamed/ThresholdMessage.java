/*
 * Message type holding a float field that starts at 0.3 in every new instance, including the
 * default registered at class load; dispatch serves framework requests by number.
 */
package unnamed;

public final class ThresholdMessage extends GeneratedMessage2 implements MessageOrBuilder
{
    private static final ThresholdMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private float defaultEps_;
    
    static {
        GeneratedMessage2.registerDefaultInstance(ThresholdMessage.class, DEFAULT_INSTANCE = new ThresholdMessage());
    }
    
    public ThresholdMessage() {
        this.defaultEps_ = 0.3f;
    }
    
    @Override
    public final Object dispatch(final int n, final GeneratedMessage2 generatedMessage2) {
        // Mapping is by n - 1: n 5 returns a ThresholdBuilder on the default instance, n 4 a fresh
        // message at 0.3, n 6 the default, n 2 null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ThresholdBuilder(ThresholdMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ThresholdMessage();
            }
            case 2: {
                return new MessageInfo(ThresholdMessage.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return ThresholdMessage.DEFAULT_INSTANCE;
            }
        }
    }
}
