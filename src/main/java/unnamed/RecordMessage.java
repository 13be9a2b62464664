/*
 * Message type with one shared default instance registered at class load; dispatch answers
 * framework requests by number, returning a fresh message, a MessageWrapper on the default, field
 * info, the default itself, or byte 1.
 */
package unnamed;

public final class RecordMessage extends GeneratedMessage2 implements MessageOrBuilder
{
    private static final RecordMessage DEFAULT_INSTANCE;
    private int bitField;
    private BufferInfo buffer;
    private ClockInfo clock;
    private boolean enabled;
    private FrameInfo frame;
    private HostInfo hostInfo;
    private LabelInfo label;
    private PolicyInfo policy;
    private SettingsInfo settings;
    
    static {
        GeneratedMessage2.registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE = new RecordMessage());
    }
    
    @Override
    public final Object dispatch(final int n, final GeneratedMessage2 generatedMessage2) {
        // Cases use n - 1: n 1 gives byte 1, n 3 MessageInfo, n 4 a new message, n 5 a
        // MessageWrapper, n 6 the default; n 2 or any other number gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new MessageWrapper(RecordMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new RecordMessage();
            }
            case 2: {
                return new MessageInfo(RecordMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return RecordMessage.DEFAULT_INSTANCE;
            }
        }
    }
}
